/*
 * Binds the views of the week_weather_card2_btest layout, which inflate puts straight into a
 * required parent that then serves as the root. bind searches that parent's subtree for a pointer
 * view, two ImageViews, the custom horizontal scroll view and a RecyclerView. It throws at the
 * first ID it cannot find, so a returned binding holds five non-null views.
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

public final class WeekWeatherCard2BtestBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was given to inflate, or whatever view
   * was given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View dailyPointer;

  @NonNull
  public final ImageView lineType1Bt;

  @NonNull
  public final ImageView lineType2Bt;

  @NonNull
  public final CHorizontalScrollView weeklyHscroll;

  @NonNull
  public final RecyclerView weeklyRecycler;

  private WeekWeatherCard2BtestBinding(@NonNull View rootView, @NonNull View dailyPointer,
      @NonNull ImageView lineType1Bt, @NonNull ImageView lineType2Bt,
      @NonNull CHorizontalScrollView weeklyHscroll, @NonNull RecyclerView weeklyRecycler) {
    this.rootView = rootView;
    this.dailyPointer = dailyPointer;
    this.lineType1Bt = lineType1Bt;
    this.lineType2Bt = lineType2Bt;
    this.weeklyHscroll = weeklyHscroll;
    this.weeklyRecycler = weeklyRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekWeatherCard2BtestBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check backs the annotation, because the parent is both the inflation target and
    // the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so its return value is not
    // kept and the lookups run against parent.
    inflater.inflate(R.layout.week_weather_card2_btest, parent);
    return bind(parent);
  }

  @NonNull
  public static WeekWeatherCard2BtestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in field order. For example, a missing line_type2_bt breaks out with id at
      // R.id.line_type2_bt, and the message ends with that resource name.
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

      return new WeekWeatherCard2BtestBinding(rootView, dailyPointer, lineType1Bt, lineType2Bt,
          weeklyHscroll, weeklyRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
