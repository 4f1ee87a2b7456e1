/*
 * Sends page-level analytics: address and current-position clicks, and the main page show event.
 * trackMainPageShow adds a map_type attribute only when the page is MAP_PAGE, and it names the map
 * type from an index through typeValueToString. Any other page, such as PIC_PAGE, EXPLORE_PAGE or
 * ME_PAGE, reports only the page. The main page event uses trackEventWithAttributesSimple without
 * a Context. The two click events use trackEventWithAttributes with AppInitializer.context.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**
 * 页面相关埋点统一封装
 *
 * 包含主页展示、页面点击、气象主题图类型等追踪方法
 */
object PageTracker {
    
    /** 展示的地图页面 */
    const val MAP_PAGE = "map"
    /** 展示的图片页面 */
    const val PIC_PAGE = "pic"
    /** 展示的发现页面 */
    const val EXPLORE_PAGE = "explore"
    /** 展示的我的页面 */
    const val ME_PAGE = "me"
    
    /**
     * 跟踪地址点击事件
     * @param page 来源页面名称
     */
    fun trackAddressClick(page: String) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "AddressText_Click",
            hashMapOf("page" to page)
        )
    }
    
    /**
     * 跟踪进入主页事件
     * @param page 来源页面名称
     * @param mapTypeIndex 气象主题图类型索引
     */
    fun trackMainPageShow(page: String?, mapTypeIndex: Int = -1) {
        // The map type string is computed for every call, but it is sent only for the map page.
        // The default index -1 yields "unknown".
        val mapTypeStr = typeValueToString(mapTypeIndex)

        val params = hashMapOf<String, String?>(
            "page" to page
        )
        // For example, ("map", 1) sends page="map" and map_type="aqi_map", while ("pic", 1) sends
        // only page="pic". A null page also gets no map_type.
        if (page == MAP_PAGE) {
            params["map_type"] = mapTypeStr
        }
        TrackEventHelper.trackEventWithAttributesSimple("main_page_show", params)
    }
    
    /**
     * 跟踪定位点击事件
     * @param page 来源页面名称
     */
    fun trackCurrentPosClick(page: String) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "CurrentPos_Click",
            hashMapOf("page" to page)
        )
    }
    
    /**
     * Indices without a case, such as 14, 16 or -1, fall through to "unknown". Both 17 and 18
     * produce "glow_map".
     */
    fun typeValueToString(value: Int): String {
        return when (value) {
            0 -> "rain3h_map"
            1 -> "aqi_map"
            2 -> "rain48h_map"
            3 -> "earth2h_map"
            4 -> "earth1d_map"
            5 -> "tmp48h_map"
            6 -> "td48h_map"
            7 -> "humi48h_map"
            8 -> "vsi48h_map"
            9 -> "vaporcloud2h_map"
            10 -> "3dcloud2h_map"
            11 -> "vaporcloud30h_map"
            12 -> "3dcloud30h_map"
            13 -> "cloudcover48h_map"
            15 -> "wind_map"
            17 -> "glow_map"
            18 -> "glow_map"
            else -> "unknown"
        }
    }
}
