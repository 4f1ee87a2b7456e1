/*
 * Asks the card to refresh its photo index when called.
 */
package com.alnenor.view.card

internal class UpdatePhotoIndexAction(private val card: LifeIndexCard) : (() -> Unit) {
    override fun invoke() {
        card.updatePhotoIndex()
    }
}
