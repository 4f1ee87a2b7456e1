/*
 * Holds references to the views of a daily-weather row that shows both a day and a night sky
 * entry, under a LinearLayout root. The inflate overloads build the view tree and then delegate to
 * bind, which resolves seven children by id in a fixed order. bind wraps them, together with the
 * root, in an instance whose fields never change. A missing child stops binding and raises a
 * NullPointerException that carries the missing resource's name.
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

public final class DailyWeatherItemBtestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AQITextView dailyAqi;

  @NonNull
  public final TextView daySkyDes;

  @NonNull
  public final ImageView daySkycon;

  @NonNull
  public final TextView nightSkyDes;

  @NonNull
  public final ImageView nightSkycon;

  @NonNull
  public final TextView wdayDay;

  @NonNull
  public final TextView wdayName;

  @NonNull
  public final LinearLayout weekdaily;

  private DailyWeatherItemBtestBinding(@NonNull LinearLayout rootView,
      @NonNull AQITextView dailyAqi, @NonNull TextView daySkyDes, @NonNull ImageView daySkycon,
      @NonNull TextView nightSkyDes, @NonNull ImageView nightSkycon, @NonNull TextView wdayDay,
      @NonNull TextView wdayName, @NonNull LinearLayout weekdaily) {
    this.rootView = rootView;
    this.dailyAqi = dailyAqi;
    this.daySkyDes = daySkyDes;
    this.daySkycon = daySkycon;
    this.nightSkyDes = nightSkyDes;
    this.nightSkycon = nightSkycon;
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
  public static DailyWeatherItemBtestBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorter form passes no parent and attaches nothing, so layout parameters written on the
    // root in the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyWeatherItemBtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the root is added afterwards with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.daily_weather_item_btest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyWeatherItemBtestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run through the day views, then the night views, then the weekday texts. The first
    // null breaks out with id still set to that lookup, so only one missing view is reported even
    // when several are absent.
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

      // The same root object fills both rootView and weekdaily, so a root that is not a
      // LinearLayout fails here with ClassCastException rather than with the missing-view message.
      LinearLayout weekdaily = (LinearLayout) rootView;

      return new DailyWeatherItemBtestBinding((LinearLayout) rootView, dailyAqi, daySkyDes,
          daySkycon, nightSkyDes, nightSkycon, wdayDay, wdayName, weekdaily);
    }
    // The numeric id is turned into its resource name so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
