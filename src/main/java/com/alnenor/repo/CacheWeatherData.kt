/*
 * Serializes weather data to JSON and stores it under its coordinate key.
 */
package com.alnenor.repo

import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.utils.GsonUtils

fun ForecastDataRepo.cacheWeatherData(latLon: String, result: WeatherDataInfo) {
    // A serialization or storage failure is only printed, not rethrown.
    kotlin.runCatching {
        dataStore.saveWeather(latLon, GsonUtils.toJson(result))
    }.onFailure {
        it.printStackTrace()
    }
}
