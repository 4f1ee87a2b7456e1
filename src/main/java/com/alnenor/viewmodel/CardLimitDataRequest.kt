/*
 * Fetches city limit-number data for a coordinate pair and hands it to the caller's callback,
 * refreshing the view model's cache maps when the request succeeds.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.CityLimitEntity
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.repo.RestDataSource
import com.alnenor.utils.LogUtils

suspend fun WeatherViewModel.getLimitNumber(
    longitude: String,
    latitude: String,
    cacheKey: String,
    currentTime: Long,
    updateLimitLiveData: (CityLimitEntity?) -> Unit,
    cache: CityLimitEntity?
) {
    val result = connect<CityLimitEntity> {
        RestDataSource.apiDomainService
            .getLimitNumber(longitude, latitude)
    }
    // Entity and timestamp go under the same key so both maps stay in step; the time comes from
    // the caller, not the clock.
    if (result is ApiResult.Success) {
        cardLimitDataCache[cacheKey] = result.value
        cardLimitDataCacheTime[cacheKey] = currentTime
        updateLimitLiveData(result.value)
    }
    if (result is ApiResult.Failure) {
        LogUtils.logDebug("getLimitNumber", "error" + result.message)
        // Fall back to the previously cached entry, if any
        updateLimitLiveData(cache)
    }
}
