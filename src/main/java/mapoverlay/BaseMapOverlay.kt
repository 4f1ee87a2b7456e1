package mapoverlay

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions

/** A route drawn on a map: its start and end points, the polylines it added and the markers it keeps. */
open class BaseMapOverlay(context: Context) {
    var map: AMap? = null
        private set
    private var startPoint: LatLng? = null
    private var endPoint: LatLng? = null
    private val polylines = mutableListOf<Polyline>()
    protected val markers: MutableList<Marker>? = mutableListOf()
    protected val lineWidth: Float = 6 * context.resources.displayMetrics.density

    fun setMap(map: AMap?) {
        this.map = map
    }

    fun setStartPoint(point: LatLng) {
        startPoint = point
    }

    fun setEndPoint(point: LatLng) {
        endPoint = point
    }

    protected fun addPolyline(options: PolylineOptions?) {
        options ?: return
        map?.addPolyline(options)?.let { polylines.add(it) }
    }

    /** Removes the route lines from the map. */
    open fun clear() {
        polylines.forEach { it.remove() }
        polylines.clear()
    }

    /** Moves the camera so that the start, the end and every route point are in view. */
    fun zoomToSpan() {
        val map = map ?: return
        val points = listOfNotNull(startPoint, endPoint) + polylines.flatMap { it.options.points }
        if (points.isEmpty()) return
        val builder = LatLngBounds.builder()
        points.forEach { builder.include(it) }
        val padding = (lineWidth * 8).toInt()
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), padding, padding, padding, padding))
    }
}
