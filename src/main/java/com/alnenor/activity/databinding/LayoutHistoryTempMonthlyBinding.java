/*
 * Binds the monthly temperature history layout by resolving each required child view by ID and
 * holding it in a final public field for callers to fill. Both inflate methods end in bind, and
 * that is the only place views are looked up. If a child is missing, binding stops with an
 * exception that names its resource. The error area is held as a nested binding over an included
 * layout rather than as a raw view, so its own children are reached through that binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.histroy.view.BottomYearTextView;
import com.alnenor.container.histroy.view.HisMonthTempCurveView;
import com.alnenor.container.home.view.HomeHorizontalFrameLayout;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.textview.DipProBoldFontTextView;

/**
 * Instances come only from bind, through the private constructor, so every field is non-null on
 * any binding a caller holds.
 */
public final class LayoutHistoryTempMonthlyBinding implements ViewBinding {
  /**
   * Same view that was passed to bind, cast to ConstraintLayout; getRoot hands back this object
   * itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomYearTextView bottomYearTextView;

  /**
   * Holds a binding over the included error card, not the card view, so code reaches the card's
   * children as dataError's fields.
   */
  @NonNull
  public final LayoutCardErrorViewBinding dataError;

  @NonNull
  public final HomeHorizontalFrameLayout hisRainContent;

  @NonNull
  public final HisMonthTempCurveView hisTempCurveView;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final LinearLayout llDailyDes;

  @NonNull
  public final FrameLayout llPointer;

  @NonNull
  public final LinearLayout llRainLeft;

  @NonNull
  public final RCConstraintLayout tempDateLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHisRainTitleMonthly;

  /**
   * tvRainLeft1 to tvRainLeft5 are separate fields, each found by its own ID, so code that fills
   * them as a row must name each one.
   */
  @NonNull
  public final TextView tvRainLeft1;

  @NonNull
  public final TextView tvRainLeft2;

  @NonNull
  public final TextView tvRainLeft3;

  @NonNull
  public final TextView tvRainLeft4;

  @NonNull
  public final TextView tvRainLeft5;

  @NonNull
  public final TextView tvTempAverage;

  @NonNull
  public final DipProBoldFontTextView tvTempAverageValue;

  @NonNull
  public final TextView tvTempMax;

  @NonNull
  public final DipProBoldFontTextView tvTempMaxValue;

  @NonNull
  public final TextView tvTempMin;

  @NonNull
  public final DipProBoldFontTextView tvTempMinValue;

