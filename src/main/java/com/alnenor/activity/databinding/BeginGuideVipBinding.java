/*
 * Holds typed references to the views of the begin_guide_vip layout, so callers reach them without
 * doing their own id lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required id under the root in a fixed order, then passes every view to the
 * private constructor. If any lookup fails, bind throws instead of returning a partial binding, so
 * every public field is non-null once an instance exists. The root ConstraintLayout is shared by
 * getRoot and beginGuide2.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so the
 * references never change after construction; the views they point at can still be changed by
 * callers.
 */
public final class BeginGuideVipBinding implements ViewBinding {
  /**
   * Same object as beginGuide2; getRoot returns it as the ConstraintLayout that inflate either
   * attaches to a parent or leaves for the caller to add.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  /**
   * Barrier, Group and Guideline are ConstraintLayout helpers that refer to or position other
   * views rather than showing content of their own; they are still required, so a layout without
   * them fails in bind like any other missing view.
   */
  @NonNull
  public final Barrier barrierBtns;

  /**
   * Not looked up by id: bind casts the root view itself into this field, because the child lookup
   * used for the other fields does not match the root.
   */
  @NonNull
  public final ConstraintLayout beginGuide2;

  @NonNull
  public final View bgProTips;

  @NonNull
  public final TextView btnProPay;

  @NonNull
  public final CheckBox cbProtocal;

  @NonNull
  public final ConstraintLayout clProtocalDes;

  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final RadioButton featurePro;

  @NonNull
  public final RadioButton featureSvip;

  @NonNull
  public final Group groupFeatureSatellite;

  @NonNull
  public final Group groupFeatureSvipLayers;

  @NonNull
  public final Group groupProTips;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView guideSvipAdIm;

  @NonNull
  public final TextView guideSvipAdTv;

  @NonNull
  public final ImageView guideSvipLayerIm;

  @NonNull
  public final TextView guideSvipLayerTv;

  @NonNull
  public final ImageView guideSvipPushIm;

  @NonNull
  public final TextView guideSvipPushTv;

  @NonNull
  public final ImageView guideSvipRainIm;

  @NonNull
  public final TextView guideSvipRainTv;

  @NonNull
  public final ImageView guideSvipSatelliteIm;

  @NonNull
  public final TextView guideSvipSatelliteTv;

  @NonNull
  public final RadioGroup layoutFeatureSwitch;

  @NonNull
  public final TextView payVipBt;

  @NonNull
  public final TextView tvProTips;

  @NonNull
  public final TextView tvProductLabel;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final View viewBac;

  @NonNull
  public final TextView vipProtocal;

