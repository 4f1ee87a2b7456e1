/*
 * Thin suspend wrappers that forward to the services held by RestDataSource.
 */
package com.alnenor.network.retrofit

import com.alnenor.repo.RestDataSource

/**
 * Home-page calls of WeatherViewModel on the shared Retrofit services.
 */
object ApiService {
    /**
     * Named arguments match lat and lng to the service parameters whatever their declared order.
     */
    suspend fun getHomeCityBg(lat: Double, lng: Double) =
        RestDataSource.starPluckerApiService.getHomeCityBgConfig(longitude = lng, latitude = lat)

    suspend fun getLifeIndex(lat: Double, lng: Double, fields: String, days: Int) =
        RestDataSource.starPluckerApiService.getLifeIndex(latitude = lat, longitude = lng, fields = fields, days = days)

    /**
     * The !! throws NullPointerException on a null result.
     */
    suspend fun getInviteStatus() = RestDataSource.bizApiService.getInviteStatus()!!
}
