/*
 * Chooses the card's detail or summary layout from a label, publishes an hourly scroll time to the
 * shared ScrollEventBus tagged with parentHashCode, and collects bus events into the card through
 * ScrollEventCollector.
 */
package com.alnenor.container.cards.weeklycard

import com.alnenor.utils.AppLog
import scroll.HourlyScrollEvent
import scroll.ScrollEventBus

suspend fun WeekWeatherCardNew.applyTypePreference(cardLabel: String) {
    if (cardLabel.contains("1skycon", false) == true) {
        switchToSummaryType()
    } else {
        switchToDetailType()
    }
}

suspend fun WeekWeatherCardNew.emitHourlyScroll(time: Long) {
    AppLog.logDebug("testScroll", "hourlyCardScrollTime emit===$time")
    val testEvent = HourlyScrollEvent(
        time,
        parentHashCode,
        false
    )
    ScrollEventBus.events().emit(testEvent)
}

suspend fun WeekWeatherCardNew.collectScrollEvents() {
    ScrollEventBus.events().collect(ScrollEventCollector(this))
}
