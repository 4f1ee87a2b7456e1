package tracking

import org.json.JSONObject

/**
 * Hand-off point to the analytics SDK. No analytics SDK is part of this build: events end here,
 * and TrackEventHelper has already written each one to the app log.
 */
object AnalyticsTracker {
    @JvmStatic fun track(eventName: String) {}
    @JvmStatic fun trackWithProperties(eventName: String, properties: JSONObject?) {}
}
