/*
 * Binds the views of the week_weather_card_btest layout after inflating it directly into a
 * required parent, which then becomes the root that bind searches. Lookups cover a pointer view,
 * two ImageViews, a CWeekTemperatureView, the custom horizontal scroll view and a RecyclerView, in
 * that order. The first missing ID aborts with an exception, so a returned binding has all six
 * views non-null.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CHorizontalScrollView;
import com.alnenor.view.CWeekTemperatureView;

public final class WeekWeatherCardBtestBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dailyPointer;

  @NonNull
  public final ImageView lineType1Bt;

  @NonNull
  public final ImageView lineType2Bt;

  /**
   * Looked up fourth, after both ImageViews; a layout that lacks both this and weekly_hscroll
   * therefore reports week_temp_line.
   */
  @NonNull
  public final CWeekTemperatureView weekTempLine;

  @NonNull
  public final CHorizontalScrollView weeklyHscroll;

  @NonNull
  public final RecyclerView weeklyRecycler;

  private WeekWeatherCardBtestBinding(@NonNull View rootView, @NonNull View dailyPointer,
      @NonNull ImageView lineType1Bt, @NonNull ImageView lineType2Bt,
      @NonNull CWeekTemperatureView weekTempLine, @NonNull CHorizontalScrollView weeklyHscroll,
      @NonNull RecyclerView weeklyRecycler) {
    this.rootView = rootView;
    this.dailyPointer = dailyPointer;
    this.lineType1Bt = lineType1Bt;
    this.lineType2Bt = lineType2Bt;
    this.weekTempLine = weekTempLine;
    this.weeklyHscroll = weeklyHscroll;
    this.weeklyRecycler = weeklyRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekWeatherCardBtestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check on the parent, which is both the inflation target and the root passed to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent itself, so binding parent
    // directly gives the same root.
    inflater.inflate(R.layout.week_weather_card_btest, parent);
    return bind(parent);
  }

  @NonNull
  public static WeekWeatherCardBtestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, the error below names exactly the view
    // that was not found.
    missingId: {
      id = R.id.daily_pointer;
      View dailyPointer = ViewBindings.findChildViewById(rootView, id);
      if (dailyPointer == null) {
        break missingId;
      }

      id = R.id.line_type1_bt;
      ImageView lineType1Bt = ViewBindings.findChildViewById(rootView, id);
      if (lineType1Bt == null) {
        break missingId;
      }

      id = R.id.line_type2_bt;
      ImageView lineType2Bt = ViewBindings.findChildViewById(rootView, id);
      if (lineType2Bt == null) {
        break missingId;
      }

      id = R.id.week_temp_line;
      CWeekTemperatureView weekTempLine = ViewBindings.findChildViewById(rootView, id);
      if (weekTempLine == null) {
        break missingId;
      }

      id = R.id.weekly_hscroll;
      CHorizontalScrollView weeklyHscroll = ViewBindings.findChildViewById(rootView, id);
      if (weeklyHscroll == null) {
        break missingId;
      }

      id = R.id.weekly_recycler;
      RecyclerView weeklyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (weeklyRecycler == null) {
        break missingId;
      }

      return new WeekWeatherCardBtestBinding(rootView, dailyPointer, lineType1Bt, lineType2Bt,
          weekTempLine, weeklyHscroll, weeklyRecycler);
    }
    // For example, a layout with everything but weekly_recycler fails on the last check, and the
    // message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
