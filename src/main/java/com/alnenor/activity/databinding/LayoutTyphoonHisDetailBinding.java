/*
 * Binds the views of the typhoon history detail layout to typed fields, including three included
 * sub-layouts that get their own binding objects. Inflation goes through inflate, which ends in
 * bind. bind finds each required id under the root in a fixed order and passes each included view
 * to that layout's own bind. A view missing from this layout stops binding with a
 * NullPointerException that names its id; a failure inside an included layout comes from the
 * nested bind. The nested bindings stay reachable through countLayout, loadingLayout and
 * selectLayout.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AddressIndicator;

public final class LayoutTyphoonHisDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressIndicator bannerIndicator;

  /**
   * Holds the binding of the included layout, not the view itself; its getRoot gives the included
   * root view.
   */
  @NonNull
  public final LayoutTyphoonHisSubLayoutBinding countLayout;

  @NonNull
  public final View guideView;

  @NonNull
  public final RecyclerView hisDetailRecyclerView;

  @NonNull
  public final ImageView ivArrowDown;

  /**
   * Same object as the root; bind fills it by a cast rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LayoutTyphoonHisLoadingLayoutBinding loadingLayout;

  @NonNull
  public final LayoutSelectTyphoonYearBinding selectLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvTyphoonDes;

  @NonNull
  public final TextView tvTyphoonModelTilde;

  @NonNull
  public final View viewVipBack;

  /**
   * Private, so objects come only from bind after every lookup has passed.
   */
  private LayoutTyphoonHisDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddressIndicator bannerIndicator,
      @NonNull LayoutTyphoonHisSubLayoutBinding countLayout, @NonNull View guideView,
      @NonNull RecyclerView hisDetailRecyclerView, @NonNull ImageView ivArrowDown,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout llVip,
      @NonNull LayoutTyphoonHisLoadingLayoutBinding loadingLayout,
      @NonNull LayoutSelectTyphoonYearBinding selectLayout, @NonNull ConstraintLayout topLayout,
      @NonNull TextView tvTyphoonDes, @NonNull TextView tvTyphoonModelTilde,
      @NonNull View viewVipBack) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.countLayout = countLayout;
    this.guideView = guideView;
    this.hisDetailRecyclerView = hisDetailRecyclerView;
    this.ivArrowDown = ivArrowDown;
    this.layoutContent = layoutContent;
    this.llVip = llVip;
    this.loadingLayout = loadingLayout;
    this.selectLayout = selectLayout;
    this.topLayout = topLayout;
    this.tvTyphoonDes = tvTyphoonDes;
    this.tvTyphoonModelTilde = tvTyphoonModelTilde;
    this.viewVipBack = viewVipBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTyphoonHisDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTyphoonHisDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_typhoon_his_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTyphoonHisDetailBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the error path after the labeled block can name
    // whichever view was missing.
    int id;
    missingId: {
      id = R.id.bannerIndicator;
      AddressIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.countLayout;
      // The included layout is found as a plain View by its include id, then wrapped by its own
      // binding class.
      View countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }
      // LayoutTyphoonHisSubLayoutBinding.bind looks up six children and casts this view to
      // ConstraintLayout. It throws its own NullPointerException when a child is missing, so such
      // a failure appears before guideView is checked.
      LayoutTyphoonHisSubLayoutBinding binding_countLayout = LayoutTyphoonHisSubLayoutBinding.bind(countLayout);

      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.hisDetailRecyclerView;
      RecyclerView hisDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hisDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.llVip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The loading layout's bind checks its ten children the same way and also needs this view to
      // be a ConstraintLayout.
      LayoutTyphoonHisLoadingLayoutBinding binding_loadingLayout = LayoutTyphoonHisLoadingLayoutBinding.bind(loadingLayout);

      id = R.id.selectLayout;
      View selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }
      // As with the other two included layouts, the field keeps this binding rather than the raw
      // view.
      LayoutSelectTyphoonYearBinding binding_selectLayout = LayoutSelectTyphoonYearBinding.bind(selectLayout);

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

      id = R.id.viewVipBack;
      View viewVipBack = ViewBindings.findChildViewById(rootView, id);
      if (viewVipBack == null) {
        break missingId;
      }

      // Reached only after every lookup and all three nested binds have returned; the raw included
      // views are not stored, only their bindings.
      return new LayoutTyphoonHisDetailBinding((ConstraintLayout) rootView, bannerIndicator,
          binding_countLayout, guideView, hisDetailRecyclerView, ivArrowDown, layoutContent, llVip,
          binding_loadingLayout, binding_selectLayout, topLayout, tvTyphoonDes, tvTyphoonModelTilde,
          viewVipBack);
    }
    // For example, if llVip were absent, id still holds R.id.llVip here and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
