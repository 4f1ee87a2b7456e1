/*
 * Reports analytics events for the tide card, tide detail and calendar, all with
 * AppInitializer.context and no stored state.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

object TrackTideEvent {
    fun trackTideRangeClick(isDetail: Boolean) {
        // isDetail picks the type: true gives "tide_range_detail" and false gives "payment_svip".
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "tide_range_click",
            hashMapOf(
                "type" to
                    (if (isDetail) "tide_range_detail" else "payment_svip")
            )
        )
    }

    fun trackTideDetailClick(
        type: String
    ) {
        // The type string is passed through unchanged, unlike the fixed choices made by the
        // neighbouring methods.
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context,
            "tide_detail_click",
            hashMapOf(
                "type" to type
            )
        )
    }

    fun trackTideCardClick() {
        TrackEventHelper.trackEvent(
            AppInitializer.context, "tide_card_click"
        )
    }

    fun trackTideCurveSwipe() {
        TrackEventHelper.trackEvent(
            AppInitializer.context, "tide_curve_swipe"
        )
    }

    fun trackCalendarClick(noData: Boolean = false, general: Boolean = false) {
        // noData takes precedence over general. The pair (true, true) gives "no_data", (false,
        // true) gives "general", and the defaults (false, false) give "payment_svip".
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.context, "calendar_click", hashMapOf(
                "type" to
                    if (noData) "no_data" else if (general) "general" else
                        "payment_svip"
            )
        )
    }

    const val MAP_PORT = "map_port"
    const val MAP_RELOCATE = "map_relocate"
    const val CALENDAR_VIEWABLE = "calendar_viewable"
    const val CALENDAR_MORE = "calendar_more"

}
