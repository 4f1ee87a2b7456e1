package com.alnenor.container.maplayer.service

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alnenor.application.AlnenorApplication
import com.alnenor.bean.mapdata.MapImageEntity
import com.alnenor.cache.ImageCache
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.lifeindex.Bbox
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.lifeindex.selectLayer
import com.alnenor.entity.tile.TileRequestCache
import com.alnenor.extension.toSafeDouble
import com.alnenor.extension.toSafeLong
import com.alnenor.service.MapImageService
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.LogUtils
import com.alnenor.util.AppConstants
import imageloader.ImageCacheHelper
import glide.cache.ImageCacheKey
import glide.cache.ImageCacheUrl
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import layer.LayerModel
import map.layer.LayerTileHelper

class MapDataService {

    @JvmField
    var map: AMap? = null
    private var center: LatLng? = null
    private var context: Context? = null
    private var layerType: Int = 0
    private var refreshJob: Job? = null
    private val stateListeners = mutableSetOf<LoadStateListener?>()
    private var timestamp: Long = 0
    private var loadJob: Job? = null
    private var listener: BoundsListener? = null
    private val progressListeners = mutableSetOf<LayerLoadProgressListener?>()
    private val resultListeners = mutableSetOf<ResultListener?>()
    private var currentFrame: Int = 0
    private var tileRequestCache: TileRequestCache? = null
    private var deadline = 0L
    private var lastStartTime = 0L
    private var lastRequestTimes: Map<String, Long> = emptyMap()
    private var cancelled = false
    private var retryCount: Int = 0
    private val refreshIntervalMillis: Long
    private val layerSelectionListeners = mutableSetOf<LayerSelectionListener?>()
    private val pendingJobs = CopyOnWriteArrayList<Deferred<Unit>>()
    private var initialized = false
    private val tag: String
    @JvmField
    var defaultLayer: Int = AppConstants.flagZero
    private fun loadTileLayer(map: AMap, context: Context, cache: TileRequestCache) {
        // Passes true only when layerType is 3. A null result falls back to the no-data path.
        val info = MapDataRequestService.getTileRequestEnabled(layerType == 3)
        if (info != null) {
            refreshTiles(map, info)
        } else {
            handleNoDataFallback(context)
        }
    }

