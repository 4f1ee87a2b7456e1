/*
 * Binds the views of one widget layout into typed fields so callers can reach them without their
 * own lookups. A caller gets an instance from inflate, which builds the tree from
 * R.layout.widgetx2_bigtext_3day_notime_layout, or from bind, given a tree it already has; both
 * paths end in bind. bind looks up each required view by id, in a fixed order, and hands them all
 * to the private constructor, so an instance exists only when every lookup succeeded. If any view
 * is absent, bind stops at that view and throws a NullPointerException naming its resource id.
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

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the tree it
 * was built from; a new tree needs a new call to inflate or bind.
 */
public final class Widgetx2Bigtext3dayNotimeLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind ensures it is always a RelativeLayout.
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
  public final LinearLayout weathersLayout;

  @NonNull
  public final TextView widgetAddress;

  @NonNull
  public final ImageView widgetBackground;

  /**
   * The same object as rootView: bind assigns the root itself here instead of searching for a
   * child, so the two fields are interchangeable.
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

  /**
   * The views suffixed Time2, Time3 and Time4 form three matching sets. Each set has one skycon
   * image, one time text and two temperature texts, so editing one suffix's views in the layout
   * means changing four fields.
   */
  @NonNull
  public final ImageView widgetSkyconTime2;

  @NonNull
  public final ImageView widgetSkyconTime3;

  @NonNull
  public final ImageView widgetSkyconTime4;

  @NonNull
  public final TextView widgetTemperature;

  @NonNull
  public final TextView widgetTemperature2Time2;

  @NonNull
  public final TextView widgetTemperature2Time3;

  @NonNull
  public final TextView widgetTemperature2Time4;

  @NonNull
  public final TextView widgetTemperatureTime2;

  @NonNull
  public final TextView widgetTemperatureTime3;

  @NonNull
  public final TextView widgetTemperatureTime4;

  @NonNull
  public final TextView widgetTime2;

  @NonNull
  public final TextView widgetTime3;

  @NonNull
  public final TextView widgetTime4;

  @NonNull
  public final TextView widgetWeather;

  @NonNull
  public final TextView wind;

  /**
   * Private, so an instance can only come from bind, which passes only values it has checked are
   * non-null. Many parameters share a type, so a swapped argument in bind would still compile;
   * keep the order in step with the call there.
   */
  private Widgetx2Bigtext3dayNotimeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout airLayout, @NonNull ImageView caiyunModelLogo,
      @NonNull TextView humidity, @NonNull ImageView locIcon, @NonNull ImageView refreshButton,
      @NonNull LinearLayout weathersLayout, @NonNull TextView widgetAddress,
      @NonNull ImageView widgetBackground, @NonNull RelativeLayout widgetLayout,
      @NonNull TextView widgetOneHourWeather, @NonNull TextView widgetPmDesc,
      @NonNull ImageView widgetPmIcon, @NonNull TextView widgetPublishTime,
      @NonNull ImageView widgetSkycon, @NonNull ImageView widgetSkyconTime2,
      @NonNull ImageView widgetSkyconTime3, @NonNull ImageView widgetSkyconTime4,
      @NonNull TextView widgetTemperature, @NonNull TextView widgetTemperature2Time2,
      @NonNull TextView widgetTemperature2Time3, @NonNull TextView widgetTemperature2Time4,
      @NonNull TextView widgetTemperatureTime2, @NonNull TextView widgetTemperatureTime3,
      @NonNull TextView widgetTemperatureTime4, @NonNull TextView widgetTime2,
      @NonNull TextView widgetTime3, @NonNull TextView widgetTime4, @NonNull TextView widgetWeather,
      @NonNull TextView wind) {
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
    this.widgetTemperature = widgetTemperature;
    this.widgetTemperature2Time2 = widgetTemperature2Time2;
    this.widgetTemperature2Time3 = widgetTemperature2Time3;
    this.widgetTemperature2Time4 = widgetTemperature2Time4;
    this.widgetTemperatureTime2 = widgetTemperatureTime2;
    this.widgetTemperatureTime3 = widgetTemperatureTime3;
    this.widgetTemperatureTime4 = widgetTemperatureTime4;
    this.widgetTime2 = widgetTime2;
    this.widgetTime3 = widgetTime3;
    this.widgetTime4 = widgetTime4;
    this.widgetWeather = widgetWeather;
    this.wind = wind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widgetx2Bigtext3dayNotimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the layout's root are not resolved against any
    // container, and the caller gets a detached tree it must add somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx2Bigtext3dayNotimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true inflate would return parent
    // instead of the layout's own root. bind then casts that root to RelativeLayout.
    View root = inflater.inflate(R.layout.widgetx2_bigtext_3day_notime_layout, parent, false);
    if (attachToParent) {
      // The root is added to parent only after inflation, using the layout params that inflation
      // produced for parent.
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as a tree the caller supplies.
    return bind(root);
  }

  @NonNull
  public static Widgetx2Bigtext3dayNotimeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Every break leaves this labeled block and lands on the throw after it, skipping the return.
    // For example, if R.id.humidity is absent, the block exits after the third lookup with id
    // still set to R.id.humidity, and the later lookups never run.
    missingId: {
      id = R.id.air_layout;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The declared type on the left sets the cast, so a view found with the wrong class fails
      // with ClassCastException rather than the missing-view error.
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

      // widget_layout is not looked up: the root stands in for it. This cast throws
      // ClassCastException when bind gets a view that is not a RelativeLayout, but only after the
      // first eight lookups have passed.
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

      // Lookups run in the alphabetical order of the field names, not in layout order. When
      // several views are missing, the error names the first one in that order.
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

      id = R.id.widget_time2;
      TextView widgetTime2 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime2 == null) {
        break missingId;
      }

      id = R.id.widget_time3;
      TextView widgetTime3 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime3 == null) {
        break missingId;
      }

      id = R.id.widget_time4;
      TextView widgetTime4 = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime4 == null) {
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

      // Arguments follow the constructor's parameter order exactly. rootView is cast again here
      // and is the same object already held in widgetLayout.
      return new Widgetx2Bigtext3dayNotimeLayoutBinding((RelativeLayout) rootView, airLayout,
          caiyunModelLogo, humidity, locIcon, refreshButton, weathersLayout, widgetAddress,
          widgetBackground, widgetLayout, widgetOneHourWeather, widgetPmDesc, widgetPmIcon,
          widgetPublishTime, widgetSkycon, widgetSkyconTime2, widgetSkyconTime3, widgetSkyconTime4,
          widgetTemperature, widgetTemperature2Time2, widgetTemperature2Time3,
          widgetTemperature2Time4, widgetTemperatureTime2, widgetTemperatureTime3,
          widgetTemperatureTime4, widgetTime2, widgetTime3, widgetTime4, widgetWeather, wind);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName
    // returns the full package:type/entry form, such as com.alnenor.activity:id/humidity, which
    // makes the message point at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull return honest: callers either
    // get a fully populated binding or an exception, never a half-built one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
