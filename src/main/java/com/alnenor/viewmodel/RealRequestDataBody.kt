/*
 * Finishes loading for key. It clears the loading flag, saves the current location if the item is
 * one, requests same-day history weather, and publishes brine weather data for the item's
 * coordinates.
 */
package com.alnenor.viewmodel

import com.alnenor.entity.LocationResult
import com.alnenor.repo.ForecastDataRepo

suspend fun realRequestDataBody(
    model: WeatherViewModel,
    key: String,
    item: LocationResult
) {
    model.isDataLoading = key to false
    if (item.isCurrentLocation) {
        model.saveCurrentLocation(
            item,
            model.weatherDataModel.value
        )
    }
    model.requestHistoryWeatherSameDay(key)
    model.brineVoEntityV2.value =
        Pair(
            key, ForecastDataRepo.getInstance()
                .getBrineVoWeatherDataV2(item.latitude, item.longtitude)
        )
}
