package com.alnenor.util

import android.content.Context
import app.AppInitializer
import com.alnenor.entity.Product
import com.alnenor.utils.AppLog
import com.umeng.analytics.MobclickAgent
import org.json.JSONException
import org.json.JSONObject
import tracking.AnalyticsTracker

/**
 * Event reporting. Some methods send to both MobclickAgent and AnalyticsTracker; the JSON variants
 * send only to AnalyticsTracker. Each event is logged under TRACK_EVENT.
 */
object TrackEventHelper {

    const val TRACK_EVENT_TAG = "TRACK_EVENT"
    const val lifeIndexClick = "life_index_click"
    const val main_homepage_click = "main_homepage_click"

    @JvmStatic
    fun trackEvent(ctx: Context?, event: String) {
        MobclickAgent.onEvent(ctx, event)
        AnalyticsTracker.track(event)
        AppLog.logDebug(TRACK_EVENT_TAG, "eventName:$event")
    }

    @JvmStatic
    fun trackEvent(event: String) {
        trackEvent(AppInitializer.getContext(), event)
    }

    @JvmStatic
    fun trackEventSimple(event: String) {
        trackEvent(event)
    }

    /**
     * MobclickAgent gets the raw map first. If the JSONObject conversion fails, only the
     * AnalyticsTracker call and the log are skipped.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun trackEventWithAttributes(ctx: Context?, event: String, attributes: Map<*, *>?) {
        MobclickAgent.onEvent(ctx, event, attributes as Map<String, String>?)
        try {
            val attribute = JSONObject(attributes)
            AnalyticsTracker.trackWithProperties(event, attribute)
            AppLog.logDebug(TRACK_EVENT_TAG, "eventName:$event,attribute:$attribute")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackEventWithAttributes(event: String, attributes: Map<*, *>?) {
        trackEventWithAttributes(AppInitializer.getContext(), event, attributes)
    }

    @JvmStatic
    fun trackEventWithAttributesSimple(event: String, attributes: Map<*, *>?) {
        trackEventWithAttributes(event, attributes)
    }

    /**
     * Reaches AnalyticsTracker only, not MobclickAgent.
     */
    @JvmStatic
    fun trackEventAttribute(event: String, attributeKey: String, attributeValue: String?) {
        try {
            val attribute = JSONObject()
            attribute.put(attributeKey, attributeValue)
            AnalyticsTracker.trackWithProperties(event, attribute)
            AppLog.logDebug(TRACK_EVENT_TAG, "eventName:$event,attribute:$attribute")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * obj is passed through as is, with no copy and no catch.
     */
    @JvmStatic
    fun trackEventJson(event: String, obj: JSONObject?) {
        AnalyticsTracker.trackWithProperties(event, obj)
        AppLog.logDebug(TRACK_EVENT_TAG, "eventName:$event,attribute:$obj")
    }

    /**
     * A null product yields an empty order_type.
     */
    @JvmStatic
    fun trackCancelPayment(selectProduct: Product?, payChannel: String?) {
        try {
            val attribute = JSONObject()
            attribute.put("order_type", getOrderType(selectProduct))
            attribute.put("pay_type", payChannel)
            AnalyticsTracker.trackWithProperties("cancel_payment", attribute)
            AppLog.logDebug(TRACK_EVENT_TAG, "eventName:cancel_payment,attribute:$attribute")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Duration is in days. Type 6 is decided before VIP type, by duration alone: 365 is the
     * first-year special, anything else the first-month one. Otherwise 365 means a year. Other
     * durations divide by 30 with integer division: 90 gives 3 (Quarter), 180 gives 6 (HalfYear),
     * 31 gives 1 (Mon), 60 gives 2 (Other). vip_type must be non-null.
     */
    @JvmStatic
    fun getOrderType(product: Product?): String {
        if (product == null) {
            return ""
        }
        val isSvip = product.vip_type!!.equals("svip", ignoreCase = true)
        val suffix = if (isSvip) "SVIP" else "VIP"
        return if (product.type == 6) {
            if (product.duration == 365) "first_year_special_svip" else "first_month_special_svip"
        } else if (product.duration == 365) {
            "Year$suffix"
        } else {
            when (product.duration / 30) {
                1 -> "Mon$suffix"
                3 -> "Quarter$suffix"
                6 -> "HalfYear$suffix"
                else -> "Other$suffix"
            }
        }
    }

    /**
     * 支付失败
     * @param orderType 产品类型
     * @param resultStatus 支付状态
     * @param payType  支付方式
     */
    @JvmStatic
    fun trackPaymentFailure(orderType: String?, resultStatus: String?, payType: String?) {
        try {
            val attribute = JSONObject()
            attribute.put("member_type", orderType)
            attribute.put("type", "payment")
            attribute.put("pay_type", payType)
            attribute.put("order_status", resultStatus)
            AnalyticsTracker.trackWithProperties("payment_failure", attribute)
            AppLog.logDebug(TRACK_EVENT_TAG, "eventName:payment_failure,attribute:$attribute")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 二级页面---进入页面
     */
    @JvmStatic
    fun trackSecondaryPageEnter(page_name: String?) {
        try {
            val attribute = JSONObject()
            attribute.put("page_name", page_name)
            attribute.put("action", "Enter")
            AnalyticsTracker.trackWithProperties("SecondaryPage_Visit", attribute)
            AppLog.logDebug(TRACK_EVENT_TAG, "eventName:SecondaryPage_Visit,attribute:$attribute")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 二级页面---离开页面
     */
    @JvmStatic
    fun trackSecondaryPageLeave(page_name: String?, time: Long?) {
        try {
            val attribute = JSONObject()
            attribute.put("page_name", page_name)
            attribute.put("action", "Leave")
            attribute.put("page_duration", time)
            AnalyticsTracker.trackWithProperties("SecondaryPage_Visit", attribute)
            AppLog.logDebug(TRACK_EVENT_TAG, "eventName:SecondaryPage_Visit,attribute:$attribute")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
