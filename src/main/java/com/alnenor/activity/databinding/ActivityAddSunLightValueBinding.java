/*
 * Binds the views of the activity_add_sun_light_value layout to typed final fields, so screen code
 * reaches them without repeated id lookups. inflate builds the view tree and hands its root to
 * bind; bind can also be called on a tree that is already inflated. bind looks up each required
 * child in a fixed order and either builds the binding from all of them or throws on the first one
 * that is absent. The title bar child is wrapped in its own CommonTitleBarNewBinding rather than
 * kept as a raw View.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ActivityAddSunLightValueBinding implements ViewBinding {
  /**
   * This is the same object as clRoot, because bind casts rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTopBg;

  /**
   * A nested binding built from the title bar view, so its children are reached through this field
   * rather than looked up again.
   */
  @NonNull
  public final CommonTitleBarNewBinding commonTitleBar;

  @NonNull
  public final ImageView ivActiviesBanner;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivSunLightIcon;

  @NonNull
  public final RecyclerView rvSunLightSku;

  @NonNull
  public final TextView tvAddSunLightTips;

  @NonNull
  public final TextView tvBannerOverview;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvGoCharge;

  @NonNull
  public final TextView tvQuotaNum;

  @NonNull
  public final TextView tvSunLightAgreement;

  @NonNull
  public final TextView tvSvipUseDesc;

  @NonNull
  public final TextView tvUseDesc;

  /**
   * Private, so every instance comes from bind after each argument has been checked for null.
   */
  private ActivityAddSunLightValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTopBg, @NonNull CommonTitleBarNewBinding commonTitleBar,
      @NonNull ImageView ivActiviesBanner, @NonNull ImageView ivDetail,
      @NonNull ImageView ivSunLightIcon, @NonNull RecyclerView rvSunLightSku,
      @NonNull TextView tvAddSunLightTips, @NonNull TextView tvBannerOverview,
      @NonNull TextView tvBannerTitle, @NonNull TextView tvGoCharge, @NonNull TextView tvQuotaNum,
      @NonNull TextView tvSunLightAgreement, @NonNull TextView tvSvipUseDesc,
      @NonNull TextView tvUseDesc) {
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.clRoot = clRoot;
    this.clTopBg = clTopBg;
    this.commonTitleBar = commonTitleBar;
    this.ivActiviesBanner = ivActiviesBanner;
    this.ivDetail = ivDetail;
    this.ivSunLightIcon = ivSunLightIcon;
    this.rvSunLightSku = rvSunLightSku;
    this.tvAddSunLightTips = tvAddSunLightTips;
    this.tvBannerOverview = tvBannerOverview;
    this.tvBannerTitle = tvBannerTitle;
    this.tvGoCharge = tvGoCharge;
    this.tvQuotaNum = tvQuotaNum;
    this.tvSunLightAgreement = tvSunLightAgreement;
    this.tvSvipUseDesc = tvSvipUseDesc;
    this.tvUseDesc = tvUseDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAddSunLightValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSunLightValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so bind gets the
    // layout's own root rather than the parent. Passing a parent still lets the inflater build the
    // root's layout params from it.
    View root = inflater.inflate(R.layout.activity_add_sun_light_value, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSunLightValueBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order, so when several views are missing the message names the
      // first in this sequence. For example, if tv_quota_num and tv_use_desc are both absent, the
      // error reports tv_quota_num.
      id = R.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      // The root is cl_root itself, so it is cast instead of searched for. A root that is not a
      // ConstraintLayout throws ClassCastException here, but only after cl_banner has been found.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_top_bg;
      ConstraintLayout clTopBg = ViewBindings.findChildViewById(rootView, id);
      if (clTopBg == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The view is wrapped only after its null check, so the nested bind never receives null.
      CommonTitleBarNewBinding binding_commonTitleBar = CommonTitleBarNewBinding.bind(commonTitleBar);

      id = R.id.iv_activies_banner;
      ImageView ivActiviesBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivActiviesBanner == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_sun_light_icon;
      ImageView ivSunLightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSunLightIcon == null) {
        break missingId;
      }

      id = R.id.rv_sun_light_sku;
      RecyclerView rvSunLightSku = ViewBindings.findChildViewById(rootView, id);
      if (rvSunLightSku == null) {
        break missingId;
      }

      id = R.id.tv_add_sun_light_tips;
      TextView tvAddSunLightTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSunLightTips == null) {
        break missingId;
      }

      id = R.id.tv_banner_overview;
      TextView tvBannerOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerOverview == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_charge;
      TextView tvGoCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCharge == null) {
        break missingId;
      }

      id = R.id.tv_quota_num;
      TextView tvQuotaNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaNum == null) {
        break missingId;
      }

      id = R.id.tv_sun_light_agreement;
      TextView tvSunLightAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvSunLightAgreement == null) {
        break missingId;
      }

      id = R.id.tv_svip_use_desc;
      TextView tvSvipUseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipUseDesc == null) {
        break missingId;
      }

      id = R.id.tv_use_desc;
      TextView tvUseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUseDesc == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. rootView is cast again for the private root
      // field and is the same object as clRoot.
      return new ActivityAddSunLightValueBinding((ConstraintLayout) rootView, clBanner, clRoot,
          clTopBg, binding_commonTitleBar, ivActiviesBanner, ivDetail, ivSunLightIcon, rvSunLightSku,
          tvAddSunLightTips, tvBannerOverview, tvBannerTitle, tvGoCharge, tvQuotaNum,
          tvSunLightAgreement, tvSvipUseDesc, tvUseDesc);
    }
    // Reached only through a break. The resource name turns the numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
