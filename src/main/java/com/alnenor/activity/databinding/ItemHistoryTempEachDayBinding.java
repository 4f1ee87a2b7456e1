/*
 * Holds typed references to the views of the item_history_temp_each_day layout so callers can
 * reach them without repeated lookups. An instance comes from inflate, which inflates the layout
 * and optionally attaches it, or straight from bind when the layout is already inflated; both
 * paths end in bind. bind looks up each required child by id and throws if any is absent, so a
 * returned binding never holds a null field. The private constructor only stores what bind found,
 * and getRoot hands back the top ConstraintLayout. One included layout is wrapped in its own
 * binding instead of being exposed as a plain view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.container.histroy.view.DrawTextView;
import com.alnenor.container.histroy.view.MonthDailyCurveView;
import com.alnenor.framework.view.RCConstraintLayout;
import com.alnenor.view.textview.DipProBoldFontTextView;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the single
 * view tree that bind was given.
 */
public final class ItemHistoryTempEachDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMonthEachDay;

  @NonNull
  public final ConstraintLayout clMonthlyLayout;

  @NonNull
  public final RecyclerView dailyRecyclerView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final LinearLayout llDailyDes;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final FrameLayout llPointer;

  @NonNull
  public final MonthDailyCurveView monthDailyCurveView;

  /**
   * This is a binding for the included error layout, not a View. Its own child views are reached
   * through its fields, and its root is the view found under the monthError id.
   */
  @NonNull
  public final LayoutMonthlyErrorViewBinding monthError;

  @NonNull
  public final RCConstraintLayout monthInfoIndicator;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final RCConstraintLayout selectLayout;

  @NonNull
  public final TextView selectMonth;

  @NonNull
  public final DrawTextView tvBottomIndicator;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMonthTemp;

  @NonNull
  public final TextView tvTempAverage;

  @NonNull
  public final DipProBoldFontTextView tvTempAverageValue;

  @NonNull
  public final TextView tvTempLv1;

  @NonNull
  public final TextView tvTempLv2;

  @NonNull
  public final TextView tvTempLv3;

  @NonNull
  public final TextView tvTempLv4;

  @NonNull
  public final TextView tvTempLv5;

  @NonNull
  public final TextView tvTempMax;

  @NonNull
  public final DipProBoldFontTextView tvTempMaxValue;

  @NonNull
  public final TextView tvTempMin;

  @NonNull
  public final DipProBoldFontTextView tvTempMinValue;

  @NonNull
  public final View viewDivider;

  /**
   * The constructor is private, so the only route to an instance is bind, either directly or
   * through inflate, and every argument has already been checked non-null there.
   */
  private ItemHistoryTempEachDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMonthEachDay, @NonNull ConstraintLayout clMonthlyLayout,
      @NonNull RecyclerView dailyRecyclerView, @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivPointer, @NonNull LinearLayout llDailyDes,
      @NonNull LinearLayout llGuide, @NonNull FrameLayout llPointer,
      @NonNull MonthDailyCurveView monthDailyCurveView, @NonNull LayoutMonthlyErrorViewBinding monthError,
      @NonNull RCConstraintLayout monthInfoIndicator, @NonNull HorizontalScrollView scrollView,
      @NonNull RCConstraintLayout selectLayout, @NonNull TextView selectMonth,
      @NonNull DrawTextView tvBottomIndicator, @NonNull TextView tvDate,
      @NonNull TextView tvMonthTemp, @NonNull TextView tvTempAverage,
      @NonNull DipProBoldFontTextView tvTempAverageValue, @NonNull TextView tvTempLv1,
      @NonNull TextView tvTempLv2, @NonNull TextView tvTempLv3, @NonNull TextView tvTempLv4,
      @NonNull TextView tvTempLv5, @NonNull TextView tvTempMax,
      @NonNull DipProBoldFontTextView tvTempMaxValue, @NonNull TextView tvTempMin,
      @NonNull DipProBoldFontTextView tvTempMinValue, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clMonthEachDay = clMonthEachDay;
    this.clMonthlyLayout = clMonthlyLayout;
    this.dailyRecyclerView = dailyRecyclerView;
    this.ivArrowDown = ivArrowDown;
    this.ivPointer = ivPointer;
    this.llDailyDes = llDailyDes;
    this.llGuide = llGuide;
    this.llPointer = llPointer;
    this.monthDailyCurveView = monthDailyCurveView;
    this.monthError = monthError;
    this.monthInfoIndicator = monthInfoIndicator;
    this.scrollView = scrollView;
    this.selectLayout = selectLayout;
    this.selectMonth = selectMonth;
    this.tvBottomIndicator = tvBottomIndicator;
    this.tvDate = tvDate;
    this.tvMonthTemp = tvMonthTemp;
    this.tvTempAverage = tvTempAverage;
    this.tvTempAverageValue = tvTempAverageValue;
    this.tvTempLv1 = tvTempLv1;
    this.tvTempLv2 = tvTempLv2;
    this.tvTempLv3 = tvTempLv3;
    this.tvTempLv4 = tvTempLv4;
    this.tvTempLv5 = tvTempLv5;
    this.tvTempMax = tvTempMax;
    this.tvTempMaxValue = tvTempMaxValue;
    this.tvTempMin = tvTempMin;
    this.tvTempMinValue = tvTempMinValue;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryTempEachDayBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so the inflated root gets no layout params from a container until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryTempEachDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params suited to
    // that parent while the view stays detached. Attaching is then done by hand below, only when
    // requested.
    View root = inflater.inflate(R.layout.item_history_temp_each_day, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a required view is missing the exception is
    // thrown with the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemHistoryTempEachDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the fixed order below and each one overwrites id before searching. If tvDate
    // and tvTempMax were both absent, the block would break at tvDate and the message would name
    // tvDate, never tvTempMax. Falling off the end is impossible, because the last statement
    // inside returns.
    missingId: {
      // The root itself serves as clMonthEachDay, so it is taken by cast rather than looked up.
      // The cast throws ClassCastException if bind receives a root that is not a ConstraintLayout.
      ConstraintLayout clMonthEachDay = (ConstraintLayout) rootView;

      id = R.id.clMonthlyLayout;
      // findChildViewById searches the root's descendants rather than the root itself, which is
      // why the root view is obtained by cast above instead of through this call.
      ConstraintLayout clMonthlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMonthlyLayout == null) {
        break missingId;
      }

      id = R.id.dailyRecyclerView;
      RecyclerView dailyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dailyRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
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

      id = R.id.llGuide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.llPointer;
      FrameLayout llPointer = ViewBindings.findChildViewById(rootView, id);
      if (llPointer == null) {
        break missingId;
      }

      id = R.id.monthDailyCurveView;
      MonthDailyCurveView monthDailyCurveView = ViewBindings.findChildViewById(rootView, id);
      if (monthDailyCurveView == null) {
        break missingId;
      }

      id = R.id.monthError;
      // The included layout's root is fetched as a plain View, because its concrete type belongs
      // to the included layout and is only known to the nested binding.
      View monthError = ViewBindings.findChildViewById(rootView, id);
      if (monthError == null) {
        break missingId;
      }
      // Binding the included layout can throw on its own if that layout lacks one of its required
      // views. That happens before any of the later views here are checked.
      LayoutMonthlyErrorViewBinding binding_monthError = LayoutMonthlyErrorViewBinding.bind(monthError);

      id = R.id.monthInfoIndicator;
      RCConstraintLayout monthInfoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (monthInfoIndicator == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      RCConstraintLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.selectMonth;
      TextView selectMonth = ViewBindings.findChildViewById(rootView, id);
      if (selectMonth == null) {
        break missingId;
      }

      id = R.id.tvBottomIndicator;
      DrawTextView tvBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomIndicator == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMonthTemp;
      TextView tvMonthTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTemp == null) {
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

      id = R.id.tvTempLv1;
      TextView tvTempLv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLv1 == null) {
        break missingId;
      }

      id = R.id.tvTempLv2;
      TextView tvTempLv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLv2 == null) {
        break missingId;
      }

      id = R.id.tvTempLv3;
      TextView tvTempLv3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLv3 == null) {
        break missingId;
      }

      id = R.id.tvTempLv4;
      TextView tvTempLv4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLv4 == null) {
        break missingId;
      }

      id = R.id.tvTempLv5;
      TextView tvTempLv5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLv5 == null) {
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

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // This is reached only when every lookup has succeeded. rootView is passed twice, once as
      // the private root and once as clMonthEachDay.
      return new ItemHistoryTempEachDayBinding((ConstraintLayout) rootView, clMonthEachDay,
          clMonthlyLayout, dailyRecyclerView, ivArrowDown, ivPointer, llDailyDes, llGuide,
          llPointer, monthDailyCurveView, binding_monthError, monthInfoIndicator, scrollView,
          selectLayout, selectMonth, tvBottomIndicator, tvDate, tvMonthTemp, tvTempAverage,
          tvTempAverageValue, tvTempLv1, tvTempLv2, tvTempLv3, tvTempLv4, tvTempLv5, tvTempMax,
          tvTempMaxValue, tvTempMin, tvTempMinValue, viewDivider);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message identifies the view rather than showing a raw number. The local name missingId does
    // not clash with the block label, because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends here as a NullPointerException. No partly filled binding is ever
    // returned, so callers either get all references or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
