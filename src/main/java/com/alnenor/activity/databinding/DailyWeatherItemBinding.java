/*
 * Wraps an inflated daily-weather row layout whose root is a LinearLayout and exposes its child
 * views as final fields, so callers do not look them up again. Both inflate overloads build the
 * view tree and then call bind, which finds each required child by id. bind either builds the
 * instance or throws, naming the first child that is absent, and the private constructor sets the
 * fields once.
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
import com.alnenor.activity.R;
import com.alnenor.view.AQITextView;

public final class DailyWeatherItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AQITextView dailyAqi;

  @NonNull
  public final TextView daySkyDes;

  @NonNull
  public final ImageView daySkycon;

  @NonNull
  public final TextView wdayDay;

  @NonNull
  public final TextView wdayName;

  @NonNull
  public final LinearLayout weekdaily;

  private DailyWeatherItemBinding(@NonNull LinearLayout rootView, @NonNull AQITextView dailyAqi,
      @NonNull TextView daySkyDes, @NonNull ImageView daySkycon, @NonNull TextView wdayDay,
      @NonNull TextView wdayName, @NonNull LinearLayout weekdaily) {
    this.rootView = rootView;
    this.dailyAqi = dailyAqi;
    this.daySkyDes = daySkyDes;
    this.daySkycon = daySkycon;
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
  public static DailyWeatherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyWeatherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it. Attaching is
    // left to the next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.daily_weather_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyWeatherItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the one that was
    // not found. For example, if day_skycon is absent, the search stops there and wday_day and
    // wday_name are never checked.
    missingId: {
      id = R.id.daily_aqi;
      AQITextView dailyAqi = ViewBindings.findChildViewById(rootView, id);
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

      // weekdaily is not looked up: it is the root itself, and the cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout weekdaily = (LinearLayout) rootView;

      return new DailyWeatherItemBinding((LinearLayout) rootView, dailyAqi, daySkyDes, daySkycon,
          wdayDay, wdayName, weekdaily);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
