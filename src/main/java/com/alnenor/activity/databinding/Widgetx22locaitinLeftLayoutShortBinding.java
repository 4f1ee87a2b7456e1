/*
 * Gives typed, non-null access to the sixteen views of one widget layout: address, weather, air
 * quality, clock and button views, each reached by a public final field. Instances are made only
 * by bind. bind checks every required id in turn and either passes all found views to the private
 * constructor or throws with the name of the first id that is absent. inflate is a shortcut that
 * expands the layout into a supplied parent and then calls bind on that same parent, so the parent
 * doubles as the root that getRoot returns.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class Widgetx22locaitinLeftLayoutShortBinding implements ViewBinding {
  /**
   * Root of the lookups; with inflate it is the parent that was passed in, since nothing new is
   * created to hold the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Public fields are final and assigned only from views bind located, so callers can use them
   * without null checks.
   */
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

  /**
   * Typed TextClock rather than TextView, so a plain TextView at this id in the layout would not
   * satisfy bind.
   */
  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final TextView widgetWeather;

  @NonNull
  public final TextClock widgetWeekday;

  /**
   * Only bind calls this constructor, after every lookup has succeeded; adding a field means
   * adding both a parameter here and a matching lookup in bind.
   */
  private Widgetx22locaitinLeftLayoutShortBinding(@NonNull View rootView,
      @NonNull LinearLayout airLayout, @NonNull ImageView caiyunModelLogo,
      @NonNull ImageView locIcon, @NonNull TextView lunar, @NonNull ImageView refreshButton,
      @NonNull TextView widgetAddress, @NonNull ImageView widgetBackground,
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
    this.widgetAddress = widgetAddress;
    this.widgetBackground = widgetBackground;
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Widgetx22locaitinLeftLayoutShortBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations alone do not stop a null argument, so this check gives a clear
    // NullPointerException naming parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the views are attached immediately, so parent already contains every
    // id that bind will look for.
    inflater.inflate(R.layout.widgetx2_2locaitin_left_layout_short, parent);
    return bind(parent);
  }

  @NonNull
  public static Widgetx22locaitinLeftLayoutShortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the error path name the failing view; e.g. if
      // the first six views exist but widget_oneHour_weather does not, id holds that id at the
      // break.
      id = R.id.air_layout;
      // A view that exists under the id but is not a LinearLayout fails with ClassCastException on
      // this assignment, not with the missing-view message below.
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

      // Only reached after all sixteen views were found, so the constructor never sees a null
      // argument.
      return new Widgetx22locaitinLeftLayoutShortBinding(rootView, airLayout, caiyunModelLogo,
          locIcon, lunar, refreshButton, widgetAddress, widgetBackground, widgetOneHourWeather,
          widgetPmDesc, widgetPmIcon, widgetPublishTime, widgetSkycon, widgetTemperature, widgetTime,
          widgetWeather, widgetWeekday);
    }
    // Runs only after a break, so id is always the id of the lookup that returned null, turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so a layout that lacks any of these
    // ids fails at bind time instead of on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
