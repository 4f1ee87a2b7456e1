/*
 * Holds typed references to the views of the widgetx2_notime_layout_short layout so callers can
 * reach each one without repeated lookups. A binding comes either from inflate, which inflates the
 * layout and hands its root to bind, or from bind called directly on a root inflated elsewhere.
 * bind looks up each required child by resource ID in a fixed order and checks it for null. Only
 * when all are found does it build the instance through the private constructor; otherwise it
 * throws, naming the first ID it could not find. Every field is final, so a binding keeps pointing
 * at the one view tree it was built from.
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

public final class Widgetx2NotimeLayoutShortBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out only through getRoot. It is the same
   * object as widgetLayout, since bind passes the root cast to FrameLayout for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Resolved in bind from R.id.air_layout. Like every public view field here, it is non-null once
   * the constructor runs, because bind throws before construction if any lookup fails.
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
   * Not looked up by ID: bind fills it with the root view itself, so changes made through this
   * field and through getRoot act on one FrameLayout.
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
   * Each numbered slot from 2 to 6 has one field in each of five families. Those are the ImageView
   * family widgetSkyconTimeN and the TextView families widgetTemperatureTimeN,
   * widgetTemperature2TimeN, widgetTimeN and widgetTimeNDay, giving 25 fields in all. widgetSkycon
   * and widgetTemperature carry no suffix and belong to none of these families.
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
   * Private so that an instance can only come from bind, which has already found every argument.
   * The constructor only stores references and checks nothing. Its argument order must match the
   * fields exactly, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private Widgetx2NotimeLayoutShortBinding(@NonNull FrameLayout rootView,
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout given to bind, so it can be added to a container or handed to
    // other code directly.
    return rootView;
  }

  @NonNull
  public static Widgetx2NotimeLayoutShortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the inflated root gets no layout params from a parent and is
    // left unattached. The caller must add getRoot to a container itself if it is to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widgetx2NotimeLayoutShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false rather than attachToParent so the inflater only uses parent to build layout
    // params. Attaching is done separately below so that bind receives the layout's own root
    // rather than the parent, which inflate returns when it attaches by itself.
    View root = inflater.inflate(R.layout.widgetx2_notime_layout_short, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a view is missing the exception is thrown even
    // though the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static Widgetx2NotimeLayoutShortBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup. It is declared outside the labeled block, so it is
    // still readable after a break and tells the throw below which view was missing.
    int id;
    // Each break jumps past the return to the error path, so checking stops at the first absent
    // view. Example: if air_layout and humidity are both missing, only air_layout is reported;
    // once it is added back, the next bind reports humidity.
    missingId: {
      id = R.id.air_layout;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // Its generic result is assigned to the declared type, so a view with this ID but of another
      // type fails with ClassCastException here instead of giving the missing-ID message.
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

      // The root serves as widgetLayout with no lookup or null check. The cast throws
      // ClassCastException if the root is not a FrameLayout, and the eight lookups above run
      // before that can happen.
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

      // Lookups follow the constructor's parameter order, which matters only for deciding which ID
      // is reported when several are missing.
      id = R.id.widget_temperature;
      TextView widgetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (widgetTemperature == null) {
        break missingId;
      }

      // widget_temperature2_timeN and widget_temperature_timeN are distinct IDs bound to distinct
      // fields; the names differ only by the 2 after temperature, so edits to these ten lookups
      // need care.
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

      // The time and day text views alternate slot by slot (time2, time2_day, time3 and so on),
      // unlike the grouped-by-family order used for the icons and temperatures above.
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

      id = R.id.wind;
      TextView wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }

      // Reached only when all 41 lookups above succeeded. rootView is cast to FrameLayout again
      // for the private root field, the same object already passed as widgetLayout.
      return new Widgetx2NotimeLayoutShortBinding((FrameLayout) rootView, airLayout,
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
    // getResourceName turns the numeric ID back into its full resource name of package, type and
    // entry, so the message identifies the missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no try block. A layout that
    // lacks any one of these IDs therefore fails when bind runs, not when the code is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
