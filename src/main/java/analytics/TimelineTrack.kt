/*
 * Reports map timeline clicks and drags, translating the integer map type into a reported name
 * through mapTypeNames. trackMapClick and trackMapDrag send under an event name the caller
 * chooses, time_line by default, while trackTimeLineDrag always uses time_line_drag.
 * typhoonDragEvent and typhoonClickEvent hold two typhoon event names.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**地图时间线埋点*/
object TimelineTrack {

    /** 地图类型到埋点名称的映射 */
    val mapTypeNames = mapOf(
        3 to "earth1d_2h",
        4 to "earth1d_30h",
        10 to "3d_cloud_2h",
        12 to "3d_cloud_30h",
        9 to "vapor_cloud_2h",
        11 to "vapor_cloud_30h",
        2 to "rain_48h",
        0 to "rain_3h",
        1 to "aqi_48h",
        6 to "td_48h",
        7 to "humi_48h",
        5 to "tmp_48h",
        8 to "visi_48h",
        13 to "cloud_cover_48h",
        15 to "wind_72h",
        17 to "glow",
        18 to "glow",
    )
    /**
     * Plain vals rather than const, so each is read through the object's getter.
     */
    val typhoonDragEvent = "typhoon_map_timeline_drag"
    val typhoonClickEvent = "typhoon_map_timeline_click"


    /**
     * An unknown map type reports an empty map_type. For example, 15 gives wind_72h and 16 gives
     * "". Types 17 and 18 both report glow.
     */
    fun trackMapClick(mapType: Int, clickType: String, trackEvent: String = "time_line") {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = trackEvent, attributes = hashMapOf(
                "click" to clickType,
                "map_type" to (mapTypeNames.getOrDefault(mapType, "")),
            )
        )
    }

    /**
     * drag always carries the fixed value timeline; only map_type changes between calls.
     */
    fun trackMapDrag(mapType: Int, trackEvent: String = "time_line") {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = trackEvent, attributes = hashMapOf(
                "drag" to "timeline",
                "map_type" to (mapTypeNames.getOrDefault(mapType, "")),
            )
        )
    }

    /**时间线拖动埋点*/
    fun trackTimeLineDrag(mapType: Int, clickType: String) {
        // clickType goes under type here, whereas trackMapClick puts it under click.
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = "time_line_drag",
            attributes = hashMapOf(
                "type" to clickType,
                "map_type" to (mapTypeNames.getOrDefault(mapType, "")),
            )
        )
    }
}
