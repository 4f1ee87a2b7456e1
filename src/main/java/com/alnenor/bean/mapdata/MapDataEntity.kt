/*
 * Holds one map-layer result: category and status, wind and image frames, forecast images, tile
 * data (tile list, load statistics, drawn bounds) when isTile is set, glow data when cncast is
 * set, and a new-data flag.
 */
package com.alnenor.bean.mapdata

import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.tile.BatchTileInfo
import com.alnenor.entity.tile.TileStats
import com.alnenor.entity.tile.ViewPort

/**
 * List fields default to null rather than empty lists, so readers must check for both, as the
 * isNullOrEmpty calls in the extension functions do.
 */
class MapDataEntity(
    var category: String? = "",//图层类别
    var status: String? = "",
    var svip: Boolean? = true,
    var windData: List<MapWindEntity>? = null,//光阴风图数据
    var images: List<MapImageEntity>? = null,//光阴图片
    var forecastImages: List<MapImageEntity>? = null,//光阴预测图片
    // 瓦片相关字段
    var isTile: Boolean = false,//是否使用瓦片模式
    var tileList: List<BatchTileInfo>? = null,//瓦片坐标和URL列表
    var tileStatus: List<TileStats>? = null,//瓦片加载及缓存统计情况
    var tileBounds: ViewPort? = null,//当前绘制的瓦片区域
    var cncast: Boolean = false, //是否是光环
    var glowEntity: PhotoMapLjEntity? = null,//光环数据
    var hasUpdate: Boolean? = null,//与上次请求相比是否有新数据
)
