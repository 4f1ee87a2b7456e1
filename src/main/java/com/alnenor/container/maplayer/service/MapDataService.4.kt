package com.alnenor.container.maplayer.service

import android.annotation.SuppressLint
import android.content.Context
import com.alnenor.util.AppConstants
import analytics.MapAnalytics
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.alnenor.bean.mapdata.MapImageEntity
import com.alnenor.bean.mapdata.MapWindEntity
import com.alnenor.cache.ImageCache
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.WindEntity
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.tile.TileRequestCache
import com.alnenor.entity.tile.ViewPort
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.floatOrZero
import com.alnenor.extension.longOrZero
import com.alnenor.huawei.BuildConfig
import com.alnenor.huawei.R
import com.alnenor.service.MapImageService
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ToastUtils2
import map.layer.LayerTileHelper
import layer.LayerModel
import feature.FeatureToggles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 地图数据服务类
 */
class MapDataService private constructor() {

    // AMap相关属性
    @JvmField var map: AMap? = null
    private var center: LatLng? = null
    /**
     * Volatile makes writes visible across threads.
     */
    @Volatile private var timestamp: Long = 0
    @JvmField var defaultLayer = AppConstants.flagZero
    private var initialized = false
    private var tileRequestCache: TileRequestCache? = null

    // 业务状态属性
    private val tag = ""
    private var layerType: Int = 0
    private var currentFrame: Int = 0
    private var downloadingCount = 0
    private var requestCount = 0
    private var requestStartTime = 0L
    private var lastUpdateTime = 0L
    private var requestTimestamps: Map<String, Long> = mutableMapOf()

    // 协程管理
    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    private var context: Context? = null

    // 监听器
    private val resultListeners: MutableSet<ResultListener> = mutableSetOf()
    private val layerSelectionListeners: MutableSet<LayerSelectionListener> = mutableSetOf()
    private val stateListeners: MutableSet<LoadStateListener> = mutableSetOf()

    private var listener: BoundsListener? = null
    
    // 服务配置
    private val progressListeners = mutableSetOf<LayerLoadProgressListener>()
    private val minInterval = AppConstants.minInterval
    private val refreshIntervalMillis = BuildConfig.refreshInterval.toLong()

    companion object {
        // SYNCHRONIZED lazy creates exactly one instance, even under concurrent first access.
        private val singleInstance: Lazy<MapDataService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MapDataService()
        }

        val sharedInstance: MapDataService
            get() = singleInstance.value

