/*
 * Binds the layout_typhoon_choose_model view tree to typed fields, including a nested
 * LayoutTyphoonChooseModelDetailBinding for the modelContent include. inflate builds the tree and
 * passes it to bind. bind looks up seven children in a fixed order and takes the root itself as
 * layoutContent. It returns the binding when every lookup succeeds and otherwise throws a
 * NullPointerException naming the first missing ID.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AddressIndicator;

public final class LayoutTyphoonChooseModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressIndicator bannerIndicator;

  @NonNull
  public final View guideView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final NestedScrollView llContent;

  /**
   * Binding for the modelContent include. Its getRoot() and layoutModelDetail are both the view
   * found under R.id.modelContent.
   */
  @NonNull
  public final LayoutTyphoonChooseModelDetailBinding modelContent;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvTyphoonDes;

  @NonNull
  public final TextView tvTyphoonModelTilde;

  private LayoutTyphoonChooseModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressIndicator bannerIndicator, @NonNull View guideView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout layoutContent,
      @NonNull NestedScrollView llContent,
      @NonNull LayoutTyphoonChooseModelDetailBinding modelContent,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvTyphoonDes,
      @NonNull TextView tvTyphoonModelTilde) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.guideView = guideView;
    this.ivClose = ivClose;
    this.layoutContent = layoutContent;
    this.llContent = llContent;
    this.modelContent = modelContent;
    this.topLayout = topLayout;
    this.tvTyphoonDes = tvTyphoonDes;
    this.tvTyphoonModelTilde = tvTyphoonModelTilde;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTyphoonChooseModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTyphoonChooseModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true requires a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_typhoon_choose_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTyphoonChooseModelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the child that was not found.
      // For example, if guideView and ivClose are both absent, only guideView is reported because
      // the block exits at the first null.
      id = R.id.bannerIndicator;
      AddressIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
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

      // The root is taken as layoutContent without a lookup, so no ID check happens at this step.
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.llContent;
      NestedScrollView llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.modelContent;
      View modelContent = ViewBindings.findChildViewById(rootView, id);
      if (modelContent == null) {
        break missingId;
      }
      // The nested bind only casts the found view to LinearLayout, so it cannot fail with a
      // missing-ID message. An include whose root is another type throws ClassCastException here,
      // before topLayout and the text views are checked.
      LayoutTyphoonChooseModelDetailBinding binding_modelContent = LayoutTyphoonChooseModelDetailBinding.bind(modelContent);

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTyphoonDes;
      TextView tvTyphoonDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonDes == null) {
        break missingId;
      }

      id = R.id.tvTyphoonModelTilde;
      TextView tvTyphoonModelTilde = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonModelTilde == null) {
        break missingId;
      }

      return new LayoutTyphoonChooseModelBinding((ConstraintLayout) rootView, bannerIndicator,
          guideView, ivClose, layoutContent, llContent, binding_modelContent, topLayout,
          tvTyphoonDes, tvTyphoonModelTilde);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
