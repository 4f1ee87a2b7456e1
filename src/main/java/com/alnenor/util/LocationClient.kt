/*
 * Wraps the AMap location SDK in a process-wide singleton that produces CLocation results in three
 * ways: from a long-lived polling client, from one-shot clients and from IP lookup. start()
 * configures the shared amapClient, whose listener feeds handleLocationUpdate. A good fix goes
 * through sdkLocatingSuccess, which reverse-geocodes unknown addresses; dispatchLocation then
 * stores it in lastLocation, and while suspendCount is zero it also publishes currentLocation and
 * notifies the registered listener. A failure goes through handleLocationError to
 * locationFailedAction, which falls back to IP locating when no location is stored. A 3-second
 * scheduler runs onScheduledTick, which re-requests fixes every 30 seconds, backs off after errors
 * and repeats after cache-type fixes. Flags such as isLoopLocating, hasLocationError and
 * locationType are shared between SDK callbacks, coroutines and the scheduler thread.
 */
package com.alnenor.util

import app.AppInitializer
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.model.LatLng
import com.alnenor.entity.CLocation
import com.alnenor.entity.DBLocation
import com.alnenor.network.GeoSearch
import com.alnenor.network.GeoSearchRequest
import com.alnenor.utils.AppLog
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import analytics.CommonEventTrack
import analytics.HomeDataTimingTracker
import analytics.TrackLoadMonitor
import com.alnenor.util.AppConstants
import android.content.Context
import android.location.LocationManager
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMapUtils
import com.alnenor.business.notification.NotificationHelper
import com.alnenor.entity.LocationResult
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.repo.LocationDataRepo
import com.alnenor.service.CaiyunAgent
import com.alnenor.utils.ThreadPoolUtils
import com.alnenor.utils.ToastUtils
import dao.LocationDao
import dao.AppStatusDao
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import location.config.LocationOptions
import threadpool.ThreadPools

/**
 * The constructor is private; the only instance comes from the lazy singleInstance in the
 * companion object.
 */
class LocationClient private constructor() {
    private val tag = "LocationClient"
    /**
     * Set by dispatchLocation; sdkLocatingSuccess compares against it to drop loop fixes that
     * arrive too soon and too close.
     */
    private var lastLocateTime = 0L
    private var locationStatus = 0
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before any client or scheduler below is created.
     */
    init {
        // Sets the AMap privacy flags (shown and agreed) once per process, before any client is
        // created.
        AMapLocationClient.updatePrivacyShow(AppInitializer.getContext(), true, true)
        AMapLocationClient.updatePrivacyAgree(AppInitializer.getContext(), true)
    }

    /**
     * dispatchLocation passes isLoopLocating as isNewLocation; the one-shot paths leave it at the
     * default false.
     */
    interface LocationCallback {
        fun onSuccess(cLocation: CLocation, isNewLocation: Boolean = false)

        fun onFail()
    }

    /**
     * Turns the one-shot callback flow into a suspend call: true selects Hight_Accuracy and false
     * selects Battery_Saving. The wrapper retries a first failure once in the default
     * high-accuracy mode, and a second failure completes with (null, false).
     */
    suspend fun requestLocation(
        fastMode: Boolean = true
    ): Pair<CLocation?, Boolean> {
        val deferred: CompletableDeferred<Pair<CLocation?, Boolean>> =
            CompletableDeferred()
        requestLocation(
            LocationListenerWrapper(
                object : LocationCallback {
                    override fun onSuccess(cLocation: CLocation, isNewLocation: Boolean) {
                        // CompletableDeferred keeps only the first completion, so any later
                        // callback is ignored.
                        deferred.complete(Pair(cLocation, isNewLocation))
                    }

                    override fun onFail() {
                        deferred.complete(Pair(null, false))
                    }
                },
                this
            ),
            requestMode = if (fastMode)
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            else AMapLocationClientOption.AMapLocationMode.Battery_Saving
        )
        // Has no timeout of its own; it resumes whenever the one-shot flow calls back.
        return deferred.await()
    }

