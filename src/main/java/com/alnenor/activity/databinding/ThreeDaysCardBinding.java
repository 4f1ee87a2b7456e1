/*
 * Binds the views of the three_days_card layout, which is inflated directly into a parent the
 * caller supplies rather than under a root of its own. inflate adds the layout's views to parent
 * and then runs bind on parent, so that container becomes the binding's root. bind resolves 20
 * views by id, among them three sets of day, AQITextView and temperature views, the barriers, the
 * dividers and the CHorizontalScrollView. It throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.AQITextView;
import com.alnenor.view.CHorizontalScrollView;

public final class ThreeDaysCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Barrier is a ConstraintLayout helper; it is bound here like the others, so a layout without
   * this id fails bind.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final TextView day1;

  @NonNull
  public final AQITextView day1Aqi;

  @NonNull
  public final TextView day1Temperature;

  @NonNull
  public final TextView day2;

  @NonNull
  public final AQITextView day2Aqi;

  @NonNull
  public final TextView day2Temperature;

  @NonNull
  public final TextView day3;

  @NonNull
  public final AQITextView day3Aqi;

  @NonNull
  public final TextView day3Temperature;

  @NonNull
  public final TextView daysTip;

  @NonNull
  public final View dividing1;

  @NonNull
  public final View dividing2;

  @NonNull
  public final View position1;

  @NonNull
  public final View position2;

  @NonNull
  public final ImageView skyIcon1;

  @NonNull
  public final ImageView skyIcon2;

  @NonNull
  public final ImageView skyIcon3;

  @NonNull
  public final CHorizontalScrollView threeDaysScrollview;

  /**
   * Private so that instances come only from bind, after all 20 views have been found.
   */
  private ThreeDaysCardBinding(@NonNull View rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull TextView day1, @NonNull AQITextView day1Aqi,
      @NonNull TextView day1Temperature, @NonNull TextView day2, @NonNull AQITextView day2Aqi,
      @NonNull TextView day2Temperature, @NonNull TextView day3, @NonNull AQITextView day3Aqi,
      @NonNull TextView day3Temperature, @NonNull TextView daysTip, @NonNull View dividing1,
      @NonNull View dividing2, @NonNull View position1, @NonNull View position2,
      @NonNull ImageView skyIcon1, @NonNull ImageView skyIcon2, @NonNull ImageView skyIcon3,
      @NonNull CHorizontalScrollView threeDaysScrollview) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.day1 = day1;
    this.day1Aqi = day1Aqi;
    this.day1Temperature = day1Temperature;
    this.day2 = day2;
    this.day2Aqi = day2Aqi;
    this.day2Temperature = day2Temperature;
    this.day3 = day3;
    this.day3Aqi = day3Aqi;
    this.day3Temperature = day3Temperature;
    this.daysTip = daysTip;
    this.dividing1 = dividing1;
    this.dividing2 = dividing2;
    this.position1 = position1;
    this.position2 = position2;
    this.skyIcon1 = skyIcon1;
    this.skyIcon2 = skyIcon2;
    this.skyIcon3 = skyIcon3;
    this.threeDaysScrollview = threeDaysScrollview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload, because the layout's views have no root of their own and must be
   * attached to a parent.
   */
  @NonNull
  public static ThreeDaysCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a message
    // naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent when parent is non-null. Its return
    // value is not needed, because bind reaches the views through parent.
    inflater.inflate(R.layout.three_days_card, parent);
    // bind searches the whole subtree of parent, so parent becomes the binding's root and getRoot
    // returns it.
    return bind(parent);
  }

  @NonNull
  public static ThreeDaysCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: each null lookup breaks out with id holding the missing view, bypassing the
    // return. The order below decides which id is reported when several are absent; for example,
    // barrier1 comes before the scroll view.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.day1;
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day1_aqi;
      // The result is cast to AQITextView on assignment, so a view with this id but another class
      // throws ClassCastException instead of being reported as missing.
      AQITextView day1Aqi = ViewBindings.findChildViewById(rootView, id);
      if (day1Aqi == null) {
        break missingId;
      }

      id = R.id.day1_temperature;
      TextView day1Temperature = ViewBindings.findChildViewById(rootView, id);
      if (day1Temperature == null) {
        break missingId;
      }

      id = R.id.day2;
      TextView day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day2_aqi;
      AQITextView day2Aqi = ViewBindings.findChildViewById(rootView, id);
      if (day2Aqi == null) {
        break missingId;
      }

      id = R.id.day2_temperature;
      TextView day2Temperature = ViewBindings.findChildViewById(rootView, id);
      if (day2Temperature == null) {
        break missingId;
      }

      id = R.id.day3;
      TextView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day3_aqi;
      AQITextView day3Aqi = ViewBindings.findChildViewById(rootView, id);
      if (day3Aqi == null) {
        break missingId;
      }

      id = R.id.day3_temperature;
      TextView day3Temperature = ViewBindings.findChildViewById(rootView, id);
      if (day3Temperature == null) {
        break missingId;
      }

      id = R.id.days_tip;
      TextView daysTip = ViewBindings.findChildViewById(rootView, id);
      if (daysTip == null) {
        break missingId;
      }

      id = R.id.dividing1;
      View dividing1 = ViewBindings.findChildViewById(rootView, id);
      if (dividing1 == null) {
        break missingId;
      }

      id = R.id.dividing2;
      View dividing2 = ViewBindings.findChildViewById(rootView, id);
      if (dividing2 == null) {
        break missingId;
      }

      id = R.id.position1;
      View position1 = ViewBindings.findChildViewById(rootView, id);
      if (position1 == null) {
        break missingId;
      }

      id = R.id.position2;
      View position2 = ViewBindings.findChildViewById(rootView, id);
      if (position2 == null) {
        break missingId;
      }

      id = R.id.sky_icon1;
      ImageView skyIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (skyIcon1 == null) {
        break missingId;
      }

      id = R.id.sky_icon2;
      ImageView skyIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (skyIcon2 == null) {
        break missingId;
      }

      id = R.id.sky_icon3;
      ImageView skyIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (skyIcon3 == null) {
        break missingId;
      }

      id = R.id.three_days_scrollview;
      CHorizontalScrollView threeDaysScrollview = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysScrollview == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any view can serve as root as long as all 20 ids
      // resolve beneath it. For example, bind(parent) after inflate succeeds because the inflated
      // views now sit under parent.
      return new ThreeDaysCardBinding(rootView, barrier1, barrier2, day1, day1Aqi, day1Temperature,
          day2, day2Aqi, day2Temperature, day3, day3Aqi, day3Temperature, daysTip, dividing1,
          dividing2, position1, position2, skyIcon1, skyIcon2, skyIcon3, threeDaysScrollview);
    }
    // Reports the full resource name rather than the raw integer, for example one ending in
    // id/sky_icon2 when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
