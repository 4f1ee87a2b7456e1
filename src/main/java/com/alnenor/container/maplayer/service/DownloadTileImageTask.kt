/*
 * Starts one async download per tile request of every entity on the large thread pool and
 * registers each Deferred in the service's jobListeners. It then waits for the entities one at a
 * time, in targetList order. In preloading mode, each finished entity is shown on the map on the
 * main thread. Otherwise, each finished entity raises ImageCache's ready count and reports
 * progress through service.requestLevel. Any Throwable raised while waiting is only printed.
 */
package com.alnenor.container.maplayer.service

import android.content.Context
import com.amap.api.maps.AMap
import com.alnenor.cache.ImageCache
import com.alnenor.container.tile.TileUtils
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.tile.TileResult
import com.alnenor.service.MapImageService
import com.alnenor.utils.AppLog
import com.alnenor.utils.ThreadPoolUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class DownloadTileImageTask(
    private val targetList: List<ImageEntity?>,
    private val isPreloading: Boolean,
    private val service: MapDataService,
    private val context: Context,
    private val aMap: AMap,
    private val resetProgress: Boolean
) {

    suspend fun run(scope: CoroutineScope) {

        // Each pair keeps an entity with its own tile jobs, so its completion can be awaited
        // separately from the other entities.
        val entityJobList = mutableListOf<Pair<ImageEntity?, List<Deferred<Unit>>>>()
        targetList.forEach { entity ->
            val tileJobs = mutableListOf<Deferred<Unit>>()
            val tiles = CopyOnWriteArrayList<TileResult>()
            // An existing tileResult is kept rather than replaced, and tiles is merged into it
            // instead.
            if (entity?.tileResult == null) {
                entity?.tileResult = tiles
            }
            // A null entity gets an empty job list, so awaitAll returns at once; outside
            // preloading, it still counts toward readyNumber.
            entity?.tileRequest?.forEach { tile ->
                val job = scope.async(ThreadPoolUtils.largePool.asCoroutineDispatcher()) {
                    downloadTileJob(context, tile, entity, tiles)
                }
                tileJobs.add(job)
                service.jobListeners.add(job)
            }
            TileUtils.mergeTileResults(entity?.tileResult, tiles)
            entityJobList.add(Pair(entity, tileJobs))
        }

        try {
            if (isPreloading) {
                entityJobList.forEach {
                    it.second.awaitAll()
                    withContext(Dispatchers.Main) {
                        it.first?.let { entity ->
                            MapImageService.instance.showEntityOnMap(aMap, entity)
                        }
                    }
                }

            } else {
                entityJobList.forEach {
                    it.second.awaitAll()
                    ImageCache.getInstance().increaseReadyCount()
                    // The entityCount check prevents a division by zero. For example, with
                    // entityCount 4, readyNumber values 1, 2 and 3 send 37, 55 and 72. The fourth
                    // entity skips this branch and sends 100 below.
                    if (ImageCache.getInstance().entityCount > 0) {
                        if (ImageCache.getInstance().readyNumber < ImageCache.getInstance().entityCount) {
                            // Map download progress onto the 20..90 range
                            service.requestLevel(ImageCache.getInstance().readyNumber * 70 / ImageCache.getInstance().entityCount + 20, resetProgress)
                        }
                    }

                    // True only when readyNumber reaches entityCount, so 100 is sent once, after the
                    // last entity is ready.
                    if (ImageCache.getInstance().readyNumber == ImageCache.getInstance().entityCount) {
                        AppLog.logDebug("下载测试===", "下载结束，同步进度到100")
                        service.requestLevel(100)
                    }
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
