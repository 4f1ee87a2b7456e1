/*
 * Requests the home city background config for a longitude and latitude, returning the raw
 * Retrofit response so callers inspect status and body.
 */
package com.alnenor.viewmodel

import com.alnenor.bean.config.HomeCityBgConfig
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.RestDataSource
import retrofit2.Response

suspend fun getCityWeatherBgConfig(
    longitude: Double,
    latitude: Double
): Response<HttpResult<HomeCityBgConfig>> {
    return RestDataSource.starPluckerApiService
        .getHomeCityBgConfig(longitude, latitude)
}
