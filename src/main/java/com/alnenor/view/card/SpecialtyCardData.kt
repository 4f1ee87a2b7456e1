package com.alnenor.view.card

import com.alnenor.entity.weather.WeatherRealtimeInfo

/**
 * @desc: 本地特产
 *
 * @param realtimeData 实时天气
 */
data class SpecialtyCardData(
    val realtimeData: WeatherRealtimeInfo? = null,
)
