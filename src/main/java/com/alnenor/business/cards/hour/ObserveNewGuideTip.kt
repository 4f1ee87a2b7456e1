/*
 * Feeds selectedTabFlow into a NewGuideTipCollector and suspends for as long as collection lasts.
 */
package com.alnenor.business.cards.hour

import app.common.AppStateFlows

/** 观察新手引导提示 */
internal suspend fun HourlyCard.observeNewGuideTip() {
    AppStateFlows.selectedTabFlow.collect(NewGuideTipCollector(this))
}
