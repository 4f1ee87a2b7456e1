/*
 * Gives typed, final references to the views of the weather_notify_settings layout, so callers
 * reach them as fields instead of repeated id lookups. A caller either inflates the layout through
 * one of the two inflate methods or hands an existing root view to bind. Both inflate methods end
 * in bind, which looks up each required id under the root. It stops at the first id that is absent
 * and throws an exception naming it; otherwise it passes all the views to the private constructor.
 * The object keeps no state beyond these references, all set once at construction.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;

/**
 * Implements ViewBinding, whose contract is getRoot. Every other member is either a typed view
 * reference or one of the static factories that fill those references through bind.
 */
public final class WeatherNotifySettingsBinding implements ViewBinding {
  /**
   * Private because getRoot exposes it. It is the same object as the View passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null once construction succeeds, because bind refuses to
   * build the object while any lookup returns null.
   */
  @NonNull
  public final ConstraintLayout alertNotifySound;

  @NonNull
  public final TextView alertNotifySoundData;

  /**
   * The ToggleButton fields hand out the widgets directly. Their checked state is whatever the
   * layout or the caller sets, since this class neither reads nor writes it.
   */
  @NonNull
  public final ToggleButton alertNotifySwitchBtn;

  @NonNull
  public final ConstraintLayout aqiLayout;

  @NonNull
  public final ConstraintLayout clAlertNotify;

  @NonNull
  public final ConstraintLayout clDailyWeatherBroadcast;

  @NonNull
  public final ConstraintLayout clEarthquakeNotify;

  @NonNull
  public final ConstraintLayout clGlowNotify;

  @NonNull
  public final ConstraintLayout clPermission;

  @NonNull
  public final ConstraintLayout clRainNotify;

  @NonNull
  public final ConstraintLayout clTemperatureNotify;

  @NonNull
  public final ConstraintLayout clTyphoonNotify;

  @NonNull
  public final ConstraintLayout clWeekPush;

  @NonNull
  public final ConstraintLayout clWindNotify;

  /**
   * Unlike the other fields, this holds a nested binding rather than a View. bind builds it from
   * the view found under R.id.common_title_bar, so that view's children are reached through this
   * object.
   */
  @NonNull
  public final com.alnenor.activity.databinding.CommonTitlebarBinding commonTitleBar;

  @NonNull
  public final ImageView ivAlertNotifySoundArrow;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivRainNotifySoundArrow;

  /**
   * This is an ImageView, while weatherNotifySoundData and tvWeatherNotifySoundData are TextViews
   * with a similar name. Each of the three is looked up under its own id, so they are distinct
   * views.
   */
  @NonNull
  public final ImageView ivWeatherNotifySoundData;

  /**
   * This is a ConstraintLayout, while weatherNotificationPeriod is a RelativeLayout. Each field
   * type matches the local variable type in bind, so changing a view's class in the layout means
   * changing the field, the constructor parameter and the lookup together.
   */
  @NonNull
  public final ConstraintLayout rainNotificationPeriod;

  @NonNull
  public final TextView rainNotificationPeriodData;

  @NonNull
  public final TextView rainNotificationPeriodDataDesc;

  @NonNull
  public final ConstraintLayout rainNotifySound;

  @NonNull
  public final TextView rainNotifySoundData;

  @NonNull
  public final ToggleButton rainNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbAqi;

  @NonNull
  public final ToggleButton tbEarthquakeSwitchBtn;

  @NonNull
  public final ToggleButton tbGlowSwitchBtn;

  @NonNull
  public final ToggleButton tbTemperatureNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbTyphoonNotifySwitchBtn;

  @NonNull
  public final ToggleButton tbWeekToggle;

  @NonNull
  public final ToggleButton tbWindNotifySwitchBtn;

  @NonNull
  public final TextView tvAlertNotify;

  @NonNull
  public final TextView tvAlertNotifyDesc;

  @NonNull
  public final TextView tvAlertNotifySound;

