/*
 * Groups realtime weather, a lon/lat string, weather data, a nullable tzshift and a time for one
 * layer data change.
 */
package com.alnenor.entity

import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.entity.weather.WeatherRealtimeInfo

data class LayerDataChangeInfo(
        var realtimeData: WeatherRealtimeInfo? = null,
        var lonlatString: String = "",
        var data: WeatherDataInfo?,
        var tzshift: Long?,
        var time: Long = 0
)
