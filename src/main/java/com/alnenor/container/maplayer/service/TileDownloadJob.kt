/*
 * Downloads one tile image, falling back to the app context and an empty URL when either is
 * missing. On success it adds a TileResult with the tile's x, y, z and bitmap descriptor to the
 * shared list.
 */
package com.alnenor.container.maplayer.service

import android.content.Context
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.alnenor.container.tile.TileUtils
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.tile.TileRequest
import com.alnenor.entity.tile.TileResult
import com.alnenor.utils.AdState
import java.util.concurrent.CopyOnWriteArrayList

internal suspend fun downloadTileJob(context: Context?, tile: TileRequest, entity: ImageEntity, tileResult: CopyOnWriteArrayList<TileResult>) {
    val appContext = context ?: AdState.getAppContext()
    val url = tile.getUrl().orEmpty()
    val bmp = TileUtils.downloadTileImage(appContext, url, stats = tile.getStats())
    if (bmp != null) {
        tileResult.add(TileResult(tile.getX(), tile.getY(), tile.getZ(), BitmapDescriptorFactory.fromBitmap(bmp)))
    }
    // The merge runs even when this tile failed, so results added by other jobs still reach the
    // entity.
    TileUtils.mergeTileResults(entity.tileResult, tileResult)
}