  @NonNull
  public final TextView tvAqiNotify;

  @NonNull
  public final TextView tvAqiNotifyDes;

  @NonNull
  public final TextView tvDailyWeatherBroadcast;

  @NonNull
  public final TextView tvDailyWeatherBroadcastDesc;

  @NonNull
  public final TextView tvEarthquakeDesc;

  @NonNull
  public final TextView tvEarthquakeNotify;

  @NonNull
  public final TextView tvGlowNotify;

  @NonNull
  public final TextView tvGlowNotifyDesc;

  @NonNull
  public final TextView tvPermissionDes;

  @NonNull
  public final TextView tvPermissionOpen;

  @NonNull
  public final TextView tvRainNotify;

  @NonNull
  public final TextView tvRainNotifyDesc;

  @NonNull
  public final TextView tvRainNotifySound;

  @NonNull
  public final TextView tvRainNotifyTime;

  @NonNull
  public final TextView tvTemperatureNotify;

  @NonNull
  public final TextView tvTemperatureNotifyDesc;

  @NonNull
  public final TextView tvTyphoonNotify;

  @NonNull
  public final TextView tvTyphoonNotifyDesc;

  @NonNull
  public final TextView tvWeatherNotifySoundData;

  @NonNull
  public final TextView tvWeekPushDes;

  @NonNull
  public final TextView tvWeekPushTitle;

  @NonNull
  public final TextView tvWindNotify;

  @NonNull
  public final TextView tvWindNotifyDesc;

