/*
 * Turns a coordinate into a place name by calling a reverse-geocoding endpoint and reporting the
 * outcome through callbacks. getPlace runs the request in a coroutine on the main dispatcher and
 * turns the ApiResult into a success flag, the entity and a message. requestPlacenameByServer
 * builds on it: it parses the entity into a main name and a detail line, but prefers a
 * LocationResult already cached for the same coordinates.
 */
package com.alnenor.network

import com.amap.api.maps.model.LatLng
import com.alnenor.bean.address.PoiReverseEntity
import com.alnenor.cache.CacheManager
import com.alnenor.entity.LocationResult
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.LocationAddressUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

object GeoSearchRequest {
    /**
     * The callback runs on the main dispatcher. A Success whose value is null is reported as a
     * failure with an empty message, so callers can rely on the entity being non-null whenever the
     * flag is true.
     */
    fun getPlace(latLng: LatLng, callBack: (Boolean, PoiReverseEntity?, String) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {

            val result = connect {
                RestDataSource.starPluckerApiService.getPoiReverse(latLng.latitude, latLng.longitude)
            }
            if (result is ApiResult.Success) {
                val place = result.value
                if (place != null) {
                    callBack(true, place, "")
                } else {
                    callBack(false, null, "")
                }
            }

            if (result is ApiResult.Failure) {
                // A failure without a message is passed on as an empty string, never as null.
                callBack(false, null, result.message ?: "")
            }
        }
    }

    fun requestPlacenameByServer(
        latitude: Double,
        longitude: Double,
        callBack: (Boolean, String, String) -> Unit
    ) {
        val latLng = LatLng(latitude, longitude)
        getPlace(latLng) { isSuccess: Boolean, place: PoiReverseEntity?, message: String ->
            if (isSuccess) {
                try {
                    // Parsing runs before the cache lookup, so a JSONException here reports
                    // failure even when the cache holds an entry for these coordinates.
                    val (location, detail) =
                        LocationAddressUtil.parseReverseAddress(place)
                    val tempResult: LocationResult? =
                        CacheManager.getInstance().getLocationResult(latitude, longitude)
                    // A cached entry overrides the freshly parsed names, and its null fields
                    // become empty strings.
                    if (tempResult != null) {
                        callBack(
                            true,
                            tempResult.location ?: "",
                            tempResult.detail ?: ""
                        )
                    } else {
                        // 返回主要名称和详细信息
                        callBack(true, location, detail)
                    }
                } catch (e: JSONException) {
                    callBack(false, "", "")
                }
            } else {
                // Any failure from getPlace collapses to false with two empty strings, and its
                // message is not forwarded.
                callBack(false, "", "")
            }
        }
    }
}
