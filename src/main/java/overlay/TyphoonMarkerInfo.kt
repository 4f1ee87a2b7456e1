/*
 * Holds every map object drawn for one typhoon, in a separate list per kind of drawing, so each
 * group can be found again and removed on its own. The typhoon can be set through bindTyphoon or
 * the public setter. The lists are val and start empty. This class itself never adds to them or
 * clears them.
 */
package overlay

import com.alnenor.bean.Typhoon
import com.alnenor.entity.WindCircle
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polyline

/** What one typhoon's drawing put on the map: its markers, lines, circles and wind circles, by group. */
class TyphoonMarkerInfo {
    var typhoon: Typhoon? = null

    fun bindTyphoon(typhoon: Typhoon?) {
        this.typhoon = typhoon
    }

    /**
     * WindCircle is the app's own type, not an AMap Circle, so these are kept apart from circles.
     */
    val typhoonMarkers = ArrayList<Marker>()
    val circles = ArrayList<Circle>()
    val windCircles = ArrayList<WindCircle>()

    val historyMarkers = ArrayList<Marker>()
    val historyLines = ArrayList<Polyline>()
    val historyCircles = ArrayList<Circle>()
    val historyRingCircles = ArrayList<Circle>()
    val forecastMarkers = ArrayList<Marker>()
    val forecastIconMarkers = ArrayList<Marker>()
    val forecastPolylines = ArrayList<Polyline>()
    val forecastDashedLines = ArrayList<Polyline>()
    val pathMarkers = ArrayList<Marker>()
    val pathPolylines = ArrayList<Polyline>()
    val startMarkers = ArrayList<Marker>()
    val startPolylines = ArrayList<Polyline>()
    val endMarkers = ArrayList<Marker>()
    val endPolylines = ArrayList<Polyline>()
    val labelMarkers = ArrayList<Marker>()
    val labelPolylines = ArrayList<Polyline>()
    val extraMarkers = ArrayList<Marker>()
    val extraPolylines = ArrayList<Polyline>()

    // forecast model layers: China, Hong Kong, United States, Japan, Taiwan
    val cnMarkers = ArrayList<Marker>()
    /**
     * The five pairs follow TyphoonModelItem's modelType order, 1 to 5. Each model has one marker
     * list and one line list.
     */
    val cnLines = ArrayList<Polyline>()
    val hkMarkers = ArrayList<Marker>()
    val hkLines = ArrayList<Polyline>()
    val usMarkers = ArrayList<Marker>()
    val usLines = ArrayList<Polyline>()
    val jpMarkers = ArrayList<Marker>()
    val jpLines = ArrayList<Polyline>()
    val twMarkers = ArrayList<Marker>()
    val twLines = ArrayList<Polyline>()
}
