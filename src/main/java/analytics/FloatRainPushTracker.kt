/*
 * Sends the floating rain push analytics: a show event, and a click event whose "click" attribute
 * carries the caller's type string, such as CLOSE, BG or FEEDBACK.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**
 * 悬浮降雨推送埋点
 */
object FloatRainPushTracker {

	 const val CLOSE = "close"
	 const val BG = "bg"
	 const val FEEDBACK = "feedback"

	fun trackFloatRainPushClick(type: String) {
		val props = HashMap<String, String>()
		props.put("click", type)
		TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "float_rain_push_click", props)
	}

	fun trackFloatRainPushShow() {
		TrackEventHelper.trackEvent(AppInitializer.context, "float_rain_push_show")
	}
}
