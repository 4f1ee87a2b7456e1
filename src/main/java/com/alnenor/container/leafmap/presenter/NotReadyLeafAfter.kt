/*
 * Matches places starting on or after currentDay, so a place starting today matches too.
 */
package com.alnenor.container.leafmap.presenter

import com.alnenor.entity.leaf.LeafPlaceInfo

internal class NotReadyLeafAfter(private val currentDay: Long) :
    (LeafPlaceInfo) -> Boolean {
    override fun invoke(info: LeafPlaceInfo): Boolean {
        return info.startDay >= currentDay
    }
}
