/*
 * Wraps the main_weather_view layout, whose only bound view is a WeatherContentView. inflate
 * places the layout's views directly into the supplied parent and binds that parent, so getRoot
 * returns the caller's container rather than a new view.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.WeatherContentView;

public final class MainWeatherViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WeatherContentView weatherContent;

  private MainWeatherViewBinding(@NonNull View rootView,
      @NonNull WeatherContentView weatherContent) {
    this.rootView = rootView;
    this.weatherContent = weatherContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the binding root, so null is rejected before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.main_weather_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MainWeatherViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure reaches the shared error path with id left at
    // weather_content. The message then names that view.
    missingId: {
      id = R.id.weather_content;
      WeatherContentView weatherContent = ViewBindings.findChildViewById(rootView, R.id.weather_content);
      if (weatherContent == null) {
        break missingId;
      }

      return new MainWeatherViewBinding(rootView, weatherContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
