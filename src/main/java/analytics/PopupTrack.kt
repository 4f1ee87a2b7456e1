/*
 * Sends generic popup click and show events with the AppInitializer context, and an NPS popup
 * close event through the context-free Simple call. None of these methods keep state.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**弹窗的埋点*/
object PopupTrack {
    /**弹窗通用点击埋点*/
    fun trackPopupClick(type: String?="",popupContent: String?="",popupModule: String?="" ) {
        // Calling toString on a nullable String turns null into the text "null", so a null
        // argument is sent as that word. The defaults send empty strings.
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = "popup_click",
            attributes = hashMapOf(
                "type" to type.toString(),
                "popup_content" to popupContent.toString(),
                "popup_module" to popupModule.toString()
            )
        )
    }
    /**弹窗通用曝光埋点*/
    fun trackPopupShow( popupContent: String?="",popupModule: String?="" ) {
        // Nulls are handled the same way as in trackPopupClick; this event has no type attribute.
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(),
            event = "popup_show",
            attributes = hashMapOf(
                "popup_content" to popupContent.toString(),
                "popup_module" to popupModule.toString()
            )
        )
    }

    /**展示弹窗之后，点击关闭按钮可上报参数*/
    fun trackPopupNpsClose(
        score: String,
        entry_code: String,
        nps_id: String,
        is_nps: String
    ) = TrackEventHelper.trackEventWithAttributesSimple(
        event = "popup_nps_close", attributes = hashMapOf(
            "score" to score,
            "entry_code" to entry_code,
            "nps_id" to nps_id,
            "is_nps" to is_nps
        )
    )
}
