/*
 * Turns glow forecast windows into display options and picks which window to show at a given
 * instant. The morning and evening builders both delegate to buildGlowData, which drops missing or
 * expired windows and shows the probability as the row count. selectLayer reads the instant in the
 * Asia/Shanghai calendar and matches windows to today or tomorrow by day of month. It then
 * chooses, in priority order, a window happening now, one starting within an hour, and finally a
 * time-of-day default.
 */
@file:JvmName("PhotoMapLjEntityKt")

package com.alnenor.entity.lifeindex

import app.display.DisplayOptions
import app.interpolation.SunTimeEventUtils
import app.resource.ResourceHelper
import com.alnenor.extension.toIntOrZero
import com.alnenor.extension.toLongOrZero
import com.alnenor.huawei.R
import java.util.Calendar
import java.util.TimeZone

fun buildMorningGlow(data: MorningEveningData?, isToday: Boolean, nowMillis: Long): DisplayOptions? =
    buildGlowData(data, true, isToday, nowMillis)

fun buildEveningGlow(data: MorningEveningData?, isToday: Boolean, nowMillis: Long): DisplayOptions? =
    buildGlowData(data, false, isToday, nowMillis)

fun buildGlowData(data: MorningEveningData?, isMorning: Boolean, isToday: Boolean, nowMillis: Long): DisplayOptions? {
    if (data?.predictDate == null) return null
    // An endTime of 0 counts as no end, so such a window is never dropped as expired.
    if (data.isExpired(nowMillis) && data.endTime != 0L) return null
    val probnum = if (data.probability == 0 && data.endTime == 0L) 0 else data.probability.toIntOrZero()
    // This key is the style and also the lookup into lifeEventIcons, whose pair gives the footer
    // text (first) and the rank (second).
    val dateInfo = if (isMorning) "glow_morning_prob" else "glow_evening_prob"
    return DisplayOptions(
        style = dateInfo,
        selected = true,
        expanded = true,
        columns = 0,
        rows = probnum,
        rank = SunTimeEventUtils.lifeEventIcons[dateInfo]?.second,
        footer = withTomorrowPrefix(!isToday, SunTimeEventUtils.lifeEventIcons[dateInfo]?.first),
        hidden = false,
        pinned = false
    )
}

/**
 * endTime is in seconds and nowMillis in milliseconds: an endTime of 1000 expires once nowMillis
 * exceeds 1000000.
 */
fun MorningEveningData.isExpired(nowMillis: Long): Boolean =
    endTime > 0 && nowMillis > endTime * 1000

/**
 * The prefix is added only when text is non-empty, and null text becomes an empty string.
 */
fun withTomorrowPrefix(isTomorrow: Boolean, text: String?): String =
    if (isTomorrow && !text.isNullOrEmpty()) {
        ResourceHelper.getFormattedString(
            R.string.tomorrow_prefix,
            ResourceHelper.getString(R.string.tomorrow),
            text
        )
    } else {
        text ?: ""
    }

/**
 * Passing nowMillisUtc makes selection repeatable; with needTomorrow false, late-day defaults stay
 * on today's evening instead of tomorrow's morning.
 */
