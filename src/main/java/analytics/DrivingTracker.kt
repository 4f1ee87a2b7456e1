/*
 * Reports analytics events for the driving-weather page: page display, route and weather load
 * results, taps on the list, map bubbles and road cards, departure-time choices, the precipitation
 * bar, member pay popups and feature prompts. Every method calls TrackEventHelper without a
 * Context, using either trackEventSimple with a bare event name or trackEventWithAttributesSimple
 * with a new HashMap built on each call. The only state is the constant names, so the methods need
 * no particular call order.
 */
package analytics

import com.alnenor.entity.Product
import com.alnenor.util.TrackEventHelper

object DrivingTracker{


    /**
     * Event names sent with attributes; the two popup names are public, unlike the rest, and no
     * method in this object sends them.
     */
    private const val PRECIPITATION_BAR_TOGGLE = "driving_page_precipitation_bar_click_toggle"
    private const val EXPAND_LIST = "driving_page_click_expand_list"
    private const val SPOT_WEATHER_CARD = "driving_page_click_spot_weather_card"
    private const val MEMBER_POPUP_PAY = "driving_page_member_popup_click_pay"
    private const val MEMBER_POPUP_SLIDE_UP = "driving_page_member_popup_slideup"
    const val DRIVING_PRECIPITATION_POPUP = "driving_precipitation_popup"
    const val DRIVING_DEPARTURE_TIME_POPUP = "driving_departure_time_popup"


    /**
     * Event names for weather and route load results and for the departure-time feature prompt.
     */
    private const val WEATHER_FAIL = "driving_weather_weather_fail"
    private const val WEATHER_DATA_SHOW = "driving_weather_data_show"
    private const val CLICK_MAP_BUBBLE = "driving_weather_click_map_bubble"
    private const val ROUTE_FAIL = "driving_weather_route_fail"
    private const val DRIVING_DEPARTURE_TIME_PROMPT_SHOW = "feature_prompt_departure_time_show"
    private const val DRIVING_DEPARTURE_TIME_PROMPT_CLICK = "feature_prompt_departure_time_click"

    /**
     * Event names sent with no attributes, each by exactly one click or show method below.
     */
    private const val accessClick = "RoadCondition_index_driving_weather_access_click"
    private const val switchRouteClick = "driving_page_click_switch_route"
    private const val chooseDepartureTimeClick = "driving_page_click_choose_departure_time"
    private const val confirmDepartureTimeClick = "driving_page_click_confirm_departure_time"
    private const val nowDepartureTimeClick = "driving_page_click_now_departure_time"
    private const val listReturnClick = "driving_page_list_click_return"
    private const val listCloseClick = "driving_page_list_click_close"
    private const val switch3hClick = "driving_page_precipitation_bar_switch_3h"
    private const val switch48hClick = "driving_page_precipitation_bar_switch_48h"
    private const val precipitationbarMaskClick = "driving_page_click_precipitation_bar_mask"
    private const val bannerClick = "driving_page_banner_click"
    private const val drivingPage = "driving_weather_page_show"
    private const val endingClick = "driving_weather_ending_click"
    private const val drivingEndPrompt = "feature_prompt_end_driving_click"
    private const val drivingEndPromptShow = "feature_prompt_end_driving_show"
    private const val locationClick = "driving_weather_location"
    private const val startingClick = "driving_weather_starting_click"


    /**
     * 埋点 - 点击路况入口
     */
    fun clickAccess() {
        TrackEventHelper.trackEventSimple(accessClick)
    }

    /**
     * 埋点 - 点击路线切换 item
     */
    fun clickSwitchRoute() {
        TrackEventHelper.trackEventSimple(switchRouteClick)
    }

    /**
     * 埋点 - 点击选择出发时间
     */
    fun clickChooseDepartureTime() {
        TrackEventHelper.trackEventSimple(chooseDepartureTimeClick)
    }

