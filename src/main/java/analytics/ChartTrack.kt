/*
 * Reports chart interactions: timeline button clicks, and the rainfall bar's page view and button
 * clicks. Each is one event with a single string attribute, sent with the AppInitializer context.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**图表相关埋点*/
object ChartTrack {

    /** 时间线 点击事件*/
    fun trackTimeLineClick(type: String) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = "TimeLine_Click", attributes = hashMapOf(
                "button_type" to type
            )
        )
    }

    /**降水图表页面埋点*/
    fun trackRainfallBar(pageName: String) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = "rainfall_bar",
            attributes = hashMapOf(
                "page_name" to pageName,
            )
        )
    }

    /**
     * Rainfall bar button click; type is sent unchanged under button_type, the same key the
     * timeline click uses.
     */
    fun trackRainfallBarClick(type: String) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = "rainfall_bar_click",
            attributes = hashMapOf(
                "button_type" to type
            )
        )
    }

}
