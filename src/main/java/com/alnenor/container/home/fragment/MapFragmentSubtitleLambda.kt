/*
 * Scrolls the bottom sheet to the first showing card for the given type.
 */
package com.alnenor.container.home.fragment

// 委托：(带参Lambda)
class MapFragmentSubtitleLambda(
    private val binding: MapFragmentViewBinding,
) : (String) -> Unit {
    override fun invoke(type: String) {
        binding.bottomSheet.scrollToFirstShowingCard(type)
    }
}