    suspend fun downloadGlowData(
        glowEntity: PhotoMapLjEntity?,
        imageContentClassify: Int,
        activity: Context?,
        isPolling: Boolean,
        isManual: Boolean
    ) {
        val startTime = System.currentTimeMillis()
        val bbox: Bbox? = glowEntity?.bbox
        if (bbox != null) {
            val southWest = LatLng(
                bbox.latList?.firstOrNull().toSafeDouble(),
                bbox.lonList?.firstOrNull().toSafeDouble()
            )
            val northEast = LatLng(
                bbox.latList?.lastOrNull().toSafeDouble(),
                bbox.lonList?.lastOrNull().toSafeDouble()
            )
            // Listeners hear about bounds only when a bbox exists. The image entity corners below
            // are set even when bbox is null.
            listener?.onBoundsChanged(imageContentClassify, LatLngBounds(southWest, northEast))
        }

        var selectResult: LayerSelectionResult? = null
        var imageUrl = ""
        // The cache is cleared before the new entity is added, so it holds only this glow frame.
        ImageCache.getInstance().clearCache()

        val today = Calendar.getInstance().timeInMillis
        selectResult = glowEntity?.selectLayer(today)
        LogUtils.logDebug(
            tag,
            "selectResult: isMorning=${selectResult?.isMorning}, reason=${selectResult?.reason}, isTomorrow=${selectResult?.isTomorrow}, layerData=${selectResult?.layerData?.let { "probability=${it.probability}, quality=${it.quality}, predictDate=${it.predictDate?.year}-${it.predictDate?.month}-${it.predictDate?.day}, startTime=${it.startTime}, endTime=${it.endTime}" } ?: "null"}"
        )
        val selectedLayerData = selectResult?.layerData
        // Classify 17 takes the probability layer and every other value takes the quality layer.
        // With no selection the URL is empty.
        imageUrl = if (imageContentClassify == 17) {
            selectedLayerData?.probabilityLayer ?: ""
        } else {
            selectedLayerData?.qualityLayer ?: ""
        }
        val imageEntity = ImageEntity()
        imageEntity.url = imageUrl
        imageEntity.setType(layerType)
        imageEntity.setTime(selectedLayerData?.publishTime.toSafeLong())

        imageEntity.setPointSouthWest(
            LatLng(
                bbox?.latList?.firstOrNull().toSafeDouble(),
                bbox?.lonList?.firstOrNull().toSafeDouble()
            )
        )
        imageEntity.setPointNorthEast(
            LatLng(
                bbox?.latList?.lastOrNull().toSafeDouble(),
                bbox?.lonList?.lastOrNull().toSafeDouble()
            )
        )
        ImageCache.getInstance().addEntity(imageEntity)
        val glowBitmap = withContext(Dispatchers.IO) {
            glowBitmap(
                activity,
                imageUrl,
                imageContentClassify
            )
        }
        // A failed load is reported to the cache, but the overlay is still added below with the
        // null bitmap.
        if (glowBitmap == null) {
            ImageCache.getInstance().onLoadFailed()
        }
        val cost = System.currentTimeMillis() - startTime
        val delayValue =
            if (currentFrame == layerType) 0L else (2500 - cost).coerceAtLeast(50L)
        // Only a manual, non-polling request that produced no bitmap shows the no-data toast,
        // after the computed delay.
        if (isManual && !isPolling && glowBitmap == null) {
            HandlerUtils.postDelayedToMain({ showNoDataToast(glowEntity, imageContentClassify) }, delayValue)
        }
        imageEntity.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(glowBitmap)
        MapImageService.instance.addImageOverlay(map, imageEntity)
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
     * Listeners are kept in a set, so null may be added once and a duplicate add has no effect.
     */
    fun addResultListener(listener: ResultListener?) {
        if (!resultListeners.contains(listener)) {
            resultListeners.add(listener)
        }
    }

    suspend fun downloadImage(
        it: AMap?,
        time: Int,
        imageEntity: ImageEntity?,
        isActiveTask: Long,
        isPipeline: Boolean,
        activity: Context?,
        currentIndex: Int
    ) {
        imageEntity ?: return
        var url = imageEntity?.url ?: ""
        if (url.startsWith("http://")) {
            url = "https" + url.substring(4)
        }
        var result = false
        // A stale task returns here and does nothing more. isActiveTask must match the current
        // timestamp, so downloads from an older request never reach the entity or the callback.
        if (isActiveTask != timestamp) {
            return
        }
        LogUtils.logDebug("downloadImage","start $currentIndex")
        var bitmap = try {
            // submit().get() blocks the calling coroutine's thread until the load finishes or the
            // timeout expires. The timeout comes from the refresh interval for this time type. Any
            // failure is caught and yields a null bitmap.
            ImageCacheHelper.with(activity ?: AlnenorApplication.getInstance())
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
            val hkUrl = imageEntity?.imageEntity?.url ?: ""
            val hkBitmap = try {
                // The nested load always uses the type-1 refresh interval. An entity without a
                // nested entity still gets a load attempt with an empty URL.
                ImageCacheHelper.with(activity ?: AlnenorApplication.getInstance())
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
            imageEntity.imageEntity?.bitmapDescriptor = hkDescriptor
        }

        LogUtils.logDebug("download","end $currentIndex")
        bitmap?.also {
            imageEntity.bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            result = true
        }
        // A failed pipeline download resets cancelled and sets deadline to the time elapsed since
        // lastStartTime.
        if (!result && isPipeline) {
            cancelled = false
            deadline = System.currentTimeMillis() - lastStartTime
        }
        // The callback runs on the background executor whether or not the bitmap loaded.
        BackgroundTaskExecutor.execute {
            downloadImageCallback(isPipeline,this,it,imageEntity,currentIndex)
        }
    }

    fun addLayerLoadListener(listener: LayerLoadProgressListener?) {
        if (!progressListeners.contains(listener)) {
            progressListeners.add(listener)
        }
    }

    fun addLoadListener(listener: LoadStateListener?) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener)
        }
    }

    private suspend fun downloadNormalImages(currentFrameIndex: Int, imageList: List<MapImageEntity>, from: Int) {
        // 获取有效的初始数据
        val firstImage = if (currentFrameIndex >= 0) imageList.getOrNull(currentFrameIndex)
        else imageList.firstOrNull()
        // Old overlays are removed before the first frame is drawn. The cache is then cleared
        // before the scheduled job starts with the current timestamp.
        MapImageService.instance.clearOverlays()
        downloadMapImage(firstImage,context)
        ImageCache.getInstance().clearCache()
        startScheduledJob(imageList,null,currentFrameIndex,context,timestamp,from)
    }

    fun addLayerSelectionListener(listener: LayerSelectionListener?) {
        if (!layerSelectionListeners.contains(listener)) {
            layerSelectionListeners.add(listener)
        }
    }
    private suspend fun downloadTileImage(
        it: AMap?,
        imageList: List<ImageEntity>,
        isActiveTask: Long,
        isPipeline: Boolean,
        activity: Context?,
        isChongQing: Boolean
    ) {


        //Check if current task is active
        if (isActiveTask != timestamp) return

        // Tile loading runs on the IO dispatcher only after the timestamp check passes.
        withContext(Dispatchers.IO) {
            loadTileImages(imageList, isPipeline, activity, it, isChongQing)
        }
    }





    interface ResultListener {
        fun onResult(model: LayerModel)
    }

    interface LayerSelectionListener {
        fun onLoadingChanged(loading: Boolean)
        fun onLayerSelected(
            selection: LayerSelectionResult?,
            index: Int,
            mapData: PhotoMapLjEntity?
        )
        fun pause()
    }

    interface LayerLoadProgressListener {
        fun changeLayerLoadProgress(index: Int, isTile: Boolean)
    }

    interface LoadStateListener {
        fun onLoadStart()
        fun onFinish()
    }

    interface BoundsListener {
        fun onBoundsChanged(index: Int, bounds: LatLngBounds)
        fun onFrameLoaded(type: Int, frame: Int)
        fun onFrameCount(type: Int, count: Int)
    }

    companion object {
        /**
         * The lazy delegate creates a single shared instance on first access, synchronized by
         * default.
         */
        private val mapDataService: MapDataService by lazy { MapDataService() }

        @JvmStatic
        val instance: MapDataService
            get() {
                return mapDataService
            }
    }
}
