package com.alnenor.view.card

internal suspend fun notifySunEventPhotoText(card: LifeIndexCard, text: String?) {
    // Every view of the card gets the same text; null becomes "".
    card.views.forEach {
        it.setPhotoSuggestion(text.orEmpty())
    }
}
