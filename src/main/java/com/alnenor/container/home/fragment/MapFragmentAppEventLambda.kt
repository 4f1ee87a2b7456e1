package com.alnenor.container.home.fragment

import app.event.DisplayLocationChangeEvent

// 委托：(带参Lambda)
class MapFragmentAppEventLambda(
    private val binding: MapFragmentViewBinding,
) : (DisplayLocationChangeEvent) -> Unit {
    override fun invoke(event: DisplayLocationChangeEvent) {
        // Only events with type 2 refresh the collection markers; others are ignored.
        if (event.type == 2) {
            binding.mainMapView.updateCollectionMarkers()
        }
    }
}
