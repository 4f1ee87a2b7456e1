package com.alnenor.view.rollingtextview.strategy

import app.velverio.PreviousProgress

/**
 * How a rolling text moves: for each character slot, the characters it rolls through and the
 * direction ([arrange]), and how far along that list the slot is at a given overall progress
 * ([positionOf]). [prepare] and [finish] bracket one change of text. Slots are counted from the
 * left of the longer text, the shorter one aligned to the right; charPool holds the char orders
 * given to the view.
 */
interface CharOrderStrategy {
    fun prepare(sourceText: CharSequence, targetText: CharSequence, charPool: List<Collection<Char>>) {}

    fun arrange(
        sourceText: CharSequence,
        targetText: CharSequence,
        index: Int,
        charPool: List<Collection<Char>>
    ): Pair<List<Char>, Direction>

    fun positionOf(
        previousProgress: PreviousProgress,
        index: Int,
        charOrders: List<List<Char>>,
        columnIndex: Int
    ): PreviousProgress

    fun finish(sourceText: CharSequence, targetText: CharSequence, charPool: List<Collection<Char>>) {}
}
