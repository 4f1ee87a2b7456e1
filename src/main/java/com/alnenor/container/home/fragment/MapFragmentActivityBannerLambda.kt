/*
 * Callback that posts the captured banner info into the fragment weather view model's
 * mapActivitiesConfig when invoked.
 */
package com.alnenor.container.home.fragment

import com.alnenor.entity.WeatherActivitiesBannerInfo

// 委托：(带参Lambda)
class MapFragmentActivityBannerLambda(
    private val fragment: MapFragment,
    private val info: WeatherActivitiesBannerInfo,
) : () -> Unit {
    override fun invoke() {
        fragment.weatherViewModel.mapActivitiesConfig.postValue(info)
    }
}
