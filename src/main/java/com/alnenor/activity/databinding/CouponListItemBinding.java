/*
 * Binds the coupon_list_item layout, a ConstraintLayout with two nested container layouts and
 * seven text views. inflate builds the tree from the resource, optionally adds it to a parent, and
 * passes the root to bind. bind finds nine required views beneath the root in a fixed order and
 * throws a NullPointerException that names the first one absent. Only after all nine are found
 * does it cast the root and build the binding, whose final public fields give callers direct
 * access to each view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class CouponListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested container found by id. It is a different object from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clLeftContainer;

  @NonNull
  public final ConstraintLayout clRightContainer;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponNumPrice;

  @NonNull
  public final TextView tvCouponNumUnit;

  @NonNull
  public final TextView tvExpiresTimeDesc;

  @NonNull
  public final TextView tvGoUse;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvVipUseRange;

  private CouponListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLeftContainer, @NonNull ConstraintLayout clRightContainer,
      @NonNull TextView tvCouponName, @NonNull TextView tvCouponNumPrice,
      @NonNull TextView tvCouponNumUnit, @NonNull TextView tvExpiresTimeDesc,
      @NonNull TextView tvGoUse, @NonNull TextView tvLabel, @NonNull TextView tvVipUseRange) {
    this.rootView = rootView;
    this.clLeftContainer = clLeftContainer;
    this.clRightContainer = clRightContainer;
    this.tvCouponName = tvCouponName;
    this.tvCouponNumPrice = tvCouponNumPrice;
    this.tvCouponNumUnit = tvCouponNumUnit;
    this.tvExpiresTimeDesc = tvExpiresTimeDesc;
    this.tvGoUse = tvGoUse;
    this.tvLabel = tvLabel;
    this.tvVipUseRange = tvVipUseRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item's own root whatever parent is given.
    // Adding it to the parent happens separately below.
    View root = inflater.inflate(R.layout.coupon_list_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the id of the first missing required view.
    int id;
    missingId: {
      // The containers are looked up before the text views, so a layout missing cl_left_container
      // reports that id even if text views are missing too.
      id = R.id.cl_left_container;
      // findChildViewById searches the root's descendants, not the root itself, so the root's own
      // id never satisfies a lookup.
      ConstraintLayout clLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLeftContainer == null) {
        break missingId;
      }

      id = R.id.cl_right_container;
      ConstraintLayout clRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRightContainer == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num_price;
      TextView tvCouponNumPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumPrice == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num_unit;
      TextView tvCouponNumUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumUnit == null) {
        break missingId;
      }

      id = R.id.tv_expires_time_desc;
      TextView tvExpiresTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiresTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_use;
      TextView tvGoUse = ViewBindings.findChildViewById(rootView, id);
      if (tvGoUse == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_vip_use_range;
      TextView tvVipUseRange = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUseRange == null) {
        break missingId;
      }

      // The cast waits until every view is found, so missing views are reported ahead of a wrong
      // root type.
      return new CouponListItemBinding((ConstraintLayout) rootView, clLeftContainer,
          clRightContainer, tvCouponName, tvCouponNumPrice, tvCouponNumUnit, tvExpiresTimeDesc,
          tvGoUse, tvLabel, tvVipUseRange);
    }
    // id keeps the value from the failing lookup. For example, a missing tv_go_use produces a
    // message ending in id/tv_go_use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
