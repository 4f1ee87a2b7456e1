package com.alnenor.container.maplayer.service

import android.content.Context
import com.alnenor.util.AppConstants
import analytics.MapAnalytics
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.alnenor.bean.mapdata.MapImageEntity
import com.alnenor.bean.mapdata.MapWindEntity
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.WindEntity
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.tile.BatchTileInfo
import com.alnenor.entity.tile.TileRequestCache
import com.alnenor.entity.tile.TileStats
import com.alnenor.entity.tile.ViewPort
import com.alnenor.extension.safeDouble
import com.alnenor.extension.safeFloat
import com.alnenor.extension.safeLong
import com.alnenor.service.MapImageService
import com.alnenor.utils.ThreadPoolUtils
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import layerdata.MapLayerData
import map.layer.LayerTileHelper

class MapDataService private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy init means only one instance is ever built, even when threads call
         * getInstance at the same time.
         */
        private val singleInstance: MapDataService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MapDataService()
        }

        @JvmStatic
        fun getInstance(): MapDataService = singleInstance
    }

    private var tileRequestCache: TileRequestCache? = null

    @JvmField
    var map: AMap? = null
    private var context: Context? = null
    private var layerType: Int = 0
    var listener: BoundsListener? = null

    /**
     * Volatile so a write from one thread is seen by reads on others.
     */
    @Volatile
    private var lastUpdateTime = 0L
    /**
     * Passed unchanged to every download this class starts.
     */
    private var timestamp = 0L

    @JvmField
    var defaultLayer = AppConstants.flagZero

    private var isActive = false
    private var requestJob: Job? = null

    private var refreshJob: Job? = null
    private var loadJob: Job? = null

    private val tag: String = MapDataService::class.java.simpleName
    private var loadTimeMap: Map<String, Long> = mutableMapOf()
    private var loadedCount = 0
    private var totalCount = 0
    private val progressListeners: MutableSet<LayerLoadProgressListener> = mutableSetOf()
    private val createTime = System.currentTimeMillis()
    private var lastRefreshTime = 0L

    suspend fun preloadingFrame(
        info: MapImageEntity?,
        context: Context,
    ) {
        val imageEntity = ImageEntity()
        // With null info, nothing is downloaded.
        info?.let {
            imageEntity.url = it.url
            imageEntity.layerType = layerType
            imageEntity.time = it.timestamp
            val coordinates = it.coordinates
            // Coordinates are read as south-west lat/lng at indices 0 and 1, then north-east at 2
            // and 3; getOrNull keeps a short or null list from throwing.
            imageEntity.pointSouthWest = LatLng(coordinates?.getOrNull(0).safeDouble(), coordinates?.getOrNull(1).safeDouble())
            imageEntity.pointNorthEast = LatLng(coordinates?.getOrNull(2).safeDouble(), coordinates?.getOrNull(3).safeDouble())

            // The download runs on the large pool, and any Throwable is recorded as an analytics
            // step rather than passed to the caller.
            withContext(ThreadPoolUtils.largePool.asCoroutineDispatcher()) {
                try {
                    downloadImageEntity(
                        map,
                        getCurrentZoomLevel(),
                        imageEntity,
                        timestamp,
                        true,
                        context
                    )
                } catch (e: Throwable) {
                    // 资源图片下载发生异常
                    MapAnalytics.recordStep(
                        "image_download_exception",
                        formatError(e)
                    )
                }
            }
        }

    }

    suspend fun downloadBatchTiles(
        tileInfo: BatchTileInfo?,
        context: Context?,
        visible: Boolean,
        viewPort: ViewPort?,
        tiles: TileStats,
    ) {
        val imageEntity = ImageEntity()

        // With no map attached, no tiles are requested.
        map?.let {
            imageEntity.layerType = layerType
            imageEntity.tileInfo = tileInfo
            // Without a tile timestamp, the current time is used in seconds, e.g. 12345678 ms
            // becomes 12345.
            imageEntity.time = tileInfo?.timestamp ?: (System.currentTimeMillis() / 1000)
            imageEntity.isTile = true

            val tileRequestCache = LayerTileHelper.buildTileRequestCache(LayerTileHelper.TileRequestConfig(it, false,viewPort,layerType))

            // All tile requests ride on one entity, so the batch call gets a single-item list.
            imageEntity.tileRequest = buildTileRequests(DownloadTileConfig(it,tileInfo,tiles,false,tileRequestCache,layerType))

            downloadImageBatch(
                map,
                listOf(imageEntity),
                timestamp,
                needUseCache = true,
                context,
                visible
            )
        }

    }

    fun stopLoading() {
        setActive(true)
        // Both jobs are cancelled before video and animation are turned off.
        refreshJob?.cancel()
        loadJob?.cancel()
        MapImageService.getInstance().setUseVideo(false)
        MapImageService.getInstance().stopAnimation()
    }

    suspend fun preloadingWindFrame(entity: MapWindEntity?, context: Context?) {
        // The entity is built even when the input is null; a missing vminmax becomes an empty
        // list.
        val windEntity = WindEntity(
            entity?.timestamp.safeLong(),
            entity?.modmax?.toFloat().safeFloat(),
            entity?.vminmax ?: emptyList(),
        )
       // Only a non-null entity leads to a download.
       entity?.let { wind->
           windEntity.url = wind.url
           windEntity.time = wind.timestamp

           windEntity.layerType = layerType
           withContext(ThreadPoolUtils.largePool.asCoroutineDispatcher()) {
               try {
                   downloadImageEntity(
                       map,
                       getCurrentZoomLevel(),
                       windEntity,
                       timestamp,
                       true,
                       context
                   )
               } catch (e: Throwable) {
                   // 资源图片下载发生异常
                   MapAnalytics.recordStep(
                       "image_download_exception",
                       formatError(e)
                   )
               }
           }
       }

    }

    interface LayerDataCallback {
        fun onData(data: MapLayerData)
    }

    interface LayerSelectionListener {
        fun onLayerSelected(result: LayerSelectionResult?, index: Int, photoMapEntity: PhotoMapLjEntity?)

        fun onLoadingChanged(loading: Boolean)

        fun pause()
    }

    interface LayerLoadProgressListener {
        fun changeLayerLoadProgress(progress: Int, isComplete: Boolean)
    }

    interface LoadCallback {
        fun onLoadStart()

        fun onLoadFinish()
    }
}
