/*
 * Passes the initial layer type string, possibly null, straight to the main map view.
 */
package com.alnenor.container.home.fragment

// 委托：(带参Lambda)
class MapFragmentLayerInitLambda(
    private val binding: MapFragmentViewBinding,
) : (String?) -> Unit {
    override fun invoke(type: String?) {
        binding.mainMapView.setInitLayerType(type)
    }
}
