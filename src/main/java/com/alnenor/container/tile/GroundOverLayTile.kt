/*
 * Builds a TileKey from an overlay's tile coordinates and level; overlay removal failures are
 * logged under it.
 */
package com.alnenor.container.tile

import com.alnenor.bean.map.CyGroundOverLay

fun CyGroundOverLay.toTileKey(): TileKey {
    return TileKey(
        this.tileX,
        this.tileY,
        this.tileZ,
        this.level
    )
}
