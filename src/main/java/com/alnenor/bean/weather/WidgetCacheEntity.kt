package com.alnenor.bean.weather

import com.alnenor.entity.CLocation
import com.alnenor.entity.weather.WeatherWidgetDataInfo

/**
 * 缓存实体
 */
class WidgetCacheEntity(
    val widgetId: String,
    val cLocation: CLocation?,
    val normalWidgetCache: WeatherWidgetDataInfo?,
    val cacheTime: Long

)
