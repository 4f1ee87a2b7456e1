/*
 * On a true click flag, turns the earthquake layer off in the view model and on the map, then
 * calls closeMountain; false does nothing.
 */
package com.alnenor.container.home.fragment

import com.alnenor.viewmodel.EarthquakeMapViewModel

// 委托：(带参Lambda)
class MapFragmentEarthquakeLambda(
    private val binding: MapFragmentViewBinding,
) : (Boolean) -> Unit {
    override fun invoke(isClicked: Boolean) {
        if (isClicked) {
            // 确保关闭
            EarthquakeMapViewModel.setLayerVisible(false)
            binding.mainMapView.setEarthquakeSwitch(false)
            binding.mainMapView.closeMountain()
        }
    }
}
