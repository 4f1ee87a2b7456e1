package analytics

import com.alnenor.util.TrackEventHelper
import org.json.JSONObject

/** Event reporting for Java screens: a named event, with or without properties. */
object AnalyticsAgent {
    @JvmStatic fun onEvent(eventName: String) = TrackEventHelper.trackEvent(eventName)
    @JvmStatic fun trackEvent(eventName: String, properties: JSONObject) = TrackEventHelper.trackEventJson(eventName, properties)
    @JvmStatic fun track(eventName: String, properties: JSONObject) = TrackEventHelper.trackEventJson(eventName, properties)
}
