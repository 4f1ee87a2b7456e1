/*
 * Applies MainMapView's layerChangeInfo again through setLayerDataMarkerData, with 0L as the first
 * argument and true as the last.
 */
package com.alnenor.view

internal class ShowLayerDataAction(private val mainMapView: MainMapView) : () -> Unit {

    override fun invoke() {
        with(this.mainMapView) {
            setLayerDataMarkerData(0L, layerChangeInfo, true)
        }
    }
}
