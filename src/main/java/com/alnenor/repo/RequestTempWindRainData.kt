/*
 * Fetches the temperature, wind and rain forecast from the shared weather service; a null lonLat
 * is sent as an empty location.
 */
package com.alnenor.repo

import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.network.retrofit.HttpResult
import retrofit2.Response

suspend fun requestTempWindRainData(lonLat: String?, begin: Long): Response<HttpResult<WeatherDataInfo>> {
    return RestDataSource
        .normalWeatherService
        .getForecastWeatherWithTempWindRain(
            location = lonLat.orEmpty(),
            begin = begin,
        )
}
