/*
 * Callback that hides the alert detail card on every call and ignores the isFirst argument.
 */
package com.alnenor.container.home.fragment

import com.alnenor.common.extensions.setGone

// 委托：(带参Lambda)
class MapFragmentAlertCardLambda(
    private val binding: MapFragmentViewBinding,
) : (Boolean) -> Unit {
    override fun invoke(isFirst: Boolean) {
        binding.bottomSheet.alertDetailCard.setGone()
    }
}
