/*
 * Fetches hourly weather for a port's location and publishes the port paired with its hourly
 * forecast in portWeatherInfo. The port's coordinates become the query location, the request sends
 * a stored token, and the result is refreshed before its hourly part is read. The port object
 * passed in is also updated with the response's cncast.
 */
package com.alnenor.container.tide.viewmodel

import app.AppInitializer
import com.alnenor.util.AppConstants
import com.alnenor.bean.tide.PortInfoEntity
import com.alnenor.bean.tide.toLatLng
import com.alnenor.extension.orZero
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils

suspend fun TideDetailViewModel.getPortWeather(portInfo: PortInfoEntity?) {
    val latLon = portInfo?.toLatLng()
    // A missing port or missing coordinates fall back to 0.0 rather than stopping the request.
    val lat = latLon?.latitude.orZero()
    val lon = latLon?.longitude.orZero()

    // Read from the cloud preferences, with the same fixed string used when the key is absent or
    // the stored value is null.
    val token = AppUtils.getCloudSp(AppInitializer.context)
        .getString(AppConstants.tokenKey, "Y2FpeXVuIGFuZHJpb2QgYXBp")
        ?: "Y2FpeXVuIGFuZHJpb2QgYXBp"

    // Longitude comes first, so lat 30.5 and lon 121.4 give "121.4,30.5".
    val location = lon.toString() + "," + lat.toString()
    when (val response = connect {
        RestDataSource.normalWeatherService.getWeatherDataHourlyData(token, location, 384)
    }) {
        is ApiResult.Success -> {
            val data = response.value
            if (data != null) {
                data.result?.refreshAll()
                val portWeather = data.result?.hourly
                portInfo?.caiyunModel = data.cncast
                // Published only when both the port and its hourly data exist; otherwise cleared.
                portWeatherInfo.value = if (portInfo != null && portWeather != null) Pair(portInfo, portWeather) else null
            } else {
                portWeatherInfo.value = null
            }
        }
        is ApiResult.Failure -> {
            portWeatherInfo.value = null
        }
        else -> {
        }
    }
}
