/*
 * Writes the picked day time into the day field, joining the two picker values with a colon, then
 * subscribes with the day and night field texts.
 */
package com.alnenor.activity

import com.alnenor.view.TimePickerDialog

/**
 * 白日通知时间选择监听器
 * 当用户选择通知时间时更新UI并调用订阅通知接口
 */
class DayTimeSelectListener(
    private val activity: WeatherNotifySettingsActivity
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: String?, time: String?) {
        activity.binding.weatherNotificationDayData.setText("$view:$time")
        // The start time is read back from the field, so "8" and "30" from the picker are sent as
        // "8:30".
        val mStartTime = activity.binding.weatherNotificationDayData.text.toString()
        activity.subscribeNotificationTime(
            mStartTime,
            activity.binding.weatherNotificationNightData.text.toString()
        )
    }
}
