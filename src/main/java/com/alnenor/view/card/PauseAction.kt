/*
 * Switches the progress card back to its play type when called.
 */
package com.alnenor.view.card

private class PauseAction(private val card: MapProgressCardV2) : (() -> Unit) {
    override fun invoke() {
        card.callChangeToPlayType()
    }
}
