package com.alnenor.view.card

import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.entity.weather.WeatherHourlyInfo

/**
 * @desc: 日月相关卡片
 *
 * @param hourlyForecast 当天逐小时数据
 * @param moonInfo 日月数据
 * @param glowEntity 曝光对象
 */
data class SolarCardData(
    val hourlyForecast: WeatherHourlyInfo? = null,
    val moonInfo: SunTimeEntity? = null,
    val glowEntity: PhotoMapLjEntity? = null
)
