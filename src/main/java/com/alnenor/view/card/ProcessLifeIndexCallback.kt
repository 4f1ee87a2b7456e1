/*
 * Processes a preloaded life index result on the card, with no realtime data.
 */
package com.alnenor.view.card

import com.alnenor.bean.lifeindex.LifeIndexEntity

internal class ProcessLifeIndexCallback(private val card: LifeIndexCard) : (LifeIndexEntity?) -> Unit {
    override fun invoke(data: LifeIndexEntity?) {
        // After processing, UpdatePhotoIndexAction refreshes the card's photo index.
        card.processLifeIndexData(data, null, UpdatePhotoIndexAction(card))
    }
}