fun PhotoMapLjEntity.selectLayer(nowMillisUtc: Long? = null, needTomorrow: Boolean = true): LayerSelectionResult? {
    val beijingTimeZone = TimeZone.getTimeZone("Asia/Shanghai")
    // The unshifted instant; the Shanghai calendars below supply the local wall-clock fields.
    // Every comparison below uses this value.
    val utcMillis = nowMillisUtc ?: System.currentTimeMillis()

    val beijingCal = Calendar.getInstance(beijingTimeZone).apply {
        timeInMillis = utcMillis
    }

    val entityHour = beijingCal.get(Calendar.HOUR_OF_DAY)
    val entityMin = beijingCal.get(Calendar.MINUTE)
    val entityDay = beijingCal.get(Calendar.DAY_OF_MONTH)

    val tomorrowCal = Calendar.getInstance(beijingTimeZone).apply {
        timeInMillis = utcMillis
        add(Calendar.DAY_OF_MONTH, 1)
    }
    // Calendar rolls the month, so on day 31 tomorrowDay is 1.
    val tomorrowDay = tomorrowCal.get(Calendar.DAY_OF_MONTH)

    // Only the day of month is compared, and the morning field supplies both today's and
    // tomorrow's morning window.
    val morningData = morning?.takeIf { it.predictDate?.day == entityDay }
    val eveningData = evening?.takeIf { it.predictDate?.day == entityDay }
    val tomorrowMorningData = morning?.takeIf { it.predictDate?.day == tomorrowDay }

    // Upcoming means the start is in the future by at most 3,600,000 ms and the end, if given, has
    // not passed: at 10:00, a start of 10:45 qualifies and 11:30 does not.
    fun isUpcomingWithin1Hour(startTime: Long?, endTime: Long?): Boolean = startTime != null && utcMillis < startTime && startTime - utcMillis <= 60*60*1000 && (endTime == null || utcMillis <= endTime)
    // Both bounds are inclusive and both must be present.
    fun isHappening(startTime: Long?, endTime: Long?): Boolean = startTime != null && endTime != null && startTime <= utcMillis && utcMillis <= endTime
    fun isEnded(endTime: Long?): Boolean = endTime != null && utcMillis > endTime

    fun newResult(isMorning: Boolean, layerData: MorningEveningData?, reason: SelectionReason, isTomorrow: Boolean = false, ): LayerSelectionResult {
        return LayerSelectionResult(isMorning, layerData, reason, isTomorrow)
    }

    // Checks run in priority order (happening, then upcoming today, then upcoming tomorrow), with
    // morning ahead of evening at each level.
    if (isHappening(morningData?.startTime?.times(1000), morningData?.endTime?.times(1000))) {
        return newResult(true, morningData, SelectionReason.HAPPENING)
    }
    if (isHappening(eveningData?.startTime?.times(1000), eveningData?.endTime?.times(1000))) {
        return newResult(false, eveningData, SelectionReason.HAPPENING)
    }

    if (isUpcomingWithin1Hour(morningData?.startTime?.times(1000), morningData?.endTime?.times(1000))) {
        return newResult(true, morningData, SelectionReason.UPCOMING)
    }
    if (isUpcomingWithin1Hour(eveningData?.startTime?.times(1000), eveningData?.endTime?.times(1000))) {
        return newResult(false, eveningData, SelectionReason.UPCOMING)
    }

    if (isUpcomingWithin1Hour(tomorrowMorningData?.startTime?.times(1000), tomorrowMorningData?.endTime?.times(1000))) {
        return newResult(true, tomorrowMorningData, SelectionReason.UPCOMING)
    }

    // From 11:01 to 21:00 the evening layer is the default
    val isEveningTime = entityHour == 11 && entityMin > 0 || entityHour in 12..20 || entityHour == 21 && entityMin == 0
    // False up to and including 11:00, so 11:00 still uses the morning default and 11:01 does not.
    val isPast11 = entityHour >= 11 && !(entityHour == 11 && entityMin == 0)

    if (!isPast11) {
        // Before 11:01, a finished morning window (with a non-zero end) hands over to the evening
        // window, or yields no data if there is none.
        if (isEnded(morningData?.endTime?.times(1000)) && morningData?.endTime.toLongOrZero() != 0L) {
            if (eveningData != null) {
                return newResult(false, eveningData, SelectionReason.DEFAULT_FALLBACK_PENETRATE, false)
            }
            return newResult(false, null, SelectionReason.DEFAULT_FALLBACK, false)
        }
        return newResult(true, morningData, SelectionReason.DEFAULT_FALLBACK)
    }

    if (isEveningTime) {
        // Between 11:01 and 21:00, a finished evening window moves to tomorrow morning when
        // allowed, flagged as tomorrow even if its data is null.
        if (isEnded(eveningData?.endTime?.times(1000)) && eveningData?.endTime.toLongOrZero() != 0L && needTomorrow) {
            if (tomorrowMorningData == null){
                return newResult(true, null, SelectionReason.DEFAULT_FALLBACK, true)
            }
            return newResult(true, tomorrowMorningData, SelectionReason.DEFAULT_FALLBACK, true)
        }
        return newResult(false, eveningData, SelectionReason.DEFAULT_FALLBACK)
    }

    // After 21:00, for example at 23:30, tomorrow morning is shown when needTomorrow is true and
    // today's evening otherwise.
    return if (needTomorrow) {
        if (tomorrowMorningData == null){
            newResult(true, null, SelectionReason.DEFAULT_FALLBACK, true)
        }else {
            newResult(true, tomorrowMorningData, SelectionReason.DEFAULT_FALLBACK, true)
        }
    } else {
        newResult(false, eveningData, SelectionReason.DEFAULT_FALLBACK)
    }
}
