/*
 * Matches places whose day range includes currentDay at both ends, so startDay 10, endDay 20 and
 * currentDay 20 match.
 */
package com.alnenor.container.leafmap.presenter

import com.alnenor.entity.leaf.LeafPlaceInfo

internal class FindReadyLeafFilter(private val currentDay: Long) :
    (LeafPlaceInfo) -> Boolean {
    override fun invoke(info: LeafPlaceInfo): Boolean {
        return info.startDay <= currentDay && info.endDay >= currentDay
    }
}
