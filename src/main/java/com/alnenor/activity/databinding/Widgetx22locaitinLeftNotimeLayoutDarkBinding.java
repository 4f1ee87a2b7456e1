/*
 * Binds the views of the layout widgetx2_2locaitin_left_notime_layout_dark to typed fields, so
 * callers can reach them without repeated id lookups. A caller either passes an already inflated
 * view to bind, or calls inflate, which adds the layout's views into a given parent and then binds
 * that same parent. bind looks up seventeen views by id in a fixed order. It then either builds
 * the object through the private constructor or throws on the first id it cannot find. Once built,
 * the object only holds references to the views it found.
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

/**
 * Instances exist only through bind, either directly or via inflate, so every field below refers
 * to a view that was found under the root when the object was created.
 */
public final class Widgetx22locaitinLeftNotimeLayoutDarkBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind. When inflate was used, this is the caller's parent
   * group, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * airLayout is the only field typed as a container; every other field is an ImageView or a
   * TextView. All fields are final and set once, so they keep pointing at the same views for the
   * life of this object.
   */
  @NonNull
  public final LinearLayout airLayout;

  @NonNull
  public final ImageView caiyunModelLogo;

  @NonNull
  public final ImageView locIcon;

  @NonNull
  public final ImageView refreshButton;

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
   * The constructor is private and performs no checks of its own; bind has already confirmed that
   * every argument is non-null before calling it.
   */
  private Widgetx22locaitinLeftNotimeLayoutDarkBinding(@NonNull View rootView,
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
    // Returns the stored root unchanged. After inflate, this is the parent that received the
    // inflated views.
    return rootView;
  }

  @NonNull
  public static Widgetx22locaitinLeftNotimeLayoutDarkBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so this check rejects a null parent with
    // the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and does not return a separate detached tree. That is why the binding below is made
    // on parent itself.
    inflater.inflate(R.layout.widgetx2_2locaitin_left_notime_layout_dark, parent);
    // The lookups then run over parent's subtree, so any views that parent already held also count
    // as matches for these ids.
    return bind(parent);
  }

  @NonNull
  public static Widgetx22locaitinLeftNotimeLayoutDarkBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.air_layout;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with this id but of another class fails here with a ClassCastException instead of
      // reaching the missing-id path.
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

      // Ids are checked in field order, and only the first miss is reported. For example, if both
      // temp_max and widget_weather were absent, the error would name temp_max and the later
      // lookup would never run.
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

      // This line is reached only when all seventeen lookups found a view.
      return new Widgetx22locaitinLeftNotimeLayoutDarkBinding(rootView, airLayout, caiyunModelLogo,
          locIcon, refreshButton, tempMax, tempMaxIcon, tempMin, tempMinIcon, widgetAddress,
          widgetBackground, widgetOneHourWeather, widgetPmDesc, widgetPmIcon, widgetPublishTime,
          widgetSkycon, widgetTemperature, widgetWeather);
    }
    // The numeric id left by the failed check is converted to its full resource name, so the
    // message names the view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown, so a binding with a missing view is never returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
