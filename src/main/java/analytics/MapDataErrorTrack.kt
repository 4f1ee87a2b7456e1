/*
 * Reports map data service failures as a single map_data_service_error event that carries a type
 * and a message, which may be null.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**地图数据错误埋点*/
object MapDataErrorTrack {
    /**
     * Type values for callers to pass to reportError.
     */
    const val imageFailType = "type_image_fail"
    const val requestImageFailType = "type_request_image_fail"

    /** 上报 */
    fun reportError(type: String, msg: String?) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = "map_data_service_error",
            attributes = hashMapOf(
                "msg" to msg,
                "type" to type,
            )
        )
    }
}
