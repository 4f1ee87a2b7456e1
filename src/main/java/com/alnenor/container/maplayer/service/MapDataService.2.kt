package com.alnenor.container.maplayer.service

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import app.AppInitializer
import com.alnenor.bean.mapdata.MapDataEntity
import com.alnenor.bean.mapdata.MapImageEntity
import com.alnenor.cache.ImageCache
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.tile.TileInfoEntity
import com.alnenor.entity.tile.TileResult
import com.alnenor.extension.sanitizeInt
import com.alnenor.extension.toLongOrZero
import com.alnenor.utils.AppLog
import layer.LayerModel
import layerconfig.LayerDisplayConfig
import app.mapdata.MapDataUtils
import map.layer.LayerTileHelper
import maptype.MapLayerTypes
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 图层支撑服务
 */
class MapDataService {


    companion object {

        @JvmStatic
        fun getInstance(): MapDataService {
            return getInstanceInternal()
        }

        fun getInstanceInternal(): MapDataService {
            return sInstanceHolder.value
        }
    }

    interface LayerModelListener {
        fun onLayerModelChanged(layerModel: LayerModel)
    }

    interface LayerSelectionListener {
        fun onLayerSelected(result: LayerSelectionResult?, index: Int, photoMap: PhotoMapLjEntity?)

        fun onLoadingChanged(loading: Boolean)

        fun pause()
    }

    interface LayerLoadProgressListener {
        fun changeLayerLoadProgress(progress: Int, finished: Boolean)
    }

    interface MapBoundsListener {
        fun onBoundsChanged(layerType: Int, bounds: LatLngBounds)

        fun onFrameCountChanged(layerType: Int, count: Int)

        fun onFrameIndexChanged(layerType: Int, index: Int)
    }

    @JvmField
    var map: AMap? = null
    private var isRequesting = false

    // Latest frame time of the loaded layer, in seconds
    @Volatile
    private var lastUpdateTime: Long = 0L
    private var loadProgress = 0
    private var requestJob: Job? = null
    private var center: LatLng? = null
    private var lastPollTime: Long = 0L
    private var frameIndex = 0
    private var listener: MapBoundsListener? = null
    private var isPaused = false

