/*
 * Runs, in order, the card's sun event notice and then its limit data UI update.
 */
package com.alnenor.view.card

internal class NotifySunEventAndUpdateLimit(private val card: LifeIndexCard) : (() -> Unit) {
    override fun invoke() {
        card.notifySunEvent()

        // 更新限行数据 UI(如果已加载)
        card.updateLimitDataUIWhenReady()
    }
}
