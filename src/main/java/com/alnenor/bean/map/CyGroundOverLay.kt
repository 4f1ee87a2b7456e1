/*
 * Wraps an AMap ground overlay with its layer type, plus tile X/Y/Z, tile level and creation time,
 * which default to -1, LOW_LEVEL and the construction moment when the overlay is not a tile.
 */
package com.alnenor.bean.map

import com.amap.api.maps.model.GroundOverlay
import com.alnenor.container.tile.TileLevel

//地图覆盖物及其瓦片信息
class CyGroundOverLay(val overlay: GroundOverlay, val layerType: Int,
                      val tileX: Int = -1, val tileY: Int = -1, val tileZ: Int = -1,
                      val level: TileLevel = TileLevel.LOW_LEVEL,
                      val createdTime: Long = System.currentTimeMillis()) {

    /**
     * Gives a two-argument form with the same defaults, which Java callers can use because Kotlin
     * default arguments are not visible to Java.
     */
    constructor(overlay: GroundOverlay, layerType: Int) : this(
        overlay, layerType, -1, -1, -1, TileLevel.LOW_LEVEL, System.currentTimeMillis()
    )
}
