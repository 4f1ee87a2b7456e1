package com.alnenor.bean

import com.alnenor.entity.weather.DailyWindBean as Wind

/**
 * Five Wind values for one date string; none are nullable.
 */
data class DailyWind(
    val max: Wind,
    val min: Wind,
    val avg: Wind,
    val avg08h20h: Wind,
    val avg20h32h: Wind,
    val date: String
)
