package com.alnenor.utils

import android.os.Handler
import android.os.Looper
import java.util.Calendar
import java.util.TimeZone

@get:JvmName("gmtTimeZoneValue") val gmtTimeZone: TimeZone get() = gmtTimeZone()
fun gmtTimeZone(): TimeZone = getGmtTimeZone()

fun Double?.valueOrZero(): Double = this ?: 0.0

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [block] on the main thread: now when already there, otherwise posted. */
fun postToMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/** Whether this epoch-millis time falls on today's date. */
fun Long.isToday(): Boolean {
    val now = Calendar.getInstance()
    val day = Calendar.getInstance().apply { timeInMillis = this@isToday }
    return now.get(Calendar.YEAR) == day.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
}

fun orDefaultLatitude(value: Double?): Double = value.orDefaultLatitude()
