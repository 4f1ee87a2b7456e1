/*
 * Sorts life indexes by where their id appears in the given order list. An id not in the list gets
 * -1, so with order [a, b] the ids b, x, a sort as x, a, b.
 */
package com.alnenor.view.card

import com.alnenor.bean.LifeIndex

internal class OrderComparator(private val order: List<String>) : Comparator<LifeIndex> {
    override fun compare(o1: LifeIndex, o2: LifeIndex): Int {
        val index1 = order.indexOf(o1.id)
        val index2 = order.indexOf(o2.id)
        return index1.compareTo(index2)
    }
}