    @JvmField
    var layerType = MapLayerTypes.DEFAULT_TYPE
    private val TAG: String = "MapDataService"
    private var lastRequestTimes: MutableMap<String, Long> = mutableMapOf()
    private var retryCount = 0
    private val progressListeners: MutableSet<LayerLoadProgressListener> = mutableSetOf()
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        AppLog.logError(TAG, describeThrowable(throwable))
    }

    /**
     * The lock covers only the setup here; the launched coroutines run later on the main thread,
     * outside it.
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

        val now = System.currentTimeMillis()
        lastRequestTimes[buildLatLngKey(center)] = now

        // Only the latest request may finish, so a stale response cannot overwrite frames for a
        // newer center.
        requestJob?.cancel()

        // Failures here, including a null context from both sources, are logged through the
        // handler instead of crashing.
        requestJob = CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
            val ctx = context ?: AppInitializer.getContext()
            val zoom = getCurrentZoomLevel()
            requestImagesAsync(
                ctx!!, zoom, isPolling, from, resetProgress, isManual
            )
        }

        // The check and the assignment both run on the main thread, so repeated calls start at
        // most one scheduled job.
        CoroutineScope(Dispatchers.Main).launch {
            val job = refreshJob
            if (job == null || !job.isActive) {
                refreshJob = startScheduledJob(this, 1000L)
            }
        }
    }

    fun describeThrowable(e: Throwable): String {
        val writer = StringWriter()
        val pw = PrintWriter(writer)
        e.printStackTrace(pw)
        return writer.toString()
    }

    @Synchronized
    fun resetMap(map: AMap?) {
        AppLog.logDebug(TAG, "reset map===")
        // The cache is cleared before the new map is stored, so no entries carry over from the
        // previous map.
        ImageCache.getInstance().clear()
        this.map = map
    }

    fun recycleTile(result: TileResult) {
        try {
            // Failures are logged and swallowed, so one bad tile does not stop the caller from
            // recycling the rest.
            result.bitmapDescriptor?.recycle()
            result.bitmapDescriptor?.bitmap?.recycle()
        } catch (e: Throwable) {
            AppLog.logError("MapDataService", "Failed to recycle tile item: " + e.message)
        }
    }

    /**
     * The first two values are the southwest corner and the next two the northeast; extra values
     * are ignored. A null list, fewer than four values or a constructor failure all give the fixed
     * default box.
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

    fun updateImages(
        data: MapDataEntity,
        images: MutableList<MapImageEntity?>,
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

        // Strictly later than ts, so the current frame appears only once, at the end of the
        // history part.
        val forecastImages = entities.filter { it.timestamp > ts }.sortedBy { it.timestamp }
            .take(72)

        images.addAll(historyImages)
        images.addAll(forecastImages)

        // This is -1 when current is not in the combined list, the same value returned for no
        // data.
        val rt = images.indexOf(current)
        val bounds = toBounds(current.coordinates)

        listener?.onBoundsChanged(flag, bounds)

        // The fallback divides by 1000 so it stays in seconds, like frame timestamps.
        lastUpdateTime = images.lastOrNull()?.timestamp ?: (System.currentTimeMillis() / 1000)

        val windList = data.windData
        for (image in images) {
            if (windList != null) {
                // The first wind entry with the same timestamp wins; frames with no match keep
                // their existing wind data.
                val wind = windList.firstOrNull { image != null && it.timestamp == image.timestamp }
                if (wind != null && image != null) {
                    image.windEntity = wind
                }
            }
        }

        // Frame counts are in hours
        val historyFrames = (lastUpdateTime - (images.firstOrNull()?.timestamp.toLongOrZero())) / 3600 + 1
        val forecastFrames = (historyImages.lastOrNull()?.timestamp.toLongOrZero() - historyImages.firstOrNull()?.timestamp.toLongOrZero()) / 3600 + 1
        val forecast = if (LayerDisplayConfig.getInstance().usesFullTimeline(flag)) historyFrames else forecastFrames

        val layer = LayerModel(
            2, 1, historyFrames.toInt(),
            lastUpdateTime, flag, forecast.toInt(), ts, data.cncast
        )

        updateLayerModel(layer)

        return rt
    }

    fun refreshTiles(map: AMap, tileInfo: TileInfoEntity) {
        val lastTileZoom = ImageCache.getInstance().getSortedEntities()
            .firstOrNull()?.getCurrentZoom()
        val currentZoom = LayerTileHelper.clampZoom(map)

        // With no cached entities, every tile request is treated as a zoom change.
        val zoomChanged = lastTileZoom == null || lastTileZoom != currentZoom

        val cache = createTileCache(map, true, tileInfo.getViewport())
        ImageCache.getInstance().getSortedEntities().forEach { imageEntity ->
            bindTileRequest(map, imageEntity ?: return@forEach, tileInfo, cache, currentZoom, zoomChanged)
        }

        startHighLevelDownload()
        System.gc()
    }

    fun collectFrames(
        data: MapDataEntity,
        allImages: MutableList<MapImageEntity?>,
        flag: Int,
    ): Int {
        val (earliestTimestamp, latestTimestamp, currentTimestamp) = calculateTimeRange(
            data, flag
        )
        lastUpdateTime = latestTimestamp

        // lastUpdateTime was set just above, so forecast frames are cut at latestTimestamp.
        val historyImages = data.images?.filter { it.timestamp >= earliestTimestamp }
        val forecastImages = data.forecastImages?.filter { it.timestamp <= lastUpdateTime }

        historyImages?.let { allImages.addAll(it) }
        forecastImages?.let { allImages.addAll(it) }

        // The last frame with the current timestamp wins when history and forecast share it.
        val rt = allImages.indexOfLast { it != null && it.timestamp == currentTimestamp }.sanitizeInt()

        data.images?.lastOrNull()?.let {
            val bounds = toBounds(it.coordinates)
            listener?.onBoundsChanged(flag, bounds)
        }

        val layerModel = LayerModel(
            1, 30,
            180, lastUpdateTime, flag,
            if (isFtp(flag)) 180 else 60,
            currentTimestamp, data.cncast
        )

        updateLayerModel(layerModel)

        return rt
    }

}
