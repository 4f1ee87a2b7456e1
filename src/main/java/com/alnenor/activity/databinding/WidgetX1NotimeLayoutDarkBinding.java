/*
 * Gives typed access to the views of the widget_x1_notime_layout_dark layout. It looks up the same
 * sixteen child IDs, in the same order and with the same view classes, as
 * WidgetX1NotimeLayoutBinding, so the field names and types match. It differs in the layout
 * resource it inflates. The inflate methods feed the layout root to bind, and bind feeds the found
 * views to the private constructor. The first missing ID aborts with an exception.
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

public final class WidgetX1NotimeLayoutDarkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind also passes this same view as widgetLayout.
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
   * Private; bind is the sole caller and reaches it only after every lookup returned a view.
   */
  private WidgetX1NotimeLayoutDarkBinding(@NonNull RelativeLayout rootView,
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
   * Covariant override: returns the RelativeLayout root instead of a plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root carries no container layout
   * parameters.
   */
  @NonNull
  public static WidgetX1NotimeLayoutDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetX1NotimeLayoutDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; with true the inflater would
    // return parent, which is not the root bind expects.
    View root = inflater.inflate(R.layout.widget_x1_notime_layout_dark, parent, false);
    // Requires a non-null parent when true; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup leaves the root already in parent.
    return bind(root);
  }

  /**
   * Expects a RelativeLayout root with the sixteen children below it. If widget_pm_icon were
   * missing, twelve lookups pass, the root cast succeeds, and the thirteenth lookup breaks with id
   * equal to R.id.widget_pm_icon.
   */
  @NonNull
  public static WidgetX1NotimeLayoutDarkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    // Every lookup either falls through or breaks here to the throw; the only normal exit is the
    // return at the end.
    missingId: {
      id = R.id.air_layout;
      // Only rootView's descendants are searched; the typed assignment casts the result, so a view
      // with this ID but of a different class fails with ClassCastException.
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

      // No lookup for widgetLayout: the root is cast instead, after ten lookups, and a root that
      // is not a RelativeLayout throws ClassCastException here.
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

      // The same object goes in as rootView and widgetLayout; keep the arguments in parameter
      // order, since swaps between views of the same type would compile unnoticed.
      return new WidgetX1NotimeLayoutDarkBinding((RelativeLayout) rootView, airLayout,
          caiyunModelLogo, locIcon, refreshButton, tempMax, tempMaxIcon, tempMin, tempMinIcon,
          widgetAddress, widgetBackground, widgetLayout, widgetOneHourWeather, widgetPmDesc,
          widgetPmIcon, widgetSkycon, widgetTemperature, widgetWeather);
    }
    // Resolves the failing ID to its package:type/entry name for the message, e.g. one ending in
    // id/widget_pm_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
