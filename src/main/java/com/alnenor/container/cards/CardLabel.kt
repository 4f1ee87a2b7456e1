package com.alnenor.container.cards

/**
 * Returns the card label, or an empty string when it is null.
 */
fun BaseCard.cardLabelOrEmpty(): String {
    // Callers always get a non-null label.
    return getCardLabel() ?: ""
}
