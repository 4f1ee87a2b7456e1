/*
 * Gives the view model glow data for a coordinate, from the repository cache when that entry is
 * fresh and otherwise from the network. Successful results are cached.
 */
package com.alnenor.viewmodel

import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.RestDataSource

// 加载晚霞信息，有缓存时直接使用缓存
suspend fun LifeIndexViewModel.loadGlowInfo(latitude: Double, longitude: Double) {
    // The cache key joins the coordinates; for example, 31.2 and 121.5 give "31.2,121.5".
    val key = "$latitude,$longitude"
    if (ForecastDataRepo.instance.isGlowInfoFresh(key) == true && ForecastDataRepo.instance.getGlowInfo(key) != null) {
        val glowInfo = ForecastDataRepo.instance.getGlowInfo(key)
        if (glowInfo != null) {
            glowData.value =(glowInfo)
            return
        }
    }
    val photoMapLjEntityResult = connect {

        RestDataSource.starPluckerApiService
            .getPhotoMapLocation(latitude, longitude)
    }
    when (photoMapLjEntityResult) {
        is ApiResult.Success -> {
            val result = photoMapLjEntityResult.value
            // A success with a null body leaves glowData unchanged and caches nothing.
            if (result != null) {
                ForecastDataRepo.instance.cacheGlowInfo(key, result)
                glowData.value = result
            }

        }
        is ApiResult.Failure -> {
            // On failure, observers receive null instead of the previous value.
            glowData.value = (null)
        }
    }

}
