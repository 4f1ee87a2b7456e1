package config

import com.alnenor.util.AppConstants

/** Data levels and zooms of the ride and AQI-site maps, as the main map uses them. */
object MapConstants {
    const val LEVEL_DETAIL = AppConstants.MAP_LEVEL_HIGH_ZOOM
    const val LEVEL_OVERVIEW = AppConstants.MAP_LEVEL_LOW_ZOOM
    const val ZOOM_THRESHOLD = AppConstants.MAP_ZOOM_THRESHOLD
    const val DEFAULT_ZOOM = 12f
    const val OVERLAY_DATA_TYPE = AppConstants.flagOne
}
