/*
 * Feeds refreshCountFlow into a LayoutTypeCollector and suspends for as long as collection lasts.
 */
package com.alnenor.business.cards.hour

import app.common.AppStateFlows

/** 观察布局类型 */
internal suspend fun HourlyCard.observeLayoutType() {
    AppStateFlows.refreshCountFlow.collect(LayoutTypeCollector(this))
}
