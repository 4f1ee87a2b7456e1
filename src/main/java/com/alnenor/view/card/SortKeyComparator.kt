package com.alnenor.view.card

import app.card.model.CardState

/**
 * 根据仅用于排序内容的对象比较。
 *
 * @constructor Create empty Sort key comparator
 */
class SortKeyComparator : Comparator<CardState> {
    /**
     * Orders ascending by count; equal counts return 0, so ties keep whatever order the sort gives
     * them.
     */
    override fun compare(o: CardState, o1: CardState): Int {
        return compareValues(o.count, o1.count)
    }
}