  /**
   * The viewLine fields are typed as plain View, so bind accepts any view class under those ids,
   * and only the View API is available through them.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineAlert;

  @NonNull
  public final View viewLineAlertSound;

  @NonNull
  public final View viewLineAqi;

  @NonNull
  public final View viewLineEarthquake;

  @NonNull
  public final View viewLineRain;

  @NonNull
  public final View viewLineRainSound;

  @NonNull
  public final View viewLineRainTime;

  @NonNull
  public final View viewLineTemperature;

  @NonNull
  public final View viewLineTyphoon;

  @NonNull
  public final View viewLineWeatherNotifySoundData;

  @NonNull
  public final View viewLineWind;

  @NonNull
  public final TextView weatherNotificationDayData;

  @NonNull
  public final LinearLayout weatherNotificationLl;

  @NonNull
  public final TextView weatherNotificationNightData;

  @NonNull
  public final RelativeLayout weatherNotificationPeriod;

  @NonNull
  public final ConstraintLayout weatherNotifySound;

  @NonNull
  public final TextView weatherNotifySoundData;

  @NonNull
  public final ToggleButton weatherNotifySwitchBtn;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. Parameters follow the field order, and the call at the end of bind must match it
   * exactly. Many parameters share a type, so swapping two of them still compiles and silently
   * binds the wrong view.
   */
  private WeatherNotifySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertNotifySound, @NonNull TextView alertNotifySoundData,
      @NonNull ToggleButton alertNotifySwitchBtn, @NonNull ConstraintLayout aqiLayout,
      @NonNull ConstraintLayout clAlertNotify, @NonNull ConstraintLayout clDailyWeatherBroadcast,
      @NonNull ConstraintLayout clEarthquakeNotify, @NonNull ConstraintLayout clGlowNotify,
      @NonNull ConstraintLayout clPermission, @NonNull ConstraintLayout clRainNotify,
      @NonNull ConstraintLayout clTemperatureNotify, @NonNull ConstraintLayout clTyphoonNotify,
      @NonNull ConstraintLayout clWeekPush, @NonNull ConstraintLayout clWindNotify,
      @NonNull CommonTitlebarBinding commonTitleBar, @NonNull ImageView ivAlertNotifySoundArrow,
      @NonNull ImageView ivArrow, @NonNull ImageView ivRainNotifySoundArrow,
      @NonNull ImageView ivWeatherNotifySoundData, @NonNull ConstraintLayout rainNotificationPeriod,
      @NonNull TextView rainNotificationPeriodData,
      @NonNull TextView rainNotificationPeriodDataDesc, @NonNull ConstraintLayout rainNotifySound,
      @NonNull TextView rainNotifySoundData, @NonNull ToggleButton rainNotifySwitchBtn,
      @NonNull ToggleButton tbAqi, @NonNull ToggleButton tbEarthquakeSwitchBtn,
      @NonNull ToggleButton tbGlowSwitchBtn, @NonNull ToggleButton tbTemperatureNotifySwitchBtn,
      @NonNull ToggleButton tbTyphoonNotifySwitchBtn, @NonNull ToggleButton tbWeekToggle,
      @NonNull ToggleButton tbWindNotifySwitchBtn, @NonNull TextView tvAlertNotify,
      @NonNull TextView tvAlertNotifyDesc, @NonNull TextView tvAlertNotifySound,
      @NonNull TextView tvAqiNotify, @NonNull TextView tvAqiNotifyDes,
      @NonNull TextView tvDailyWeatherBroadcast, @NonNull TextView tvDailyWeatherBroadcastDesc,
      @NonNull TextView tvEarthquakeDesc, @NonNull TextView tvEarthquakeNotify,
      @NonNull TextView tvGlowNotify, @NonNull TextView tvGlowNotifyDesc,
      @NonNull TextView tvPermissionDes, @NonNull TextView tvPermissionOpen,
      @NonNull TextView tvRainNotify, @NonNull TextView tvRainNotifyDesc,
      @NonNull TextView tvRainNotifySound, @NonNull TextView tvRainNotifyTime,
      @NonNull TextView tvTemperatureNotify, @NonNull TextView tvTemperatureNotifyDesc,
      @NonNull TextView tvTyphoonNotify, @NonNull TextView tvTyphoonNotifyDesc,
      @NonNull TextView tvWeatherNotifySoundData, @NonNull TextView tvWeekPushDes,
      @NonNull TextView tvWeekPushTitle, @NonNull TextView tvWindNotify,
      @NonNull TextView tvWindNotifyDesc, @NonNull View viewLine, @NonNull View viewLineAlert,
      @NonNull View viewLineAlertSound, @NonNull View viewLineAqi,
      @NonNull View viewLineEarthquake, @NonNull View viewLineRain, @NonNull View viewLineRainSound,
      @NonNull View viewLineRainTime, @NonNull View viewLineTemperature,
      @NonNull View viewLineTyphoon, @NonNull View viewLineWeatherNotifySoundData,
      @NonNull View viewLineWind, @NonNull TextView weatherNotificationDayData,
      @NonNull LinearLayout weatherNotificationLl, @NonNull TextView weatherNotificationNightData,
      @NonNull RelativeLayout weatherNotificationPeriod,
      @NonNull ConstraintLayout weatherNotifySound, @NonNull TextView weatherNotifySoundData,
      @NonNull ToggleButton weatherNotifySwitchBtn) {
    // Only stores references and changes no view, so building a binding has no visible effect on
    // the layout.
    this.rootView = rootView;
    this.alertNotifySound = alertNotifySound;
    this.alertNotifySoundData = alertNotifySoundData;
    this.alertNotifySwitchBtn = alertNotifySwitchBtn;
    this.aqiLayout = aqiLayout;
    this.clAlertNotify = clAlertNotify;
    this.clDailyWeatherBroadcast = clDailyWeatherBroadcast;
    this.clEarthquakeNotify = clEarthquakeNotify;
    this.clGlowNotify = clGlowNotify;
    this.clPermission = clPermission;
    this.clRainNotify = clRainNotify;
    this.clTemperatureNotify = clTemperatureNotify;
    this.clTyphoonNotify = clTyphoonNotify;
    this.clWeekPush = clWeekPush;
    this.clWindNotify = clWindNotify;
    this.commonTitleBar = commonTitleBar;
    this.ivAlertNotifySoundArrow = ivAlertNotifySoundArrow;
    this.ivArrow = ivArrow;
    this.ivRainNotifySoundArrow = ivRainNotifySoundArrow;
    this.ivWeatherNotifySoundData = ivWeatherNotifySoundData;
    this.rainNotificationPeriod = rainNotificationPeriod;
    this.rainNotificationPeriodData = rainNotificationPeriodData;
    this.rainNotificationPeriodDataDesc = rainNotificationPeriodDataDesc;
    this.rainNotifySound = rainNotifySound;
    this.rainNotifySoundData = rainNotifySoundData;
    this.rainNotifySwitchBtn = rainNotifySwitchBtn;
    this.tbAqi = tbAqi;
    this.tbEarthquakeSwitchBtn = tbEarthquakeSwitchBtn;
    this.tbGlowSwitchBtn = tbGlowSwitchBtn;
    this.tbTemperatureNotifySwitchBtn = tbTemperatureNotifySwitchBtn;
    this.tbTyphoonNotifySwitchBtn = tbTyphoonNotifySwitchBtn;
    this.tbWeekToggle = tbWeekToggle;
    this.tbWindNotifySwitchBtn = tbWindNotifySwitchBtn;
    this.tvAlertNotify = tvAlertNotify;
    this.tvAlertNotifyDesc = tvAlertNotifyDesc;
    this.tvAlertNotifySound = tvAlertNotifySound;
    this.tvAqiNotify = tvAqiNotify;
    this.tvAqiNotifyDes = tvAqiNotifyDes;
    this.tvDailyWeatherBroadcast = tvDailyWeatherBroadcast;
    this.tvDailyWeatherBroadcastDesc = tvDailyWeatherBroadcastDesc;
    this.tvEarthquakeDesc = tvEarthquakeDesc;
    this.tvEarthquakeNotify = tvEarthquakeNotify;
    this.tvGlowNotify = tvGlowNotify;
    this.tvGlowNotifyDesc = tvGlowNotifyDesc;
    this.tvPermissionDes = tvPermissionDes;
    this.tvPermissionOpen = tvPermissionOpen;
    this.tvRainNotify = tvRainNotify;
    this.tvRainNotifyDesc = tvRainNotifyDesc;
    this.tvRainNotifySound = tvRainNotifySound;
    this.tvRainNotifyTime = tvRainNotifyTime;
    this.tvTemperatureNotify = tvTemperatureNotify;
    this.tvTemperatureNotifyDesc = tvTemperatureNotifyDesc;
    this.tvTyphoonNotify = tvTyphoonNotify;
    this.tvTyphoonNotifyDesc = tvTyphoonNotifyDesc;
    this.tvWeatherNotifySoundData = tvWeatherNotifySoundData;
    this.tvWeekPushDes = tvWeekPushDes;
    this.tvWeekPushTitle = tvWeekPushTitle;
    this.tvWindNotify = tvWindNotify;
    this.tvWindNotifyDesc = tvWindNotifyDesc;
    this.viewLine = viewLine;
    this.viewLineAlert = viewLineAlert;
    this.viewLineAlertSound = viewLineAlertSound;
    this.viewLineAqi = viewLineAqi;
    this.viewLineEarthquake = viewLineEarthquake;
    this.viewLineRain = viewLineRain;
    this.viewLineRainSound = viewLineRainSound;
    this.viewLineRainTime = viewLineRainTime;
    this.viewLineTemperature = viewLineTemperature;
    this.viewLineTyphoon = viewLineTyphoon;
    this.viewLineWeatherNotifySoundData = viewLineWeatherNotifySoundData;
    this.viewLineWind = viewLineWind;
    this.weatherNotificationDayData = weatherNotificationDayData;
    this.weatherNotificationLl = weatherNotificationLl;
    this.weatherNotificationNightData = weatherNotificationNightData;
    this.weatherNotificationPeriod = weatherNotificationPeriod;
    this.weatherNotifySound = weatherNotifySound;
    this.weatherNotifySoundData = weatherNotifySoundData;
    this.weatherNotifySwitchBtn = weatherNotifySwitchBtn;
  }

  /**
   * Returns the same root on every call: the view that bind received. After inflate(inflater), it
   * is the freshly inflated layout and has no parent until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, LayoutInflater cannot turn the root's layout_
   * attributes into LayoutParams, and the caller must attach the returned root itself.
   */
  @NonNull
  public static WeatherNotifySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * When it is false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static WeatherNotifySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
    // still used to build the root's LayoutParams, and inflate returns the layout's own root
    // rather than the parent, which is the view bind must cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.weather_notify_settings, parent, false);
    // Attaching here instead of through inflate keeps the returned view the layout root. addView
    // with no index places it as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if an id is missing the exception is thrown while the new
    // view is already inside the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding all the ids below, whether
   * inflated here or elsewhere. Returns only when every lookup succeeds. Otherwise it throws a
   * NullPointerException naming the first missing id, or a ClassCastException if rootView, or a
   * view found under one of the ids, has an incompatible class.
   */
  @NonNull
  public static WeatherNotifySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // The labeled block gives every failure a single exit. Each null check breaks out to the error
    // code after the block, skipping the constructor call, so the only way to leave without
    // throwing is the return inside the block.
    missingId: {
      id = R.id.alert_notify_sound;
      // findChildViewById searches the views under rootView for the id. Its generic result is cast
      // to the local's declared type at this assignment, so a view of an incompatible class under
      // the id throws ClassCastException here instead of breaking out.
      ConstraintLayout alertNotifySound = ViewBindings.findChildViewById(rootView, id);
      if (alertNotifySound == null) {
        break missingId;
      }

      // Lookups run in the fixed order written here. For example, if both alert_notify_sound_data
      // and tbAqi were absent, id would still hold R.id.alert_notify_sound_data at the break, and
      // only that name would appear in the message.
      id = R.id.alert_notify_sound_data;
      TextView alertNotifySoundData = ViewBindings.findChildViewById(rootView, id);
      if (alertNotifySoundData == null) {
        break missingId;
      }

      id = R.id.alert_notify_switch_btn;
      ToggleButton alertNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.aqiLayout;
      ConstraintLayout aqiLayout = ViewBindings.findChildViewById(rootView, id);
      if (aqiLayout == null) {
        break missingId;
      }

      id = R.id.cl_alert_notify;
      ConstraintLayout clAlertNotify = ViewBindings.findChildViewById(rootView, id);
      if (clAlertNotify == null) {
        break missingId;
      }

      id = R.id.cl_daily_weather_broadcast;
      ConstraintLayout clDailyWeatherBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (clDailyWeatherBroadcast == null) {
        break missingId;
      }

      id = R.id.cl_earthquake_notify;
      ConstraintLayout clEarthquakeNotify = ViewBindings.findChildViewById(rootView, id);
      if (clEarthquakeNotify == null) {
        break missingId;
      }

      id = R.id.cl_glow_notify;
      ConstraintLayout clGlowNotify = ViewBindings.findChildViewById(rootView, id);
      if (clGlowNotify == null) {
        break missingId;
      }

      // The ids here mix camelCase and snake_case names, while the fields are camelCase in both
      // cases. When matching a field to the layout, search for the R.id name used in its lookup,
      // not the field name.
      id = R.id.clPermission;
      ConstraintLayout clPermission = ViewBindings.findChildViewById(rootView, id);
      if (clPermission == null) {
        break missingId;
      }

      id = R.id.cl_rain_notify;
      ConstraintLayout clRainNotify = ViewBindings.findChildViewById(rootView, id);
      if (clRainNotify == null) {
        break missingId;
      }

      id = R.id.cl_temperature_notify;
      ConstraintLayout clTemperatureNotify = ViewBindings.findChildViewById(rootView, id);
      if (clTemperatureNotify == null) {
        break missingId;
      }

      id = R.id.cl_typhoon_notify;
      ConstraintLayout clTyphoonNotify = ViewBindings.findChildViewById(rootView, id);
      if (clTyphoonNotify == null) {
        break missingId;
      }

      id = R.id.clWeekPush;
      ConstraintLayout clWeekPush = ViewBindings.findChildViewById(rootView, id);
      if (clWeekPush == null) {
        break missingId;
      }

      id = R.id.cl_wind_notify;
      ConstraintLayout clWindNotify = ViewBindings.findChildViewById(rootView, id);
      if (clWindNotify == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      // The title bar is fetched as a plain View because only its presence is checked here. Its
      // own children are resolved by CommonTitlebarBinding.bind on the next step.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Runs before every lookup that follows, so if the nested bind throws, that exception
      // surfaces ahead of any missing-view error for ids checked after this point.
      CommonTitlebarBinding binding_commonTitleBar = CommonTitlebarBinding.bind(commonTitleBar);

      id = R.id.iv_alert_notify_sound_arrow;
      ImageView ivAlertNotifySoundArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertNotifySoundArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_rain_notify_sound_arrow;
      ImageView ivRainNotifySoundArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRainNotifySoundArrow == null) {
        break missingId;
      }

      id = R.id.iv_weather_notify_sound_data;
      ImageView ivWeatherNotifySoundData = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherNotifySoundData == null) {
        break missingId;
      }

      id = R.id.rain_notification_period;
      ConstraintLayout rainNotificationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rainNotificationPeriod == null) {
        break missingId;
      }

      id = R.id.rain_notification_period_data;
      TextView rainNotificationPeriodData = ViewBindings.findChildViewById(rootView, id);
      if (rainNotificationPeriodData == null) {
        break missingId;
      }

      id = R.id.rain_notification_period_data_desc;
      TextView rainNotificationPeriodDataDesc = ViewBindings.findChildViewById(rootView, id);
      if (rainNotificationPeriodDataDesc == null) {
        break missingId;
      }

      id = R.id.rain_notify_sound;
      ConstraintLayout rainNotifySound = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifySound == null) {
        break missingId;
      }

      id = R.id.rain_notify_sound_data;
      TextView rainNotifySoundData = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifySoundData == null) {
        break missingId;
      }

      id = R.id.rain_notify_switch_btn;
      ToggleButton rainNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (rainNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tbAqi;
      ToggleButton tbAqi = ViewBindings.findChildViewById(rootView, id);
      if (tbAqi == null) {
        break missingId;
      }

      id = R.id.tb_earthquake_switch_btn;
      ToggleButton tbEarthquakeSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tbEarthquakeSwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_glow_switch_btn;
      ToggleButton tbGlowSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tbGlowSwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_temperature_notify_switch_btn;
      ToggleButton tbTemperatureNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tbTemperatureNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tb_typhoon_notify_switch_btn;
      ToggleButton tbTyphoonNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tbTyphoonNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tbWeekToggle;
      ToggleButton tbWeekToggle = ViewBindings.findChildViewById(rootView, id);
      if (tbWeekToggle == null) {
        break missingId;
      }

      id = R.id.tb_wind_notify_switch_btn;
      ToggleButton tbWindNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tbWindNotifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.tv_alert_notify;
      TextView tvAlertNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertNotify == null) {
        break missingId;
      }

      id = R.id.tv_alert_notify_desc;
      TextView tvAlertNotifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_alert_notify_sound;
      TextView tvAlertNotifySound = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertNotifySound == null) {
        break missingId;
      }

      id = R.id.tvAqiNotify;
      TextView tvAqiNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiNotify == null) {
        break missingId;
      }

      id = R.id.tvAqiNotifyDes;
      TextView tvAqiNotifyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiNotifyDes == null) {
        break missingId;
      }

      id = R.id.tv_daily_weather_broadcast;
      TextView tvDailyWeatherBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyWeatherBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_daily_weather_broadcast_desc;
      TextView tvDailyWeatherBroadcastDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyWeatherBroadcastDesc == null) {
        break missingId;
      }

      id = R.id.tv_earthquake_desc;
      TextView tvEarthquakeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthquakeDesc == null) {
        break missingId;
      }

      id = R.id.tv_earthquake_notify;
      TextView tvEarthquakeNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthquakeNotify == null) {
        break missingId;
      }

      id = R.id.tv_glow_notify;
      TextView tvGlowNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvGlowNotify == null) {
        break missingId;
      }

      id = R.id.tv_glow_notify_desc;
      TextView tvGlowNotifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGlowNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tvPermissionDes;
      TextView tvPermissionDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDes == null) {
        break missingId;
      }

      id = R.id.tvPermissionOpen;
      TextView tvPermissionOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionOpen == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify;
      TextView tvRainNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvRainNotify == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify_desc;
      TextView tvRainNotifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRainNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify_sound;
      TextView tvRainNotifySound = ViewBindings.findChildViewById(rootView, id);
      if (tvRainNotifySound == null) {
        break missingId;
      }

      id = R.id.tv_rain_notify_time;
      TextView tvRainNotifyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRainNotifyTime == null) {
        break missingId;
      }

      id = R.id.tv_temperature_notify;
      TextView tvTemperatureNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureNotify == null) {
        break missingId;
      }

      id = R.id.tv_temperature_notify_desc;
      TextView tvTemperatureNotifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_notify;
      TextView tvTyphoonNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonNotify == null) {
        break missingId;
      }

      id = R.id.tv_typhoon_notify_desc;
      TextView tvTyphoonNotifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTyphoonNotifyDesc == null) {
        break missingId;
      }

      id = R.id.tv_weather_notify_sound_data;
      TextView tvWeatherNotifySoundData = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherNotifySoundData == null) {
        break missingId;
      }

      id = R.id.tvWeekPushDes;
      TextView tvWeekPushDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPushDes == null) {
        break missingId;
      }

      id = R.id.tvWeekPushTitle;
      TextView tvWeekPushTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekPushTitle == null) {
        break missingId;
      }

      id = R.id.tv_wind_notify;
      TextView tvWindNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvWindNotify == null) {
        break missingId;
      }

      id = R.id.tv_wind_notify_desc;
      TextView tvWindNotifyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWindNotifyDesc == null) {
        break missingId;
      }

      // Looked up as View, so no cast can fail here, and any class of view under this id is
      // accepted.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_alert;
      View viewLineAlert = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAlert == null) {
        break missingId;
      }

      id = R.id.view_line_alert_sound;
      View viewLineAlertSound = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAlertSound == null) {
        break missingId;
      }

      id = R.id.viewLineAqi;
      View viewLineAqi = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAqi == null) {
        break missingId;
      }

      id = R.id.view_line_earthquake;
      View viewLineEarthquake = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEarthquake == null) {
        break missingId;
      }

      id = R.id.view_line_rain;
      View viewLineRain = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRain == null) {
        break missingId;
      }

      id = R.id.view_line_rain_sound;
      View viewLineRainSound = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRainSound == null) {
        break missingId;
      }

      id = R.id.view_line_rain_time;
      View viewLineRainTime = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRainTime == null) {
        break missingId;
      }

      id = R.id.view_line_temperature;
      View viewLineTemperature = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTemperature == null) {
        break missingId;
      }

      id = R.id.view_line_typhoon;
      View viewLineTyphoon = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTyphoon == null) {
        break missingId;
      }

      id = R.id.view_line_weather_notify_sound_data;
      View viewLineWeatherNotifySoundData = ViewBindings.findChildViewById(rootView, id);
      if (viewLineWeatherNotifySoundData == null) {
        break missingId;
      }

      id = R.id.view_line_wind;
      View viewLineWind = ViewBindings.findChildViewById(rootView, id);
      if (viewLineWind == null) {
        break missingId;
      }

      id = R.id.weather_notification_day_data;
      TextView weatherNotificationDayData = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotificationDayData == null) {
        break missingId;
      }

      id = R.id.weather_notification_ll;
      // One of only two lookups typed as LinearLayout or RelativeLayout. A view of an incompatible
      // class under this id, or under weather_notification_period, fails at the assignment cast
      // instead of breaking out.
      LinearLayout weatherNotificationLl = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotificationLl == null) {
        break missingId;
      }

      id = R.id.weather_notification_night_data;
      TextView weatherNotificationNightData = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotificationNightData == null) {
        break missingId;
      }

      id = R.id.weather_notification_period;
      RelativeLayout weatherNotificationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotificationPeriod == null) {
        break missingId;
      }

      id = R.id.weather_notify_sound;
      ConstraintLayout weatherNotifySound = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotifySound == null) {
        break missingId;
      }

      id = R.id.weather_notify_sound_data;
      TextView weatherNotifySoundData = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotifySoundData == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every id checked in this block was found
      // under rootView.
      id = R.id.weather_notify_switch_btn;
      ToggleButton weatherNotifySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (weatherNotifySwitchBtn == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout and throws ClassCastException
      // otherwise, even after every child was found. The arguments follow the constructor's
      // parameter order, with binding_commonTitleBar in place of the raw title bar view.
      return new WeatherNotifySettingsBinding((ConstraintLayout) rootView, alertNotifySound,
          alertNotifySoundData, alertNotifySwitchBtn, aqiLayout, clAlertNotify,
          clDailyWeatherBroadcast, clEarthquakeNotify, clGlowNotify, clPermission, clRainNotify,
          clTemperatureNotify, clTyphoonNotify, clWeekPush, clWindNotify, binding_commonTitleBar,
          ivAlertNotifySoundArrow, ivArrow, ivRainNotifySoundArrow, ivWeatherNotifySoundData,
          rainNotificationPeriod, rainNotificationPeriodData, rainNotificationPeriodDataDesc,
          rainNotifySound, rainNotifySoundData, rainNotifySwitchBtn, tbAqi, tbEarthquakeSwitchBtn,
          tbGlowSwitchBtn, tbTemperatureNotifySwitchBtn, tbTyphoonNotifySwitchBtn, tbWeekToggle,
          tbWindNotifySwitchBtn, tvAlertNotify, tvAlertNotifyDesc, tvAlertNotifySound, tvAqiNotify,
          tvAqiNotifyDes, tvDailyWeatherBroadcast, tvDailyWeatherBroadcastDesc, tvEarthquakeDesc,
          tvEarthquakeNotify, tvGlowNotify, tvGlowNotifyDesc, tvPermissionDes, tvPermissionOpen,
          tvRainNotify, tvRainNotifyDesc, tvRainNotifySound, tvRainNotifyTime, tvTemperatureNotify,
          tvTemperatureNotifyDesc, tvTyphoonNotify, tvTyphoonNotifyDesc, tvWeatherNotifySoundData,
          tvWeekPushDes, tvWeekPushTitle, tvWindNotify, tvWindNotifyDesc, viewLine, viewLineAlert,
          viewLineAlertSound, viewLineAqi, viewLineEarthquake, viewLineRain, viewLineRainSound,
          viewLineRainTime, viewLineTemperature, viewLineTyphoon, viewLineWeatherNotifySoundData,
          viewLineWind, weatherNotificationDayData, weatherNotificationLl,
          weatherNotificationNightData, weatherNotificationPeriod, weatherNotifySound,
          weatherNotifySoundData, weatherNotifySwitchBtn);
    }
    // Reached only through a break, so id holds the resource id whose lookup returned null.
    // getResourceName turns it into its package:type/entry form; for R.id.tbAqi, that is the app
    // package followed by :id/tbAqi.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of inflate and bind never receive a
    // partly filled binding, and each must either let the exception propagate or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