    /**
     * 埋点 - 点击自定义确定出发时间
     */
    fun clickConfirmDepartureTime() {
        TrackEventHelper.trackEventSimple(confirmDepartureTimeClick)
    }

    /**
     * 埋点 - 点击自定义立即出发
     */
    fun clickNowDepartureTime() {
        TrackEventHelper.trackEventSimple(nowDepartureTimeClick)
    }


    /**
     * 埋点 -机点击列表返回
     */
    fun clickListReturn() {
        TrackEventHelper.trackEventSimple(listReturnClick)
    }

    /**
     * 埋点 - 点击列表关闭
     */
    fun clickListClose() {
        TrackEventHelper.trackEventSimple(listCloseClick)
    }

    /**
     * 埋点 - 切换至3小时
     */
    fun clickSwitch3h() {
        TrackEventHelper.trackEventSimple(switch3hClick)
    }


    /**
     * 埋点 -切换至48小时
     */
    fun clickSwitch48h() {
        TrackEventHelper.trackEventSimple(switch48hClick)
    }


    /**
     * 埋点 -点击降雨滑动条蒙版
     */
    fun clickPrecipitationMask() {
        TrackEventHelper.trackEventSimple(precipitationbarMaskClick)
    }


    /**
     * 埋点 - 点击降雨滑动条开关
     * @param isOn 是否打开降雨条的开关
     */
    fun trackPrecipitationToggle(isOn: Boolean) {
        val map = HashMap<String, String>()
        // isOn true is sent as type "on" and false as type "off".
        map["type"] = if (isOn) "on" else "off"
        TrackEventHelper.trackEventWithAttributesSimple(
            PRECIPITATION_BAR_TOGGLE, map
        )
    }

    /**
     * 埋点 - 点击点击Banner
     */
    fun clickBanner() {
        TrackEventHelper.trackEventSimple(bannerClick)
    }


    /**
     * 埋点 - 点击展开列表
     */
    fun trackExpandList(startAddress: String, endAddress: String, distance: String) {
        // The addresses and distance are sent exactly as given, so their format is up to the
        // caller; the same three keys appear in trackWeatherFail and trackWeatherDataShow.
        val map = HashMap<String, String>()
        map["starting_address"] = startAddress
        map["ending_address"] = endAddress
        map["distance"] = distance
        TrackEventHelper.trackEventWithAttributesSimple(
            EXPAND_LIST, map
        )
    }


    /**
     * 埋点 - 展示开车页
     */
    fun showPage() {
        TrackEventHelper.trackEventSimple(drivingPage)
    }


    /**
     * 埋点 - 点击终点
     */
    fun clickEnding() {
        TrackEventHelper.trackEventSimple(endingClick)
    }

    /**
     * 埋点 - 开车结束触达提示点击
     */
    fun clickEndDrivingPrompt() {
        TrackEventHelper.trackEventSimple(drivingEndPrompt)
    }

    /**
     * 埋点 - 开车结束触达提示展示
     */
    fun showEndDrivingPrompt() {
        TrackEventHelper.trackEventSimple(drivingEndPromptShow)
    }

    /**
     * 埋点 - 点击道路信息
     * @param skyCon 当前路段的天气
     * @param rodeName 当前路段的名字
     */
    fun trackSpotWeatherCard(skyCon: String, rodeName: String) {
        val map = HashMap<String, String>()
        // The parameter rodeName is sent under the key road_name, the same key trackMapBubbleClick
        // uses.
        map["skycon"] = skyCon
        map["road_name"] = rodeName
        TrackEventHelper.trackEventWithAttributesSimple(
            SPOT_WEATHER_CARD, map
        )
    }

