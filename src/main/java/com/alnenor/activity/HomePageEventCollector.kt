package com.alnenor.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * A home-page request switches back to the weather tab: homeType 1 makes WeatherActivity show
 * page 0.
 */
class HomePageEventCollector(private val activity: WeatherActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.weatherViewModel.homeType.value = 1
            activity.weatherViewModel.toWeatherFragment()
        }
    }
}
