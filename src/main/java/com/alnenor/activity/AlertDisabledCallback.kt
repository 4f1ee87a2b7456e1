/*
 * Callback that, when given false, unchecks the switch without firing its listener and records
 * alert_switch as off; a true argument does nothing.
 */
package com.alnenor.activity

import android.widget.CompoundButton

/**
 * 气象预警通知开关关闭回调
 * 用于在气象预警通知关闭时更新开关状态
 */
class AlertDisabledCallback(
    private val activity: WeatherNotifySettingsActivity,
    private val buttonView: CompoundButton
) : Function1<Boolean, Unit> {

    override fun invoke(isChecked: Boolean) {
        if (!isChecked) {
            activity.setCheckWithoutListener(buttonView, false)
            activity.switchStatus("alert_switch", false)
        }
    }
}
