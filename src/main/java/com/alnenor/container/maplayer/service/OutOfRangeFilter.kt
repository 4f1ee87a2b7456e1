package com.alnenor.container.maplayer.service

import com.alnenor.entity.tile.TileRequestCache
import com.alnenor.entity.tile.TileResult

internal class OutOfRangeFilter(
    private val tileRequest: TileRequestCache,
    private val service: MapDataService
) : (TileResult) -> Boolean {
    /**
     * Returns true for tiles outside the inclusive start..end X or Y range, and passes those tiles
     * to recycleTile.
     */
    override fun invoke(result: TileResult): Boolean {
        val outOfRange = result.getX() !in tileRequest.getStartX()..tileRequest.getEndX() ||
            result.getY() !in tileRequest.getStartY()..tileRequest.getEndY()
        if (outOfRange) {
            service.recycleTile(result)
        }
        return outOfRange
    }
}
