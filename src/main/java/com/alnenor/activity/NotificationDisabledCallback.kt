/*
 * Callback that, when given false, unchecks the switch without firing its listener and records
 * notification_switch as off; true does nothing.
 */
package com.alnenor.activity

import android.widget.CompoundButton

/**
 * 天气通知开关关闭回调
 * 用于在通知关闭时更新开关状态
 */
class NotificationDisabledCallback(
    private val activity: WeatherNotifySettingsActivity,
    private val buttonView: CompoundButton
) : Function1<Boolean, Unit> {

    override fun invoke(isChecked: Boolean) {
        if (!isChecked) {
            activity.setCheckWithoutListener(buttonView, false)
            activity.switchStatus("notification_switch", false)
        }
    }
}
