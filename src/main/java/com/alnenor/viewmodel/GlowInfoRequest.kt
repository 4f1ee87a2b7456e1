/*
 * Publishes glow photo-map data for a coordinate to glowData, paired with the caller's key, using
 * a fresh ForecastDataRepo entry when present and otherwise fetching and caching it.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.RestDataSource

suspend fun WeatherViewModel.getGlowInfo(
    lat: Double,
    lng: Double,
    key: String
) {
    // Exact Double text forms the key, e.g. 31.2 and 121.5 give "31.2,121.5", so coordinates must
    // match exactly.
    val cacheKey = lat.toString() + "," + lng.toString()
    // Serve the cached entry while it is still fresh
    if (ForecastDataRepo.instance.isGlowInfoFresh(cacheKey)
        && ForecastDataRepo.instance.getGlowInfo(cacheKey) != null
    ) {
        val data = ForecastDataRepo.instance.getGlowInfo(cacheKey)
        data?.let {
            glowData.value = Pair(key, it)
            return
        }
    }
    val result = connect {
        RestDataSource
            .starPluckerApiService
            .getPhotoMapLocation(lat, lng)
    }
    if (result is ApiResult.Success) {
        // A successful but null body leaves glowData untouched, whereas a failure clears it to
        // null.
        result.value?.let {
            ForecastDataRepo.instance.cacheGlowInfo(cacheKey, it)
            glowData.value = Pair(key, it)
        }
    }
    if (result is ApiResult.Failure) {
        glowData.value = null
    }
}
