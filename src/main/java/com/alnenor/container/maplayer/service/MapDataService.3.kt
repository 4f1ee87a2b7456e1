package com.alnenor.container.maplayer.service

import android.content.Context
import layer.LayerModel
import app.mapdata.MapDataUtils
import app.range.MathUtils2
import analytics.MapAnalytics
import analytics.TrackLoadMonitor
import feature.FeatureToggles
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.alnenor.bean.mapdata.MapDataEntity
import com.alnenor.bean.mapdata.MapImageEntity
import com.alnenor.bean.mapdata.MapWindEntity
import com.alnenor.bean.mapdata.isEmptyMap
import com.alnenor.cache.ImageCache
import com.alnenor.container.tile.TileUtils
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.tile.BatchTileInfo
import com.alnenor.entity.tile.TileInfoEntity
import com.alnenor.entity.tile.TileRequestCache
import com.alnenor.extension.orZero
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.service.MapImageService
import com.alnenor.utils.AppLog
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

class MapDataService constructor() {
    var loadJob: Job? = null
    var center: LatLng? = null
    var layerType = 0

    var currentFrame = 0
    var requestJob: Job? = null
    val jobListeners: CopyOnWriteArrayList<Deferred<Unit>> = CopyOnWriteArrayList()
    val pendingJobs: CopyOnWriteArrayList<Deferred<Unit>> = CopyOnWriteArrayList()

    /**
     * Seconds, since the fallback divides milliseconds by 1000.
     */
    @Volatile
    var lastUpdateTime: Long = 0
    var hasCachedData = false
    var cancelled = false
    var requesting = false
    var initialized = false
    var deadline = 0L
    var lastStartTime = 0L // 最后一次开始加载的时间

    var tileRequestCache: TileRequestCache? = null

    val refreshIntervalMillis: Long = 0L
    val layerSelectionListeners: MutableSet<LayerSelectionListener> = mutableSetOf()

    interface LayerSelectionListener {
        fun pause()
        fun onLayerSelected(result: LayerSelectionResult?, layerType: Int, entity: PhotoMapLjEntity?)
        fun onLoadingChanged(resume: Boolean)
    }
    interface LayerLoadProgressListener {
        fun changeLayerLoadProgress(progress: Int, isLoading: Boolean)
    }

    interface BoundsListener {
        fun onBoundsChanged(layer: Int, bounds: LatLngBounds)
        fun onFrameCount(frameCount: Int, frameIndex: Int)
        fun onFrameLoaded(frameIndex: Int, frameCount: Int)
    }

    val progressListeners: MutableSet<LayerLoadProgressListener> = mutableSetOf()

    var listener: BoundsListener? = null

    fun bindMap(map: AMap, context: Context) {
        var tileCache = buildTileCache(map, true)
        // The cache is cleared on every bind. The tile layer is reloaded only when the built cache
        // differs from the stored one, which is then stored so an equal rebind skips the reload.
        clearCache(map, tileCache)
        if (tileCache != tileRequestCache) {
            loadTileLayer(map, context, tileCache)
            tileRequestCache = tileCache
        }
    }

    fun handleLoadError(
        response: ApiResult<*>?,
        layer: Int,
        level: Int,
        error: Boolean,
        refreshLayers: Boolean,
    ) {
        val message = if (response is ApiResult.Failure<*>) {
            "${response.status};${response.message};"
        } else ""
        val errorCode = if (response is ApiResult.Failure<*>) {
            response.code
        } else 0
        val errorStatus = if (response is ApiResult.Failure<*>) {
            response.status
        } else 0
        MapAnalytics.recordStep(
            "data_error",
            "layer " + layer + " code " + errorCode + " msg " + message + " " + center,
            level
        )
        // Code 10004 sets requesting, which makes the second refresh flag false below even when
        // error is false.
        val isErrorResponse = errorCode == 10004
        val isNotFound = errorStatus == 404
        if (isErrorResponse) {
            MapAnalytics.recordStep("data_net_error", errorCode.toString(), level)
            requesting = true
        }
        // A 404 refreshes from whatever is cached and skips the error-based flags.
        if (isNotFound) {
            refreshMapLayers(hasCachedData, false, refreshLayers)
            return
        }

        refreshMapLayers(
            (!isErrorResponse && response != null),
            (!error && !requesting),
            refreshLayers
        )
    }

