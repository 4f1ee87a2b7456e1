package com.alnenor.business.cards.hour

import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AdState

/**
 * 曲线和图标编辑界面埋点
 */
object HourlyCardEditorTracker {
    private const val TRACK_NAME = "hourly_card_editor_click"
    private const val UI_KEY = "ui"
    private const val BUTTON_KEY = "button"
    private const val STATUS_KEY = "status"

    fun logEditorClick(
        openBy: Int,
        isOpen: Boolean?,
        optionId: String,
    ) {
        // openBy 0 is reported as "line", any other value as "point".
        val data = hashMapOf(
            UI_KEY to if (openBy == 0) "line" else "point",
            BUTTON_KEY to optionId,
        )
        // The status attribute is sent only when isOpen is non-null; null omits it rather than
        // reporting "off".
        isOpen?.let {
            data[STATUS_KEY] = if (it) "on" else "off"
        }

        TrackEventHelper.trackEventWithAttributes(
            AdState.appContext,
            TRACK_NAME,
            data,
        )
    }
}
