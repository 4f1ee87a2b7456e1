/*
 * Resets the bottom sheet ads for the given tab type, also passing whether the view model's
 * homeTabType currently equals 1.
 */
package com.alnenor.container.home.fragment

// 委托：(带参Lambda)
class MapFragmentHomeTabLambda(
    private val binding: MapFragmentViewBinding,
    private val fragment: MapFragment,
) : (Int) -> Unit {
    override fun invoke(tabType: Int) {
        binding.bottomSheet.resetAds(
            tabType,
            fragment.weatherViewModel.homeTabType.value == 1,
        )
    }
}
