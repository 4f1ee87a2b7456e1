package com.alnenor.view.card

import com.alnenor.entity.LocationResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.entity.weather.WeatherRealtimeInfo

/**
 * @desc: 生活指数卡片
 *
 * @param location 城市数据
 * @param realtimeData 实时天气数据
 * @param sunInfo 日出日落时间
 * @param tag 埋点
 * @param glowEntity 曝光对象
 */
data class LifeIndexCardData(
    val location: LocationResult,
    val realtimeData: WeatherRealtimeInfo?,
    val sunInfo: SunTimeEntity? = null,
    val tag: String = "",
    var glowEntity: PhotoMapLjEntity? = null
)
