package analytics

import com.alnenor.util.TrackEventHelper
import org.json.JSONObject

/** Reports a named event, with or without properties. */
object EventLogger {
    @JvmStatic fun logEvent(eventName: String) = TrackEventHelper.trackEvent(eventName)
    @JvmStatic fun trackEvent(eventName: String, properties: JSONObject) = TrackEventHelper.trackEventJson(eventName, properties)
}
