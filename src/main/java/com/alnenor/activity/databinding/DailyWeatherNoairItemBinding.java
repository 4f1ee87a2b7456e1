/*
 * Binds a daily-weather row layout that has no dailyAqi view, only the day sky description and
 * icon plus the two weekday texts, under a LinearLayout root. Inflation goes through inflate and
 * ends in bind, which resolves the four children by id and uses the root itself for weekdaily.
 * bind throws NullPointerException naming the first id it cannot find.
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

public final class DailyWeatherNoairItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private DailyWeatherNoairItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView daySkyDes, @NonNull ImageView daySkycon, @NonNull TextView wdayDay,
      @NonNull TextView wdayName, @NonNull LinearLayout weekdaily) {
    this.rootView = rootView;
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
  public static DailyWeatherNoairItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyWeatherNoairItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. With attachToParent true the root is added by
    // hand below, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.daily_weather_noair_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyWeatherNoairItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. A null lookup breaks out with id left at
    // the failed lookup, for example R.id.wday_day when only that view is missing.
    missingId: {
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

      // weekdaily points to the root rather than to a child, so the cast requires the root to be a
      // LinearLayout.
      LinearLayout weekdaily = (LinearLayout) rootView;

      return new DailyWeatherNoairItemBinding((LinearLayout) rootView, daySkyDes, daySkycon, wdayDay,
          wdayName, weekdaily);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