  /**
   * Only stores references; presence and type checks all happen in bind before this runs, so
   * construction cannot fail on a missing view.
   */
  private BeginGuideVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull Barrier barrierBtns,
      @NonNull ConstraintLayout beginGuide2, @NonNull View bgProTips, @NonNull TextView btnProPay,
      @NonNull CheckBox cbProtocal, @NonNull ConstraintLayout clProtocalDes,
      @NonNull ImageView closeBt, @NonNull RadioButton featurePro, @NonNull RadioButton featureSvip,
      @NonNull Group groupFeatureSatellite, @NonNull Group groupFeatureSvipLayers,
      @NonNull Group groupProTips, @NonNull Guideline guideLine, @NonNull ImageView guideSvipAdIm,
      @NonNull TextView guideSvipAdTv, @NonNull ImageView guideSvipLayerIm,
      @NonNull TextView guideSvipLayerTv, @NonNull ImageView guideSvipPushIm,
      @NonNull TextView guideSvipPushTv, @NonNull ImageView guideSvipRainIm,
      @NonNull TextView guideSvipRainTv, @NonNull ImageView guideSvipSatelliteIm,
      @NonNull TextView guideSvipSatelliteTv, @NonNull RadioGroup layoutFeatureSwitch,
      @NonNull TextView payVipBt, @NonNull TextView tvProTips, @NonNull TextView tvProductLabel,
      @NonNull VideoView videoView, @NonNull View viewBac, @NonNull TextView vipProtocal) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.barrierBtns = barrierBtns;
    this.beginGuide2 = beginGuide2;
    this.bgProTips = bgProTips;
    this.btnProPay = btnProPay;
    this.cbProtocal = cbProtocal;
    this.clProtocalDes = clProtocalDes;
    this.closeBt = closeBt;
    this.featurePro = featurePro;
    this.featureSvip = featureSvip;
    this.groupFeatureSatellite = groupFeatureSatellite;
    this.groupFeatureSvipLayers = groupFeatureSvipLayers;
    this.groupProTips = groupProTips;
    this.guideLine = guideLine;
    this.guideSvipAdIm = guideSvipAdIm;
    this.guideSvipAdTv = guideSvipAdTv;
    this.guideSvipLayerIm = guideSvipLayerIm;
    this.guideSvipLayerTv = guideSvipLayerTv;
    this.guideSvipPushIm = guideSvipPushIm;
    this.guideSvipPushTv = guideSvipPushTv;
    this.guideSvipRainIm = guideSvipRainIm;
    this.guideSvipRainTv = guideSvipRainTv;
    this.guideSvipSatelliteIm = guideSvipSatelliteIm;
    this.guideSvipSatelliteTv = guideSvipSatelliteTv;
    this.layoutFeatureSwitch = layoutFeatureSwitch;
    this.payVipBt = payVipBt;
    this.tvProTips = tvProTips;
    this.tvProductLabel = tvProductLabel;
    this.videoView = videoView;
    this.viewBac = viewBac;
    this.vipProtocal = vipProtocal;
  }

  /**
   * Returns the view bind was called with, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a parent and is not attached;
   * the caller must add it to a hierarchy, for example through setContentView.
   */
  @NonNull
  public static BeginGuideVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's LayoutParams for that parent type even when
   * attachToParent is false; if attachToParent is true, parent must be non-null because addView is
   * called on it.
   */
  @NonNull
  public static BeginGuideVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that inflate returns the layout root rather than
    // parent; attaching is done separately with addView, and bind therefore always receives the
    // root.
    View root = inflater.inflate(R.layout.begin_guide_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first miss, so only one missing id is reported
   * even when several are absent. Views are found only among descendants of rootView, and the root
   * itself must be a ConstraintLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static BeginGuideVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step writes id before its lookup, so after a break id still names the view that was
      // not found; for example, if arrow_1 is found but arrow_2 is not, the block is left with id
      // equal to R.id.arrow_2.
      id = R.id.arrow_1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow_2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.barrier_btns;
      Barrier barrierBtns = ViewBindings.findChildViewById(rootView, id);
      if (barrierBtns == null) {
        break missingId;
      }

      // beginGuide2 takes the root itself, so no id is checked for it and it can never trigger the
      // missing-view path.
      ConstraintLayout beginGuide2 = (ConstraintLayout) rootView;

      id = R.id.bg_pro_tips;
      View bgProTips = ViewBindings.findChildViewById(rootView, id);
      if (bgProTips == null) {
        break missingId;
      }

      id = R.id.btn_pro_pay;
      TextView btnProPay = ViewBindings.findChildViewById(rootView, id);
      if (btnProPay == null) {
        break missingId;
      }

      id = R.id.cb_protocal;
      CheckBox cbProtocal = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocal == null) {
        break missingId;
      }

      id = R.id.cl_protocal_des;
      ConstraintLayout clProtocalDes = ViewBindings.findChildViewById(rootView, id);
      if (clProtocalDes == null) {
        break missingId;
      }

      id = R.id.close_bt;
      ImageView closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.feature_pro;
      RadioButton featurePro = ViewBindings.findChildViewById(rootView, id);
      if (featurePro == null) {
        break missingId;
      }

      id = R.id.feature_svip;
      RadioButton featureSvip = ViewBindings.findChildViewById(rootView, id);
      if (featureSvip == null) {
        break missingId;
      }

      id = R.id.group_feature_satellite;
      Group groupFeatureSatellite = ViewBindings.findChildViewById(rootView, id);
      if (groupFeatureSatellite == null) {
        break missingId;
      }

      id = R.id.group_feature_svip_layers;
      Group groupFeatureSvipLayers = ViewBindings.findChildViewById(rootView, id);
      if (groupFeatureSvipLayers == null) {
        break missingId;
      }

      id = R.id.group_pro_tips;
      Group groupProTips = ViewBindings.findChildViewById(rootView, id);
      if (groupProTips == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guide_svip_ad_im;
      ImageView guideSvipAdIm = ViewBindings.findChildViewById(rootView, id);
      if (guideSvipAdIm == null) {
        break missingId;
      }

      id = R.id.guide_svip_ad_tv;
      TextView guideSvipAdTv = ViewBindings.findChildViewById(rootView, id);
      if (guideSvipAdTv == null) {
        break missingId;
      }

      id = R.id.guide_svip_layer_im;
      ImageView guideSvipLayerIm = ViewBindings.findChildViewById(rootView, id);
      if (guideSvipLayerIm == null) {
        break missingId;
      }

      id = R.id.guide_svip_layer_tv;
      TextView guideSvipLayerTv = ViewBindings.findChildViewById(rootView, id);
      if (guideSvipLayerTv == null) {
        break missingId;
      }

      id = R.id.guide_svip_push_im;
      ImageView guideSvipPushIm = ViewBindings.findChildViewById(rootView, id);
      if (guideSvipPushIm == null) {
        break missingId;
      }

      id = R.id.guide_svip_push_tv;
      TextView guideSvipPushTv = ViewBindings.findChildViewById(rootView, id);
      if (guideSvipPushTv == null) {
        break missingId;
      }

      id = R.id.guide_svip_rain_im;
      ImageView guideSvipRainIm = ViewBindings.findChildViewById(rootView, id);
      if (guideSvipRainIm == null) {
        break missingId;
      }

      id = R.id.guide_svip_rain_tv;
      TextView guideSvipRainTv = ViewBindings.findChildViewById(rootView, id);
      if (guideSvipRainTv == null) {
        break missingId;
      }

      id = R.id.guide_svip_satellite_im;
      ImageView guideSvipSatelliteIm = ViewBindings.findChildViewById(rootView, id);
      if (guideSvipSatelliteIm == null) {
        break missingId;
      }

      id = R.id.guide_svip_satellite_tv;
      TextView guideSvipSatelliteTv = ViewBindings.findChildViewById(rootView, id);
      if (guideSvipSatelliteTv == null) {
        break missingId;
      }

      id = R.id.layout_feature_switch;
      RadioGroup layoutFeatureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeatureSwitch == null) {
        break missingId;
      }

      id = R.id.pay_vip_bt;
      TextView payVipBt = ViewBindings.findChildViewById(rootView, id);
      if (payVipBt == null) {
        break missingId;
      }

      id = R.id.tv_pro_tips;
      TextView tvProTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProTips == null) {
        break missingId;
      }

      id = R.id.tv_product_label;
      TextView tvProductLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProductLabel == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewBac;
      View viewBac = ViewBindings.findChildViewById(rootView, id);
      if (viewBac == null) {
        break missingId;
      }

      id = R.id.vip_protocal;
      TextView vipProtocal = ViewBindings.findChildViewById(rootView, id);
      if (vipProtocal == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView is cast again for the
      // rootView field, giving the same object as beginGuide2.
      return new BeginGuideVipBinding((ConstraintLayout) rootView, arrow1, arrow2, barrierBtns,
          beginGuide2, bgProTips, btnProPay, cbProtocal, clProtocalDes, closeBt, featurePro,
          featureSvip, groupFeatureSatellite, groupFeatureSvipLayers, groupProTips, guideLine,
          guideSvipAdIm, guideSvipAdTv, guideSvipLayerIm, guideSvipLayerTv, guideSvipPushIm,
          guideSvipPushTv, guideSvipRainIm, guideSvipRainTv, guideSvipSatelliteIm,
          guideSvipSatelliteTv, layoutFeatureSwitch, payVipBt, tvProTips, tvProductLabel, videoView,
          viewBac, vipProtocal);
    }
    // Runs only after a break; getResourceName turns the integer id into its full resource name,
    // so for the case above the message ends in id/arrow_2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads, which return bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
