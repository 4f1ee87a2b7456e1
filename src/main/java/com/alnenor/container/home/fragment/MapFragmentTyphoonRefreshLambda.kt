/*
 * Asks the typhoon view model, if present, to reload typhoon data around the weather view model's
 * current location.
 */
package com.alnenor.container.home.fragment

// 委托：(带参Lambda)
class MapFragmentTyphoonRefreshLambda(
    private val fragment: MapFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.homeTyphoonViewModel?.apply {
            // A missing location passes null coordinates.
            requestTyphoonData(fragment.weatherViewModel.location.value?.latLng)
        }
    }
}
