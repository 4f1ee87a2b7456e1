package com.alnenor.view.card

internal suspend fun notifySunEventCalendarText(card: LifeIndexCard, text: String?) {
    // Every view of the card gets the same date text; null becomes "".
    card.views.forEach {
        it.setCalendarDate(text.orEmpty())
    }
}
