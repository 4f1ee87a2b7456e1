/*
 * Binds the settings layout into one object of final, non-null references for its rows, labels,
 * toggle and title bar, so callers can wire them up without their own lookups. Both inflate
 * methods inflate R.layout.settings and hand the root to bind, and bind can also be called on a
 * root inflated elsewhere. bind checks thirty-two ids in a fixed order and wraps the title bar
 * view in its own CommonTitlebarBinding along the way. It returns a new binding only if every id
 * resolved, and otherwise throws a NullPointerException that names the first missing id. Nothing
 * is shared between instances.
 */
package com.alnenor.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnenor.activity.R;
import com.alnenor.view.CTextView;

/**
 * A SettingsBinding exists only when all thirty-two required views were found under the root,
 * because the private constructor is reached only at the end of bind.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only after every lookup has succeeded, so a root of
   * another type fails with ClassCastException only once all ids were present.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addWidgetSetting;

  @NonNull
  public final FrameLayout btnEnterDebugSetting;

  @NonNull
  public final TextView cacheDataSize;

  @NonNull
  public final FrameLayout clearCache;

  @NonNull
  public final RelativeLayout defaultPage;

  @NonNull
  public final TextView defaultPageData;

  @NonNull
  public final ImageView defaultPageMore;

  @NonNull
  public final RelativeLayout defaultPageSettingLayout;

  @NonNull
  public final TextView defaultPageTip;

  @NonNull
  public final TextView languageData;

  @NonNull
  public final FrameLayout languageLayout;

  @NonNull
  public final ImageView languageMore;

  @NonNull
  public final TextView languageTip;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final FrameLayout mapSetting;

  @NonNull
  public final FrameLayout morningEveningPush;

  @NonNull
  public final FrameLayout nightModeSetting;

  @NonNull
  public final LinearLayout notifiyLayout;

  @NonNull
  public final FrameLayout rainNotificationSwitch;

  @NonNull
  public final TextView rainNotificationSwitchTip;

  @NonNull
  public final FrameLayout sortOrder;

  @NonNull
  public final FrameLayout staybarLayout;

  @NonNull
  public final ToggleButton staybarSwitchBtn;

  @NonNull
  public final TextView staybarSwitchTip;

  @NonNull
  public final TextView temperatureUnitData;

  @NonNull
  public final FrameLayout temperatureUnitLayout;

  @NonNull
  public final FrameLayout themeSetting;

  /**
   * Unlike the other fields, this is a nested binding rather than a view. bind wraps the view
   * found under R.id.titleBar in CommonTitlebarBinding, and the title bar's own children are
   * reached through it.
   */
  @NonNull
  public final CommonTitlebarBinding titleBar;

  @NonNull
  public final FrameLayout typhoonModelSetting;

  @NonNull
  public final CTextView userCenture;

  @NonNull
  public final FrameLayout weatherAlertPush;

  @NonNull
  public final FrameLayout widgetSetting;

  /**
   * Many parameters share a type (fifteen FrameLayout, nine TextView), so type checking cannot
   * catch two swapped arguments. The parameter order here and the argument order in bind must
   * match field by field.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout addWidgetSetting,
      @NonNull FrameLayout btnEnterDebugSetting, @NonNull TextView cacheDataSize,
      @NonNull FrameLayout clearCache, @NonNull RelativeLayout defaultPage,
      @NonNull TextView defaultPageData, @NonNull ImageView defaultPageMore,
      @NonNull RelativeLayout defaultPageSettingLayout, @NonNull TextView defaultPageTip,
      @NonNull TextView languageData, @NonNull FrameLayout languageLayout,
      @NonNull ImageView languageMore, @NonNull TextView languageTip, @NonNull TextView logoutBtn,
      @NonNull FrameLayout mapSetting, @NonNull FrameLayout morningEveningPush,
      @NonNull FrameLayout nightModeSetting, @NonNull LinearLayout notifiyLayout,
      @NonNull FrameLayout rainNotificationSwitch, @NonNull TextView rainNotificationSwitchTip,
      @NonNull FrameLayout sortOrder, @NonNull FrameLayout staybarLayout,
      @NonNull ToggleButton staybarSwitchBtn, @NonNull TextView staybarSwitchTip,
      @NonNull TextView temperatureUnitData, @NonNull FrameLayout temperatureUnitLayout,
      @NonNull FrameLayout themeSetting, @NonNull CommonTitlebarBinding titleBar,
      @NonNull FrameLayout typhoonModelSetting, @NonNull CTextView userCenture,
      @NonNull FrameLayout weatherAlertPush, @NonNull FrameLayout widgetSetting) {
    this.rootView = rootView;
    this.addWidgetSetting = addWidgetSetting;
    this.btnEnterDebugSetting = btnEnterDebugSetting;
    this.cacheDataSize = cacheDataSize;
    this.clearCache = clearCache;
    this.defaultPage = defaultPage;
    this.defaultPageData = defaultPageData;
    this.defaultPageMore = defaultPageMore;
    this.defaultPageSettingLayout = defaultPageSettingLayout;
    this.defaultPageTip = defaultPageTip;
    this.languageData = languageData;
    this.languageLayout = languageLayout;
    this.languageMore = languageMore;
    this.languageTip = languageTip;
    this.logoutBtn = logoutBtn;
    this.mapSetting = mapSetting;
    this.morningEveningPush = morningEveningPush;
    this.nightModeSetting = nightModeSetting;
    this.notifiyLayout = notifiyLayout;
    this.rainNotificationSwitch = rainNotificationSwitch;
    this.rainNotificationSwitchTip = rainNotificationSwitchTip;
    this.sortOrder = sortOrder;
    this.staybarLayout = staybarLayout;
    this.staybarSwitchBtn = staybarSwitchBtn;
    this.staybarSwitchTip = staybarSwitchTip;
    this.temperatureUnitData = temperatureUnitData;
    this.temperatureUnitLayout = temperatureUnitLayout;
    this.themeSetting = themeSetting;
    this.titleBar = titleBar;
    this.typhoonModelSetting = typhoonModelSetting;
    this.userCenture = userCenture;
    this.weatherAlertPush = weatherAlertPush;
    this.widgetSetting = widgetSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater cannot turn the layout root's layout_ attributes into layout
   * params, so they are not applied until the caller adds the view to a container.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return the parent
    // rather than the settings root that bind expects. The parent, when given, still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.settings, parent, false);
    // Asking to attach while passing a null parent throws NullPointerException here, before any
    // binding is attempted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each step stores the id it is about to look up. On a break, id therefore still holds the
    // failing one, and the code after the block uses it to build the message.
    int id;
    missingId: {
      id = R.id.add_widget_setting;
      // The generic lookup returns the view cast to the variable's type at this assignment. A view
      // under this id of another class throws ClassCastException, which escapes bind directly
      // instead of going through the missing-id path.
      FrameLayout addWidgetSetting = ViewBindings.findChildViewById(rootView, id);
      if (addWidgetSetting == null) {
        break missingId;
      }

      id = R.id.btn_enter_debug_setting;
      FrameLayout btnEnterDebugSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterDebugSetting == null) {
        break missingId;
      }

      id = R.id.cacheDataSize;
      TextView cacheDataSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheDataSize == null) {
        break missingId;
      }

      id = R.id.clearCache;
      FrameLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.default_page;
      RelativeLayout defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      id = R.id.default_page_data;
      TextView defaultPageData = ViewBindings.findChildViewById(rootView, id);
      if (defaultPageData == null) {
        break missingId;
      }

      id = R.id.default_page_more;
      ImageView defaultPageMore = ViewBindings.findChildViewById(rootView, id);
      if (defaultPageMore == null) {
        break missingId;
      }

      id = R.id.default_page_setting_layout;
      RelativeLayout defaultPageSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultPageSettingLayout == null) {
        break missingId;
      }

      id = R.id.default_page_tip;
      TextView defaultPageTip = ViewBindings.findChildViewById(rootView, id);
      if (defaultPageTip == null) {
        break missingId;
      }

      id = R.id.language_data;
      TextView languageData = ViewBindings.findChildViewById(rootView, id);
      if (languageData == null) {
        break missingId;
      }

      id = R.id.language_layout;
      FrameLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.language_more;
      ImageView languageMore = ViewBindings.findChildViewById(rootView, id);
      if (languageMore == null) {
        break missingId;
      }

      id = R.id.language_tip;
      TextView languageTip = ViewBindings.findChildViewById(rootView, id);
      if (languageTip == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.mapSetting;
      FrameLayout mapSetting = ViewBindings.findChildViewById(rootView, id);
      if (mapSetting == null) {
        break missingId;
      }

      id = R.id.morning_evening_push;
      FrameLayout morningEveningPush = ViewBindings.findChildViewById(rootView, id);
      if (morningEveningPush == null) {
        break missingId;
      }

      id = R.id.night_mode_setting;
      FrameLayout nightModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (nightModeSetting == null) {
        break missingId;
      }

      id = R.id.notifiy_layout;
      LinearLayout notifiyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifiyLayout == null) {
        break missingId;
      }

      id = R.id.rain_notification_switch;
      FrameLayout rainNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rainNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.rain_notification_switch_tip;
      TextView rainNotificationSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (rainNotificationSwitchTip == null) {
        break missingId;
      }

      id = R.id.sortOrder;
      FrameLayout sortOrder = ViewBindings.findChildViewById(rootView, id);
      if (sortOrder == null) {
        break missingId;
      }

      id = R.id.staybar_layout;
      FrameLayout staybarLayout = ViewBindings.findChildViewById(rootView, id);
      if (staybarLayout == null) {
        break missingId;
      }

      id = R.id.staybar_switch_btn;
      ToggleButton staybarSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (staybarSwitchBtn == null) {
        break missingId;
      }

      id = R.id.staybar_switch_tip;
      TextView staybarSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (staybarSwitchTip == null) {
        break missingId;
      }

      id = R.id.temperature_unit_data;
      TextView temperatureUnitData = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitData == null) {
        break missingId;
      }

      id = R.id.temperature_unit_layout;
      FrameLayout temperatureUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitLayout == null) {
        break missingId;
      }

      id = R.id.theme_setting;
      FrameLayout themeSetting = ViewBindings.findChildViewById(rootView, id);
      if (themeSetting == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // This is looked up as a plain View because it is not stored directly; it is only handed to
      // CommonTitlebarBinding.bind.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This runs in sequence before the remaining lookups. Anything it throws propagates out of
      // bind before typhoonModelSetting and the later ids are checked, and it skips the missing-id
      // message below.
      CommonTitlebarBinding binding_titleBar = CommonTitlebarBinding.bind(titleBar);

      id = R.id.typhoonModelSetting;
      FrameLayout typhoonModelSetting = ViewBindings.findChildViewById(rootView, id);
      if (typhoonModelSetting == null) {
        break missingId;
      }

      id = R.id.user_centure;
      CTextView userCenture = ViewBindings.findChildViewById(rootView, id);
      if (userCenture == null) {
        break missingId;
      }

      id = R.id.weather_alert_push;
      FrameLayout weatherAlertPush = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlertPush == null) {
        break missingId;
      }

      id = R.id.widget_setting;
      FrameLayout widgetSetting = ViewBindings.findChildViewById(rootView, id);
      if (widgetSetting == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The cast root is kept privately for
      // getRoot and, unlike in the search layout binding, is not also exposed as a public field.
      return new SettingsBinding((LinearLayout) rootView, addWidgetSetting, btnEnterDebugSetting,
          cacheDataSize, clearCache, defaultPage, defaultPageData, defaultPageMore,
          defaultPageSettingLayout, defaultPageTip, languageData, languageLayout, languageMore,
          languageTip, logoutBtn, mapSetting, morningEveningPush, nightModeSetting, notifiyLayout,
          rainNotificationSwitch, rainNotificationSwitchTip, sortOrder, staybarLayout,
          staybarSwitchBtn, staybarSwitchTip, temperatureUnitData, temperatureUnitLayout,
          themeSetting, binding_titleBar, typhoonModelSetting, userCenture, weatherAlertPush,
          widgetSetting);
    }
    // Example: with no view under R.id.logout_btn, the first thirteen lookups succeed, and the
    // fourteenth breaks out with id still equal to R.id.logout_btn. The message then reads
    // "Missing required view with ID: " followed by a name of the form package:id/logout_btn, and
    // none of the later ids, including titleBar, are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
