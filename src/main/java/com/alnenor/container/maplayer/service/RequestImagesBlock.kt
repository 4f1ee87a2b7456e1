/*
 * Extension on MapDataService that starts one download for whatever content a map response holds,
 * then records the page index.
 */
package com.alnenor.container.maplayer.service

import android.content.Context

import com.alnenor.bean.mapdata.MapDataEntity
import com.alnenor.bean.mapdata.MapImageEntity
import com.alnenor.bean.mapdata.MapWindEntity
import com.alnenor.entity.tile.BatchTileInfo
import com.alnenor.utils.AppLog

import kotlin.jvm.internal.Ref

suspend fun MapDataService.requestImagesBlock(
    imageList: List<MapImageEntity>,
    currentFrameIndex: Ref.IntRef,
    from: Int,
    windList: List<MapWindEntity>,
    tileList: List<BatchTileInfo>,
    resetProgress: Boolean,
    mapDataEntity: MapDataEntity,
    imageContentClassify: Int,
    context: Context,
    isPolling: Boolean,
    isManual: Boolean
) {
    // Priority is fixed: images, then wind, then tiles, and glow data only when all three lists
    // are empty; only the first match is downloaded.
    if (imageList.isNotEmpty()) {
        // The Ref is only read here, so this function never moves the current frame.
        downloadNormalImages(currentFrameIndex.element, imageList, from)
    } else if (windList.isNotEmpty()) {
        downloadWindImages(windList, from)
    } else if (tileList.isNotEmpty()) {
        val tileBounds = mapDataEntity.tileBounds
        val tileStatus = mapDataEntity.tileStatus
        downloadTileImages(tileList, from, resetProgress, tileBounds, tileStatus)
    } else {
        // If glowEntity is also null, nothing is downloaded but pageIndex is still updated.
        mapDataEntity.glowEntity?.let {
            downloadGlowData(it, imageContentClassify, context, isPolling, isManual)
        }
    }
    pageIndex = imageContentClassify
    AppLog.logDebug(tag, "整体更新完成")
}
