/*
 * Wraps the inflated weather notification settings layout in one object whose final fields hold
 * its rows, switches, labels, arrows and divider views, so a screen can reach each one without
 * repeated lookups. Callers either pass a LayoutInflater to inflate, which inflates
 * R.layout.activity_subscribe_weather_notify_settings and hands the result to bind, or pass an
 * existing view straight to bind. bind resolves every required id under the root in a fixed order
 * and passes all of them to the private constructor. If any id is missing it throws a
 * NullPointerException naming that resource, so a returned instance never holds a null field.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

public final class ActivitySubscribeWeatherNotifySettingsBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot; bind casts the view it
   * receives to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of ten ConstraintLayout containers, one per settings row, including the permission
   * banner and the rain sound row; each is looked up by its own id in bind.
   */
  @NonNull
  public final ConstraintLayout clAlertNotify;

  @NonNull
  public final ConstraintLayout clAqiNotify;

  @NonNull
  public final ConstraintLayout clEarthquakeNotify;

  @NonNull
  public final ConstraintLayout clGlowNotify;

  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final ConstraintLayout clRainNotify;

  @NonNull
  public final ConstraintLayout clRainNotifySound;

  @NonNull
  public final ConstraintLayout clTemperatureNotify;

  @NonNull
  public final ConstraintLayout clTyphoonNotify;

  @NonNull
  public final ConstraintLayout clWindNotify;

  /**
   * Holds a nested binding rather than a View: bind finds the common_title_bar view and wraps it
   * with CommonTitleBarNewBinding.bind, so title bar children are reached through this object.
   */
  @NonNull
  public final CommonTitleBarNewBinding commonTitleBar;

  /**
   * ivArrow and ivRainNotifySoundArrow are the only two ImageViews resolved by bind.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivRainNotifySoundArrow;

  /**
   * First of eight ToggleButtons, one each for the alert, AQI, earthquake, glow, rain,
   * temperature, typhoon and wind rows; their checked state lives in the views themselves, not in
   * this binding.
   */
  @NonNull
  public final ToggleButton tbAlertNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbAqiNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbEarthquakeNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbGlowNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbRainNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbTemperatureNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbTyphoonNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbWindNotifySwitchBtn;

  /**
   * Text fields come in title and description pairs per row, plus section labels, the permission
   * texts and the rain sound label and value; twenty-three TextViews in all.
   */
  @NonNull
  public final TextView tvAlertNotify;

  @NonNull
  public final TextView tvAlertNotifyDesc;

  @NonNull
  public final TextView tvAqiNotify;

  @NonNull
  public final TextView tvAqiNotifyDesc;

  @NonNull
  public final TextView tvEarthquakeNotify;

  @NonNull
  public final TextView tvEarthquakeNotifyDesc;

  @NonNull
  public final TextView tvGlowNotify;

  @NonNull
  public final TextView tvGlowNotifyDesc;

  @NonNull
  public final TextView tvOtherNotifyLabel;

  @NonNull
  public final TextView tvPermissionDes;

  @NonNull
  public final TextView tvPermissionOpen;

  @NonNull
  public final TextView tvRainNotify;

  @NonNull
  public final TextView tvRainNotifyDesc;

  @NonNull
  public final TextView tvRainNotifyLabel;

  @NonNull
  public final TextView tvRainNotifySound;

  @NonNull
  public final TextView tvRainNotifySoundData;

  @NonNull
  public final TextView tvSpecialNotifyLabel;

  @NonNull
  public final TextView tvTemperatureNotify;

  @NonNull
  public final TextView tvTemperatureNotifyDesc;

  @NonNull
  public final TextView tvTyphoonNotify;

  @NonNull
  public final TextView tvTyphoonNotifyDesc;

  @NonNull
  public final TextView tvWindNotify;

  @NonNull
  public final TextView tvWindNotifyDesc;

  /**
   * The last seven fields are plain Views with no narrower type, so bind checks only that they
   * exist.
   */
  @NonNull
  public final View viewEarthquakeTyphoon;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineAlert;

  @NonNull
  public final View viewLineAqi;

  @NonNull
  public final View viewLineTemperature;

  @NonNull
  public final View viewLineTyphoon;

  @NonNull
  public final View viewLineWind;

  /**
   * Private so that bind is the only way to build an instance; it stores each argument as given
   * and does no checks, relying on bind to have rejected every null first.
   */
  private ActivitySubscribeWeatherNotifySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlertNotify, @NonNull ConstraintLayout clAqiNotify,
      @NonNull ConstraintLayout clEarthquakeNotify, @NonNull ConstraintLayout clGlowNotify,
      @NonNull ConstraintLayout clPermission, @NonNull ConstraintLayout clRainNotify,
      @NonNull ConstraintLayout clRainNotifySound, @NonNull ConstraintLayout clTemperatureNotify,
      @NonNull ConstraintLayout clTyphoonNotify, @NonNull ConstraintLayout clWindNotify,
      @NonNull CommonTitleBarNewBinding commonTitleBar, @NonNull ImageView ivArrow,
      @NonNull ImageView ivRainNotifySoundArrow, @NonNull ToggleButton tbAlertNotifySwitchBtn,
      @NonNull ToggleButton tbAqiNotifySwitchBtn,
      @NonNull ToggleButton tbEarthquakeNotifySwitchBtn, @NonNull ToggleButton tbGlowNotifySwitchBtn,
      @NonNull ToggleButton tbRainNotifySwitchBtn,
      @NonNull ToggleButton tbTemperatureNotifySwitchBtn,
      @NonNull ToggleButton tbTyphoonNotifySwitchBtn, @NonNull ToggleButton tbWindNotifySwitchBtn,
      @NonNull TextView tvAlertNotify, @NonNull TextView tvAlertNotifyDesc,
      @NonNull TextView tvAqiNotify, @NonNull TextView tvAqiNotifyDesc,
      @NonNull TextView tvEarthquakeNotify, @NonNull TextView tvEarthquakeNotifyDesc,
      @NonNull TextView tvGlowNotify, @NonNull TextView tvGlowNotifyDesc,
      @NonNull TextView tvOtherNotifyLabel, @NonNull TextView tvPermissionDes,
      @NonNull TextView tvPermissionOpen, @NonNull TextView tvRainNotify,
      @NonNull TextView tvRainNotifyDesc, @NonNull TextView tvRainNotifyLabel,
      @NonNull TextView tvRainNotifySound, @NonNull TextView tvRainNotifySoundData,
      @NonNull TextView tvSpecialNotifyLabel, @NonNull TextView tvTemperatureNotify,
      @NonNull TextView tvTemperatureNotifyDesc, @NonNull TextView tvTyphoonNotify,
      @NonNull TextView tvTyphoonNotifyDesc, @NonNull TextView tvWindNotify,
      @NonNull TextView tvWindNotifyDesc, @NonNull View viewEarthquakeTyphoon, @NonNull View viewLine,
      @NonNull View viewLineAlert, @NonNull View viewLineAqi, @NonNull View viewLineTemperature,
      @NonNull View viewLineTyphoon, @NonNull View viewLineWind) {
    // Arguments are stored in the same order as the fields are declared, which matches the order
    // bind passes them in.
    this.rootView = rootView;
    this.clAlertNotify = clAlertNotify;
    this.clAqiNotify = clAqiNotify;
    this.clEarthquakeNotify = clEarthquakeNotify;
    this.clGlowNotify = clGlowNotify;
    this.clPermission = clPermission;
    this.clRainNotify = clRainNotify;
    this.clRainNotifySound = clRainNotifySound;
    this.clTemperatureNotify = clTemperatureNotify;
    this.clTyphoonNotify = clTyphoonNotify;
    this.clWindNotify = clWindNotify;
    this.commonTitleBar = commonTitleBar;
    this.ivArrow = ivArrow;
    this.ivRainNotifySoundArrow = ivRainNotifySoundArrow;
    this.tbAlertNotifySwitchBtn = tbAlertNotifySwitchBtn;
    this.tbAqiNotifySwitchBtn = tbAqiNotifySwitchBtn;
    this.tbEarthquakeNotifySwitchBtn = tbEarthquakeNotifySwitchBtn;
    this.tbGlowNotifySwitchBtn = tbGlowNotifySwitchBtn;
    this.tbRainNotifySwitchBtn = tbRainNotifySwitchBtn;
    this.tbTemperatureNotifySwitchBtn = tbTemperatureNotifySwitchBtn;
    this.tbTyphoonNotifySwitchBtn = tbTyphoonNotifySwitchBtn;
    this.tbWindNotifySwitchBtn = tbWindNotifySwitchBtn;
    this.tvAlertNotify = tvAlertNotify;
    this.tvAlertNotifyDesc = tvAlertNotifyDesc;
    this.tvAqiNotify = tvAqiNotify;
    this.tvAqiNotifyDesc = tvAqiNotifyDesc;
    this.tvEarthquakeNotify = tvEarthquakeNotify;
    this.tvEarthquakeNotifyDesc = tvEarthquakeNotifyDesc;
    this.tvGlowNotify = tvGlowNotify;
    this.tvGlowNotifyDesc = tvGlowNotifyDesc;
    this.tvOtherNotifyLabel = tvOtherNotifyLabel;
    this.tvPermissionDes = tvPermissionDes;
    this.tvPermissionOpen = tvPermissionOpen;
    this.tvRainNotify = tvRainNotify;
    this.tvRainNotifyDesc = tvRainNotifyDesc;
    this.tvRainNotifyLabel = tvRainNotifyLabel;
    this.tvRainNotifySound = tvRainNotifySound;
    this.tvRainNotifySoundData = tvRainNotifySoundData;
    this.tvSpecialNotifyLabel = tvSpecialNotifyLabel;
    this.tvTemperatureNotify = tvTemperatureNotify;
    this.tvTemperatureNotifyDesc = tvTemperatureNotifyDesc;
    this.tvTyphoonNotify = tvTyphoonNotify;
    this.tvTyphoonNotifyDesc = tvTyphoonNotifyDesc;
    this.tvWindNotify = tvWindNotify;
    this.tvWindNotifyDesc = tvWindNotifyDesc;
    this.viewEarthquakeTyphoon = viewEarthquakeTyphoon;
    this.viewLine = viewLine;
    this.viewLineAlert = viewLineAlert;
    this.viewLineAqi = viewLineAqi;
    this.viewLineTemperature = viewLineTemperature;
    this.viewLineTyphoon = viewLineTyphoon;
    this.viewLineWind = viewLineWind;
  }

  /**
   * Returns the exact view that bind was given, typed as ConstraintLayout because bind cast it to
   * that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; with a null root, LayoutInflater does not build
   * LayoutParams from the layout's own layout_ attributes.
   */
  @NonNull
  public static ActivitySubscribeWeatherNotifySettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater can build LayoutParams of the parent's type from the layout's
   * attributes even though it does not attach the view; attachment is done separately below so it
   * happens at most once.
   */
  @NonNull
  public static ActivitySubscribeWeatherNotifySettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from adding the view, so the method returns the
    // inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.activity_subscribe_weather_notify_settings, parent, false);
    // Calling with attachToParent true needs a non-null parent; with parent null this call is made
    // on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the lookups run on the inflated tree whether or not it
    // was added to the parent.
    return bind(root);
  }

  /**
   * Resolves each required id with ViewBindings.findChildViewById, which searches the views under
   * rootView rather than rootView itself. The local id is updated before each lookup, so when a
   * lookup returns null the labelled block is left with id still naming the view that was not
   * found.
   */
  @NonNull
  public static ActivitySubscribeWeatherNotifySettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value is still readable after a break
    // reaches the error path.
    int id;
    // Every break from this block skips the constructor call and falls through to the exception
    // below; the block ends only by returning a binding or by breaking.
    missingId: {
      // Lookup order decides which id is reported when several are missing: if both cl_aqi_notify
      // and tv_wind_notify are absent, the break happens at cl_aqi_notify and only that name
      // appears in the message.
      id = R.id.cl_alert_notify;
      // findChildViewById is generic, so the result is cast to ConstraintLayout at this
      // assignment; a view of another class under this id would throw ClassCastException here
      // rather than return null.
      ConstraintLayout clAlertNotify = ViewBindings.findChildViewById(rootView, R.id.cl_alert_notify);
      if (clAlertNotify == null) {
        break missingId;
      }

      id = R.id.cl_aqi_notify;
      ConstraintLayout clAqiNotify = ViewBindings.findChildViewById(rootView, R.id.cl_aqi_notify);
      if (clAqiNotify == null) {
        break missingId;
      }

      id = R.id.cl_earthquake_notify;
      ConstraintLayout clEarthquakeNotify = ViewBindings.findChildViewById(rootView, R.id.cl_earthquake_notify);
      if (clEarthquakeNotify == null) {
        break missingId;
      }

      id = R.id.cl_glow_notify;
      ConstraintLayout clGlowNotify = ViewBindings.findChildViewById(rootView, R.id.cl_glow_notify);
      if (clGlowNotify == null) {
        break missingId;
      }

      // This id and a few others are camelCase while most are snake_case; the R.id names must
      // match the layout exactly.
      id = R.id.clPermission;
      ConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, R.id.clPermission);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.cl_rain_notify;
      ConstraintLayout clRainNotify = ViewBindings.findChildViewById(rootView, R.id.cl_rain_notify);
      if (clRainNotify == null) {
        break missingId;
      }

      id = R.id.cl_rain_notify_sound;
      ConstraintLayout clRainNotifySound = ViewBindings.findChildViewById(rootView, R.id.cl_rain_notify_sound);
      if (clRainNotifySound == null) {
        break missingId;
      }

      id = R.id.cl_temperature_notify;
      ConstraintLayout clTemperatureNotify = ViewBindings.findChildViewById(rootView, R.id.cl_temperature_notify);
      if (clTemperatureNotify == null) {
        break missingId;
      }

      id = R.id.cl_typhoon_notify;
      ConstraintLayout clTyphoonNotify = ViewBindings.findChildViewById(rootView, R.id.cl_typhoon_notify);
      if (clTyphoonNotify == null) {
        break missingId;
      }

      id = R.id.cl_wind_notify;
      ConstraintLayout clWindNotify = ViewBindings.findChildViewById(rootView, R.id.cl_wind_notify);
      if (clWindNotify == null) {
        break missingId;
      }

      // Found as a plain View because its fields come from another binding, not from a
      // ConstraintLayout or TextView cast.
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, R.id.common_title_bar);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so CommonTitleBarNewBinding.bind is never handed a
      // null view.
      CommonTitleBarNewBinding binding_commonTitleBar = CommonTitleBarNewBinding.bind(commonTitleBar);

      // From here down each lookup follows the same pattern: set id, search, break on null. No
      // view is optional, so a missing arrow fails binding just as a missing row container does.
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, R.id.ivArrow);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_rain_notify_sound_arrow;
      ImageView ivRainNotifySoundArrow = ViewBindings.findChildViewById(rootView, R.id.iv_rain_notify_sound_arrow);
      if (ivRainNotifySoundArrow == null) {
        break missingId;
      }

      // The eight toggle lookups run in alphabetical order of their ids, like the other groups.
      id = R.id.tb_alert_notify_switch_btn;
      ToggleButton tbAlertNotifySwitchBtn = ViewBindings.findChildViewById(rootView, R.id.tb_alert_notify_switch_btn);
      if (tbAlertNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_aqi_notify_switch_btn;
      ToggleButton tbAqiNotifySwitchBtn = ViewBindings.findChildViewById(rootView, R.id.tb_aqi_notify_switch_btn);
      if (tbAqiNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_earthquake_notify_switch_btn;
      ToggleButton tbEarthquakeNotifySwitchBtn = ViewBindings.findChildViewById(rootView, R.id.tb_earthquake_notify_switch_btn);
      if (tbEarthquakeNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_glow_notify_switch_btn;
      ToggleButton tbGlowNotifySwitchBtn = ViewBindings.findChildViewById(rootView, R.id.tb_glow_notify_switch_btn);
      if (tbGlowNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_rain_notify_switch_btn;
      ToggleButton tbRainNotifySwitchBtn = ViewBindings.findChildViewById(rootView, R.id.tb_rain_notify_switch_btn);
      if (tbRainNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_temperature_notify_switch_btn;
      ToggleButton tbTemperatureNotifySwitchBtn = ViewBindings.findChildViewById(rootView, R.id.tb_temperature_notify_switch_btn);
      if (tbTemperatureNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_typhoon_notify_switch_btn;
      ToggleButton tbTyphoonNotifySwitchBtn = ViewBindings.findChildViewById(rootView, R.id.tb_typhoon_notify_switch_btn);
      if (tbTyphoonNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_wind_notify_switch_btn;
      ToggleButton tbWindNotifySwitchBtn = ViewBindings.findChildViewById(rootView, R.id.tb_wind_notify_switch_btn);
      if (tbWindNotifySwitchBtn == null) {
        break missingId;
      }

      // Label and description text views are each required; a layout that drops just a description
      // still fails here.
      id = R.id.tv_alert_notify;
      TextView tvAlertNotify = ViewBindings.findChildViewById(rootView, R.id.tv_alert_notify);
      if (tvAlertNotify == null) {
        break missingId;
      }

      id = R.id.tv_alert_notify_desc;
      TextView tvAlertNotifyDesc = ViewBindings.findChildViewById(rootView, R.id.tv_alert_notify_desc);
      if (tvAlertNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_aqi_notify;
      TextView tvAqiNotify = ViewBindings.findChildViewById(rootView, R.id.tv_aqi_notify);
      if (tvAqiNotify == null) {
        break missingId;
      }

      id = R.id.tv_aqi_notify_desc;
      TextView tvAqiNotifyDesc = ViewBindings.findChildViewById(rootView, R.id.tv_aqi_notify_desc);
      if (tvAqiNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_earthquake_notify;
      TextView tvEarthquakeNotify = ViewBindings.findChildViewById(rootView, R.id.tv_earthquake_notify);
      if (tvEarthquakeNotify == null) {
        break missingId;
      }

      id = R.id.tv_earthquake_notify_desc;
      TextView tvEarthquakeNotifyDesc = ViewBindings.findChildViewById(rootView, R.id.tv_earthquake_notify_desc);
      if (tvEarthquakeNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_glow_notify;
      TextView tvGlowNotify = ViewBindings.findChildViewById(rootView, R.id.tv_glow_notify);
      if (tvGlowNotify == null) {
        break missingId;
      }

      id = R.id.tv_glow_notify_desc;
      TextView tvGlowNotifyDesc = ViewBindings.findChildViewById(rootView, R.id.tv_glow_notify_desc);
      if (tvGlowNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_other_notify_label;
      TextView tvOtherNotifyLabel = ViewBindings.findChildViewById(rootView, R.id.tv_other_notify_label);
      if (tvOtherNotifyLabel == null) {
        break missingId;
      }

      id = R.id.tvPermissionDes;
      TextView tvPermissionDes = ViewBindings.findChildViewById(rootView, R.id.tvPermissionDes);
      if (tvPermissionDes == null) {
        break missingId;
      }

      id = R.id.tvPermissionOpen;
      TextView tvPermissionOpen = ViewBindings.findChildViewById(rootView, R.id.tvPermissionOpen);
      if (tvPermissionOpen == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify;
      TextView tvRainNotify = ViewBindings.findChildViewById(rootView, R.id.tv_rain_notify);
      if (tvRainNotify == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify_desc;
      TextView tvRainNotifyDesc = ViewBindings.findChildViewById(rootView, R.id.tv_rain_notify_desc);
      if (tvRainNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify_label;
      TextView tvRainNotifyLabel = ViewBindings.findChildViewById(rootView, R.id.tv_rain_notify_label);
      if (tvRainNotifyLabel == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify_sound;
      TextView tvRainNotifySound = ViewBindings.findChildViewById(rootView, R.id.tv_rain_notify_sound);
      if (tvRainNotifySound == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify_sound_data;
      TextView tvRainNotifySoundData = ViewBindings.findChildViewById(rootView, R.id.tv_rain_notify_sound_data);
      if (tvRainNotifySoundData == null) {
        break missingId;
      }

      id = R.id.tv_special_notify_label;
      TextView tvSpecialNotifyLabel = ViewBindings.findChildViewById(rootView, R.id.tv_special_notify_label);
      if (tvSpecialNotifyLabel == null) {
        break missingId;
      }

      id = R.id.tv_temperature_notify;
      TextView tvTemperatureNotify = ViewBindings.findChildViewById(rootView, R.id.tv_temperature_notify);
      if (tvTemperatureNotify == null) {
        break missingId;
      }

      id = R.id.tv_temperature_notify_desc;
      TextView tvTemperatureNotifyDesc = ViewBindings.findChildViewById(rootView, R.id.tv_temperature_notify_desc);
      if (tvTemperatureNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_notify;
      TextView tvTyphoonNotify = ViewBindings.findChildViewById(rootView, R.id.tv_typhoon_notify);
      if (tvTyphoonNotify == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_notify_desc;
      TextView tvTyphoonNotifyDesc = ViewBindings.findChildViewById(rootView, R.id.tv_typhoon_notify_desc);
      if (tvTyphoonNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_wind_notify;
      TextView tvWindNotify = ViewBindings.findChildViewById(rootView, R.id.tv_wind_notify);
      if (tvWindNotify == null) {
        break missingId;
      }

      id = R.id.tv_wind_notify_desc;
      TextView tvWindNotifyDesc = ViewBindings.findChildViewById(rootView, R.id.tv_wind_notify_desc);
      if (tvWindNotifyDesc == null) {
        break missingId;
      }

      // The generic lookup here only needs a View, so these divider ids accept any view class.
      id = R.id.view_earthquake_typhoon;
      View viewEarthquakeTyphoon = ViewBindings.findChildViewById(rootView, R.id.view_earthquake_typhoon);
      if (viewEarthquakeTyphoon == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_alert;
      View viewLineAlert = ViewBindings.findChildViewById(rootView, R.id.view_line_alert);
      if (viewLineAlert == null) {
        break missingId;
      }

      id = R.id.view_line_aqi;
      View viewLineAqi = ViewBindings.findChildViewById(rootView, R.id.view_line_aqi);
      if (viewLineAqi == null) {
        break missingId;
      }

      id = R.id.view_line_temperature;
      View viewLineTemperature = ViewBindings.findChildViewById(rootView, R.id.view_line_temperature);
      if (viewLineTemperature == null) {
        break missingId;
      }

      id = R.id.view_line_typhoon;
      View viewLineTyphoon = ViewBindings.findChildViewById(rootView, R.id.view_line_typhoon);
      if (viewLineTyphoon == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every local above is non-null and the constructor call below
      // is reached.
      id = R.id.view_line_wind;
      View viewLineWind = ViewBindings.findChildViewById(rootView, R.id.view_line_wind);
      if (viewLineWind == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all lookups succeed, so a root
      // of another type throws ClassCastException only once every child id has been found.
      return new ActivitySubscribeWeatherNotifySettingsBinding((ConstraintLayout) rootView,
          clAlertNotify, clAqiNotify, clEarthquakeNotify, clGlowNotify, clPermission, clRainNotify,
          clRainNotifySound, clTemperatureNotify, clTyphoonNotify, clWindNotify,
          binding_commonTitleBar, ivArrow, ivRainNotifySoundArrow, tbAlertNotifySwitchBtn,
          tbAqiNotifySwitchBtn, tbEarthquakeNotifySwitchBtn, tbGlowNotifySwitchBtn,
          tbRainNotifySwitchBtn, tbTemperatureNotifySwitchBtn, tbTyphoonNotifySwitchBtn,
          tbWindNotifySwitchBtn, tvAlertNotify, tvAlertNotifyDesc, tvAqiNotify, tvAqiNotifyDesc,
          tvEarthquakeNotify, tvEarthquakeNotifyDesc, tvGlowNotify, tvGlowNotifyDesc,
          tvOtherNotifyLabel, tvPermissionDes, tvPermissionOpen, tvRainNotify, tvRainNotifyDesc,
          tvRainNotifyLabel, tvRainNotifySound, tvRainNotifySoundData, tvSpecialNotifyLabel,
          tvTemperatureNotify, tvTemperatureNotifyDesc, tvTyphoonNotify, tvTyphoonNotifyDesc,
          tvWindNotify, tvWindNotifyDesc, viewEarthquakeTyphoon, viewLine, viewLineAlert,
          viewLineAqi, viewLineTemperature, viewLineTyphoon, viewLineWind);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, so a
    // missing tv_rain_notify yields a message ending in id/tv_rain_notify under the app's package.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of inflate and bind
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
