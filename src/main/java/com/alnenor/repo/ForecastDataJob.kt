/*
 * Chooses between cached forecast data and a network request, and reports through a mutable flag
 * which source supplied the result.
 */
package com.alnenor.repo

import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.network.coroutines.ApiResult
import kotlin.jvm.internal.Ref

suspend fun ForecastDataRepo.loadForecastData(
    cacheData: WeatherDataInfo?,
    isCacheData: Ref.BooleanRef,
    repo: ForecastDataRepo,
    latLon: String
): ApiResult<WeatherDataInfo> {
    // A non-null cache is used first; the flag is set on both branches, so the caller can read it
    // afterwards.
    return if (cacheData != null) {
        isCacheData.element = true
        ApiResult.Success(cacheData)
    } else {
        isCacheData.element = false
        // The request goes through the passed repo rather than the receiver.
        repo.requestForecastWeather(latLon)
    }
}
