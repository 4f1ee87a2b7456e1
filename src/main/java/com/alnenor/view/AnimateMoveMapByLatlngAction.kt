/*
 * Zooms the map camera when invoked: with a coordinate it animates to that point after a 100 ms
 * delay, and without one it changes only the zoom at once. The target zoom comes from one of two
 * AppConstants flags, depending on the default layer.
 */
package com.alnenor.view

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.alnenor.util.AppConstants
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.util.MapCoordinateUtils

internal class AnimateMoveMapByLatlngAction(private val latLng: LatLng?, private val mainMapView: MainMapView) :
    () -> Unit {

    override fun invoke() {
        // The zoom is flagEightB when the default layer equals flagZero, and flagFive otherwise;
        // both are turned into Float for CameraUpdateFactory.
        val zoomValue =
            if (MapDataService.getInstance().defaultLayer == AppConstants.flagZero) AppConstants.flagEightB.toFloat() else AppConstants.flagFive.toFloat()
        if (latLng != null) {
            this@AnimateMoveMapByLatlngAction.mainMapView.postDelayed({
                // isOverseas is read when the delayed block runs, not when invoke is called, so it
                // is checked 100 ms later; if it is false, nothing moves.
                if(this@AnimateMoveMapByLatlngAction.mainMapView.isOverseas){
                    this@AnimateMoveMapByLatlngAction.mainMapView.cameraController.animateCamera(
                        this@AnimateMoveMapByLatlngAction.mainMapView.aMap,
                        CameraUpdateFactory.newLatLngZoom(
                            MapCoordinateUtils.toCoordinate(this@AnimateMoveMapByLatlngAction.mainMapView.aMap?.projection, latLng),
                            zoomValue
                        )
                    )
                }
            }, 100L)
        } else {
            // With no coordinate, the center stays put and only the zoom jumps, without animation,
            // whatever isOverseas is.
            this@AnimateMoveMapByLatlngAction.mainMapView.cameraController.moveCamera(
                this@AnimateMoveMapByLatlngAction.mainMapView.aMap,
                CameraUpdateFactory.zoomTo(zoomValue)
            )
        }
    }
}
