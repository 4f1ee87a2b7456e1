/*
 * Fetches moon-phase data as a SunTimeEntity for one coordinate pair, passing both values by name
 * to the API, and returns the raw Response.
 */
package com.alnenor.repo

import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.network.retrofit.HttpResult
import retrofit2.Response

class MoonPhaseFetch(
        private val latitude: Double,
        private val longitude: Double,
) {
    suspend operator fun invoke(): Response<HttpResult<SunTimeEntity>> =
            RestDataSource.starPluckerApiService.getMoonPhaseData(
                    longitude = longitude,
                    latitude = latitude
            )
}
