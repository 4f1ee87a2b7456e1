/*
 * Binds the widget_x1_layout_dark_short1 layout, a RelativeLayout tree of TextClock, TextView,
 * ImageView and nested layout children, to eighteen typed final fields. inflate creates the tree
 * and passes it to bind. bind finds seventeen children by id and takes the eighteenth,
 * widgetLayout, to be the root itself; only then does it call the private constructor. As a
 * result, widgetLayout and getRoot() return the same object, and no field of a returned binding is
 * null.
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

public final class WidgetX1LayoutDarkShort1Binding implements ViewBinding {
  /**
   * Holds the same instance as widgetLayout, since both are set from the one root passed to bind.
   */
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
  public final RelativeLayout timeLayout;

  @NonNull
  public final TextView widgetAddress;

  @NonNull
  public final ImageView widgetBackground;

  /**
   * This field is not filled by a child lookup: bind assigns the root view here, so changes made
   * through it affect the whole tree.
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

  /**
   * Three fields are TextClock rather than TextView. A TextClock shows the current date or time in
   * the format the layout sets on it, unlike the plain text fields.
   */
  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final TextClock widgetTimeAa;

  @NonNull
  public final TextView widgetWeather;

  @NonNull
  public final TextClock widgetWeekday;

  /**
   * Private. Only bind calls it, after all seventeen lookups and the root cast have succeeded.
   */
  private WidgetX1LayoutDarkShort1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout airLayout, @NonNull ImageView caiyunModelLogo,
      @NonNull ImageView locIcon, @NonNull TextView lunar, @NonNull ImageView refreshButton,
      @NonNull RelativeLayout timeLayout, @NonNull TextView widgetAddress,
      @NonNull ImageView widgetBackground, @NonNull RelativeLayout widgetLayout,
      @NonNull TextView widgetOneHourWeather, @NonNull TextView widgetPmDesc,
      @NonNull ImageView widgetPmIcon, @NonNull ImageView widgetSkycon,
      @NonNull TextView widgetTemperature, @NonNull TextClock widgetTime,
      @NonNull TextClock widgetTimeAa, @NonNull TextView widgetWeather,
      @NonNull TextClock widgetWeekday) {
    this.rootView = rootView;
    this.airLayout = airLayout;
    this.caiyunModelLogo = caiyunModelLogo;
    this.locIcon = locIcon;
    this.lunar = lunar;
    this.refreshButton = refreshButton;
    this.timeLayout = timeLayout;
    this.widgetAddress = widgetAddress;
    this.widgetBackground = widgetBackground;
    this.widgetLayout = widgetLayout;
    this.widgetOneHourWeather = widgetOneHourWeather;
    this.widgetPmDesc = widgetPmDesc;
    this.widgetPmIcon = widgetPmIcon;
    this.widgetSkycon = widgetSkycon;
    this.widgetTemperature = widgetTemperature;
    this.widgetTime = widgetTime;
    this.widgetTimeAa = widgetTimeAa;
    this.widgetWeather = widgetWeather;
    this.widgetWeekday = widgetWeekday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetX1LayoutDarkShort1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and its XML layout params are not applied, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetX1LayoutDarkShort1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs.
    // Attaching happens below, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_x1_layout_dark_short1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetX1LayoutDarkShort1Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The first missing id in declaration order is the one reported. For example, if both loc_icon
    // and widget_skycon are absent, the message names loc_icon, because its lookup runs first.
    missingId: {
      id = R.id.air_layout;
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

      id = R.id.time_layout;
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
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

      // The root itself fills this role, so there is no lookup and no null check. The cast comes
      // after the first eight lookups: a root that is not a RelativeLayout throws
      // ClassCastException here only if those eight children were found. Otherwise the
      // missing-view error is thrown first.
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

      id = R.id.widget_time;
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
        break missingId;
      }

      id = R.id.widget_time_aa;
      TextClock widgetTimeAa = ViewBindings.findChildViewById(rootView, id);
      if (widgetTimeAa == null) {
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

      // The root is cast again for the rootView argument. It already passed the same cast for
      // widgetLayout, so this cast cannot fail.
      return new WidgetX1LayoutDarkShort1Binding((RelativeLayout) rootView, airLayout, caiyunModelLogo,
          locIcon, lunar, refreshButton, timeLayout, widgetAddress, widgetBackground, widgetLayout,
          widgetOneHourWeather, widgetPmDesc, widgetPmIcon, widgetSkycon, widgetTemperature,
          widgetTime, widgetTimeAa, widgetWeather, widgetWeekday);
    }
    // id is the last value assigned before the break. For example, a missing widget_time_aa gives
    // "Missing required view with ID: " followed by a name ending in ":id/widget_time_aa".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
