/*
 * Outcome of layer selection: morning or evening slot, its data, the reason, and a mutable
 * tomorrow flag.
 */
package com.alnenor.entity.lifeindex

data class LayerSelectionResult(
    val isMorning: Boolean,
    val layerData: MorningEveningData?,
    val reason: SelectionReason,
    var isTomorrow: Boolean = false
)
