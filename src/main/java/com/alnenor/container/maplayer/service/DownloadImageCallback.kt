/*
 * Runs after one image entity's download finishes. In normal mode it counts the entity as ready
 * and reports progress to requestLevel. In preloading mode it marks the service dirty, moves
 * lastCheckTime back and shows the entity on the map.
 */
package com.alnenor.container.maplayer.service

import com.amap.api.maps.AMap
import com.alnenor.cache.ImageCache
import com.alnenor.entity.ImageEntity
import com.alnenor.service.MapImageService
import com.alnenor.utils.AppLog

internal class DownloadImageCallback(
    private val isPreloading: Boolean,
    private val service: MapDataService,
    private val aMap: AMap?,
    private val entity: ImageEntity
) : () -> Unit {
    override fun invoke() {
        if (!isPreloading) {
            val cache = ImageCache.getInstance()
            cache.increaseReadyCount()
            if (cache.entityCount > 0 && cache.readyNumber < cache.entityCount) {
                // Progress maps ready entities onto 20..90 with integer division, for example 2 of
                // 4 ready gives 20 + 140 / 4 = 55.
                AppLog.logDebug("download当前进度1111===", 20 + cache.readyNumber * 70 / cache.entityCount)
                service.requestLevel(20 + cache.readyNumber * 70 / cache.entityCount)
            }
            // The callback that makes every entity ready forces 100.
            if (cache.entityCount > 0 && cache.readyNumber == cache.entityCount) {
                service.requestLevel(100)
            }
        } else {
            service.isDirty = true
            // Moving lastCheckTime back by minInterval makes now minus lastCheckTime already equal
            // minInterval.
            service.lastCheckTime = System.currentTimeMillis() - service.minInterval
            MapImageService.instance.showEntityOnMap(aMap, entity)
        }
    }
}
