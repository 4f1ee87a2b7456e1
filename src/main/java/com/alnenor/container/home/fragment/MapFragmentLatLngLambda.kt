/*
 * Animates the main map view to each LatLng it receives.
 */
package com.alnenor.container.home.fragment

import com.amap.api.maps.model.LatLng

// 委托：(带参Lambda)
class MapFragmentLatLngLambda(
    private val binding: MapFragmentViewBinding,
) : (LatLng) -> Unit {
    override fun invoke(latLng: LatLng) {
        binding.mainMapView.animateMoveMapByLatlng(latLng)
    }
}
