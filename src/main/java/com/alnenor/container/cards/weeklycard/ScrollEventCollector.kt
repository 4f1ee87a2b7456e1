/*
 * Forwards every collected HourlyScrollEvent unchanged to the card's handleScroll, so any
 * filtering of events has to happen inside handleScroll itself.
 */
package com.alnenor.container.cards.weeklycard

import kotlinx.coroutines.flow.FlowCollector
import scroll.HourlyScrollEvent

/**
 * 滚动事件收集器
 */
class ScrollEventCollector(
    private val card: WeekWeatherCardNew
) : FlowCollector<HourlyScrollEvent> {

    override suspend fun emit(value: HourlyScrollEvent) {
        collectScroll(value)
    }

    private suspend fun collectScroll(event: HourlyScrollEvent) {
        card.handleScroll(event)
    }
}
