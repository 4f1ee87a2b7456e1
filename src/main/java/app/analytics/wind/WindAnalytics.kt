/*
 * Reports wind-page clicks and windy-page views as named analytics events, each with a small
 * attribute map.
 */
package app.analytics.wind

import com.alnenor.util.TrackEventHelper

object WindAnalytics {
    fun trackPageClick(type: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            "wind_page_click", mapOf(
                "click" to type
            )
        )
    }

    fun trackWindyPage(type: String, bool: Boolean) {
        TrackEventHelper.trackEventWithAttributesSimple(
            "windy_page", mapOf(
                "type" to type,
                "data" to if (bool) "avg_wind" else "gust"
            )
        )
    }
}
