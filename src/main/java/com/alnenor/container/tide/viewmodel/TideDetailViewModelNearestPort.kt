/*
 * Asks the tide service for the port nearest a coordinate and publishes it to nearestPortData, but
 * only if the port lies within 500 km or has no usable coordinates; a failed call clears the
 * value, and other results leave it unchanged.
 */
package com.alnenor.container.tide.viewmodel

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.alnenor.bean.tide.toLatLng
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource

/**
 * 获取最近潮汐站点信息
 */
suspend fun TideDetailViewModel.getNearestPortTideInfo(latitude: Double, longitude: Double) {
    when (val response = connect {
        RestDataSource.tideWeatherApiService.getNearestPortTide(latitude, longitude)
    }) {
        is ApiResult.Success -> {
            val data = response.value
            val latLon = data?.portInfo?.toLatLng()
            if (latLon != null) {
                val fromCoord = LatLng(latitude, longitude)
                // Straight-line distance in metres, so a port 612 km away gives about 612000 and
                // is cleared below.
                val distance = AMapUtils.calculateLineDistance(fromCoord, latLon)
                // Ports farther than 500 km are not offered
                if (distance <= 500 * 1000) {
                    nearestPortData.value = data
                } else
                    nearestPortData.value = null
            }
            else
                nearestPortData.value = data
        }
        is ApiResult.Failure -> {
            nearestPortData.value = null
        }
        else -> {
        }
    }
}
