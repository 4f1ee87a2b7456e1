/*
 * Turns map coordinates into place records through the AMap geocoder, with a second lookup through
 * GeoSearchRequest when the geocoder gives no usable address. A reverse query from reverseGeocode
 * or reverseGeocodeNear answers asynchronously in onRegeocodeSearched. That method either hands a
 * recognised CLocation straight to the callback or passes it to getPlace for a province and city
 * lookup. The fallback route ends in dispatchLocation, which stores the result as LocationClient's
 * current location and records it in the history list. geoSearchWithTimeOut wraps one lookup in a
 * coroutine that yields a coordinates-only CLocation after five seconds.
 */
package com.alnenor.network

import android.content.Context
import app.AppInitializer
import com.alnenor.util.AppConstants
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.alnenor.cache.CacheManager
import com.alnenor.container.address.location.LocationUtils
import com.alnenor.entity.CLocation
import com.alnenor.entity.LocationResult
import com.alnenor.extension.toSafeInt
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationAddressUtil
import com.alnenor.util.LocationClient
import com.alnenor.utils.AppLog
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import org.json.JSONException
import r5.GeocodeAddressComparator
import java.util.LinkedList

/**
 * 高德逆地理编码服务
 */
class GeoSearch(
    private val context: Context,
    private val callback: LocationCallback?
) : GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Stays null when the constructor throws AMapException; every search call goes through ?. so
     * lookups then send nothing and no result or callback arrives.
     */
    private var geocodeSearch: GeocodeSearch? = null

    init {
        try {
            geocodeSearch = GeocodeSearch(context)
        } catch (e: AMapException) {
            e.printStackTrace()
        }
        // Registers this instance so that both onRegeocodeSearched and onGeocodeSearched receive
        // the asynchronous replies of this geocoder.
        geocodeSearch?.setOnGeocodeSearchListener(this)
    }

    /**
     * 逆地址编码，点的地理位置描述
     *
     * @param latlng
     */
    fun reverseGeocode(latlng: LatLng?) {
        // A null point returns without sending a query, so the callback is never invoked for it.
        if (latlng == null) {
            return
        }
        val latLonPoint = LatLonPoint(latlng.latitude, latlng.longitude)
        // Searches within 200 metres of the point in the autonavi coordinate system and asks for
        // the extended result; reverseGeocodeNear sends the same query with a 50 metre radius.
        val query = RegeocodeQuery(latLonPoint, 200f, "autonavi")
        query.extensions = "all"
        geocodeSearch?.getFromLocationAsyn(query)
    }

    /**
     * 逆地址编码，经纬度转地址文字
     *
     * @param result
     * @param rCode
     */
    override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
        /** 不同错误码处理  */
        if (rCode == 0 || rCode == 1000) {
            // Only rCode 0 or 1000 count as success here; an address without formatAddress ends
            // processing with no callback and no fallback lookup.
            if (result.regeocodeAddress == null || result.regeocodeAddress.formatAddress == null) {
                return
            }

            val latlonPoint = result.regeocodeQuery.point
            val location = CLocation()
            location.setFromRegeocodeAddress(result.regeocodeAddress,false , LatLng(latlonPoint.latitude, latlonPoint.longitude))

            //判断是否能够取到地址信息
            val address = location.address
            // The address is used directly only when LocationAddressUtil recognises it and its
            // trimmed text is not the province string compared case-insensitively below; anything
            // else goes on to getPlace for a second lookup.
            val isKnownAdress = LocationAddressUtil.isKnownAddress(address ?: "")
            if (isKnownAdress && !"台湾省".equals(location.address?.trim { it <= ' ' }, ignoreCase = true)) {
                // Here isMapClick is passed as false to the history store, whereas
                // dispatchLocation passes the location's own isMapClick flag.
                callback?.onLocation(location)

                //添加到历史地址集合
                LocationUtils.addLocation(context, location, false)
                return
            }
            // internal = true makes the fallback result still reach the callback.
            resolvePlace(location, internal = true)
        } else {
            /** 逆地址编码查询失败 */
            val latlonPoint = result.regeocodeQuery.point
            // On a failed search only the queried coordinates are kept, so the fallback lookup
            // works from the point alone.
            val location = CLocation()
            location.isAutoLocation = false
            location.latLng = LatLng(latlonPoint.latitude, latlonPoint.longitude)
            resolvePlace(location, true)
            AppLog.logError(AppConstants.TAG,"re-geocode search failure: $rCode")
        }
    }

    /**
     * Forwards a non-null CLocation unchanged to getPlace.
     */
    fun resolvePlace(locationResult: CLocation, internal: Boolean) {
           getPlace(locationResult, internal)
    }

    fun getPlace(locationResult: CLocation?, internal: Boolean) {
        // A location without coordinates cannot be looked up, so it is dispatched as it is; a null
        // location is dropped.
        if (locationResult != null && locationResult.latLng == null) {
            dispatchLocation(locationResult, internal)
            return
        }
        locationResult ?: return
        val latlng = locationResult.latLng ?: return
        // The request is asynchronous; success, a JSON error and a failed request all reach
        // dispatchLocation, so the caller gets a result even when province and city stay unset.
        GeoSearchRequest.getPlace(latlng) { success, response, tips ->
            if (success) {
                try {
                    val address = response
                    val pair = LocationAddressUtil.parseReverseAddress(address)
                    var province = pair.first
                    var city = pair.second
                    // 从缓存中获取
                    val cacheLocation = CacheManager.getInstance()
                        .getCachedLocation(latlng.latitude, latlng.longitude)
                    // A cached entry for the same coordinates overrides the parsed pair, using its
                    // location field as province and detail as city; a null field becomes an empty
                    // string.
                    if (cacheLocation != null) {
                        province = cacheLocation.location ?: ""
                        city = cacheLocation.detail ?: ""
                    }
                    locationResult.setFromGeoReverse(province, city)
                } catch (e: JSONException) {
                    AppLog.logError(AppConstants.TAG,"get place  error :" + e.message)
                }
                dispatchLocation(locationResult, internal)
            } else {
                AppLog.logError(AppConstants.TAG,"get  place error for:$tips")
                dispatchLocation(locationResult, internal)
            }
        }
    }

    /**
     * With internal false the location is only recorded in history; with internal true it goes to
     * the callback and then history, and without a callback nothing beyond the current-location
     * update happens.
     */
    private fun dispatchLocation(locationResult: CLocation, internal: Boolean) {
        // 设置当前定位位置
        LocationClient.getInstance().currentLocation = locationResult
        if (!internal) {
            LocationUtils.addLocation(context, locationResult, locationResult.isMapClick)
        } else if (callback != null) {
            callback?.onLocation(locationResult)
            //添加到历史地址集合
            LocationUtils.addLocation(context, locationResult,locationResult.isMapClick)
        }
    }

    /**
     * 地理编码查询结果
     */
    override fun onGeocodeSearched(result: GeocodeResult, rCode: Int) {
        // Forward geocoding accepts only rCode 0, unlike the reverse handler, which also takes
        // 1000.
        if (rCode == 0) {
            val addressList = result.geocodeAddressList
            val locationResults =
                LinkedList<LocationResult>()
            // The limit comes from the cloud preferences key favoriteLocationCount, defaulting to
            // "5".
            val favoriteLocationCount =
                AppUtils.getCloudSp(context)
                    .getString(AppConstants.favoriteLocationCount, "5")?.toInt()
                    .toSafeInt()
            if (addressList == null || addressList.size == 0) {
            } else {
                // Addresses are ordered by GeocodeAddressComparator before the cut, so the kept
                // ones come first in that order; 8 addresses with a limit of 5 keep indices 0 to
                // 4, while 3 addresses keep all 3.
                addressList.sortWith(GeocodeAddressComparator())
                val loopSize =
                    if (addressList.size < favoriteLocationCount) addressList.size else favoriteLocationCount
                for (i in 0 until loopSize) {
                    val address = addressList[i]
                    val latLonPoint = address.latLonPoint
                    val mLocationResult = LocationResult()
                    mLocationResult.location = address.formatAddress
                    mLocationResult.latitude = latLonPoint.latitude
                    mLocationResult.longtitude = latLonPoint.longitude
                    locationResults.add(mLocationResult)
                }
            }
        }
    }

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda.
     */
    fun interface LocationCallback {
        fun onLocation(locationResult: CLocation?)
    }

    companion object {
        @JvmStatic
        fun createRegeocodeQuery(latLng: LatLng):RegeocodeQuery{
            // Builds the same 200 metre, extended-result query that reverseGeocode sends, for
            // callers that run the search themselves.
            val latLonPoint = LatLonPoint(latLng.latitude, latLng.longitude)
            val query = RegeocodeQuery(latLonPoint, 200f, "autonavi")
            query.extensions = "all"
            return query
        }

        suspend fun geoSearchWithTimeOut(location:LatLng): CLocation? {
            try {
                // Waits at most 5000 ms; on timeout withTimeout throws
                // TimeoutCancellationException, which is caught below so the method falls through
                // to the coordinates-only result.
                return withTimeout(5000L) {
                    suspendCancellableCoroutine<CLocation?> { continuation ->
                        val search = GeoSearch(AppInitializer.getContext(), object :LocationCallback{
                            override fun onLocation(locationResult: CLocation?) {
                                synchronized(this){
                                    // The isActive check lets only the first reply resume the
                                    // continuation, since a second resume would throw.
                                    if (continuation.isActive) {
                                        locationResult?.isAutoLocation = false
                                        continuation.resume(locationResult)
                                    }
                                }
                            }
                        })
                        // Uses the 50 metre radius; the reply reaches onLocation either directly
                        // or after the getPlace fallback.
                        search.reverseGeocodeNear(location)

                        continuation.invokeOnCancellation {
                            synchronized(this@withTimeout) {
                                if (continuation.isActive) {
                                    //超时时调用
                                    val locationResult = CLocation()
                                    locationResult.setFromLatLng(false, location)
                                    continuation.resume(locationResult)
                                }
                            }
                        }
                    }

                }
            } catch (e: TimeoutCancellationException) {
                // 超时后只返回坐标位置
            }
            // Reached after a timeout: the result is built from the requested point alone via
            // setFromLatLng.
            val locationResultCancalled = CLocation()
            locationResultCancalled.setFromLatLng(false, location)
            return locationResultCancalled
        }

    }

    /**
     * Like reverseGeocode but with a non-null point and a 50 metre radius; results still arrive in
     * onRegeocodeSearched.
     */
    fun reverseGeocodeNear(location: LatLng) {
        val latLonPoint = LatLonPoint(location.latitude, location.longitude)
        val query = RegeocodeQuery(latLonPoint, 50f, "autonavi")
        query.extensions = "all"
        geocodeSearch?.getFromLocationAsyn(query)
    }

}
