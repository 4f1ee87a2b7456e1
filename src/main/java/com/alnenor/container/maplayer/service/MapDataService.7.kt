package com.alnenor.container.maplayer.service

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.alnenor.cache.ImageCache
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.tile.BatchTileInfo
import com.alnenor.entity.tile.TileStats
import com.alnenor.entity.tile.ViewPort
import com.alnenor.extension.toLongValue
import com.alnenor.service.MapImageService
import com.alnenor.util.AppConstants
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import layer.LayerModel

class MapDataService {

    // 图层加载进度监听器接口
    interface LayerLoadProgressListener {
        /**
         * 图层加载进度回调
         * @param progress 加载进度
         * @param loaded 加载状态
         */
        fun changeLayerLoadProgress(progress: Int, loaded: Boolean)
    }

    interface ResultListener {
        fun onResult(layerModel: LayerModel)
    }

    private val tag: String = MapDataService::class.java.simpleName
    private var context: Context? = null
    @JvmField
    var map: AMap? = null
    private var layerType = 0
    var center: LatLng? = null
    @JvmField
    var defaultLayer = AppConstants.flagZero

    private var currentFrame: Int = 0
    private var timestamp: Long = 0

    private var lastRequestTimes: MutableMap<String, Long> = ConcurrentHashMap()
    private var refreshJob: Job? = null

    private val pendingJobs: CopyOnWriteArrayList<Deferred<Unit>> = CopyOnWriteArrayList()

    private var listener: BoundsListener? = null
    private var retryCount = 0
    private var initialized = false
    private var loadJob: Job? = null
    private val progressListeners: MutableSet<LayerLoadProgressListener> = mutableSetOf()

    interface LayerSelectionListener {
        fun onLayerSelected(result: LayerSelectionResult?, entitySize: Int, entity: PhotoMapLjEntity?)
        fun onLoadingChanged(isLoading: Boolean)
        fun pause() {}
    }

    interface LoadStateListener {
        fun onLoadStart()
        fun onFinish()
    }



    /**
     * The lazy initializer is synchronized by default, so every caller shares one instance.
     */
    companion object {
        /**
         * 单例对象
         */
        @JvmStatic
        val instance: MapDataService by lazy { MapDataService() }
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
    private suspend fun downloadTileImages(
        tileList: List<BatchTileInfo>,
        from: Int,
        resetProgress: Boolean,
        tileBounds: ViewPort?,
        tileStatus: List<TileStats>?
    ) {
        // 功能：查找最新时间戳的图片
        val latestImage = tileList.find { it.timestamp >= MapImageService.getInstance().getLatestImage()?.time.toLongValue() }
            ?: tileList.first()
        // The first tile at or after the newest image's time is chosen, or the first tile if none
        // qualifies, so an empty tileList throws before this line. Its index is used to pick the
        // matching entry in tileStatus, treated as parallel to tileList.
        val currentIndex = tileList.indexOf(latestImage)
        // A missing or shorter tileStatus gives null stats, not an error.
        val currentTileStats = if(tileStatus!=null) tileStatus.getOrNull(currentIndex) else null
        //媒体数据服务实例
        val mapService = MapImageService.getInstance()
        //停止正在播放的动画
        mapService.stopAnimation()

        // 功能：检查并清理不同图层类型的缓存
        // 计算缓存图层类型是否匹配当前图层类型(图层类型5除外)
        val needUseCache = ImageCache.getInstance().getZoomLevel() == layerType && (layerType != 5)
        // The cache is reused only when its stored zoom level equals the current layerType. Layer
        // type 5 never reuses it.
        if(needUseCache) {
            ImageCache.getInstance().backupEntities()
        } else {
            // The new type is recorded before clearing, so the next call with the same type takes
            // the reuse path.
            ImageCache.getInstance().setZoomLevel(layerType)
            ImageCache.getInstance().clearCache()
        }
        // 功能：下载当前时间戳的图片
        if(!needUseCache) {
            // The latest frame is downloaded on its own, ahead of the full batch, only when the
            // cache has just been cleared.
            downloadBatchTiles(latestImage,context,resetProgress,stats = currentTileStats)
        }
        // 功能：下载所有可见区域的图片
        downloadTileImagesReal(TileDownloadConfig(tileList,tileStatus,from,resetProgress,tileBounds,needUseCache))
        // Returning here skips clearStaleCache, so layer type 5 keeps its cached entries.
        if(layerType==5){
            //图层类型5时保留缓存
            return
        }
        // 功能：清理过期的缓存数据
        clearStaleCache()
    }

}
