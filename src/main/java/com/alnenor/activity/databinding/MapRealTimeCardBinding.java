/*
 * Holds typed references to the views of the map_real_time_card layout, whose root is a
 * FrameLayout. Either inflate method builds the layout and passes its root to bind. bind looks up
 * ten required child views in a fixed order and stops at the first one that is absent. Because the
 * constructor is private, every instance comes out of bind with all fields filled. A missing view
 * ends in a NullPointerException that names the view's resource, so no half-built object is
 * returned.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnenor.activity.R;
import com.alnenor.container.home.view.WeatherWarningRotationV2;
import com.alnenor.framework.view.ExposureView;
import com.alnenor.view.AQITextView;

public final class MapRealTimeCardBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts it to FrameLayout only after all ten
   * lookups, so a root of another type throws ClassCastException only when no child view is
   * missing.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public fields are final and set once. bind builds an instance only after every lookup has
   * found a view, so none of these fields is null on a returned binding.
   */
  @NonNull
  public final LottieAnimationView aqiLottie;

  @NonNull
  public final AQITextView aqiText;

  @NonNull
  public final ExposureView exposureView;

  @NonNull
  public final TextView feeltemperatureWindHumidity;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView realtimeSkyIcon;

  @NonNull
  public final TextView realtimeTemperature;

  @NonNull
  public final TextView realtimeWeather;

  @NonNull
  public final RelativeLayout rlContent1;

  @NonNull
  public final WeatherWarningRotationV2 weatherWarning;

  /**
   * Private, so bind is the only way to get an instance; it stores the references and runs no
   * checks of its own.
   */
  private MapRealTimeCardBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView aqiLottie, @NonNull AQITextView aqiText,
      @NonNull ExposureView exposureView, @NonNull TextView feeltemperatureWindHumidity,
      @NonNull LinearLayout llContent, @NonNull ImageView realtimeSkyIcon,
      @NonNull TextView realtimeTemperature, @NonNull TextView realtimeWeather,
      @NonNull RelativeLayout rlContent1, @NonNull WeatherWarningRotationV2 weatherWarning) {
    this.rootView = rootView;
    this.aqiLottie = aqiLottie;
    this.aqiText = aqiText;
    this.exposureView = exposureView;
    this.feeltemperatureWindHumidity = feeltemperatureWindHumidity;
    this.llContent = llContent;
    this.realtimeSkyIcon = realtimeSkyIcon;
    this.realtimeTemperature = realtimeTemperature;
    this.realtimeWeather = realtimeWeather;
    this.rlContent1 = rlContent1;
    this.weatherWarning = weatherWarning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapRealTimeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container; the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapRealTimeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false keeps
    // LayoutInflater returning the layout's own root rather than the parent, and bind relies on
    // that for its cast.
    View root = inflater.inflate(R.layout.map_real_time_card, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true, parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapRealTimeCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource ID in id before searching, so breaking out of this labeled
    // block leaves id naming the first absent view. Later views are not searched and only that one
    // is reported. For example, if aqiLottie is found but aqi_text is not, id holds R.id.aqi_text
    // when control reaches the throw.
    missingId: {
      id = com.alnenor.activity.R.id.aqiLottie;
      LottieAnimationView aqiLottie = ViewBindings.findChildViewById(rootView, id);
      if (aqiLottie == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.aqi_text;
      AQITextView aqiText = ViewBindings.findChildViewById(rootView, id);
      if (aqiText == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.exposureView;
      ExposureView exposureView = ViewBindings.findChildViewById(rootView, id);
      if (exposureView == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.feeltemperature_wind_humidity;
      TextView feeltemperatureWindHumidity = ViewBindings.findChildViewById(rootView, id);
      if (feeltemperatureWindHumidity == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.realtime_sky_icon;
      ImageView realtimeSkyIcon = ViewBindings.findChildViewById(rootView, id);
      if (realtimeSkyIcon == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.realtime_temperature;
      TextView realtimeTemperature = ViewBindings.findChildViewById(rootView, id);
      if (realtimeTemperature == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.realtime_weather;
      TextView realtimeWeather = ViewBindings.findChildViewById(rootView, id);
      if (realtimeWeather == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.rlContent1;
      RelativeLayout rlContent1 = ViewBindings.findChildViewById(rootView, id);
      if (rlContent1 == null) {
        break missingId;
      }

      id = com.alnenor.activity.R.id.weather_warning;
      WeatherWarningRotationV2 weatherWarning = ViewBindings.findChildViewById(rootView, id);
      if (weatherWarning == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, which makes every constructor argument
      // non-null.
      return new MapRealTimeCardBinding((FrameLayout) rootView, aqiLottie, aqiText, exposureView,
          feeltemperatureWindHumidity, llContent, realtimeSkyIcon, realtimeTemperature,
          realtimeWeather, rlContent1, weatherWarning);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the layout's ID name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
