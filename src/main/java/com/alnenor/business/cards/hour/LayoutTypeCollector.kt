/*
 * Reacts to refresh-count emissions by relaying out the card: any value other than the card's own
 * hashCode calls updateLayoutType and then redraws the whole hourlyAdapter.
 */
package com.alnenor.business.cards.hour

import kotlinx.coroutines.flow.FlowCollector

/** 布局类型变化收集器 */
class LayoutTypeCollector(private val card: HourlyCard) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        handleLayoutTypeChange(value)
    }
    
    /** 处理布局类型变化 */
    private fun handleLayoutTypeChange(value: Int) {
        if (value != card.hashCode()) {
            card.updateLayoutType()
            doLayoutType(card)
        }
    }
    
    private fun doLayoutType(card: HourlyCard) {
        card.hourlyAdapter?.notifyDataSetChanged()
    }
}
