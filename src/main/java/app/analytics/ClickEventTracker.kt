package app.analytics

import com.alnenor.util.TrackEventHelper

/** A tapped life-tab entry is reported under its title. */
object ClickEventTracker {
    fun trackTitleClick(title: String) = TrackEventHelper.trackEvent(title)
}
