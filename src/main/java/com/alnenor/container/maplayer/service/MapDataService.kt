/*
 * Keeps one shared service that fetches weather map layer data, turns it into animation frames or
 * map tiles, downloads their images and reports progress, bounds and frame settings to registered
 * listeners. requestData resolves a location and applies a per-location cooldown before calling
 * requestImg. requestImg stamps a new request token and launches requestImages, which fetches and
 * converts the response and then chooses one of several frame-collection methods. Each of those
 * methods publishes a LayerModel through updateLayerModel, and requestImages then starts the
 * download job. Downloads fill the ImageCache singleton and drop out early when their token no
 * longer matches timestamp, so only the latest request reaches the map. For tiled layers, camera
 * moves rebuild the tile request range and may start the request over; high-level tiles load
 * afterwards and the current frame is redrawn.
 */
package com.alnenor.container.maplayer.service

import analytics.MapAnalytics
import analytics.TrackLoadMonitor
import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import app.AppInitializer
import app.mapdata.MapDataUtils
import app.range.MathUtils2
import com.alnenor.bean.mapdata.MapDataEntity
import com.alnenor.bean.mapdata.MapImageEntity
import com.alnenor.bean.mapdata.MapWindEntity
import com.alnenor.bean.mapdata.isEmptyMap
import com.alnenor.cache.ImageCache
import com.alnenor.container.tile.TileUtils
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.WindEntity
import com.alnenor.entity.lifeindex.Bbox
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.lifeindex.selectLayer
import com.alnenor.entity.tile.BatchTileInfo
import com.alnenor.entity.tile.TileInfoEntity
import com.alnenor.entity.tile.TileRequest
import com.alnenor.entity.tile.TileRequestCache
import com.alnenor.entity.tile.TileResult
import com.alnenor.entity.tile.TileStats
import com.alnenor.entity.tile.ViewPort
import com.alnenor.extension.formatDouble
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.service.MapImageService
import com.alnenor.util.AppConstants
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.LocationClient
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.GsonUtils2
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ThreadPoolUtils
import com.alnenor.utils.ToastUtils2
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import feature.FeatureToggles
import glide.cache.ImageCacheKey
import glide.cache.ImageCacheUrl
import glide.cache.MapCacheHelper
import java.io.PrintWriter
import java.io.StringWriter
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layer.LayerModel
import map.layer.LayerTileHelper

/**
 * 图层支撑服务
 * 地图数据服务类
 */
class MapDataService {
    companion object {

        /**
         * One lazily built instance, created under a lock on first access; getInstance,
         * getInstanceInternal, instance and get all return this same object.
         */
        private val singleInstance: Lazy<MapDataService> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                MapDataService()
            }

        /**
         * Static entry point for Java callers; same object as the other accessors.
         */
        @JvmStatic
        fun getInstance(): MapDataService {
            return getInstanceInternal()
        }

        fun getInstanceInternal(): MapDataService {
            return singleInstance.value
        }

        /**
         * The JVM getter is renamed to instanceValue because the default name getInstance would
         * clash with the getInstance function above.
         */
        val instance: MapDataService
            @JvmName("instanceValue")
            get() {
                return getInstanceInternal()
            }

        @JvmStatic
        fun get(): MapDataService = getInstanceInternal()

