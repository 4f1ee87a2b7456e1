/*
 * Turns epoch times, elapsed-second counts and "HH:mm" strings into display text, reading string
 * resources through both Context and ResourceHelper. The publish-time and duration methods share
 * one ladder of seconds, minutes, hours and days. createGradDesc, getDaypartLabel and
 * computeOffset work on hour labels together, with the "daypoint" marker set by createGradDesc
 * matched again in computeOffset. Formatters are created on each call and use the default time
 * zone unless one is set.
 */
package com.alnenor.util

import android.content.Context
import android.text.TextUtils
import com.alnenor.entity.GradDesc
import com.alnenor.huawei.R
import com.alnenor.util.AppConstants
import app.resource.ResourceHelper
import com.alnenor.utils.AppLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object TimeTranslator {

    @JvmStatic
    fun getPublishTimeText(context: Context, publishTimeSeconds: Long): String {
        // The argument is subtracted from System.currentTimeMillis, so it is read as epoch
        // milliseconds despite its name; dividing by 1000 gives whole seconds, e.g. 90,500 ms ago
        // gives 90, shown as 1 minute.
        val secDiff = (System.currentTimeMillis() - publishTimeSeconds) / 1000
        return when {
            // A time in the future gives a negative difference and returns a fixed Chinese literal
            // rather than a resource string.
            secDiff < 0 -> "已是最新数据"
            secDiff in 0..4 -> context.resources.getString(R.string.publish_now)
            secDiff in 5..59 -> String.format(
                ResourceHelper.getString(R.string.publish_time_format),
                secDiff.toString() + " " + ResourceHelper.getString(R.string.second_v2)
            )

            secDiff in 60..3599 -> String.format(
                ResourceHelper.getString(R.string.publish_time_format),
                (secDiff / 60).toString() + " " + ResourceHelper.getString(R.string.minute_v2)
            )

            secDiff in 3600..86399 -> String.format(
                ResourceHelper.getString(R.string.publish_time_format),
                (secDiff / 3600).toString() + " " + ResourceHelper.getString(R.string.hour_v2)
            )

            else -> {
                // The day count is truncated; up to 3 days is shown in days, and from 4 days
                // (345,600 seconds) the offline status string is returned instead.
                val days = (secDiff / 86400).toInt()
                return if (days > 3) {
                    context.resources.getString(R.string.offline_status)
                } else {
                    String.format(
                        ResourceHelper.getString(R.string.publish_time_format),
                        (secDiff / 3600 / 24).toString() + " " + ResourceHelper.getString(R.string.day_v2)
                    )
                }
            }
        }
    }

    @JvmStatic
    fun getDurationText(publishTimeSeconds: Long): String {
        return when (val secDiff = publishTimeSeconds) {
            in 0L..59L -> {
                return ((secDiff / 5) * 5).toString() + ResourceHelper.getString(R.string.second)
            }

            in 60..3599 -> {
                return (secDiff / 60).toInt()
                    .toString() + ResourceHelper.getString(R.string.miniute)
            }

            in 3600..86399 -> {
                return (secDiff / 3600).toInt()
                    .toString() + ResourceHelper.getString(R.string.hour)
            }

            in Long.MIN_VALUE..-1 -> {
                "已是最新数据"
            }

            else -> {
                return (secDiff / 86400).toInt()
                    .toString() + ResourceHelper.getString(R.string.days)
            }
        }
    }

    @JvmStatic
    fun getDateText(context: Context, starttime: String, i: Int): String {
        val calendar = Calendar.getInstance()
        var sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
        if (starttime.contains("T")) {
            sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
        } else {
            sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        }
        // If parsing fails, the calendar keeps the current time and the hour shift is skipped, so
        // today's date is returned.
        try {
            calendar.time = sdf.parse(starttime)
            if (i >= 0) {
                calendar.add(Calendar.HOUR_OF_DAY, 4 * (i + 1))
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            AppLog.logError(AppConstants.TAG, e.message)
        }

        // Month is incremented because Calendar months start at 0; English gives "month.day", and
        // other languages append the 月 and 日 characters.
        return if (AppUtils.getLanguageCode(context).equals("en", ignoreCase = true)) {
            (calendar[Calendar.MONTH] + 1).toString() + "." + calendar[Calendar.DAY_OF_MONTH]
        } else {
            (calendar[Calendar.MONTH] + 1).toString() + "月" + calendar[Calendar.DAY_OF_MONTH] + "日"
        }
    }

    @JvmStatic
    fun getTimeText(time: Long, is24Hours: Boolean): String {
        val dataFormat = if (is24Hours) {
            SimpleDateFormat("H:mm")
        } else {
            SimpleDateFormat("h:mm")
        }

        return dataFormat.format(Date(time))
    }

    @JvmStatic
    fun createGradDesc(context: Context?, s: String?): GradDesc {
        val desc = GradDesc()
        var desc2 = s
        if (TextUtils.equals(s, "00:00") || TextUtils.equals(s, "01:00") || TextUtils.equals(
                s,
                "02:00"
            ) || TextUtils.equals(
                s,
                "03:00"
            )
        ) {
            desc.setDayPoint(true)
            desc2 = "daypoint"
        }

        desc.desc = desc2
        desc.time = s
        return desc
    }

    @JvmStatic
    fun formatDate(calendar: Calendar, seperator: String): String {
        return (calendar.get(Calendar.MONTH) + 1).toString() + seperator + calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Same ladder as getPublishTimeText, but it takes elapsed seconds directly and rounds the
     * seconds branch down to a multiple of 5.
     */
    fun getPublishTimeLabel(
        context: Context,
        publishTimeSeconds: Long
    ): String {
        return when {
            publishTimeSeconds < 0 -> {
                "已是最新数据"
            }

            publishTimeSeconds in 0..4 -> {
                context.resources.getString(R.string.publish_now)
            }

            publishTimeSeconds in 5..59 -> {
                String.format(
                    ResourceHelper.getString(R.string.publish_time_format),
                    ((publishTimeSeconds / 5) * 5).toString() + " " + ResourceHelper.getString(R.string.second_v2)
                )
            }

            publishTimeSeconds in 60..3599 -> {
                String.format(
                    ResourceHelper.getString(R.string.publish_time_format),
                    (publishTimeSeconds / 60).toString() + " " + ResourceHelper.getString(R.string.minute_v2)
                )
            }

            publishTimeSeconds in 3600..86399 -> {
                String.format(
                    ResourceHelper.getString(R.string.publish_time_format),
                    (publishTimeSeconds / 3600).toString() + " " + ResourceHelper.getString(
                        R.string.hour_v2
                    )
                )
            }

            else -> {
                val days = (publishTimeSeconds / 86400).toInt()
                if (days > 3) {
                    context.resources.getString(R.string.offline_status)
                } else String.format(
                    ResourceHelper.getString(R.string.publish_time_format),
                    (publishTimeSeconds / 3600 / 24).toString() + " " + ResourceHelper.getString(R.string.day_v2)
                )
            }
        }
    }

    /**
     * Returns the time caption formatted as hours and minutes.
     *
     * @param timeMills time value as milliseconds since January 1, 1970 GMT.
     * @return formatted time
     */
    fun formatHourMinute(timeMills: Long): String {
        return SimpleDateFormat("H:mm").format(Date(timeMills))
    }

    fun getTimeZoneOffsetSeconds(): Long {
        val calendar = Calendar.getInstance()
        // getOffset includes any daylight saving in effect now, so a zone at UTC+8 gives 28,800.
        return (calendar.timeZone.getOffset(calendar.timeInMillis) / 1000).toLong()
    }

    fun isWithinTwoHours(currentTime: Calendar, target: String?): Boolean {
        if (target == null || target == "") {
            return false
        }
        // Fewer than two colon-separated parts returns false; a part that is not a number makes
        // toInt throw NumberFormatException.
        if (target.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().isEmpty() || target.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size < 2) {
            return false
        }
        val targetHour = target.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // The target is today's date at the given hour and minute, keeping the current seconds and
        // milliseconds.
        val targetCalendar = Calendar.getInstance()
        targetCalendar.set(Calendar.HOUR_OF_DAY, targetHour[0].toInt())
        targetCalendar.set(Calendar.MINUTE, targetHour[1].toInt())
        val diff = currentTime.timeInMillis - targetCalendar.timeInMillis
        // True when the current time is at most two hours past the target, and for any later
        // target, whose difference is negative; at 15:30, "14:00" gives true and "13:00" false.
        return diff <= 2 * 60 * 60 * 1000
    }

    fun getDaypartLabel(context: Context, time: String): String? {
        // Only these exact strings map to labels; the four early hours share the midnight label,
        // and every other value returns null.
        return when (time) {
            "00:00",
            "01:00",
            "02:00",
            "03:00" -> context.getString(R.string.midnight)

            "08:00" -> context.getString(R.string.morning)
            "12:00" -> context.getString(R.string.noon)
            "18:00" -> context.getString(R.string.nightfall)
            else -> null
        }
    }

    fun computeOffset(
        context: Context,
        time: String,
        xCoordinate: Float,
        screenDensity: Float
    ): Float {
        return xCoordinate - when (time) {
            "daypoint" -> PixelUtils.scaleByDensityFactor(36f, screenDensity)
            context.getString(R.string.noon),
            context.getString(R.string.morning),
            context.getString(R.string.nightfall) -> PixelUtils.scaleByDensityFactor(
                36f,
                screenDensity
            )

            else -> PixelUtils.scaleByDensityFactor(52f, screenDensity)
        }
    }

    fun formatMonthDay(calendar: Calendar, seperator: String): String {
        val month = (calendar.get(Calendar.MONTH) + 1).toString()
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        return (if (month.length == 1) {
            "0$month"
        } else {
            month
        }) + seperator + if (day.length == 1) {
            "0$day"
        } else {
            day
        }
    }
}
