/*
 * Hides the card's new-guide tip view whenever an emitted ID is not this card's hashCode; a null
 * binding or tip view leaves nothing to hide.
 */
package com.alnenor.container.cards.weeklycard

import com.alnenor.common.extensions.setGone
import kotlinx.coroutines.flow.FlowCollector

/**
 * 引导提示收集器
 */
class GuideTipCollector(
    private val card: WeekWeatherCardNew
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        updateGuideTip(value)
    }

    /**
     * 更新引导提示
     */
    private suspend fun updateGuideTip(dateId: Int) {
        if (dateId != card.hashCode()) {
            card.binding?.viewNewGuideTip?.setGone()
        }
    }
}
