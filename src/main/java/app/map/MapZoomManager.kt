/*
 * Debounces camera animations on a map. A call to animateCamera within 1000 ms of the time stored
 * in lastZoom replays that stored zoom level instead of the requested update. A later call clears
 * lastZoom and animates the requested update. Both paths post to the main thread after 100 ms.
 * This class only ever clears lastZoom, so callers must store the pair. moveCamera applies its
 * update at once, with no delay or debounce.
 */
package app.map

import com.alnenor.util.AppConstants
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.alnenor.extension.orZero
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils

class MapZoomManager {

    var lastZoom: Pair<Long, Float>? = null

    fun animateCamera(map: AMap?, newLatLngZoom: CameraUpdate) {
        val currentTimeMillis = System.currentTimeMillis()
        // With no stored zoom, orZero gives 0, so diff equals the current time and takes the
        // normal path. Example: stored time 5000, call at 5600 gives a diff of 600, so the stored
        // zoom is replayed.
        val diff = currentTimeMillis - lastZoom?.first.orZero()
        // Within a second of the last zoom: re-apply the stored zoom level instead
        if (diff < 1000L) {
            HandlerUtils.postDelayedToMain({
                applyZoomLevel(map, this)
            }, 100L)
            AppLog.logDebug("MapZoomManager", diff)
        } else {
            // Once cleared, every call takes this path until a caller stores a new pair.
            lastZoom = null
            AppLog.logDebug(
                "MapZoomManager",
                "animateCamera${newLatLngZoom.cameraUpdateFactoryDelegate.zoom}"
            )
            HandlerUtils.postDelayedToMain({
                animateCameraUpdate(map, newLatLngZoom)
            }, 100L)

        }

    }

    fun moveCamera(map: AMap?, newLatLngZoom: CameraUpdate) {
        AppLog.logDebug(
            "MapZoomManager",
            "moveCamera${newLatLngZoom.cameraUpdateFactoryDelegate.zoom}"
        )
        map?.moveCamera(newLatLngZoom)
    }

    /**
     * lastZoom is read 100 ms after posting, so it may have been cleared by then;
     * AppConstants.flagFive is used in that case.
     */
    private fun applyZoomLevel(map: AMap?, manager: MapZoomManager) {
        map?.animateCamera(
            CameraUpdateFactory.zoomTo(
                manager.lastZoom?.second ?: AppConstants.flagFive
            )
        )
    }

    private fun animateCameraUpdate(map: AMap?, newLatLngZoom: CameraUpdate) {
        map?.animateCamera(newLatLngZoom)
    }
}
