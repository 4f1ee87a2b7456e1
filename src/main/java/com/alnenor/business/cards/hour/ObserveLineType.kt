/*
 * Feeds cardCountFlow into a LineTypeCollector and suspends for as long as collection lasts.
 */
package com.alnenor.business.cards.hour

import app.common.AppStateFlows

/** 观察线条类型 */
internal suspend fun HourlyCard.observeLineType() {
    AppStateFlows.cardCountFlow.collect(LineTypeCollector(this))
}
