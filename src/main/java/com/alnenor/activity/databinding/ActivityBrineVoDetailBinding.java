/*
 * Gives typed, non-null access to the views of one inflated screen, so callers need no lookups of
 * their own. Both inflate overloads inflate R.layout.activity_forty_days_detail and pass the root
 * to bind. bind finds each required descendant by ID, wraps the three trend includes and the title
 * bar in nested bindings, and builds an instance only after every lookup has succeeded. If any
 * view is absent, bind throws rather than return a partial binding, so every field of an instance
 * refers to a view under the same root.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alnenor.activity.R;
import com.alnenor.view.CalendarIndicator;
import com.alnenor.view.BrineVoCurveView;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class ActivityBrineVoDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnReload;

  @NonNull
  public final BrineVoCurveView curveView;

  @NonNull
  public final Group groupSku;

  @NonNull
  public final CalendarIndicator indicator;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutError;

  /**
   * Holds a nested binding, not a View: bind finds the included view under
   * R.id.layout_high_temperature_trend and wraps it, so the views inside it are reached through
   * this object. The low temperature and precipitation fields work the same way.
   */
  @NonNull
  public final Layout40daysTrendItemBinding layoutHighTemperatureTrend;

  @NonNull
  public final Layout40daysTrendItemBinding layoutLowTemperatureTrend;

  @NonNull
  public final ConstraintLayout layoutMask;

  @NonNull
  public final Layout40daysTrendItemBinding layoutPrecipitationTrend;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Also a nested binding, built in bind from the view found under R.id.titlebar.
   */
  @NonNull
  public final CommonTitlebarBinding titlebar;

  @NonNull
  public final TextView tvAutoRenewalProtocol;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvSkuName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVipProtocol;

  @NonNull
  public final ViewPager viewPager;

  private ActivityBrineVoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnReload,
      @NonNull BrineVoCurveView curveView, @NonNull Group groupSku,
      @NonNull CalendarIndicator indicator, @NonNull ImageView ivMask,
      @NonNull FrameLayout layoutContent, @NonNull ConstraintLayout layoutError,
      @NonNull Layout40daysTrendItemBinding layoutHighTemperatureTrend,
      @NonNull Layout40daysTrendItemBinding layoutLowTemperatureTrend,
      @NonNull ConstraintLayout layoutMask,
      @NonNull Layout40daysTrendItemBinding layoutPrecipitationTrend,
      @NonNull ScrollView scrollview, @NonNull CommonTitlebarBinding titlebar,
      @NonNull TextView tvAutoRenewalProtocol, @NonNull TextView tvProductDesc,
      @NonNull TextView tvSkuName, @NonNull TextView tvTips, @NonNull TextView tvVipProtocol,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReload = btnReload;
    this.curveView = curveView;
    this.groupSku = groupSku;
    this.indicator = indicator;
    this.ivMask = ivMask;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.layoutHighTemperatureTrend = layoutHighTemperatureTrend;
    this.layoutLowTemperatureTrend = layoutLowTemperatureTrend;
    this.layoutMask = layoutMask;
    this.layoutPrecipitationTrend = layoutPrecipitationTrend;
    this.scrollview = scrollview;
    this.titlebar = titlebar;
    this.tvAutoRenewalProtocol = tvAutoRenewalProtocol;
    this.tvProductDesc = tvProductDesc;
    this.tvSkuName = tvSkuName;
    this.tvTips = tvTips;
    this.tvVipProtocol = tvVipProtocol;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is neither attached nor given layout params from a container,
   * and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityBrineVoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrineVoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params. Attachment is
    // false here and done by hand below, because with true the inflater would return the parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_forty_days_detail, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, but it must be a LinearLayout whose descendants carry
   * every ID looked up below, or this method throws.
   */
  @NonNull
  public static ActivityBrineVoDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed. Checks
    // run in source order: if btn_confirm is found but btn_reload is not, id stays R.id.btn_reload
    // and the message names it, even when later views such as view_pager are also missing.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root's
      // own ID can never satisfy a lookup.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      TextView btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.curve_view;
      BrineVoCurveView curveView = ViewBindings.findChildViewById(rootView, id);
      if (curveView == null) {
        break missingId;
      }

      id = R.id.group_sku;
      Group groupSku = ViewBindings.findChildViewById(rootView, id);
      if (groupSku == null) {
        break missingId;
      }

      id = R.id.indicator;
      CalendarIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_error;
      ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_high_temperature_trend;
      View layoutHighTemperatureTrend = ViewBindings.findChildViewById(rootView, id);
      if (layoutHighTemperatureTrend == null) {
        break missingId;
      }
      // The include is wrapped right after it is found, and the field stores this binding rather
      // than the raw View.
      Layout40daysTrendItemBinding binding_layoutHighTemperatureTrend = Layout40daysTrendItemBinding.bind(layoutHighTemperatureTrend);

      id = R.id.layout_low_temperature_trend;
      View layoutLowTemperatureTrend = ViewBindings.findChildViewById(rootView, id);
      if (layoutLowTemperatureTrend == null) {
        break missingId;
      }
      Layout40daysTrendItemBinding binding_layoutLowTemperatureTrend = Layout40daysTrendItemBinding.bind(layoutLowTemperatureTrend);

      id = R.id.layout_mask;
      ConstraintLayout layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      id = R.id.layout_precipitation_trend;
      View layoutPrecipitationTrend = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrecipitationTrend == null) {
        break missingId;
      }
      Layout40daysTrendItemBinding binding_layoutPrecipitationTrend = Layout40daysTrendItemBinding.bind(layoutPrecipitationTrend);

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      CommonTitlebarBinding binding_titlebar = CommonTitlebarBinding.bind(titlebar);

      id = R.id.tv_auto_renewal_protocol;
      TextView tvAutoRenewalProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRenewalProtocol == null) {
        break missingId;
      }

      id = R.id.tv_product_desc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tv_sku_name;
      TextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_protocol;
      TextView tvVipProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvVipProtocol == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast of rootView to LinearLayout happens here,
      // after all lookups, so a root of another type fails with ClassCastException rather than
      // with the missing-view message.
      return new ActivityBrineVoDetailBinding((LinearLayout) rootView, btnConfirm, btnReload,
          curveView, groupSku, indicator, ivMask, layoutContent, layoutError,
          binding_layoutHighTemperatureTrend, binding_layoutLowTemperatureTrend, layoutMask,
          binding_layoutPrecipitationTrend, scrollview, binding_titlebar, tvAutoRenewalProtocol,
          tvProductDesc, tvSkuName, tvTips, tvVipProtocol, viewPager);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // Throwing here means no partly filled binding ever leaves bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
