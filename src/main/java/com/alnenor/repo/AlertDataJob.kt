/*
 * Fetches weather alerts for a latitude and longitude from the REST alerts endpoint, with the call
 * run through performRequest so the caller receives an ApiResult.
 */
package com.alnenor.repo

import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.performRequest

suspend fun ForecastDataRepo.loadAlertData(
    latitude: Double,
    longitude: Double
): ApiResult<WeatherAlertV2> {
    return performRequest {
        RestDataSource.starPluckerApiService.getLocationAlerts(latitude, longitude)
    }
}