        @JvmStatic
        fun getInstance(): MapDataService = sharedInstance
    }

    /**
     * 地图相机变化完成监听器
     */
    @SuppressLint("SetTextI18n")
    fun onCameraChangeFinish(map: AMap?, context: Context) {
        // Nothing is done while not loading or when no map is given.
        if (!isLoading || map == null) return

        // Each camera change launches on the main dispatcher, so map and listener work runs on the
        // UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 1. 更新地图配置
                if (isMapDataReady) {
                    setupMap(map, context)
                }
                
                // 2. 处理瓦片请求
                if (isTileDataReady) {
                    val newTileCache = createTileCache(map, false)
                    
                    // 取消之前的请求
                    if (downloadJob?.isActive == true) {
                        downloadJob?.cancel()
                    }
                    
                    // The earlier download is cancelled before this check, and the method returns
                    // only when the visible tile set is unchanged and no pending callback is still
                    // active.
                    if (newTileCache == tileRequestCache && !pendingCallbacks.any { it.isActive }) {
                        // 相同的瓦片缓存且没有进行中的任务，跳过请求
                        return@launch
                    }
                    
                    // Steps run in this order: refresh, clear cached images, then request data, so
                    // new entities do not mix with the previous viewport's images.
                    triggerRefresh()
                    ImageCache.getInstance().clearCache()
                    requestData(context)
                    // The new tile cache is stored only after the refresh and request, so the next
                    // camera change compares against the tiles just requested.
                    tileRequestCache = newTileCache
                }
            } catch (e: Exception) {
                AppLog.logError("MapDataService", "Failed to handle camera change: ${e.message}")
            }
        }
    }

    /**
     * 地图窗口结果监听器
     */
    interface ResultListener {
        /**
         * 获取到地图数据结果。
         */
        fun onResult(entity: LayerModel)
    }

    /**
     * 监听图层选择变化的监听器
     */
    interface LayerSelectionListener {
        /**
         * 返回加载中状态。
         * @param loading 当前图片是否加载中。
         */
        fun onLoadingChanged(loading: Boolean)

        /**
         * 返回图层选择结果
         */
        fun onLayerSelected(
            result: LayerSelectionResult?,
            i2: Int,
            photoMapLjEntity: PhotoMapLjEntity?
        )

        /** 地图数据停止时的回调。  */
        fun pause()
    }

    interface LayerLoadProgressListener {
        /**
         * 更改图层加载进度
         */
        fun changeLayerLoadProgress(progress: Int, isHideLoading: Boolean)
    }

    /**
     * 地图加载中状态的监听器。
     */
    interface LoadStateListener {
        fun onLoadStart()

        fun onFinish()
    }

    fun updateLayerModel(layerModel: LayerModel) {
        var alpha = layerModel.alpha

        // 根据图层类型调整透明度
        when (layerModel.layerType) {
            // When the feature is off, layer 0 falls back to 60, layer 15 uses 24 for non-SVIP
            // users, and layer 2 and all other types drop to 0. Layer 1 always keeps its own
            // alpha.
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
            // Alpha is scaled into 0..1 by maxAlpha. For example, 60 with a maxAlpha of 100 gives
            // 0.6. A maxAlpha of 0 yields Infinity or NaN. Every other layer type sets the image
            // alpha to 0.
            ImageCache.getInstance().setAlpha(alpha.toFloat() / layerModel.maxAlpha)
        } else {
            ImageCache.getInstance().setAlpha(0f)
        }

        // 通知所有结果监听器
        resultListeners.forEach { it?.onResult(layerModel) }
    }

    fun notifyGlowDataUpdate(
        result: LayerSelectionResult?,
        layerType: Int,
        playAnimation: Boolean,
        entity: PhotoMapLjEntity?,
        phoneMap: Boolean
    ) {
        val pValue = result?.layerDataValue?.probabilityValue
        val qValue = result?.layerDataValue?.qualityValue
        AppLog.logDebug("onGlowDataUpdate", "probability=$pValue, quality=$qValue")
        
        // Listener callbacks and the animation run on the main thread, while the log line runs on
        // the caller's thread.
        HandlerUtils.postToMain {
            layerSelectionListeners.forEach { listener ->
                listener?.onLayerSelected(result, layerType, entity)
            }
            if (playAnimation && !phoneMap) {
                playReadyAnimation()
            }
        }
    }

    fun refreshMapLayers(reloadMap: Boolean, toMapPage: Boolean, playAnimation: Boolean) {
        requestLevel(100)
        MapImageService.getInstance().setUseVideo(false)
        
        // Listeners receive onFinish before onLoadStart, so a move to the map page shows up as a
        // fresh load.
        stateListeners.forEach { it?.onFinish() }
        
        if (toMapPage) {
            stateListeners.forEach { it?.onLoadStart() }
        }

        // Only layer types 17 and 18 push a glow update. All other types show a toast, and only
        // when the map is reloaded.
        when (layerType) {
            17,
            18 -> {
                // The last argument is phoneMap. Because playAnimation is passed as false,
                // notifyGlowDataUpdate never plays the animation from this call.
                notifyGlowDataUpdate(null, layerType, false, null, playAnimation && reloadMap)
            }
            else -> {
                if (reloadMap) {
                    ToastUtils2.show(R.string.no_map_image)
                }
            }
        }

        if (!MapImageService.getInstance().isRunningAndPlaying) {
            requestLevel(100)
        }
    }

    /**
     * 清除所有监听器
     */
    fun clearListeners() {
        progressListeners.clear()
        resultListeners.clear()
        stateListeners.clear()
        layerSelectionListeners.clear()
    }

    /**
     * 并行加载每个国家位置图片。
     */
    private suspend fun concurrentReqCountryImages(
        entities: List<MapImageEntity>?,
        winds: List<MapWindEntity>?,
        i2: Int,
        context: Context,
        timeStamp: Long,
        from: Int
    ) {
        // The method returns only when both lists are empty. If just one is empty, processing
        // still continues.
        if ((entities.isNullOrEmpty()) && (winds.isNullOrEmpty())) {
            MapAnalytics.recordStep(
                "return_data_empty",
                "download data is empty",
                from
            )
            return
        }
        
        // The ready count is reset before any entity is added, so the count covers only this
        // batch.
        ImageCache.getInstance().resetReadyCount()
        
        // 转换并添加图片实体
        entities?.forEachIndexed { fi, mapImageEntity ->
            mapImageEntity?.let { mapImageEntity ->
                val entity = ImageEntity().apply {
                    layerType = this@MapDataService.layerType
                    url = mapImageEntity.url
                    time = mapImageEntity.timestamp
                    // The forecast flag is set for exactly one index, i2 + 1. For example, with i2
                    // = 3, only the entity at index 4 is marked.
                    isForecastImage = i2 + 1 == fi
                    
                    // 设置边界坐标
                    val coordinates = mapImageEntity.coordinates
                    // Coordinates are read as [SW lat, SW lng, NE lat, NE lng]. getOrNull keeps a
                    // short list from throwing, and a missing value passes through doubleOrZero.
                    setPointSouthWest(LatLng(
                        coordinates?.getOrNull(0).doubleOrZero(),
                        coordinates?.getOrNull(1).doubleOrZero()
                    ))
                    setPointNorthEast(LatLng(
                        coordinates?.getOrNull(2).doubleOrZero(),
                        coordinates?.getOrNull(3).doubleOrZero()
                    ))
                    
                    // 处理风向实体
                    mapImageEntity.windEntity?.let { windEntity ->
                        val wind = WindEntity(
                            windEntity.timestamp.longOrZero(),
                            windEntity.modmax.toFloat().floatOrZero(),
                            windEntity.vminmax ?: emptyList()
                        ).apply {
                            url = windEntity.url
                            layerType = this@MapDataService.layerType
                            time = windEntity.timestamp
                            isForecastImage = i2 + 1 == fi
                        }
                        addWindEntity(wind)
                    }
                }
                ImageCache.getInstance().addEntity(entity)
            }
        }
        
        // 转换并添加风向实体
        winds?.forEachIndexed { index, mapWindEntity ->
            mapWindEntity?.let { windEntity ->
                val wind = WindEntity(
                    windEntity.timestamp.longOrZero(),
                    windEntity.modmax.toFloat().floatOrZero(),
                    windEntity.vminmax ?: emptyList()
                ).apply {
                    url = windEntity.url
                    time = windEntity.timestamp
                    layerType = this@MapDataService.layerType
                    // The wind list uses its own index, so its forecast entry sits at position i2
                    // + 1 counted within winds, not within entities.
                    isForecastImage = i2 + 1 == index
                }
                ImageCache.getInstance().addEntity(wind)
            }
        }
        
        AppLog.logDebug("downloadCount", ImageCache.getInstance().sortedEntities.size)
        val downloadJobs = mutableListOf<Deferred<*>>()
        
        // Downloads start on the IO dispatcher and are collected into downloadJobs, which are
        // awaited afterwards on the caller's context.
        withContext(Dispatchers.IO) {
            concurrentReqCountryImages4(downloadJobs, timeStamp, context)
        }
        
        AppLog.logDebug("downloadImage", "end success ")
        
        // 等待所有下载任务完成
        downloadJobs.awaitAll()
        
        // 延迟刷新图层
        HandlerUtils.postDelayedToMain({ refreshLayersLater() }, 200)
        playReadyAnimation()
    }

    fun requestLevel(level: Int, isAnimation: Boolean = false) {
        AppLog.logDebug(tag, level.toString())
        downloadingCount = level
        // On the main thread progress is reported directly. From any other thread the work is
        // posted to the main thread instead.
        if (isMainThread) {
            notifyLoadProgress(level, isAnimation)
        } else {
            HandlerUtils.postToMain { onLayerRefresh(level, isAnimation) }
        }
    }

    private fun createTileCache(map: AMap?, alwaysRequest: Boolean, viewPort: ViewPort? = null): TileRequestCache {
        return LayerTileHelper.buildTileRequestCache(LayerTileHelper.TileRequestConfig(
            map,
            alwaysRequest,
            viewPort,
            layerType
        ))
    }

}
