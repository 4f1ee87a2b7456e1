package com.alnenor.container.maplayer.service

import analytics.MapAnalytics
import android.content.Context
import glide.cache.MapCacheHelper
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.alnenor.bean.mapdata.MapDataEntity
import com.alnenor.bean.mapdata.MapImageEntity
import com.alnenor.bean.mapdata.MapWindEntity
import com.alnenor.container.tile.TileUtils
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.tile.BatchTileInfo
import com.alnenor.entity.tile.TileInfoEntity
import com.alnenor.entity.tile.TileRequest
import com.alnenor.entity.tile.TileRequestCache
import com.alnenor.entity.tile.TileStats
import com.alnenor.extension.toDecimalString
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.service.MapImageService
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils2
import com.alnenor.utils.ToastUtils2
import com.alnenor.util.AppConstants
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.mapdata.MapDataUtils
import permission.FeatureToggles
import result.LayerResult

class MapDataService {
    companion object {

        /**
         * SYNCHRONIZED makes every thread get the same single instance.
         */
        private val singleInstance: Lazy<MapDataService> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                MapDataService()
            }

        @JvmStatic
        fun getInstance(): MapDataService {
            return getInstanceInternal()
        }

        fun getInstanceInternal(): MapDataService {
            return singleInstance.value
        }

        fun notifyLayerSelection(
            result: LayerSelectionResult?,
            isTile: Boolean,
            shouldShowNoData: Boolean,
            service: MapDataService,
            index: Int,
            entity: PhotoMapLjEntity?
        ) {
            // 没有结果且需要显示提示时弹出提示
            if (result == null && !isTile && shouldShowNoData) {
                ToastUtils2.show(com.alnenor.huawei.R.string.no_map_image_2)
            }
            // 处理监听器
            service.layerSelectionListeners.forEach { it.onLayerSelected(result, index, entity) }
        }

