/*
 * Sends analytics events for the air-quality screens, one method per event. Each method builds a
 * string attribute map, or none, and hands it to TrackEventHelper together with a fixed event
 * name. The object keeps no state, so the methods may be called in any order. Depending on the
 * method, the context comes from either AdState.appContext or AppInitializer.context.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AdState
import java.util.Locale

object TrackAqiEvent {

    fun trackAqiCardShow(pageName: String, isMap: Boolean) {
        val params = HashMap<String, String>()
        params["page_name"] = pageName
        // A true isMap reports type "map" and false reports "rule".
        params["type"] = if (isMap) "map" else "rule"

        TrackEventHelper.trackEventWithAttributes(
            AdState.appContext,
            "aqi_card_show",
            params
        )
    }

    fun trackAqiSitemapNoData(type: String) {
        val params = HashMap<String, String>()
        params["type"] = type

        TrackEventHelper.trackEventWithAttributes(
            AdState.appContext,
            "aqi_sitemap_nodata",
            params
        )
    }


    fun trackAqiPageForecastClick(type: String, isIaqi: Boolean) {
        val params = HashMap<String, String>()
        // Lowercasing with Locale.ROOT keeps the value independent of the device language, so
        // "PM25" is always sent as "pm25".
        params["type"] = type.lowercase(Locale.ROOT)
        params["tab"] = if (isIaqi) "iaqi" else "physical"

        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context, "aqi_page_forecast_click", params
        )
    }

    fun trackAqiPageBigmapClick(type: String, pageName: String) {
        val params = HashMap<String, String>()
        params["type"] = type
        params["page_name"] = pageName

        TrackEventHelper.trackEventWithAttributes(
            AdState.appContext, "aqi_page_bigmap_click", params
        )
    }

    fun trackAqiCardClick(pageName: String) {
        val params = HashMap<String, String>()
        // Clicks go to the event named "AQICard" with a fixed type of "click", unlike the
        // snake-case event names the other methods use.
        params["type"] = "click"
        params["page_name"] = pageName

        TrackEventHelper.trackEventWithAttributes(
            AdState.appContext, "AQICard", params
        )
    }

    fun trackAqiCardDrag(pageName: String) {
        val params = HashMap<String, String>()
        params["page_name"] = pageName

        TrackEventHelper.trackEventWithAttributes(
            AdState.appContext, "aqi_card_drag", params
        )
    }

    fun trackAqiPageMapShow() {
        TrackEventHelper.trackEvent(AppInitializer.context, "aqi_page_map_show")
    }

    fun trackAqiPageShow() {
        TrackEventHelper.trackEvent(AppInitializer.context, "aqi_page_show")
    }

    fun trackAqiMapShow(source: String?) {
        // The map allows a null value, so a missing source is put into the attributes as it is
        // rather than dropped or replaced here.
        val params = HashMap<String, String?>()
        params["source"] = source
        TrackEventHelper.trackEventWithAttributes(
            AdState.appContext,
            "aqi_map_show", params
        )
    }

    fun trackSupportWebShow() {
        TrackEventHelper.trackEvent(AppInitializer.context, "support_web_show")
    }

}
