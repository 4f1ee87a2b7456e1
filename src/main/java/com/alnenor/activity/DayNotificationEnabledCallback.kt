/*
 * Callback that, when given false, checks the switch without firing its listener, shows the
 * notification period row and its divider line, and records day_notification_switch as on.
 */
package com.alnenor.activity

import android.view.View
import android.widget.CompoundButton

/**
 * 每日通知开关打开回调
 * 显示通知时间段设置并更新开关状态
 */
class DayNotificationEnabledCallback(
    private val activity: WeatherNotifySettingsActivity,
    private val buttonView: CompoundButton
) : Function1<Boolean, Unit> {

    override fun invoke(isChecked: Boolean) {
        if (!isChecked) {
            activity.setCheckWithoutListener(buttonView, true)
            activity.binding.weatherNotificationPeriod.visibility = View.VISIBLE
            activity.binding.viewLine.visibility = View.VISIBLE
            activity.switchStatus("day_notification_switch", true)
        }
    }
}
