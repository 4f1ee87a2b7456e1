/*
 * Collects the app's general exposure and click events. Most are sent through TrackEventHelper's
 * context-free Simple calls, with a small attribute map built on each call. Shared constants
 * supply the on/off, page and chart values the methods write, and widgetTypeNames turns widget
 * keys into reported names. A few methods do more than send one event: trackLaunchInBackground
 * gathers the home page, notification and location permission state and the user type on the
 * thread pool and hands them to DataReporter. reportLocation builds a JSON object for
 * DataReporter, and trackMapAddressStarShow uses the mapStarShown flag so it reports only until
 * the flag is reset.
 */
package analytics

import android.content.Context
import com.alnenor.entity.CLocation
import com.alnenor.util.NotificationPermissionDialogs
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PreferenceStore
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.ThreadPoolUtils
import org.json.JSONException
import org.json.JSONObject
import report.DataReporter

/** 功能通用曝光/点击*/
object CommonEventTrack {

    /**
     * Values written to on/off attributes such as push_permission, location_permission and the
     * map_star_switch status.
     */
    const val switchOn = "on"
    const val switchOff = "off"
    /**
     * Page names; picPage and mapPage are the two values getLaunchHomePage can return.
     */
    const val picPage: String = "pic"
    const val mapPage: String = "map"
    const val settingPage = "setting"
    const val addressPage = "address"
    const val popupPage: String = "popup"
    const val closeAction = "close"
    /**
     * Values for the chart attribute of the atemp_page event.
     */
    const val hourlyChart: String = "hourly"
    const val fifteenDayChart: String = "15d"
    /**
     * Public and mutable; once it is true, trackMapAddressStarShow sends nothing until some caller
     * sets it back to false.
     */
    var mapStarShown = false
    /**
     * Maps widget keys to the names sent as widget_type. trackDesktopWidgetClick sends an empty
     * string for a key that is not listed, and getWidgetTypeNames returns this same map.
     */
    private val widgetTypeNames = mapOf(
        "4x2widget" to "facts_weather",
        "4x1widget" to "facts_weather_lite",
        "widget_bigtext" to "facts_weather_large_font",
        "widget2Location" to "2places_weather",
    )


    /**
     * The flag is set before the event is sent, so only the first call while mapStarShown is false
     * reports; later calls do nothing.
     */
    fun trackMapAddressStarShow() {
        if (!mapStarShown) {
            mapStarShown = true
            TrackEventHelper.trackEventSimple(
                event = "map_address_star_show"
            )
        }
    }

    /**
     * Unlike the show event, every click is reported.
     */
    fun trackMapAddressStarClick() {
        TrackEventHelper.trackEventSimple(
            event = "map_address_star_click"
        )
    }

    /**图片页活动按钮点击，上报来源*/
    fun trackPicActivityButtonClick(source: String) = TrackEventHelper.trackEventWithAttributesSimple(
        event = "PicActivityButton_Click",
        attributes = hashMapOf(
            "source" to source,
        )
    )

