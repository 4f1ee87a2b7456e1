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
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class LocationClient private constructor() {
    private val tag = "LocationClient"
    /**
     * Shared by all requests on the singleton, so the 30-minute error-log window applies across
     * every caller.
     */
    private var lastLocateTime = 0L
    private var locationStatus = 0
    companion object {
        @JvmStatic
        val singleInstance by lazy {
            LocationClient()
        }
    }
    init {
        // Sets the AMap privacy flags (shown and agreed) once per process, in a background
        // coroutine.
        GlobalScope.launch {
            AMapLocationClient.updatePrivacyShow(AppInitializer.getContext(), true, true)
            AMapLocationClient.updatePrivacyAgree(AppInitializer.getContext(), true)
        }
    }

    interface LocationCallback {
        fun onSuccess(cLocation: CLocation, isNewLocation: Boolean = false)

        fun onFail()
    }

    /**
     * fastMode picks high-accuracy mode, otherwise battery-saving mode. A stored-location fallback
     * returns false, and a fresh SDK fix returns true.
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
                        deferred.complete(Pair(cLocation, isNewLocation))
                    }

                    override fun onFail() {
                        // Reached only after two SDK failures that also had no stored coordinates;
                        // the caller then gets (null, false).
                        deferred.complete(Pair(null, false))
                    }
                },
                this
            ),
            requestMode = if (fastMode)
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            else AMapLocationClientOption.AMapLocationMode.Battery_Saving
        )
        return deferred.await()
    }

    private fun requestLocation(
        locationListener: LocationCallback?,
        requestMode: AMapLocationClientOption.AMapLocationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
    ) {
        val locationClient = AMapLocationClient(AppInitializer.getContext())
        initOnceLocationListener(locationClient, locationListener)
        val option = AMapLocationClientOption().apply {
            locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
            isOnceLocationLatest = true
            locationMode = requestMode
        }
        // No address from the SDK, because the place name comes from the reverse-geocode step
        // afterwards.
        option.isNeedAddress = false
        option.isWifiScan = false
        locationClient.setLocationOption(option)
        locationClient.startLocation()
    }

    private fun initOnceLocationListener(
        locationClient: AMapLocationClient,
        locationListener: LocationCallback?
    ) {
        // One-shot listener: it detaches itself, then stops and destroys the client on the first
        // callback, so every request builds a new client.
        locationClient.setLocationListener { aMapLocation: AMapLocation? ->
            locationClient.setLocationListener(null)
            locationClient.stopLocation()
            locationClient.onDestroy()
            if (aMapLocation == null || aMapLocation.errorCode != 0) {
                // When the SDK fails, the stored location is used instead and reported as success
                // with isNewLocation left false.
                val dbLocation = DBLocation.getCurrentLocation(true)
                GlobalScope.launch {
                    val latLng = dbLocation.getLatLng()
                    if (latLng == null) {
                        AppLog.logDebug(
                            tag,
                            "location fail: sdk error and db fail, errorCode=" + aMapLocation?.errorCode
                        )
                        locationListener?.onFail()
                    } else {
                        // The SDK error is logged at most once every 30 minutes
                        if (System.currentTimeMillis() - lastLocateTime > TimeUnit.MINUTES.toMillis(30L)) {
                            lastLocateTime = System.currentTimeMillis()
                            AppLog.logDebug(
                                "widget sdk error", "widget sdk error "
                                        + aMapLocation?.errorCode + ' ' + aMapLocation?.locationDetail
                            )
                            locationStatus = 0
                        } else {
                            // Counts the errors not logged since the last logged one; it is reset
                            // to 0 each time an error is logged.
                            locationStatus++
                        }
                        locationListener?.onSuccess(CLocation().apply {
                            setFromDbLocation(dbLocation)
                        })
                    }
                }
                return@setLocationListener
            }
            AppLog.logDebug(
                tag,
                "location success:" + aMapLocation.latitude + " " + aMapLocation.longitude
            )
            GlobalScope.launch {
                val cLocation = CLocation().apply {
                    setFromAMapLocation(aMapLocation)
                }
                var retry = 0
                // At most two reverse-geocode attempts, each capped at 1000 ms: first the server
                // lookup, then GeoSearch. A timeout or other exception is logged and counts as a
                // failed attempt.
                while (retry < 2) {
                    val location = kotlin.runCatching {
                        when (retry) {
                            0 -> geoSearchV2WithTimeOut(aMapLocation, 1000L)
                            1 -> geoSearchWithTimeOut(aMapLocation, 1000L)
                            else -> null
                        }
                    }.getOrElse { error ->
                        AppLog.logException(
                            "geo error",
                            error
                        )
                        null
                    }
                    if (location?.isConvertInfoValid() == true) {
                        cLocation.setFromGeoReverse(location)
                        break
                    }
                    ++retry
                }
                // Called even when both lookups fail, so the result then carries only the SDK
                // coordinates and no place name.
                locationListener?.onSuccess(cLocation, true)
            }
        }
    }

    class LocationListenerWrapper(
        private val mLocationCallback: LocationCallback?,
        private val client: LocationClient
    ) :
        LocationCallback {
        override fun onSuccess(cLocation: CLocation, isNewLocation: Boolean) {
            mLocationCallback?.onSuccess(cLocation, isNewLocation)
        }

        override fun onFail() {
            // Retries once with the unwrapped callback and the default high-accuracy mode, so a
            // second failure reaches the caller's onFail directly instead of looping again.
            client.requestLocation(mLocationCallback)
        }
    }

    private suspend fun geoSearchWithTimeOut(aMapLocation: AMapLocation, timeOut: Long): CLocation? {
        return withTimeout(timeOut) {
            suspendCancellableCoroutine<CLocation?> { continuation ->
                val geoSearch = GeoSearch(AppInitializer.getContext(), object : GeoSearch.LocationCallback {
                    override fun onLocation(location: CLocation?) {
                        synchronized(this@withTimeout) {
                            if (continuation.isActive)
                                continuation.resume(location)
                        }
                    }
                })
                geoSearch.getAddress(LatLng(aMapLocation.latitude, aMapLocation.longitude))
                continuation.invokeOnCancellation {
                    synchronized(this@withTimeout) {
                        if (continuation.isActive)
                            continuation.resume(null)
                    }
                }
            }
        }
    }

    private suspend fun geoSearchV2WithTimeOut(aMapLocation: AMapLocation, timeOut: Long): CLocation? {
        return withTimeout(timeOut) {
            suspendCancellableCoroutine<CLocation?> { continuation ->
                GeoSearchRequest.requestPlacenameByServer(
                    aMapLocation.latitude,
                    aMapLocation.longitude
                ) { _, geoName, addressDetail ->
                    synchronized(this@withTimeout) {
                        // The isActive check inside the lock allows only one resume, whether the
                        // server answers or cancellation comes first.
                        if (continuation.isActive)
                            // Combines the SDK fix with the server's place name. The first
                            // callback argument is ignored.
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
}
