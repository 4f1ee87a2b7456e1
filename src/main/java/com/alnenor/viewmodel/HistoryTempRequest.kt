/*
 * Fetches history day weather for lat and lon through RestDataSource.starPluckerApiService and
 * returns the raw Retrofit response.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.history.HistoryTempEntity
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.RestDataSource
import retrofit2.Response

suspend fun historyTempRequest(lat: Double, lon: Double): Response<HttpResult<HistoryTempEntity>> {
    return RestDataSource.starPluckerApiService.getHistoryDayWeather(lat, lon)
}