    /**
     * 埋点 - 点击了点击会员弹框立即按钮
     * @param product 点击的产品
     */
    fun trackMemberPopupPay(product: Product?, isDeparturePay: Boolean) {
        // The map is typed Any? because price can be null: with no product, price is put as null
        // while type is still set; isDeparturePay true gives "departure_pay_popup" and false gives
        // "precipitation_pay_popup".
        val map = HashMap<String, Any?>()
        map["price"] = product?.priceDouble
        map["type"] = if (isDeparturePay) "departure_pay_popup" else "precipitation_pay_popup"
        TrackEventHelper.trackEventWithAttributesSimple(
            MEMBER_POPUP_PAY, map
        )

    }

    /**
     * 埋点 - 会员弹框的滑动展开
     */
    fun trackMemberPopupSlideUp(isDeparturePay: Boolean) {
        val map = HashMap<String, String>()
        // Uses the same two type values as trackMemberPopupPay, but sends no price.
        map["type"] = if (isDeparturePay) "departure_pay_popup" else "precipitation_pay_popup"
        TrackEventHelper.trackEventWithAttributesSimple(
            MEMBER_POPUP_SLIDE_UP, map
        )

    }




    /**
     * 埋点 - 天气加载失败
     * @param startAddress 起点文字
     * @param endAddress 终点文字
     * @param distance 全程距离
     */
    fun trackWeatherFail(startAddress: String,endAddress:String,distance:String) {
        // Carries the same three route keys as a successful load, without a road count.
        val map = HashMap<String, String>()
        map["starting_address"] = startAddress
        map["ending_address"] = endAddress
        map["distance"] = distance

        TrackEventHelper.trackEventWithAttributesSimple(
            WEATHER_FAIL, map
        )
    }

    /**
     * 埋点 - 天气加载成功
     */
    fun trackWeatherDataShow(startAddress: String,endAddress:String,distance:String,roadNum:Int) {
        // The map is typed Any so road_num stays an Int instead of being turned into text, while
        // distance arrives as a String.
        val map = HashMap<String, Any>()
        map["starting_address"] = startAddress
        map["ending_address"] = endAddress
        map["distance"] = distance
        map["road_num"] = roadNum

        TrackEventHelper.trackEventWithAttributesSimple(
            WEATHER_DATA_SHOW, map
        )
    }


    /**
     * 埋点 - 点击地图上的天气气泡
     * @param skyCon 该气泡的天气
     * @param roadName 该气泡的名称
     */
    fun trackMapBubbleClick(skyCon: String,roadName:String) {
        val map = HashMap<String, String>()
        map["skycon"] = skyCon
        map["road_name"] = roadName
        TrackEventHelper.trackEventWithAttributesSimple(
            CLICK_MAP_BUBBLE, map
        )
    }


    /**
     * 埋点 - 点击开车页面起点位置
     */
    fun clickStarting() {
        TrackEventHelper.trackEventSimple(startingClick)
    }

    /**
     * 埋点 - 点击开车页面定位
     */
    fun clickLocation() {
        TrackEventHelper.trackEventSimple(locationClick)
    }


    /**
     * 埋点 - 路线获取失败
     */
    fun trackRouteFail(startAddress: String,endAddress:String) {
        // Unlike the weather events, no distance key is sent here, only the two addresses.
        val map = HashMap<String, String>()
        map["starting_address"] = startAddress
        map["ending_address"] = endAddress
        TrackEventHelper.trackEventWithAttributesSimple(
            ROUTE_FAIL, map
        )
    }

    /**
     * 埋点 - 出发时间触达提示展示
     */
    fun showDepartureTimePrompt() {
        // The show and click events of the departure-time prompt are sent by this method and the
        // next one.
        TrackEventHelper.trackEventSimple(DRIVING_DEPARTURE_TIME_PROMPT_SHOW)
    }


    /**
     * 埋点 - 出发时间触达提示点击
     */
    fun clickDepartureTimePrompt() {
        TrackEventHelper.trackEventSimple(DRIVING_DEPARTURE_TIME_PROMPT_CLICK)
    }

}