    fun handleNoDataFallback(context: Context) {
        // The old load and all jobs are cancelled before requesting again so earlier results
        // cannot arrive after the new request starts. Failures are only logged.
        try {
            // 暂停动画
            MapImageService.instance.pauseAnimation()

            // 取消正在进行的请求
            loadJob?.cancel()
            cancelJobs()

            // 重新请求数据
            requestData(context, isRetry = false)
        } catch (ex: Exception) {
            AppLog.logError("MapDataService", "Failed to handle no data fallback: ${ex.message}")
        }
    }

    fun onLoadProgressComplete(progress: Int, layer: Int) {
        // Progress complete
        MapImageService.instance.useVideo = false
        listener?.onFrameLoaded(progress, layer)
        finishLoading(100)
    }

    // 应用图片数据
    fun applyImageData(data: MapDataEntity, batchImages: MutableList<MapImageEntity>, layer: Int) {
        // A null image list does not take this branch, because the safe call yields null and null
        // == true is false. Only an empty list closes the layers, and that early return is what
        // keeps last() below from throwing.
        if (data.images?.isNullOrEmpty() == true) {
            refreshMapLayers(close = true)
            return
        }

        data.images?.let { batchImages.addAll(it) }
        val listLast = data.images?.lastOrNull()?.timestamp ?: (System.currentTimeMillis() / 1000)
        lastUpdateTime = listLast

        data.images?.let { images ->
            images.last()?.let { lastImage ->
                val bounds = toBounds(lastImage.coordinates)
                listener?.onBoundsChanged(layer, bounds)
            }
        }

        when (layer) {
            0, 3, 9, 10 -> {
                // 按分钟计算帧数
                val firstTime = data.images?.firstOrNull()?.timestamp ?: (System.currentTimeMillis() / 1000)
                // Frame count is whole minutes from the first to the last image, e.g. 1000 to 8200
                // gives 120 frames at interval 15. A span under one minute uses the fixed 120
                // frames at 30.
                val timeUpdate = (lastUpdateTime - firstTime) / 60
                if (timeUpdate > 0L) {
                    updateLayerModel(
                        LayerModel(
                            0, 15, timeUpdate.toInt(), lastUpdateTime, layer,
                            timeUpdate.toInt(), 0L, data.cncast
                        )
                    )
                } else {
                    updateLayerModel(
                        LayerModel(
                            0, 30, 120, lastUpdateTime, layer,
                            120, 0L, data.cncast
                        )
                    )
                }
            }

            2 -> {
                val firstTime = data.images?.firstOrNull()?.timestamp ?: (System.currentTimeMillis() / 1000)
                // Frame count is whole hours across the images, with 48 used when the span is
                // under an hour.
                val timeUpdate = (lastUpdateTime - firstTime) / 3600
                val baseReceiveTime = if (timeUpdate > 0L) {
                    timeUpdate
                } else {
                    48
                }
                updateLayerModel(
                    LayerModel(
                        animDura = 2,
                        animInter = 1,
                        updateFre = baseReceiveTime.toInt(),
                        receiveTime = lastUpdateTime,
                        layer = layer,
                        totalFrames = baseReceiveTime.toInt(),
                        today = 0,
                        cncastInfo = data.cncast
                    )
                )
            }

            // Same hourly count but a fallback of 30 and no cncast info.
            4, 11, 12 -> {
                val firstTime = data.images?.firstOrNull()?.timestamp ?: (System.currentTimeMillis() / 1000)
                val timeUpdate = (lastUpdateTime - firstTime) / 3600
                val baseReceiveTime = if (timeUpdate > 0L) {
                    timeUpdate
                } else {
                    30
                }
                updateLayerModel(
                    LayerModel(
                        animDura = 2,
                        animInter = 1,
                        updateFre = baseReceiveTime.toInt(),
                        receiveTime = lastUpdateTime,
                        layer = layer,
                        totalFrames = baseReceiveTime.toInt(),
                        today = 0
                    )
                )
            }

            else -> {
                val firstTime = data.images?.firstOrNull()?.timestamp ?: (System.currentTimeMillis() / 1000)
                val timeUpdate = (lastUpdateTime - firstTime) / 3600
                val baseReceiveTime = if (timeUpdate > 0L) {
                    timeUpdate
                } else {
                    48
                }
                updateLayerModel(
                    LayerModel(
                        animDura = 2,
                        animInter = 1,
                        updateFre = baseReceiveTime.toInt(),
                        receiveTime = lastUpdateTime,
                        layer = layer,
                        totalFrames = baseReceiveTime.toInt(),
                        today = 0,
                        cncastInfo = data.cncast
                    )
                )
            }
        }
    }

