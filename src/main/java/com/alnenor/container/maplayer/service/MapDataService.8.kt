package com.alnenor.container.maplayer.service

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import app.AppInitializer
import com.alnenor.util.AppConstants
import app.mapdata.MapDataUtils
import layer.LayerModel
import com.alnenor.cache.ImageCache
import com.alnenor.container.tile.TileUtils
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.tile.TileRequestCache
import com.alnenor.entity.tile.TileResult
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ThreadPoolUtils
import map.layer.LayerTileHelper
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.LazyThreadSafetyMode
import kotlin.Pair
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class MapDataService {

    companion object {
        @JvmStatic
        fun getInstance(): MapDataService {
            return singleInstance
        }

        /**
         * SYNCHRONIZED lets only one instance be created even when threads call getInstance at the
         * same time.
         */
        private val singleInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MapDataService()
        }

    }

    @JvmField
    var defaultLayer = AppConstants.flagZero
    private var layerType: Int = 0
    private var timestamp: Long = 0
    private var currentFrame: Int = 0
    private var requesting = false
    private var lastRequestTimes = mutableMapOf<String, Long>()
    var initialized = false
    private var loading = false
    private var refreshJob: Job? = null
    private val refreshIntervalMillis: Long = 0
    /**
     * Volatile, so a write from one thread is seen by reads on other threads.
     */
    @Volatile
    private var lastStartTime: Long = 0
    private var lastUpdateTime: Long = 0
    private var lastCheckTime: Long = 0
    private var requestJob: Job? = null
    private var center: LatLng? = null
    private var loadJob: Job? = null
    private var tileRequestCache: TileRequestCache? = null
    private var boundsListener: BoundsListener? = null
    private val resultListeners: MutableSet<ResultListener> = mutableSetOf()
    private val loadStateListeners: MutableSet<LoadStateListener> = mutableSetOf()

    // Jobs cancelled before a new real-time download starts
    private val jobListeners = CopyOnWriteArrayList<Deferred<Unit>>()

    // High-level tile jobs awaited once all pages are scheduled
    private val pendingJobs = CopyOnWriteArrayList<Deferred<Unit>>()

    private val tag = "MapDataService"
    private var pageIndex = 0

    @JvmField
    var map: AMap? = null
    private var context: Context? = null







    interface ResultListener {
        fun onResult(entity: LayerModel)
    }

    interface LayerLoadProgressListener {
        fun changeLayerLoadProgress(progress: Int, canStart: Boolean)
    }

    interface LayerSelectionListener {
        fun onLayerSelected(result: LayerSelectionResult?, selectedIndex: Int, entity: PhotoMapLjEntity?)
        fun onLoadingChanged(loading: Boolean)
        fun pause()
    }








    private suspend fun downloadTileImagesHighLevel() {
        val c = context ?: AppInitializer.getContext()
        AppLog.logDebug(tag, "高清图开始下载")
        withContext(Dispatchers.Default) {
            val resultList = ArrayList<Pair<ImageEntity, List<Deferred<Unit>>>>()
            for (entity in ImageCache.instance.getSortedEntities()) {
                val cache = CopyOnWriteArrayList<TileResult>()
                // An entity that already has a result list keeps it; the new tiles go into cache,
                // which is then passed with that list to syncTileResults.
                if (entity?.tileHighLevelResult == null && entity != null) {
                    entity.tileHighLevelResult = cache
                }
                val jobList = ArrayList<Deferred<Unit>>()

                entity?.tileHighLevelRequest?.forEachIndexed { index, tile ->
                    val job = async(ThreadPoolUtils.largePool.asCoroutineDispatcher()) {
                        downloadTileJob(c, tile, index, entity, resultList = cache)
                    }
                    jobList.add(job)

                    pendingJobs.add(job)
                }
                TileUtils.syncTileResults(entity?.tileHighLevelResult, cache)
                if (entity != null) {
                    resultList.add(Pair(entity, jobList))
                }
            }
            // Any failure while waiting or drawing is only logged, so the method still goes on to
            // wait on pendingJobs and run the tail.
            try {
                // Pages are awaited in sorted order, so a page reaches the map only when all of
                // its tiles have finished, and a slow page holds back every page after it.
                resultList.forEachIndexed { index, pair ->
                    val entity = pair.first
                    pair.second.awaitAll()
                    AppLog.logDebug("下载测试", "高清图完成第$index" + " 页的整体下载")
                    if (ImageCache.instance.getCurrentEntity() != null) {
                        // Only the page on display, with the same time and a layer type equal to
                        // the current zoom level, is drawn now; other pages stay in the cache.
                        if (ImageCache.instance.getCurrentEntity()
                                ?.time == entity.time && isInitialized() && entity.layerType == currentZoomLevel
                        ) {
                            //当前页面
                            ImageCache.instance.addToMap(map, entity)

                        }
                    }
                }
            } catch (e: Throwable) {
                AppLog.logDebug("下载测试", "下载中发生异常" + e.message)
                e.printStackTrace()
            }
        }
        // This waits on every high-level job scheduled so far, including any still in pendingJobs
        // from earlier calls.
        pendingJobs.awaitAll()
        AppLog.logDebug("下载测试", "高清图整体下载完成")



        // The tail runs on the main thread, after all high-level jobs have ended.
        withContext(Dispatchers.Main) {

            downloadTileImagesHighLevelTail(c)
        }

    }

    private suspend fun downloadTileImagesReal(config: TileDownloadConfig) {

        // With no map, nothing is queued or downloaded.
        val aMap = map ?: return
        val priorityHighLevelTileRequest = LayerTileHelper.getTileRequestCache(
            LayerTileHelper.TilePriorityConfig(
                aMap,
                true, config.bounds, layerType
            )
        )

        val priorityTileRequest = LayerTileHelper.getTileRequestCache(
            LayerTileHelper.TilePriorityConfig(
                aMap,
                false,
                config.bounds,
                layerType
            )
        )

        config.tileListValue.forEachIndexed { index, t ->
            val tilePro = config.tileStatsValue?.getOrNull(index)
            val request = buildTileRequests(
                DownloadTileConfig(
                    aMap,
                    t, tilePro, false, priorityTileRequest, layerType
                )
            )
            val entity = ImageCache.instance.getTileEntity(t)
            // With caching on, an entity already cached for this tile is reused instead of
            // building a new one.
            if (config.isNeedCache && entity != null) {
                ImageCache.instance.addEntity(entity)
            } else {
                val imageEntity = ImageEntity()
                imageEntity.layerType = layerType
                imageEntity.time = t.timestamp
                imageEntity.isTile = true
                imageEntity.tileInfo = t
                imageEntity.tileRequest = request

                // Only rain layer types get high-level requests; for others this stays null and
                // the high-level download skips the entity.
                imageEntity.tileHighLevelRequest =
                    if (MapDataUtils.isRainCode(layerType))
                        buildTileRequests(
                            DownloadTileConfig(
                                aMap,
                                t, tilePro, true, priorityHighLevelTileRequest, layerType
                            )
                        )


                    else null

                imageEntity.currentZoom =
                    priorityHighLevelTileRequest.fixZoom
                ImageCache.instance.addEntity(imageEntity)
            }
        }

        jobListeners.forEach {
            it.cancel()
        }
        jobListeners.clear()

        val list = ImageCache.instance.getSortedEntities()
        val resetFlag = config.isResetFlag
        downloadImageBatch(
            map,
            list, timestamp,
            false, context, resetFlag
        )
        AppLog.logDebug("下载测试", "下载结束，同步进度到100=====")
        // The layer refresh runs on the main thread 200 ms later, so playReadyAnimation starts
        // before it.
        HandlerUtils.postDelayedToMain({

            refreshLayersDeferred()
        }, 200)
        playReadyAnimation()

        AppLog.logDebug(tag, "下载结束，同步进度到100开始播放")

    }
}
