package com.alnenor.view.card

/**
 * 根据Pair的first元素进行比较， 这里的Pair仅用于排序
 *
 * @constructor Create empty Pair first comparator
 */
class PairFirstComparator : Comparator<Pair<Int, Any>> {
    /**
     * Orders ascending by first only; the second value never affects the result.
     */
    override fun compare(o: Pair<Int, Any>, o1: Pair<Int, Any>): Int {
        return compareValues(o.first, o1.first)
    }
}
