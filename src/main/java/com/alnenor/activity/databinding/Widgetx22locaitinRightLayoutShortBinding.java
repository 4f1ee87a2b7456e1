/*
 * Wraps one inflated layout whose root is a LinearLayout and keeps the root plus eight required
 * child views in final fields, so callers don't have to look them up again. Both inflate overloads
 * end in bind. bind finds each child by id in a fixed order and calls the private constructor only
 * after every lookup has succeeded, so an instance never holds a null view. careLayout and the
 * private root field refer to the same LinearLayout object.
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

public final class Widgetx22locaitinRightLayoutShortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout careLayout;

  @NonNull
  public final TextView tempMax2;

  @NonNull
  public final ImageView tempMaxIcon;

  @NonNull
  public final TextView tempMin2;

  @NonNull
  public final ImageView tempMinIcon;

  @NonNull
  public final TextView widgetAddress2;

  @NonNull
  public final ImageView widgetSkycon2;

  @NonNull
  public final TextView widgetTemperature2;

  @NonNull
  public final TextView widgetWeather2;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all eight
   * lookups returned non-null.
   */
  private Widgetx22locaitinRightLayoutShortBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout careLayout, @NonNull TextView tempMax2, @NonNull ImageView tempMaxIcon,
      @NonNull TextView tempMin2, @NonNull ImageView tempMinIcon, @NonNull TextView widgetAddress2,
      @NonNull ImageView widgetSkycon2, @NonNull TextView widgetTemperature2,
      @NonNull TextView widgetWeather2) {
    this.rootView = rootView;
    this.careLayout = careLayout;
    this.tempMax2 = tempMax2;
    this.tempMaxIcon = tempMaxIcon;
    this.tempMin2 = tempMin2;
    this.tempMinIcon = tempMinIcon;
    this.widgetAddress2 = widgetAddress2;
    this.widgetSkycon2 = widgetSkycon2;
    this.widgetTemperature2 = widgetTemperature2;
    this.widgetWeather2 = widgetWeather2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widgetx22locaitinRightLayoutShortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx22locaitinRightLayoutShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent instead of
    // the inflated root, and bind needs the root; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.widgetx2_2locaitin_right_layout_short, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widgetx22locaitinRightLayoutShortBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // A layout whose root is not a LinearLayout throws ClassCastException here, before any child
      // is checked.
      LinearLayout careLayout = (LinearLayout) rootView;

      // id always holds the view being looked up, so a break reports the first one that is
      // missing. For example, if temp_max2 is found but temp_max_icon is not, the error names
      // temp_max_icon and the later views are never searched.
      id = R.id.temp_max2;
      TextView tempMax2 = ViewBindings.findChildViewById(rootView, id);
      if (tempMax2 == null) {
        break missingId;
      }

      id = R.id.temp_max_icon;
      ImageView tempMaxIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempMaxIcon == null) {
        break missingId;
      }

      id = R.id.temp_min2;
      TextView tempMin2 = ViewBindings.findChildViewById(rootView, id);
      if (tempMin2 == null) {
        break missingId;
      }

      id = R.id.temp_min_icon;
      ImageView tempMinIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempMinIcon == null) {
        break missingId;
      }

      id = R.id.widget_address2;
      TextView widgetAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetAddress2 == null) {
        break missingId;
      }

      id = R.id.widget_skycon2;
      ImageView widgetSkycon2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSkycon2 == null) {
        break missingId;
      }

      id = R.id.widget_temperature2;
      TextView widgetTemperature2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature2 == null) {
        break missingId;
      }

      id = R.id.widget_weather2;
      TextView widgetWeather2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeather2 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every public field is filled.
      return new Widgetx22locaitinRightLayoutShortBinding((LinearLayout) rootView, careLayout,
          tempMax2, tempMaxIcon, tempMin2, tempMinIcon, widgetAddress2, widgetSkycon2,
          widgetTemperature2, widgetWeather2);
    }
    // The int id is turned into its full resource name so the exception message can say which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
