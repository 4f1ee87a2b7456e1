package com.alnenor.container.ride.viewmodel

import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.RestDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the forecast for the location and posts it as start (type 1) or end weather.
 */
suspend fun RideWeatherViewModel.fetchLocationWeather(locationString: String, locationType: Int) {
    // Repository calls run on the IO dispatcher, so results are posted with postValue rather than
    // set.
    withContext(Dispatchers.IO) {
        ForecastDataRepo.instance.requestSync(locationString)
        // The cached forecast is read only after the sync request; if none exists, nothing is
        // posted.
        val weatherData = ForecastDataRepo.instance.getWeatherData(locationString)?.result

        weatherData?.let {
            it.alert = ForecastDataRepo.instance.getAlert(locationString)
            // Any type other than 1 is posted as end-location weather.
            if (locationType == 1){
                startLocationWeather.postValue(weatherData)
            }else endLocationWeather.postValue(weatherData)
        }

    }


}

/**
 * Requests 24 hours of ride weather data for the location.
 */
suspend fun getLocationWeatherResult(token: String, locationString: String) =
    RestDataSource.normalWeatherService.getRideWeatherData(
        token = token,
        location = locationString,
        hourlySteps = 24
    )
