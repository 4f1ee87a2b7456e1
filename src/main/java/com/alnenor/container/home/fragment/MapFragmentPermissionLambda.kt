/*
 * Toggles the permission view in the progress card on every call. When isHide is true, it also
 * deactivates MapDataService and requests map data again.
 */
package com.alnenor.container.home.fragment

import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.util.LocationClient

// 委托：(带参Lambda)
class MapFragmentPermissionLambda(
    private val binding: MapFragmentViewBinding,
    private val fragment: MapFragment,
) : (Boolean) -> Unit {
    override fun invoke(isHide: Boolean) {
        binding.topLayoutBinding.mapProgressCardV2.changePermissionViewShow()
        // 重新加载数据
        if (isHide) {
            // setActive(false) runs before the request. If LocationClient has no current location,
            // null coordinates are passed.
            MapDataService.getInstance().setActive(false)
            MapDataService.getInstance()
                .requestMapData(
                    fragment.context,
                    binding.mainMapView.aMap,
                    LocationClient.getInstance().currentLocation?.latLng,
                )
        }
    }
}
