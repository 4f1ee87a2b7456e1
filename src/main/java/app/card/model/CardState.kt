/*
 * Mutable card state; copy builds a new instance from another's fields and ignores the receiver.
 */
package app.card.model

import com.alnenor.view.card.CardPackage

class CardState(
    var uid: String,
    var count: Int,
    var cardPackage: CardPackage.SortableCard?,
    var visible: Boolean,
) {
    fun copy(old: CardState): CardState {
        return CardState(old.uid, old.count, old.cardPackage, old.visible)
    }
}