        /**
         * Shows the no-image toast only when there is no result, the layer is not tiled and the
         * caller asks for it. Every registered selection listener is still called, also with a
         * null result, and index is passed on as their source argument.
         */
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
            service.layerSelectionListeners.forEach { it?.onLayerSelected(result, index, entity) }
        }

        /**
         * Does nothing for a null entity; index 17 shows one no-data message and any other index
         * shows the other.
         */
        fun showNoDataToast(entity: PhotoMapLjEntity?, index: Int) {
            entity?.let {
                if (index == 17) {
                    ToastUtils2.show(com.alnenor.huawei.R.string.glow_map_no_data_prob)
                } else {
                    ToastUtils2.show(com.alnenor.huawei.R.string.glow_map_no_data_qual)
                }
            }

        }

    }

    /**
     * Milliseconds from lastStartTime to a failed pipeline download, set in downloadImageEntity
     * and passed to TrackLoadMonitor by playReadyAnimation.
     */
    private var deadline: Long = 0L
    /**
     * Token of the latest request, set to the start time in requestImg. Downloads carry the value
     * they started with and return early once it differs, so work from a replaced request is
     * dropped. It is volatile because download threads read it.
     */
    @Volatile
    private var timestamp: Long = 0L
    /**
     * Center of the last request; requestData falls back to it when no location is given, and
     * error records include it.
     */
    internal var center: LatLng? = null
    /**
     * Map that frames and tiles are drawn on; set by resetMap and by requestData when a map is
     * passed.
     */
    @JvmField
    var map: AMap? = null
    /**
     * Single bounds receiver set through setListener; the frame-collection methods and
     * downloadGlowData send layer bounds to it.
     */
    private var listener: BoundsListener? = null

    /**
     * Context kept for downloads started later; set by requestData and bindContext.
     */
    internal var context: Context? = null
    /**
     * Current layer. All the layer and zoom accessors at the end of the class read it, and it
     * selects the branches in playReadyAnimation, tile building and refreshMapLayers.
     */
    private var layerType: Int = 0
    /**
     * Layer id sent with each data request; dataLevel reads and writes the same field.
     */
    @JvmField
    var defaultLayer: Int = AppConstants.QPF_LAYER
    /**
     * Set through setLoaded and cleared by reset. When true, playReadyAnimation resumes at the
     * current frame; when false it restarts playback.
     */
    private var initialized = false
    /**
     * Last progress level given to requestLevel; requestData treats a value from 1 to 99 as a
     * download in progress.
     */
    private var downloadingCount = 0
    /**
     * Cleared at the start of each requestImages call and set by handleLoadError on error code
     * 10004, which then stops the error path from asking listeners to start loading again.
     */
    private var requesting = false
    /**
     * Only written as false here and reported with the load duration in playReadyAnimation.
     */
    private var cancelled = false
    private var stopped = false

    /**
     * Short job launched after each successful load to record the loaded classify in retryCount;
     * cancelJobs cancels it.
     */
    private var requestJob: Job? = null
    // The running requestImg; not requestJob, which requestImages itself cancels through cancelJobs.
    private var imageRequestJob: Job? = null

    /**
     * Cooldown key made of the layer and the two coordinates passed through formatDouble(1).
     * Points whose formatted values match share a key, and each layer has its own keys.
     */
    fun buildLatLngKey(lng: LatLng?): String =
        "${layerType}latlng:${lng?.latitude.formatDouble(1)},${lng?.longitude.formatDouble(1)}"

    /**
     * Reset to 0 by playReadyAnimation; downloadGlowData compares it with layerType to choose the
     * toast delay.
     */
    private var currentFrame = 0

    internal val tag = "mapDataService"
    /**
     * Last request time in milliseconds per buildLatLngKey key; requestData compares it with the
     * five-minute cooldown, and reset clears it.
     */
    internal var lastRequestTimes = mutableMapOf<String, Long>()

    /**
     * Classify of the last successful load. It starts at -1, so the first load never counts as the
     * same layer in onDataUnchanged or when deciding to keep the current entity.
     */
    private var retryCount = -1

    /**
     * Coroutine that downloads the collected frames. requestImages cancels the old one before
     * starting a new one, and stopLoading, handleNoDataFallback and camera changes also cancel it.
     */
    internal var loadJob: Job? = null

    private var hasCachedData = false

    // Jobs cancelled before a new real-time download starts
    internal val jobListeners: CopyOnWriteArrayList<Deferred<Unit>> = CopyOnWriteArrayList()

    // High-level tile jobs awaited once all pages are scheduled
    private val pendingJobs: CopyOnWriteArrayList<Deferred<Unit>> = CopyOnWriteArrayList()

    /**
     * 最近一次加载完成的图层（requestImagesBlock 写入，定时器据此选择过期时间）
     */
    internal var pageIndex = 0
    internal var lastCheckTime: Long = 0

    // 同一位置两次请求的冷却时间
    private val requestCDTime: Long = TimeUnit.MINUTES.toMillis(5)

    // 暂停时为 true（setActive）
    private var active = false

    // 地图页可见时为 true
    var isReady = false

    // 预加载的首帧已上图，定时器下一次检查时重新请求完整数据
    internal var isDirty = false

    var layerSource: Int = AppConstants.SOURCE_DEFAULT

    /**
     * Runs on the Main dispatcher from requestImg. It fetches the layer, converts the response to
     * MapDataEntity, reports errors or an unchanged state, collects frames by data shape and
     * launches loadJob to download them. Returns early when the layer is locked or the data has no
     * update.
     */
    suspend fun requestImages(
        context: Context,
        imageContentClassify: Int,
        isPolling: Boolean,
        from: Int,
        resetProgress: Boolean,
        isManual: Boolean
    ) {
        MapImageService.instance.useVideo = true
        // Reset so that handleLoadError sees only this request's error code.
        requesting = false
        // Stops tile jobs and the retryCount job of the previous request before new data arrives.
        cancelJobs()
        MapCacheHelper.get(context).clearMemory()
        // The tile range is kept only for classify 3 and 4, whose camera handling compares against
        // it; for any other classify it is dropped so later comparisons start fresh.
        if (imageContentClassify != 3 && imageContentClassify != 4) {
            tileRequestCache = null
        }

        //获取地图数据权限后再去请求接口
        if (FeatureToggles.getInstance().isLayerLocked(imageContentClassify)) {
            // Locked layer: clear the video flag, record the step and mark the service paused,
            // without any network request.
            MapImageService.instance.useVideo = false
            MapAnalytics.recordStep("no_permission", "", from)
            setActive(true)
            return
        }

        // Start of this load; used for the tracked load duration and for deadline on failed
        // downloads.
        lastStartTime = System.currentTimeMillis()
        //请求数据
        var result = MapDataRequestService.getImageRequest(context, defaultLayer, center, imageContentClassify)
        // Classify 1 also fetches classify 15 with the extra flag set and round-trips that result
        // through JSON into a MapDataEntity; only its windData is used below. A failed wind call
        // serializes a null value and the parse result stands as it is.
        val subMapEntity = if (imageContentClassify == 1) {
            val windResult = MapDataRequestService.getImageRequest(context, defaultLayer, center, 15, true)
            GsonUtils2.fromJson(GsonUtils.toJson(windResult?.getOrNull()) ?: "", MapDataEntity::class.java)
        } else {
            null
        }

        // HTTP status of a failed result, or 0 for success or no result.
        val requestCode = (result as? ApiResult.Failure)?.status ?: 0
        // With the QPF default layer, classify 0 and status 404, the request is repeated once with
        // the radar layer; the second result replaces the first, so its errors are the ones
        // handled below.
        if (defaultLayer == AppConstants.QPF_LAYER && imageContentClassify == 0 && requestCode == 404) {
            result = MapDataRequestService.getImageRequest(context, AppConstants.RADAR_LAYER, center, imageContentClassify)
        }

        // Tile info becomes a tile entity with batches sorted by timestamp, glow data is wrapped
        // as glowEntity, any other success is parsed via a JSON round trip, and a failure yields
        // null.
        val mapEntity: MapDataEntity? = when (val data = result?.getOrNull()) {
            is TileInfoEntity -> {
                val tileList = data.batchTileInfo?.sortedBy { it.timestamp }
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
                if (result is ApiResult.Success) {
                    GsonUtils2.fromJson(GsonUtils.toJson(result.value) ?: "", MapDataEntity::class.java)
                } else {
                    null
                }
            }
        }

        val tileInfoEntity = mapEntity
        // handleLoadError receives from as the level, isPolling as the error flag and isManual as
        // refreshLayers.
        if (tileInfoEntity == null || isDataUnavailable(tileInfoEntity, imageContentClassify)) {
            handleLoadError(result, imageContentClassify, from, isPolling, isManual)

        } else {
            // Only an explicit false counts as unchanged; a null hasUpdate continues with a full
            // load.
            if (tileInfoEntity.hasUpdate == false) {
                onDataUnchanged(retryCount, imageContentClassify)
                return
            }
            // Wind frames from the classify 15 call replace any wind data in the main entity.
            if (subMapEntity?.windData != null) {
                tileInfoEntity.windData = subMapEntity.windData
            }
            lastUpdateTime = System.currentTimeMillis()
            // First progress step after data arrives.
            notifyLoadProgress(20, resetProgress)
            val mapImageEntities = ArrayList<MapImageEntity>()
            val mapWindEntities = ArrayList<MapWindEntity>()
            val batchTiles = ArrayList<BatchTileInfo>()
            // Frame index to start at; -1 when the chosen path does not compute one, and then
            // downloadNormalImages starts at the first image.
            var size = -1
            val isWind = imageContentClassify == 1
            // The first matching case wins: classify 1 with any images, both history and forecast
            // frames, history only, wind data for other classifies, then tiles. If none matches,
            // all three lists stay empty and loadJob still runs with them.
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
            // The collected frames are downloaded in loadJob; size is the current frame index.
            val currentFrameIndex = Ref.IntRef()
            // The index is passed inside a mutable holder so requestImagesBlock shares one
            // reference to it.
            currentFrameIndex.element = size
            loadJob?.cancel()
            // The previous download is cancelled first so that only one loadJob draws frames; the
            // new one runs on Main with the service's ExceptionHandler.
            loadJob = CoroutineScope(Dispatchers.Main + ExceptionHandler(CoroutineExceptionHandler, this)).launch {
                requestImagesBlock(
                    mapImageEntities, currentFrameIndex, from, mapWindEntities, batchTiles,
                    resetProgress, tileInfoEntity, imageContentClassify, context, isPolling, isManual
                )
            }
            MapImageService.instance.useVideo = false
            // When the same classify is loaded again the current entity is kept, so
            // playReadyAnimation and downloadTileImages can resume near its time; a different
            // classify clears it and playback starts from the front.
            if (imageContentClassify != retryCount) {
                MapImageService.instance.currentEntity = null
            }

            // Runs as a separate Main coroutine, so retryCount changes only after this call
            // returns, and a cancelJobs before then leaves the old value.
            requestJob = CoroutineScope(Dispatchers.Main).launch {
                retryCount = imageContentClassify
            }
        }
    }

    /**
     * 数据无更新：同一图层直接结束加载并继续播放已有帧
     */
    private fun onDataUnchanged(lastClassify: Int, classify: Int) {
        // Finishes progress at 100 and restarts playback only when the unchanged data belongs to
        // the layer that was loaded last.
        requestLevel(100)
        if (lastClassify == classify) {
            playReadyAnimation()
        }
    }

    /**
     * Unpacks the config into createTileRequests.
     */
    fun buildTileRequests(info: DownloadTileConfig): List<TileRequest> {
        return createTileRequests(
            info.aMap,
            info.nowItem,
            info.stats,
            info.isHighLevel,
            info.requestCache,
            info.mapLayerType
        )
    }

    /**
     * Tile range last used for requests. bindMap and onCameraChangeFinish compare a freshly built
     * range with it to skip work when nothing changed.
     */
    private var tileRequestCache: TileRequestCache? = null

    /**
     * Builds one request per tile in the inclusive x and y ranges of the cache, all at one zoom.
     * Low-level requests for rain layers always use zoom 3; any other request uses the cache's
     * fixZoom. For example, x 10..12 and y 5..6 give 3 × 2 = 6 requests; a start above its end
     * gives none.
     */
    fun createTileRequests(
        map: AMap?,
        info: BatchTileInfo?,
        stats: TileStats?,
        isHighLevelValue: Boolean,
        cacheStateValue: TileRequestCache,
        layerType: Int
    ): List<TileRequest> {
        val zoom = if (!isHighLevelValue && MapDataUtils.isRainCode(layerType)) {
            3
        } else {
            cacheStateValue.fixZoom
        }

        // High-level ranges, and every range for layer 5, become the remembered tileRequestCache.
        if (isHighLevelValue || this.layerType == 5) {
            tileRequestCache = cacheStateValue
        }
        val requests = CopyOnWriteArrayList<TileRequest>()
        for (x in cacheStateValue.startX..cacheStateValue.endX) {
            for (y in cacheStateValue.startY..cacheStateValue.endY) {
                // A missing batch or template yields an empty path, still passed to buildTileUrl.
                val path = info?.tpl ?: ""
                val url = TileUtils.buildTileUrl(path, zoom, x, y, MapDataUtils.isSnowCode(layerType))
                val request = TileRequest(url, x, y, zoom, stats)
                requests.add(request)
            }
        }
        AppLog.logDebug("testTile2", "需要下载的图片个数" + requests.size)
        return requests
    }

    /**
     * 地图窗口结果监听器
     */
    fun interface ResultListener {
        /**
         * 获取到地图数据结果。
         */
        fun onResult(layerModel: LayerModel)
    }

    /**
     * 监听图层选择变化的监听器
     */
    interface LayerSelectionListener {
        /**
         * 返回图层选择结果
         */
        fun onLayerSelected(result: LayerSelectionResult?, source: Int, entity: PhotoMapLjEntity?)

        /**
         * 返回加载中状态。
         * @param loading 当前图片是否加载中。
         */
        fun onLoadingChanged(loading: Boolean)

        /** 地图数据停止时的回调。  */
        fun pause()
    }

    /**
     * Receives load progress from 0 to 100 together with a reset flag; notifyLoadProgress calls
     * every registered one.
     */
    fun interface LayerLoadProgressListener {
        /**
         * 更改图层加载进度
         */
        fun changeLayerLoadProgress(progress: Int, reset: Boolean)
    }

    /**
     * 地图加载中状态的监听器。
     */
    interface LoadStateListener {
        /**
         * Optional; called by refreshMapLayers after onFinish when the error path asks to start
         * loading again.
         */
        fun onLoadStart() {}

        /**
         * Called for every registered listener each time refreshMapLayers runs.
         */
        fun onFinish()

        /** A layer request failed. */
        fun requestError() {}
    }

    /**
     * Not registered or called anywhere in this class.
     */
    interface LayerModelListener {
        fun onLayerModelChanged(layerModel: LayerModel)
    }

    /**
     * Bounds listener
     */
    interface BoundsListener {
        /**
         * Bounds changed
         */
        fun onBoundsChanged(layerType: Int, bounds: LatLngBounds)

        /**
         * Frame count
         */
        fun onFrameCount(layerType: Int, totalFrame: Int) {}

        /**
         * Frame loaded
         */
        fun onFrameLoaded(layerType: Int, frameIndex: Int) {}

        /**
         * Optional, empty by default like the other frame callbacks, so implementers override only
         * what they need.
         */
        fun onLayerFailed(layerType: Int, zoomLevel: Int) {}

        fun onNoPermission(layerType: Int, zoomLevel: Int) {}
    }

    /**
     * Listener sets; the add methods skip a listener already present, one null entry may be
     * stored, and every notification uses a safe call.
     */
    private val progressListeners = HashSet<LayerLoadProgressListener?>(8)
    private val resultListeners = HashSet<ResultListener?>(8)
    private val stateListeners = HashSet<LoadStateListener?>(8)

    /**
     * 图层选择变化监听器列表
     */
    private val layerSelectionListeners = HashSet<LayerSelectionListener?>(8)
    /**
     * Periodic check started by requestImg or startRequestJob only when no active timer exists;
     * stopLoading cancels it.
     */
    private var refreshJob: Job? = null
    /**
     * Interval values for the periodic check: 60 seconds and 3 minutes.
     */
    internal val minInterval: Long = TimeUnit.SECONDS.toMillis(60)
    internal val refreshIntervalMillis: Long = TimeUnit.MINUTES.toMillis(3)

    // Latest frame time of the loaded layer, in seconds
    @Volatile
    private var lastUpdateTime = 0L
    /**
     * Used for elapsed-time tracking and deadline; reset at the start of each requestImages call.
     */
    private var lastStartTime = System.currentTimeMillis() // 最后一次开始加载的时间
    /**
     * Logs the full stack trace of a failure in imageRequestJob instead of letting it reach the
     * thread.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        AppLog.logError(tag, describeThrowable(throwable))
    }

    /**
     * Synchronized with requestData and resetMap. Records the center, a new token that makes older
     * downloads return early, and the cooldown time for this location. It then replaces the
     * running request job and makes sure the periodic timer runs.
     */
    @Synchronized
    fun requestImg(
        context: Context?,
        center: LatLng,
        isPolling: Boolean,
        from: Int,
        resetProgress: Boolean,
        isManual: Boolean,
    ) {

        this.center = center
        // A new request consumes the dirty flag, so the timer does not request again at once.
        isDirty = false

        val now = System.currentTimeMillis()
        timestamp = now
        lastRequestTimes[buildLatLngKey(center)] = now

        // Cancelling the previous job first keeps two requestImages calls from racing on the
        // shared lists and jobs.
        imageRequestJob?.cancel()

        // The classify requested is the current layerType, and the application context stands in
        // when none was given.
        imageRequestJob = CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
            val ctx = context ?: AppInitializer.getContext()
            val zoom = getCurrentZoomLevel()
            requestImages(
                ctx!!, zoom, isPolling, from, resetProgress, isManual
            )
        }

        // The timer check runs in its own Main coroutine; the timer is started as its child, so
        // one timer covers later calls while it stays active.
        CoroutineScope(Dispatchers.Main).launch {
            val job = refreshJob
            if (job == null || !job.isActive) {
                refreshJob = dataTimer(this, 1000L)
            }
        }
    }

    /**
     * Renders the full stack trace into a string for logging and analytics.
     */
    fun describeThrowable(e: Throwable): String {
        val writer = StringWriter()
        val pw = PrintWriter(writer)
        e.printStackTrace(pw)
        return writer.toString()
    }

    /**
     * Clears every cached frame before switching maps so no overlay from the old map is reused;
     * synchronized with the request methods.
     */
    @Synchronized
    fun resetMap(map: AMap?) {
        AppLog.logDebug(tag, "reset map===")
        ImageCache.getInstance().clearCache()
        this.map = map
    }

    /**
     * Recycles the descriptor and then its bitmap; any failure is logged and not rethrown, so
     * callers can recycle in loops.
     */
    fun recycleTile(result: TileResult) {
        try {
            result.bitmapDescriptor?.recycle()
            result.bitmapDescriptor?.bitmap?.recycle()
        } catch (e: Throwable) {
            AppLog.logError("MapDataService", "Failed to recycle tile item: " + e.message)
        }
    }

    /**
     * Reads the first four values as south-west latitude, south-west longitude, north-east
     * latitude and north-east longitude; extra values are ignored. For example, [20.0, 100.0,
     * 30.0, 120.0] gives SW (20, 100) and NE (30, 120). A null list, or one with fewer than four
     * values (the index throws), gives the fixed fallback box.
     */
    fun toBounds(list: List<Double>?): LatLngBounds {
        return if (list == null) {
            LatLngBounds(LatLng(6.0, 66.0), LatLng(54.0, 136.0))
        } else {
            try {
                val sanitized = mutableListOf<Double>()
                for (i in 0..3) {
                    sanitized.add(list[i])
                }
                LatLngBounds(
                    LatLng(sanitized[0], sanitized[1]),
                    LatLng(sanitized[2], sanitized[3])
                )
            } catch (e: Throwable) {
                LatLngBounds(LatLng(6.0, 66.0), LatLng(54.0, 136.0))
            }
        }
    }

    /**
     * Builds the frame list around the image closest to now: up to 48 frames at or before it,
     * oldest first, then up to 72 frames after it. It attaches wind frames with equal timestamps,
     * publishes bounds and a LayerModel, and returns the index of the closest image in the list,
     * or -1 when nothing can be chosen.
     */
    fun updateImages(
        data: MapDataEntity,
        images: MutableList<MapImageEntity>,
        flag: Int,
    ): Int {
        val entities = MapDataUtils.mergeImages(data.images, data.forecastImages)
        if (entities.isEmpty()) return -1

        val current = MapDataUtils.findClosestImage(
            data.images,
            data.forecastImages
        ) ?: return -1
        val ts = current.timestamp

        // Up to 48 frames up to the current one, then up to 72 frames after it
        val historyImages = entities.filter { it.timestamp <= ts }.sortedBy { it.timestamp }
            .takeLast(48)

        val forecastImages = entities.filter { it.timestamp > ts }.sortedBy { it.timestamp }
            .take(72)

        images.addAll(historyImages)
        images.addAll(forecastImages)

        val rt = images.indexOf(current)
        val bounds = toBounds(current.coordinates)

        listener?.onBoundsChanged(flag, bounds)

        // Newest frame time in seconds; the current time is used only when the list is empty.
        lastUpdateTime = images.lastOrNull()?.timestamp ?: (System.currentTimeMillis() / 1000)

        val windList = data.windData
        for (image in images) {
            if (windList != null) {
                // Wind is matched by exact timestamp; images without a match keep their existing
                // windEntity.
                val wind = windList.firstOrNull { image != null && it.timestamp == image.timestamp }
                if (wind != null && image != null) {
                    image.windEntity = wind
                }
            }
        }

        // Frame counts are in hours
        val historyFrames = (lastUpdateTime - (images.firstOrNull()?.timestamp.orZero())) / 3600 + 1
        val forecastFrames = (historyImages.lastOrNull()?.timestamp.orZero() - historyImages.firstOrNull()?.timestamp.orZero()) / 3600 + 1
        // With the feature for this classify enabled the total count covers the whole list;
        // otherwise it covers only the history part.
        val forecast = if (isFeatureEnabled(flag)) historyFrames else forecastFrames

        // Positional arguments: animation duration 2, interval 1, update count, latest time,
        // layer, total frames, closest time as today, then the cncast info.
        val layer = LayerModel(
            2, 1, historyFrames.toInt(),
            lastUpdateTime, flag, forecast.toInt(), ts, data.cncast
        )

        updateLayerModel(layer)

        return rt
    }

    /**
     * Rebinds high-level tile requests of every cached frame to the map's clamped zoom and the
     * data's viewport, then starts the high-level download. A missing cached zoom also counts as a
     * zoom change.
     */
    fun refreshTiles(map: AMap, tileInfo: TileInfoEntity) {
        val lastTileZoom = ImageCache.getInstance().getSortedEntities()
            .firstOrNull()?.currentZoom
        val currentZoom = LayerTileHelper.clampZoom(map)

        val zoomChanged = lastTileZoom == null || lastTileZoom != currentZoom

        val cache = createTileCache(map, true, tileInfo.viewport)
        // The zoom change flag goes in as fromCache: on a change, old high-level results are
        // cleaned by time; otherwise only tiles outside the new range are dropped.
        ImageCache.getInstance().getSortedEntities().forEach { imageEntity ->
            bindTileRequest(map, imageEntity ?: return@forEach, tileInfo, cache, currentZoom, zoomChanged)
        }

        startHighLevelDownload()
        // Asks the runtime for garbage collection after the old tile bitmaps have been dropped.
        System.gc()
    }

    /**
     * Keeps history frames from the window start and forecast frames up to the window end, as
     * computed by calculateTimeRange. It publishes bounds from the newest history image and a
     * fixed LayerModel, and returns the index of the last frame whose time equals the closest
     * time.
     */
    fun collectFrames(
        data: MapDataEntity,
        allImages: MutableList<MapImageEntity>,
        flag: Int,
    ): Int {
        val (earliestTimestamp, latestTimestamp, currentTimestamp) = calculateTimeRange(
            data, flag
        )
        // Window end; the forecast filter below reads it through this field.
        lastUpdateTime = latestTimestamp

        val historyImages = data.images?.filter { it.timestamp >= earliestTimestamp }
        val forecastImages = data.forecastImages?.filter { it.timestamp <= lastUpdateTime }

        historyImages?.let { allImages.addAll(it) }
        forecastImages?.let { allImages.addAll(it) }

        val rt = allImages.indexOfLast { it.timestamp == currentTimestamp }.orZero()

        data.images?.lastOrNull()?.let {
            val bounds = toBounds(it.coordinates)
            listener?.onBoundsChanged(flag, bounds)
        }

        // Fixed settings: duration 1, interval 30, 180 updates, and 180 total frames with the
        // feature enabled or 60 without; the closest time is passed as today.
        val layerModel = LayerModel(
            1, 30,
            180, lastUpdateTime, flag,
            if (isFeatureEnabled(flag)) 180 else 60,
            currentTimestamp, data.cncast
        )

        updateLayerModel(layerModel)

        return rt
    }

    /**
     * Rebuilds the high-level range for the map, trims every cached frame to it, and reloads the
     * tile layer only when the range differs from the remembered one, then remembers it.
     */
    fun bindMap(map: AMap, context: Context) {
        var tileCache = createTileCache(map, true)
        clearCache(map, tileCache)
        if (tileCache != tileRequestCache) {
            loadTileLayer(map, context, tileCache)
            tileRequestCache = tileCache
        }
    }

    /**
     * Records the failure, then decides how refreshMapLayers is called. Code 10004 is recorded
     * again and marks requesting, and 10004 or a null response also notify requestError. Status
     * 404 stops after a refresh driven by hasCachedData. Otherwise reloadMap is true for any
     * response that is not 10004, and toMapPage is true when error and requesting are both false.
     * Example: status 500 with code 0 and error false gives refreshMapLayers(true, true,
     * refreshLayers).
     */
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
        val isErrorResponse = errorCode == 10004
        val isNotFound = errorStatus == 404
        if (isErrorResponse) {
            MapAnalytics.recordStep("data_net_error", errorCode.toString(), level)
            requesting = true
        }
        if (isErrorResponse || response == null) {
            stateListeners.forEach { it?.requestError() }
        }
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

    /**
     * Pauses playback, cancels the download job and the tile jobs, and requests again without a
     * cooldown check. Any exception is logged and not rethrown.
     */
    fun handleNoDataFallback(context: Context) {
        try {
            // 暂停动画
            MapImageService.instance.pauseAnimation()

            // 取消正在进行的请求
            loadJob?.cancel()
            cancelJobs()

            // 重新请求数据
            requestData(context, needTimeCheck = false)
        } catch (ex: Exception) {
            AppLog.logError("MapDataService", "Failed to handle no data fallback: ${ex.message}")
        }
    }

    /**
     * Reports the finished frame to the bounds listener and moves progress to 100.
     */
    fun onLoadProgressComplete(progress: Int, layer: Int) {
        // Progress complete
        MapImageService.instance.useVideo = false
        listener?.onFrameLoaded(layer, progress)
        requestLevel(100)
    }

    // 应用图片数据
    fun applyImageData(data: MapDataEntity, batchImages: MutableList<MapImageEntity>, layer: Int) {
        // Only an empty non-null list takes this early exit; it refreshes with the no-image toast
        // for ordinary layers.
        if (data.images?.isNullOrEmpty() == true) {
            refreshMapLayers(true, false)
            return
        }

        data.images?.let { batchImages.addAll(it) }
        // Newest history time in seconds, or the current time for a null list.
        val listLast = data.images?.lastOrNull()?.timestamp ?: (System.currentTimeMillis() / 1000)
        lastUpdateTime = listLast

        data.images?.let { images ->
            images.last()?.let { lastImage ->
                val bounds = toBounds(lastImage.coordinates)
                listener?.onBoundsChanged(layer, bounds)
            }
        }

        // Layers 0, 3, 9 and 10 count frames in minutes, the rest in hours. A span of zero or less
        // falls back to a fixed count: 120 frames at interval 30 for the minute layers, 48 for
        // layer 2 and other layers, 30 for layers 4, 11 and 12. Example: first 1000, last 6400
        // gives (6400 − 1000) / 60 = 90 frames at interval 15.
        when (layer) {
            0, 3, 9, 10 -> {
                // 按分钟计算帧数
                val firstTime = data.images?.firstOrNull()?.timestamp ?: (System.currentTimeMillis() / 1000)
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

            // This branch omits the cncast info that the other branches pass.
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
        // First batch time, or the current time when there are no batches, taken before the list
        // is filled.
        val firstDate = (data.tileList?.firstOrNull()?.timestamp
            ?: (System.currentTimeMillis() / 1000))
        data.tileList?.let { batchTileInfos.addAll(it) }
        // Newest batch time, read after appending, so it comes from the list just filled.
        var lastTimeStamp = batchTileInfos.lastOrNull()?.timestamp?: (System.currentTimeMillis() / 1000)
        this.lastUpdateTime = lastTimeStamp

        // Bounds come from the viewport's low and high corners, each missing coordinate read as 0;
        // with no viewport no bounds are sent.
        var bounds: LatLngBounds? = data.tileBounds?.let {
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

        bounds?.let {
            listener?.onBoundsChanged(
                layer,
                it
            )
        }
        // Only layers 3, 4 and 5 publish a LayerModel here. Layer 3 counts minutes and caps at 120
        // frames with interval 30: a span of 3600 s gives 60 frames at interval 15, and 7800 s
        // gives 130, so the cap applies. Layers 4 and 5 count hours, falling back to 30 and 48
        // frames when the span is not positive.
        when (layer) {
            3 -> {
                val timeUpdate = (lastUpdateTime - firstDate) / 60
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
        // Wind frames use a fixed 72-frame model; the latest time is the last wind frame, or the
        // current time when there is none.
        data.windData?.let { batchWind.addAll(it) }
        var lastTimeStamp = data.windData?.lastOrNull()?.timestamp?: (System.currentTimeMillis() / 1000)
        this.lastUpdateTime = lastTimeStamp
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
        // High-level requests use the frame's own tile info, the first stats entry and the
        // service's layerType; the layer argument is only stored as the frame's currentZoom.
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
        if (fromCache) {
            TileUtils.cleanHisHighLevelTileData(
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
        // isEmptyMap is checked against whether tile requests are enabled; for layer 1, 10 merged
        // frames count as too few and 11 pass.
        val isEmptyForLayer = (entity != null && entity.isEmptyMap(MapDataRequestService.tileRequestEnabled)) &&
            (layer == 3 || layer == 4)
        val images = MapDataUtils.mergeImages(entity?.images, entity?.forecastImages)
        val tooFewFrames = layer == 1 && images.size <= 10
        return entity == null || isEmptyForLayer || tooFewFrames
    }

    // 取消所有任务
    fun cancelJobs() {
        // Clears the lists after cancelling so that later awaits do not wait on cancelled work.
        // loadJob, imageRequestJob and refreshJob are left running; any throwable is only printed.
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
     * Cancels only the high-level tile jobs, leaving the regular download jobs running.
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
        // The second argument reaches listeners as their reset flag.
        progressListeners.forEach {
            it?.changeLayerLoadProgress(progress, isLoading)
        }
    }

    // 播放准备好的动画
    fun playReadyAnimation() {
        // Reports the load duration, then decides where playback starts. With initialized set, it
        // moves to the first cached frame not older than the current entity and pauses listeners.
        // Otherwise layers 3 and 4 restart the animation from that frame and other layers restart
        // from frame 0, both telling listeners loading is on.
        TrackLoadMonitor.trackMapDataLoad(layerType, cancelled, deadline, System.currentTimeMillis() - lastStartTime)
        var needResume = 0
        currentFrame = 0
        MapImageService.instance.useVideo = false
        // A frame without a time counts as now, and a missing current entity counts as time 0,
        // which picks the first frame. Example: times 100, 200, 300 with current time 250 pick the
        // frame at 300, index 2.
        val lastImageEntity = if (initialized) {
            ImageCache.getInstance().getSortedEntities().firstOrNull { (it?.time
                ?: (System.currentTimeMillis() / 1000)) >= (MapImageService.instance?.currentEntity?.time).orZero()  }
        } else if (layerType == 3 || layerType == 4) {
            val lastImageEntity = ImageCache.getInstance().getSortedEntities().firstOrNull { (it?.time
                ?: (System.currentTimeMillis() / 1000)) >= (MapImageService.instance?.currentEntity?.time).orZero()  }
            if (lastImageEntity != null) {
                needResume = ImageCache.getInstance().getSortedEntities().indexOf(lastImageEntity)
                // Applied with -1 for index and count, while the resume index set below carries
                // the position.
                MapImageService.instance.applyEntity(
                    lastImageEntity,
                    -1,
                    -1
                )
            }

            MapImageService.instance.destroy()
            MapImageService.instance.updateResumeIndex(needResume)
            MapImageService.instance.playAnimation()
            MapImageService.instance.startAnimation()
            layerSelectionListeners.forEach { listener ->
                listener?.onLoadingChanged(true)
            }
            return
        } else {
            MapImageService.instance.destroy()
            MapImageService.instance.updateResumeIndex(0)
            MapImageService.instance.playAnimation()
            MapImageService.instance.startAnimation()
            layerSelectionListeners.forEach { listener ->
                listener?.onLoadingChanged(true)
            }
            return
        }

        if (lastImageEntity != null) {
            // Layer 0 without its feature seeks to the frame; every other case applies it with its
            // index and the total frame count.
            if (layerType == 0 && !FeatureToggles.instance.isEnabled(0)) {
                val realIndex = ImageCache.getInstance().getSortedEntities().indexOf(lastImageEntity)
                MapImageService.instance.seekToFrame(lastImageEntity, realIndex)
            } else {
                val realIndex = ImageCache.getInstance().getSortedEntities().indexOf(lastImageEntity)
                MapImageService.instance.applyEntity(
                    lastImageEntity,
                    realIndex,
                    ImageCache.getInstance().getSortedEntities().size
                )
            }
        }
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
        // Returns the window start, window end and closest frame time, all in seconds.
        val requestEndTime = System.currentTimeMillis() / 1000
        // The closest time starts as the newest history frame, or now when there is no history.
        var closestTimeStamp = data.images?.last()?.timestamp ?: requestEndTime
        val realLastTime = data.forecastImages?.last()?.timestamp ?: requestEndTime
        var minDiff = Math.abs(requestEndTime - closestTimeStamp)
        // With the feature enabled, forecast frames are also searched for one nearer to now,
        // leaving out the last 20; the count is passed through MathUtils2.atLeast with 1.
        if (FeatureToggles.instance.isEnabled(layer)) {
            val lastIndex = MathUtils2.atLeast(data.forecastImages?.size.orZero() - 20, 1)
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
        // Example: closest 10000 and last forecast 17000 give end 17200 and diff 200, under 600 s,
        // so all three values move back by 200 to start 6200, end 17000 and closest 9800. A last
        // forecast of 20000 gives diff −2800, so nothing moves.
        val tempTime = if (Math.abs(diff) < TimeUnit.MINUTES.toSeconds(10)) diff else 0L

        // 计算最后的时间戳
        val endTimeCompensated = twoHoursAfter - tempTime
        val closestTimeCompensated = closestTimeStamp - tempTime
        val startTimeCompensated = layerStartTime - tempTime
        return Triple(startTimeCompensated, endTimeCompensated, closestTimeCompensated)
    }

    /**
     * 地图相机变化完成监听器
     */
    @SuppressLint("SetTextI18n")
    fun onCameraChangeFinish(map: AMap?, context: Context) {
        // Acts only for layers 3 and 4 with tile requests enabled, or for layer 5 with the
        // temporary tile style, and only with a map.
        if (!isLoading() || map == null) return

        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 1. 更新地图配置
                if (isLoadingLayer()) {
                    // Layers 3 and 4 rebind the high-level range for the new camera.
                    bindMap(map, context)
                }
                
                // 2. 处理瓦片请求
                if (isTileReady()) {
                    // Layer 5 compares the low-level range with the remembered one; loadJob is
                    // cancelled even when the request is then skipped.
                    val newTileCache = createTileCache(map, false)
                    
                    // 取消之前的请求
                    if (loadJob?.isActive == true) {
                        loadJob?.cancel()
                    }
                    
                    if (newTileCache == tileRequestCache && !jobListeners.any { it.isActive }) {
                        // 相同的瓦片缓存且没有进行中的任务，跳过请求
                        return@launch
                    }
                    
                    // A new range starts over: cancels tile jobs, empties the frame cache and
                    // requests with no cooldown check, then remembers the range.
                    cancelJobs()
                    ImageCache.getInstance().clearCache()
                    requestData(context)
                    tileRequestCache = newTileCache
                }
            } catch (e: Exception) {
                AppLog.logError("MapDataService", "Failed to handle camera change: ${e.message}")
            }
        }
    }

    /**
     * Adjusts the model's alpha by layer and access. Layer 0 without its feature gets 60, layer 2
     * and other layers without their feature get 0, layer 15 gets 24 without SVIP, and layer 1
     * keeps its value. For layers 0 and 1 the cache overlay alpha becomes alpha divided by
     * maxAlpha; every other layer sets it to 0. The changed model then goes to every result
     * listener.
     */
    fun updateLayerModel(layerModel: LayerModel) {
        var alpha = layerModel.alpha

        // 根据图层类型调整透明度
        when (layerModel.layerType) {
            0 -> {
                if (!isFeatureEnabled(0)) {
                    alpha = 60
                }
            }
            1 -> {
                alpha = layerModel.alpha
            }
            2 -> {
                if (!FeatureToggles.getInstance().isEnabled(2)) {
                    alpha = 0
                }
            }
            15 -> {
                // 非会员用户使用固定透明度
                if (!UserManager.getInstance().isSvip) {
                    alpha = 24
                }
            }
            else -> {
                if (!isFeatureEnabled(layerModel.layerType)) {
                    alpha = 0
                }
            }
        }

        layerModel.alpha = alpha
        
        if (layerModel.layerType == 1 || 
            layerModel.layerType == 0) {
            ImageCache.getInstance().alpha = alpha.toFloat() / layerModel.maxAlpha
        } else {
            ImageCache.getInstance().alpha = 0f
        }

        // 通知所有结果监听器
        resultListeners.forEach { it?.onResult(layerModel) }
    }

    /**
     * Logs the selected values, then on the main thread passes the result to every selection
     * listener with layerType as source. Animation plays only when playAnimation is true and
     * phoneMap is false.
     */
    fun notifyGlowDataUpdate(
        result: LayerSelectionResult?,
        layerType: Int,
        playAnimation: Boolean,
        entity: PhotoMapLjEntity?,
        phoneMap: Boolean
    ) {
        val pValue = result?.layerData?.probability
        val qValue = result?.layerData?.quality
        AppLog.logDebug("onGlowDataUpdate", "probability=$pValue, quality=$qValue")
        
        HandlerUtils.postToMain {
            layerSelectionListeners.forEach { listener ->
                listener?.onLayerSelected(result, layerType, entity)
            }
            if (playAnimation && !phoneMap) {
                playReadyAnimation()
            }
        }
    }

    /**
     * Ends the load: progress 100, video off, onFinish for all state listeners and, if asked,
     * onLoadStart. Layers 17 and 18 send a null glow result without animation; other layers show
     * the no-image toast when reloadMap is true.
     */
    fun refreshMapLayers(reloadMap: Boolean, toMapPage: Boolean, playAnimation: Boolean = false) {
        requestLevel(100)
        MapImageService.instance.useVideo = false
        
        stateListeners.forEach { it?.onFinish() }
        
        if (toMapPage) {
            stateListeners.forEach { it?.onLoadStart() }
        }

        when (layerType) {
            17,
            18 -> {
                notifyGlowDataUpdate(null, layerType, false, null, playAnimation && reloadMap)
            }
            else -> {
                if (reloadMap) {
                    ToastUtils2.show(R.string.no_map_image)
                }
            }
        }

        if (!MapImageService.instance.isRunningAndPlaying) {
            requestLevel(100)
        }
    }

    /**
     * 清除所有监听器
     */
    fun clearListeners() {
        // The bounds listener set through setListener is not cleared.
        progressListeners.clear()
        resultListeners.clear()
        stateListeners.clear()
        layerSelectionListeners.clear()
    }

    /**
     * 并行加载每个国家位置图片。
     */
    private suspend fun concurrentReqCountryImages(
        entities: List<MapImageEntity?>?,
        winds: List<MapWindEntity?>?,
        i2: Int,
        context: Context?,
        timeStamp: Long,
        from: Int
    ) {
        // Returns after recording when there are neither images nor winds.
        if ((entities.isNullOrEmpty()) && (winds.isNullOrEmpty())) {
            MapAnalytics.recordStep(
                "return_data_empty",
                "download data is empty",
                from
            )
            return
        }
        
        // Ready counting restarts for the frames added below.
        ImageCache.getInstance().resetReadyCount()
        
        // 转换并添加图片实体
        entities?.forEachIndexed { fi, mapImageEntity ->
            mapImageEntity?.let { mapImageEntity ->
                val entity = ImageEntity().apply {
                    layerType = this@MapDataService.layerType
                    url = mapImageEntity.url
                    time = mapImageEntity.timestamp
                    // Only the frame right after the given index is flagged as a forecast image;
                    // for example, i2 = 5 flags index 6 alone.
                    isForecastImage = i2 + 1 == fi
                    
                    // 设置边界坐标
                    val coordinates = mapImageEntity.coordinates
                    // Missing coordinates become 0, so a frame without coordinates has corners at
                    // (0, 0).
                    pointSouthWest = LatLng(
                        coordinates?.getOrNull(0).orZero(),
                        coordinates?.getOrNull(1).orZero()
                    )
                    pointNorthEast = LatLng(
                        coordinates?.getOrNull(2).orZero(),
                        coordinates?.getOrNull(3).orZero()
                    )
                    
                    // 处理风向实体
                    mapImageEntity.windEntity?.let { windEntity ->
                        val wind = WindEntity(
                            windEntity.timestamp.orZero(),
                            windEntity.modmax.toFloat().orZero(),
                            windEntity.vminmax ?: emptyList()
                        ).apply {
                            url = windEntity.url
                            layerType = this@MapDataService.layerType
                            time = windEntity.timestamp
                            isForecastImage = i2 + 1 == fi
                        }
                        this.windEntity = wind
                    }
                }
                ImageCache.getInstance().addEntity(entity)
            }
        }
        
        // 转换并添加风向实体
        winds?.forEachIndexed { index, mapWindEntity ->
            mapWindEntity?.let { windEntity ->
                val wind = WindEntity(
                    windEntity.timestamp.orZero(),
                    windEntity.modmax.toFloat().orZero(),
                    windEntity.vminmax ?: emptyList()
                ).apply {
                    url = windEntity.url
                    time = windEntity.timestamp
                    layerType = this@MapDataService.layerType
                    // Winds use their own index; with the 24 passed by downloadWindImages, only
                    // index 25 is flagged.
                    isForecastImage = i2 + 1 == index
                }
                ImageCache.getInstance().addEntity(wind)
            }
        }
        
        AppLog.logDebug("downloadCount", ImageCache.getInstance().getSortedEntities().size)
        val downloadJobs = mutableListOf<Deferred<Unit?>>()
        
        // Download jobs are created on the IO dispatcher with the current token, then awaited
        // here, so the refresh and animation below follow every download.
        withContext(Dispatchers.IO) {
            launchCountryImageJobs(downloadJobs, this@MapDataService, timeStamp, context)
        }
        
        AppLog.logDebug("downloadImage", "end success ")
        
        // 等待所有下载任务完成
        downloadJobs.awaitAll()
        
        // 延迟刷新图层
        HandlerUtils.postDelayedToMain({ refreshMapLayers(false, false) }, 200)
        playReadyAnimation()
    }

    /**
     * Records the level for requestData's in-progress check and notifies on the main thread,
     * directly when already there or by posting.
     */
    fun requestLevel(level: Int, isAnimation: Boolean = false) {
        AppLog.logDebug(tag, level.toString())
        downloadingCount = level
        if (isMainThread()) {
            notifyLoadProgress(level, isAnimation)
        } else {
            HandlerUtils.postToMain { notifyLoadProgress(level, isAnimation) }
        }
    }

    /**
     * Builds a tile range for the map and current layer; alwaysRequest selects the high-level
     * range in the callers here.
     */
    private fun createTileCache(map: AMap, alwaysRequest: Boolean, viewPort: ViewPort? = null): TileRequestCache {
        return LayerTileHelper.buildTileRequestCache(LayerTileHelper.TileRequestConfig(
            map,
            alwaysRequest,
            viewPort,
            layerType
        ))
    }

    /**
     * Downloads one frame ahead of the full list so something can be drawn early. Nothing happens
     * for null info. The download runs on the large pool as a pipeline task with the current
     * token, and any throwable is recorded as an analytics step.
     */
    suspend fun preloadingFrame(
        info: MapImageEntity?,
        context: Context?,
    ) {
        val imageEntity = ImageEntity()
        info?.let {
            imageEntity.url = it.url
            imageEntity.layerType = layerType
            imageEntity.time = it.timestamp
            val coordinates = it.coordinates
            imageEntity.pointSouthWest = LatLng(coordinates?.getOrNull(0).orZero(), coordinates?.getOrNull(1).orZero())
            imageEntity.pointNorthEast = LatLng(coordinates?.getOrNull(2).orZero(), coordinates?.getOrNull(3).orZero())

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
                        describeThrowable(e)
                    )
                }
            }
        }

    }

    /**
     * Downloads all low-level tiles of one batch as a single frame; nothing happens without a map.
     * The visible flag is passed on as isChongQing.
     */
    suspend fun downloadBatchTiles(
        tileInfo: BatchTileInfo?,
        context: Context?,
        visible: Boolean,
        viewPort: ViewPort? = null,
        stats: TileStats?,
    ) {
        val imageEntity = ImageEntity()

        map?.let {
            imageEntity.layerType = layerType
            imageEntity.tileInfo = tileInfo
            // A missing batch time becomes the current time in seconds.
            imageEntity.time = tileInfo?.timestamp ?: (System.currentTimeMillis() / 1000)
            imageEntity.isTile = true

            val tileRequestCache = LayerTileHelper.buildTileRequestCache(LayerTileHelper.TileRequestConfig(it, false,viewPort,layerType))

            imageEntity.tileRequest = buildTileRequests(DownloadTileConfig(it,tileInfo,stats,false,tileRequestCache,layerType))

            downloadImageBatch(
                map,
                listOf(imageEntity),
                timestamp,
                true,
                context,
                visible
            )
        }

    }

    /**
     * Marks the service paused, stops the timer and the download job, and stops the animation;
     * imageRequestJob keeps running.
     */
    fun stopLoading() {
        setActive(true)
        refreshJob?.cancel()
        loadJob?.cancel()
        MapImageService.instance.useVideo = false
        MapImageService.instance.stopAnimation()
    }

    /**
     * The wind object is built even for null input, but only a non-null entity is downloaded;
     * failures are recorded, not rethrown.
     */
    suspend fun preloadingWindFrame(entity: MapWindEntity?, context: Context?) {
        val windEntity = WindEntity(
            entity?.timestamp.orZero(),
            entity?.modmax?.toFloat().orZero(),
            entity?.vminmax ?: emptyList(),
        )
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
                       describeThrowable(e)
                   )
               }
           }
       }

    }

    /**
     * Uses cached tile info, selected by whether the layer is 3, to rebind tiles; without it the
     * data is requested again.
     */
    private fun loadTileLayer(map: AMap, context: Context, cache: TileRequestCache) {
        val info = MapDataRequestService.getCachedTile(layerType == 3)
        if (info != null) {
            refreshTiles(map, info)
        } else {
            handleNoDataFallback(context)
        }
    }

    /**
     * Shows one glow image: sends the bbox bounds, picks the probability or quality image from the
     * layer selected for now, adds it to the cache, downloads it on IO and draws it, then notifies
     * listeners. isPolling goes to notifyGlowDataUpdate as playAnimation and isManual as phoneMap.
     */
    suspend fun downloadGlowData(
        glowEntity: PhotoMapLjEntity?,
        imageContentClassify: Int,
        activity: Context?,
        isPolling: Boolean,
        isManual: Boolean
    ) {
        val startTime = System.currentTimeMillis()
        val bbox: Bbox? = glowEntity?.bbox
        // The bbox corners are the first and last latitude and longitude values; missing values
        // become 0.
        if (bbox != null) {
            val southWest = LatLng(
                bbox.lat?.firstOrNull().orZero(),
                bbox.lon?.firstOrNull().orZero()
            )
            val northEast = LatLng(
                bbox.lat?.lastOrNull().orZero(),
                bbox.lon?.lastOrNull().orZero()
            )
            listener?.onBoundsChanged(imageContentClassify, LatLngBounds(southWest, northEast))
        }

        var selectResult: LayerSelectionResult? = null
        var imageUrl = ""
        ImageCache.getInstance().clearCache()

        val today = Calendar.getInstance().timeInMillis
        selectResult = glowEntity?.selectLayer(today)
        LogUtils.logDebug(
            tag,
            "selectResult: isMorning=${selectResult?.isMorning}, reason=${selectResult?.reason}, isTomorrow=${selectResult?.isTomorrow}, layerData=${selectResult?.layerData?.let { "probability=${it.probability}, quality=${it.quality}, predictDate=${it.predictDate?.year}-${it.predictDate?.month}-${it.predictDate?.day}, startTime=${it.startTime}, endTime=${it.endTime}" } ?: "null"}"
        )
        val selectedLayerData = selectResult?.layerData
        // Classify 17 uses the probability image and any other classify the quality image; a
        // missing one gives an empty URL.
        imageUrl = if (imageContentClassify == 17) {
            selectedLayerData?.probabilityLayer ?: ""
        } else {
            selectedLayerData?.qualityLayer ?: ""
        }
        val imageEntity = ImageEntity()
        imageEntity.url = imageUrl
        imageEntity.layerType = layerType
        imageEntity.time = selectedLayerData?.publishTime.orZero()

        imageEntity.pointSouthWest =
            LatLng(
                bbox?.lat?.firstOrNull().orZero(),
                bbox?.lon?.firstOrNull().orZero()
            )
        imageEntity.pointNorthEast =
            LatLng(
                bbox?.lat?.lastOrNull().orZero(),
                bbox?.lon?.lastOrNull().orZero()
            )
        ImageCache.getInstance().addEntity(imageEntity)
        val glowBitmap = withContext(Dispatchers.IO) {
            downloadGlowBitmap(
                activity ?: AppInitializer.getContext(),
                imageUrl,
                imageContentClassify
            )
        }
        // A failed download still counts as ready so readiness counting can reach the total.
        if (glowBitmap == null) {
            ImageCache.getInstance().increaseReadyCount()
        }
        val cost = System.currentTimeMillis() - startTime
        // Example: a 1000 ms load delays the toast 1500 ms, a 2480 ms load only the 50 ms minimum;
        // with currentFrame equal to layerType there is no delay.
        val delayValue =
            if (currentFrame == layerType) 0L else (2500 - cost).coerceAtLeast(50L)
        // Only manual, non-polling loads that failed show the toast.
        if (isManual && !isPolling && glowBitmap == null) {
            HandlerUtils.postDelayedToMain({ showNoDataToast(glowEntity, imageContentClassify) }, delayValue)
        }
        imageEntity.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(glowBitmap)
        MapImageService.instance.showEntityOnMap(map, imageEntity)
        notifyGlowDataUpdate(
            selectResult,
            layerType,
            isPolling,
            glowEntity,
            isManual
        )
        LogUtils.logDebug(tag, "glow data success")
    }

    /**
     * Adds only a listener not yet present.
     */
    fun addResultListener(listener: ResultListener?) {
        if (!resultListeners.contains(listener)) {
            resultListeners.add(listener)
        }
    }

    /**
     * Downloads one frame's bitmap, and for layer 1 the attached wind image too, then hands the
     * frame to DownloadImageCallback on a background executor, whether or not the download worked.
     * It returns at once for a stale token. The blocking get() means callers run it off the main
     * thread, as the preload methods do on the large pool.
     */
    suspend fun downloadImageEntity(
        it: AMap?,
        time: Int,
        imageEntity: ImageEntity?,
        isActiveTask: Long,
        isPipeline: Boolean,
        activity: Context?,
        currentIndex: Int = 0
    ) {
        imageEntity ?: return
        var url = imageEntity?.url ?: ""
        if (url.startsWith("http://")) {
            url = "https" + url.substring(4)
        }
        var result = false
        if (isActiveTask != timestamp) {
            return
        }
        LogUtils.logDebug("downloadImage","start $currentIndex")
        // The timeout comes from the layer's refresh interval; any failure gives a null bitmap
        // instead of an exception.
        var bitmap = try {
            MapCacheHelper.with(activity ?: AppInitializer.getContext())
                .asBitmap()
                .load(ImageCacheUrl(url))
                .apply(
                    RequestOptions().timeout(LayerTileHelper.getRefreshIntervalMillis(time))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                )
                .signature(ImageCacheKey(url))
                .submit().get()
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
        // Type 1 also loads the nested image entity
        if(time == 1){
            // A missing wind URL is requested as an empty string; a failure leaves a descriptor
            // built from a null bitmap.
            val hkUrl = imageEntity?.windEntity?.url ?: ""
            val hkBitmap = try {
                MapCacheHelper.with(activity ?: AppInitializer.getContext())
                    .asBitmap()
                    .load(ImageCacheUrl(hkUrl))
                    .apply(
                        RequestOptions().timeout(
                            LayerTileHelper.getRefreshIntervalMillis(
                                1
                            )
                        )
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(false)
                    )
                    .signature(ImageCacheKey(hkUrl))
                    .submit().get()
            } catch (t: Throwable) {
                t.printStackTrace()
                null
            }
            val hkDescriptor = BitmapDescriptorFactory.fromBitmap(hkBitmap)
            imageEntity.windEntity?.bitmapDescriptor = hkDescriptor
        }

        LogUtils.logDebug("download","end $currentIndex")
        bitmap?.also {
            imageEntity.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            result = true
        }
        // A failed pipeline download records the elapsed time since the load started.
        if (!result && isPipeline) {
            cancelled = false
            deadline = System.currentTimeMillis() - lastStartTime
        }
        BackgroundTaskExecutor.execute {
            DownloadImageCallback(isPipeline,this,it,imageEntity).invoke()
        }
    }

    /**
     * Adds only a listener not yet present.
     */
    fun addLayerLoadListener(listener: LayerLoadProgressListener?) {
        if (!progressListeners.contains(listener)) {
            progressListeners.add(listener)
        }
    }

    /**
     * Adds only a listener not yet present.
     */
    fun addLoadListener(listener: LoadStateListener?) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener)
        }
    }

    /**
     * Starts at the given frame index, or the first image when it is negative or out of range.
     * That frame is preloaded and shown first, then the cache is cleared and the whole list is
     * loaded.
     */
    internal suspend fun downloadNormalImages(currentFrameIndex: Int, imageList: List<MapImageEntity>, from: Int) {
        // 获取有效的初始数据
        val firstImage = if (currentFrameIndex >= 0) imageList.getOrNull(currentFrameIndex)
        else imageList.firstOrNull()
        ImageCache.getInstance().resetOverlays()
        preloadingFrame(firstImage,context)
        ImageCache.getInstance().clearCache()
        concurrentReqCountryImages(imageList,null,currentFrameIndex,context,timestamp,from)
    }

    /**
     * Adds only a listener not yet present.
     */
    fun addLayerSelectionListener(listener: LayerSelectionListener?) {
        if (!layerSelectionListeners.contains(listener)) {
            layerSelectionListeners.add(listener)
        }
    }

    /**
     * Runs the tile task on IO with the current token check; without a map it returns. The last
     * flag is passed on to DownloadTileImageTask as it stands.
     */
    private suspend fun downloadImageBatch(
        it: AMap?,
        imageList: List<ImageEntity?>,
        isActiveTask: Long,
        isPipeline: Boolean,
        activity: Context?,
        isChongQing: Boolean
    ) {

        //Check if current task is active
        if (isActiveTask != timestamp) return

        withContext(Dispatchers.IO) {
            DownloadTileImageTask(imageList, isPipeline, this@MapDataService, activity ?: AppInitializer.getContext(), it ?: return@withContext, isChongQing).run(this)
        }
    }

    /**
     * 下载视图范围内的图片
     * 处理流程：
     * 1. 查找最新时间戳的图片
     * 2. 停止当前动画播放
     * 3. 清理或保留现有缓存，未使用缓存时先下载该图片
     * 4. 执行图像下载
     * 5. 清理过期缓存
     */
    internal suspend fun downloadTileImages(
        tileList: List<BatchTileInfo>,
        from: Int,
        resetProgress: Boolean,
        tileBounds: ViewPort?,
        tileStatus: List<TileStats>?
    ) {
        // 功能：查找最新时间戳的图片
        val latestImage = tileList.find { it.timestamp >= MapImageService.instance.currentEntity?.time.orZero() }
            ?: tileList.first()
        // The start frame is the first batch at or after the current entity's time, else the first
        // batch; its stats are taken at the same index.
        val currentIndex = tileList.indexOf(latestImage)
        val currentTileStats = if(tileStatus!=null) tileStatus.getOrNull(currentIndex) else null
        //媒体数据服务实例
        val mapService = MapImageService.instance
        //停止正在播放的动画
        mapService.stopAnimation()

        // 功能：检查并清理不同图层类型的缓存
        // 计算缓存图层类型是否匹配当前图层类型(图层类型5除外)
        val needUseCache = ImageCache.getInstance().zoomLevel == layerType && (layerType != 5)
        // Frames are reused only when the cache already holds this layer and the layer is not 5;
        // otherwise the cache is switched to this layer and emptied, and the start frame is
        // downloaded first.
        if(needUseCache) {
            ImageCache.getInstance().backupEntities()
        } else {
            ImageCache.getInstance().zoomLevel = layerType
            ImageCache.getInstance().clearCache()
        }
        // 功能：下载当前时间戳的图片
        if(!needUseCache) {
            downloadBatchTiles(latestImage,context,resetProgress,stats = currentTileStats)
        }
        // 功能：下载所有可见区域的图片
        downloadTileImagesReal(TileDownloadConfig(tileList,tileStatus,from,resetProgress,tileBounds,needUseCache))
        if(layerType==5){
            //图层类型5时保留缓存
            return
        }
        // 功能：清理过期的缓存数据
        ImageCache.getInstance().clearBackup()
    }

    /**
     * For every cached frame, one async job per high-level request is started on the large pool;
     * each job is also added to pendingJobs so cancelJobs can stop it. Frames are awaited in
     * order, and a frame that is still current, matches the layer and belongs to an initialized
     * service is redrawn as a ground overlay. Afterwards all pending jobs are awaited and
     * high-level memory is cleaned on Main.
     */
    private suspend fun downloadTileImagesHighLevel() {
        val c = context ?: AppInitializer.getContext()
        AppLog.logDebug(tag, "高清图开始下载")
        withContext(Dispatchers.Default) {
            val resultList = ArrayList<Pair<ImageEntity, List<Deferred<Unit>>>>()
            for (entity in ImageCache.getInstance().getSortedEntities()) {
                val cache = CopyOnWriteArrayList<TileResult>()
                // A frame without a result list gets the new one, so results are written into it
                // directly.
                if (entity?.tileHighLevelResult == null && entity != null) {
                    entity.tileHighLevelResult = cache
                }
                val jobList = ArrayList<Deferred<Unit>>()

                entity?.tileHighLevelRequest?.forEachIndexed { index, tile ->
                    val job = async(ThreadPoolUtils.largePool.asCoroutineDispatcher()) {
                        DownloadTileImageHighLevelJob(c, tile, index, entity, this@MapDataService, cache).run()
                    }
                    jobList.add(job)

                    pendingJobs.add(job)
                }
                TileUtils.mergeTileResults(entity?.tileHighLevelResult, cache)
                if (entity != null) {
                    resultList.add(Pair(entity, jobList))
                }
            }
            // Failures while awaiting, cancellation included, are logged and end the loop, leaving
            // later frames unredrawn.
            try {
                resultList.forEachIndexed { index, pair ->
                    val entity = pair.first
                    pair.second.awaitAll()
                    AppLog.logDebug("下载测试", "高清图完成第$index" + " 页的整体下载")
                    if (ImageCache.getInstance().currentEntity != null) {
                        if (ImageCache.getInstance().currentEntity
                                ?.time == entity.time && isInitialized() && entity.layerType == currentZoomLevel
                        ) {
                            //当前页面
                            ImageCache.getInstance().setGroundOverlay(map, entity)

                        }
                    }
                }
            } catch (e: Throwable) {
                AppLog.logDebug("下载测试", "下载中发生异常" + e.message)
                e.printStackTrace()
            }
        }
        pendingJobs.awaitAll()
        AppLog.logDebug("下载测试", "高清图整体下载完成")

        withContext(Dispatchers.Main) {

            ClearHighLevelMemoryTask(c).run()
        }

    }

    /**
     * Needs a map. For each batch it builds low-level requests and either reuses a cached frame or
     * creates one; rain layers also get high-level requests and every new frame records the
     * high-level zoom. Then the regular jobs are cancelled, all cached frames are downloaded, a
     * refresh is posted 200 ms later and playback starts.
     */
    private suspend fun downloadTileImagesReal(config: TileDownloadConfig) {

        val aMap = map ?: return
        val priorityHighLevelTileRequest = LayerTileHelper.buildTileRequestCache(
            LayerTileHelper.TileRequestConfig(
                aMap,
                true, config.tileBounds, layerType
            )
        )

        val priorityTileRequest = LayerTileHelper.buildTileRequestCache(
            LayerTileHelper.TileRequestConfig(
                aMap,
                false,
                config.tileBounds,
                layerType
            )
        )

        config.tileList.forEachIndexed { index, t ->
            val tilePro = config.tileStats?.getOrNull(index)
            val request = buildTileRequests(
                DownloadTileConfig(
                    aMap,
                    t, tilePro, false, priorityTileRequest, layerType
                )
            )
            val entity = ImageCache.getInstance().getTileEntity(t)
            if (config.needUseCache && entity != null) {
                ImageCache.getInstance().addEntity(entity)
            } else {
                val imageEntity = ImageEntity()
                imageEntity.layerType = layerType
                imageEntity.time = t.timestamp
                imageEntity.isTile = true
                imageEntity.tileInfo = t
                imageEntity.tileRequest = request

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
                ImageCache.getInstance().addEntity(imageEntity)
            }
        }

        // Jobs from the previous pass stop before the new batch download.
        jobListeners.forEach {
            it.cancel()
        }
        jobListeners.clear()

        val list = ImageCache.getInstance().getSortedEntities()
        val resetFlag = config.resetProgress
        // resetProgress is passed on as the task's last flag.
        downloadImageBatch(
            map,
            list, timestamp,
            false, context, resetFlag
        )
        AppLog.logDebug("下载测试", "下载结束，同步进度到100=====")
        HandlerUtils.postDelayedToMain({

            refreshMapLayers(false, false)
        }, 200)
        playReadyAnimation()

        AppLog.logDebug(tag, "下载结束，同步进度到100开始播放")

    }

    /**
     * Synchronized entry point for all callers. It returns without a map or a location; the
     * location is the argument, then center, then the camera target, then the device location. It
     * then either requests at once or, when the time check is on, respects the five-minute
     * per-location cooldown. type, force and checkWeatherLayer reach requestImg as from,
     * resetProgress and isManual, and isPolling is always false.
     */
    @JvmOverloads
    @Synchronized
    fun requestData(
        context: Context?,
        map: AMap? = null,
        location: LatLng? = null,
        type: Int = -1,
        needTimeCheck: Boolean = false,
        force: Boolean = true,
        checkWeatherLayer: Boolean = true
    ) {
        var currentLatLng = location
        this.context = context
        if (map == null && this.map == null) {
            return
        }
        if (currentLatLng == null) {
            currentLatLng = center
        }
        if (currentLatLng == null && map != null) {
            currentLatLng = map.cameraPosition?.target
        }
        if (currentLatLng == null) {
            currentLatLng = LocationClient.getInstance().currentLocation?.latLng
        }
        if (currentLatLng == null) {
            return
        }

        AppLog.d(
            tag,
            "request=from:$type,checkTime:$needTimeCheck layerType$layerType"
        )
        // A map passed in replaces the stored one.
        map?.run {
            this@MapDataService.map = this
        }

        val boundsKey = buildLatLngKey(currentLatLng)
        val lastRequestTime =
            lastRequestTimes.getOrDefault(
                boundsKey,
                0L
            )

        val interval = System.currentTimeMillis() - lastRequestTime
        var isOutOfRequestCD = interval > requestCDTime

        if (needTimeCheck) {

            val isRequesting = downloadingCount in 1..99

            // True only when the cache holds frames and every one of them is ready.
            val hasAnyReady = ImageCache.getInstance().let { cache ->
                cache.entityCount > 0 && cache.readyNumber >= cache.entityCount
            }

            AppLog.d(
                tag, "request=from:$type, check time timeEnable $isOutOfRequestCD" +
                        " isDownloading $isRequesting isReadyPlay $hasAnyReady"
            )

            // Requests when the cooldown has passed or nothing is playable or loading. Example:
            // two minutes after the last request at this key with progress 40, no request is made
            // and 40 is reported again.
            if (isOutOfRequestCD || !(hasAnyReady || isRequesting)) {

                AppLog.d(
                    tag, "request=from:$type, start request checkTime:true layerType$layerType"
                )
                requestImg(context, currentLatLng, false, type, force, checkWeatherLayer)
            } else {

                showDownloadingState()
                if (hasAnyReady) {
                    playReadyAnimation()
                }
            }
            return
        }

        AppLog.d(tag, "request=from:$type, checkTime:false layerType$layerType")
        requestImg(context, currentLatLng, false, type, force, checkWeatherLayer)
    }

    /**
     * Stops playback, preloads the first wind frame, clears the cache and loads the wind frames,
     * passing 24 as the index whose next frame is flagged.
     */
    suspend fun downloadWindImages(
        windList: List<MapWindEntity?>, from: Int
    ) {
        MapImageService.instance.stopAnimation()

        preloadingWindFrame(windList.firstOrNull(), context)

        ImageCache.getInstance().apply {
            clearCache()
        }
        // Example: with the first frame at 0, the end is 86400, so a frame at 86400 is kept and
        // one at 90000 is dropped; a frame without time counts as now.
        if (!UserManager.getInstance().isSvip) {
            // Without SVIP only the first day after the earliest entry is loaded
            val freeList = arrayListOf<MapWindEntity?>()
            val startTime = windList.firstOrNull()?.timestamp ?: (System.currentTimeMillis() / 1000)
            val endTime = startTime + TimeUnit.DAYS.toSeconds(1)
            windList.forEach {
                val time = it?.timestamp ?: (System.currentTimeMillis() / 1000)
                if (time <= endTime) {
                    freeList.add(it)
                }
            }
            concurrentReqCountryImages(
                null, freeList, 24, context, timestamp, from
            )
        } else {
            concurrentReqCountryImages(
                null, windList, 24, context, timestamp, from
            )
        }
    }

    /**
     * Reads the feature toggle for the given layer type.
     */
    fun isFeatureEnabled(type: Int): Boolean = FeatureToggles.getInstance().isEnabled(type)

    fun getMap(): AMap? = map

    /**
     * Start high-level tile download process
     */
    fun startHighLevelDownload() {
        // Runs on the Default dispatcher and redraws the current frame once the high-level tiles
        // are in; any exception, cancellation included, is only logged.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                downloadTileImagesHighLevel()

                refreshCache()

            } catch (e: Exception) {
                AppLog.logError("MapDataService", "Failed to download high level tiles: ${e.message}")
            }
        }
    }

    /**
     * 高清瓦片下载完成后重新绘制当前帧
     */
    private suspend fun refreshCache() {
        withContext(Dispatchers.Main) {
            ImageCache.getInstance().currentEntity?.let { MapImageService.instance.showEntityOnMap(map, it) }
        }
    }

    /**
     * Start the request timer unless it is already running
     */
    fun startRequestJob() {
        // Same guard as in requestImg, so repeated calls keep a single timer.
        CoroutineScope(Dispatchers.Main).launch {
            if (refreshJob?.isActive != true) {
                refreshJob = dataTimer(this, 1000L)
            }
        }
    }

    /**
     * Whether high level tiles are being downloaded
     */
    fun isDownloadingHighLevel(): Boolean {
        // Returns hasCachedData.
        return hasCachedData
    }

    /**
     * Check if initialized
     */
    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Check if loading layer
     */
    fun isLoadingLayer(): Boolean {
        // True for layers 3 and 4 when tile requests are enabled.
        return MapDataRequestService.tileRequestEnabled && (layerType == 3 || layerType == 4)
    }

    /**
     * Check if tile is ready
     */
    fun isTileReady(): Boolean {
        // True for layer 5 when the temporary tile style is on.
        return MapDataRequestService.isTempTileStyle() && (layerType == 5)
    }

    /**
     * Check if loading
     */
    fun isLoading(): Boolean {
        // Gates onCameraChangeFinish: either tile case above.
        return isLoadingLayer() || isTileReady()
    }

    /**
     * Keeps the context; the map is not used.
     */
    fun bindContext(map: AMap?, context: Context) {
        this.context = context
    }

    private fun clearCache(map: AMap, requestCache: TileRequestCache) {
        // Drops high-level tiles that fall outside the new request range.
        ImageCache.getInstance().getSortedEntities().forEach { cleanOutOfRangeData(it, requestCache) }
    }

    /**
     * Remove tiles that are out of range of the request cache
     */
    private fun cleanOutOfRangeData(
        imageEntity: ImageEntity,
        requestCache: TileRequestCache
    ) {
        // Removes high-level results that OutOfRangeFilter rejects for the given range; frames
        // without results are left alone.
        val tileDownloadList = imageEntity.tileHighLevelResult
        if (tileDownloadList != null) {
            val outOfRange = OutOfRangeFilter(requestCache, this)
            tileDownloadList.removeIf(outOfRange)
        }
    }

    /**
     * Startup timer
     */
    private fun dataTimer(scope: CoroutineScope, interval: Long): Job =
        scope.launch {
            // The delay comes first, so the first check runs one interval after start, e.g. 1000
            // ms. Cancellation interrupts the delay, and the loop also exits once the job is no
            // longer active.
            runDataTimer(this@MapDataService, interval)
        }

    /**
     * Check if executing on main thread
     */
    private fun isMainThread(): Boolean {
        // Compares the current thread with the main looper's thread.
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    /**
     * Download tile configuration
     */
    data class DownloadTileConfig(
        val aMap: AMap,
        val nowItem: BatchTileInfo?,
        val stats: TileStats?,
        val isHighLevel: Boolean,
        val requestCache: TileRequestCache,
        val mapLayerType: Int
    )

    /**
     * needUseCache tells downloadTileImagesReal to reuse cached frames; resetProgress defaults to
     * true.
     */
    data class TileDownloadConfig(
        val tileList: List<BatchTileInfo>,
        val tileStats: List<TileStats>?,
        val from: Int,
        val resetProgress: Boolean = true,
        val tileBounds: ViewPort?,
        val needUseCache: Boolean
    )

    /**
     * Removing a listener that was never added has no effect.
     */
    fun removeDataListener(listener: ResultListener?) {
        resultListeners.remove(listener)
    }

    fun removeLoadProgressListener(listener: LayerLoadProgressListener?) {
        progressListeners.remove(listener)
    }

    fun removeStateListener(listener: LoadStateListener?) {
        stateListeners.remove(listener)
    }

    fun removeLayerSelectionListener(listener: LayerSelectionListener?) {
        layerSelectionListeners.remove(listener)
    }

    // ===== 调用方使用的图层与状态访问 =====

    /**
     * 当前图层（请求、帧与瓦片都以它为准）
     */
    val currentZoomLevel: Int
        /**
         * Renamed for the JVM so the property getter does not clash with getCurrentZoomLevel
         * below; every layer accessor here returns layerType.
         */
        @JvmName("currentZoomLevelValue")
        get() = layerType

    fun getCurrentZoomLevel(): Int = layerType

    val currentLayer: Int
        @JvmName("currentLayerValue")
        get() = layerType

    fun getCurrentLayer(): Int = layerType

    val currentLayerType: Int
        @JvmName("currentLayerTypeValue")
        get() = layerType

    fun getCurrentLayerType(): Int = layerType

    val zoomLevelWithTiles: Int
        get() = layerType

    /**
     * setLayerType and setCurrentLayer both write layerType, which every later request, tile and
     * playback choice reads.
     */
    fun setLayerType(type: Int) {
        layerType = type
    }

    fun setCurrentLayer(layer: Int) {
        layerType = layer
    }

    /**
     * 数据级别，与 defaultLayer 相同
     */
    var dataLevel: Int
        get() = defaultLayer
        set(value) {
            defaultLayer = value
        }

    /**
     * Latest frame time of the loaded layer, in seconds
     */
    val lastRequestTime: Long
        get() = lastUpdateTime

    /**
     * true 表示暂停（用户暂停、图层未解锁或停止加载）
     */
    fun setActive(active: Boolean) {
        // Only stores the flag.
        this.active = active
    }

    /**
     * Hides or shows every cached overlay without changing the cached frames.
     */
    fun setLayerHidden(hidden: Boolean) {
        if (hidden) {
            ImageCache.getInstance().hideAllOverlays()
        } else {
            ImageCache.getInstance().showAllOverlays()
        }
    }

    /**
     * false 时下一次数据就绪后从头播放
     */
    fun setLoaded(loaded: Boolean) {
        // Writes initialized, which playReadyAnimation reads.
        initialized = loaded
    }

    /**
     * Switching maps empties the frame cache through resetMap.
     */
    fun onLayerLoaded(map: AMap?) {
        resetMap(map)
    }

    /**
     * 停止加载并清空请求记录，下一次请求不受冷却时间限制
     */
    fun reset() {
        // initialized becomes false, so the next playReadyAnimation restarts playback instead of
        // resuming.
        stopLoading()
        cancelJobs()
        lastRequestTimes.clear()
        initialized = false
    }

    /**
     * Replaces any earlier bounds listener; null removes it.
     */
    fun setListener(listener: BoundsListener?) {
        this.listener = listener
    }

    /**
     * Registers a ResultListener, exactly as addResultListener does.
     */
    fun addStateListener(listener: ResultListener?) {
        addResultListener(listener)
    }

    fun addLoadStateListener(listener: LoadStateListener?) {
        addLoadListener(listener)
    }

    fun addLayerLoadProgressListener(listener: LayerLoadProgressListener?) {
        addLayerLoadListener(listener)
    }

    fun removeLayerLoadProgressListener(listener: LayerLoadProgressListener?) {
        removeLoadProgressListener(listener)
    }

    /**
     * Requests with the time check off and force on, so no cooldown applies.
     */
    fun requestMapData(
        context: Context?,
        map: AMap? = null,
        location: LatLng? = null,
        requestType: Int = -1
    ) {
        requestData(context, map, location, requestType)
    }

    /**
     * 冷却时间内不重新请求时，把当前下载进度再通知一次
     */
    private fun showDownloadingState() {
        notifyLoadProgress(downloadingCount, false)
    }
}