    /**
     * Each call builds a fresh client, and the once listener stops and destroys it after the first
     * callback. Address lookup and Wi-Fi scan are turned off here; when the returned address is
     * blank, onOnceLocate reverse-geocodes it.
     */
    private fun requestLocation(
        locationListener: LocationCallback?,
        requestMode: AMapLocationClientOption.AMapLocationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
    ) {
        val locationClient = AMapLocationClient(AppInitializer.getContext())
        locationClient.setLocationListener(initOnceLocationListener(locationClient, locationListener))
        val option = AMapLocationClientOption().apply {
            locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
            isOnceLocationLatest = true
            locationMode = requestMode
        }
        option.isNeedAddress = false
        option.isWifiScan = false
        locationClient.setLocationOption(option)
        locationClient.startLocation()
    }

    /**
     * Success passes straight through. Failure starts one more request with the unwrapped
     * callback, so there is at most one retry and the second failure reaches the caller.
     */
    class LocationListenerWrapper(
        private val mLocationCallback: LocationCallback?,
        private val client: LocationClient
    ) :
        LocationCallback {
        override fun onSuccess(cLocation: CLocation, isNewLocation: Boolean) {
            mLocationCallback?.onSuccess(cLocation, isNewLocation)
        }

        override fun onFail() {
            client.requestLocation(mLocationCallback)
        }
    }

    /**
     * Bridges the GeoSearch callback into a suspend call that resumes with whatever GeoSearch
     * delivers, or throws TimeoutCancellationException after timeOut milliseconds.
     */
    private suspend fun geoSearchWithTimeOut(aMapLocation: AMapLocation, timeOut: Long): CLocation? {
        return withTimeout(timeOut) {
            suspendCancellableCoroutine<CLocation?> { continuation ->
                val geoSearch = GeoSearch(AppInitializer.getContext(), object : GeoSearch.LocationCallback {
                    override fun onLocation(location: CLocation?) {
                        // The callback and the cancellation handler lock the same scope object and
                        // check isActive, so the continuation is not resumed twice when they race.
                        synchronized(this@withTimeout) {
                            if (continuation.isActive)
                                continuation.resume(location)
                        }
                    }
                })
                geoSearch.reverseGeocode(LatLng(aMapLocation.latitude, aMapLocation.longitude))
                continuation.invokeOnCancellation {
                    synchronized(this@withTimeout) {
                        if (continuation.isActive)
                            continuation.resume(null)
                    }
                }
            }
        }
    }

    /**
     * Asks the server for a place name and builds a CLocation from the AMap coordinates plus the
     * returned geoName and addressDetail; the first callback argument is ignored.
     */
    private suspend fun geoSearchV2WithTimeOut(aMapLocation: AMapLocation, timeOut: Long): CLocation? {
        return withTimeout(timeOut) {
            suspendCancellableCoroutine<CLocation?> { continuation ->
                GeoSearchRequest.requestPlacenameByServer(
                    aMapLocation.latitude,
                    aMapLocation.longitude
                ) { _, geoName, addressDetail ->
                    synchronized(this@withTimeout) {
                        if (continuation.isActive)
                            continuation.resume(CLocation().apply {
                                setFromAMapLocation(aMapLocation)
                                setFromGeoReverse(geoName, addressDetail)
                            })
                    }
                }
                continuation.invokeOnCancellation {
                    synchronized(this@withTimeout) {
                        if (continuation.isActive)
                            continuation.resume(null)
                    }
                }
            }
        }
    }

    private val logTag = "LocationClient"
    /**
     * locationFailedAction uses this instance to check for a stored location; saveCurrentLocation
     * writes through a fresh LocationDao.
     */
    private val locationDao: LocationDao = LocationDao()
    /**
     * Receives results of the long-lived client; set through setLocationListener and used by
     * dispatchLocation and locationFailedAction.
     */
    private var locationListener: LocationCallback? = null

    // 定时器，每3秒检查一次是否需要重新发起定位
    private var scheduler: ScheduledExecutorService? = null

    //是否停止心跳定位
    @Volatile
    private var isStopped = false

    //是否循环发起的定位
    private var isLoopLocating = false

    //是否缓存定位
    private var cacheLocationRetry = false

    //是否有定位失败
    private var hasLocationError = false

    //是否显示权限提示
    private var hasShownPermissionTip = false
    /**
     * Throttles error logging: errorCount counts failures between log records, which are written
     * at most once every 30 minutes.
     */
    private var lastErrorLogTime: Long = 0
    private var errorCount = 0

