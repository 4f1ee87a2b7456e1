/*
 * Gives typed access to the views of a daily-weather row layout rooted in a LinearLayout. The
 * layout holds a dailyAqi view, a day sky description and icon, and two weekday texts. Both
 * inflate overloads create the tree and pass its root to bind. bind checks five children in order
 * and reuses the root as weekdaily, then either returns an instance whose fields stay fixed or
 * throws NullPointerException with the name of the first missing id.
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

public final class DailyWeatherNotempItemBinding implements ViewBinding {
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

  private DailyWeatherNotempItemBinding(@NonNull LinearLayout rootView,
      @NonNull AQITextView dailyAqi, @NonNull TextView daySkyDes, @NonNull ImageView daySkycon,
      @NonNull TextView wdayDay, @NonNull TextView wdayName, @NonNull LinearLayout weekdaily) {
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
  public static DailyWeatherNotempItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyWeatherNotempItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true. Attaching happens
    // afterwards through addView, so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.daily_weather__notemp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyWeatherNotempItemBinding bind(@NonNull View rootView) {
    int id;
    // Every check has the same shape: set id, then search. The block is left early only on a null,
    // so reaching the return means all five children were found.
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

      LinearLayout weekdaily = (LinearLayout) rootView;

      return new DailyWeatherNotempItemBinding((LinearLayout) rootView, dailyAqi, daySkyDes,
          daySkycon, wdayDay, wdayName, weekdaily);
    }
    // getResourceName converts the failed id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
