package com.alnenor.business.cards.hour

import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.AppState

/**
 * 曲线和图标编辑界面埋点
 */
object HourlyCardEditorTracker {
    private const val TRACK_NAME = "hourly_card_editor_click"
    private const val UI_KEY = "ui"
    private const val BUTTON_KEY = "button"
    private const val STATUS_KEY = "status"

    fun logEditorClick(
        type: Int,
        isChecked: Boolean?,
        btnType: String,
    ) {
        // Type 0 is reported as "line", any other value as "point".
        val data = hashMapOf(
            UI_KEY to if (type == 0) "line" else "point",
            BUTTON_KEY to btnType,
        )
        // The status attribute is sent only when isChecked is non-null; null omits it rather than
        // reporting "off".
        isChecked?.let {
            data[STATUS_KEY] = if (it) "on" else "off"
        }

        TrackEventHelper.trackEventWithAttributes(
            AppState.appContext,
            TRACK_NAME,
            data,
        )
    }
}
