/*
 * Passes the given type to the bottom sheet's scrollToCardAtBottom.
 */
package com.alnenor.container.home.fragment

// 委托：(带参Lambda)
class MapFragmentTitleLambda(
    private val binding: MapFragmentViewBinding,
) : (String) -> Unit {
    override fun invoke(type: String) {
        binding.bottomSheet.scrollToCardAtBottom(type)
    }
}
