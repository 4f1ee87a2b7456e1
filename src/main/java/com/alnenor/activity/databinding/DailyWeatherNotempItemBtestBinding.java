/*
 * Wraps a daily-weather row layout rooted in a LinearLayout that carries a dailyAqi view, day and
 * night sky descriptions with icons, and two weekday texts. Callers get an instance by inflating
 * the layout or by passing an already inflated root to bind. bind resolves the seven children in a
 * fixed order, treats the root itself as weekdaily, and builds an instance whose final fields are
 * set once. The first absent child stops binding with a NullPointerException naming its id.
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

public final class DailyWeatherNotempItemBtestBinding implements ViewBinding {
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

  private DailyWeatherNotempItemBtestBinding(@NonNull LinearLayout rootView,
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
  public static DailyWeatherNotempItemBtestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyWeatherNotempItemBtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call below, because the inflater is always told not
    // to attach. A true flag with a null parent fails on addView.
    View root = inflater.inflate(R.layout.daily_weather_notemp_item_btest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyWeatherNotempItemBtestBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for error reporting. With both night_skycon and wday_name absent, the search
    // stops at night_skycon, so that is the name in the message and wday_name is never checked.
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

      // The root is reused for weekdaily without a lookup, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout weekdaily = (LinearLayout) rootView;

      return new DailyWeatherNotempItemBtestBinding((LinearLayout) rootView, dailyAqi, daySkyDes,
          daySkycon, nightSkyDes, nightSkycon, wdayDay, wdayName, weekdaily);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
