/*
 * Binds the views of the layout widgetx2_bigtext_notime_layout_short to typed fields that widget
 * code can update directly. Either inflate method produces the view tree and hands it to bind, or
 * a caller passes its own tree to bind. bind looks up each required child by ID and throws on the
 * first absent one. On success it passes the views to the private constructor, so all fields are
 * non-null for the life of the instance.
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

public final class Widgetx2BigtextNotimeLayoutShortBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind gives it the same RelativeLayout that it also
   * stores in widgetLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout airLayout;

  @NonNull
  public final ImageView caiyunModelLogo;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final ImageView locIcon;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final TextView widgetAddress;

  @NonNull
  public final ImageView widgetBackground;

  /**
   * Not looked up by ID: bind fills it with the root view, so it always equals getRoot().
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
  public final TextView widgetPublishTime;

  @NonNull
  public final ImageView widgetSkycon;

  @NonNull
  public final TextView widgetTemperature;

  @NonNull
  public final TextView widgetWeather;

  @NonNull
  public final TextView wind;

  /**
   * Only bind calls this, and bind has rejected any null view before the call, so no checks are
   * repeated here.
   */
  private Widgetx2BigtextNotimeLayoutShortBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout airLayout, @NonNull ImageView caiyunModelLogo,
      @NonNull TextView humidity, @NonNull ImageView locIcon, @NonNull ImageView refreshButton,
      @NonNull TextView widgetAddress, @NonNull ImageView widgetBackground,
      @NonNull RelativeLayout widgetLayout, @NonNull TextView widgetOneHourWeather,
      @NonNull TextView widgetPmDesc, @NonNull ImageView widgetPmIcon,
      @NonNull TextView widgetPublishTime, @NonNull ImageView widgetSkycon,
      @NonNull TextView widgetTemperature, @NonNull TextView widgetWeather, @NonNull TextView wind) {
    this.rootView = rootView;
    this.airLayout = airLayout;
    this.caiyunModelLogo = caiyunModelLogo;
    this.humidity = humidity;
    this.locIcon = locIcon;
    this.refreshButton = refreshButton;
    this.widgetAddress = widgetAddress;
    this.widgetBackground = widgetBackground;
    this.widgetLayout = widgetLayout;
    this.widgetOneHourWeather = widgetOneHourWeather;
    this.widgetPmDesc = widgetPmDesc;
    this.widgetPmIcon = widgetPmIcon;
    this.widgetPublishTime = widgetPublishTime;
    this.widgetSkycon = widgetSkycon;
    this.widgetTemperature = widgetTemperature;
    this.widgetWeather = widgetWeather;
    this.wind = wind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the caller receives a detached root and is
   * responsible for adding it to a container.
   */
  @NonNull
  public static Widgetx2BigtextNotimeLayoutShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx2BigtextNotimeLayoutShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed regardless of attachToParent. Passing true would make LayoutInflater
    // return the parent, and bind would then look for views under the parent instead of the
    // inflated root.
    View root = inflater.inflate(R.layout.widgetx2_bigtext_notime_layout_short, parent, false);
    // parent is nullable in the signature, but it must be non-null when attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up fifteen views one after another and gives up at the first miss. Only that view's ID
   * is reported, and later views are never searched.
   */
  @NonNull
  public static Widgetx2BigtextNotimeLayoutShortBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, bypassing the return and reaching the
    // throw, with id naming the view that was not found.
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

      id = R.id.humidity;
      TextView humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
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

      // The root is cast rather than searched for, and id is left unchanged. A root that is not a
      // RelativeLayout raises ClassCastException at this line.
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

      id = R.id.wind;
      TextView wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }

      // Reachable only when no lookup broke out of the block, so all seventeen constructor
      // arguments are real views.
      return new Widgetx2BigtextNotimeLayoutShortBinding((RelativeLayout) rootView, airLayout,
          caiyunModelLogo, humidity, locIcon, refreshButton, widgetAddress, widgetBackground,
          widgetLayout, widgetOneHourWeather, widgetPmDesc, widgetPmIcon, widgetPublishTime,
          widgetSkycon, widgetTemperature, widgetWeather, wind);
    }
    // For example, if widget_weather is absent, thirteen lookups succeed, id holds
    // R.id.widget_weather, and getResourceName yields a package:id/widget_weather style name that
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
