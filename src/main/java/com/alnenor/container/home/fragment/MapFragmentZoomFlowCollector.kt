/*
 * Forwards each collected zoom level to the main map view, together with the fixed value 16 and a
 * forced refresh. Nothing happens once the binding is gone.
 */
package com.alnenor.container.home.fragment

import kotlinx.coroutines.flow.FlowCollector

class MapFragmentZoomFlowCollector(
    private val fragment: MapFragment,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onZoomLevelChanged(value)
    }

    private suspend fun onZoomLevelChanged(zoomLevel: Int) {
        fragment.binding?.mainMapView?.changeZoomLevel(zoomLevel, 16, forceRefresh = true)
    }
}
