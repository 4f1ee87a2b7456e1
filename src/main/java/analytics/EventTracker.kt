package analytics

import com.alnenor.util.TrackEventHelper
import org.json.JSONObject

/**
 * Event reporting with common parameters: the values set through [setCommonParams] and
 * [setAbSdkVersion] are added to every later event that carries properties.
 */
object EventTracker {
    private val commonParams = HashMap<String, Any>()

    @JvmStatic fun setAbSdkVersion(version: String?) {
        if (version != null) commonParams["ab_sdk_version"] = version
    }

    @JvmStatic fun setCommonParams(params: Map<String, Any>) {
        commonParams.putAll(params)
    }

    @JvmStatic @JvmOverloads fun trackEvent(eventName: String, properties: JSONObject? = null) {
        if (properties == null && commonParams.isEmpty()) {
            TrackEventHelper.trackEvent(eventName)
            return
        }
        val json = properties ?: JSONObject()
        commonParams.forEach { (k, v) -> if (!json.has(k)) json.put(k, v) }
        TrackEventHelper.trackEventJson(eventName, json)
    }

    @JvmStatic @JvmOverloads fun track(eventName: String, properties: JSONObject? = null) = trackEvent(eventName, properties)

    /** The retry button of the loading page; [fromTitle] tells the title bar button from the page one. */
    @JvmStatic fun trackRetry(fromTitle: Boolean) = CommonEventTrack.trackReloadDataClick(fromTitle)
}