    // 应用批量瓦片数据
    fun applyBatchTileData(
        data: MapDataEntity, batchTileInfos: MutableList<BatchTileInfo>,
        layer: Int
    ) {
        // firstDate is read from this response before appending, while the last timestamp comes
        // from the accumulated list. The span therefore reaches to whatever batchTileInfos already
        // held at its end.
        val firstDate = (data.tileList?.firstOrNull()?.timestamp
            ?: (System.currentTimeMillis() / 1000))
        data.tileList?.let { batchTileInfos.addAll(it) }
        var lastTimeStamp = batchTileInfos.lastOrNull()?.timestamp?: (System.currentTimeMillis() / 1000)
        this.lastUpdateTime = lastTimeStamp

        var bounds1: LatLngBounds? = data.tileBounds?.let {
            LatLngBounds(
                LatLng(
                    it.low?.latitude.orZero(),
                    it.low?.longitude.orZero()
                ),
                LatLng(
                    it.high?.latitude.orZero(),
                    it.high?.longitude.orZero()
                )
            )
        }

        bounds1?.let {
            listener?.onBoundsChanged(
                layer,
                it
            )
        }
        // Layers other than 3, 4 and 5 get bounds but no layer model update.
        when (layer) {
            3 -> {
                val timeUpdate = (lastUpdateTime - firstDate) / 60
                // Spans under 120 minutes use their own minute count at interval 15. Longer spans
                // are capped at 120 frames at 30, and a span of 0 or less yields 0 frames.
                if (timeUpdate < 120L) {
                    updateLayerModel(
                        LayerModel(0, 15, timeUpdate.toInt(), lastUpdateTime, layer, timeUpdate.toInt(), 0)
                    )
                } else {
                    updateLayerModel(LayerModel(0, 30, 120, lastUpdateTime, layer, 120, 0))
                }
            }

            4 -> {
                val timeUpdate = (lastUpdateTime - firstDate) / 3600
                val baseReceiveTime = if (timeUpdate > 0L) {
                    timeUpdate
                } else {
                    30
                }
                updateLayerModel(
                    LayerModel(
                        animDura = 2,
                        animInter = 1,
                        updateFre = baseReceiveTime.toInt(),
                        receiveTime = lastUpdateTime,
                        layer = layer,
                        totalFrames = baseReceiveTime.toInt(),
                        today = 0
                    )
                )
            }

            5 -> {
                val timeUpdate = (lastUpdateTime - firstDate) / 3600
                val baseReceiveTime = if (timeUpdate > 0L) {
                    timeUpdate
                } else {
                    48
                }
                updateLayerModel(
                    LayerModel(
                        animDura = 2,
                        animInter = 1,
                        updateFre = baseReceiveTime.toInt(),
                        receiveTime = lastUpdateTime,
                        layer = layer,
                        totalFrames = baseReceiveTime.toInt(),
                        today = 0
                    )
                )
            }
        }
    }

