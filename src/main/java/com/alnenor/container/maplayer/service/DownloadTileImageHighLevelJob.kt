/*
 * Downloads one tile image for a high-level entity, wraps it as a TileResult carrying the tile's
 * x, y and z, and appends it to the tileResult list that it shares with the jobs for the other
 * tiles. It then redraws the ground overlay only if the entity is still the cache's current entity
 * for the service's current zoom level. Finally it merges the shared list into the entity's
 * tileHighLevelResult.
 */
package com.alnenor.container.maplayer.service

import android.content.Context
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.alnenor.cache.ImageCache
import com.alnenor.container.tile.TileUtils
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.tile.TileRequest
import com.alnenor.entity.tile.TileResult
import java.util.concurrent.CopyOnWriteArrayList

class DownloadTileImageHighLevelJob(
    private val context: Context,
    private val tile: TileRequest,
    private val innerIndex: Int,
    private val entity: ImageEntity,
    private val service: MapDataService,
    private val tileResult: CopyOnWriteArrayList<TileResult>
) {
    suspend fun run() {
        val resource = TileUtils.downloadTileImage(
            context,
            tile.url ?: "",
            innerIndex,
            null
        )
        // When no bitmap comes back, bitmapDes stays null, but a TileResult is still added so the
        // tile's coordinates are recorded.
        val bitmapDes = resource?.let { BitmapDescriptorFactory.fromBitmap(resource) }

        tileResult.add(
            TileResult(
                tile.x,
                tile.y,
                tile.z,
                bitmapDes
            )
        )

        if (ImageCache.getInstance().currentEntity != null) {
            val current = ImageCache.getInstance().currentEntity
            // The overlay is redrawn only when the entity's time matches the current entity's
            // time, the service reports it is initialized, and layerType equals currentZoomLevel.
            if (current?.time == entity.time) {
                if (service.isInitialized()
                    && entity.layerType == service.currentZoomLevel
                ) {
                    ImageCache.getInstance().setGroundOverlay(
                        service.map,
                        entity
                    )
                }
            }
        }
        TileUtils.mergeTileResults(entity.tileHighLevelResult, tileResult)
    }

}
