/*
 * Gives typed, named access to the views of the widget4x2_layout_dark_short layout, whose root is
 * a FrameLayout. Callers either call inflate, which builds the view tree from the layout resource
 * and passes its root to bind, or call bind directly on a tree they already have. bind looks up
 * every required child by resource id and casts the root, then hands all the views to the private
 * constructor, which stores them in public final fields. The binding is therefore fixed at bind
 * time and never re-queries the tree. If any looked-up id is absent, bind throws a
 * NullPointerException naming that resource instead of returning a partial binding.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * The constructor is private, so inflate and bind are the only ways to get an instance, and both
 * go through the id checks in bind.
 */
public final class Widget4x2LayoutDarkShortBinding implements ViewBinding {
  /**
   * The same object as widgetLayout, because bind passes the cast root for both arguments; getRoot
   * returns it.
   */
  @NonNull
  private final FrameLayout rootView;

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
  public final LinearLayout weathersLayout;

  @NonNull
  public final TextView widgetAddress;

  @NonNull
  public final ImageView widgetBackground;

  /**
   * Not found by id: bind casts rootView itself into this field, so it is identical to rootView
   * and to what getRoot returns.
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
   * The skycon, temperature, temperature2, time and time-day series each have five slots suffixed
   * 2 through 6, so code filling them by index has to map onto these separate fields.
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

  /**
   * Unlike widgetTime2 through widgetTime6, this is a TextClock, the framework view that formats
   * the current time by itself rather than showing text set by the app.
   */
  @NonNull
  public final TextClock widgetTime;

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

  /**
   * Also a TextClock, so it is bound with that type and a view with this id that is not a
   * TextClock fails the cast in bind.
   */
  @NonNull
  public final TextClock widgetWeekday;

  /**
   * Only stores references and does no null checks. Arguments are positional and many share a
   * type, so the order here must match the call in bind; a swapped pair still compiles and
   * silently binds the wrong view.
   */
  private Widget4x2LayoutDarkShortBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout airLayout, @NonNull ImageView caiyunModelLogo,
      @NonNull ImageView locIcon, @NonNull TextView lunar, @NonNull ImageView refreshButton,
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
      @NonNull TextView widgetTemperatureTime6, @NonNull TextClock widgetTime,
      @NonNull TextView widgetTime2, @NonNull TextView widgetTime2Day, @NonNull TextView widgetTime3,
      @NonNull TextView widgetTime3Day, @NonNull TextView widgetTime4,
      @NonNull TextView widgetTime4Day, @NonNull TextView widgetTime5,
      @NonNull TextView widgetTime5Day, @NonNull TextView widgetTime6,
      @NonNull TextView widgetTime6Day, @NonNull TextClock widgetWeekday) {
    this.rootView = rootView;
    this.airLayout = airLayout;
    this.caiyunModelLogo = caiyunModelLogo;
    this.locIcon = locIcon;
    this.lunar = lunar;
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
    this.widgetTime = widgetTime;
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
    this.widgetWeekday = widgetWeekday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget4x2LayoutDarkShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget4x2LayoutDarkShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the layout's own root,
    // which bind then casts to FrameLayout. Passing true would return the parent instead, and
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.widget4x2_layout_dark_short, parent, false);
    if (attachToParent) {
      // The root is added after inflation; without this call a true attachToParent would leave the
      // view detached.
      parent.addView(root);
    }
    // Inflation and lookup share one path, so an inflated layout missing an id fails the same way
    // as a hand-built tree.
    return bind(root);
  }

  @NonNull
  public static Widget4x2LayoutDarkShortBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The success path returns from inside this labeled block, so the statements after it run only
    // when a break has left id set to the first missing resource.
    missingId: {
      id = R.id.air_layout;
      // The generic return type is cast on assignment, so a view with this id of another class
      // throws ClassCastException here instead of taking the missing-view path.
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

      // Unchecked cast of the root itself. If rootView is, say, a LinearLayout holding every id,
      // the first eight lookups pass and this line throws ClassCastException rather than the
      // NullPointerException below.
      FrameLayout widgetLayout = (FrameLayout) rootView;

      // Lookups run in this fixed order and stop at the first null, so only one id is ever
      // reported. Example: with widget_pm_desc and widget_time both absent, the message names
      // widget_pm_desc, since it is checked earlier.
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

      // Bound separately from the suffixed temperature series that follows, each slot with its own
      // id and null check.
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

      // Looked up as a TextClock, unlike the other widget_timeN ids, which are bound as TextView.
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

      // The last required lookup; once it passes, every field has a non-null view and the binding
      // is built.
      id = R.id.widget_weekday;
      TextClock widgetWeekday = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeekday == null) {
        break missingId;
      }

      // The root is cast to FrameLayout again for the rootView argument, which succeeds because
      // the same cast already passed above.
      return new Widget4x2LayoutDarkShortBinding((FrameLayout) rootView, airLayout,
          caiyunModelLogo, locIcon, lunar, refreshButton, weathersLayout, widgetAddress,
          widgetBackground, widgetLayout, widgetOneHourWeather, widgetPmDesc, widgetPmIcon,
          widgetPublishTime, widgetSkycon, widgetSkyconTime2, widgetSkyconTime3, widgetSkyconTime4,
          widgetSkyconTime5, widgetSkyconTime6, widgetTemperature, widgetTemperature2Time2,
          widgetTemperature2Time3, widgetTemperature2Time4, widgetTemperature2Time5,
          widgetTemperature2Time6, widgetTemperatureTime2, widgetTemperatureTime3,
          widgetTemperatureTime4, widgetTemperatureTime5, widgetTemperatureTime6, widgetTime,
          widgetTime2, widgetTime2Day, widgetTime3, widgetTime3Day, widgetTime4, widgetTime4Day,
          widgetTime5, widgetTime5Day, widgetTime6, widgetTime6Day, widgetWeekday);
    }
    // Turns the recorded int id back into its full resource name in package:type/entry form, so
    // the message reads as the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message carries that resource name; callers get
    // either a fully bound instance or this exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
