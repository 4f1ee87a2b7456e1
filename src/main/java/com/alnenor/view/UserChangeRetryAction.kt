/*
 * Re-applies the view's selected layer and then clears the static isUserChanged flag.
 */
package com.alnenor.view

import android.view.View
import com.alnenor.container.maplayer.service.MapDataService

class UserChangeRetryAction(
    private val view: MainMapView,
    private val needRetry: Boolean
) : () -> Unit {
    override fun invoke() {
        val selectedLayer = view.selectedLayer
        // Reload is requested only while the view is visible and at least one of these holds: a
        // retry is needed, the no-permission view is showing, or the zoom level is exactly 15.
        view.changeLayer(
            selectedLayer,
            true,
            isLayerReload = view.visibility == View.VISIBLE && (needRetry || view.binding?.mapNoPermissionView?.visibility == View.VISIBLE || MapDataService.getInstance()
                .getCurrentZoomLevel() == 15),
            5
        )
        MainMapView.isUserChanged = false
    }
}
