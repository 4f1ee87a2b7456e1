/*
 * Sends one analytics event for the weekly card editor. It labels the layout as double when the
 * type is 1 and single otherwise, and adds an optional on/off status.
 */
package com.alnenor.business.cards.weekly

import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AdState

object WeeklyCardTracker {
    /**
     * 统一埋点方法
     */
    fun trackClick(layoutType: Int, status: Boolean?, btnType: String) {

        val map = hashMapOf<String, Any>("ui" to if (layoutType == 1) "double" else "single", "button" to btnType)
        status?.let { map["status"] =  if (it) "on" else "off" }
        TrackEventHelper.trackEventWithAttributes(AdState.getAppContext(), "15day_card_editor_click", map)
    }
}
