/*
 * Binds the views of the typhoon detail dialog layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate methods end in bind, and a caller holding an already
 * inflated root can call bind directly. bind finds each required child id in a fixed order and
 * fails on the first one that is absent. After that the object never changes: every field is final
 * and non-null. getRoot returns the root that the caller adds to a parent or sets as dialog
 * content.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alnenor.activity.R;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.ui.colorcardview.CardView;
import com.alnenor.view.AddressIndicator;

public final class LayoutTyphoonDetailDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressIndicator bannerIndicator;

  @NonNull
  public final CardView controlMenu;

  @NonNull
  public final RCConstraintLayout controlMenuContent;

  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivTransModel;

  /**
   * Not found by id: bind fills it with the root view itself, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvShowModel;

  @NonNull
  public final TextView tvTyphoonName;

  @NonNull
  public final TextView tvTyphoonStatus;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private LayoutTyphoonDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressIndicator bannerIndicator, @NonNull CardView controlMenu,
      @NonNull RCConstraintLayout controlMenuContent, @NonNull View guideView,
      @NonNull ImageView ivClose, @NonNull ImageView ivNext, @NonNull ImageView ivPre,
      @NonNull ImageView ivTransModel, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout llContent, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvShowModel, @NonNull TextView tvTyphoonName,
      @NonNull TextView tvTyphoonStatus, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.controlMenu = controlMenu;
    this.controlMenuContent = controlMenuContent;
    this.guideView = guideView;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivTransModel = ivTransModel;
    this.layoutContent = layoutContent;
    this.llContent = llContent;
    this.topLayout = topLayout;
    this.tvShowModel = tvShowModel;
    this.tvTyphoonName = tvTyphoonName;
    this.tvTyphoonStatus = tvTyphoonStatus;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTyphoonDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater makes no layout params for the root, so the root's layout_*
    // attributes have no effect until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTyphoonDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach and adds the view afterwards, so the parent here
    // only supplies layout params; attachToParent true needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_typhoon_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTyphoonDetailDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the labeled block it still
    // identifies the missing view.
    int id;
    missingId: {
      id = R.id.bannerIndicator;
      // findChildViewById searches below the root, not the root itself; a null result means no
      // descendant has this id, and each such check sends control to the error path.
      AddressIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.controlMenu;
      CardView controlMenu = ViewBindings.findChildViewById(rootView, id);
      if (controlMenu == null) {
        break missingId;
      }

      id = R.id.controlMenuContent;
      RCConstraintLayout controlMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (controlMenuContent == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.ivTransModel;
      ImageView ivTransModel = ViewBindings.findChildViewById(rootView, id);
      if (ivTransModel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; by then the
      // eight earlier lookups have already passed.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvShowModel;
      TextView tvShowModel = ViewBindings.findChildViewById(rootView, id);
      if (tvShowModel == null) {
        break missingId;
      }

      id = R.id.tvTyphoonName;
      TextView tvTyphoonName = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonName == null) {
        break missingId;
      }

      id = R.id.tvTyphoonStatus;
      TextView tvTyphoonStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonStatus == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all fourteen id lookups succeeded.
      return new LayoutTyphoonDetailDialogBinding((ConstraintLayout) rootView, bannerIndicator,
          controlMenu, controlMenuContent, guideView, ivClose, ivNext, ivPre, ivTransModel,
          layoutContent, llContent, topLayout, tvShowModel, tvTyphoonName, tvTyphoonStatus,
          viewPager2);
    }
    // Only the first missing view is reported. For example, if both ivNext and topLayout were
    // absent, id still holds R.id.ivNext at the break. The message then carries that id's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
