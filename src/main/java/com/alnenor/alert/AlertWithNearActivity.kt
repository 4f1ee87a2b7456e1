/*
 * Hosts the nearby-alert screen by handing an AlertWithNearFragment to its base class and styling
 * the status bar. The companion helpers give two ways in: one builds an intent that carries a
 * selected index, and the other starts the screen directly with a whole alert object. Each helper
 * also records a tracking event.
 */
package com.alnenor.alert

import android.content.Context
import android.content.Intent
import android.os.Bundle

import analytics.AlertTracker
import com.alnenor.activity.BaseFragmentActivity
import com.alnenor.alert.fragment.AlertWithNearFragment
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.util.AppUtils
import com.alnenor.util.StatusBarUtil

class AlertWithNearActivity : BaseFragmentActivity() {
  companion object {
    // 预警数据key
    const val ALERT_DATA = "alert_data_key"

    // 选中下标
    const val ALERT_SELECT_INDEX = "select_index"

    fun createIntent(context: Context, selectIndex: Int): Intent {
      return Intent(context, AlertWithNearActivity::class.java).apply {
        putExtra(ALERT_SELECT_INDEX, selectIndex)
      }.also {
        // The list-show event is recorded when the intent is built, even if the caller never
        // starts it.
        AlertTracker.trackAlertListShow("cy", selectIndex)
      }
    }

    fun startWithAlertData(context: Context, data: WeatherAlertV2, fromPage: String) {
      val intent = Intent(context, AlertWithNearActivity::class.java)
        .apply {
          putExtra(ALERT_DATA, data)
        }
      AlertTracker.trackAlertFeedClick(fromPage)
      context.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    StatusBarUtil.setTransparentStatusBar(this)
    // The status bar icon style follows the system's dark mode setting.
    if (AppUtils.isDarkMode(this)) {
      StatusBarUtil.setDarkIconAuto(this)
    } else {
      StatusBarUtil.setLightStatusBar(this)
    }
  }

  override fun getFragment() = AlertWithNearFragment()
}
