/*
 * Applies line-type emissions to the card: 0 switches it to curve, any other value switches it to
 * scatter, and then the data is refreshed. Nothing happens when the value is unchanged, when
 * isOnlyLineType is set, or when lineType is -1.
 */
package com.alnenor.business.cards.hour

import kotlinx.coroutines.flow.FlowCollector

/** 线条类型变化收集器 */
class LineTypeCollector(private val card: HourlyCard) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        handleLineTypeChange(value)
    }
    
    /** 处理线条类型变化 */
    private fun handleLineTypeChange(value: Int) {
        if (card.lineType != value && !card.isOnlyLineType && card.lineType != -1) {
            if (value == 0) { // 曲线模式
                card.switchToCurveType()
            } else { // 散点模式
                card.switchToScatterType()
            }
            card.updateDataAfterLineTypeChange()
        }
    }
}
