/*
 * Switches MainMapView to transType through changeLayer, with both flags set to true and 13 as the
 * last argument.
 */
package com.alnenor.view

internal class SelectLayerAction(
    private val mainMapView: MainMapView,
    private val transType: Int
) : () -> Unit {
    override fun invoke() {
        this@SelectLayerAction.mainMapView.changeLayer(this@SelectLayerAction.transType, true, true, 13)
    }
}
