/*
 * Collects the LinearLayout root of listitem_weekly_card and sixteen required child views into one
 * immutable holder. Those views are images, text fields, a FrameLayout and two views of the app's
 * own classes. inflate builds the tree from that layout and passes it to bind. bind looks up the
 * ids in a fixed order and stops at the first absent one, naming it in a NullPointerException.
 * When all are present, it builds the holder with every reference. The layout's ids mix camelCase
 * (bgTemp, flContent, ivWindDirect, tempV1, tvTempDes) with snake_case, and each R.id constant
 * below must match its layout id exactly.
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
import com.alnenor.view.WeekTemperatureView;
import com.alnenor.view.WeekTemperatureViewV2;

public final class ListitemWeeklyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgTemp;

  @NonNull
  public final TextView dailyAqi;

  @NonNull
  public final TextView daySkyDes;

  @NonNull
  public final ImageView daySkycon;

  /**
   * Typed FrameLayout: the flContent lookup is assigned to that class, so any other view class
   * with this id fails the assignment.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivWindDirect;

  @NonNull
  public final TextView nightSkyDes;

  @NonNull
  public final ImageView nightSkycon;

  /**
   * Field name comes from temp_space, typed WeekTemperatureViewV2. tempV1 is typed
   * WeekTemperatureView, and bind requires both to be present, so the layout must contain both
   * views.
   */
  @NonNull
  public final WeekTemperatureViewV2 tempSpace;

  @NonNull
  public final WeekTemperatureView tempV1;

  @NonNull
  public final TextView tvDayRainProbability;

  @NonNull
  public final TextView tvNightRainProbability;

  @NonNull
  public final TextView tvTempDes;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView wdayDay;

  @NonNull
  public final TextView wdayName;

  private ListitemWeeklyCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgTemp,
      @NonNull TextView dailyAqi, @NonNull TextView daySkyDes, @NonNull ImageView daySkycon,
      @NonNull FrameLayout flContent, @NonNull ImageView ivWindDirect,
      @NonNull TextView nightSkyDes, @NonNull ImageView nightSkycon,
      @NonNull WeekTemperatureViewV2 tempSpace, @NonNull WeekTemperatureView tempV1,
      @NonNull TextView tvDayRainProbability, @NonNull TextView tvNightRainProbability,
      @NonNull TextView tvTempDes, @NonNull TextView tvWind, @NonNull TextView wdayDay,
      @NonNull TextView wdayName) {
    this.rootView = rootView;
    this.bgTemp = bgTemp;
    this.dailyAqi = dailyAqi;
    this.daySkyDes = daySkyDes;
    this.daySkycon = daySkycon;
    this.flContent = flContent;
    this.ivWindDirect = ivWindDirect;
    this.nightSkyDes = nightSkyDes;
    this.nightSkycon = nightSkycon;
    this.tempSpace = tempSpace;
    this.tempV1 = tempV1;
    this.tvDayRainProbability = tvDayRainProbability;
    this.tvNightRainProbability = tvNightRainProbability;
    this.tvTempDes = tvTempDes;
    this.tvWind = tvWind;
    this.wdayDay = wdayDay;
    this.wdayName = wdayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemWeeklyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent and no LayoutParams
    // taken from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemWeeklyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card root itself, which is what bind needs; with
    // true it would return parent.
    View root = inflater.inflate(R.layout.listitem_weekly_card, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, after the tree has been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemWeeklyCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each lookup reassigns id first, so the value at a break always belongs to the view just
    // searched. For example, if ivWindDirect and wday_name were both absent, bgTemp through
    // flContent succeed. The break then happens at ivWindDirect, and wday_name is never checked.
    missingId: {
      id = R.id.bgTemp;
      ImageView bgTemp = ViewBindings.findChildViewById(rootView, id);
      if (bgTemp == null) {
        break missingId;
      }

      id = R.id.daily_aqi;
      TextView dailyAqi = ViewBindings.findChildViewById(rootView, id);
      if (dailyAqi == null) {
        break missingId;
      }

      id = R.id.day_sky_des;
      TextView daySkyDes = ViewBindings.findChildViewById(rootView, id);
      if (daySkyDes == null) {
        break missingId;
      }

      id = R.id.day_skycon;
      ImageView daySkycon = ViewBindings.findChildViewById(rootView, id);
      if (daySkycon == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivWindDirect;
      ImageView ivWindDirect = ViewBindings.findChildViewById(rootView, id);
      if (ivWindDirect == null) {
        break missingId;
      }

      id = R.id.night_sky_des;
      TextView nightSkyDes = ViewBindings.findChildViewById(rootView, id);
      if (nightSkyDes == null) {
        break missingId;
      }

      id = R.id.night_skycon;
      ImageView nightSkycon = ViewBindings.findChildViewById(rootView, id);
      if (nightSkycon == null) {
        break missingId;
      }

      id = R.id.temp_space;
      // The assignment checks the class. A view with id temp_space that is not a
      // WeekTemperatureViewV2 throws ClassCastException instead of reaching the missing-id path.
      WeekTemperatureViewV2 tempSpace = ViewBindings.findChildViewById(rootView, id);
      if (tempSpace == null) {
        break missingId;
      }

      id = R.id.tempV1;
      // Checked against WeekTemperatureView, the other class. Swapping these two views in the
      // layout breaks this lookup or the one above.
      WeekTemperatureView tempV1 = ViewBindings.findChildViewById(rootView, id);
      if (tempV1 == null) {
        break missingId;
      }

      id = R.id.tv_day_rain_probability;
      TextView tvDayRainProbability = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRainProbability == null) {
        break missingId;
      }

      id = R.id.tv_night_rain_probability;
      TextView tvNightRainProbability = ViewBindings.findChildViewById(rootView, id);
      if (tvNightRainProbability == null) {
        break missingId;
      }

      id = R.id.tvTempDes;
      TextView tvTempDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTempDes == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.wday_day;
      TextView wdayDay = ViewBindings.findChildViewById(rootView, id);
      if (wdayDay == null) {
        break missingId;
      }

      id = R.id.wday_name;
      TextView wdayName = ViewBindings.findChildViewById(rootView, id);
      if (wdayName == null) {
        break missingId;
      }

      // Constructor argument order must follow the parameter list, since many neighbours share the
      // TextView or ImageView type and a swap would still compile.
      return new ListitemWeeklyCardBinding((LinearLayout) rootView, bgTemp, dailyAqi, daySkyDes,
          daySkycon, flContent, ivWindDirect, nightSkyDes, nightSkycon, tempSpace, tempV1,
          tvDayRainProbability, tvNightRainProbability, tvTempDes, tvWind, wdayDay, wdayName);
    }
    // Turns the failing integer id into its resource name, such as an entry ending in
    // id/wday_name, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
