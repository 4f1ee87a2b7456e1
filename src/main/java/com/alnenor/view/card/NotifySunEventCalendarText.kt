package com.alnenor.view.card

private suspend fun notifySunEventCalendarText(card: LifeIndexCard, text: String?) {
    // Every view of the card gets the same date text. Null is passed through unchanged.
    card.views.forEach {
        it.setCalendarDate(text)
    }
}
