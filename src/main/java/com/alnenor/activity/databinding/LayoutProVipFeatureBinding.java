/*
 * Binds the views of the layout_pro_vip_feature layout to typed final fields, so callers can reach
 * each widget without their own findViewById calls. Either inflate method builds the view tree
 * from that layout and passes its root to bind. bind looks up each required child by id, stores
 * the references through the private constructor and returns the binding. If any child is absent,
 * bind stops at the first gap and throws NullPointerException naming that id, so a binding is only
 * built with every field set. The root FrameLayout is held twice, as rootView and as
 * layoutContent.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.RoundCornerImageView;

public final class LayoutProVipFeatureBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as layoutContent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgBottomCard;

  @NonNull
  public final View bgBtnProOpenSvip;

  /**
   * ConstraintLayout Layer helpers, looked up like any other child; the type comes from generic
   * inference in bind, so a different widget type under this id fails there with
   * ClassCastException.
   */
  @NonNull
  public final Layer bgFeatureNoad;

  @NonNull
  public final Layer bgFeatureNoti;

  @NonNull
  public final Layer bgFeatureRain;

  @NonNull
  public final View bgFeatures;

  @NonNull
  public final View bgHead;

  @NonNull
  public final TextView btnProOpenSvip;

  @NonNull
  public final TextView btnToRainMap;

  @NonNull
  public final RoundCornerImageView ivFeatureNoad;

  @NonNull
  public final RoundCornerImageView ivFeatureNoti;

  @NonNull
  public final RoundCornerImageView ivFeatureRain;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivProText;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it is the same reference as
   * rootView.
   */
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutProFeatureContent;

  @NonNull
  public final TextView tvFeatureNoad;

  @NonNull
  public final TextView tvFeatureNoadTips;

  @NonNull
  public final TextView tvFeatureNoti;

  @NonNull
  public final TextView tvFeatureNotiTips;

  @NonNull
  public final TextView tvFeatureRain;

  @NonNull
  public final TextView tvFeatureRainTips;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  private LayoutProVipFeatureBinding(@NonNull FrameLayout rootView, @NonNull View bgBottomCard,
      @NonNull View bgBtnProOpenSvip, @NonNull Layer bgFeatureNoad, @NonNull Layer bgFeatureNoti,
      @NonNull Layer bgFeatureRain, @NonNull View bgFeatures, @NonNull View bgHead,
      @NonNull TextView btnProOpenSvip, @NonNull TextView btnToRainMap,
      @NonNull RoundCornerImageView ivFeatureNoad, @NonNull RoundCornerImageView ivFeatureNoti,
      @NonNull RoundCornerImageView ivFeatureRain, @NonNull ImageView ivLabel,
      @NonNull ImageView ivProText, @NonNull FrameLayout layoutContent,
      @NonNull ConstraintLayout layoutProFeatureContent, @NonNull TextView tvFeatureNoad,
      @NonNull TextView tvFeatureNoadTips, @NonNull TextView tvFeatureNoti,
      @NonNull TextView tvFeatureNotiTips, @NonNull TextView tvFeatureRain,
      @NonNull TextView tvFeatureRainTips, @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.bgBottomCard = bgBottomCard;
    this.bgBtnProOpenSvip = bgBtnProOpenSvip;
    this.bgFeatureNoad = bgFeatureNoad;
    this.bgFeatureNoti = bgFeatureNoti;
    this.bgFeatureRain = bgFeatureRain;
    this.bgFeatures = bgFeatures;
    this.bgHead = bgHead;
    this.btnProOpenSvip = btnProOpenSvip;
    this.btnToRainMap = btnToRainMap;
    this.ivFeatureNoad = ivFeatureNoad;
    this.ivFeatureNoti = ivFeatureNoti;
    this.ivFeatureRain = ivFeatureRain;
    this.ivLabel = ivLabel;
    this.ivProText = ivProText;
    this.layoutContent = layoutContent;
    this.layoutProFeatureContent = layoutProFeatureContent;
    this.tvFeatureNoad = tvFeatureNoad;
    this.tvFeatureNoadTips = tvFeatureNoadTips;
    this.tvFeatureNoti = tvFeatureNoti;
    this.tvFeatureNotiTips = tvFeatureNotiTips;
    this.tvFeatureRain = tvFeatureRain;
    this.tvFeatureRainTips = tvFeatureRainTips;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Satisfies ViewBinding; callers hand this FrameLayout to setContentView or to a parent.
    return rootView;
  }

  @NonNull
  public static LayoutProVipFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProVipFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent rather
    // than the new root, and bind needs the root. Passing parent still lets the root's layout
    // attributes become LayoutParams for that parent type.
    View root = inflater.inflate(R.layout.layout_pro_vip_feature, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProVipFeatureBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names exactly the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below. Only the first missing id, in the order written here, is reported.
    missingId: {
      id = R.id.bg_bottom_card;
      // findChildViewById searches the views below rootView, which is why the root's own id is
      // never looked up this way.
      View bgBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bgBottomCard == null) {
        break missingId;
      }

      id = R.id.bg_btn_pro_open_svip;
      View bgBtnProOpenSvip = ViewBindings.findChildViewById(rootView, id);
      if (bgBtnProOpenSvip == null) {
        break missingId;
      }

      id = R.id.bg_feature_noad;
      Layer bgFeatureNoad = ViewBindings.findChildViewById(rootView, id);
      if (bgFeatureNoad == null) {
        break missingId;
      }

      id = R.id.bg_feature_noti;
      Layer bgFeatureNoti = ViewBindings.findChildViewById(rootView, id);
      if (bgFeatureNoti == null) {
        break missingId;
      }

      id = R.id.bg_feature_rain;
      Layer bgFeatureRain = ViewBindings.findChildViewById(rootView, id);
      if (bgFeatureRain == null) {
        break missingId;
      }

      id = R.id.bg_features;
      View bgFeatures = ViewBindings.findChildViewById(rootView, id);
      if (bgFeatures == null) {
        break missingId;
      }

      id = R.id.bg_head;
      View bgHead = ViewBindings.findChildViewById(rootView, id);
      if (bgHead == null) {
        break missingId;
      }

      id = R.id.btn_pro_open_svip;
      TextView btnProOpenSvip = ViewBindings.findChildViewById(rootView, id);
      if (btnProOpenSvip == null) {
        break missingId;
      }

      id = R.id.btn_to_rain_map;
      TextView btnToRainMap = ViewBindings.findChildViewById(rootView, id);
      if (btnToRainMap == null) {
        break missingId;
      }

      id = R.id.iv_feature_noad;
      RoundCornerImageView ivFeatureNoad = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureNoad == null) {
        break missingId;
      }

      id = R.id.iv_feature_noti;
      RoundCornerImageView ivFeatureNoti = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureNoti == null) {
        break missingId;
      }

      id = R.id.iv_feature_rain;
      RoundCornerImageView ivFeatureRain = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureRain == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_pro_text;
      ImageView ivProText = ViewBindings.findChildViewById(rootView, id);
      if (ivProText == null) {
        break missingId;
      }

      // The root is cast rather than searched, and id is left unchanged. A layout whose root is
      // not a FrameLayout fails here with ClassCastException, not with the missing-id error.
      FrameLayout layoutContent = (FrameLayout) rootView;

      id = R.id.layout_pro_feature_content;
      ConstraintLayout layoutProFeatureContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutProFeatureContent == null) {
        break missingId;
      }

      id = R.id.tv_feature_noad;
      TextView tvFeatureNoad = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureNoad == null) {
        break missingId;
      }

      id = R.id.tv_feature_noad_tips;
      TextView tvFeatureNoadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureNoadTips == null) {
        break missingId;
      }

      id = R.id.tv_feature_noti;
      TextView tvFeatureNoti = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureNoti == null) {
        break missingId;
      }

      id = R.id.tv_feature_noti_tips;
      TextView tvFeatureNotiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureNotiTips == null) {
        break missingId;
      }

      id = R.id.tv_feature_rain;
      TextView tvFeatureRain = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureRain == null) {
        break missingId;
      }

      id = R.id.tv_feature_rain_tips;
      TextView tvFeatureRainTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureRainTips == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView goes in twice, as the root and
      // as layoutContent.
      return new LayoutProVipFeatureBinding((FrameLayout) rootView, bgBottomCard, bgBtnProOpenSvip,
          bgFeatureNoad, bgFeatureNoti, bgFeatureRain, bgFeatures, bgHead, btnProOpenSvip,
          btnToRainMap, ivFeatureNoad, ivFeatureNoti, ivFeatureRain, ivLabel, ivProText,
          layoutContent, layoutProFeatureContent, tvFeatureNoad, tvFeatureNoadTips, tvFeatureNoti,
          tvFeatureNotiTips, tvFeatureRain, tvFeatureRainTips, tvTips1, tvTips2);
    }
    // getResourceName gives the package:type/entry form of the id, which is more readable in a
    // crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout that has drifted out of step with this class
    // fails at bind time and not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
