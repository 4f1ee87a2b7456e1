/*
 * Locates the device by IP address. It fetches a geo-IP result from the REST service,
 * reverse-geocodes its center coordinates with AMap's GeocodeSearch, and hands the resulting
 * CLocation to onSuccess. Each failure path calls onFail with a short reason instead: "network
 * error", "api failed", "geocode failed" or "exception".
 */
package com.alnenor.util

import com.amap.api.maps.model.LatLng
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.alnenor.entity.CLocation
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.network.GeoSearch
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import app.AppInitializer

internal suspend fun ipLocating(onSuccess: suspend (CLocation) -> Unit, onFail: suspend (String) -> Unit) {
    when (val api =
        connect { RestDataSource.privoVelService.getGeoIp() }) {
        is ApiResult.Success -> {
            val body = api.value
            // A missing body, a status other than "ok", or a center with fewer than two entries
            // ends the call with "api failed".
            if (body == null || body?.status != "ok" || body.center?.size.intOrZero() < 2) {
                onFail("api failed")
                return
            }

            var located: CLocation? = null
            try {
                // center[0] is passed as latitude and center[1] as longitude, which is the order
                // LatLng's constructor takes.
                val latLng = LatLng(body.center?.get(0).doubleOrZero(), body.center?.get(1).doubleOrZero())
                val geocodeSearch = GeocodeSearch(AppInitializer.context)
                // A geocoding error becomes null here, so it is reported as "geocode failed"
                // rather than "exception".
                val regeocodeAddress: RegeocodeAddress? = try {
                    geocodeSearch.getFromLocation(
                        GeoSearch.createRegeocodeQuery(
                            latLng
                        )
                    )
                } catch (e: Exception) {
                    null
                }
                if (regeocodeAddress == null || regeocodeAddress.formatAddress == null) {
                    onFail("geocode failed")
                } else {
                    val location = CLocation()
                    location.setFromRegeocodeAddress(regeocodeAddress, true, latLng)
                    located = location
                }
            } catch (exception: Throwable) {
                exception.printStackTrace()
                onFail("exception")
            }
            // located stays null on every failure path. onSuccess is called outside the try, so an
            // exception it throws does not reach onFail.
            located?.let { onSuccess(it) }
        }
        is ApiResult.Failure -> onFail("network error")
    }
}
