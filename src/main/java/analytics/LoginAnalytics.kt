/*
 * Builds and sends tracking events for login, registration and logout. Most of them are string
 * attribute maps handed to TrackEventHelper with the context from AppInitializer. The string
 * constants are the values callers pass as page names, sources and types, and a fixed Int-to-name
 * map is exposed for page lookups. The daily login report works differently: it keeps the last
 * reported day in PreferenceStore and sends through ApiClient rather than TrackEventHelper. It can
 * also be run through BackgroundTaskExecutor.
 */
package analytics

import android.text.TextUtils
import app.AppInitializer
import com.alnenor.entity.UserInfo
import com.alnenor.network.ApiClient
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.PreferenceStore
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AppLog
import org.json.JSONArray
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * 登录、注册相关事件统计（集中管理所有登录注册埋点）
 */
object LoginAnalytics {
    /**
     * Each constant is the literal text placed in an event attribute, so changing a value changes
     * what gets reported; OTHER is also the fallback page name in logLoginOneClick.
     */
    const val COUPON_LIST = "coupon_list"
    const val POPUP_1DAY = "popup_1day"
    const val H5 = "h5"
    const val OTHER = "other"
    const val NLP_CARD_BUTTON = "nlp_card_btn"
    const val HOME_ME_LOGIN = "home_me_login"
    const val AIBOT_INTRODUCE = "aibot_introduce"
    const val HOME_ME = "home_me"
    const val DRIVING_WEATHER_PAGE = "driving_weather_page"
    const val GENERIC_PAYMENT_POPUP = "generic_payment_popup"
    const val ABNORMAL_LOGIN_STATUS = "abnormal_login_ttatus"
    const val POPUP_RETURN_GIFT = "popup_return_gift"
    const val EXIT_POPUP_RETURN_GIFT = "exit_popup_return_gift"
    const val ADTIPS_POPUP = "adtips_popup"
    const val MORE_EARTH_1D = "more_earth1d"
    const val MORE_3D_CLOUD = "more_3dcloud"
    const val MORE_VAPOR_CLOUD = "more_vaporcloud"
    const val MORE_RAIN_48H = "more_rain48h"
    const val MORE_AQI_120H = "more_aqi120h"
    const val MORE_RAIN_3H = "more_rain3h"
    const val MORE_TD_48H = "more_td48h"
    const val MORE_HUMI_48H = "more_humi48h"
    const val MORE_TMP_48H = "more_tmp48h"
    const val MORE_VISI_48H = "more_visi48h"
    const val MORE_CLOUD_COVER_48H = "more_cloudcover48h"
    const val CLICK_NUMBER_BOX = "click_number_box"
    const val CLICK_CODE_BUTTON = "click_code_btn"
    const val CLICK_LOGIN_BUTTON = "click_login_btn"
    const val ONE_CLICK = "one_click"
    const val CODE = "code"
    const val WECHAT = "wechat"
    const val QQ = "qq"
    const val WEIBO = "weibo"
    const val INTRODUCE = "introduce"
    const val UPGRADE = "upgrade"
    const val MEMBER = "member"
    const val MEMBER_CONTRAST = "member_contrast"
    const val MAP_3H_BUTTON = "map_3h_btn"
    const val MAP_48H_BUTTON = "map_48h_btn"
    const val PIC_INVITE_SVIP_CARD = "pic_Invitesvip_card"
    const val MAP_INVITE_SVIP_CARD = "map_Invitesvip_card"
    const val ADDITIONAL_LOGIN_BUTTON = "additional_login_btn"
    const val ADDITIONAL_PAYMENT = "additional_payment"
    const val ME_INVITE_SVIP_BUTTON = "me_Invitesvip_btn"
    const val ME_COMPLETE_PROFILE = "me_complete_profile"
    const val ME_PARCEL_BUTTON = "me_parcel_btn"
    const val MAP_CYCLING = "map_cycling"
    const val PAGE_40DAY = "page_40day"
    const val POPUP_DISCOUNT = "popup_discount"
    const val COUPON_PAY_POPUP = "coupon_pay_popup"

    /**
     * Only keys 1, 2 and 4 are present, so looking up any other key, such as 3, finds nothing;
     * every caller of getPageNames gets this same read-only map.
     */
    private val PAGE_NAMES = mapOf(
        1 to "home_pic",
        2 to "home_map",
        4 to "home_me"
    )

    // ==================== 页面名称 ====================

    /**
     * 获取页面名称映射
     */
    fun getPageNames(): Map<Int, String> = PAGE_NAMES

    // ==================== 每日登录 ====================

