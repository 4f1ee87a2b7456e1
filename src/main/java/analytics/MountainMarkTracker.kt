/*
 * Reports a tap on a mountain mark on the map, sending the name under mountain_name with the
 * context from AppInitializer.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

object MountainMarkTracker {

    private const val MOUNTAIN_MARK_CLICK = "map_click_mountain_mark"

    /**
     * 埋点 - 山峰标记点击
     *
     * @param name 山峰名称
     */
    fun trackMountainClick(name: String) {
        val map = hashMapOf<String, String>()
        map["mountain_name"] = name
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), MOUNTAIN_MARK_CLICK, map)
    }

}
