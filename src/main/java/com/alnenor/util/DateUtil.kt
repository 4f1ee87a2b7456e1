/*
 * Date helpers: one shifts the current time by the default zone's offset, and two test whether two
 * instants share a calendar day, either by year and day-of-year or by a shared formatter.
 */
package com.alnenor.util

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

object DateUtil {
    val instance: DateUtil get() = this

    fun nowMillis(): Long {

        var now = Calendar.getInstance().time.time
        val defaultTime = TimeZone.getDefault()
        // Adds the default zone's offset at that instant; for example, a UTC+8 zone adds
        // 28,800,000 ms.
        return now + defaultTime.getOffset(now)

    }

    /**
     * 判断是否同一天
     */
    fun isSameDayMillis(millis1: Long, millis2: Long): Boolean {
        val cal1: Calendar = Calendar.getInstance()
        val cal2: Calendar = Calendar.getInstance()
        cal1.timeInMillis = millis1
        cal2.timeInMillis = millis2
        // The year is checked too, since the same day-of-year recurs every year.
        val isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
        return isSameYear && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    val equalsDayFormator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SimpleDateFormat("yyyyMMdd") }

    /**
     * 判断是否同一天
     */
    @SuppressLint("SimpleDateFormat")
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val formator = equalsDayFormator
        // SimpleDateFormat keeps mutable state, so the shared instance is locked while both dates
        // are formatted.
        return synchronized(formator) { formator.format(date1).equals(formator.format(date2)) }
    }

}
