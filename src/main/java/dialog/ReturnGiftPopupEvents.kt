package dialog

import analytics.PopupTrack
import com.alnenor.util.TrackEventHelper

/**
 * Events of the returning-user gift popup (W17). Before the first close press the popup is
 * "popup_return_gift"; after it, the come-back content is "exit_popup_return_gift".
 */
object ReturnGiftPopupEvents {

    private fun module(expanded: Boolean) = if (expanded) "exit_popup_return_gift" else "popup_return_gift"

    /** The popup has been shown. */
    fun trackShow() = PopupTrack.trackPopupShow(popupModule = module(false))

    fun trackFirstClick() = PopupTrack.trackPopupClick("close", popupModule = module(false))

    fun trackSecondClick() = PopupTrack.trackPopupClick("close", popupModule = module(true))

    fun trackCheckResult(success: Boolean, expanded: Boolean) =
        TrackEventHelper.trackEventAttribute(
            module(expanded) + "_result", "result", if (success) "success" else "fail"
        )
}
