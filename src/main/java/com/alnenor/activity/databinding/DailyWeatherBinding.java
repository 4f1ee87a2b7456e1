/*
 * Binds the daily_weather layout, a LinearLayout root with an image view, text views and two
 * nested LinearLayout groups. inflate builds the tree from the resource, optionally attaches it,
 * and passes the root to bind. bind finds ten required child views by id in a fixed order and
 * throws a NullPointerException that names the first one not found. The root is cast to
 * LinearLayout only after all lookups and is stored twice, as rootView and as weekdaily, so both
 * fields refer to the same object.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class DailyWeatherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView daySkycon;

  @NonNull
  public final TextView haze;

  @NonNull
  public final LinearLayout hazeLayout;

  @NonNull
  public final TextView maxHaze;

  @NonNull
  public final TextView maxTemp;

  @NonNull
  public final TextView minHaze;

  @NonNull
  public final TextView minTemp;

  @NonNull
  public final LinearLayout tempLayout;

  @NonNull
  public final TextView wdayDay;

  @NonNull
  public final TextView wdayName;

  /**
   * The same object as the root returned by getRoot. It is not looked up by id.
   */
  @NonNull
  public final LinearLayout weekdaily;

  private DailyWeatherBinding(@NonNull LinearLayout rootView, @NonNull ImageView daySkycon,
      @NonNull TextView haze, @NonNull LinearLayout hazeLayout, @NonNull TextView maxHaze,
      @NonNull TextView maxTemp, @NonNull TextView minHaze, @NonNull TextView minTemp,
      @NonNull LinearLayout tempLayout, @NonNull TextView wdayDay, @NonNull TextView wdayName,
      @NonNull LinearLayout weekdaily) {
    this.rootView = rootView;
    this.daySkycon = daySkycon;
    this.haze = haze;
    this.hazeLayout = hazeLayout;
    this.maxHaze = maxHaze;
    this.maxTemp = maxTemp;
    this.minHaze = minHaze;
    this.minTemp = minTemp;
    this.tempLayout = tempLayout;
    this.wdayDay = wdayDay;
    this.wdayName = wdayName;
    this.weekdaily = weekdaily;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself, and a parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.daily_weather, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyWeatherBinding bind(@NonNull View rootView) {
    // Breaks out to the error path with the id of the first missing required view.
    int id;
    missingId: {
      // Lookups run from day_skycon to wday_name. When several ids are missing, id holds the first
      // one that failed, and only that one is reported.
      id = R.id.day_skycon;
      ImageView daySkycon = ViewBindings.findChildViewById(rootView, id);
      if (daySkycon == null) {
        break missingId;
      }

      id = R.id.haze;
      TextView haze = ViewBindings.findChildViewById(rootView, id);
      if (haze == null) {
        break missingId;
      }

      // Containers such as hazeLayout are required just like the text views, so removing one from
      // the layout makes bind throw.
      id = R.id.hazeLayout;
      LinearLayout hazeLayout = ViewBindings.findChildViewById(rootView, id);
      if (hazeLayout == null) {
        break missingId;
      }

      id = R.id.maxHaze;
      TextView maxHaze = ViewBindings.findChildViewById(rootView, id);
      if (maxHaze == null) {
        break missingId;
      }

      id = R.id.maxTemp;
      TextView maxTemp = ViewBindings.findChildViewById(rootView, id);
      if (maxTemp == null) {
        break missingId;
      }

      id = R.id.minHaze;
      TextView minHaze = ViewBindings.findChildViewById(rootView, id);
      if (minHaze == null) {
        break missingId;
      }

      id = R.id.minTemp;
      TextView minTemp = ViewBindings.findChildViewById(rootView, id);
      if (minTemp == null) {
        break missingId;
      }

      id = R.id.tempLayout;
      LinearLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.wday_day;
      TextView wdayDay = ViewBindings.findChildViewById(rootView, id);
      if (wdayDay == null) {
        break missingId;
      }

      id = R.id.wday_name;
      TextView wdayName = ViewBindings.findChildViewById(rootView, id);
      if (wdayName == null) {
        break missingId;
      }

      // Casting here, after every lookup, means a root that is not a LinearLayout but has all ids
      // present fails with ClassCastException, not with the missing-view error.
      LinearLayout weekdaily = (LinearLayout) rootView;

      return new DailyWeatherBinding((LinearLayout) rootView, daySkycon, haze, hazeLayout, maxHaze,
          maxTemp, minHaze, minTemp, tempLayout, wdayDay, wdayName, weekdaily);
    }
    // The message uses the full resource name of the failing id. For example, it ends in
    // id/maxTemp when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
