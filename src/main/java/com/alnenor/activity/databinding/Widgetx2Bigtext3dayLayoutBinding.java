/*
 * Binds the views of the widgetx2_bigtext_3day_layout resource to typed fields, so callers can
 * reach each child without their own lookups. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up each required child by ID in a fixed order. Only if every lookup succeeds
 * does it hand them to the private constructor; the first missing ID ends the search with an
 * exception naming that resource. Once built, the object holds only final references, and getRoot
 * returns the outer RelativeLayout.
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

/**
 * Holds one final reference per required view of the layout. Instances come only from bind, since
 * the constructor is private, so every field refers to a view that was actually found.
 */
public final class Widgetx2Bigtext3dayLayoutBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, returned by getRoot; bind passes this same object
   * as widgetLayout too.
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
  public final LinearLayout weatherLayout;

  @NonNull
  public final LinearLayout weathersLayout;

  @NonNull
  public final TextView widgetAddress;

  @NonNull
  public final ImageView widgetBackground;

  /**
   * bind sets this by casting the root rather than by an ID lookup, so it is the same object as
   * rootView.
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

  /**
   * A TextClock, unlike widgetTime2 to widgetTime4, which are plain TextViews; bind's lookup is
   * typed to match, so the view at this ID must be a TextClock or the assignment in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final TextClock widgetTime;

  @NonNull
  public final TextView widgetTime2;

  @NonNull
  public final TextView widgetTime3;

  @NonNull
  public final TextView widgetTime4;

  @NonNull
  public final TextView widgetWeather;

  @NonNull
  public final TextClock widgetWeekday;

  /**
   * Only stores the views it is given; bind has already null-checked every one, so no check is
   * repeated here.
   */
  private Widgetx2Bigtext3dayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout airLayout, @NonNull ImageView caiyunModelLogo,
      @NonNull ImageView locIcon, @NonNull TextView lunar, @NonNull ImageView refreshButton,
      @NonNull LinearLayout weatherLayout, @NonNull LinearLayout weathersLayout,
      @NonNull TextView widgetAddress, @NonNull ImageView widgetBackground,
      @NonNull RelativeLayout widgetLayout, @NonNull TextView widgetOneHourWeather,
      @NonNull TextView widgetPmDesc, @NonNull ImageView widgetPmIcon,
      @NonNull TextView widgetPublishTime, @NonNull ImageView widgetSkycon,
      @NonNull ImageView widgetSkyconTime2, @NonNull ImageView widgetSkyconTime3,
      @NonNull ImageView widgetSkyconTime4, @NonNull TextView widgetTemperature,
      @NonNull TextView widgetTemperature2Time2, @NonNull TextView widgetTemperature2Time3,
      @NonNull TextView widgetTemperature2Time4, @NonNull TextView widgetTemperatureTime2,
      @NonNull TextView widgetTemperatureTime3, @NonNull TextView widgetTemperatureTime4,
      @NonNull TextClock widgetTime, @NonNull TextView widgetTime2, @NonNull TextView widgetTime3,
      @NonNull TextView widgetTime4, @NonNull TextView widgetWeather,
      @NonNull TextClock widgetWeekday) {
    this.rootView = rootView;
    this.airLayout = airLayout;
    this.caiyunModelLogo = caiyunModelLogo;
    this.locIcon = locIcon;
    this.lunar = lunar;
    this.refreshButton = refreshButton;
    this.weatherLayout = weatherLayout;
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
    this.widgetTime = widgetTime;
    this.widgetTime2 = widgetTime2;
    this.widgetTime3 = widgetTime3;
    this.widgetTime4 = widgetTime4;
    this.widgetWeather = widgetWeather;
    this.widgetWeekday = widgetWeekday;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes get no parent to build layout
   * params from; the caller must add the returned root somewhere itself.
   */
  @NonNull
  public static Widgetx2Bigtext3dayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx2Bigtext3dayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand below, so a given parent is used only to
    // build the root's layout params during inflation, and whether to attach is decided by
    // attachToParent alone.
    View root = inflater.inflate(R.layout.widgetx2_bigtext_3day_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Takes a root already inflated from this layout; that root must be a RelativeLayout, since it
   * is cast both for widgetLayout and for the returned binding.
   */
  @NonNull
  public static Widgetx2Bigtext3dayLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so when a break leaves this block id still names the
    // view that was not found; the labelled block lets every failure share the single throw at the
    // end.
    missingId: {
      id = R.id.air_layout;
      // Searches the children of rootView for the ID and yields null if none matches, which is the
      // only failure each step below checks for.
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

      // Cast, not looked up, so no null check is needed; a root of any other type throws
      // ClassCastException here, before the remaining lookups run.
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

      // The time2 to time4 slots each need a skycon icon, two temperature texts and a time text;
      // all twelve of these views are required, so a layout that drops any one slot fails to bind.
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

      // Typed as TextClock to match the field; a plain TextView at this ID would pass the null
      // check but fail the cast on assignment.
      id = R.id.widget_time;
      TextClock widgetTime = ViewBindings.findChildViewById(rootView, id);
      if (widgetTime == null) {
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

      id = R.id.widget_weekday;
      TextClock widgetWeekday = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeekday == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The order of the lookups above does not
      // change the result, only which ID is reported when several are missing.
      return new Widgetx2Bigtext3dayLayoutBinding((RelativeLayout) rootView, airLayout,
          caiyunModelLogo, locIcon, lunar, refreshButton, weatherLayout, weathersLayout, widgetAddress,
          widgetBackground, widgetLayout, widgetOneHourWeather, widgetPmDesc, widgetPmIcon,
          widgetPublishTime, widgetSkycon, widgetSkyconTime2, widgetSkyconTime3, widgetSkyconTime4,
          widgetTemperature, widgetTemperature2Time2, widgetTemperature2Time3,
          widgetTemperature2Time4, widgetTemperatureTime2, widgetTemperatureTime3,
          widgetTemperatureTime4, widgetTime, widgetTime2, widgetTime3, widgetTime4, widgetWeather,
          widgetWeekday);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form; for a layout
    // lacking refresh_button, the message ends in id/refresh_button rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate get either a complete
    // binding or an exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