        fun showNoDataToast(entity: PhotoMapLjEntity?, index: Int) {
            entity?.let {
                // Index 17 shows the probability message and any other index shows the quality
                // one. A null entity shows nothing.
                if (index == 17) {
                    ToastUtils2.show(com.alnenor.huawei.R.string.glow_map_no_data_prob)
                } else {
                    ToastUtils2.show(com.alnenor.huawei.R.string.glow_map_no_data_qual)
                }
            }

        }


    }

    private var deadline: Long = 0L
    @Volatile
    private var timestamp: Long = 0L
    private var center: LatLng? = null
    @JvmField
    var map: AMap? = null
    private var listener: BoundsListener? = null

    private var context: Context? = null
    private var layerType: Int = 0
    @JvmField
    var defaultLayer: Int = AppConstants.QPF_LAYER
    private var initialized = false
    private var downloadingCount = 0
    private var requesting = false
    private var cancelled = false
    private var stopped = false

    private var requestJob: Job? = null

    /**
     * Points that format to the same one-decimal latitude and longitude share a key within a layer
     * type.
     */
    fun buildLatLngKey(lng: LatLng?): String =
        "${layerType}latlng:${lng?.latitude.toDecimalString(1)},${lng?.longitude.toDecimalString(1)}"

    private var currentFrame = 0

    private val tag = "mapDataService"
    private var lastRequestTimes = mutableMapOf<String, Long>()

    private var retryCount = -1

    private var loadJob: Job? = null


    suspend fun requestImages(
        context: Context,
        imageContentClassify: Int,
        isPolling: Boolean,
        from: Int,
        resetProgress: Boolean,
        isManual: Boolean
    ) {
        MapImageService.getInstance().setUseVideo(true)
        requesting = false
        // Running jobs and the memory image cache are cleared first, so frames from an earlier
        // layer are not mixed in.
        cancelJobs()
        MapCacheHelper.get(context).clearMemory()
        // Classify 3 and 4 keep the previous tile range, and every other layer drops it before
        // loading.
        if (imageContentClassify != 3 && imageContentClassify != 4) {
            tileRequestCache = null
        }

        //获取地图数据权限后再去请求接口
        if (FeatureToggles.getInstance().isLayerLocked(imageContentClassify)) {
            MapImageService.getInstance().setUseVideo(false)
            MapAnalytics.recordStep("no_permission", "", from)
            setActive(true)
            return
        }

        // The start time is recorded only for requests that pass the lock check.
        lastStartTime = System.currentTimeMillis()
        //请求数据
        var result = MapDataRequestService.getImageRequest(context, defaultLayer, center, imageContentClassify)
        // The wind layer also asks for classify 15. Its windData is copied onto the main entity
        // only when it is present.
        val subMapEntity = if (imageContentClassify == 1) {
            val windResult = MapDataRequestService.getImageRequest(context, defaultLayer, center, 15, true)
            GsonUtils2.fromJson(GsonUtils.toJson(windResult?.getOrNull()) ?: "", MapDataEntity::class.java)
        } else {
            null
        }

        // This is 0 unless the result is a Failure, so only a real 404 status triggers the
        // fallback.
        val requestCode = (result as? ApiResult.Failure)?.status ?: 0
        // A 404 for the default QPF layer on classify 0 repeats the request with the radar layer,
        // and that result replaces the first one.
        if (defaultLayer == AppConstants.QPF_LAYER && imageContentClassify == 0 && requestCode == 404) {
            result = MapDataRequestService.getImageRequest(context, AppConstants.RADAR_LAYER, center, imageContentClassify)
        }

        val mapEntity: MapDataEntity? = when (val data = result?.getOrNull()) {
            is TileInfoEntity -> {
                // Tiles are sorted by time so frames run in order, and a null batch list stays
                // null.
                val tileList = data.batchTileInfo?.sortedBy { it.time }
                MapDataEntity(
                    isTile = true,
                    tileList = tileList,
                    tileStatus = data.stats,
                    tileBounds = data.viewport
                )
            }
            is PhotoMapLjEntity -> {
                MapDataEntity(glowEntity = data)
            }
            else -> {
                // Other successful payloads are converted to MapDataEntity through a JSON round
                // trip. Failures become null and go to error handling.
                if (result is ApiResult.Success) {
                    GsonUtils2.fromJson(GsonUtils.toJson(result.value) ?: "", MapDataEntity::class.java)
                } else {
                    null
                }
            }
        }

        val tileInfoEntity = mapEntity
        if (tileInfoEntity == null || shouldReloadData(tileInfoEntity, imageContentClassify)) {
            handleLoadError(result, imageContentClassify, from, isPolling, isManual)

        } else {
            // Only an explicit false counts as unchanged. A null hasUpdate is treated as new data,
            // and an unchanged response returns before progress is reported.
            if (tileInfoEntity.hasUpdate == false) {
                onDataUnchanged(retryCount, imageContentClassify)
                return
            }
            if (subMapEntity?.windData != null) {
                tileInfoEntity.windData = subMapEntity.windData
            }
            lastUpdateTime = System.currentTimeMillis()
            notifyLoadProgress(20, resetProgress)
            val mapImageEntities = ArrayList<MapImageEntity>()
            val mapWindEntities = ArrayList<MapWindEntity>()
            val batchTiles = ArrayList<BatchTileInfo>()
            var size = -1
            val isWind = imageContentClassify == 1
            // The first matching branch wins. Wind layers take either image list, other layers
            // need both lists for frames, then images alone, then wind data, then tiles.
            if (isWind && (!tileInfoEntity.images.isNullOrEmpty() || !tileInfoEntity.forecastImages.isNullOrEmpty())) {
                size = updateImages(tileInfoEntity, mapImageEntities, imageContentClassify)

            } else if (!tileInfoEntity.images.isNullOrEmpty() && !tileInfoEntity.forecastImages.isNullOrEmpty()) {
                size = collectFrames(tileInfoEntity, mapImageEntities, imageContentClassify)
            } else if (!tileInfoEntity.images.isNullOrEmpty()) {
                applyImageData(tileInfoEntity, mapImageEntities, imageContentClassify)
            } else if (!isWind && tileInfoEntity.windData != null) {
                applyWindData(tileInfoEntity, mapWindEntities, imageContentClassify)
            } else if (tileInfoEntity.isTile) {
                applyBatchTileData(tileInfoEntity, batchTiles, imageContentClassify)
            }
            MapImageService.getInstance().setUseVideo(false)
            // retryCount holds the last classify that loaded, so the current entity is only
            // cleared when the layer kind changes. Its starting value of -1 matches no classify,
            // so the first load always clears it.
            if (imageContentClassify != retryCount) {
                MapImageService.getInstance().setCurrentEntity(null)
            }

            // retryCount is set in a coroutine launched on Main, so the update may land after this
            // function returns.
            requestJob = CoroutineScope(Dispatchers.Main).launch {
                retryCount = imageContentClassify
            }
        }
    }

    fun buildTileRequests(info: DownloadTileConfig): List<TileRequest> {
        return createTileRequests(
            info.mapView,
            info.nowItemInfo,
            info.statsValue,
            info.isHighLevelValue,
            info.requestCacheValue,
            info.layerType
        )
    }

    private var tileRequestCache: TileRequestCache? = null

    fun createTileRequests(
        map: AMap?,
        info: BatchTileInfo?,
        stats: TileStats?,
        isHighLevelValue: Boolean,
        cacheStateValue: TileRequestCache,
        layerType: Int
    ): List<TileRequest> {
        // Rain layers below high level always use zoom 3, whatever zoom the cache holds.
        val zoom = if (!isHighLevelValue && MapDataUtils.isRainCode(layerType)) {
            3
        } else {
            cacheStateValue.zoom
        }

        // This checks the service's own layerType, not the parameter, so the saved range depends
        // on the last layer this service set.
        if (isHighLevelValue || this.layerType == 5) {
            tileRequestCache = cacheStateValue
        }
        val requests = CopyOnWriteArrayList<TileRequest>()
        // Both ranges include their ends. For example, x 2..4 and y 1..2 give 3 × 2 = 6 requests,
        // and a min above its max gives none.
        for (x in cacheStateValue.minX..cacheStateValue.maxX) {
            for (y in cacheStateValue.minY..cacheStateValue.maxY) {
                // A null info builds every URL from an empty path.
                val path = info?.path ?: ""
                val url = TileUtils.buildTileUrl(path, zoom, x, y, MapDataUtils.isSnowCode(layerType))
                val request = TileRequest(url, x, y, zoom, stats)
                requests.add(request)
            }
        }
        AppLog.logDebug("testTile2", "需要下载的图片个数" + requests.size)
        return requests
    }


    interface ResultListener {
        fun onResult(result: LayerResult)
    }

    interface LayerSelectionListener {
        fun onLayerSelected(result: LayerSelectionResult?, source: Int, entity: PhotoMapLjEntity?)
        fun onLoadingChanged(loading: Boolean)
        fun pause()
    }

    interface LayerLoadProgressListener {
        fun changeLayerLoadProgress(progress: Int, reset: Boolean)
    }

    interface LoadStateListener {
        fun onLoadStart()
        fun onLoadEnd()
    }

    interface BoundsListener {
        fun onBoundsChanged(size: Int, bound: LatLngBounds)
        fun onFrameCount(size: Int, total: Int)
        fun onFrameLoaded(size: Int, total: Int)
    }

    /**
     * These are sets, so registering the same listener twice keeps one entry, and the call order
     * is not fixed.
     */
    private val progressListeners = HashSet<LayerLoadProgressListener>(8)
    private val resultListeners = HashSet<ResultListener>(8)
    private val stateListeners = HashSet<LoadStateListener>(8)

    /**
     * 图层选择变化监听器列表
     */
    private val layerSelectionListeners = HashSet<LayerSelectionListener>(8)
    private var refreshJob: Job? = null
    private val minInterval: Long = TimeUnit.SECONDS.toMillis(60)
    private val refreshIntervalMillis: Long = TimeUnit.MINUTES.toMillis(3)
    private var lastUpdateTime = 0L
    private var lastStartTime = System.currentTimeMillis()
    private val downloadTasks = CopyOnWriteArrayList<Deferred<Unit>>()
    private val preloadTasks = CopyOnWriteArrayList<Deferred<Unit>>()
    /**
     * Exceptions that reach this handler are dropped with no logging.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }


}
