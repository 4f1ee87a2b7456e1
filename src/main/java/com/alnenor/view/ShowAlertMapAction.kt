/*
 * Shows or hides alert markers. Showing first zooms the camera to the flagFive level, records that
 * zoom, hides user feedback and tries to select the permission layer.
 */
package com.alnenor.view

import com.alnenor.util.AppConstants
import com.amap.api.maps.CameraUpdateFactory

internal class ShowAlertMapAction(
    private val isShow: Boolean,
    private val mainMapView: MainMapView
) : () -> Unit {

    override fun invoke() {
        if (this.isShow) {
            this@ShowAlertMapAction.mainMapView.cameraController.animateCamera(
                this@ShowAlertMapAction.mainMapView.aMap,
                CameraUpdateFactory.zoomTo(AppConstants.flagFive.toFloat())
            )
            // Stores a (current time in milliseconds, zoom) pair, recording when this action set
            // the zoom and to which level.
            this@ShowAlertMapAction.mainMapView.cameraController.lastZoom = (
                System.currentTimeMillis() to AppConstants.flagFive.toFloat()
            )
            this@ShowAlertMapAction.mainMapView.hideUserFeedback()
            this@ShowAlertMapAction.mainMapView.trySelectPermissionLayer()
        }
        // This runs for both true and false, so hiding only removes the markers and leaves the
        // camera and layer unchanged.
        this@ShowAlertMapAction.mainMapView.alertMarkerPresenter?.showAlertMarker(this.isShow)
    }
}