    // 应用风场数据
    fun applyWindData(
        data: MapDataEntity,
        batchWind: MutableList<MapWindEntity>,
        layer: Int
    ) {
        data.windData?.let { batchWind.addAll(it) }
        var lastTimeStamp = data.windData?.lastOrNull()?.timestamp?: (System.currentTimeMillis() / 1000)
        this.lastUpdateTime = lastTimeStamp
        // Wind always uses a fixed 72 frames, whatever the data's span.
        updateLayerModel(LayerModel(2, 1, 72, this.lastUpdateTime, layer, 72, 0))
    }

    // 绑定瓦片请求到图片实体
    fun bindTileRequest(
        aMap: AMap,
        imageEntity: ImageEntity,
        tileInfoEntity: TileInfoEntity,
        tileRequestCache: TileRequestCache,
        layer: Int,
        fromCache: Boolean
    ) {
        val config = DownloadTileConfig(
            aMap,
            imageEntity.tileInfo,
            tileInfoEntity.stats?.firstOrNull(),
            true,
            tileRequestCache,
            layerType
        )

        imageEntity.tileHighLevelRequest = buildTileRequests(config)
        imageEntity.currentZoom = layer
        // Cached entities refresh their existing results, while fresh ones are pruned to the
        // cache's range.
        if (fromCache) {
            TileUtils.refreshTiles(
                imageEntity.time,
                imageEntity.tileHighLevelResult,
                imageEntity.layerType.orZero()
            )
        } else {
            // 清理超出范围的数据
            cleanOutOfRangeData(imageEntity, tileRequestCache)
        }
    }

    // 数据为空、或为空数据的3/4图层、或1图层帧数不超过10时返回true
    fun isDataUnavailable(entity: MapDataEntity?, layer: Int): Boolean {
        // The empty-map check applies only to layers 3 and 4 and needs a non-null entity.
        val isEmptyForLayer = (entity != null && entity.isEmptyMap(MapDataRequestService.currentConfig())) &&
            (layer == 3 || layer == 4)
        val images = MapDataUtils.mergeImages(entity?.images, entity?.forecastImages)
        // Layer 1 needs more than 10 merged frames; exactly 10 counts as unavailable.
        val tooFewFrames = layer == 1 && images.size <= 10
        return entity == null || isEmptyForLayer || tooFewFrames
    }

