/*
 * Gives typed access to the views of the widget_x1_notime_layout layout. Where
 * WidgetX1LayoutShort1Binding has lunar, timeLayout and three TextClock views, this layout has
 * tempMax, tempMin and their icons. Control runs from inflate to bind to the private constructor.
 * bind finds sixteen children by ID, takes the root itself as widgetLayout, and throws on the
 * first missing one. Every public field is final and non-null once an instance exists.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class WidgetX1NotimeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Filled by bind with the root view rather than a looked-up child, so it and getRoot() refer to
   * one RelativeLayout.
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
  public final ImageView widgetSkycon;

  @NonNull
  public final TextView widgetTemperature;

  @NonNull
  public final TextView widgetWeather;

  /**
   * Reachable only from bind, once all sixteen lookups have returned views; the assignments copy
   * references and check nothing.
   */
  private WidgetX1NotimeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout airLayout, @NonNull ImageView caiyunModelLogo,
      @NonNull ImageView locIcon, @NonNull ImageView refreshButton, @NonNull TextView tempMax,
      @NonNull ImageView tempMaxIcon, @NonNull TextView tempMin, @NonNull ImageView tempMinIcon,
      @NonNull TextView widgetAddress, @NonNull ImageView widgetBackground,
      @NonNull RelativeLayout widgetLayout, @NonNull TextView widgetOneHourWeather,
      @NonNull TextView widgetPmDesc, @NonNull ImageView widgetPmIcon,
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
    this.widgetLayout = widgetLayout;
    this.widgetOneHourWeather = widgetOneHourWeather;
    this.widgetPmDesc = widgetPmDesc;
    this.widgetPmIcon = widgetPmIcon;
    this.widgetSkycon = widgetSkycon;
    this.widgetTemperature = widgetTemperature;
    this.widgetWeather = widgetWeather;
  }

  /**
   * Returns the RelativeLayout root, typed more narrowly than ViewBinding requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is left detached and without container layout parameters.
   */
  @NonNull
  public static WidgetX1NotimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetX1NotimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the call returns the inflated
    // root for bind rather than parent; parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.widget_x1_notime_layout, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after attaching, so a missing child raises the exception while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Expects a RelativeLayout root with all sixteen children below it. Trace: if temp_min is
   * absent, lookups one to six succeed, the seventh breaks out with id equal to R.id.temp_min, and
   * that ID is reported.
   */
  @NonNull
  public static WidgetX1NotimeLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    // The block either returns a full binding or breaks to the throw below; it has no other exit.
    missingId: {
      id = R.id.air_layout;
      // Searches rootView's descendants only; assigning to a LinearLayout casts the result, so a
      // same-ID view of another class throws ClassCastException rather than reaching the
      // missing-view message.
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

      // The root doubles as widgetLayout; this cast runs after ten lookups and throws
      // ClassCastException for a root that is not a RelativeLayout.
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

      // Argument order must match the constructor exactly; many neighbours share the TextView or
      // ImageView type, so a swap would compile.
      return new WidgetX1NotimeLayoutBinding((RelativeLayout) rootView, airLayout, caiyunModelLogo,
          locIcon, refreshButton, tempMax, tempMaxIcon, tempMin, tempMinIcon, widgetAddress,
          widgetBackground, widgetLayout, widgetOneHourWeather, widgetPmDesc, widgetPmIcon,
          widgetSkycon, widgetTemperature, widgetWeather);
    }
    // getResourceName yields the package:type/entry name, so a missing temp_min gives a message
    // ending in id/temp_min.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
