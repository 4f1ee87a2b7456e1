/*
 * Binds the layout_new_year_activities_sku resource to fifteen typed child references plus its
 * ConstraintLayout root. inflate expands the resource, attaching it to a parent only on request,
 * and always finishes by calling bind. bind resolves each child by id in a fixed order, from
 * cl_open through v_line, and builds the holder only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id in that order that had no match. No listeners,
 * adapters or data are set here; callers fill the views after binding.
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
import com.alnenor.activity.R;

/**
 * Each instance belongs to one inflated root, and its final fields are fixed by the private
 * constructor, which only bind calls.
 */
public final class LayoutNewYearActivitiesSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOpen;

  @NonNull
  public final ConstraintLayout clSvipCard;

  @NonNull
  public final ConstraintLayout clSvipContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivSvipIcon;

  /**
   * This is held and looked up as a TextView, so the view with id iv_time_label must be a TextView
   * or its assignment in bind fails.
   */
  @NonNull
  public final TextView ivTimeLabel;

  /**
   * bind only finds this RecyclerView; it gets no adapter or layout manager here, so callers must
   * set both before it shows any items.
   */
  @NonNull
  public final RecyclerView rvEquity;

  @NonNull
  public final TextView tvCradType;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvNowPriceUnit;

  @NonNull
  public final TextView tvOpenCardLabel;

  @NonNull
  public final TextView tvOpenSvip;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is typed as a plain View, so any widget class with id v_line satisfies bind.
   */
  @NonNull
  public final View vLine;

  private LayoutNewYearActivitiesSkuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOpen, @NonNull ConstraintLayout clSvipCard,
      @NonNull ConstraintLayout clSvipContainer, @NonNull ImageView ivClose,
      @NonNull ImageView ivLabel, @NonNull ImageView ivSvipIcon, @NonNull TextView ivTimeLabel,
      @NonNull RecyclerView rvEquity, @NonNull TextView tvCradType, @NonNull TextView tvNowPrice,
      @NonNull TextView tvNowPriceUnit, @NonNull TextView tvOpenCardLabel,
      @NonNull TextView tvOpenSvip, @NonNull TextView tvOriginalPrice, @NonNull TextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clOpen = clOpen;
    this.clSvipCard = clSvipCard;
    this.clSvipContainer = clSvipContainer;
    this.ivClose = ivClose;
    this.ivLabel = ivLabel;
    this.ivSvipIcon = ivSvipIcon;
    this.ivTimeLabel = ivTimeLabel;
    this.rvEquity = rvEquity;
    this.tvCradType = tvCradType;
    this.tvNowPrice = tvNowPrice;
    this.tvNowPriceUnit = tvNowPriceUnit;
    this.tvOpenCardLabel = tvOpenCardLabel;
    this.tvOpenSvip = tvOpenSvip;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewYearActivitiesSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params come from no parent, and the caller supplies
    // them when it later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewYearActivitiesSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params for the root.
    // Attaching is done on the next line, and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_new_year_activities_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewYearActivitiesSkuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path: every null result breaks out with id left
    // at the id just tried.
    missingId: {
      id = R.id.cl_open;
      // The lookup is scoped to rootView, so the R.id.tv_title id used by other layouts does not
      // clash here. Only this root's descendants are searched.
      ConstraintLayout clOpen = ViewBindings.findChildViewById(rootView, id);
      if (clOpen == null) {
        break missingId;
      }

      id = R.id.cl_svip_card;
      ConstraintLayout clSvipCard = ViewBindings.findChildViewById(rootView, id);
      if (clSvipCard == null) {
        break missingId;
      }

      id = R.id.cl_svip_container;
      ConstraintLayout clSvipContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSvipContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_svip_icon;
      ImageView ivSvipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipIcon == null) {
        break missingId;
      }

      id = R.id.iv_time_label;
      TextView ivTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLabel == null) {
        break missingId;
      }

      id = R.id.rv_equity;
      RecyclerView rvEquity = ViewBindings.findChildViewById(rootView, id);
      if (rvEquity == null) {
        break missingId;
      }

      id = R.id.tv_crad_type;
      TextView tvCradType = ViewBindings.findChildViewById(rootView, id);
      if (tvCradType == null) {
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

      id = R.id.tv_open_card_label;
      TextView tvOpenCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCardLabel == null) {
        break missingId;
      }

      id = R.id.tv_open_svip;
      TextView tvOpenSvip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSvip == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      // Because checks run in this order, when both tv_title and v_line are missing only tv_title
      // is reported, since the break happens before v_line is tried.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view error.
      return new LayoutNewYearActivitiesSkuBinding((ConstraintLayout) rootView, clOpen,
          clSvipCard, clSvipContainer, ivClose, ivLabel, ivSvipIcon, ivTimeLabel, rvEquity,
          tvCradType, tvNowPrice, tvNowPriceUnit, tvOpenCardLabel, tvOpenSvip, tvOriginalPrice,
          tvTitle, vLine);
    }
    // Reached only by a break; getResourceName turns the stored integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
