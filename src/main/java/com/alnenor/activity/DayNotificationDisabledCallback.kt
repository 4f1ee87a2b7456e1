/*
 * Callback that, when given false, hides the notification period row and its divider line,
 * unchecks the switch without firing its listener, and records day_notification_switch as off.
 */
package com.alnenor.activity

import android.view.View
import android.widget.CompoundButton

/**
 * 每日通知开关关闭回调
 * 隐藏通知时间段设置并更新开关状态
 */
class DayNotificationDisabledCallback(
    private val activity: WeatherNotifySettingsActivity,
    private val buttonView: CompoundButton
) : Function1<Boolean, Unit> {

    override fun invoke(isChecked: Boolean) {
        if (!isChecked) {
            activity.binding.weatherNotificationPeriod.visibility = View.GONE
            activity.binding.viewLine.visibility = View.GONE
            activity.setCheckWithoutListener(buttonView, false)
            activity.switchStatus("day_notification_switch", false)
        }
    }
}
