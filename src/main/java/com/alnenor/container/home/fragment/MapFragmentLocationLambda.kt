/*
 * On each non-null location update, refreshes the map and its controls, then reinitialises the
 * three-day card; a null location is ignored.
 */
package com.alnenor.container.home.fragment

import com.alnenor.entity.CLocation

// 委托：(带参Lambda)
class MapFragmentLocationLambda(
    private val binding: MapFragmentViewBinding,
    private val fragment: MapFragment,
) : (CLocation?) -> Unit {
    override fun invoke(location: CLocation?) {
        location?.let { location ->
            // 收藏坐标列表
            binding.mainMapView.updateCollectionMarkers()
            // 更新地图位置
            fragment.mapPresenter?.updateLocation(location)
            // 更新顶部标题
            fragment.titleBarPresenter?.updateTitle(location)
            // The icon reflects whether the location came from automatic location.
            fragment.locationButtonPresenter?.setLocationIcon(location.isAutoLocation)
            // 底部卡片
            binding.bottomSheet.initThreeDaysCard(true, true)
        }
    }
}
