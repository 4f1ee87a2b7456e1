/*
 * Every call here ends in one of three TrackEventHelper methods. These take a name only, a name
 * with one key-value attribute, or a name with a JSON object of properties. Most methods are
 * aliases of those three.
 */
package com.alnenor.util

import com.alnenor.entity.Product
import org.json.JSONObject

/** Short forms of the event calls on TrackEventHelper. */
object EventTracker {
    @JvmStatic fun track(eventName: String) = TrackEventHelper.trackEvent(eventName)
    @JvmStatic fun track(eventName: String, key: String, value: String?) =
        TrackEventHelper.trackEventAttribute(eventName, key, value)
    @JvmStatic fun trackEvent(eventName: String) = track(eventName)
    @JvmStatic fun trackEvent(eventName: String, key: String, value: String?) = track(eventName, key, value)
    @JvmStatic fun trackEvent(eventName: String, properties: JSONObject) = TrackEventHelper.trackEventJson(eventName, properties)
    @JvmStatic fun trackJsonEvent(eventName: String, properties: JSONObject) = trackEvent(eventName, properties)
    @JvmStatic fun trackWithParams(eventName: String, key: String, value: String?) = track(eventName, key, value)
    @JvmStatic fun onEvent(eventName: String, key: String, value: String?) = track(eventName, key, value)

    /** The buy click on a pay page: product SKU, page and pay channel. */
    @JvmStatic fun trackPayClick(product: Product?, pageName: String, payChannel: String) {
        val json = JSONObject()
        // A null product records an empty order_type rather than leaving out the key, so the event
        // always carries all three properties.
        json.put("order_type", product?.getSkuCode() ?: "")
        json.put("page_name", pageName)
        json.put("pay_type", payChannel)
        trackEvent("RechargeVIP_Click", json)
    }
}
