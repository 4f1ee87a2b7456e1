package analytics

/** Starts a new map-layer interaction: the step timing of [MapAnalytics] restarts from now. */
object MapLayerTracker {
    fun prepare() = MapAnalytics.recordStep(MapAnalytics.DATA_REQUEST)
}
