package com.alnenor.container.home.fragment

import kotlin.Pair

// 委托：(带参Lambda)
class MapFragmentResetCardLambda(
    private val binding: MapFragmentViewBinding,
) : (Pair<Any?, Any?>?) -> Unit {
    override fun invoke(p1: Pair<Any?, Any?>?) {
        // A null pair is ignored; any non-null pair resets the cards, whatever it holds.
        if (p1 != null) {
            binding.bottomSheet.resetCardPackage()
        }
    }
}
