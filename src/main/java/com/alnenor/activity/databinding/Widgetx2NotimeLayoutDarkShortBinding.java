/*
 * Wraps one inflated widgetx2_notime_layout_dark_short layout and holds typed references to its
 * views, so callers read fields instead of searching the tree each time. Either inflate method
 * builds the view tree from that layout and hands the root to bind, and bind can also be called on
 * a root inflated elsewhere. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. If every lookup succeeds, bind passes
 * each view to the private constructor. The fields are final, so a binding stays tied to the tree
 * it was built from, and inflating again yields a new binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * Implements ViewBinding, whose only required member here is getRoot. Because the constructor is
 * private, instances come only from bind.
 */
public final class Widgetx2NotimeLayoutDarkShortBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to FrameLayout. It is the same object as widgetLayout, so
   * either reference reaches the widget's top-level container.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field below is set once in the constructor. bind returns only after every
   * lookup succeeds, so none of them is null on a returned binding.
   */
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
  public final LinearLayout weathersLayout;

  @NonNull
  public final TextView widgetAddress;

  @NonNull
  public final ImageView widgetBackground;

  /**
   * This field is not found by id. bind assigns the root itself here, so this field and getRoot()
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout widgetLayout;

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

  /**
   * The skycon, temperature, temperature2, time and day fields come in parallel sets suffixed 2
   * through 6. Code that fills one slot by suffix must touch the matching field of each set.
   */
  @NonNull
  public final ImageView widgetSkyconTime2;

  @NonNull
  public final ImageView widgetSkyconTime3;

  @NonNull
  public final ImageView widgetSkyconTime4;

  @NonNull
  public final ImageView widgetSkyconTime5;

  @NonNull
  public final ImageView widgetSkyconTime6;

  @NonNull
  public final TextView widgetTemperature;

  @NonNull
  public final TextView widgetTemperature2Time2;

  @NonNull
  public final TextView widgetTemperature2Time3;

  @NonNull
  public final TextView widgetTemperature2Time4;

  @NonNull
  public final TextView widgetTemperature2Time5;

  @NonNull
  public final TextView widgetTemperature2Time6;

  @NonNull
  public final TextView widgetTemperatureTime2;

  @NonNull
  public final TextView widgetTemperatureTime3;

  @NonNull
  public final TextView widgetTemperatureTime4;

  @NonNull
  public final TextView widgetTemperatureTime5;

  @NonNull
  public final TextView widgetTemperatureTime6;

  @NonNull
  public final TextView widgetTime2;

  @NonNull
  public final TextView widgetTime2Day;

  @NonNull
  public final TextView widgetTime3;

  @NonNull
  public final TextView widgetTime3Day;

  @NonNull
  public final TextView widgetTime4;

  @NonNull
  public final TextView widgetTime4Day;

  @NonNull
  public final TextView widgetTime5;

  @NonNull
  public final TextView widgetTime5Day;

  @NonNull
  public final TextView widgetTime6;

  @NonNull
  public final TextView widgetTime6Day;

  @NonNull
  public final TextView widgetWeather;

  @NonNull
  public final TextView wind;

  /**
   * Parameters arrive in the same order as the fields are declared. Many share the TextView or
   * ImageView type, so swapping two arguments here or in the call from bind would still compile
   * and wire the wrong views.
   */
  private Widgetx2NotimeLayoutDarkShortBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout airLayout, @NonNull ImageView caiyunModelLogo,
      @NonNull TextView humidity, @NonNull ImageView locIcon, @NonNull ImageView refreshButton,
      @NonNull LinearLayout weathersLayout, @NonNull TextView widgetAddress,
      @NonNull ImageView widgetBackground, @NonNull FrameLayout widgetLayout,
      @NonNull TextView widgetOneHourWeather, @NonNull TextView widgetPmDesc,
      @NonNull ImageView widgetPmIcon, @NonNull TextView widgetPublishTime,
      @NonNull ImageView widgetSkycon, @NonNull ImageView widgetSkyconTime2,
      @NonNull ImageView widgetSkyconTime3, @NonNull ImageView widgetSkyconTime4,
      @NonNull ImageView widgetSkyconTime5, @NonNull ImageView widgetSkyconTime6,
      @NonNull TextView widgetTemperature, @NonNull TextView widgetTemperature2Time2,
      @NonNull TextView widgetTemperature2Time3, @NonNull TextView widgetTemperature2Time4,
      @NonNull TextView widgetTemperature2Time5, @NonNull TextView widgetTemperature2Time6,
      @NonNull TextView widgetTemperatureTime2, @NonNull TextView widgetTemperatureTime3,
      @NonNull TextView widgetTemperatureTime4, @NonNull TextView widgetTemperatureTime5,
      @NonNull TextView widgetTemperatureTime6, @NonNull TextView widgetTime2,
      @NonNull TextView widgetTime2Day, @NonNull TextView widgetTime3,
      @NonNull TextView widgetTime3Day, @NonNull TextView widgetTime4,
      @NonNull TextView widgetTime4Day, @NonNull TextView widgetTime5,
      @NonNull TextView widgetTime5Day, @NonNull TextView widgetTime6,
      @NonNull TextView widgetTime6Day, @NonNull TextView widgetWeather, @NonNull TextView wind) {
    this.rootView = rootView;
    this.airLayout = airLayout;
    this.caiyunModelLogo = caiyunModelLogo;
    this.humidity = humidity;
    this.locIcon = locIcon;
    this.refreshButton = refreshButton;
    this.weathersLayout = weathersLayout;
    this.widgetAddress = widgetAddress;
    this.widgetBackground = widgetBackground;
    this.widgetLayout = widgetLayout;
    this.widgetOneHourWeather = widgetOneHourWeather;
    this.widgetPmDesc = widgetPmDesc;
    this.widgetPmIcon = widgetPmIcon;
    this.widgetPublishTime = widgetPublishTime;
    this.widgetSkycon = widgetSkycon;
    this.widgetSkyconTime2 = widgetSkyconTime2;
    this.widgetSkyconTime3 = widgetSkyconTime3;
    this.widgetSkyconTime4 = widgetSkyconTime4;
    this.widgetSkyconTime5 = widgetSkyconTime5;
    this.widgetSkyconTime6 = widgetSkyconTime6;
    this.widgetTemperature = widgetTemperature;
    this.widgetTemperature2Time2 = widgetTemperature2Time2;
    this.widgetTemperature2Time3 = widgetTemperature2Time3;
    this.widgetTemperature2Time4 = widgetTemperature2Time4;
    this.widgetTemperature2Time5 = widgetTemperature2Time5;
    this.widgetTemperature2Time6 = widgetTemperature2Time6;
    this.widgetTemperatureTime2 = widgetTemperatureTime2;
    this.widgetTemperatureTime3 = widgetTemperatureTime3;
    this.widgetTemperatureTime4 = widgetTemperatureTime4;
    this.widgetTemperatureTime5 = widgetTemperatureTime5;
    this.widgetTemperatureTime6 = widgetTemperatureTime6;
    this.widgetTime2 = widgetTime2;
    this.widgetTime2Day = widgetTime2Day;
    this.widgetTime3 = widgetTime3;
    this.widgetTime3Day = widgetTime3Day;
    this.widgetTime4 = widgetTime4;
    this.widgetTime4Day = widgetTime4Day;
    this.widgetTime5 = widgetTime5;
    this.widgetTime5Day = widgetTime5Day;
    this.widgetTime6 = widgetTime6;
    this.widgetTime6Day = widgetTime6Day;
    this.widgetWeather = widgetWeather;
    this.wind = wind;
  }

  /**
   * Returns the FrameLayout that bind received, with no lookup.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widgetx2NotimeLayoutDarkShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container. The caller must add it to a parent before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx2NotimeLayoutDarkShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the inflater
    // returns the layout's own root rather than the parent. A non-null parent still supplies
    // layout parameters for that root.
    View root = inflater.inflate(R.layout.widgetx2_notime_layout_dark_short, parent, false);
    // The view is added by hand after inflation. Passing attachToParent true with a null parent
    // throws a NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing id throws while the view is already a child
    // of parent.
    return bind(root);
  }

  /**
   * Checks and binds a root that must be a FrameLayout holding every view this layout declares.
   * Both inflate overloads end here. It throws NullPointerException on the first missing view, and
   * ClassCastException if rootView is not a FrameLayout.
   */
  @NonNull
  public static Widgetx2NotimeLayoutDarkShortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves the labeled block as soon as a lookup returns null. Only when all 41 lookups
    // succeed does execution reach the return inside the block, so the code after the block runs
    // only on failure.
    missingId: {
      // Each step writes id before its lookup, so when a break follows, id still holds the id that
      // failed. ViewBindings.findChildViewById searches the root's descendants and yields null
      // when none has the id.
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

      id = R.id.weathers_layout;
      LinearLayout weathersLayout = ViewBindings.findChildViewById(rootView, id);
      if (weathersLayout == null) {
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

      // The root is cast rather than looked up, and id is not updated. A root that is not a
      // FrameLayout therefore fails here with ClassCastException, and only after the first eight
      // lookups have passed.
      FrameLayout widgetLayout = (FrameLayout) rootView;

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

      // Example: if only widget_pm_icon is absent, the ten earlier lookups succeed and id is set
      // to R.id.widget_pm_icon. This lookup then returns null, and the thrown message ends with
      // that id's resource name. A second view missing later in the order is not reported in the
      // same call.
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

      id = R.id.widget_skycon_time2;
      ImageView widgetSkyconTime2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSkyconTime2 == null) {
        break missingId;
      }

      id = R.id.widget_skycon_time3;
      ImageView widgetSkyconTime3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSkyconTime3 == null) {
        break missingId;
      }

      id = R.id.widget_skycon_time4;
      ImageView widgetSkyconTime4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSkyconTime4 == null) {
        break missingId;
      }

      id = R.id.widget_skycon_time5;
      ImageView widgetSkyconTime5 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSkyconTime5 == null) {
        break missingId;
      }

      id = R.id.widget_skycon_time6;
      ImageView widgetSkyconTime6 = ViewBindings.findChildViewById(rootView, id);
      if (widgetSkyconTime6 == null) {
        break missingId;
      }

      id = R.id.widget_temperature;
      TextView widgetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature == null) {
        break missingId;
      }

      id = R.id.widget_temperature2_time2;
      TextView widgetTemperature2Time2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature2Time2 == null) {
        break missingId;
      }

      id = R.id.widget_temperature2_time3;
      TextView widgetTemperature2Time3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature2Time3 == null) {
        break missingId;
      }

      id = R.id.widget_temperature2_time4;
      TextView widgetTemperature2Time4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature2Time4 == null) {
        break missingId;
      }

      id = R.id.widget_temperature2_time5;
      TextView widgetTemperature2Time5 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature2Time5 == null) {
        break missingId;
      }

      id = R.id.widget_temperature2_time6;
      TextView widgetTemperature2Time6 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature2Time6 == null) {
        break missingId;
      }

      id = R.id.widget_temperature_time2;
      TextView widgetTemperatureTime2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperatureTime2 == null) {
        break missingId;
      }

      id = R.id.widget_temperature_time3;
      TextView widgetTemperatureTime3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperatureTime3 == null) {
        break missingId;
      }

      id = R.id.widget_temperature_time4;
      TextView widgetTemperatureTime4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperatureTime4 == null) {
        break missingId;
      }

      id = R.id.widget_temperature_time5;
      TextView widgetTemperatureTime5 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperatureTime5 == null) {
        break missingId;
      }

      id = R.id.widget_temperature_time6;
      TextView widgetTemperatureTime6 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperatureTime6 == null) {
        break missingId;
      }

      // Time and day views are checked in pairs for each suffix. A missing widget_time3_day is
      // therefore reported before widget_time4 is ever looked up.
      id = R.id.widget_time2;
      TextView widgetTime2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime2 == null) {
        break missingId;
      }

      id = R.id.widget_time2_day;
      TextView widgetTime2Day = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime2Day == null) {
        break missingId;
      }

      id = R.id.widget_time3;
      TextView widgetTime3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime3 == null) {
        break missingId;
      }

      id = R.id.widget_time3_day;
      TextView widgetTime3Day = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime3Day == null) {
        break missingId;
      }

      id = R.id.widget_time4;
      TextView widgetTime4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime4 == null) {
        break missingId;
      }

      id = R.id.widget_time4_day;
      TextView widgetTime4Day = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime4Day == null) {
        break missingId;
      }

      id = R.id.widget_time5;
      TextView widgetTime5 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime5 == null) {
        break missingId;
      }

      id = R.id.widget_time5_day;
      TextView widgetTime5Day = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime5Day == null) {
        break missingId;
      }

      id = R.id.widget_time6;
      TextView widgetTime6 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime6 == null) {
        break missingId;
      }

      id = R.id.widget_time6_day;
      TextView widgetTime6Day = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime6Day == null) {
        break missingId;
      }

      id = R.id.widget_weather;
      TextView widgetWeather = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeather == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, no path remains to the code after the block.
      id = R.id.wind;
      TextView wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }

      // The root is cast to FrameLayout a second time for the rootView parameter. The arguments
      // must stay in the constructor's parameter order.
      return new Widgetx2NotimeLayoutDarkShortBinding((FrameLayout) rootView, airLayout,
          caiyunModelLogo, humidity, locIcon, refreshButton, weathersLayout, widgetAddress,
          widgetBackground, widgetLayout, widgetOneHourWeather, widgetPmDesc, widgetPmIcon,
          widgetPublishTime, widgetSkycon, widgetSkyconTime2, widgetSkyconTime3, widgetSkyconTime4,
          widgetSkyconTime5, widgetSkyconTime6, widgetTemperature, widgetTemperature2Time2,
          widgetTemperature2Time3, widgetTemperature2Time4, widgetTemperature2Time5,
          widgetTemperature2Time6, widgetTemperatureTime2, widgetTemperatureTime3,
          widgetTemperatureTime4, widgetTemperatureTime5, widgetTemperatureTime6, widgetTime2,
          widgetTime2Day, widgetTime3, widgetTime3Day, widgetTime4, widgetTime4Day, widgetTime5,
          widgetTime5Day, widgetTime6, widgetTime6Day, widgetWeather, wind);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName turns
    // it into a readable package:type/entry name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
