/*
 * Ties the monthly history rain layout resource to typed references for its root ConstraintLayout,
 * seventeen child views and one nested binding for an included error card. The inflate methods end
 * in bind, which looks up each ID in declared order and throws on the first one missing. The error
 * card is found as a plain view and then handed to LayoutCardErrorViewBinding.bind, so its own
 * lookups run partway through this sequence. Only when every lookup succeeds is the binding
 * constructed, with all references fixed from then on.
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
import com.alnenor.container.histroy.view.HisMonthLayRainCurveView;
import com.alnenor.container.home.view.HomeHorizontalFrameLayout;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.textview.DipProBoldFontTextView;

/**
 * Implements ViewBinding so that generic code reaches this layout's tree through getRoot.
 */
public final class LayoutHistoryRainMonthlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomYearTextView bottomYearTextView;

  /**
   * Holds a binding instead of a view, so callers reach the error card's children through this
   * object rather than looking them up themselves.
   */
  @NonNull
  public final LayoutCardErrorViewBinding dataError;

  @NonNull
  public final HomeHorizontalFrameLayout hisRainContent;

  @NonNull
  public final HisMonthLayRainCurveView hisRainCurveView;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final LinearLayout llDailyDes;

  @NonNull
  public final FrameLayout llPointer;

  @NonNull
  public final LinearLayout llRainLeft;

  @NonNull
  public final RCConstraintLayout rainDateLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHisRainTitleMonthly;

  @NonNull
  public final TextView tvRain;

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
  public final DipProBoldFontTextView tvRainValue;

  /**
   * The constructor is private and called only from bind after every lookup has succeeded, so none
   * of these fields is null on a built binding.
   */
  private LayoutHistoryRainMonthlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomYearTextView bottomYearTextView,
      @NonNull LayoutCardErrorViewBinding dataError,
      @NonNull HomeHorizontalFrameLayout hisRainContent,
      @NonNull HisMonthLayRainCurveView hisRainCurveView, @NonNull ImageView ivPointer,
      @NonNull LinearLayout llDailyDes, @NonNull FrameLayout llPointer,
      @NonNull LinearLayout llRainLeft, @NonNull RCConstraintLayout rainDateLayout,
      @NonNull TextView tvDate, @NonNull TextView tvHisRainTitleMonthly, @NonNull TextView tvRain,
      @NonNull TextView tvRainLeft1, @NonNull TextView tvRainLeft2, @NonNull TextView tvRainLeft3,
      @NonNull TextView tvRainLeft4, @NonNull TextView tvRainLeft5,
      @NonNull DipProBoldFontTextView tvRainValue) {
    this.rootView = rootView;
    this.bottomYearTextView = bottomYearTextView;
    this.dataError = dataError;
    this.hisRainContent = hisRainContent;
    this.hisRainCurveView = hisRainCurveView;
    this.ivPointer = ivPointer;
    this.llDailyDes = llDailyDes;
    this.llPointer = llPointer;
    this.llRainLeft = llRainLeft;
    this.rainDateLayout = rainDateLayout;
    this.tvDate = tvDate;
    this.tvHisRainTitleMonthly = tvHisRainTitleMonthly;
    this.tvRain = tvRain;
    this.tvRainLeft1 = tvRainLeft1;
    this.tvRainLeft2 = tvRainLeft2;
    this.tvRainLeft3 = tvRainLeft3;
    this.tvRainLeft4 = tvRainLeft4;
    this.tvRainLeft5 = tvRainLeft5;
    this.tvRainValue = tvRainValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into layout params, so the caller
   * supplies them when adding the view.
   */
  @NonNull
  public static LayoutHistoryRainMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView.
   */
  @NonNull
  public static LayoutHistoryRainMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false applies the root's layout params while still
    // returning the layout's own root. bind needs that root rather than the parent that inflate
    // would return when attaching.
    View root = inflater.inflate(R.layout.layout_history_rain_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree and does not inflate, for example when this layout is
   * included inside another one.
   */
  @NonNull
  public static LayoutHistoryRainMonthlyBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the view that was missing.
    int id;
    // A null from any lookup breaks out of this labeled block, skipping construction and falling
    // through to the exception.
    missingId: {
      id = R.id.bottomYearTextView;
      BottomYearTextView bottomYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomYearTextView == null) {
        break missingId;
      }

      id = R.id.dataError;
      // Fetched as a plain View because only the nested binding below needs its concrete type.
      View dataError = ViewBindings.findChildViewById(rootView, id);
      if (dataError == null) {
        break missingId;
      }
      // The nested bind runs before the remaining IDs are checked. If it throws for one of the
      // card's own views, that exception propagates instead of the missing-view error below.
      LayoutCardErrorViewBinding binddataError = LayoutCardErrorViewBinding.bind(dataError);

      id = R.id.hisRainContent;
      HomeHorizontalFrameLayout hisRainContent = ViewBindings.findChildViewById(rootView, id);
      if (hisRainContent == null) {
        break missingId;
      }

      id = R.id.hisRainCurveView;
      HisMonthLayRainCurveView hisRainCurveView = ViewBindings.findChildViewById(rootView, id);
      if (hisRainCurveView == null) {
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

      id = R.id.rainDateLayout;
      RCConstraintLayout rainDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rainDateLayout == null) {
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

      id = R.id.tvRain;
      TextView tvRain = ViewBindings.findChildViewById(rootView, id);
      if (tvRain == null) {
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

      id = R.id.tvRainValue;
      DipProBoldFontTextView tvRainValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRainValue == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new LayoutHistoryRainMonthlyBinding((ConstraintLayout) rootView, bottomYearTextView,
          binddataError, hisRainContent, hisRainCurveView, ivPointer, llDailyDes, llPointer,
          llRainLeft, rainDateLayout, tvDate, tvHisRainTitleMonthly, tvRain, tvRainLeft1,
          tvRainLeft2, tvRainLeft3, tvRainLeft4, tvRainLeft5, tvRainValue);
    }
    // Reports the first missing ID by its full resource name, of the form package:id/entry. Checks
    // stop there, so other missing IDs are not listed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
