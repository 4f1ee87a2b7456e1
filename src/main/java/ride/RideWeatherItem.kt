package ride

/** Weather found on the ride route: type (RideRouteOverlay.TYPE_*), rain level, distance from the start, hours. */
class RideWeatherItem {
    var type: Int = -1
    var precipLevel: Int = 0
    var distance: Float = 0f
    var duration: Int = 0
}
