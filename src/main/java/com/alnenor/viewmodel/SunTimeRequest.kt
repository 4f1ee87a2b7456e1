/*
 * Requests sun-time data for a coordinate through the service's moon-phase endpoint and returns
 * the raw response.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.RestDataSource
import retrofit2.Response

internal suspend fun LifeIndexViewModel.fetchSunTimeResponse(
    latitude: Double,
    longitude: Double
): Response<HttpResult<SunTimeEntity>> {
    return RestDataSource.starPluckerApiService.getMoonPhaseData(
        latitude, longitude
    )
}
