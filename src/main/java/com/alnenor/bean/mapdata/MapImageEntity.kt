package com.alnenor.bean.mapdata

/**
 * 光阴图片数据
 */

class MapImageEntity(
    var url: String? = "",
    var timestamp: Long = 0,
    var coordinates: List<Double>? = null,//雷达的范围
    var windEntity: MapWindEntity? = null,//风图
)
