/*
 * Binds the coupon payment dialog layout. It inflates the layout detached, optionally adds it to a
 * parent, and resolves seventeen child views by ID into final fields. Both inflate overloads
 * funnel into bind, so every binding passes through the same checks. bind requires every listed
 * view: the first absent one aborts with an exception naming its resource, and the root must be a
 * ConstraintLayout because bind casts it to one. Callers read the views through the public fields
 * and the root through getRoot.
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

import com.alnenor.activity.R;

public final class LayoutCouponPayDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCouponContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivCouponLabel;

  @NonNull
  public final TextView tvChargeCouponDesc;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponExpiresDesc;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvGoCharge;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvNowPriceNum;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvOriginalPriceNum;

  @NonNull
  public final TextView tvRefundRules;

  @NonNull
  public final TextView tvRefundRulesDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipNameDes;

  /**
   * Private, so instances come only from bind after every view has been found; each argument is
   * stored in the field of the same name.
   */
  private LayoutCouponPayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCouponContainer, @NonNull ImageView ivClose,
      @NonNull ImageView ivCoupon, @NonNull ImageView ivCouponLabel,
      @NonNull TextView tvChargeCouponDesc, @NonNull TextView tvCoupon,
      @NonNull TextView tvCouponExpiresDesc, @NonNull TextView tvCouponNum,
      @NonNull TextView tvGoCharge, @NonNull TextView tvNowPrice, @NonNull TextView tvNowPriceNum,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvOriginalPriceNum,
      @NonNull TextView tvRefundRules, @NonNull TextView tvRefundRulesDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvVipNameDes) {
    this.rootView = rootView;
    this.clCouponContainer = clCouponContainer;
    this.ivClose = ivClose;
    this.ivCoupon = ivCoupon;
    this.ivCouponLabel = ivCouponLabel;
    this.tvChargeCouponDesc = tvChargeCouponDesc;
    this.tvCoupon = tvCoupon;
    this.tvCouponExpiresDesc = tvCouponExpiresDesc;
    this.tvCouponNum = tvCouponNum;
    this.tvGoCharge = tvGoCharge;
    this.tvNowPrice = tvNowPrice;
    this.tvNowPriceNum = tvNowPriceNum;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvOriginalPriceNum = tvOriginalPriceNum;
    this.tvRefundRules = tvRefundRules;
    this.tvRefundRulesDesc = tvRefundRulesDesc;
    this.tvTitle = tvTitle;
    this.tvVipNameDes = tvVipNameDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with a null parent and no attach, the returned root
    // belongs to no view group, and the caller must add or show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so here the parent only supplies
    // layout parameters and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_coupon_pay_dialog, parent, false);
    // Setting attachToParent to true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the inflated root itself, whether or not it was just added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCouponPayDialogBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces seventeen nested ifs: each lookup records its ID in id, and a null
    // result breaks out to the throw with id still set. For example, if tv_now_price is missing,
    // the first nine lookups succeed, the tenth breaks, and the message names tv_now_price.
    missingId: {
      id = R.id.cl_coupon_container;
      ConstraintLayout clCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCouponContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.iv_coupon_label;
      ImageView ivCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponLabel == null) {
        break missingId;
      }

      id = R.id.tv_charge_coupon_desc;
      TextView tvChargeCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_expires_desc;
      TextView tvCouponExpiresDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponExpiresDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tv_go_charge;
      TextView tvGoCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCharge == null) {
        break missingId;
      }

      id = R.id.tv_now_price;
      TextView tvNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPrice == null) {
        break missingId;
      }

      id = R.id.tv_now_price_num;
      TextView tvNowPriceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPriceNum == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price_num;
      TextView tvOriginalPriceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPriceNum == null) {
        break missingId;
      }

      id = R.id.tv_refund_rules;
      TextView tvRefundRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundRules == null) {
        break missingId;
      }

      id = R.id.tv_refund_rules_desc;
      TextView tvRefundRulesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundRulesDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_name_des;
      TextView tvVipNameDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVipNameDes == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ConstraintLayout; any other
      // type throws ClassCastException here, after all lookups have passed.
      return new LayoutCouponPayDialogBinding((ConstraintLayout) rootView, clCouponContainer,
          ivClose, ivCoupon, ivCouponLabel, tvChargeCouponDesc, tvCoupon, tvCouponExpiresDesc,
          tvCouponNum, tvGoCharge, tvNowPrice, tvNowPriceNum, tvOriginalPrice, tvOriginalPriceNum,
          tvRefundRules, tvRefundRulesDesc, tvTitle, tvVipNameDes);
    }
    // Only reached through a break; the numeric id is resolved to its resource name so the
    // exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
