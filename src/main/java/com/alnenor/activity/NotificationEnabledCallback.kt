/*
 * Callback that, when given false, checks the switch without firing its listener and records
 * notification_switch as on; true does nothing.
 */
package com.alnenor.activity

import android.widget.CompoundButton

/**
 * 天气通知开关打开回调
 * 用于在通知打开时更新开关状态
 */
class NotificationEnabledCallback(
    private val activity: WeatherNotifySettingsActivity,
    private val buttonView: CompoundButton
) : Function1<Boolean, Unit> {

    override fun invoke(isChecked: Boolean) {
        if (!isChecked) {
            activity.setCheckWithoutListener(buttonView, true)
            activity.switchStatus("notification_switch", true)
        }
    }
}
