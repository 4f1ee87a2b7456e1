/*
 * Writes the picked night time into the night field, joining the two picker values with a colon,
 * then subscribes with the day and night field texts.
 */
package com.alnenor.activity

import com.alnenor.view.TimePickerDialog

/**
 * 夜晚通知时间选择监听器
 * 当用户选择通知时间时更新UI并调用订阅通知接口
 */
class NightTimeSelectListener(
    private val activity: WeatherNotifySettingsActivity
) : TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: String?, time: String?) {
        activity.binding.weatherNotificationNightData.setText("$view:$time")
        // The start time comes from the day field, which this listener reads but does not change.
        val mStartTime = activity.binding.weatherNotificationDayData.text.toString()
        activity.subscribeNotificationTime(
            mStartTime,
            activity.binding.weatherNotificationNightData.text.toString()
        )
    }
}
