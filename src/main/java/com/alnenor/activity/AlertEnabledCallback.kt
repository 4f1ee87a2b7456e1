/*
 * Callback that, when given false, checks the switch without firing its listener and records
 * alert_switch as on; a true argument does nothing.
 */
package com.alnenor.activity

import android.widget.CompoundButton

/**
 * 气象预警通知开关打开回调
 * 用于在气象预警通知打开时更新开关状态
 */
class AlertEnabledCallback(
    private val activity: WeatherNotifySettingsActivity,
    private val buttonView: CompoundButton
) : Function1<Boolean, Unit> {

    override fun invoke(isChecked: Boolean) {
        if (!isChecked) {
            activity.setCheckWithoutListener(buttonView, true)
            activity.switchStatus("alert_switch", true)
        }
    }
}
