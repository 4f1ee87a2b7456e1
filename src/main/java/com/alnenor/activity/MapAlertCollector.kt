package com.alnenor.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * An alert-map request from outside the map (a push or a deeplink) switches to the map tab.
 */
class MapAlertCollector(private val activity: WeatherActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.weatherViewModel.toMapFragment()
        }
    }
}