    // 取消所有任务
    fun cancelJobs() {
        // CopyOnWriteArrayList lets forEach walk a snapshot, so other threads can add jobs
        // meanwhile without a ConcurrentModificationException.
        try {
            requestJob?.cancel()
            jobListeners.forEach { it.cancel() }
            jobListeners.clear()
            pendingJobs.forEach { it.cancel() }
            pendingJobs.clear()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Only prefetch jobs stop; requestJob and jobListeners keep running.
     */
    fun cancelPrefetchJobs() {
        pendingJobs.forEach { it.cancel() }
        pendingJobs.clear()
    }

    // 通知加载进度变化
    fun notifyLoadProgress(
        progress: Int,
        isLoading: Boolean
    ) {
        progressListeners.forEach {
            it?.changeLayerLoadProgress(progress, isLoading)
        }
    }

    // 播放准备好的动画
    fun playReadyAnimation() {
        TrackLoadMonitor.trackMapDataLoad(layerType, cancelled, deadline, System.currentTimeMillis() - lastStartTime)
        var needResume = 0
        currentFrame = 0
        MapImageService.instance.useVideo = false
        // Picks the first cached entity not older than the one on screen. With nothing on screen
        // the bound is 0 and the first entity is chosen; an entity without a time counts as now.
        val lastImageEntity = if (initialized) {
            ImageCache.instance.sortedEntities.firstOrNull { (it?.time
                ?: (System.currentTimeMillis() / 1000)) >= (MapImageService.instance?.currentEntity?.time).orZero()  }
        } else if (layerType == 3 || layerType == 4) {
            val lastImageEntity = ImageCache.instance.sortedEntities.firstOrNull { (it?.time
                ?: (System.currentTimeMillis() / 1000)) >= (MapImageService.instance?.currentEntity?.time).orZero()  }
            if (lastImageEntity != null) {
                needResume = ImageCache.instance.sortedEntities.indexOf(lastImageEntity)
                MapImageService.instance.showEntityAt(
                    lastImageEntity,
                    -1,
                    -1
                )
            }

            MapImageService.instance.reset()
            MapImageService.instance.setResumeIndexValue(needResume)
            MapImageService.instance.playAnimation()
            MapImageService.instance.startAnimation()
            layerSelectionListeners.forEach { listener ->
                listener?.onLoadingChanged(true)
            }
            return
        } else {
            MapImageService.instance.reset()
            MapImageService.instance.setResumeIndexValue(0)
            MapImageService.instance.playAnimation()
            MapImageService.instance.startAnimation()
            layerSelectionListeners.forEach { listener ->
                listener?.onLoadingChanged(true)
            }
            return
        }

        if (lastImageEntity != null) {
            // Layer 0 with toggle 0 off seeks to the frame; every other case shows it with its
            // index and the total count.
            if (layerType == 0 && !FeatureToggles.instance.isEnabled(0)) {
                val realIndex = ImageCache.instance.sortedEntities.indexOf(lastImageEntity)
                MapImageService.instance.seekToEntity(lastImageEntity, realIndex)
            } else {
                val realIndex = ImageCache.instance.sortedEntities.indexOf(lastImageEntity)
                MapImageService.instance.showEntityAt(
                    lastImageEntity,
                    realIndex,
                    ImageCache.instance.sortedEntities.size
                )
            }
        }
        // Only the initialized path reaches here, so listeners pause instead of getting
        // onLoadingChanged.
        layerSelectionListeners.forEach { listener ->
            listener?.pause()
        }
    }

    /**
     * 计算有效的时间范围
     * @param data 地图数据实体
     * @param layer 图层类型
     * @return Triple(开始时间, 结束时间, 最近帧时间)
     */
    fun calculateTimeRange(data: MapDataEntity, layer: Int): Triple<Long, Long, Long> {
        val requestEndTime = System.currentTimeMillis() / 1000
        // last() throws on an empty list, so images and forecastImages must each be null or
        // non-empty here. Timestamps are in seconds.
        var closestTimeStamp = data.images?.last()?.timestamp ?: requestEndTime
        val realLastTime = data.forecastImages?.last()?.timestamp ?: requestEndTime
        var minDiff = Math.abs(requestEndTime - closestTimeStamp)
        if (FeatureToggles.instance.isEnabled(layer)) {
            val lastIndex = MathUtils2.atLeast(data.forecastImages?.size.orZero() - 20, 1)
            // Only forecast frames before the last 20 are searched for the one closest to now. An
            // index past the list falls back to now with a gap of 0, so a null or empty forecast
            // list moves the closest time to now whenever the last image is not already at now.
            for (i in 0 until lastIndex) {
                val currentTimestamp = data.forecastImages?.getOrNull(i)?.timestamp ?: requestEndTime
                val diff = Math.abs(requestEndTime - currentTimestamp)
                if (diff < minDiff) {
                    minDiff = diff
                    closestTimeStamp = currentTimestamp
                }
            }
        }
        // 图层开始时间（向前一小时）
        val layerStartTime = (closestTimeStamp - 3600)
        // 向后两小时的截止时间戳
        val twoHoursAfter: Long = 7200 + closestTimeStamp
        // 截止时间与 realLastTime 的差值在10分钟内时，使用差值作为 tempTime，否则为0
        val diff = twoHoursAfter - realLastTime
        // The three returned times shift by the gap only when the two-hour end lands within 10
        // minutes of the last forecast frame, so the range ends exactly on that frame. For
        // example, closest 10000, last forecast 17000: the end is 17200 and the gap is 200, giving
        // (6200, 17000, 9800). A gap of 600 or more leaves the times unshifted.
        val tempTime = if (Math.abs(diff) < TimeUnit.MINUTES.toSeconds(10)) diff else 0L

        // 计算最后的时间戳
        val endTimeCompensated = twoHoursAfter - tempTime
        val closestTimeCompensated = closestTimeStamp - tempTime
        val startTimeCompensated = layerStartTime - tempTime
        return Triple(startTimeCompensated, endTimeCompensated, closestTimeCompensated)
    }
}