    //上一次定位的结果
    @JvmField
    var lastLocation: CLocation? = null

    //当前的定位结果
    @JvmField
    var currentLocation: CLocation? = null

    /**
     * Created lazily by start, reused across starts and cleared by destroy.
     */
    private var amapClient: AMapLocationClient? = null
    /**
     * Any nonzero value disables publishing in dispatchLocation and stops scheduler ticks.
     */
    @Volatile
    private var suspendCount = 0
    private var errorCode = 0
    /**
     * Holds the time of the last request or callback; onScheduledTick measures all of its waits
     * from it.
     */
    private var locateStartTime: Long = 0
    private var lastCallbackTime: Long = 0
    /**
     * Set by start(); locateDuration is measured from it, including for fixes the scheduler
     * requested later.
     */
    private var startTime: Long = 0
    private var lastFailTime: Long = 0
    private var clientOption: AMapLocationClientOption? = null
    private var locateDuration = 0L
    /**
     * Doubles after each error retry in onScheduledTick (1, 2, 4 ... s), with the wait capped at
     * 60 s; handleLocationUpdate resets it to 1 on success.
     */
    private var retryInterval = 1//重试间隔从1s起
    /**
     * Grows by 10 after each cache retry (1, 11, 21 ... s), with the wait capped at 60 s.
     */
    private var cacheInterval = 1
    private var autoRestart = true//自动重启，默认是ture


    /**
     * @return suspendCount 为 0 时有效
     */
    val isEnabled: Boolean
        get() = suspendCount == 0

    /**
     * Reads the stored location on IO, then switches to Main. With nothing stored it starts IP
     * locating for the listener, which then reports that result; otherwise it reports onFail.
     */
    fun locationFailedAction() {
        CoroutineScope(Dispatchers.IO).launch {
            val dbLocation: DBLocation? = locationDao.queryLocation()
            withContext(Dispatchers.Main) {
                if (dbLocation == null) {
                    ipLocating(locationListener, null)
                } else {
                    locationListener?.onFail()
                }
            }
        }
    }

    /**
     * Listener body of the long-lived client; every SDK callback lands here.
     */
    private fun handleLocationUpdate(mapLocation: AMapLocation?) {
        //定位结束的时间戳
        errorCode = mapLocation?.errorCode.orZero()
        // locateStartTime is also moved to the callback time, so the scheduler's 30-second period
        // restarts from the last result. Example: startTime 1000 and a callback at 3500 give
        // locateDuration 2500 ms.
        locateDuration =
            System.currentTimeMillis().also { locateStartTime = it } - startTime

        // A null location and a nonzero errorCode are both treated as errors.
        if (mapLocation != null && mapLocation.errorCode == 0) {
            sdkLocatingSuccess(mapLocation)
            retryInterval = 1//主动定位成功，重置默认值
        } else {
            // Clearing locationType stops the cache-retry branch of onScheduledTick so that the
            // error back-off takes over.
            locationType = -1
            handleLocationError(mapLocation)
        }
    }

    fun getLastLocation(): String {
        return LocationAddressUtil.toLatLngString(lastLocation)
    }

