package com.alnenor.bean.mapdata

/**
 * 光阴风加雷达
 */

class MapWindEntity(
    var url: String? = "",
    var modmax: Double = 0.0,
    var timestamp: Long = 0,
    var vminmax: List<Float>? = null
)
