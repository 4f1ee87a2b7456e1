package com.alnenor.repo

import com.alnenor.entity.history.HistoryTempEntity
import com.alnenor.network.retrofit.HttpResult

/**
 * Weather of past years on today's date at a place.
 */
object HistoryWeatherRepo {
    suspend fun requestHistoryWeatherSameDay(lon: Double, lat: Double): HttpResult<HistoryTempEntity> =
        RestDataSource.starPluckerApiService.getHistoryDayWeather(latitude = lat, longitude = lon).body()
            ?: HttpResult.UnknownError(null)
}
