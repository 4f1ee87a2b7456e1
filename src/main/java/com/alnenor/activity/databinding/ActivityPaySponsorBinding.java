/*
 * Binds the pay-sponsor layout, rooted in a ConstraintLayout, to two payment buttons with their
 * icons and labels, a text input, several tip and heading labels, a wheel container with its
 * WheelView, and a nested binding for an included title layout. Inflation leaves the root detached
 * unless attachToParent triggers an explicit addView, then hands the root to bind. bind looks up
 * the fifteen children by ID in a fixed order. The title view is passed to
 * LayoutSponsorTitleBinding.bind as soon as it is found, so the nested binding is built before the
 * remaining lookups. A child missing from this layout ends binding with an exception naming its
 * ID.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.WheelView;

public final class ActivityPaySponsorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast; btnWeixinpay is the
   * same.
   */
  @NonNull
  public final View btnAlipay;

  @NonNull
  public final View btnWeixinpay;

  @NonNull
  public final AppCompatEditText demandInput;

  @NonNull
  public final ImageView iconAlipay;

  @NonNull
  public final ImageView iconWeixinpay;

  /**
   * Holds a nested binding built from the view found under R.id.layout_title, not that view
   * itself.
   */
  @NonNull
  public final LayoutSponsorTitleBinding layoutTitle;

  @NonNull
  public final TextView tipsDemand;

  @NonNull
  public final TextView tipsDonate;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvChoosePayment;

  @NonNull
  public final TextView tvWantDonate;

  @NonNull
  public final TextView tvWeixinpay;

  @NonNull
  public final TextView tvYourDemand;

  @NonNull
  public final LinearLayout wheel;

  @NonNull
  public final WheelView wheelView;

  /**
   * Only bind calls this, once every lookup succeeded and the nested title binding was built.
   */
  private ActivityPaySponsorBinding(@NonNull ConstraintLayout rootView, @NonNull View btnAlipay,
      @NonNull View btnWeixinpay, @NonNull AppCompatEditText demandInput,
      @NonNull ImageView iconAlipay, @NonNull ImageView iconWeixinpay,
      @NonNull LayoutSponsorTitleBinding layoutTitle, @NonNull TextView tipsDemand,
      @NonNull TextView tipsDonate, @NonNull TextView tvAlipay, @NonNull TextView tvChoosePayment,
      @NonNull TextView tvWantDonate, @NonNull TextView tvWeixinpay, @NonNull TextView tvYourDemand,
      @NonNull LinearLayout wheel, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.btnAlipay = btnAlipay;
    this.btnWeixinpay = btnWeixinpay;
    this.demandInput = demandInput;
    this.iconAlipay = iconAlipay;
    this.iconWeixinpay = iconWeixinpay;
    this.layoutTitle = layoutTitle;
    this.tipsDemand = tipsDemand;
    this.tipsDonate = tipsDonate;
    this.tvAlipay = tvAlipay;
    this.tvChoosePayment = tvChoosePayment;
    this.tvWantDonate = tvWantDonate;
    this.tvWeixinpay = tvWeixinpay;
    this.tvYourDemand = tvYourDemand;
    this.wheel = wheel;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySponsorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below rather than by the inflater, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySponsorBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Each break leaves id at the ID that was just looked up and not found, and control jumps past
    // the constructor to the error. For example, if every view up to wheel is found but wheel_view
    // is not, id is R.id.wheel_view.
    missingId: {
      id = R.id.btn_alipay;
      View btnAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnAlipay == null) {
        break missingId;
      }

      id = R.id.btn_weixinpay;
      View btnWeixinpay = ViewBindings.findChildViewById(rootView, id);
      if (btnWeixinpay == null) {
        break missingId;
      }

      id = R.id.demand_input;
      AppCompatEditText demandInput = ViewBindings.findChildViewById(rootView, id);
      if (demandInput == null) {
        break missingId;
      }

      id = R.id.icon_alipay;
      ImageView iconAlipay = ViewBindings.findChildViewById(rootView, id);
      if (iconAlipay == null) {
        break missingId;
      }

      id = R.id.icon_weixinpay;
      ImageView iconWeixinpay = ViewBindings.findChildViewById(rootView, id);
      if (iconWeixinpay == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View because it only serves as the input to the nested binding's bind.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs before tips_demand and the later lookups. If one of those then breaks out, this
      // nested binding is discarded with the rest.
      LayoutSponsorTitleBinding binding_layoutTitle = LayoutSponsorTitleBinding.bind(layoutTitle);

      id = R.id.tips_demand;
      TextView tipsDemand = ViewBindings.findChildViewById(rootView, id);
      if (tipsDemand == null) {
        break missingId;
      }

      id = R.id.tips_donate;
      TextView tipsDonate = ViewBindings.findChildViewById(rootView, id);
      if (tipsDonate == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tvChoosePayment;
      TextView tvChoosePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePayment == null) {
        break missingId;
      }

      id = R.id.tvWantDonate;
      TextView tvWantDonate = ViewBindings.findChildViewById(rootView, id);
      if (tvWantDonate == null) {
        break missingId;
      }

      id = R.id.tv_weixinpay;
      TextView tvWeixinpay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixinpay == null) {
        break missingId;
      }

      id = R.id.tvYourDemand;
      TextView tvYourDemand = ViewBindings.findChildViewById(rootView, id);
      if (tvYourDemand == null) {
        break missingId;
      }

      id = R.id.wheel;
      LinearLayout wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw layout_title view, as the seventh argument. The
      // cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityPaySponsorBinding((ConstraintLayout) rootView, btnAlipay, btnWeixinpay,
          demandInput, iconAlipay, iconWeixinpay, binding_layoutTitle, tipsDemand, tipsDonate,
          tvAlipay, tvChoosePayment, tvWantDonate, tvWeixinpay, tvYourDemand, wheel, wheelView);
    }
    // The name comes back in package:type/entry form and identifies the first ID in lookup order
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
