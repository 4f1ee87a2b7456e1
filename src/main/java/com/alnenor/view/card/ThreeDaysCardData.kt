package com.alnenor.view.card

import com.alnenor.entity.weather.WeatherDataInfo

/**
 * @desc： 三日天气前置数据
 * @param weatherDataInfo 当前数据
 * @param caiyunModel 当前下沉模式
 */
data class ThreeDaysCardData(
    val weatherDataInfo: WeatherDataInfo?,
    val caiyunModel: Boolean
)
