/*
 * Reads the show_map_layer_explain preference, which defaults to true, passes it to
 * setTyphoonLoaded, then refreshes the layer for the current zoom level.
 */
package com.alnenor.view

import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.util.PreferenceStore

internal class ShowExplainAction(
    private val mainMapView: MainMapView
) : () -> Unit {
    override fun invoke() {
        // Any failure is printed and skipped, so refreshLayer still runs.
        try {
            mainMapView.setTyphoonLoaded(PreferenceStore.getInstance().get("show_map_layer_explain", true))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        this@ShowExplainAction.mainMapView.refreshLayer(MapDataService.getInstance().currentZoomLevel)
    }

}
