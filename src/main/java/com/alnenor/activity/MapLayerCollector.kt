package com.alnenor.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands a layer chosen from outside the map to the map tab, which switches to itself and selects
 * the layer.
 */
class MapLayerCollector(private val activity: WeatherActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.weatherViewModel.selectMapLayer.value = value
    }
}
