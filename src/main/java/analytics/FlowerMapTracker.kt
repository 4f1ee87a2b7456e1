/*
 * Reports flower-map banner taps and navigation to a spot, through three TrackEventHelper entry
 * points: a bare event, a single attribute, and a JSON object carrying the location and the chosen
 * map app.
 */
package analytics

import com.alnenor.util.TrackEventHelper
import org.json.JSONObject

object FlowerMapTracker {

    private const val FLOWER_MAP_BANNER_CLICK = "flower_map_banner_click"
    private const val FLOWER_MAP_GOTO_SPOT = "flower_map_goto_spot"
    private const val FLOWER_MAP_GOTO_SPOT_CHOOSE_MAP = "flower_map_goto_spot_choose_map"


    /**
     * 埋点 - banner点击
     */
    fun clickBanner() {
        TrackEventHelper.trackEventSimple(FLOWER_MAP_BANNER_CLICK)
    }


    /**
     * 埋点 - 调用地图导航
     * @param location 目的地名称
     */
    fun trackGotoSpot(location: String?) {
        TrackEventHelper.trackEventAttribute(FLOWER_MAP_GOTO_SPOT, "location", location)
    }


    /**
     * 埋点 - 调用地图导航，上报选择的地图应用
     * @param location 目的地名称
     * @param mapName 选择的地图应用名称
     */
    fun trackGotoSpotChooseMap(location: String?,mapName:String) {
        // JSONObject.put with a null value removes the key, so a null location leaves location out
        // of the event and only map_app is sent.
        val jsonObject = JSONObject()
        jsonObject.put("location", location)
        jsonObject.put("map_app", mapName)
        TrackEventHelper.trackEventJson(FLOWER_MAP_GOTO_SPOT_CHOOSE_MAP, jsonObject)
    }


}
