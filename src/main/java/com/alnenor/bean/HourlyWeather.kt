/*
 * Mutable holder for one hour of weather: AQI and its color, temperatures with their drawn Y
 * positions and point, rain chances, and the day's high and low.
 */
package com.alnenor.bean

import android.graphics.PointF

class HourlyWeather {
    @JvmField
    var aqi = 0

    @JvmField
    var aqiColor = 0

    @JvmField
    var datetime: String? = null
    var datetimeStamp: Long? = null

    //当天的最高气温
    var maxTempOfDay = 0
    var minTempOfDay = 0
    var point: PointF? = null
    var rainProbability = 0

    @JvmField
    var sameWeatherRainProbability = 0

    @JvmField
    var temp = 0

    @JvmField
    var tempY = 0f

    @JvmField
    var weather: String? = null
    var weatherDesc //描述
            : String? = null
    @JvmField
    var weatherPositionType //天气的位置类型
            = 0

    @JvmField
    var yesterdayTemp = 0

    @JvmField
    var yesterdayTempY = 0f

    companion object {
        const val WEATHER_DIVIDER = 3
    }
}
