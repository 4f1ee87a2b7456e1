/*
 * Turns wind particles on or off through the view's helper. Before showing them, it selects layer
 * 15 if LayerCapabilities says the current zoom level cannot support wind particles.
 */
package com.alnenor.view

import com.alnenor.container.maplayer.service.MapDataService
import map.zoom.LayerCapabilities

internal class ShowWindParticleAction(private val isShow: Boolean, private val mainMapView: MainMapView) : () -> Unit {

    override fun invoke() {
        // Switch to layer 15 when the current layer cannot show wind particles
        if (this.isShow && !LayerCapabilities.isWindParticleSupported(MapDataService.getInstance().currentZoomLevel)) {
            this@ShowWindParticleAction.mainMapView.selectLayer(15)
        }
        // This runs for both true and false; hiding never changes the layer.
        this@ShowWindParticleAction.mainMapView.helper.showWindParticle(this.isShow)
    }
}
