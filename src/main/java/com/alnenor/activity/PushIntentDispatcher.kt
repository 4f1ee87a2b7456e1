/*
 * Turns the key-value extras of an opened push into the Intent to launch and reports the open
 * along the way. dispatchPushIntent first reports the open, then passes df_receipt_properties to
 * EventTracker, then reads event_type_detail and picks a target. URL, rain, AQI and glow types get
 * intents built in place. Earthquake and weather alert types go through the two builder methods.
 * Other positive types open PushDetailsActivity. Missing fields, unusable data and exceptions
 * mostly fall back to WeatherActivity.
 */
package com.alnenor.activity

import analytics.PushTracker
import android.content.Context
import android.content.Intent
import app.AppInitializer
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.container.coupon.CouponListActivity
import com.alnenor.entity.Earthquake
import com.alnenor.entity.PushRawDataInfo
import com.alnenor.network.ApiClient
import com.alnenor.network.JsonUtils
import com.alnenor.util.CRouter
import com.alnenor.util.GsonUtils
import com.alnenor.util.UserManager
import com.alnenor.utils.LogUtils
import com.umeng.analytics.MobclickAgent
import org.json.JSONObject
import analytics.EventTracker

/**
 * Push 意图分发工具
 * 负责将 Push 通知内容解析为跳转意图，并处理 Push 上报逻辑。
 */
object PushIntentDispatcher {
    /**
     * 网页链接
     */
    const val EVENT_TYPE_URL = 5
    /**
     * 降雨
     */
    const val EVENT_TYPE_RAIN = 6
    /**
     * 地震
     */
    const val EVENT_TYPE_EARTHQUAKE = 10
    /**
     * 气象预警
     */
    const val EVENT_TYPE_WEATHER_ALERT = 9

    /**
     * AQI 图层
     */
    const val EVENT_TYPE_AQI = 12

    /**
     * glow 图层
     */
    const val EVENT_TYPE_GLOW = 13

    /**
     * glow 图层
     */
    const val EVENT_TYPE_GLOW_ALT = 14

