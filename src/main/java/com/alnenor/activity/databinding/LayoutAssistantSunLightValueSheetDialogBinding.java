/*
 * Holds typed references to the views of the layout_assistant_sun_light_value_sheet_dialog layout,
 * so callers can reach them without repeated lookups. Callers get an instance from inflate, which
 * builds the view tree from that layout and hands its root to bind, or from bind directly on a
 * tree inflated elsewhere. bind looks up each of the twenty-one child views by ID and passes them
 * to the private constructor, so every public field is final and set exactly once. If any ID
 * cannot be found, no instance is created and a NullPointerException naming that ID is thrown
 * instead.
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

public final class LayoutAssistantSunLightValueSheetDialogBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is the same object that was passed to bind, cast to
   * ConstraintLayout, and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four ConstraintLayout containers are found under the root by ID. bind checks every field
   * for null before the constructor runs, so none of them is ever null once an instance exists.
   */
  @NonNull
  public final ConstraintLayout clChargeTimes;

  @NonNull
  public final ConstraintLayout clFreeTimes;

  @NonNull
  public final ConstraintLayout clNum;

  @NonNull
  public final ConstraintLayout clVipTimes;

  /**
   * These image views come from the IDs iv_close, iv_quota and iv_top_bg, and bind fails before
   * construction if any one is absent.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQuota;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * Each of the fourteen TextView fields matches an ID with the same words in snake case; for
   * example, tvChargeTimesDesc is looked up with R.id.tv_charge_times_desc.
   */
  @NonNull
  public final TextView tvChargeTimesDesc;

  @NonNull
  public final TextView tvChargeTimesTitle;

  @NonNull
  public final TextView tvChargeTimesTotal;

  @NonNull
  public final TextView tvFreeTimesDesc;

  @NonNull
  public final TextView tvFreeTimesRemain;

  @NonNull
  public final TextView tvFreeTimesTitle;

  @NonNull
  public final TextView tvFreeTimesTotal;

  @NonNull
  public final TextView tvGoCharge;

  @NonNull
  public final TextView tvQuotaNum;

  @NonNull
  public final TextView tvSvipTimesDesc;

  @NonNull
  public final TextView tvSvipTimesRemain;

  @NonNull
  public final TextView tvSvipTimesTitle;

  @NonNull
  public final TextView tvSvipTimesTotal;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private so that instances come only from bind, which guarantees that each
   * argument is a view found in the same tree. The constructor only stores the arguments and does
   * no checks of its own.
   */
  private LayoutAssistantSunLightValueSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChargeTimes, @NonNull ConstraintLayout clFreeTimes,
      @NonNull ConstraintLayout clNum, @NonNull ConstraintLayout clVipTimes,
      @NonNull ImageView ivClose, @NonNull ImageView ivQuota, @NonNull ImageView ivTopBg,
      @NonNull TextView tvChargeTimesDesc, @NonNull TextView tvChargeTimesTitle,
      @NonNull TextView tvChargeTimesTotal, @NonNull TextView tvFreeTimesDesc,
      @NonNull TextView tvFreeTimesRemain, @NonNull TextView tvFreeTimesTitle,
      @NonNull TextView tvFreeTimesTotal, @NonNull TextView tvGoCharge,
      @NonNull TextView tvQuotaNum, @NonNull TextView tvSvipTimesDesc,
      @NonNull TextView tvSvipTimesRemain, @NonNull TextView tvSvipTimesTitle,
      @NonNull TextView tvSvipTimesTotal, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clChargeTimes = clChargeTimes;
    this.clFreeTimes = clFreeTimes;
    this.clNum = clNum;
    this.clVipTimes = clVipTimes;
    this.ivClose = ivClose;
    this.ivQuota = ivQuota;
    this.ivTopBg = ivTopBg;
    this.tvChargeTimesDesc = tvChargeTimesDesc;
    this.tvChargeTimesTitle = tvChargeTimesTitle;
    this.tvChargeTimesTotal = tvChargeTimesTotal;
    this.tvFreeTimesDesc = tvFreeTimesDesc;
    this.tvFreeTimesRemain = tvFreeTimesRemain;
    this.tvFreeTimesTitle = tvFreeTimesTitle;
    this.tvFreeTimesTotal = tvFreeTimesTotal;
    this.tvGoCharge = tvGoCharge;
    this.tvQuotaNum = tvQuotaNum;
    this.tvSvipTimesDesc = tvSvipTimesDesc;
    this.tvSvipTimesRemain = tvSvipTimesRemain;
    this.tvSvipTimesTitle = tvSvipTimesTitle;
    this.tvSvipTimesTotal = tvSvipTimesTotal;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the top view of the layout, which is what a dialog or parent should display. The
   * ConstraintLayout return type narrows the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static LayoutAssistantSunLightValueSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent so its layout parameters can be resolved, but false is
   * always passed to the inflater and the root is attached by hand afterwards. parent must
   * therefore be non-null whenever attachToParent is true, because it is dereferenced in that
   * case.
   */
  @NonNull
  public static LayoutAssistantSunLightValueSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_assistant_sun_light_value_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses the same lookup path as bind, so a layout missing any required view fails here too.
    return bind(root);
  }

  @NonNull
  public static LayoutAssistantSunLightValueSheetDialogBinding bind(@NonNull View rootView) {
    // id always holds the resource ID of the lookup in progress, so when a lookup fails, the code
    // after the block knows which view was missing.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the return, so reaching the
    // end of the block means all twenty-one views were found. Lookups run in a fixed order and
    // only the first missing ID is reported: if both cl_num and tv_title are absent, the error
    // names cl_num.
    missingId: {
      id = R.id.cl_charge_times;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // ID. The result is assigned to the declared type, so a view of another class carrying this
      // ID raises ClassCastException instead of the missing-view error.
      ConstraintLayout clChargeTimes = ViewBindings.findChildViewById(rootView, id);
      if (clChargeTimes == null) {
        break missingId;
      }

      id = R.id.cl_free_times;
      ConstraintLayout clFreeTimes = ViewBindings.findChildViewById(rootView, id);
      if (clFreeTimes == null) {
        break missingId;
      }

      id = R.id.cl_num;
      ConstraintLayout clNum = ViewBindings.findChildViewById(rootView, id);
      if (clNum == null) {
        break missingId;
      }

      id = R.id.cl_vip_times;
      ConstraintLayout clVipTimes = ViewBindings.findChildViewById(rootView, id);
      if (clVipTimes == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_quota;
      ImageView ivQuota = ViewBindings.findChildViewById(rootView, id);
      if (ivQuota == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_charge_times_desc;
      TextView tvChargeTimesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTimesDesc == null) {
        break missingId;
      }

      id = R.id.tv_charge_times_title;
      TextView tvChargeTimesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTimesTitle == null) {
        break missingId;
      }

      id = R.id.tv_charge_times_total;
      TextView tvChargeTimesTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTimesTotal == null) {
        break missingId;
      }

      id = R.id.tv_free_times_desc;
      TextView tvFreeTimesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTimesDesc == null) {
        break missingId;
      }

      id = R.id.tv_free_times_remain;
      TextView tvFreeTimesRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTimesRemain == null) {
        break missingId;
      }

      id = R.id.tv_free_times_title;
      TextView tvFreeTimesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTimesTitle == null) {
        break missingId;
      }

      id = R.id.tv_free_times_total;
      TextView tvFreeTimesTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTimesTotal == null) {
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

      id = R.id.tv_svip_times_desc;
      TextView tvSvipTimesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipTimesDesc == null) {
        break missingId;
      }

      id = R.id.tv_svip_times_remain;
      TextView tvSvipTimesRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipTimesRemain == null) {
        break missingId;
      }

      id = R.id.tv_svip_times_title;
      TextView tvSvipTimesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipTimesTitle == null) {
        break missingId;
      }

      id = R.id.tv_svip_times_total;
      TextView tvSvipTimesTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipTimesTotal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's own root to be a ConstraintLayout. Any other root class
      // throws ClassCastException here, after all lookups have succeeded.
      return new LayoutAssistantSunLightValueSheetDialogBinding((ConstraintLayout) rootView,
          clChargeTimes, clFreeTimes, clNum, clVipTimes, ivClose, ivQuota, ivTopBg,
          tvChargeTimesDesc, tvChargeTimesTitle, tvChargeTimesTotal, tvFreeTimesDesc,
          tvFreeTimesRemain, tvFreeTimesTitle, tvFreeTimesTotal, tvGoCharge, tvQuotaNum,
          tvSvipTimesDesc, tvSvipTimesRemain, tvSvipTimesTitle, tvSvipTimesTotal, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a name of the form
    // package:id/entry, such as one ending in id/tv_title, so the message identifies the missing
    // view. The local missingId does not clash with the label because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
