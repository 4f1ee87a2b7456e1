/*
 * Connects the views of the weekly_weather_item layout to typed public fields, so callers reach
 * each child without doing their own ID lookups. Either inflate overload builds the view tree, may
 * add it to a parent, and then passes the root to bind. bind can also be called directly on a tree
 * inflated elsewhere. bind looks up all seventeen children by ID and builds an instance only when
 * every one is found, so no field is ever null. The field references are set once in the private
 * constructor and never change afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.WeekTemperatureView;
import com.alnenor.view.WeekTemperatureViewV2;

public final class WeeklyWeatherItemBinding implements ViewBinding {
  /**
   * Top view of the layout, expected to be a LinearLayout; it stays private and is reachable only
   * through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgTemp;

  @NonNull
  public final TextView dailyAqi;

  @NonNull
  public final TextView daySkyDes;

  @NonNull
  public final ImageView daySkycon;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivWindDirect;

  @NonNull
  public final TextView nightSkyDes;

  @NonNull
  public final ImageView nightSkycon;

  /**
   * Two temperature views of different classes, WeekTemperatureViewV2 here and WeekTemperatureView
   * below, are both required, so bind fails if the layout lacks either one.
   */
  @NonNull
  public final WeekTemperatureViewV2 tempSpace;

  @NonNull
  public final WeekTemperatureView tempV1;

  @NonNull
  public final TextView tvDayRainProbability;

  @NonNull
  public final TextView tvGust;

  @NonNull
  public final TextView tvNightRainProbability;

  @NonNull
  public final TextView tvTempDes;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView wdayDay;

  @NonNull
  public final TextView wdayName;

  /**
   * Private, so the only way in is through bind, which calls it after every lookup has returned a
   * non-null view.
   */
  private WeeklyWeatherItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgTemp,
      @NonNull TextView dailyAqi, @NonNull TextView daySkyDes, @NonNull ImageView daySkycon,
      @NonNull FrameLayout flContent, @NonNull ImageView ivWindDirect, @NonNull TextView nightSkyDes,
      @NonNull ImageView nightSkycon, @NonNull WeekTemperatureViewV2 tempSpace,
      @NonNull WeekTemperatureView tempV1, @NonNull TextView tvDayRainProbability,
      @NonNull TextView tvGust, @NonNull TextView tvNightRainProbability,
      @NonNull TextView tvTempDes, @NonNull TextView tvWind, @NonNull TextView wdayDay,
      @NonNull TextView wdayName) {
    this.rootView = rootView;
    this.bgTemp = bgTemp;
    this.dailyAqi = dailyAqi;
    this.daySkyDes = daySkyDes;
    this.daySkycon = daySkycon;
    this.flContent = flContent;
    this.ivWindDirect = ivWindDirect;
    this.nightSkyDes = nightSkyDes;
    this.nightSkycon = nightSkycon;
    this.tempSpace = tempSpace;
    this.tempV1 = tempV1;
    this.tvDayRainProbability = tvDayRainProbability;
    this.tvGust = tvGust;
    this.tvNightRainProbability = tvNightRainProbability;
    this.tvTempDes = tvTempDes;
    this.tvWind = tvWind;
    this.wdayDay = wdayDay;
    this.wdayName = wdayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyWeatherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, and the
    // returned root is not attached anywhere; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeeklyWeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout parameters that suit that
    // parent, while still returning the inflated root rather than the parent; attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.weekly_weather_item, parent, false);
    // When attachToParent is true but parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyWeatherItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the ID that failed. For
    // example, if bgTemp is found but daily_aqi is not, id holds R.id.daily_aqi and the fifteen
    // later lookups never run.
    missingId: {
      id = R.id.bgTemp;
      // The generic result is cast to the declared type on assignment, so a child that has this ID
      // but is a different kind of view throws ClassCastException here instead of breaking out.
      ImageView bgTemp = ViewBindings.findChildViewById(rootView, id);
      if (bgTemp == null) {
        break missingId;
      }

      id = R.id.daily_aqi;
      TextView dailyAqi = ViewBindings.findChildViewById(rootView, id);
      if (dailyAqi == null) {
        break missingId;
      }

      id = R.id.day_sky_des;
      TextView daySkyDes = ViewBindings.findChildViewById(rootView, id);
      if (daySkyDes == null) {
        break missingId;
      }

      id = R.id.day_skycon;
      ImageView daySkycon = ViewBindings.findChildViewById(rootView, id);
      if (daySkycon == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivWindDirect;
      ImageView ivWindDirect = ViewBindings.findChildViewById(rootView, id);
      if (ivWindDirect == null) {
        break missingId;
      }

      id = R.id.night_sky_des;
      TextView nightSkyDes = ViewBindings.findChildViewById(rootView, id);
      if (nightSkyDes == null) {
        break missingId;
      }

      id = R.id.night_skycon;
      ImageView nightSkycon = ViewBindings.findChildViewById(rootView, id);
      if (nightSkycon == null) {
        break missingId;
      }

      id = R.id.temp_space;
      WeekTemperatureViewV2 tempSpace = ViewBindings.findChildViewById(rootView, id);
      if (tempSpace == null) {
        break missingId;
      }

      id = R.id.tempV1;
      WeekTemperatureView tempV1 = ViewBindings.findChildViewById(rootView, id);
      if (tempV1 == null) {
        break missingId;
      }

      id = R.id.tv_day_rain_probability;
      TextView tvDayRainProbability = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRainProbability == null) {
        break missingId;
      }

      id = R.id.tvGust;
      TextView tvGust = ViewBindings.findChildViewById(rootView, id);
      if (tvGust == null) {
        break missingId;
      }

      id = R.id.tv_night_rain_probability;
      TextView tvNightRainProbability = ViewBindings.findChildViewById(rootView, id);
      if (tvNightRainProbability == null) {
        break missingId;
      }

      id = R.id.tvTempDes;
      TextView tvTempDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTempDes == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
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

      // The root is cast only after all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this point.
      return new WeeklyWeatherItemBinding((LinearLayout) rootView, bgTemp, dailyAqi, daySkyDes,
          daySkycon, flContent, ivWindDirect, nightSkyDes, nightSkycon, tempSpace, tempV1,
          tvDayRainProbability, tvGust, tvNightRainProbability, tvTempDes, tvWind, wdayDay,
          wdayName);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so the
    // trace above yields a name ending in id/daily_aqi.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
