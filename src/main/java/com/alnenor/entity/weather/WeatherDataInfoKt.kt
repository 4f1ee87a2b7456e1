/*
 * Provides the shared date format used to parse hourly datetimes, along with checks for rain in
 * skycon values. hasRainWithinTwelveHours scans hourly skycon entries inside a twelve-hour window.
 * hasRainDescription tests the realtime value.
 */
@file:JvmName("WeatherDataInfoKt")

package com.alnenor.entity.weather

import com.alnenor.utils.DateUtil2
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.threeten.bp.OffsetDateTime

val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())

fun WeatherResultInfo.hasRainWithinTwelveHours(): Boolean {
    val list = hourly?.skycon ?: return false
    val currentTimeMillis = DateUtil2.getUtcTimeMillis()
    val twelveHoursAfterMillis = currentTimeMillis + TimeUnit.HOURS.toMillis(12)
    // Offset of the first entry in milliseconds, added to every entry's instant
    val timeDuration = try {
        // If the first entry has "+08:00", this gives 28,800,000 ms. When there is no entry or it
        // fails to parse, the result is 0.
        OffsetDateTime.parse(list.firstOrNull()?.datetime).offset.totalSeconds * 1000L
    } catch (e: Throwable) {
        0L
    }
    var hasRain = false
    // An entry whose datetime fails to parse is skipped and the scan continues. Both window ends
    // are inclusive.
    list.forEach { item ->
        try {
            val time = OffsetDateTime.parse(item.datetime).toInstant()
                .toEpochMilli() + timeDuration
            if (currentTimeMillis <= time && time <= twelveHoursAfterMillis) {
                // The check is a case-sensitive substring match, so any value containing "RAIN"
                // counts.
                if (item.value?.contains("RAIN") == true) {
                    hasRain = true
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    return hasRain
}

/**
 * Returns false when skycon is null.
 */
fun WeatherRealtimeInfo.hasRainDescription() = skycon?.contains("RAIN") == true
