/*
 * Hides the card's new-guide tip view whenever the selected-tab flow emits a value other than the
 * card's hashCode; nothing happens if the card has no binding.
 */
package com.alnenor.business.cards.hour

import com.alnenor.common.extensions.setGone
import kotlinx.coroutines.flow.FlowCollector

/** 新手引导 */
class NewGuideTipCollector(private val card:HourlyCard) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        hideNewGuideTip(value)
    }
    
    /** 隐藏新手引导提示 */
    private fun hideNewGuideTip(value: Int) {
        if (value != card.hashCode()) {
            card.binding?.viewNewGuideTip?.apply { setGone() }
        }
    }
}
