/*
 * Binds the views of the item_history_temperature_average layout to typed fields so callers skip
 * repeated lookups. The inflate overloads build the view tree from that layout and pass its root
 * to bind. bind looks up each child by resource id in a fixed order and, only when every one is
 * found, hands them all to the private constructor. The first id that finds no view stops the
 * lookup and raises an exception naming that id, so a binding object exists only with every field
 * set.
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
import com.alnenor.container.histroy.view.BottomYearTextViewV2;
import com.alnenor.container.histroy.view.HisMonthTempCurveView;
import com.alnenor.container.home.view.HomeHorizontalFrameLayout;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.textview.DipProBoldFontTextView;

public final class ItemHistoryTemperatureAverageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor from the views bind found, so none
   * is null on a constructed binding.
   */
  @NonNull
  public final BottomYearTextViewV2 bottomYearTextView;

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
  public final TextView tvSubDes;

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

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to build an instance; it stores the references it is
   * given without checks of its own.
   */
  private ItemHistoryTemperatureAverageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomYearTextViewV2 bottomYearTextView,
      @NonNull HomeHorizontalFrameLayout hisRainContent,
      @NonNull HisMonthTempCurveView hisTempCurveView, @NonNull ImageView ivPointer,
      @NonNull LinearLayout llDailyDes, @NonNull FrameLayout llPointer,
      @NonNull LinearLayout llRainLeft, @NonNull RCConstraintLayout tempDateLayout,
      @NonNull TextView tvDate, @NonNull TextView tvRainLeft1, @NonNull TextView tvRainLeft2,
      @NonNull TextView tvRainLeft3, @NonNull TextView tvRainLeft4, @NonNull TextView tvRainLeft5,
      @NonNull TextView tvSubDes, @NonNull TextView tvTempAverage,
      @NonNull DipProBoldFontTextView tvTempAverageValue, @NonNull TextView tvTempMax,
      @NonNull DipProBoldFontTextView tvTempMaxValue, @NonNull TextView tvTempMin,
      @NonNull DipProBoldFontTextView tvTempMinValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomYearTextView = bottomYearTextView;
    this.hisRainContent = hisRainContent;
    this.hisTempCurveView = hisTempCurveView;
    this.ivPointer = ivPointer;
    this.llDailyDes = llDailyDes;
    this.llPointer = llPointer;
    this.llRainLeft = llRainLeft;
    this.tempDateLayout = tempDateLayout;
    this.tvDate = tvDate;
    this.tvRainLeft1 = tvRainLeft1;
    this.tvRainLeft2 = tvRainLeft2;
    this.tvRainLeft3 = tvRainLeft3;
    this.tvRainLeft4 = tvRainLeft4;
    this.tvRainLeft5 = tvRainLeft5;
    this.tvSubDes = tvSubDes;
    this.tvTempAverage = tvTempAverage;
    this.tvTempAverageValue = tvTempAverageValue;
    this.tvTempMax = tvTempMax;
    this.tvTempMaxValue = tvTempMaxValue;
    this.tvTempMin = tvTempMin;
    this.tvTempMinValue = tvTempMinValue;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so a caller can add it to a container or
   * set it as screen content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container.
   */
  @NonNull
  public static ItemHistoryTemperatureAverageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTemperatureAverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than the parent, which
    // bind needs; attaching, when asked for, happens in the next step instead.
    View root = inflater.inflate(R.layout.item_history_temperature_average, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a ConstraintLayout, because the constructor call
   * casts it; any other type fails with a ClassCastException.
   */
  @NonNull
  public static ItemHistoryTemperatureAverageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed lookup it still holds the id of the view that was
    // missing.
    int id;
    // Each break leaves this labeled block and skips the return, reaching the exception below;
    // success can only leave the block through its return.
    missingId: {
      // Lookups run in this fixed order, so if, say, both tvDate and tvTitle are missing, the
      // error names tvDate because it is searched first.
      id = R.id.bottomYearTextView;
      BottomYearTextViewV2 bottomYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomYearTextView == null) {
        break missingId;
      }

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

      id = R.id.tvSubDes;
      TextView tvSubDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDes == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-one children were found; the cast assumes the layout's root
      // element is a ConstraintLayout.
      return new ItemHistoryTemperatureAverageBinding((ConstraintLayout) rootView,
          bottomYearTextView, hisRainContent, hisTempCurveView, ivPointer, llDailyDes, llPointer,
          llRainLeft, tempDateLayout, tvDate, tvRainLeft1, tvRainLeft2, tvRainLeft3, tvRainLeft4,
          tvRainLeft5, tvSubDes, tvTempAverage, tvTempAverageValue, tvTempMax, tvTempMaxValue,
          tvTempMin, tvTempMinValue, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised even though nothing was dereferenced, so callers that want
    // to handle a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
