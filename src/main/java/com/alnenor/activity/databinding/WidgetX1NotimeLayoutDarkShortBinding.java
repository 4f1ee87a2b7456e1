/*
 * Holds typed references to the views of one inflated layout so callers can reach each child
 * without repeated lookups. Either inflate path builds the view tree and hands it to bind. bind
 * looks up every required child by id in a fixed order, then either returns a binding holding all
 * of them or throws naming the first one absent. The root fills both the private root field and
 * the public widgetLayout field, so the two always refer to the same RelativeLayout. Fields are
 * final and set only by the private constructor, which only bind calls.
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

public final class WidgetX1NotimeLayoutDarkShortBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object as widgetLayout.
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
   * Not found by id: bind fills it by casting the root, so it is identical to rootView.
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
   * Only bind calls this, after every lookup has succeeded, so no field is ever null. Arguments
   * must follow the order used in bind, because many parameters share a type and a swap would
   * still compile.
   */
  private WidgetX1NotimeLayoutDarkShortBinding(@NonNull RelativeLayout rootView,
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
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static WidgetX1NotimeLayoutDarkShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params even when attachToParent is false; passing true with a null
   * parent fails with NullPointerException at addView.
   */
  @NonNull
  public static WidgetX1NotimeLayoutDarkShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches separately, so the view returned here is the layout's
    // own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.widget_x1_notime_layout_dark_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view holding this layout that was inflated elsewhere. Each child is fetched
   * with ViewBindings.findChildViewById and checked; the first null breaks out of the labeled
   * block to the throw and skips the remaining lookups.
   */
  @NonNull
  public static WidgetX1NotimeLayoutDarkShortBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the throw; a full pass returns from
    // inside it.
    missingId: {
      // id is set before each lookup so that after a break it still holds the failed view's id. If
      // air_layout and widget_weather were both absent, only air_layout is reported, because
      // lookups stop at the first miss.
      id = R.id.air_layout;
      LinearLayout airLayout = ViewBindings.findChildViewById(rootView, R.id.air_layout);
      if (airLayout == null) {
        break missingId;
      }

      id = R.id.caiyunModelLogo;
      ImageView caiyunModelLogo = ViewBindings.findChildViewById(rootView, R.id.caiyunModelLogo);
      if (caiyunModelLogo == null) {
        break missingId;
      }

      id = R.id.loc_icon;
      ImageView locIcon = ViewBindings.findChildViewById(rootView, R.id.loc_icon);
      if (locIcon == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, R.id.refresh_button);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.temp_max;
      TextView tempMax = ViewBindings.findChildViewById(rootView, R.id.temp_max);
      if (tempMax == null) {
        break missingId;
      }

      id = R.id.temp_max_icon;
      ImageView tempMaxIcon = ViewBindings.findChildViewById(rootView, R.id.temp_max_icon);
      if (tempMaxIcon == null) {
        break missingId;
      }

      id = R.id.temp_min;
      TextView tempMin = ViewBindings.findChildViewById(rootView, R.id.temp_min);
      if (tempMin == null) {
        break missingId;
      }

      id = R.id.temp_min_icon;
      ImageView tempMinIcon = ViewBindings.findChildViewById(rootView, R.id.temp_min_icon);
      if (tempMinIcon == null) {
        break missingId;
      }

      id = R.id.widget_address;
      TextView widgetAddress = ViewBindings.findChildViewById(rootView, R.id.widget_address);
      if (widgetAddress == null) {
        break missingId;
      }

      id = R.id.widget_background;
      ImageView widgetBackground = ViewBindings.findChildViewById(rootView, R.id.widget_background);
      if (widgetBackground == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById looks only among the
      // root's descendants. id is not updated here, so a root of another type throws
      // ClassCastException, not the named NullPointerException.
      RelativeLayout widgetLayout = (RelativeLayout) rootView;

      id = R.id.widget_oneHour_weather;
      TextView widgetOneHourWeather = ViewBindings.findChildViewById(rootView, R.id.widget_oneHour_weather);
      if (widgetOneHourWeather == null) {
        break missingId;
      }

      id = R.id.widget_pm_desc;
      TextView widgetPmDesc = ViewBindings.findChildViewById(rootView, R.id.widget_pm_desc);
      if (widgetPmDesc == null) {
        break missingId;
      }

      id = R.id.widget_pm_icon;
      ImageView widgetPmIcon = ViewBindings.findChildViewById(rootView, R.id.widget_pm_icon);
      if (widgetPmIcon == null) {
        break missingId;
      }

      id = R.id.widget_skycon;
      ImageView widgetSkycon = ViewBindings.findChildViewById(rootView, R.id.widget_skycon);
      if (widgetSkycon == null) {
        break missingId;
      }

      id = R.id.widget_temperature;
      TextView widgetTemperature = ViewBindings.findChildViewById(rootView, R.id.widget_temperature);
      if (widgetTemperature == null) {
        break missingId;
      }

      id = R.id.widget_weather;
      TextView widgetWeather = ViewBindings.findChildViewById(rootView, R.id.widget_weather);
      if (widgetWeather == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already held in
      // widgetLayout.
      return new WidgetX1NotimeLayoutDarkShortBinding((RelativeLayout) rootView, airLayout,
          caiyunModelLogo, locIcon, refreshButton, tempMax, tempMaxIcon, tempMin, tempMinIcon,
          widgetAddress, widgetBackground, widgetLayout, widgetOneHourWeather, widgetPmDesc,
          widgetPmIcon, widgetSkycon, widgetTemperature, widgetWeather);
    }
    // getResourceName turns the int id into its readable name, so a failed widget_pm_desc lookup
    // reports a name ending in id/widget_pm_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
