/*
 * An immutable holder for the card's weather info, the caiyunModel flag and the forced-refresh
 * flag, each read through a getter.
 */
package com.alnenor.container.cards.weeklycard

import com.alnenor.entity.weather.WeatherDataInfo

// 卡片数据
data class WeekCardData(
    private val weatherDataInfo: WeatherDataInfo?,
    private val caiyunModel: Boolean,
    private val forceRefresh: Boolean
) {
    fun isCaiyunModel(): Boolean {
        return caiyunModel
    }

    fun isForceRefresh(): Boolean {
        return forceRefresh
    }

    fun getWeatherInfo(): WeatherDataInfo? {
        return weatherDataInfo
    }
}
