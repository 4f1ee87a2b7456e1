package com.alnenor.container.home.fragment

import com.alnenor.entity.AdInfo
import com.alnenor.utils.AbTestUtils

/**
 * Routes an ads list, possibly null, to the map view's life index card when the isMapMenuTest flag
 * is on, otherwise to the activity presenter.
 */
class MapFragmentAdsLambda(
    private val binding: MapFragmentViewBinding,
    private val fragment: MapFragment,
) : (List<AdInfo>?) -> Unit {
    override fun invoke(it: List<AdInfo>?) {
        if (AbTestUtils.isMapMenuTest) {
            // 更新运营位
            binding.mainMapView.setLimitWithFeedBack(
                binding.bottomSheet.lifeIndexCard,
                it,
            )
        } else {
            // Skipped silently when mapActivityPresenter is null.
            fragment.mapActivityPresenter?.updateAds(it)
        }
    }
}
