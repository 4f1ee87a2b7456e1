package com.alnenor.container.tile

// Identifies a tile by its coordinates and level
data class TileKey(val tileX: Int, val tileY: Int, val tileZ: Int, val level: TileLevel) {
    /**
     * Equality still uses all four fields, so the same x, y, z at different levels are different
     * keys.
     */
    override fun toString(): String = "($tileX,$tileY,$tileZ)-${level.name}"
}
