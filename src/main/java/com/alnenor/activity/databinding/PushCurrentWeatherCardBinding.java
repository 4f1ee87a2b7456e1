/*
 * Wraps the push_current_weather_card layout in an object that holds a typed, non-null reference
 * to each view that bind looks up, so callers read fields instead of searching the tree. Callers
 * either use one of the two inflate methods, which build the view tree and hand its root to bind,
 * or call bind on a tree they already have. bind looks up each ID in a fixed order and builds the
 * object only when every lookup succeeds; otherwise it throws. Every field is final and set once
 * in the private constructor, so the binding reflects the tree as it was when bind ran.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.common.view.MarqueeTextView;
import com.alnenor.view.HourRainCurveView;

public final class PushCurrentWeatherCardBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot; bind casts it to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aqi;

  @NonNull
  public final TextView aqiName;

  @NonNull
  public final View bgAqi;

  @NonNull
  public final View bgHumidity;

  @NonNull
  public final View bgSomatosensoryTemperature;

  @NonNull
  public final View divider;

  @NonNull
  public final HourRainCurveView hourRainCurve;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final TextView humidityName;

  @NonNull
  public final ImageView iconAqi;

  @NonNull
  public final ImageView iconHumidity;

  @NonNull
  public final ImageView iconSomatosensoryTemp;

  @NonNull
  public final MarqueeTextView norainHint;

  /**
   * A ConstraintLayout Group: visibility set on it applies to every view whose ID it references,
   * so norainViews and rainViews let whole sets be switched as units.
   */
  @NonNull
  public final Group norainViews;

  @NonNull
  public final TextView rainHint;

  @NonNull
  public final Group rainViews;

  @NonNull
  public final ImageView skyIcon;

  @NonNull
  public final TextView somatosensoryTemp;

  @NonNull
  public final TextView somatosensoryTempName;

  /**
   * Calling inflate() on a ViewStub replaces the stub in its parent with the inflated layout, so
   * after that this field points at a detached stub; keep the view returned by inflate() instead.
   */
  @NonNull
  public final ViewStub stubDisable;

  @NonNull
  public final TextView temp;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView weather;

  private PushCurrentWeatherCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aqi,
      @NonNull TextView aqiName, @NonNull View bgAqi, @NonNull View bgHumidity,
      @NonNull View bgSomatosensoryTemperature, @NonNull View divider,
      @NonNull HourRainCurveView hourRainCurve, @NonNull TextView humidity,
      @NonNull TextView humidityName, @NonNull ImageView iconAqi, @NonNull ImageView iconHumidity,
      @NonNull ImageView iconSomatosensoryTemp, @NonNull MarqueeTextView norainHint,
      @NonNull Group norainViews, @NonNull TextView rainHint, @NonNull Group rainViews,
      @NonNull ImageView skyIcon, @NonNull TextView somatosensoryTemp,
      @NonNull TextView somatosensoryTempName, @NonNull ViewStub stubDisable,
      @NonNull TextView temp, @NonNull TextView tittle, @NonNull TextView weather) {
    this.rootView = rootView;
    this.aqi = aqi;
    this.aqiName = aqiName;
    this.bgAqi = bgAqi;
    this.bgHumidity = bgHumidity;
    this.bgSomatosensoryTemperature = bgSomatosensoryTemperature;
    this.divider = divider;
    this.hourRainCurve = hourRainCurve;
    this.humidity = humidity;
    this.humidityName = humidityName;
    this.iconAqi = iconAqi;
    this.iconHumidity = iconHumidity;
    this.iconSomatosensoryTemp = iconSomatosensoryTemp;
    this.norainHint = norainHint;
    this.norainViews = norainViews;
    this.rainHint = rainHint;
    this.rainViews = rainViews;
    this.skyIcon = skyIcon;
    this.somatosensoryTemp = somatosensoryTemp;
    this.somatosensoryTempName = somatosensoryTempName;
    this.stubDisable = stubDisable;
    this.temp = temp;
    this.tittle = tittle;
    this.weather = weather;
  }

  /**
   * Returns the same view that was passed to bind, already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static PushCurrentWeatherCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushCurrentWeatherCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; a non-null parent is still used by LayoutInflater to build matching layout params
    // for root.
    View root = inflater.inflate(R.layout.push_current_weather_card, parent, false);
    // Attaching is done here by hand; attachToParent true with a null parent makes addView throw
    // NullPointerException, so the two arguments must be passed together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, including one inflated elsewhere; the lookups search
   * the descendants of rootView, not rootView itself.
   */
  @NonNull
  public static PushCurrentWeatherCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id holding the first ID, in this order, that was not found; later IDs are not checked, so
    // only one missing view is reported per call.
    missingId: {
      id = R.id.aqi;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this ID but of another class throws ClassCastException instead of breaking out.
      TextView aqi = ViewBindings.findChildViewById(rootView, id);
      if (aqi == null) {
        break missingId;
      }

      id = R.id.aqi_name;
      TextView aqiName = ViewBindings.findChildViewById(rootView, id);
      if (aqiName == null) {
        break missingId;
      }

      id = R.id.bg_aqi;
      View bgAqi = ViewBindings.findChildViewById(rootView, id);
      if (bgAqi == null) {
        break missingId;
      }

      id = R.id.bg_humidity;
      View bgHumidity = ViewBindings.findChildViewById(rootView, id);
      if (bgHumidity == null) {
        break missingId;
      }

      id = R.id.bg_somatosensory_temperature;
      View bgSomatosensoryTemperature = ViewBindings.findChildViewById(rootView, id);
      if (bgSomatosensoryTemperature == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hour_rain_curve;
      HourRainCurveView hourRainCurve = ViewBindings.findChildViewById(rootView, id);
      if (hourRainCurve == null) {
        break missingId;
      }

      id = R.id.humidity;
      TextView humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.humidity_name;
      TextView humidityName = ViewBindings.findChildViewById(rootView, id);
      if (humidityName == null) {
        break missingId;
      }

      id = R.id.icon_aqi;
      ImageView iconAqi = ViewBindings.findChildViewById(rootView, id);
      if (iconAqi == null) {
        break missingId;
      }

      id = R.id.icon_humidity;
      ImageView iconHumidity = ViewBindings.findChildViewById(rootView, id);
      if (iconHumidity == null) {
        break missingId;
      }

      id = R.id.icon_somatosensory_temp;
      ImageView iconSomatosensoryTemp = ViewBindings.findChildViewById(rootView, id);
      if (iconSomatosensoryTemp == null) {
        break missingId;
      }

      id = R.id.norain_hint;
      MarqueeTextView norainHint = ViewBindings.findChildViewById(rootView, id);
      if (norainHint == null) {
        break missingId;
      }

      id = R.id.norain_views;
      Group norainViews = ViewBindings.findChildViewById(rootView, id);
      if (norainViews == null) {
        break missingId;
      }

      id = R.id.rain_hint;
      TextView rainHint = ViewBindings.findChildViewById(rootView, id);
      if (rainHint == null) {
        break missingId;
      }

      id = R.id.rain_views;
      Group rainViews = ViewBindings.findChildViewById(rootView, id);
      if (rainViews == null) {
        break missingId;
      }

      id = R.id.sky_icon;
      ImageView skyIcon = ViewBindings.findChildViewById(rootView, id);
      if (skyIcon == null) {
        break missingId;
      }

      id = R.id.somatosensory_temp;
      TextView somatosensoryTemp = ViewBindings.findChildViewById(rootView, id);
      if (somatosensoryTemp == null) {
        break missingId;
      }

      id = R.id.somatosensory_temp_name;
      TextView somatosensoryTempName = ViewBindings.findChildViewById(rootView, id);
      if (somatosensoryTempName == null) {
        break missingId;
      }

      id = R.id.stub_disable;
      ViewStub stubDisable = ViewBindings.findChildViewById(rootView, id);
      if (stubDisable == null) {
        break missingId;
      }

      id = R.id.temp;
      TextView temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new PushCurrentWeatherCardBinding((ConstraintLayout) rootView, aqi, aqiName, bgAqi,
          bgHumidity, bgSomatosensoryTemperature, divider, hourRainCurve, humidity, humidityName,
          iconAqi, iconHumidity, iconSomatosensoryTemp, norainHint, norainViews, rainHint,
          rainViews, skyIcon, somatosensoryTemp, somatosensoryTempName, stubDisable, temp, tittle,
          weather);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing weather
    // view is reported with a name ending in id/weather rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a missing view shows up here instead of as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
