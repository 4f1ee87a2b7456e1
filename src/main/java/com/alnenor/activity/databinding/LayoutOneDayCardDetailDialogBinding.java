/*
 * Binds the layout_one_day_card_detail_dialog layout to twenty-six child views under its
 * ConstraintLayout root: two RCConstraintLayout containers, three ConstraintLayout groups, seven
 * ImageViews, thirteen TextViews and one plain View. Both inflate overloads lead into bind, which
 * finds each child by ID in a fixed order and builds the object only after all twenty-six are
 * present, so every public field is non-null. The first absent ID stops the search and is reported
 * by name in a NullPointerException. The object keeps no state beyond these view references and
 * exposes the root through getRoot.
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
import com.alnenor.framework.view.RCConstraintLayout;

public final class LayoutOneDayCardDetailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RCConstraintLayout, so the view under R.id.clContainer must be that class or a
   * subclass; bind's assignment throws ClassCastException for anything else.
   */
  @NonNull
  public final RCConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clSvipContainer;

  @NonNull
  public final ConstraintLayout clTimeContainer;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDes;

  @NonNull
  public final ImageView ivIconTips;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivRightLabel;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RCConstraintLayout rccContent;

  /**
   * The clock fields come in three value and description pairs, hour, minute and second, each pair
   * under its own ID and checked consecutively in bind.
   */
  @NonNull
  public final TextView tvClockHour;

  @NonNull
  public final TextView tvClockHourDesc;

  @NonNull
  public final TextView tvClockMinute;

  @NonNull
  public final TextView tvClockMinuteDesc;

  @NonNull
  public final TextView tvClockSecond;

  @NonNull
  public final TextView tvClockSecondDesc;

  @NonNull
  public final TextView tvCradType;

  @NonNull
  public final TextView tvEndTips;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvNowPriceUnit;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the view under R.id.viewBac1 can be of any class; only its presence is
   * checked.
   */
  @NonNull
  public final View viewBac1;

  /**
   * Private, so instances come only from bind, whose argument order must match this parameter list
   * exactly.
   */
  private LayoutOneDayCardDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCConstraintLayout clContainer, @NonNull ConstraintLayout clSvipContainer,
      @NonNull ConstraintLayout clTimeContainer, @NonNull ConstraintLayout clTips,
      @NonNull ImageView ivBuy, @NonNull ImageView ivClose, @NonNull ImageView ivDes,
      @NonNull ImageView ivIconTips, @NonNull ImageView ivLabel, @NonNull ImageView ivRightLabel,
      @NonNull ImageView ivStatus, @NonNull RCConstraintLayout rccContent,
      @NonNull TextView tvClockHour, @NonNull TextView tvClockHourDesc,
      @NonNull TextView tvClockMinute, @NonNull TextView tvClockMinuteDesc,
      @NonNull TextView tvClockSecond, @NonNull TextView tvClockSecondDesc,
      @NonNull TextView tvCradType, @NonNull TextView tvEndTips, @NonNull TextView tvNowPrice,
      @NonNull TextView tvNowPriceUnit, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull View viewBac1) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clSvipContainer = clSvipContainer;
    this.clTimeContainer = clTimeContainer;
    this.clTips = clTips;
    this.ivBuy = ivBuy;
    this.ivClose = ivClose;
    this.ivDes = ivDes;
    this.ivIconTips = ivIconTips;
    this.ivLabel = ivLabel;
    this.ivRightLabel = ivRightLabel;
    this.ivStatus = ivStatus;
    this.rccContent = rccContent;
    this.tvClockHour = tvClockHour;
    this.tvClockHourDesc = tvClockHourDesc;
    this.tvClockMinute = tvClockMinute;
    this.tvClockMinuteDesc = tvClockMinuteDesc;
    this.tvClockSecond = tvClockSecond;
    this.tvClockSecondDesc = tvClockSecondDesc;
    this.tvCradType = tvCradType;
    this.tvEndTips = tvEndTips;
    this.tvNowPrice = tvNowPrice;
    this.tvNowPriceUnit = tvNowPriceUnit;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewBac1 = viewBac1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneDayCardDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so XML layout params on the root are ignored
    // until the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneDayCardDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root, not parent; parent
    // only supplies layout params, and addView attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_one_day_card_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneDayCardDetailDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which ID the exception reports; with both cl_tips and
      // tv_title absent, id stops at R.id.cl_tips and the message names it.
      id = R.id.clContainer;
      RCConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_svip_container;
      ConstraintLayout clSvipContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSvipContainer == null) {
        break missingId;
      }

      id = R.id.cl_time_container;
      ConstraintLayout clTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTimeContainer == null) {
        break missingId;
      }

      id = R.id.cl_tips;
      ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDes;
      ImageView ivDes = ViewBindings.findChildViewById(rootView, id);
      if (ivDes == null) {
        break missingId;
      }

      id = R.id.iv_icon_tips;
      ImageView ivIconTips = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTips == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.ivRightLabel;
      ImageView ivRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLabel == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // Like clContainer, this lookup requires an RCConstraintLayout; a plain ConstraintLayout
      // here fails with ClassCastException, not with the missing-view message.
      id = R.id.rccContent;
      RCConstraintLayout rccContent = ViewBindings.findChildViewById(rootView, id);
      if (rccContent == null) {
        break missingId;
      }

      // The six clock lookups run hour, hour description, minute, minute description, second,
      // second description, so a gap in that group reports the earliest ID in this sequence.
      id = R.id.tv_clock_hour;
      TextView tvClockHour = ViewBindings.findChildViewById(rootView, id);
      if (tvClockHour == null) {
        break missingId;
      }

      id = R.id.tv_clock_hour_desc;
      TextView tvClockHourDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvClockHourDesc == null) {
        break missingId;
      }

      id = R.id.tv_clock_minute;
      TextView tvClockMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvClockMinute == null) {
        break missingId;
      }

      id = R.id.tv_clock_minute_desc;
      TextView tvClockMinuteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvClockMinuteDesc == null) {
        break missingId;
      }

      id = R.id.tv_clock_second;
      TextView tvClockSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvClockSecond == null) {
        break missingId;
      }

      id = R.id.tv_clock_second_desc;
      TextView tvClockSecondDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvClockSecondDesc == null) {
        break missingId;
      }

      id = R.id.tv_crad_type;
      TextView tvCradType = ViewBindings.findChildViewById(rootView, id);
      if (tvCradType == null) {
        break missingId;
      }

      id = R.id.tvEndTips;
      TextView tvEndTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTips == null) {
        break missingId;
      }

      id = R.id.tv_now_price;
      TextView tvNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPrice == null) {
        break missingId;
      }

      id = R.id.tv_now_price_unit;
      TextView tvNowPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Unlike the underscore IDs around it, this ID is named tvTitle, so a layout that renames it
      // to tv_title would make this lookup fail.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all twenty-six children were found.
      id = R.id.viewBac1;
      View viewBac1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBac1 == null) {
        break missingId;
      }

      // The root is cast only after every child lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException only when no child is missing.
      return new LayoutOneDayCardDetailDialogBinding((ConstraintLayout) rootView, clContainer,
          clSvipContainer, clTimeContainer, clTips, ivBuy, ivClose, ivDes, ivIconTips, ivLabel,
          ivRightLabel, ivStatus, rccContent, tvClockHour, tvClockHourDesc, tvClockMinute,
          tvClockMinuteDesc, tvClockSecond, tvClockSecondDesc, tvCradType, tvEndTips, tvNowPrice,
          tvNowPriceUnit, tvOriginalPrice, tvTips, tvTitle, viewBac1);
    }
    // Reached solely through a break, where id holds the failed ID; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
