/*
 * Fetches location alerts for the stored coordinates through one suspending API call and returns
 * the raw Response for the caller to inspect.
 */
package com.alnenor.repo

import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.network.retrofit.HttpResult
import retrofit2.Response

class AlertDataFetch(
        private val latitude: Double,
        private val longtitude: Double
) {
    suspend operator fun invoke()
            : Response<HttpResult<WeatherAlertV2>> =
            RestDataSource.starPluckerApiService.getLocationAlerts(latitude, longtitude)
}
