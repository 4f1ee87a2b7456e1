/*
 * Binds a TempHistoryItem to a HistoryTempCard: each bind switches the card to its detail style,
 * then hands it the item's entity and coordinate string.
 */
package com.alnenor.container.histroy.mvp.presenter

import android.annotation.SuppressLint
import android.content.Context
import app.history.model.TempHistoryItem
import app.recycler.ViewBinder
import com.alnenor.container.histroy.HistoryTempCard

class HistoryTempCardPresenter(
    val card: HistoryTempCard,
    val context: Context = card.context
) :
    ViewBinder<HistoryTempCard, TempHistoryItem>(card) {

    @SuppressLint("SetTextI18n")
    override fun bind(model: TempHistoryItem) {
        card.detailStyle()
        // detailStyle runs before setData on every bind.
        card.setData(model.entity, model.lonlatString)

    }

}
