package com.alnenor.bean

import com.alnenor.entity.weather.DailyWindBean

/**
 * Five DailyWindBean values for one date string; none are nullable.
 */
data class DailyWind(
    val max: DailyWindBean,
    val min: DailyWindBean,
    val avg: DailyWindBean,
    val avg08h20h: DailyWindBean,
    val avg20h32h: DailyWindBean,
    val date: String
)