    /**
     * 根据 Push 数据构建对应的跳转意图。
     * 数据为空或类型无效时返回天气首页意图，未知类型进入推送详情页。
     */
    fun dispatchPushIntent(context: Context, extraData: Map<String, String>?): Intent? {
        // Report payload for ApiClient.reportInBackground; it always holds name noti and click 1,
        // and adds noti_id and batch_id when the extras carry them.
        var logParams = JSONObject()
        // pushId and channel stay empty when the extras lack noti_id or channel; both are passed
        // to PushTracker.trackPushClick later.
        var pushId: String? = ""
        var channel: String? = ""

        // This block has its own try, so a failed report does not stop the intent from being built
        // below.
        try {
            MobclickAgent.onEvent(context, "notification_opened")
            logParams.put("name", "noti")
            logParams.put("click", 1)

            if (extraData != null && extraData.containsKey("noti_id")) {
                pushId = extraData.get("noti_id")
                logParams.put("noti_id", pushId)
            }

            if (extraData != null && extraData.containsKey("batch_id")) {
                logParams.put("batch_id", extraData.get("batch_id"))
            }

            if (extraData != null && extraData.containsKey("channel")) {
                channel = extraData.get("channel")
            }
            LogUtils.logDebug("push", "channel=$channel")
            // The report is sent before the extras are checked for emptiness, so even an open with
            // no data is reported.
            ApiClient.reportInBackground(logParams.toString())
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // With null or empty extras there is nothing to route on, so the weather home screen opens
        // and every step below is skipped. After this check the compiler treats extraData as
        // non-null, which the later get calls rely on.
        if (extraData.isNullOrEmpty()) {
            return Intent(context, WeatherActivity::class.java)
        }
        // Any exception here, such as unparsable JSON or a null ab_sdk_version hitting the !!,
        // skips only this tracking step.
        try {
            val dfReceiptProStr = extraData.get("df_receipt_properties")
            val dfReceiptProJsonObj = JSONObject(dfReceiptProStr)
            val abSdkVersion = JsonUtils.getString(dfReceiptProJsonObj, "ab_sdk_version")
            EventTracker.setAbSdkVersion(abSdkVersion)
            val dfReceiptParams = HashMap<String, Any>()
            dfReceiptParams["ab_sdk_version"] = abSdkVersion!!
            EventTracker.setCommonParams(dfReceiptParams)
            EventTracker.trackEvent("rangers_push_show", dfReceiptProJsonObj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val eventTypeStr = extraData.get("event_type_detail")

            // A missing event_type_detail counts as 0. A non-numeric one makes toInt throw, and
            // the catch at the end returns the weather home intent. For example, "9" gives 9 and
            // takes the weather alert branch.
            val eventType = eventTypeStr?.toInt() ?: 0
            // The click is tracked before the type is checked, so types 0 and 7 are counted too.
            PushTracker.trackPushClick(pushId, channel, eventType)
            // Zero, negative values and 7 go straight to the weather home screen, and the extras
            // are not stored.
            if (eventType <= 0 || eventType == 7) {
                return Intent(context, WeatherActivity::class.java)
            }
            // The extras are stored before any branch runs, so they are set for every target
            // below, including the PushDetailsActivity fallback.
            AppInitializer.extraParams = extraData

            when (eventType) {
                // 网页
                EVENT_TYPE_URL -> {
                    // An empty or missing target_url falls back to home. A link containing cy: is
                    // routed in the app: if it also contains page_my_coupon, the coupon list opens
                    // tagged from_push; otherwise CRouter.resolveIntentOrHome decides. Any other
                    // link opens AdWebviewActivity.
                    val link = extraData.get("target_url")
                    return if (link.isNullOrEmpty()) {
                        Intent(context, WeatherActivity::class.java)
                    } else {
                        if (link.contains("cy:")) {
                            if (link.contains("page_my_coupon")) {
                                CouponListActivity.createIntent(context, "from_push")
                            } else {
                                CRouter.resolveIntentOrHome(link, context)
                            }

                        } else {
                            Intent(context, AdWebviewActivity::class.java)
                        }
                    }
                }
                //下雨
                EVENT_TYPE_RAIN -> {
                    // A user who is neither svip nor vip lands on tab 0 at the pushed location. A
                    // vip or svip user lands on tab 1 with the btn_map_rain3h layer selected. Both
                    // intents set is_push_intent and is_rain_push.
                    val location = extraData.getOrDefault("location", "")
                    val intent = Intent(context, WeatherActivity::class.java)
                    if (!(UserManager.instance.isSvip() || UserManager.instance.isVip())) {
                        intent.putExtra("select_tab", 0)
                        intent.putExtra("select_position", location)
                        intent.putExtra("is_push_intent", true)
                        intent.putExtra("is_rain_push", true)
                        return intent
                    }
                    intent.putExtra("select_tab", 1)
                    intent.putExtra("select_layer", "btn_map_rain3h")
                    intent.putExtra("select_position", location)
                    intent.putExtra("is_push_intent", true)
                    intent.putExtra("is_rain_push", true)
                    return intent
                }

                //地震
                EVENT_TYPE_EARTHQUAKE -> {
                    return buildEarthquakeIntent(context, extraData)
                }
                //气象预警
                EVENT_TYPE_WEATHER_ALERT -> {
                    return buildWeatherAlertIntent(context, extraData)
                }
                //AQI 图层
                EVENT_TYPE_AQI -> {
                    // AQI pushes open tab 1 on the btn_map_aqi layer at the pushed location, with
                    // no membership check.
                    val location = extraData.getOrDefault("location", "")
                    val intent = Intent(context, WeatherActivity::class.java)
                    intent.putExtra("select_tab", 1)
                    intent.putExtra("select_layer", "btn_map_aqi")
                    intent.putExtra("select_position", location)
                    intent.putExtra("is_push_intent", true)
                    return intent
                }
                //glow 图层
                EVENT_TYPE_GLOW, EVENT_TYPE_GLOW_ALT -> {
                    // Types 13 and 14 share this branch and both open the btn_map_glow layer.
                    val location = extraData.getOrDefault("location", "")
                    val intent = Intent(context, WeatherActivity::class.java)
                    intent.putExtra("select_tab", 1)
                    intent.putExtra("select_layer", "btn_map_glow")
                    intent.putExtra("select_position", location)
                    intent.putExtra("is_push_intent", true)
                    return intent
                }
                else -> {}
            }

            // Reached by positive types other than 7 that no branch above handles, such as 8 or
            // 11.
            return Intent(context, PushDetailsActivity::class.java)
        } catch (exception: Exception) {
            // Covers a non-numeric type, a failing trackPushClick, and any exception thrown while
            // building a branch's intent.
            return Intent(context, WeatherActivity::class.java)
        }
    }

    /**
     * 构建地震告警对应的跳转意图。
     */
    fun buildEarthquakeIntent(
        context: Context,
        extraData: Map<String, String>
    ): Intent {
        // Without raw_data there is nothing to build an earthquake from, so the weather home
        // screen opens.
        if (!extraData.containsKey("raw_data")) {
            return Intent(context, WeatherActivity::class.java)
        }
        try {
            // timestamp is in seconds and nowSecond holds milliseconds, so timestamp is scaled by
            // 1000L, a Long, which avoids Int overflow. A push sent 49 hours ago gives passTime
            // 176,400,000 ms, over the 172,800,000 ms two-day limit, so it goes home. A missing
            // timestamp counts as 0 and always exceeds the limit.
            val timestampStr = extraData.get("timestamp")
            val nowSecond = System.currentTimeMillis()
            val timestamp = timestampStr?.toInt() ?: 0
            val timestampMillis = timestamp * 1000L
            val passTime = nowSecond - timestampMillis
            if (passTime > 2 * 24 * 60 * 60 * 1000) {
                return Intent(context, WeatherActivity::class.java)
            }
            val pushRawDataInfo =
                GsonUtils.fromJson<PushRawDataInfo>(
                    extraData.get("raw_data"),
                    PushRawDataInfo::class.java
                )

            // Falls back home when raw_data parses to nothing, has no source, has an empty
            // position, or has a NaN magnitude.
            if (pushRawDataInfo == null || pushRawDataInfo.source == null || pushRawDataInfo.source?.position
                    ?.isEmpty() == true || pushRawDataInfo.source?.magnitude?.isNaN() == true
            ) {
                return Intent(context, WeatherActivity::class.java)
            }

            // The source is converted to an Earthquake and passed, with the from_page_push tag, to
            // the earthquake list screen.
            val earthquake: Earthquake? = pushRawDataInfo.source?.toEarthquake()
            return EarthquakeListActivity.createIntent(context, earthquake, "from_page_push")
        } catch (e: Exception) {
            // Parse and conversion errors are logged under the PushActivity tag, and control falls
            // through to the weather home intent below.
            e.printStackTrace()
            LogUtils.logError("PushActivity", "dispatchIntent Exception=" + e.message)
        }
        return Intent(context, WeatherActivity::class.java)
    }

    /**
     * 构建气象预警对应的跳转意图。
     */
    fun buildWeatherAlertIntent(
        context: Context,
        extraData: Map<String, String>
    ): Intent {
        // Both paths open tab 0 of the weather screen at the pushed location, which defaults to an
        // empty string. When raw_data is present, it is parsed into WeatherAlertContent and
        // attached as push_alert_info.
        val selectPlaceId = extraData.getOrDefault("location", "")
        if (extraData.containsKey("raw_data")) {
            // This method catches no exception from the parse. When called from
            // dispatchPushIntent, that method's catch returns the plain weather home intent
            // instead.
            val weatherAlertContent =
                GsonUtils.fromJson<WeatherAlertContent>(
                    extraData.get("raw_data"),
                    WeatherAlertContent::class.java
                )
            val intent = Intent(context, WeatherActivity::class.java)
            intent.putExtra("select_tab", 0)
            intent.putExtra("select_position", selectPlaceId)
            intent.putExtra("is_push_intent", true)
            intent.putExtra("push_alert_info", weatherAlertContent)
            return intent
        }
        val intent = Intent(context, WeatherActivity::class.java)
        intent.putExtra("select_position", selectPlaceId)
        intent.putExtra("is_push_intent", true)
        intent.putExtra("select_tab", 0)
        return intent
    }
}
