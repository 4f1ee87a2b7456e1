/*
 * Binds seventeen views of a widget layout that has no clock views but carries maximum and minimum
 * temperature texts with their icons. inflate expands the layout into the parent the caller passes
 * and then calls bind on that parent. bind can also be called directly on any view that already
 * holds the layout. bind finds each required id in a fixed order and, only when all are present,
 * builds an instance through the private constructor; otherwise it throws, naming the first absent
 * id. Fields are final and non-null once built, and getRoot returns the view that was searched.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class Widgetx22locaitinLeftNotimeLayoutBinding implements ViewBinding {
  /**
   * The view the lookups in bind ran against; when built by inflate it is the caller's parent,
   * which now holds the layout's views.
   */
  @NonNull
  private final View rootView;

  /**
   * Every public field is assigned once from a view bind located, so a caller can use any of them
   * without a null check.
   */
  @NonNull
  public final LinearLayout airLayout;

  @NonNull
  public final ImageView caiyunModelLogo;

  @NonNull
  public final ImageView locIcon;

  @NonNull
  public final ImageView refreshButton;

  /**
   * tempMax, tempMaxIcon, tempMin and tempMinIcon are required like the rest; a layout lacking any
   * of them makes bind throw rather than leave the field empty.
   */
  @NonNull
  public final TextView tempMax;

  @NonNull
  public final ImageView tempMaxIcon;

  @NonNull
  public final TextView tempMin;

  @NonNull
  public final ImageView tempMinIcon;

  @NonNull
  public final TextView widgetAddress;

  @NonNull
  public final ImageView widgetBackground;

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
  public final TextView widgetWeather;

  /**
   * Private so the only instances are those bind builds after all seventeen lookups succeed;
   * parameters are stored field by field in declaration order.
   */
  private Widgetx22locaitinLeftNotimeLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout airLayout, @NonNull ImageView caiyunModelLogo,
      @NonNull ImageView locIcon, @NonNull ImageView refreshButton, @NonNull TextView tempMax,
      @NonNull ImageView tempMaxIcon, @NonNull TextView tempMin, @NonNull ImageView tempMinIcon,
      @NonNull TextView widgetAddress, @NonNull ImageView widgetBackground,
      @NonNull TextView widgetOneHourWeather, @NonNull TextView widgetPmDesc,
      @NonNull ImageView widgetPmIcon, @NonNull TextView widgetPublishTime,
      @NonNull ImageView widgetSkycon, @NonNull TextView widgetTemperature,
      @NonNull TextView widgetWeather) {
    this.rootView = rootView;
    this.airLayout = airLayout;
    this.caiyunModelLogo = caiyunModelLogo;
    this.locIcon = locIcon;
    this.refreshButton = refreshButton;
    this.tempMax = tempMax;
    this.tempMaxIcon = tempMaxIcon;
    this.tempMin = tempMin;
    this.tempMinIcon = tempMinIcon;
    this.widgetAddress = widgetAddress;
    this.widgetBackground = widgetBackground;
    this.widgetOneHourWeather = widgetOneHourWeather;
    this.widgetPmDesc = widgetPmDesc;
    this.widgetPmIcon = widgetPmIcon;
    this.widgetPublishTime = widgetPublishTime;
    this.widgetSkycon = widgetSkycon;
    this.widgetTemperature = widgetTemperature;
    this.widgetWeather = widgetWeather;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Widgetx22locaitinLeftNotimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull marker is only a hint, so this check makes a null parent fail at once with the
    // message parent instead of deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the new views under parent, which is why bind on the next
    // line can find them by searching parent.
    inflater.inflate(R.layout.widgetx2_2locaitin_left_notime_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static Widgetx22locaitinLeftNotimeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so the failure path after the block knows which one
      // returned null; if temp_max is found but temp_max_icon is not, id holds the temp_max_icon
      // id when the block is left.
      id = R.id.air_layout;
      // The generic lookup takes its type from the variable, so a view with this id but of a
      // different class raises ClassCastException here instead of reaching the missing-view
      // message.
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

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The four temperature lookups sit between refresh_button and widget_address, so a layout
      // missing both temp_max and widget_address reports temp_max.
      id = R.id.temp_max;
      TextView tempMax = ViewBindings.findChildViewById(rootView, id);
      if (tempMax == null) {
        break missingId;
      }

      id = R.id.temp_max_icon;
      ImageView tempMaxIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempMaxIcon == null) {
        break missingId;
      }

      id = R.id.temp_min;
      TextView tempMin = ViewBindings.findChildViewById(rootView, id);
      if (tempMin == null) {
        break missingId;
      }

      id = R.id.temp_min_icon;
      ImageView tempMinIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempMinIcon == null) {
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

      id = R.id.widget_weather;
      TextView widgetWeather = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeather == null) {
        break missingId;
      }

      // Only reached when none of the seventeen lookups broke out, so every argument passed here
      // is non-null.
      return new Widgetx22locaitinLeftNotimeLayoutBinding(rootView, airLayout, caiyunModelLogo,
          locIcon, refreshButton, tempMax, tempMaxIcon, tempMin, tempMinIcon, widgetAddress,
          widgetBackground, widgetOneHourWeather, widgetPmDesc, widgetPmIcon, widgetPublishTime,
          widgetSkycon, widgetTemperature, widgetWeather);
    }
    // getResourceName maps the failing numeric id to a name of the form package:id/entry, making
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException from bind itself, before any
    // caller touches the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
