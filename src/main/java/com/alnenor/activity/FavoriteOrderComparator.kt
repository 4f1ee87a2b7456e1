/*
 * Orders locations by their place_id rank in orderMap. Unranked or null items get Int.MAX_VALUE
 * and sort last, tied with each other.
 */
package com.alnenor.activity

import com.alnenor.entity.LocationResult

internal class FavoriteOrderComparator(private val orderMap: Map<String?, Int>) :
    (LocationResult?, LocationResult?) -> Int {
    override fun invoke(o1: LocationResult?, o2: LocationResult?): Int {
        val order1 = orderMap[o1?.place_id] ?: Int.MAX_VALUE
        val order2 = orderMap[o2?.place_id] ?: Int.MAX_VALUE
        return order1.compareTo(order2)
    }

}
