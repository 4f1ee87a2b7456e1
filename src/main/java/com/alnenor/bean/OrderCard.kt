/*
 * A card entry with removable, added and visible flags; visible defaults true.
 */
package com.alnenor.bean

data class OrderCard(
    val cardId: String,
    val cardName: String,
    val cardTips: String,
    val removable: Boolean,
    var isAdded: Boolean,
    var isVisible: Boolean = true
)
