/*
 * A day's humidity range and average; fields left unset default to zero or empty.
 */
package com.alnenor.bean.weather

data class DailyHumidity(
    val max: Double = 0.0,
    val min: Double = 0.0,
    val avg: Double = 0.0,
    val date: String = ""
)
