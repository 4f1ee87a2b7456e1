package com.alnenor.container.maplayer.service

import android.content.Context
import android.os.Looper
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.tile.BatchTileInfo
import com.alnenor.entity.tile.TileRequestCache
import com.alnenor.entity.tile.TileStats
import com.alnenor.entity.tile.ViewPort
import com.alnenor.utils.AppLog
import com.alnenor.util.AppConstants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import layer.LayerModel

class MapDataService {

    private val tag: String = MapDataService::class.java.simpleName

    private val exceptionHandler: CoroutineExceptionHandler

    private val progressListeners: MutableSet<LayerLoadProgressListener>
    private val resultListeners: MutableSet<ResultListener>
    private val stateListeners: MutableSet<LoadStateListener>
    private val layerSelectionListeners: MutableSet<LayerSelectionListener>
    private lateinit var lastRequestTimes: MutableMap<String, Long>

    // ===== Thread Management =====
    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    private var requesting: Boolean = false

    // ===== Map State =====
    @JvmField
    var map: AMap? = null
    private var center: LatLng? = null

    @JvmField
    var defaultLayer: Int = AppConstants.flagZero
    private var currentFrame: Int = 0
    private var layerType: Int = 0

    private var initialized = false

    private var hasCachedData = false

    // ===== Listener References =====
    private var listener: BoundsListener? = null

    private var timestamp: Long = 0L

    private var retryCount: Int = 0


    /**
     * Start high-level tile download process
     */
    fun startHighLevelDownload() {
        // This coroutine is tied to no lifecycle. Any Exception from either step is logged, and
        // refreshCache is skipped if triggerUpdate throws.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                triggerUpdate()

                refreshCache()

            } catch (e: Exception) {
                AppLog.logError("MapDataService", "Failed to download high level tiles: ${e.message}")
            }
        }
    }

    /**
     * Start the request timer unless it is already running
     */
    fun startRequestJob() {
        CoroutineScope(Dispatchers.Main).launch {
            // This check-and-assign runs on the main dispatcher, so calls are serialized there and
            // repeated calls cannot start a second timer while one is active.
            if (refreshJob?.isActive != true) {
                // The timer is launched as a child of this outer coroutine, which therefore stays
                // active until the timer is cancelled. Cancelling refreshJob is what stops the
                // periodic refresh.
                refreshJob = dataTimer(this, 1000L)
            }
        }
    }

    /**
     * Whether high level tiles are being downloaded
     */
    fun isDownloadingHighLevel(): Boolean {
        // The result is hasCachedData, not a check on any running download job.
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
        // This is true only while tile requests are enabled and layerType is 3 or 4.
        return MapDataRequestService.tileRequestEnabled && (layerType == 3 || layerType == 4)
    }


    /**
     * Check if tile is ready
     */
    fun isTileReady(): Boolean {
        // This is true only while the temp tile style is on and layerType is 5.
        return MapDataRequestService.isTempTileStyle && (layerType == 5)
    }

    /**
     * Check if loading
     */
    fun isLoading(): Boolean {
        return isLoadingLayer() || isTileReady()
    }

    /**
     * Bind map
     */
    fun bindMap(map: AMap?, context: Context) {

    }

    private fun clearCache(map: AMap, requestCache: TileRequestCache) {

    }

    /**
     * Remove tiles that are out of range of the request cache
     */
    private fun cleanOutOfRangeData(
        imageEntity: ImageEntity,
        requestCache: TileRequestCache
    ) {
        val tileDownloadList = imageEntity.tileHighLevelResult
        if (tileDownloadList != null) {
            val outOfRange: (BatchTileInfo) -> Boolean = { tile ->
                isTileOutOfRange(requestCache, tile)
            }
            // The list is filtered in place, so every holder of the same list sees the removals. A
            // null list is left as it is.
            tileDownloadList.removeIf(outOfRange)
        }
    }

    /**
     * Startup timer
     */
    private fun dataTimer(scope: CoroutineScope, interval: Long): Job =
        scope.launch {
            while (isActive) {
                // The delay comes first, so the first refresh runs one interval after start, e.g.
                // 1000 ms. Cancellation interrupts the delay, and the loop also exits once the job
                // is no longer active.
                delay(interval)
                refreshCache()
            }
        }

    /**
     * Check if executing on main thread
     */
    private fun isMainThread(): Boolean {
        // This compares threads directly, so it is true only on the Android main thread.
        return Looper.getMainLooper().thread == Thread.currentThread()
    }


    // ===== Configuration Classes =====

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
     * resetProgress defaults to true when it is not given.
     */
    data class TileDownloadConfig(
        val tileList: List<BatchTileInfo>,
        val tileStats: List<TileStats>?,
        val from: Int,
        val resetProgress: Boolean = true,
        val tileBounds: ViewPort?,
        val needUseCache: Boolean
    )

    // ===== Listener Interfaces =====

    /**
     * Bounds listener
     */
    interface BoundsListener {
        /**
         * Bounds changed
         */
        fun onBoundsChanged(layerType: Int, viewPort: LatLngBounds)

        /**
         * Frame loaded
         */
        fun onFrameLoaded(layerType: Int, frameIndex: Int)

        /**
         * Frame count
         */
        fun onFrameCount(layerType: Int, totalFrame: Int)
    }

    /**
     * Load state listener
     */
    interface LoadStateListener {
        /**
         * Start loading
         */
        fun onLoadStart()

        /**
         * Finish loading
         */
        fun onFinish()
    }

    /**
     * Layer load progress listener
     */
    interface LayerLoadProgressListener {
        /**
         * Change layer load progress
         */
        fun changeLayerLoadProgress(progress: Int, loading: Boolean)
    }

    /**
     * Result listener
     */
    interface ResultListener {
        /**
         * Result callback
         */
        fun onResult(layerModel: LayerModel)
    }

    /**
     * Layer selection listener
     */
    interface LayerSelectionListener {
        /**
         * Layer selected
         */
        fun onLayerSelected(
            layerSelectionResult: LayerSelectionResult?,
            mapLjEntityIndex: Int,
            mapLjEntity: PhotoMapLjEntity?
        )

        fun onLoadingChanged(loading: Boolean)

        fun pause()
    }


    fun removeDataListener(listener: ResultListener?) {
        // Removing null, or a listener that was never added, leaves the set unchanged.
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


    // ===== Companion Object (Singleton) =====

    /**
     * Companion object for singleton pattern
     */
    companion object {


        /**
         * Public access to instance for external use
         */
        @JvmStatic
        fun getInstance(): MapDataService = instanceInternal

        /**
         * The lazy delegate defaults to synchronized initialization, so every caller shares the
         * one instance even when first reached from several threads at once.
         */
        private val instanceInternal: MapDataService by lazy {
            MapDataService()
        }
    }
}
