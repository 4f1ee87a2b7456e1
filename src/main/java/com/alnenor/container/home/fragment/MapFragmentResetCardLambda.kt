/*
 * Resets the bottom sheet's card package whenever a non-null pair arrives; the pair's contents are
 * never read.
 */
package com.alnenor.container.home.fragment

import kotlin.Pair

// 委托：(带参Lambda)
class MapFragmentResetCardLambda(
    private val binding: MapFragmentViewBinding,
) : (Pair<Any?, Any?>?) -> Unit {
    override fun invoke(pair: Pair<Any?, Any?>?) {
        if (pair != null) {
            binding.bottomSheet.resetCardPackage()
        }
    }
}