    /**
     * 每日登录上报（今天已上报则不再上报）
     */
    fun reportDailyLogin() {
        // The stored value is the day of the month as text, for example "17" on the 17th, and the
        // early return skips the report when it matches today's number.
        val savedDay = PreferenceStore.getInstance().get("last_login_day", "")
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        if (TextUtils.equals(savedDay, today)) {
            return
        }
        try {
            val jsonArray = JSONArray()
            // ApiClient's device parameters form the base object; the event name is added under
            // name, and the object is wrapped in a one-element JSON array that is sent as a
            // string.
            val jsonObject = ApiClient.buildDeviceParams(AppInitializer.getContext())
            jsonObject.put("name", "app_login_first")
            jsonArray.put(jsonObject)
            ApiClient.reportInBackground(jsonArray.toString())
            // The day is saved only after reportInBackground returns, so if building or sending
            // throws, nothing is saved and a later call on the same day tries again.
            PreferenceStore.getInstance().put("last_login_day", today)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ==================== 登录相关事件 ====================

    /**
     * 登录错误上报
     */
    fun logLoginError(errCode: String?, type: String?) {
        val attributes = HashMap<String, String>()
        // Kotlin's toString on a nullable value turns null into the text "null", so a missing code
        // or type is still sent as an attribute rather than left out.
        attributes["error_code"] = errCode.toString()
        attributes["type"] = type.toString()
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "login_error", attributes)
    }

    /**
     * 一键登录上报，页面名称为空时记为 other
     */
    fun logLoginOneClick(pageName: String) {
        // For example, an empty page name is sent as "other", while "home_me" is sent unchanged.
        val reportedName = if (pageName.isEmpty()) OTHER else pageName
        val attributes = HashMap<String, String>()
        attributes["page_name"] = reportedName
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "login_one_click", attributes)
        // The debug message joins prefix and name with no separator, giving for example
        // loginOneClickhome_me.
        AppLog.logDebug("loginOneClick", "loginOneClick$reportedName")
    }

    /**
     * 一键登录失败上报
     */
    fun logLoginOneClickFail(errorCode: String, errorMessage: String) {
        val attributes = HashMap<String, String>()
        // Both parameters are non-null Strings, so toString returns them unchanged.
        attributes["error_code"] = errorCode.toString()
        attributes["error_message"] = errorMessage.toString()
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "login_one_click_fail", attributes)
    }

    /**
     * 一键登录，三方登录点击上报
     */
    fun logLoginOtherClick(type: String?) {
        // A null type reaches the event as the text "null", as in logLoginError.
        val attributes = HashMap<String, String>()
        attributes["type"] = type.toString()
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "login_other_clik", attributes)
    }

    /**
     * 一键登录，三方登录成功上报
     */
    fun logLoginOtherSuccess(type: String?) {
        val attributes = HashMap<String, String>()
        attributes["type"] = type.toString()
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "login_other_success", attributes)
    }

    /**
     * 手机直接登录上报
     */
    fun logLoginPhone(btnType: String, type: String) {
        val attributes = HashMap<String, String>()
        attributes["btn_type"] = btnType.toString()
        attributes["type"] = type.toString()
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "login_phone", attributes)
    }

    /**
     * 手机号登陆页面展示埋点
     * @param pageName 页面名称
     * @param showType 展示类型
     */
    @JvmOverloads
    fun logLoginPhoneShow(pageName: String, showType: String = "full") {
        // Through @JvmOverloads, Java callers also get an overload without showType, so both
        // Kotlin and Java send "full" when it is left out.
        val attributes = hashMapOf(
            "page_name" to pageName,
            "show_type" to showType
        )
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "login_phone_show", attributes)
    }

    /**
     * 注册成功上报
     * @param type 注册类型
     * @param linkType 链接类型
     */
    @JvmOverloads
    fun logRegisterSuccess(type: String, linkType: Int = 0) {
        // Locale.ROOT makes the lowercasing independent of the device language, so "WECHAT" always
        // becomes "wechat".
        val typeLower = type.lowercase(Locale.ROOT)
        // Because link_type holds an Int, this map has mixed value types, unlike the String-only
        // maps in the other methods.
        val map = hashMapOf(
            "type" to typeLower,
            "link_type" to linkType
        )
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "Register_Success", map)
    }

    /**
     * 账号被动登出统计
     */
    fun logPassiveLogout(type: String) {
        val attributes = HashMap<String, String>()
        attributes["type"] = type.toString()
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "passive_logout", attributes)
    }

    /**
     * 三方登录关联成功上报
     * @param type 三方登录类型
     */
    fun logOtherLinkSuccess(type: String) {
        val attributes = hashMapOf("type" to type)
        TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "login_other_link_success", attributes)
    }

    /**
     * 用户身份标识
     */
    fun logUserIdentity(userInfo: UserInfo) {
        // This event goes through trackEventAttribute with a single name and value and no context
        // argument, unlike the other methods here.
        TrackEventHelper.trackEventAttribute(
            "UserIdentity_Lauch", "type",
            if (userInfo.isVIP("svip")) {
                if (userInfo.isVIP("vip")) "VIP&SVIP" else "SVIP"
            } else {
                if (userInfo.isVipReal) "VIP" else "Register"
            }
        )
    }

    /**
     * 异步每日登录上报
     */
    fun reportDailyLoginAsync() {
        // Only the call to reportDailyLogin is handed to BackgroundTaskExecutor, so the same
        // once-per-day check and exception handling still apply.
        BackgroundTaskExecutor.execute { reportDailyLogin() }
    }

    /**
     * 一键登录按钮点击上报
     */
    fun logLoginOneClickButton() {
        TrackEventHelper.trackEvent(AppInitializer.getContext(), "login_one_click_btn")
    }
}
