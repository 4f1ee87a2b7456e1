/*
 * Defines date and time pattern strings and a set of SimpleDateFormat instances that are shared,
 * each created once on first access with the default locale. Each get… function returns one of
 * those shared instances, so a change to its timeZone or pattern is seen by all callers. Three
 * patterns come from string resources. The two Gmt0 formatters are pinned to GMT+00:00 through
 * getGmtTimeZone. The extension functions formatDate and parseDate build a fresh formatter on
 * every call instead of using the cache.
 */
package com.alnenor.utils

import com.alnenor.common.R
import app.resource.ResourceHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val dotDatePattern = "yyyy.MM.dd"
const val compactDatePattern = "yyyyMMdd"
const val timePatternHHmmss = "HHmmss"
const val compactDateTimePattern = "yyyyMMddHHmmss"
const val compactDateTimeMillisPattern = "yyyyMMddHHmmssSSS"
const val hourMinutePattern = "HH:mm"
const val minuteSecondPattern = "mm:ss"
const val monthDayHourMinutePattern = "MM-dd HH:mm"
const val monthDayLineBreakHourMinutePattern = "MM-dd\nHH:mm"
const val isoDatePattern = "yyyy-MM-dd"
const val isoDateTimeSecondPattern = "yyyy-MM-dd HH:mm:ss"
const val isoDateTimeMinutePattern = "yyyy-MM-dd HH:mm"
const val isoDateTimeDashPattern = "yyyy-MM-dd-HH-mm-ss"
const val weekdayDayMonthHourMinutePattern = "EEE-dd-MMM HH:mm"
const val monthAbbrDayHourMinutePattern = "MMM dd HH:mm"
const val monthAbbrDayPattern = "MMM dd"
/**
 * Read from resources through ResourceUtil when this file's top-level state is first initialized,
 * not lazily like the formatters below.
 */
private val monthDayCnPattern = ResourceUtil.getString(R.string.date_format_mm_dd_cn)
private val monthDayHourMinuteCnPattern =
    ResourceUtil.getString(R.string.date_format_m_d_hh_mm_cn)
/**
 * The JvmName gives the generated getter a name that does not collide with the explicit
 * getDateFormatHHmm function. The other annotated properties use the same approach.
 */
@get:JvmName("dateFormatHHmmValue") val dateFormatHHmm: SimpleDateFormat by lazy {
    SimpleDateFormat(hourMinutePattern, Locale.getDefault())
}
@get:JvmName("dateFormatHHmmSSHolder") private val dateFormatHHmmSS: SimpleDateFormat by lazy {
    SimpleDateFormat(isoDateTimeSecondPattern, Locale.getDefault())
}
@get:JvmName("dateFormatDHMLineBreakHolder") private val dateFormatDHMLineBreak: SimpleDateFormat by lazy {
    SimpleDateFormat(monthDayLineBreakHourMinutePattern, Locale.getDefault())
}
private val yyyyMMdd: SimpleDateFormat by lazy {
    SimpleDateFormat(isoDatePattern, Locale.getDefault())
}
@get:JvmName("dateFormatMMddHolder") private val dateFormatMMdd: SimpleDateFormat by lazy {
    // Takes its pattern from the resource-loaded monthDayCnPattern, so that pattern must already
    // be initialized.
    SimpleDateFormat(getMonthDayCnPattern(), Locale.getDefault())
}
@get:JvmName("dateFormat_M_D_HH_MMValue") val dateFormat_M_D_HH_MM: SimpleDateFormat by lazy {
    SimpleDateFormat(getMonthDayHourMinuteCnPattern(), Locale.getDefault())
}
@get:JvmName("dateFormat_M_D_HHHolder") private val dateFormat_M_D_HH: SimpleDateFormat by lazy {
    // Unlike the Cn patterns above, this one is read through ResourceHelper at the moment the
    // formatter is first created.
    SimpleDateFormat(ResourceHelper.getString(R.string.date_format_m_d_hh_cn), Locale.getDefault())
}
@get:JvmName("dateFormat_M_D_HH_MM_1Holder") private val dateFormat_M_D_HH_MM_1: SimpleDateFormat by lazy {
    SimpleDateFormat(ResourceHelper.getString(R.string.date_format_m_d_hh_mm_cn_1), Locale.getDefault())
}
private val timeZoneGmt0 by lazy {
    TimeZone.getTimeZone("GMT+00:00")
}
private val dateFormatHHmm_Gmt0: SimpleDateFormat by lazy {
    // Same pattern as dateFormatHHmm but fixed to GMT+00:00, so the same Date can print a
    // different hour than in the device zone.
    SimpleDateFormat(hourMinutePattern, Locale.getDefault()).apply {
        timeZone = getGmtTimeZone()
    }
}
private val dateFormatMMdd_Gmt0: SimpleDateFormat by lazy {
    SimpleDateFormat(getMonthDayCnPattern(), Locale.getDefault()).apply {
        timeZone = getGmtTimeZone()
    }
}

/**
 * A new formatter per call avoids touching the shared cached instances, at the cost of an
 * allocation each time.
 */
fun Date.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * SimpleDateFormat.parse throws ParseException when the start of the string does not match the
 * pattern.
 */
fun String.parseDate(pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(this)

fun getDateFormatDHMLineBreak(): SimpleDateFormat {
    return dateFormatDHMLineBreak
}

fun getDateFormatHHmm(): SimpleDateFormat {
    return dateFormatHHmm
}

fun getDateFormatHHmmSS(): SimpleDateFormat {
    return dateFormatHHmmSS
}

fun getDateFormatHHmmGmt0(): SimpleDateFormat {
    return dateFormatHHmm_Gmt0
}

fun getDateFormatMMdd(): SimpleDateFormat {
    return dateFormatMMdd
}

fun getDateFormatMMddGmt0(): SimpleDateFormat {
    return dateFormatMMdd_Gmt0
}

fun getDateFormat_M_D_HH(): SimpleDateFormat {
    return dateFormat_M_D_HH
}

fun getDateFormat_M_D_HH_MM(): SimpleDateFormat {
    return dateFormat_M_D_HH_MM
}

fun getDateFormat_M_D_HH_MM_1(): SimpleDateFormat {
    return dateFormat_M_D_HH_MM_1
}

fun getMonthDayCnPattern(): String {
    return monthDayCnPattern
}

fun getMonthDayHourMinuteCnPattern(): String {
    return monthDayHourMinuteCnPattern
}

fun getGmtTimeZone(): TimeZone {
    // Returns the single cached GMT+00:00 zone that both Gmt0 formatters are set to.
    return timeZoneGmt0
}

fun getYyyyMMddFormat(): SimpleDateFormat {
    return yyyyMMdd
}
