/*
 * Reports startup load timings, each at most once: data duration, data load, location and map
 * data. Each method checks and sets its own public flag before sending, so later calls are ignored
 * until other code clears that flag. trackDataLoad and trackLocationLoad measure their durations
 * from AdState.startTime to the moment of the call. The other two methods send durations given by
 * the caller.
 */
package analytics

import app.AppInitializer
import com.alnenor.provider.DataProvider
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AdState

object TrackLoadMonitor {

    var reportedDataDuration = false
    var reportedData = false
    var reportedLocation = false
    var reportedMapData = false

    // 定位类型
    const val SDK_TYPE = "sdk"
    const val IP_WIFI_TYPE = "ip&wifi"
    const val CACHE_TYPE = "cache"
    const val FALLBACK_TYPE = "fallback"

    fun trackDataDuration(duration: Long) {
        if (reportedDataDuration) return
        // The model attribute is "gfs" unless DataProvider reports isCncast, in which case it is
        // "cy".
        var model = "gfs"
        if (DataProvider.instance.isCncast()) {
            model = "cy"
        }
        // The flag is set before the event is sent, so a send that throws is not retried by a
        // later call.
        reportedDataDuration = true
        val params = hashMapOf<String, Any>()
        params["duration"] = duration
        params["model"] = model

        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context, "load_monitoring_data_duration",
            params
        )

    }

    fun trackDataLoad(type: String) {
        if (reportedData) return
        reportedData = true
        val params = hashMapOf<String, Any>()
        // For example, a startTime of 1000 and a current time of 4500 give a duration of 3500.
        params["duration"] = System.currentTimeMillis() - AdState.startTime
        params["type"] = type

        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context, "load_monitoring_data",
            params
        )
    }

    fun trackLocationLoad(locationType: String, sdkTime: Long, code: String) {
        if (reportedLocation) return
        reportedLocation = true
        val params = hashMapOf<String, Any>()
        params["location_type"] = locationType
        params["duration"] = System.currentTimeMillis() - AdState.startTime
        params["code"] = code
        params["sdk_time"] = sdkTime;

        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context, "load_monitoring_location",
            params
        )
    }

    fun trackMapDataLoad(index: Int, success: Boolean, duration: Long, durationAll: Long) {
        if (reportedMapData) return
        reportedMapData = true
        val params = hashMapOf<String, Any>()
        // An index missing from TimelineTrack.mapTypeNames reports an empty map_type. reportedMapData
        // is already true when this lookup runs.
        params["map_type"] = TimelineTrack.mapTypeNames[index].orEmpty()
        // Success is sent as 1 and failure as 0 rather than as a boolean.
        params["status"] = if (success) {
            1
        } else 0
        params["duration"] = duration
        params["duration_all"] = durationAll

        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context, "load_monitoring_mapdata",
            params
        )
    }


}
