/*
 * Handles a card selection: on a forced refresh it emits a time signal, may fade the list and
 * rebinds the adapter; if the selected type differs from the current one, it emits the page index
 * and switches layout.
 */
package com.alnenor.container.cards.weeklycard

import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.common.AppStateFlows

internal class SelectPresenterCallback(
    private val wwcn: WeekWeatherCardNew
) : (Int, Boolean) -> Unit {
    override fun invoke(selectType: Int, forceRefresh: Boolean) {
        // The type change is checked before anything runs, so the refresh branch sees the old
        // type.
        val typeChanged = wwcn.lineType != selectType
        if (forceRefresh) {
            AppStateFlows.timeFlow.tryEmit(wwcn.hashCode())
            wwcn.recyclerView?.run {
                // The fade plays only when the list sits at its start and the type is unchanged.
                if (computeHorizontalScrollOffset() <= 0 && !typeChanged) {
                    val fade = Fade()
                    fade.setDuration(200)
                    TransitionManager.beginDelayedTransition(this, fade)
                }
            }
            wwcn.adapter.notifyDataSetChanged()
        }
        if (typeChanged) {
            // 发送总览和详情切换事件
            AppStateFlows.pageIndexFlow.tryEmit(selectType)
            // Type 0 selects the detail layout; any other value selects summary.
            if (selectType == 0) {
                wwcn.switchToDetailType()
            } else {
                wwcn.switchToSummaryType()
            }
        }
    }
}
