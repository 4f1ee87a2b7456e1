/*
 * Forwards events to TrackEventHelper: the one-argument reportEvent as a bare event name, and the
 * JSON forms with their properties.
 */
package analytics

import com.alnenor.util.TrackEventHelper
import org.json.JSONObject

/** Reports a named event, with or without properties. */
object EventReporter {
    @JvmStatic fun reportEvent(eventName: String) = TrackEventHelper.trackEvent(eventName)
    @JvmStatic fun reportEvent(eventName: String, properties: JSONObject) = TrackEventHelper.trackEventJson(eventName, properties)
    /**
     * Delegates to the two-argument reportEvent, so both names send the same event.
     */
    @JvmStatic fun trackEvent(eventName: String, properties: JSONObject) = reportEvent(eventName, properties)
}
