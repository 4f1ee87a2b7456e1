/*
 * Wraps the view tree inflated from the widgetx2_bigtext_layout_dark layout and exposes each
 * required child as a typed final field. Both inflate overloads end in bind, and callers holding
 * an existing tree call bind directly. bind looks up every view by ID in a fixed order and calls
 * the private constructor only after all lookups succeed. A failed lookup creates no binding and
 * throws a NullPointerException naming the first missing ID, so every field of a returned instance
 * is non-null.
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

public final class Widgetx2BigtextLayoutDarkBinding implements ViewBinding {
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
  public final LinearLayout weatherLayout;

  @NonNull
  public final TextView widgetAddress;

  @NonNull
  public final ImageView widgetBackground;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so it is the same object as
   * rootView and getRoot.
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
  public final TextClock widgetTime;

  @NonNull
  public final TextView widgetWeather;

  @NonNull
  public final TextClock widgetWeekday;

  private Widgetx2BigtextLayoutDarkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout airLayout, @NonNull ImageView caiyunModelLogo,
      @NonNull ImageView locIcon, @NonNull TextView lunar, @NonNull ImageView refreshButton,
      @NonNull LinearLayout weatherLayout, @NonNull TextView widgetAddress,
      @NonNull ImageView widgetBackground, @NonNull RelativeLayout widgetLayout,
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
    this.weatherLayout = weatherLayout;
    this.widgetAddress = widgetAddress;
    this.widgetBackground = widgetBackground;
    this.widgetLayout = widgetLayout;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_* attributes, and the caller must add
   * the returned root to a container itself.
   */
  @NonNull
  public static Widgetx2BigtextLayoutDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx2BigtextLayoutDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout's own root, not parent;
    // passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.widgetx2_bigtext_layout_dark, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widgetx2BigtextLayoutDarkBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found.
    int id;
    // Labeled block used as a forward jump: a failed lookup breaks out to the throw below, and
    // success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.air_layout;
      // findChildViewById searches only the children of rootView and their descendants; if
      // rootView is not a ViewGroup, this first lookup already fails and the error names
      // air_layout.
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

      id = R.id.weather_layout;
      LinearLayout weatherLayout = ViewBindings.findChildViewById(rootView, id);
      if (weatherLayout == null) {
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

      // This step does no lookup and leaves id unchanged; if rootView is a ViewGroup but not a
      // RelativeLayout, the cast throws ClassCastException instead of the missing-ID exception.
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

      // Reached only when all 17 lookups returned views.
      return new Widgetx2BigtextLayoutDarkBinding((RelativeLayout) rootView, airLayout,
          caiyunModelLogo, locIcon, lunar, refreshButton, weatherLayout, widgetAddress,
          widgetBackground, widgetLayout, widgetOneHourWeather, widgetPmDesc, widgetPmIcon,
          widgetPublishTime, widgetSkycon, widgetTemperature, widgetTime, widgetWeather,
          widgetWeekday);
    }
    // If, for example, widget_pm_icon is absent, the ten lookups before it succeed, id still holds
    // R.id.widget_pm_icon, and that full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