    /**
     * Handles the single callback of a throwaway client.
     */
    private fun onOnceLocate(
        locationClient: AMapLocationClient,
        locationListener: LocationCallback?,
        mapLocation: AMapLocation?
    ) {
        // The one-shot client is stopped and destroyed first so it delivers a single result.
        locationClient.stopLocation()
        locationClient.onDestroy()
        // Failure is delivered to the callback on the Main thread.
        if (mapLocation == null || mapLocation.errorCode != 0) {
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    locationListener?.onFail()
                }
            }
        } else {
            val trim = mapLocation.address?.trim()
            // A blank address is resolved by GeoSearch. That helper returns a coordinate-only
            // CLocation on timeout, so onFail here only follows a null from GeoSearch.
            if (trim.isNullOrEmpty()) {
                CoroutineScope(Dispatchers.Main).launch {
                    val location = geoSearchWithTimeOut(mapLocation)
                    if (location != null) {
                        lastLocation = location
                        notifyLocationSuccess(location)
                        locationListener?.onSuccess(location)
                    } else {
                        locationListener?.onFail()
                    }
                }
            } else {
                // On both success paths lastLocation is updated and side effects run, but
                // currentLocation is not touched.
                val currentLocation = CLocation()
                currentLocation.setFromAMapLocation(mapLocation)
                lastLocation = currentLocation
                notifyLocationSuccess(currentLocation)
                locationListener?.onSuccess(currentLocation)
            }
        }
    }

    /**
     * -1 means no usable type. It is set only on the known-address success path and cleared on
     * errors and after a cache retry.
     */
    private var locationType = -1
    /**
     * Stops the shared client after a fix; later fixes come from onScheduledTick restarting it.
     */
    private fun sdkLocatingSuccess(aMapLocation: AMapLocation) {
        amapClient?.stopLocation()
        // An unknown address is tried with GeoSearch first and then with the server lookup; both
        // run on Main with 5-second limits.
        if (!LocationAddressUtil.isKnownAddress(
                LocationAddressUtil.getLocationDetail(
                    aMapLocation
                )
            )
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                AppLog.logDebug(logTag, "高德定位返回成功,地址不可用，开始反解析")
                var location = geoSearchWithTimeOut(aMapLocation)
                if (!LocationAddressUtil.isKnownAddress(location?.address ?: "")) {
                    location = geoSearchV2WithTimeOut(aMapLocation)
                }
                AppLog.logDebug(logTag, "高德地址反解析的结果，" + location?.address)
                // Only a result with coordinates is dispatched; otherwise the failure path runs
                // and hasLocationError lets the scheduler retry with back-off.
                if (location?.latLng != null) {
                    location.isAutoLocation = true
                    location.isFromLoop = isLoopLocating
                    // An address still unknown is tracked as a geocode error and its address
                    // fields are set empty before dispatch.
                    if (!LocationAddressUtil.isKnownAddress(location.address ?: "")) {
                        CommonEventTrack.trackLocationManualError("geocode")
                        location.isCacheLocation
                        location.setFromGeoReverse("", "")
                    }
                    saveCurrentLocationAsync(location)
                    dispatchLocation(location, aMapLocation)
                } else {
                    HomeDataTimingTracker.recordStep("locating failed address unknown")
                    locationFailedAction()
                    hasLocationError = true
                    locationType = -1
                }
            }
        } else {
            // Drops a loop fix that is both near and recent. For example, 20 m away after 10 s is
            // dropped, 20 m after 40 s is dispatched, and 50 m is always dispatched. Dropped fixes
            // leave lastLocateTime unchanged.
            if (isLoopLocating) {
                val calculateLineDistance = AMapUtils.calculateLineDistance(
                    lastLocation?.latLng,
                    LatLng(
                        aMapLocation.latitude,
                        aMapLocation.longitude
                    )
                )
                val elapsed = System.currentTimeMillis() - lastLocateTime
                val isClose =
                    calculateLineDistance < 30.0f
                val intervalLooper =
                    elapsed < locateInterval
                if (isClose && intervalLooper) {
                    AppLog.logDebug(
                        logTag,
                        "循环发起的定位，2次定位太近，不返回业务侧" + elapsed / 1000
                    )
                    return
                }
            }
            // This is the only place locationType takes an SDK value, which isCacheLocationType
            // later inspects.
            locationType = aMapLocation.locationType
            val currentLocation = CLocation()
            currentLocation.setFromAMapLocation(aMapLocation)
            AppLog.logDebug(
                logTag,
                "高德定位返回成功,地址可用" + currentLocation.address + "=" + locationType
            )
            currentLocation.isFromLoop = isLoopLocating
            dispatchLocation(currentLocation, aMapLocation)
        }
    }

    /**
     * True only for types 4 and 9; onScheduledTick then schedules a no-cache repeat.
     */
    fun isCacheLocationType(): Boolean {
        return locationType == 4 || locationType == 9
    }

    /**
     * SDK 定位成功后分发定位结果
     *
     * @param currentLocation
     * @param location
     */
    private fun dispatchLocation(currentLocation: CLocation, location: AMapLocation) {
        // lastLocation is always updated. currentLocation and the listener are updated only while
        // isEnabled, and load tracking and notifyLocationSuccess run either way.
        lastLocateTime = System.currentTimeMillis()
        lastLocation = currentLocation
        if (isEnabled) {
            setCurrentLocation(currentLocation)
            // Passing isLoopLocating lets listeners tell scheduler-driven fixes from ones started
            // by start().
            locationListener?.onSuccess(currentLocation, isLoopLocating)
        }
        TrackLoadMonitor.trackLocationLoad(
            "sdk",
            locateDuration,
            "sdk-" + location.errorCode
        )
        notifyLocationSuccess(currentLocation)
    }

    /**
     * Shared side effects of every success path, including IP locating: persist the location,
     * register the pressure sensor, subscribe a topic with latLng, address and adCode, and refresh
     * the notification.
     */
    private fun notifyLocationSuccess(currentLocation: CLocation) {
        BackgroundTaskExecutor.execute { saveCurrentLocation(currentLocation) }
        CaiyunAgent.registerPressureSensor()
        TopicUtil().subscribe(
            currentLocation.latLng,
            currentLocation.address,
            currentLocation.adCode
        )
        refreshNotificationAsync()
    }

    private fun refreshNotificationAsync() {
        ThreadPoolUtils.execute {
            refreshNotification()
        }
    }

    /**
     * Refreshes only when the stored switch equals flagOneC, and flagZeroC is the default when
     * nothing is stored. Integer.valueOf throws on a value that is not numeric.
     */
    private fun refreshNotification() {
        val notificationBarSwitch = Integer.valueOf(
            AppStatusDao().getStatus(
                "notification_bar_switch",
                AppConstants.flagZeroC.toString()
            ).getValue()
        )
        if (notificationBarSwitch != null && notificationBarSwitch == AppConstants.flagOneC) {
            BackgroundTaskExecutor.post {
                NotificationHelper.refreshNotification(true)
            }
        }
    }

    private fun saveCurrentLocationAsync(currentLocation: CLocation) {
        ThreadPoolUtils.execute {
            saveCurrentLocation(currentLocation)
        }
    }

    /**
     * Persists the coordinate string, address, city, province and adname.
     */
    private fun saveCurrentLocation(currentLocation: CLocation) {
        LocationDao().saveLocation(
            currentLocation.getLonlatString(),
            currentLocation.address,
            currentLocation.city,
            currentLocation.province,
            currentLocation.adname
        )
    }

    /**
     * Serves three uses: the polling period, the loop suppression window and the throttle for
     * failure callbacks.
     */
    private val locateInterval = TimeUnit.SECONDS.toMillis(30)
    /**
     * Runs every 3 s on the scheduler thread and shares the instance lock with start and destroy.
     * The branches are tried in priority order: periodic refresh, then error back-off, then cache
     * repeat.
     */
    @Synchronized
    private fun onScheduledTick() {
        if (isStopped || !isEnabled) return
        if (System.currentTimeMillis() - locateStartTime > locateInterval) {
            isLoopLocating = true
            // Switches the shared client to the no-cache option before restarting it; the same
            // step appears in each branch.
            amapClient?.setLocationOption(LocationOptions.createNoCacheOption())
            amapClient?.startLocation()
            AppLog.logDebug(logTag, "startLocation from: timePeriod 30s")
            locateStartTime = System.currentTimeMillis()
        } else if (hasLocationError) {//有失败的时候按2倍间隔重试，最多60秒
            // Example: with retryInterval 1 the retry fires after more than 1 s and the interval
            // becomes 2. The next retry waits more than 2 s, and from 64 on the wait stays at 60
            // s.
            if (System.currentTimeMillis() - locateStartTime > (
                    retryInterval.toLong() * TimeUnit.SECONDS.toMillis(
                        1
                    )).coerceAtMost(
                    TimeUnit.SECONDS.toMillis(
                        60
                    )
                )
            ) {
                retryInterval *= 2
                hasLocationError = false
                isLoopLocating = true
                amapClient?.setLocationOption(LocationOptions.createNoCacheOption())
                AppLog.logDebug(logTag, "startLocation from: error retry")
                amapClient?.startLocation()
                locateStartTime = System.currentTimeMillis()
            }
        } else if (isCacheLocationType()) {// 当前传递的是缓存类型的定位，则间隔递增后再发起一次
            // Example: with cacheInterval 1 the repeat fires after more than 1 s and the interval
            // becomes 11. The next waits more than 11 s, and from 61 on the wait stays at 60 s.
            if (System.currentTimeMillis() - locateStartTime > (
                    cacheInterval.toLong() * TimeUnit.SECONDS.toMillis(
                        1
                    )).coerceAtMost(
                    TimeUnit.SECONDS.toMillis(60)
                )
            ) {
                AppLog.logDebug(logTag, "第一次定位，是高德的缓存类型，再发起一次无缓存")
                cacheInterval += 10
                // Resetting locationType keeps this branch from firing again until another
                // cache-type fix arrives.
                locationType = -1
                cacheLocationRetry = true
                isLoopLocating = true
                amapClient?.setLocationOption(LocationOptions.createNoCacheOption())
                AppLog.logDebug(logTag, "startLocation from: is amap cache start again")
                amapClient?.startLocation()
                locateStartTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Replaces the scheduler with a fresh one and clears isStopped.
     */
    fun restartScheduler() {
        startScheduler()
    }

    val permissionTip: String
        /**
         * 敏感行为权限提示
         */
        get() {
            // Joins three string resources into a single message.
            return AppInitializer.getContext().getString(R.string.permission_check_prefix) + AppInitializer.getContext()
                .getString(R.string.no_location_permissoin) + AppInitializer.getContext().getString(
                R.string.permisson_ban_tip
            )
        }

    /**
     * Error code 12 shows the permission tip at most once per process, and only after
     * AppInitializer is initialized. It does not set hasLocationError, so the scheduler does not
     * back off for it.
     */
    private fun handleLocationError(mapLocation: AMapLocation?) {
        if (mapLocation != null && mapLocation.errorCode == 12) {
            if (!hasShownPermissionTip && AppInitializer.initialized) {
                ToastUtils.show(AppInitializer.getContext(), permissionTip)
                hasShownPermissionTip = true
            }
        } else {
            hasLocationError = true
            CommonEventTrack.trackLocationManualError("sdk")
        }
        // Records one log line at most every 30 minutes, carrying the count of failures since the
        // previous one.
        if (System.currentTimeMillis() - lastErrorLogTime > TimeUnit.MINUTES.toMillis(30)) {
            lastErrorLogTime = System.currentTimeMillis()
            HomeDataTimingTracker.recordStep("locating sdk error num=" + errorCount + "," + mapLocation?.errorInfo)
            errorCount = 0
        } else {
            errorCount++
        }
        // Requests started by start() report every failure. Loop failures report at most once per
        // locateInterval, measured from lastCallbackTime.
        val isOverTime = System.currentTimeMillis() - lastCallbackTime > locateInterval
        if (!isLoopLocating) {
            locationFailedAction()
            lastCallbackTime = System.currentTimeMillis()
        } else {
            if (isOverTime) {
                //循环定位失败时，超过定位间隔才进行响应动作
                lastCallbackTime = System.currentTimeMillis()
                locationFailedAction()
            }
        }
    }

    /**
     * Uses a throwaway client with the once option. Both SDK failure and an exception while
     * setting up fall back to IP locating for the same listener. Clearing isLoopLocating also
     * affects how the shared client's next fix is dispatched.
     */
    fun locateOnce(locationListener: LocationCallback?, from: String) {
        try {
            isLoopLocating = false
            val locationClient = AMapLocationClient(AppInitializer.getContext())
            val option = LocationOptions.createOnceOption()
            locationClient.setLocationListener(
                initOnceLocationListener(locationClient, object : LocationCallback {
                    override fun onSuccess(location: CLocation, isLoopLocation: Boolean) {
                        locationListener?.onSuccess(location, isLoopLocation)
                    }

                    override fun onFail() {
                        ipLocating(locationListener)
                    }
                })
            )
            locationClient.setLocationOption(option)
            locationClient.startLocation()
            AppLog.logDebug(logTag, "startLocation from: $from")
        } catch (e: Exception) {
            AppLog.logDebug(logTag, "location exception: $from")
            ipLocating(locationListener)
            e.printStackTrace()
        }
    }

    @Synchronized
    fun start(triggerPoll: Boolean = false, from: String) {
        val context: Context = AppInitializer.getContext()
        // With location services off or no fine permission, the failure action runs, yet the
        // client below is still started.
        if (isLocationEnabled(context)
            && PermissionHelper.getInstance(AppInitializer.getContext())
                .hasFineLocationPermission()
        ) {

        } else {
            locationFailedAction()
        }
        try {
            AppLog.logDebug(logTag, "定位开始")
            isLoopLocating = false
            // The client and its listener are created only once and then reused by later starts.
            if (amapClient == null) {
                amapClient =
                    AMapLocationClient(AppInitializer.getContext())
                amapClient?.setLocationListener(createLocationListener())
            }
            // A running client is stopped before new options are applied and it is restarted.
            if (amapClient?.isStarted == true) {
                amapClient?.stopLocation()
            }
            clientOption = LocationOptions.createGpsFirstOption()
            locateStartTime = System.currentTimeMillis()
            amapClient?.setLocationOption(clientOption)
            amapClient?.startLocation()
            AppLog.logDebug(logTag, "startLocation from: $from")

            cacheLocationRetry = false//开启主动刷新之后，缓存策略关闭
            startTime = System.currentTimeMillis()
        } catch (e: Exception) {
            locationFailedAction()
            e.printStackTrace()
        }
        // Polling starts only on request; start alone yields the fixes of a single request.
        if (triggerPoll) {
            startScheduler()
        }
    }

    /**
     * Keeps the client for reuse by start and shuts the scheduler down on another thread.
     */
    fun pause() {
        AppLog.logDebug(logTag, "pause停止定时器")
        isStopped = true
        amapClient?.stopLocation()
        shutdownSchedulerAsync()
    }

    /**
     * Leaves the scheduler alive, but its ticks return early while isStopped is true.
     */
    fun stop(triggerReason: Int = -1) {
        AppLog.logDebug(
            logTag,
            "stop停止定时器$triggerReason"
        )
        isStopped = true
        amapClient?.stopLocation()
    }

    /**
     * Releases the client; the next start creates a new one.
     */
    @Synchronized
    fun destroy() {
        AppLog.logDebug(logTag, "destroy停止定时器")
        isStopped = true
        shutdownSchedulerAsync()
        amapClient?.stopLocation()
        amapClient?.onDestroy()
        amapClient = null
    }

    //停一下
    private fun shutdownSchedulerAsync() {
        // Captures the current scheduler before handing it off. startScheduler assigns its
        // replacement right after this call, so only the old pool gets shut down.
        val pool = scheduler
        ThreadPoolUtils.execute {
            if (pool != null) {
                shutdownExecutor(pool)
            }
        }
    }

    /**
     * Allows 300 ms for queued ticks to finish, then forces the pool down; an interrupt also
     * forces it.
     */
    private fun shutdownExecutor(executor: ExecutorService) {
        try {
            executor.shutdown()
            if (!executor.awaitTermination(300L, TimeUnit.MILLISECONDS)) {
                executor.shutdownNow()
            }
        } catch (e: InterruptedException) {
            executor.shutdownNow()
        }
    }


    private fun createLocationListener(): AMapLocationListener = AMapLocationListener { location ->
        handleLocationUpdate(location)
    }

    /**
     * Binds the throwaway client into the listener so onOnceLocate can destroy it.
     */
    private fun initOnceLocationListener(
        locationClient: AMapLocationClient,
        locationCallback: LocationCallback?
    ): AMapLocationListener = AMapLocationListener { amapLocation ->
        onOnceLocate(locationClient, locationCallback, amapLocation)
    }

    /**
     * Any nonzero count disables publishing of currentLocation and listener callbacks and pauses
     * scheduler ticks.
     */
    fun setSuspendCount(suspendCount: Int) {
        if (this.suspendCount != suspendCount) {
            this.suspendCount = suspendCount
        }
    }


    /**
     * Single-thread pool with a fixed delay: the first tick comes 3 s after start and each later
     * one 3 s after the previous tick ends.
     */
    private fun startScheduler() {
        AppLog.logDebug(logTag, "开启定时器")
        isStopped = false
        shutdownSchedulerAsync()
        scheduler = ThreadPools.newOptimizedScheduledThreadPool(
            1,
            "\u200Bcom.alnenor.util.LocationClient"
        )
        scheduler!!.scheduleWithFixedDelay(
            {
                onScheduledTick()
            }, 3L, 3L, TimeUnit.SECONDS
        )
    }

    fun setLocationListener(locationCallback: LocationCallback?) {
        locationListener = locationCallback
    }

    fun getStartTime(): Long {
        return startTime
    }

    /**
     * Mirrors the value, including null, into LocationDataRepo through
     * LocationResult.fromCLocation.
     */
    fun setCurrentLocation(currentLocation: CLocation?) {// 设置当前结果
        this.currentLocation = currentLocation
        LocationDataRepo.getInstance().replaceCurrentLocation(
            LocationResult.fromCLocation(currentLocation)
        )
    }

    val locationDescription: String
        get() {
            // Falls back to lastLocation only while currentLocation is null and publishing is
            // enabled.
            val location = if (currentLocation == null && isEnabled) lastLocation else currentLocation
            return LocationAddressUtil.toLatLngString(location)
        }

    /**
     * True when either the GPS or the network provider is on; false if the service is not a
     * LocationManager.
     */
    fun isLocationEnabled(context: Context): Boolean {
        var flag = false
        val service =
            context.getSystemService(Context.LOCATION_SERVICE)
        if (service is LocationManager) {
            val locationManager = service
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            flag = gps || network
        }
        return flag
    }

    /**
     * The runnable runs on both success and failure, in place of a listener.
     */
    fun startIpLocating(initCollectLocation: Runnable) {
        ipLocating(null, initCollectLocation)
    }

    /**
     * IP 定位
     *
     * @param locationListener
     * @param initCollectLocation
     */
    private fun ipLocating(locationListener: LocationCallback? = null, initCollectLocation: Runnable? = null) {
        val useRunnableCallback = initCollectLocation != null
        // Sets both fields directly, without the repository update done by setCurrentLocation,
        // then notifies on Main.
        val onSuccess: suspend (CLocation) -> Unit = { location ->
            lastLocation = location
            currentLocation = location
            withContext(Dispatchers.Main) {
                if (useRunnableCallback) {
                    initCollectLocation?.run()
                } else {
                    locationListener?.onSuccess(location)
                }
                notifyLocationSuccess(location)
            }
        }
        val onFail: suspend () -> Unit = {
            withContext(Dispatchers.Main) {
                if (useRunnableCallback) {
                    initCollectLocation?.run()
                } else {
                    locationListener?.onFail()
                }
            }
        }
        // The lookup runs on IO; both callbacks switch to Main before touching listeners.
        CoroutineScope(Dispatchers.IO).launch {
            ipLocating(onSuccess) { onFail() }
        }
    }

    /**
     * getInstance and instance return the same lazily built object. JvmName gives the property
     * getter a separate name for Java callers.
     */
    companion object {
        @JvmStatic
        fun getInstance(): LocationClient {
            return singleInstance
        }

        @get:JvmName("instanceValue")
        val instance: LocationClient get() = singleInstance

        private val singleInstance: LocationClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LocationClient()
        }
    }

    /**
     * Runs after every property initializer above. It creates a scheduler that has nothing
     * scheduled until startScheduler replaces it, and seeds lastLocation with an empty CLocation
     * so it starts out non-null.
     */
    init {
        autoRestart = true
        retryInterval = 1
        scheduler = ThreadPools.newOptimizedScheduledThreadPool(
            1,
            "\u200Bcom.alnenor.util.LocationClient"
        )
        locationType = -1
        CoroutineScope(Dispatchers.IO).launch {
        }
        lastLocation = CLocation()
    }

    /**
     * Applies a 5-second limit; on timeout it returns a CLocation filled only from the AMap fix.
     */
    private suspend fun geoSearchV2WithTimeOut(aMapLocation: AMapLocation): CLocation? {
        try {
            return withTimeout(5000L) { geoSearchV2WithTimeOut(aMapLocation, 5000L) }
        } catch (e: TimeoutCancellationException) {
            val currentLocation = CLocation()
            currentLocation.setFromAMapLocation(aMapLocation)
            return currentLocation
        }

    }

    /**
     * Same 5-second fallback for GeoSearch, so a null result only comes from GeoSearch itself.
     */
    private suspend fun geoSearchWithTimeOut(aMapLocation: AMapLocation):
            CLocation? {
        try {
            return withTimeout(5000L) {
                geoSearchWithTimeOut(aMapLocation, 5000L)
            }
        } catch (e: TimeoutCancellationException) {
            val currentLocation = CLocation()
            currentLocation.setFromAMapLocation(aMapLocation)
            return currentLocation
        }

    }
}
