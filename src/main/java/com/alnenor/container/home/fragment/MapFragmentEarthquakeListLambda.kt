/*
 * Puts markers for a new earthquake list on the map. A non-empty list also adjusts the map's
 * overlays.
 */
package com.alnenor.container.home.fragment

import com.alnenor.entity.Earthquake

// 委托：(带参Lambda)
class MapFragmentEarthquakeListLambda(
    private val binding: MapFragmentViewBinding,
    private val fragment: MapFragment,
) : (List<Earthquake>) -> Unit {
    override fun invoke(list: List<Earthquake>) {
        // Markers are set only once the map view's aMap exists; otherwise this step is skipped.
        binding.mainMapView.aMap?.let {
            fragment.earthquakeViewModel.setEarthquakeMarker(
                fragment.requireContext(),
                it,
                list,
            )
        }
        // An empty list skips this step, so it neither hides feedback nor dismisses the layer
        // window.
        if (list.isNotEmpty()) {
            if (binding.mainMapView.isHidden()) {
                binding.mainMapView.hideUserFeedback()
            }
            binding.mainMapView.dismissLayerSelectionWindow()
        }
    }
}
