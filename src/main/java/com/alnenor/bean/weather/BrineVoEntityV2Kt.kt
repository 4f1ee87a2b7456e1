/*
 * Converts a daily entry's yyyy-MM-dd date to epoch milliseconds, using the current time when the
 * date is missing or cannot be parsed.
 */
@file:JvmName("FortyDaysEntityV2Kt")

package com.alnenor.bean.weather

import java.text.SimpleDateFormat
import java.util.Locale

private var parseDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
fun DaysWeatherInfo.parseDateToMillis(): Long {
    return runCatching {
        parseDateFormat.parse(date.orEmpty())?.time ?: System.currentTimeMillis()
    }.getOrDefault(System.currentTimeMillis())
}
