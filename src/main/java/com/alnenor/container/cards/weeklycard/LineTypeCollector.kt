/*
 * Pushes each emitted line type to the select presenter's layoutType, and switches the card's
 * layout only when the value differs from card.lineType: 0 selects detail, any other value
 * summary.
 */
package com.alnenor.container.cards.weeklycard

import kotlinx.coroutines.flow.FlowCollector

class LineTypeCollector(
    private val card: WeekWeatherCardNew
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        updateLineType(value)
    }

    /**
     * 更新线条类型
     */
    private suspend fun updateLineType(lineType: Int) {
        card.selectPresenter?.layoutType = lineType
        if (card.lineType != lineType) {
            if (lineType == 0) {
                card.switchToDetailType()
            } else {
                card.switchToSummaryType()
            }
        }
    }
}
