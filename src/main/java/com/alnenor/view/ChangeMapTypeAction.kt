/*
 * Passes the stored layer type to MainMapView.setLayer each time it is invoked.
 */
package com.alnenor.view

internal class ChangeMapTypeAction(
    private val mainMapView: MainMapView,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        this@ChangeMapTypeAction.mainMapView.setLayer(this@ChangeMapTypeAction.type)
    }
}
