/*
 * Holds typed references to sixteen child views of the widgetx2_2locaitin_left_layout layout.
 * inflate inflates that layout straight into the caller's parent and binds against the parent, so
 * getRoot returns the parent rather than a new root. bind looks each view up by id in a fixed
 * order and stops at the first one missing, throwing NullPointerException with that id's resource
 * name. Only when all are found does it call the private constructor, so no field is ever null.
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

public final class Widgetx22locaitinLeftLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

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

  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final TextView widgetWeather;

  @NonNull
  public final TextClock widgetWeekday;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private Widgetx22locaitinLeftLayoutBinding(@NonNull View rootView,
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
  public static Widgetx22locaitinLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a message
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is ignored
    // because binding works on parent itself.
    inflater.inflate(R.layout.widgetx2_2locaitin_left_layout, parent);
    // Lookups search parent's children, so views that parent held before this call are searched as
    // well.
    return bind(parent);
  }

  @NonNull
  public static Widgetx22locaitinLeftLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of the lookup
    // that failed.
    int id;
    // Each null result breaks out of this block and skips to the throw below; a full pass returns
    // from inside it.
    missingId: {
      id = R.id.air_layout;
      // findChildViewById returns null when no child has the id. The result is cast to the
      // variable's type, so a view of another class carrying this id throws ClassCastException
      // instead.
      LinearLayout airLayout = ViewBindings.findChildViewById(rootView, id);
      if (airLayout == null) {
        break missingId;
      }

      // Lookups run in this order and the first missing one wins: if lunar and widget_time were
      // both absent, the message would name lunar.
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
      // widget_time and widget_weekday must be TextClock views, not plain TextViews, or the
      // assignment fails.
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

      return new Widgetx22locaitinLeftLayoutBinding(rootView, airLayout, caiyunModelLogo, locIcon, lunar, refreshButton, widgetAddress, widgetBackground, widgetOneHourWeather, widgetPmDesc, widgetPmIcon, widgetPublishTime, widgetSkycon, widgetTemperature, widgetTime, widgetWeather, widgetWeekday);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
