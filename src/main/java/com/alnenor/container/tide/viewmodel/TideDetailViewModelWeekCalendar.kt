/*
 * Builds one 15-day segment of calendar cells, starting segmentCount × 15 days after
 * currentCalendar, and posts the list to tideWeekCalendarData. Each cell holds the day of the
 * month, the lunar label pair, and flags for the selected day and for today.
 */
package com.alnenor.container.tide.viewmodel

import app.model.NotificationConfig
import calendar.format.CalendarFormatter
import com.alnenor.util.DateUtil
import java.util.Calendar
import java.util.Date

fun TideDetailViewModel.getWeekCalendar(segmentCount: Int) {
    // Works on a copy so currentCalendar itself is never moved.
    val tempCalendar = currentCalendar.clone() as? Calendar ?:return

    // For example, segmentCount 2 covers days 30 to 44 after currentCalendar.
    val offsetDays = segmentCount * 15

    tempCalendar.add(Calendar.DAY_OF_YEAR, offsetDays)

    val selectDate = selectCalendar.time ?: Date(System.currentTimeMillis())
    val dataList = mutableListOf<NotificationConfig>()
    for (day in offsetDays until offsetDays+15) {

        val date = tempCalendar.time
        val lunar = CalendarFormatter.getLunarLabel(date)

        val data =
            NotificationConfig().apply {
                // True only for the first seven days of segment 0.
                this.isVibrate = day in 0..6
                this.isEnabled = DateUtil.isSameDay(selectDate,tempCalendar.time)
                this.title = "${tempCalendar[Calendar.DATE]}"
                this.message = lunar.second
                this.repeatCount = lunar.first
                this.date = tempCalendar.time
                this.isSilent = DateUtil.isSameDay(tempCalendar.time,  currentCalendar.time)
            }
        dataList.add(data)
        // Adding to DAY_OF_WEEK moves the date forward by one day, keeping tempCalendar in step
        // with day.
        tempCalendar.add(Calendar.DAY_OF_WEEK, 1)
    }

    try {
        // postValue lets this run off the main thread.
        tideWeekCalendarData.postValue(dataList)
    }
    catch (e:Exception)
    {
        e.printStackTrace()
    }
}