  /**
   * Called only from bind after every lookup has succeeded; the argument order must match the call
   * in bind, since most parameters share a type and a swap would still compile.
   */
  private LayoutHistoryTempMonthlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomYearTextView bottomYearTextView, @NonNull LayoutCardErrorViewBinding dataError,
      @NonNull HomeHorizontalFrameLayout hisRainContent,
      @NonNull HisMonthTempCurveView hisTempCurveView, @NonNull ImageView ivPointer,
      @NonNull LinearLayout llDailyDes, @NonNull FrameLayout llPointer,
      @NonNull LinearLayout llRainLeft, @NonNull RCConstraintLayout tempDateLayout,
      @NonNull TextView tvDate, @NonNull TextView tvHisRainTitleMonthly,
      @NonNull TextView tvRainLeft1, @NonNull TextView tvRainLeft2, @NonNull TextView tvRainLeft3,
      @NonNull TextView tvRainLeft4, @NonNull TextView tvRainLeft5, @NonNull TextView tvTempAverage,
      @NonNull DipProBoldFontTextView tvTempAverageValue, @NonNull TextView tvTempMax,
      @NonNull DipProBoldFontTextView tvTempMaxValue, @NonNull TextView tvTempMin,
      @NonNull DipProBoldFontTextView tvTempMinValue) {
    this.rootView = rootView;
    this.bottomYearTextView = bottomYearTextView;
    this.dataError = dataError;
    this.hisRainContent = hisRainContent;
    this.hisTempCurveView = hisTempCurveView;
    this.ivPointer = ivPointer;
    this.llDailyDes = llDailyDes;
    this.llPointer = llPointer;
    this.llRainLeft = llRainLeft;
    this.tempDateLayout = tempDateLayout;
    this.tvDate = tvDate;
    this.tvHisRainTitleMonthly = tvHisRainTitleMonthly;
    this.tvRainLeft1 = tvRainLeft1;
    this.tvRainLeft2 = tvRainLeft2;
    this.tvRainLeft3 = tvRainLeft3;
    this.tvRainLeft4 = tvRainLeft4;
    this.tvRainLeft5 = tvRainLeft5;
    this.tvTempAverage = tvTempAverage;
    this.tvTempAverageValue = tvTempAverageValue;
    this.tvTempMax = tvTempMax;
    this.tvTempMaxValue = tvTempMaxValue;
    this.tvTempMin = tvTempMin;
    this.tvTempMinValue = tvTempMinValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryTempMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's LayoutParams from, so the
    // layout's own layout_ attributes on its root are not applied until the caller adds the view
    // with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryTempMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent is passed only so the root's LayoutParams are
    // built for that parent type, and the add happens below, so the view is added exactly once.
    View root = inflater.inflate(R.layout.layout_history_temp_monthly, parent, false);
    // parent must be non-null when attachToParent is true; inflate(inflater) passes null with
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a child is missing and bind throws, the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryTempMonthlyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID that failed.
    // Lookups run in this fixed order and stop at the first miss, so only one view is ever
    // reported: if both tvDate and tvTempMin are absent, the message names tvDate.
    missingId: {
      id = R.id.bottomYearTextView;
      // findChildViewById returns null for an absent view rather than throwing; each null check
      // turns that into a break.
      BottomYearTextView bottomYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomYearTextView == null) {
        break missingId;
      }

      id = R.id.dataError;
      View dataError = ViewBindings.findChildViewById(rootView, id);
      if (dataError == null) {
        break missingId;
      }
      // The included view is passed to the nested binding's bind, so the field set later is that
      // binding rather than the raw View found above.
      LayoutCardErrorViewBinding binding_dataError = LayoutCardErrorViewBinding.bind(dataError);

      id = R.id.hisRainContent;
      HomeHorizontalFrameLayout hisRainContent = ViewBindings.findChildViewById(rootView, id);
      if (hisRainContent == null) {
        break missingId;
      }

      id = R.id.hisTempCurveView;
      HisMonthTempCurveView hisTempCurveView = ViewBindings.findChildViewById(rootView, id);
      if (hisTempCurveView == null) {
        break missingId;
      }

      id = R.id.ivPointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.llDailyDes;
      LinearLayout llDailyDes = ViewBindings.findChildViewById(rootView, id);
      if (llDailyDes == null) {
        break missingId;
      }

      id = R.id.llPointer;
      FrameLayout llPointer = ViewBindings.findChildViewById(rootView, id);
      if (llPointer == null) {
        break missingId;
      }

      id = R.id.llRainLeft;
      LinearLayout llRainLeft = ViewBindings.findChildViewById(rootView, id);
      if (llRainLeft == null) {
        break missingId;
      }

      id = R.id.tempDateLayout;
      RCConstraintLayout tempDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempDateLayout == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHisRainTitleMonthly;
      TextView tvHisRainTitleMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvHisRainTitleMonthly == null) {
        break missingId;
      }

      id = R.id.tvRainLeft1;
      TextView tvRainLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRainLeft1 == null) {
        break missingId;
      }

      id = R.id.tvRainLeft2;
      TextView tvRainLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRainLeft2 == null) {
        break missingId;
      }

      id = R.id.tvRainLeft3;
      TextView tvRainLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRainLeft3 == null) {
        break missingId;
      }

      id = R.id.tvRainLeft4;
      TextView tvRainLeft4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRainLeft4 == null) {
        break missingId;
      }

      id = R.id.tvRainLeft5;
      TextView tvRainLeft5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRainLeft5 == null) {
        break missingId;
      }

      id = R.id.tvTempAverage;
      TextView tvTempAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAverage == null) {
        break missingId;
      }

      id = R.id.tvTempAverageValue;
      DipProBoldFontTextView tvTempAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempAverageValue == null) {
        break missingId;
      }

      id = R.id.tvTempMax;
      TextView tvTempMax = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMax == null) {
        break missingId;
      }

      id = R.id.tvTempMaxValue;
      DipProBoldFontTextView tvTempMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMaxValue == null) {
        break missingId;
      }

      id = R.id.tvTempMin;
      TextView tvTempMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMin == null) {
        break missingId;
      }

      id = R.id.tvTempMinValue;
      DipProBoldFontTextView tvTempMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempMinValue == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new LayoutHistoryTempMonthlyBinding((ConstraintLayout) rootView, bottomYearTextView,
          binding_dataError, hisRainContent, hisTempCurveView, ivPointer, llDailyDes, llPointer,
          llRainLeft, tempDateLayout, tvDate, tvHisRainTitleMonthly, tvRainLeft1, tvRainLeft2,
          tvRainLeft3, tvRainLeft4, tvRainLeft5, tvTempAverage, tvTempAverageValue, tvTempMax,
          tvTempMaxValue, tvTempMin, tvTempMinValue);
    }
    // Reached only through a break. getResourceName turns the int ID into its full resource name
    // for the message and throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding is all or nothing: callers get either a fully filled binding or this exception,
    // never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
