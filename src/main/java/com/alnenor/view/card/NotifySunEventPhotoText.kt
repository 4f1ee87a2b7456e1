package com.alnenor.view.card

private suspend fun notifySunEventPhotoText(card: LifeIndexCard, text: String?) {
    // Every view of the card gets the same text. Null is passed through unchanged.
    card.views.forEach {
        it.setPhotoSuggestion(text)
    }
}
