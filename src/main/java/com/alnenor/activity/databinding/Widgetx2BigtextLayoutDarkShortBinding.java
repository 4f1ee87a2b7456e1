/*
 * Binds the view tree of the widgetx2_bigtext_layout_dark_short layout to one typed final field
 * per required child. The two inflate overloads inflate that layout and pass the root to bind,
 * which callers may also call on a tree they already hold. bind resolves each ID in a fixed
 * sequence and builds the object only when every view is present. On the first absent view it
 * throws a NullPointerException with that view's resource name, so no partially filled binding
 * ever exists.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class Widgetx2BigtextLayoutDarkShortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout airLayout;

  @NonNull
  public final ImageView caiyunModelLogo;

  @NonNull
  public final ImageView locIcon;

  @NonNull
  public final TextView lunar;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final LinearLayout weatherLayout;

  @NonNull
  public final TextView widgetAddress;

  @NonNull
  public final ImageView widgetBackground;

  /**
   * Filled by casting the root rather than by an ID lookup, so it always refers to the same view
   * as rootView.
   */
  @NonNull
  public final RelativeLayout widgetLayout;

  @NonNull
  public final TextView widgetOneHourWeather;

  @NonNull
  public final TextView widgetPmDesc;

  @NonNull
  public final ImageView widgetPmIcon;

  @NonNull
  public final TextView widgetPublishTime;

  @NonNull
  public final ImageView widgetSkycon;

  @NonNull
  public final TextView widgetTemperature;

  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final TextView widgetWeather;

  @NonNull
  public final TextClock widgetWeekday;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private Widgetx2BigtextLayoutDarkShortBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout airLayout, @NonNull ImageView caiyunModelLogo,
      @NonNull ImageView locIcon, @NonNull TextView lunar, @NonNull ImageView refreshButton,
      @NonNull LinearLayout weatherLayout, @NonNull TextView widgetAddress,
      @NonNull ImageView widgetBackground, @NonNull RelativeLayout widgetLayout,
      @NonNull TextView widgetOneHourWeather, @NonNull TextView widgetPmDesc,
      @NonNull ImageView widgetPmIcon, @NonNull TextView widgetPublishTime,
      @NonNull ImageView widgetSkycon, @NonNull TextView widgetTemperature,
      @NonNull TextClock widgetTime, @NonNull TextView widgetWeather,
      @NonNull TextClock widgetWeekday) {
    this.rootView = rootView;
    this.airLayout = airLayout;
    this.caiyunModelLogo = caiyunModelLogo;
    this.locIcon = locIcon;
    this.lunar = lunar;
    this.refreshButton = refreshButton;
    this.weatherLayout = weatherLayout;
    this.widgetAddress = widgetAddress;
    this.widgetBackground = widgetBackground;
    this.widgetLayout = widgetLayout;
    this.widgetOneHourWeather = widgetOneHourWeather;
    this.widgetPmDesc = widgetPmDesc;
    this.widgetPmIcon = widgetPmIcon;
    this.widgetPublishTime = widgetPublishTime;
    this.widgetSkycon = widgetSkycon;
    this.widgetTemperature = widgetTemperature;
    this.widgetTime = widgetTime;
    this.widgetWeather = widgetWeather;
    this.widgetWeekday = widgetWeekday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Neither passes a parent nor attaches; the root's layout_* attributes are dropped, and adding
   * the view to a container is left to the caller.
   */
  @NonNull
  public static Widgetx2BigtextLayoutDarkShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx2BigtextLayoutDarkShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the returned view; attaching happens by hand in the
    // next step, while parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.widgetx2_bigtext_layout_dark_short, parent, false);
    // A null parent with attachToParent true fails here on addView; the one-argument overload
    // never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widgetx2BigtextLayoutDarkShortBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was missing.
    int id;
    // On success the block returns from inside; every break lands on the error path after it,
    // which therefore runs only on failure.
    missingId: {
      id = R.id.air_layout;
      // The search covers rootView's descendants, not rootView itself, and returns null if
      // rootView is not a ViewGroup, making air_layout the reported ID in that case.
      LinearLayout airLayout = ViewBindings.findChildViewById(rootView, id);
      if (airLayout == null) {
        break missingId;
      }

      id = R.id.caiyunModelLogo;
      ImageView caiyunModelLogo = ViewBindings.findChildViewById(rootView, id);
      if (caiyunModelLogo == null) {
        break missingId;
      }

      id = R.id.loc_icon;
      ImageView locIcon = ViewBindings.findChildViewById(rootView, id);
      if (locIcon == null) {
        break missingId;
      }

      id = R.id.lunar;
      TextView lunar = ViewBindings.findChildViewById(rootView, id);
      if (lunar == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.weather_layout;
      LinearLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
        break missingId;
      }

      id = R.id.widget_address;
      TextView widgetAddress = ViewBindings.findChildViewById(rootView, id);
      if (widgetAddress == null) {
        break missingId;
      }

      id = R.id.widget_background;
      ImageView widgetBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetBackground == null) {
        break missingId;
      }

      // No ID is set here; a ViewGroup root of another type causes a ClassCastException, not the
      // missing-view error.
      RelativeLayout widgetLayout = (RelativeLayout) rootView;

      id = R.id.widget_oneHour_weather;
      TextView widgetOneHourWeather = ViewBindings.findChildViewById(rootView, id);
      if (widgetOneHourWeather == null) {
        break missingId;
      }

      id = R.id.widget_pm_desc;
      TextView widgetPmDesc = ViewBindings.findChildViewById(rootView, id);
      if (widgetPmDesc == null) {
        break missingId;
      }

      id = R.id.widget_pm_icon;
      ImageView widgetPmIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetPmIcon == null) {
        break missingId;
      }

      id = R.id.widget_publish_time;
      TextView widgetPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetPublishTime == null) {
        break missingId;
      }

      id = R.id.widget_skycon;
      ImageView widgetSkycon = ViewBindings.findChildViewById(rootView, id);
      if (widgetSkycon == null) {
        break missingId;
      }

      id = R.id.widget_temperature;
      TextView widgetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature == null) {
        break missingId;
      }

      id = R.id.widget_time;
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      id = R.id.widget_weather;
      TextView widgetWeather = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeather == null) {
        break missingId;
      }

      id = R.id.widget_weekday;
      TextClock widgetWeekday = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeekday == null) {
        break missingId;
      }

      // All 17 lookups have succeeded by this point.
      return new Widgetx2BigtextLayoutDarkShortBinding((RelativeLayout) rootView, airLayout,
          caiyunModelLogo, locIcon, lunar, refreshButton, weatherLayout, widgetAddress,
          widgetBackground, widgetLayout, widgetOneHourWeather, widgetPmDesc, widgetPmIcon,
          widgetPublishTime, widgetSkycon, widgetTemperature, widgetTime, widgetWeather,
          widgetWeekday);
    }
    // Example: with widget_time absent, the fifteen earlier lookups succeed, id keeps
    // R.id.widget_time, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers receive either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
