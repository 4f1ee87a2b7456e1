package com.alnenor.container.maplayer.service

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.alnenor.bean.mapdata.MapWindEntity
import com.alnenor.cache.ImageCache
import com.alnenor.entity.lifeindex.LayerSelectionResult
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.tile.TileRequestCache
import com.alnenor.service.MapImageService
import com.alnenor.util.LocationClient
import com.alnenor.util.UserManager
import com.alnenor.utils.MLog
import config.MapConstants
import feature.FeatureToggles
import layer.LayerModel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

class MapDataService private constructor() {

	private var mTileRequestCache: TileRequestCache? = null

	private var mDownloadProgress = 0

	private var mPauseJob: Job? = null

	@JvmField
	var mMap: AMap? = null

	var mReady = false

	var mActive = false

	@Volatile
	var mLastRequestTime = 0L
		private set

	var mLayerType = 0

	private var mRequestJob: Job? = null

	private var mCurrentLatLng: LatLng? = null

	private var mCreatedTime = 0L

	private var mLoadNum = 0

	var mMapDataServiceListener: BoundsListener? = null

	private var mDownloadJob: Job? = null

	private var mContext: Context? = null

	private var mIsLoading = false

	private var mIsRequesting = false

	private var mTotalLoadSize = 0L

	@JvmField
	var mCurrentZoomLevel = MapConstants.DEFAULT_ZOOM_LEVEL

	private val TAG = "MapDataService"

	private var mLastRequestBounds: MutableMap<String, Long> = mutableMapOf()

	private var mCurrentProgress = 0

	private val mLayerLoadProgressListeners = mutableSetOf<LayerLoadProgressListener>()

	private val mLayerResultListeners = mutableSetOf<ResultListener>()

	private val mLoadStateListeners = mutableSetOf<LoadStateListener>()

	private val mSelLayerListeners = mutableSetOf<LayerSelectionListener>()

	private val mRequestCDTime: Long = TimeUnit.MINUTES.toMillis(5)

	private val mAppPollingIntervalMs = 30000L

	private var mPollingIntervalMs = 8000L

	private val mWaitingPlayJobs = CopyOnWriteArrayList<Deferred<Unit>>()

	private val mPrefetchJobs = CopyOnWriteArrayList<Deferred<Unit>>()

	private val mCoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
		MLog.d(TAG, "coroutine exception: ${throwable.message}")
	}

	interface ResultListener {
		fun onResult(model: LayerModel)
	}

	interface LayerSelectionListener {
		fun onLayerSelected(result: LayerSelectionResult?, layerType: Int, photoMap: PhotoMapLjEntity?)

		fun onLoadingChanged(loading: Boolean)

		fun pause()
	}

	interface LayerLoadProgressListener {
		fun changeLayerLoadProgress(progress: Int, finished: Boolean)
	}

	interface BoundsListener {
		fun onBoundsChanged(layerType: Int, bounds: LatLngBounds)

		fun onLoadProgress(current: Int, total: Int)

		fun onLoadFinished(current: Int, total: Int)
	}

	companion object {

		/**
		 * Synchronized lazy creation gives every caller the same instance.
		 */
		private val singleInstance: MapDataService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
			MapDataService()
		}

		@JvmStatic
		fun getInstance(): MapDataService = singleInstance
	}

	@JvmOverloads
	@Synchronized
	fun requestData(
		context: Context?,
		map: AMap? = null,
		centerLatLng: LatLng? = null,
		dataFrom: Int = -1,
		needTimeCheck: Boolean = false,
		delayRequest: Boolean = true,
		needUpdate: Boolean = true
	) {
		var currentLatLng = centerLatLng
		mContext = context
		// Returns when neither a new map nor a stored one exists; the context above is stored even
		// then.
		if (map == null && mMap == null) {
			return
		}
		// The centre falls back in order: the argument, the last stored centre, the map camera
		// target, then the device location; with none of these nothing is requested.
		if (currentLatLng == null) {
			currentLatLng = mCurrentLatLng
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

		MLog.d(
			TAG,
			"request=from:$dataFrom,checkTime:$needTimeCheck layerType$mLayerType"
		)
		map?.run {
			mMap = this
		}

		val boundsKey = buildLatLngKey(currentLatLng)
		val lastRequestTime =
			mLastRequestBounds.getOrDefault(
				boundsKey,
				0L
			)

		// A key never requested defaults to 0, so the interval is the whole epoch and the cooldown
		// always counts as passed.
		val interval = System.currentTimeMillis() - lastRequestTime
		var isOutOfRequestCD = interval > mRequestCDTime

		if (needTimeCheck) {

			// Progress 0 and 100 both count as idle, so only a download in progress blocks a new
			// request.
			val isRequesting = mDownloadProgress in 1..99

			// True only when the cache holds at least one entity and every one of them is ready.
			val hasAnyReady = ImageCache.getInstance().let { cache ->
				cache.getEntityCount() > 0 && cache.getReadyNumber() >= cache.getEntityCount()
			}

			MLog.d(
				TAG, "request=from:$dataFrom, check time timeEnable $isOutOfRequestCD" +
						" isDownloading $isRequesting isReadyPlay $hasAnyReady"
			)

			// A request runs when this key's five-minute cooldown has passed, or when no download
			// is in progress and the cache is not fully ready; otherwise the current state is
			// shown and no new request starts.
			if (isOutOfRequestCD || !(hasAnyReady || isRequesting)) {

				MLog.d(
					TAG, "request=from:$dataFrom, start request checkTime:true layerType$mLayerType"
				)
				requestImage(context, currentLatLng, false, dataFrom, delayRequest, needUpdate)
			} else {

				showDownloadingState()
				if (hasAnyReady) {
					playReadyAnimation()
				}
			}
			return
		}

		MLog.d(TAG, "request=from:$dataFrom, checkTime:false layerType$mLayerType")
		requestImage(context, currentLatLng, false, dataFrom, delayRequest, needUpdate)
	}

	suspend fun downloadWindImages(
		windList: List<MapWindEntity?>, from: Int
	) {
		// Animation stops before the cache is cleared.
		MapImageService.getInstance().stopAnimation()

		downloadWindData(windList.firstOrNull(), mContext)

		ImageCache.getInstance().apply {
			clearCache()
		}
		if (!UserManager.getInstance().isSvip) {
			// Without SVIP only the first day after the earliest entry is loaded
			val freeList = arrayListOf<MapWindEntity?>()
			// Timestamps are in seconds, and entries without one count as the current time. With a
			// first timestamp of 1000, endTime is 87400.
			val startTime = windList.firstOrNull()?.timestamp ?: (System.currentTimeMillis() / 1000)
			val endTime = startTime + TimeUnit.DAYS.toSeconds(1)
			windList.forEach {
				val time = it?.timestamp ?: (System.currentTimeMillis() / 1000)
				// Entries earlier than the first entry's time also pass, since only the upper
				// bound is checked.
				if (time <= endTime) {
					freeList.add(it)
				}
			}
			concurrentReqCountryImages(
				null, freeList, 24, mContext, mCreatedTime, from
			)
		} else {
			concurrentReqCountryImages(
				null, windList, 24, mContext, mCreatedTime, from
			)
		}
	}

	fun isFeatureEnabled(type: Int): Boolean = FeatureToggles.getInstance().isEnabled(type)

	fun getMap(): AMap? = mMap
}
