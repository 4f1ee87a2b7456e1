/*
 * Wraps the view tree of the `widget4x2_layout_dark` layout and gives typed, non-null access to
 * its named views. `inflate` builds the tree from that layout and hands the root to `bind`. `bind`
 * looks up every required child ID in a fixed order and passes the views to the private
 * constructor, which stores them in final fields. If any ID is absent, `bind` throws instead of
 * returning a partial object, so a maintainer can rely on every field being set once an instance
 * exists.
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
 * Immutable holder: every field is final and set once in the constructor. The constructor is
 * private, so instances come only from `bind` or the `inflate` overloads, which end in `bind`.
 */
public final class Widget4x2LayoutDarkBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by `getRoot`. It is the same object as `widgetLayout`,
   * because `bind` casts the root itself rather than looking it up by ID.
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
  public final LinearLayout weathersLayout;

  @NonNull
  public final TextView widgetAddress;

  @NonNull
  public final ImageView widgetBackground;

  /**
   * Not found by ID: `bind` casts `rootView` to `RelativeLayout` for this field. So `widgetLayout
   * == getRoot()` always holds.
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
   * The fields suffixed `Time2` to `Time6` form five parallel slots for each of five view groups:
   * skycon image, temperature text, second temperature text, time text and day text. Changing the
   * number of slots means editing the fields, constructor parameters, lookups in `bind` and the
   * final constructor call together.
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
   * A `TextClock` rather than a plain `TextView`, like `widgetWeekday`; `bind` looks both up with
   * these exact types.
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

  @NonNull
  public final TextClock widgetWeekday;

  /**
   * Called only from `bind`. Most parameters share the type `TextView` or `ImageView`, so passing
   * two arguments in the wrong order still compiles and silently binds the wrong view to a field.
   * The order here must match the call at the end of `bind`.
   */
  private Widget4x2LayoutDarkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout airLayout, @NonNull ImageView caiyunModelLogo,
      @NonNull ImageView locIcon, @NonNull TextView lunar, @NonNull ImageView refreshButton,
      @NonNull LinearLayout weathersLayout, @NonNull TextView widgetAddress,
      @NonNull ImageView widgetBackground, @NonNull RelativeLayout widgetLayout,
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
      @NonNull TextView widgetTime2, @NonNull TextView widgetTime2Day,
      @NonNull TextView widgetTime3, @NonNull TextView widgetTime3Day,
      @NonNull TextView widgetTime4, @NonNull TextView widgetTime4Day,
      @NonNull TextView widgetTime5, @NonNull TextView widgetTime5Day,
      @NonNull TextView widgetTime6, @NonNull TextView widgetTime6Day,
      @NonNull TextClock widgetWeekday) {
    // Plain assignments with no checks. Non-null values rely on `bind` having rejected every
    // missing view before calling.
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
  public RelativeLayout getRoot() {
    // Same object that `bind` received, and also the value of `widgetLayout`.
    return rootView;
  }

  @NonNull
  public static Widget4x2LayoutDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and `false`, so the root is inflated standalone and is not attached to
    // anything. `LayoutInflater` generates layout params for the root only when a parent is given,
    // so here the root gets none from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget4x2LayoutDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `false` is passed even when `attachToParent` is true. With `true`, `LayoutInflater.inflate`
    // would return the parent instead of the inflated root, and `bind` needs the root. The parent
    // is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.widget4x2_layout_dark, parent, false);
    // Attaching is done by hand after inflation. If `attachToParent` is true while `parent` is
    // null, `addView` throws a `NullPointerException`.
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` may throw, and in that case `root` has already been added to `parent` when
    // `attachToParent` was true.
    return bind(root);
  }

  @NonNull
  public static Widget4x2LayoutDarkBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a `break` it still names the view that was not
    // found, and the error message after the block uses it.
    int id;
    // Labeled block used as an early exit. Every failed lookup breaks out to the throw below, and
    // the only way to leave the block normally is the `return`. So a returned binding always has
    // all of its views.
    missingId: {
      id = R.id.air_layout;
      // `findChildViewById` searches the descendants of `rootView`, not `rootView` itself, and
      // returns null when nothing matches. The result type is inferred from the variable. A view
      // with this ID but of another class would fail with a `ClassCastException` at this
      // assignment, not with the missing-view error.
      LinearLayout airLayout = ViewBindings.findChildViewById(rootView, id);
      if (airLayout == null) {
        break missingId;
      }

      // Lookups run one at a time in this order, and the first missing ID stops the rest. If both
      // `caiyunModelLogo` and `lunar` are absent, only `caiyunModelLogo` is reported.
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

      // An unchecked cast of the root, placed in sequence with the lookups but not depending on
      // them. A layout whose root is not a `RelativeLayout` fails here with a
      // `ClassCastException`, not with a `NullPointerException`.
      RelativeLayout widgetLayout = (RelativeLayout) rootView;

      // The ID resource is named `widget_oneHour_weather` with mixed case. The field is
      // `widgetOneHourWeather`, and renaming the resource requires changing this reference.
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

      id = R.id.widget_time;
      // Looked up as `TextClock`, like `widgetWeekday` further down. The view with this ID in the
      // layout must be a `TextClock` or a subclass of it.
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

      // Last lookup. Reaching the `return` below means all lookups succeeded.
      id = R.id.widget_weekday;
      TextClock widgetWeekday = ViewBindings.findChildViewById(rootView, id);
      if (widgetWeekday == null) {
        break missingId;
      }

      // The root is passed twice: once as `rootView` and once as `widgetLayout`, which is the same
      // cast object. Arguments follow the constructor's parameter order exactly.
      return new Widget4x2LayoutDarkBinding((RelativeLayout) rootView, airLayout, caiyunModelLogo,
          locIcon, lunar, refreshButton, weathersLayout, widgetAddress, widgetBackground,
          widgetLayout, widgetOneHourWeather, widgetPmDesc, widgetPmIcon, widgetPublishTime,
          widgetSkycon, widgetSkyconTime2, widgetSkyconTime3, widgetSkyconTime4, widgetSkyconTime5,
          widgetSkyconTime6, widgetTemperature, widgetTemperature2Time2, widgetTemperature2Time3,
          widgetTemperature2Time4, widgetTemperature2Time5, widgetTemperature2Time6,
          widgetTemperatureTime2, widgetTemperatureTime3, widgetTemperatureTime4,
          widgetTemperatureTime5, widgetTemperatureTime6, widgetTime, widgetTime2, widgetTime2Day,
          widgetTime3, widgetTime3Day, widgetTime4, widgetTime4Day, widgetTime5, widgetTime5Day,
          widgetTime6, widgetTime6Day, widgetWeekday);
    }
    // Runs only after a `break`, so `id` is the ID that was not found. `getResourceName` gives the
    // full `package:type/entry` form. For example, a missing `lunar` view gives a name ending in
    // `id/lunar`.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a `NullPointerException` carrying the resource name, so the error names the
    // exact view missing from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
