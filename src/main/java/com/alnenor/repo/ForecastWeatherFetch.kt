/*
 * Builds the forecast request for a location string with span 16, dailyStart -1 and 384 hourly
 * steps, tagged with the current user's uuid, and returns the Response unprocessed.
 */
package com.alnenor.repo

import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.util.UserManager
import retrofit2.Response

class ForecastWeatherFetch (
        private val lonLat: String,
){
    suspend operator fun invoke()
            : Response<HttpResult<WeatherDataInfo>> {
        return RestDataSource.normalWeatherService.getForecastWeatherWithSpan(
                location = lonLat,
                span = 16,
                dailyStart = -1,
                userId = UserManager.instance.uuid,
                hourlySteps = 384
        )
    }
}
