/*
 * Sends analytics events for the cycling weather page. Events without attributes go through
 * TrackEventHelper.trackEventSimple with only an event name. Events with attributes use
 * trackEventWithAttributes with AppInitializer.context. MEMBER_POPUP_PAGE is a source string for
 * the page's member popup. The two route methods report the start and end addresses, and either
 * the coordinate strings with an error code or a distance.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**
 * 骑行天气页面相关埋点统一封装
 *
 * 包含骑行天气页面展示、点击、会员弹窗、路线规划等追踪方法
 */
object CyclingTracker {
    
    /** 骑行页面会员弹窗来源 */
    const val MEMBER_POPUP_PAGE = "cycling_page_member_popup"
    
    /**
     * 跟踪骑行天气页面顶部降水条展示切换
     * @param isShow true: 展示 false: 不展示
     */
    fun trackPrecipitationBarToggle(isShow: Boolean) {
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "cycling_page_precipitation_bar_click_toggle",
            hashMapOf("type" to if (isShow) "on" else "off")
        )
    }
    
    /**
     * 跟踪骑行天气页面展示
     */
    fun trackPageShow() {
        // trackEventSimple takes no Context argument, and only the event name is passed.
        TrackEventHelper.trackEventSimple("cycling_weather_page_show")
    }
    
    /**
     * 跟踪起点点击
     */
    fun trackStartingClick() {
        TrackEventHelper.trackEventSimple("cycling_weather_starting_click")
    }
    
    /**
     * 跟踪终点点击
     */
    fun trackEndingClick() {
        TrackEventHelper.trackEventSimple("cycling_weather_ending_click")
    }
    
    /**
     * 跟踪图标点击
     */
    fun trackSkyconClick() {
        TrackEventHelper.trackEventSimple("cycling_weather_click_skycon")
    }
    
    /**
     * 跟踪降水条遮罩点击
     */
    fun trackPrecipitationBarMaskClick() {
        TrackEventHelper.trackEventSimple("cycling_page_click_precipitation_bar_mask")
    }
    
    /**
     * 跟踪全屏地图点击
     */
    fun trackFullscreenMapClick() {
        TrackEventHelper.trackEventSimple("cycling_weather_fullscreen_map")
    }
    
    /**
     * 跟踪定位点击
     */
    fun trackLocationClick() {
        TrackEventHelper.trackEventSimple("cycling_weather_location")
    }
    
    /**
     * 跟踪降水趋势条切换3小时
     */
    fun trackPrecipitationBarSwitch3h() {
        TrackEventHelper.trackEventSimple("cycling_page_precipitation_bar_switch_3h")
    }
    
    /**
     * 跟踪降水趋势条切换48小时
     */
    fun trackPrecipitationBarSwitch48h() {
        TrackEventHelper.trackEventSimple("cycling_page_precipitation_bar_switch_48h")
    }
    
    /**
     * 跟踪会员弹窗上滑
     */
    fun trackMemberPopupSlideUp() {
        TrackEventHelper.trackEventSimple("cycling_page_member_popup_slideup")
    }
    
    /**
     * 跟踪会员弹窗点击支付
     * @param price 套餐价格
     */
    fun trackMemberPayClick(price: Double) {
        // The price stays a Double in the map and is not turned into a string, unlike the
        // String-valued maps in the other trackers.
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "cycling_page_member_popup_click_pay",
            hashMapOf("price" to price)
        )
    }
    
    /**
     * 跟踪路线规划失败
     * @param startAddress 起点地址
     * @param startLatString 起点经纬度
     * @param endAddress 终点地址
     * @param endLatString 终点经纬度
     * @param errorCode 错误代码
     */
    fun trackRouteError(
        startAddress: String,
        startLatString: String,
        endAddress: String,
        endLatString: String,
        errorCode: String
    ) {
        // All five values are non-null Strings, passed through unchanged. The coordinate strings
        // go under the "_lat_lng" keys in whatever format the caller built them.
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "cycling_route_error",
            hashMapOf(
                "starting_address" to startAddress,
                "ending_address" to endAddress,
                "starting_lat_lng" to startLatString,
                "ending_lat_lng" to endLatString,
                "error_code" to errorCode
            )
        )
    }
    
    /**
     * 跟踪骑行路线展示
     * @param startAddress 起点地址
     * @param endAddress 终点地址
     * @param distance 距离
     */
    fun trackRouteShow(
        startAddress: String,
        endAddress: String,
        distance: Float
    ) {
        // This map mixes String and Float values. distance goes in as a raw Float, without any
        // conversion or unit change.
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "cycling_weather_route_show",
            hashMapOf(
                "starting_address" to startAddress,
                "ending_address" to endAddress,
                "distance" to distance
            )
        )
    }

    /**
     * 跟踪骑行天气入口点击
     */
    fun trackIndexWeatherAccessClick() {
        TrackEventHelper.trackEventSimple("cycling_index_weather_access_click")
    }
}
