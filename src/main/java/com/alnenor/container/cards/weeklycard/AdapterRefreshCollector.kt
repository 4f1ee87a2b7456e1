/*
 * Collects card IDs and refreshes the card's adapter with notifyDataSetChanged whenever the
 * emitted ID differs from this card's hashCode, so only other cards' IDs trigger a refresh.
 */
package com.alnenor.container.cards.weeklycard

import kotlinx.coroutines.flow.FlowCollector

/**
 * 适配器刷新收集器
 */
class AdapterRefreshCollector(
    private val card: WeekWeatherCardNew
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        refreshAdapter(value)
    }

    /**
     * 刷新适配器
     */
    private suspend fun refreshAdapter(currentCardId: Int) {
        if (currentCardId != card.hashCode()) {
            // 刷新数据
            card.adapter.notifyDataSetChanged()
        }
    }

}
