package com.alnenor.container.tide.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Sets the value only when it differs, so observers are not told about an unchanged value. */
fun <T> MutableLiveData<T>.quietSetValue(newValue: T?) {
    if (value != newValue) value = newValue
}

/** The calendar's day as yyyy-MM-dd. */
fun Calendar.getTimeTextYMD(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time)

/** Deep copies of the tide entities, so a copy can be changed without touching the data it came from. */
object ClonerUtils {
    fun <T : Any> deepDuplicate(obj: T): T = Gson().let { it.fromJson(it.toJson(obj), obj.javaClass) }
}