    /**
     * Both arguments are sent as given, under interact_type and map_type.
     */
    fun trackMapInteract(value: String, mapLayerType: String) =
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "MapView_Interact",
            attributes = hashMapOf(
                "interact_type" to value,
                "map_type" to mapLayerType,
            )
        )

    /**
     * button_type is sent with a null value; how that null is handled is left to TrackEventHelper.
     */
    fun trackMoreMapClick() = TrackEventHelper.trackEventWithAttributesSimple(
        event = "MoreMap_Click",
        attributes = hashMapOf(
            "button_type" to null
        )
    )

    /**点击我的反馈上传点击位置和cy的设备id*/
    fun trackSupportPopupFeedback(location: String, deviceID: String) =
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "support_popup_feedback",
            attributes = hashMapOf(
                "location" to location,
                "cy_device_id" to deviceID
            )
        )

    /**热启动加载数据失败上报*/
    fun trackHotLoadDataError(errorMsg: String) = TrackEventHelper.trackEventWithAttributesSimple(
        event = "hot_load_data_error",
        attributes = hashMapOf(
            "code" to errorMsg
        )
    )


    /**逐小时卡片拖动打点*/
    fun trackNewHourlyCardDrag(lineType: String, page: String) =
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "NewHourlyCard_Drag",
            attributes = hashMapOf(
                "ui_type" to lineType,
                "page" to if (page.isEmpty()) "other" else page
            )
        )

    /**逐小时卡片引导曝光打点*/
    fun trackSoftguideHourlyCardShow(isPic: Boolean) =
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "softguide_hourly_card_show",
            attributes = hashMapOf(
                "page" to if (isPic) "pic" else "map"
            )
        )

    /**手动地址错误打点*/
    fun trackLocationManualError(type: String) =
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "location_manua_error",
            attributes = hashMapOf(
                "type" to type
            )
        )

    /**
     * Builds the map by hand rather than with hashMapOf; status is the shared on or off constant.
     */
    fun trackMapStarSwitch(isOn: Boolean) {
        val map: MutableMap<String, Any?> = HashMap()
        map["status"] = if (isOn) switchOn else switchOff
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "map_star_switch",
            attributes = map
        )
    }

    /**图片页、地图页切换埋点*/
    fun trackSoftguidePageScrollShow(isPic: Boolean) {
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "softguide_page_scroll_show",
            attributes = hashMapOf(
                "page" to if (isPic) "pic" else "map"
            )
        )
    }

    /** @param isTitle 是否是点击titleView的刷新按钮*/
    fun trackReloadDataClick(isTitle: Boolean) {
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "reload_data_click",
            attributes = hashMapOf(
                "style" to if (isTitle) "title" else "full"
            )
        )
    }

    /**
     * 推送权限引导页展示次数，source为空时不上报
     */
    fun trackPushPermissionPageShow(source: String) {
        if (source.isNotEmpty()) {
            TrackEventHelper.trackEventWithAttributesSimple(
                event = "push_permission_page_show", attributes = hashMapOf(
                    "source" to source
                )
            )
        }
    }

    /**清除缓存点击事件*/
    fun trackClearCacheClick() = TrackEventHelper.trackEventSimple(
        "clear_cache_click"
    )


    /**
     * 推送权限引导页点击事件
     */
    fun trackPushPermissionPageClick(type: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "push_permission_page_click", attributes = hashMapOf(
                "type" to type,
            )
        )
    }


    /**位置权限浮层点击事件*/
    fun trackLocationPermissionFloatClick(page: String, type: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "location_permission_float_click", attributes = hashMapOf(
                "page" to page,
                "type" to type
            )
        )
    }

    /**位置权限引导弹窗点击事件*/
    fun trackLocationPermissionPopupClick(type: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "location_permission_popup_click", attributes = hashMapOf(
                "type" to type
            )
        )
    }

    /**位置权限引导弹窗展示事件*/
    fun trackLocationPermissionPopupShow() {
        TrackEventHelper.trackEventSimple(
            "location_permission_popup_show"
        )
    }

    /** 位置权限浮层展示事件 */
    fun trackLocationPermissionFloatShow(page: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "location_permission_float_show",
            attributes = hashMapOf(
                "page" to page
            )
        )
    }

    /**推送权限横幅点击事件*/
    fun trackPushPermissionBannerClick() {
        TrackEventHelper.trackEventSimple(
            "push_permission_banner_click"
        )
    }

    /**权限引导展示*/
    fun trackPushPermissionBannerShow(source: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "push_permission_banner_show",
            attributes = hashMapOf(
                "source" to source
            )
        )
    }

    /**桌面小组件点击事件*/
    fun trackDesktopWidgetClick(clickType: String, widgetType: String) {
        // Example: widgetType 4x1widget is sent as facts_weather_lite, while a key not in
        // widgetTypeNames is sent as an empty widget_type, not as the raw key.
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "desktop_widget_click",
            attributes = hashMapOf(
                "click" to clickType,
                "widget_type" to widgetTypeNames.getOrDefault(widgetType, ""),
            )
        )
    }

    /**
     * 在后台线程上报首页选择的埋点结果，以及权限埋点结果
     */
    fun trackLaunchInBackground(context: Context) {
        // Runs on the thread pool. Any Throwable is only printed, and the whole launch report is
        // dropped.
        ThreadPoolUtils.execute {
            try {
                // getLaunchHomePage is called twice, once for the log and once for the map, and
                // each call reads the preference again.
                AppLog.logDebug("TrackCommonEvent", "getLaunchHomePage()=${getLaunchHomePage()}")
                val map = HashMap<String, Any>()
                map["launch_home_page"] = getLaunchHomePage()
                // The notification state maps to on/off; for example, notifications disabled gives
                // push_permission=off.
                val notify: Boolean =
                    NotificationPermissionDialogs.isNotificationEnabled(context)
                map["push_permission"] = if (notify) switchOn else switchOff
                // The boolean from hasFineLocationPermission maps to on/off under
                // location_permission.
                val hasLocation: Boolean = PermissionHelper(context).hasFineLocationPermission()
                map["location_permission"] = if (hasLocation) switchOn else switchOff
                map["user_type"] = getUserType()
                // The uploaded map always holds four keys: launch_home_page, push_permission,
                // location_permission and user_type.
                DataReporter.uploadLaunchInfo(map)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }


    /**
     * Reads the home_type preference and reduces it to one of two page names.
     */
    fun getLaunchHomePage(): String {

        // Defaults to AbTestUtils.versionCode when home_type is unset or not an Int.
        val type = PreferenceStore.getInstance()
            .get("home_type", AbTestUtils.versionCode)
        // Example: home_type 1 gives pic, and 0 or 2 gives map. When the fallback is used, the
        // result is pic only if AbTestUtils.versionCode equals 1.
        return if (type == 1) picPage else mapPage
    }

    /**
     * Returns visitor unless a user is logged in; a logged-in user gets register, vip, svip or
     * vip&svip from the two membership flags.
     */
    fun getUserType(): String {
        var userType: String = "visitor"
        val userInfo = UserManager.getInstance().userInfo
        if (userInfo != null && userInfo.isLogin()) {
            AppLog.logDebug("TrackCommonEvent", "UserManager.getInstance().userInfo=${userInfo}")

            // The flags are read from UserManager on each check, not cached. Vip true and svip
            // false gives vip, svip only gives svip, both give vip&svip, and neither gives
            // register.
            userType = if (UserManager.getInstance().getVip() ||
                UserManager.getInstance().getSVip()
            ) {
                if (UserManager.getInstance().getVip() && UserManager.getInstance().getSVip()) {
                    "vip&svip"
                } else if (UserManager.getInstance().getSVip()) {
                    "svip"
                } else {
                    "vip"
                }
            } else {
                "register"
            }
        }
        return userType
    }

    /**
     * 上报定位信息
     *
     * @param cLocation
     */
    fun reportLocation(
        cLocation: CLocation,
    ) {
        // Only a JSONException is caught; it is printed and nothing is uploaded.
        try {
            val json = JSONObject()
            val city = cLocation.city
            val province = cLocation.province
            // A null or empty city is left out of the JSON; the same holds for the province below.
            if (!city.isNullOrEmpty()) {
                json.put("loc_city_id", city.toString())
            }
            if (!province.isNullOrEmpty()) {
                json.put("loc_province_id", province.toString())
            }
            // user_type is always added, but on its own it never leads to an upload.
            json.put("user_type", getUserType())
            // Uploads only if at least one location field was present. For example, a city with an
            // empty province sends loc_city_id and user_type.
            if (!city.isNullOrEmpty() || !province.isNullOrEmpty()) {
                DataReporter.uploadLocation(json)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * duration is divided by 1000 with integer division and sent as a string: 2500 gives "2" and
     * 999 gives "0". With the defaults, the event is hot with duration "0".
     */
    fun trackHotStart(isCold: Boolean = false, duration: Long = 0) {
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "hot_start_data",
            attributes = hashMapOf(
                "type" to if (isCold) "cold" else "hot",
                "duration" to (duration / (1000)).toString(), //s
            )
        )

    }

    /**加载数据失败上报*/
    fun trackLoadDataError(isCache: Boolean, errorMsg: String) {
        // style is cache when isCache is true and nodata otherwise; errorMsg goes unchanged under
        // code.
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "load_data_error",
            attributes = hashMapOf(
                "style" to if (isCache) "cache" else "nodata",
                "code" to errorMsg,
            )
        )
    }

    /**
     * Returns the same key-to-name map that the widget click uses.
     */
    fun getWidgetTypeNames(): Map<String, String> {
        return widgetTypeNames
    }

    /**
     * 我的页面服务入口点击事件
     */
    fun trackMeSeversA15Click(name: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "me_severs_a15_click",
            attributes = hashMapOf(
                "name" to name
            )
        )
    }

    /**
     * 我的页面服务入口展示事件
     */
    fun trackMeSeversA15Show() {
        TrackEventHelper.trackEventSimple(
            event = "me_severs_a15_show"
        )
    }


    /**
     * Both atemp methods send the same atemp_page event and differ only in type, click or drag.
     * chart is hourly unless isFifteenDay is true, in which case it is 15d.
     */
    fun trackAtempClick(isFifteenDay: Boolean) {
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "atemp_page",
            attributes = hashMapOf(
                "chart" to if (!isFifteenDay) hourlyChart else fifteenDayChart, // 15d hourly
                "type" to "click",
            )
        )
    }

    fun trackAtempDrag(isFifteenDay: Boolean) {
        TrackEventHelper.trackEventWithAttributesSimple(
            event = "atemp_page",
            attributes = hashMapOf(
                "chart" to if (!isFifteenDay) hourlyChart else fifteenDayChart, // 15d hourly
                "type" to "drag",
            )
        )
    }
}
