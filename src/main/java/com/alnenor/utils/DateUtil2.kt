/*
 * Stateless date and time helpers over Calendar, SimpleDateFormat and TimeZone: reading the
 * current time, formatting and parsing, building dates from fields and logging zone details. Each
 * method makes its own Calendar or formatter, so calls share no state. Months are 1-based at the
 * method boundary: getDateField adds 1, and createDate and getDayOfWeek subtract 1. Without a
 * given zone, results follow the device's default zone and locale.
 */
package com.alnenor.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil2 {

    /**
     * Device-zone day of month and 24-hour hour joined by a bar, e.g. "5|14".
     */
    fun getDayAndHour(): String {
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        return "$day|$hour"
    }

    fun getCurrentTimeSeconds(): Long {
        val currentTimeMills = System.currentTimeMillis()
        // A value with more than 12 digits is taken as milliseconds, so 1234567890123 becomes
        // 1234567890; shorter values pass through unchanged.
        return if (currentTimeMills.toString().length > 12) currentTimeMills / 1_000 else currentTimeMills
    }

    fun formatTime(
        timeStamp: Long,
        dateFormat: String,
        local: Locale = Locale.getDefault(),
        timeZone: TimeZone? = null
    ): String {
        val date = Date(timeStamp)
        val sdf = SimpleDateFormat(dateFormat, local)
        // A null timeZone keeps the formatter on the device's default zone.
        if (timeZone != null) {
            sdf.timeZone = timeZone
        }
        return sdf.format(date)
    }

    fun getDateField(date: Date, field: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Unlisted fields give -1. MONTH becomes 1..12, so January gives 1, while DAY_OF_WEEK
        // keeps Calendar's scale of 1 (Sunday) to 7.
        return when (field) {
            Calendar.YEAR -> calendar[Calendar.YEAR]

            Calendar.MONTH -> calendar[Calendar.MONTH] + 1

            Calendar.DAY_OF_MONTH -> calendar[Calendar.DAY_OF_MONTH]

            Calendar.DAY_OF_WEEK -> calendar[Calendar.DAY_OF_WEEK]

            Calendar.HOUR_OF_DAY -> calendar[Calendar.HOUR_OF_DAY]

            Calendar.MINUTE -> calendar[Calendar.MINUTE]

            else -> -1
        }
    }

    fun getUtcTimeMillis(): Long {
        val utcCalendar = Calendar.getInstance()
        // The zone affects only how fields are read; timeInMillis counts from the epoch, so this
        // returns the current instant.
        utcCalendar.timeZone = TimeZone.getTimeZone("UTC")
        return utcCalendar.timeInMillis
    }

    fun getTimeZoneName(): String {
        val tz = TimeZone.getDefault()
        val isInDaylight = tz.inDaylightTime(Date())
        // Names are short forms for Locale.PRC; both are logged, and the returned one matches
        // whether daylight time applies now.
        val standardName = tz.getDisplayName(false, TimeZone.SHORT, Locale.PRC)
        val daylightName = tz.getDisplayName(true, TimeZone.SHORT, Locale.PRC)
        val currentName = tz.getDisplayName(isInDaylight, TimeZone.SHORT, Locale.PRC)
        AppLog.logDebug("UtilDate","-----getTimeZone isInDayLight $isInDaylight || $standardName ||  $daylightName")
        return currentName
    }

    fun logAvailableTimeZones() {
        val availableTimeZones = TimeZone.getAvailableIDs()
        for (tz in availableTimeZones) {
            AppLog.logDebug("UtilDate","-----tz $tz || ${TimeZone.getTimeZone(tz)}")

        }
        AppLog.logDebug("UtilDate","-----size ${availableTimeZones.size}")
    }

    /**
     * Switching to UTC keeps the fields computed in the device's zone, so the result is the device's
     * local date at 00:00 on the UTC scale, which LifeIndexHumidityPresenter compares with local
     * clock times counted as UTC (TempDetailViewModel computes the same day start itself).
     */
    fun getUtcDayStartMillis(): Long {
        val utcCalendar = Calendar.getInstance()
        utcCalendar.timeZone = TimeZone.getTimeZone("UTC")
        utcCalendar.set(Calendar.HOUR_OF_DAY, 0)
        utcCalendar.set(Calendar.MINUTE, 0)
        utcCalendar.set(Calendar.SECOND, 0)
        utcCalendar.set(Calendar.MILLISECOND, 0)
        return utcCalendar.timeInMillis
    }

    fun formatUtcTime(timeStamp: Long, pattern: String): String {
        val simpleDateFormat = SimpleDateFormat(pattern)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(Date(timeStamp))
    }

    fun createDate(
        year: Int = getDateField(Date(), Calendar.YEAR),
        month: Int = getDateField(Date(), Calendar.MONTH),
        day: Int = getDateField(Date(), Calendar.DAY_OF_MONTH),
        hour: Int = 0,
        min: Int = 0
    ): Date {
        val calendar = Calendar.getInstance()
        // The calendar is lenient, so month 13 rolls over to January of the next year; seconds and
        // milliseconds keep their values from the moment of the call.
        calendar.set(year, month - 1, day, hour, min)
        return calendar.time
    }

    fun getDayOfWeek(year: Int, month: Int, day: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.set(year, month - 1, day)
        // 1 is Sunday through 7 Saturday; month is passed 1-based.
        return calendar[Calendar.DAY_OF_WEEK]
    }

    fun isOlderThanDays(date: Date, pastDays: Int): Boolean {
        val currentDate = Date()
        val diff = currentDate.time - date.time
        // 24L keeps the product Long, and one day gives 86,400,000. The strict > returns false for
        // a date exactly that old and for future dates.
        val daysInMillis = pastDays * 24L * 60 * 60 * 1000
        return diff > daysInMillis
    }

    fun parseDate(
        dateString: String,
        formatStr: String = "yyyyMMdd"
    ): Date? {
        val sdf = SimpleDateFormat(formatStr, Locale.getDefault())
        try {
            // Returns null when the text does not match; the default pattern reads eight digits as
            // year, month and day.
            return sdf.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    fun formatCurrentTime(dateFormat: String = "yyyy-MM-dd HH:mm:ss"): String {
        return formatTime(System.currentTimeMillis(), dateFormat)
    }

    fun formatDate(
        date: Date,
        dateFormat: String = "yyyyMMdd",
        local: Locale = Locale.getDefault(),
    ): String {
        val sdf = SimpleDateFormat(dateFormat, local)
        return sdf.format(date)
    }


    fun formatDefaultDate(date: Date): String {
        // Style and language come from the device's default locale.
        val format = DateFormat.getDateInstance() // 使用默认格式
        return format.format(date)
    }
}
