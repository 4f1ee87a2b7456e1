/*
 * Same inclusive check as FindReadyLeafFilter: matches when startDay ≤ currentDay ≤ endDay, with
 * equal days counting.
 */
package com.alnenor.container.leafmap.presenter

import com.alnenor.entity.leaf.LeafPlaceInfo

class ShowMessageReadyLeafFilter(private val currentDay: Long) :
    (LeafPlaceInfo) -> Boolean {
    override fun invoke(info: LeafPlaceInfo): Boolean {
        return info.startDay <= currentDay && info.endDay >= currentDay
    }
}
