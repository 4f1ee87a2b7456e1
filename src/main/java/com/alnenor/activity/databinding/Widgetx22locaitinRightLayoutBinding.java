/*
 * Holds typed references into a widget layout whose root is a LinearLayout with four TextViews and
 * four ImageViews beneath it. The inflate overloads turn the layout resource into a view tree and
 * pass it to bind. bind casts the root, then looks up the eight child views one after another. The
 * first view not found stops the search, and bind throws an exception naming its id. Otherwise
 * bind returns a binding holding all eight views. careLayout and rootView name the same root
 * object.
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
import com.alnenor.activity.R;

public final class Widgetx22locaitinRightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object as rootView.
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

  private Widgetx22locaitinRightLayoutBinding(@NonNull LinearLayout rootView,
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
  public static Widgetx22locaitinRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx22locaitinRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and attached only by the addView below, so
    // the parent only shapes its layout params. Asking to attach with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.widgetx2_2locaitin_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widgetx22locaitinRightLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout careLayout = (LinearLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss. For example, if temp_max2 and
      // temp_min2 were both absent, the exception would name temp_max2 only.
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

      return new Widgetx22locaitinRightLayoutBinding((LinearLayout) rootView, careLayout, tempMax2,
          tempMaxIcon, tempMin2, tempMinIcon, widgetAddress2, widgetSkycon2, widgetTemperature2,
          widgetWeather2);
    }
    // id still holds the id of the lookup that failed; getResourceName turns it into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
