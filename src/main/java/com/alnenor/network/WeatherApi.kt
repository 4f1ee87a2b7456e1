/*
 * Each function forwards to one method of a Retrofit service held by RestDataSource and returns
 * its result.
 */
package com.alnenor.network

import com.alnenor.repo.RestDataSource
import com.alnenor.util.UserManager

/**
 * The weather calls ForecastDataRepo makes, on the shared Retrofit services. Coordinates are
 * "lng,lat" strings or separate latitude and longitude.
 */
object WeatherApi {
    /**
     * The user id is read from UserManager on every call; the !! turns a null result into a
     * NullPointerException in the calling coroutine.
     */
    suspend fun forecastWeather(coordinate: String) = RestDataSource.normalWeatherService.getForecastWeatherWithSpan(
        location = coordinate, span = 16, dailyStart = -1, userId = UserManager.getInstance().getUuid(), hourlySteps = 384
    )!!

    suspend fun tempWindRain(coordinate: String, date: Long) =
        RestDataSource.normalWeatherService.getForecastWeatherWithTempWindRain(location = coordinate, begin = date)!!

    /**
     * This call and the two below return their results without the !! check.
     */
    suspend fun weatherAlert(lat: Double, lng: Double) = RestDataSource.starPluckerApiService.getLocationAlerts(lat, lng)

    suspend fun moonPhase(lat: Double, lng: Double) = RestDataSource.starPluckerApiService.getMoonPhaseData(lat, lng)

    suspend fun brineVoWeatherV2(lat: Double, lng: Double) = RestDataSource.starPluckerApiService.getBrineVoWeather(lat, lng)
}
