/*
 * Sends the purchase_ensure event with the caller's pay channel as its single pay_channel
 * attribute.
 */
package analytics

import com.alnenor.util.TrackEventHelper

/** Purchase confirmation event, by pay channel. */
object AppEvents {
    const val PURCHASE_WX_PAY = "wx_pay"
    const val PURCHASE_ZFB_PAY = "zfb_pay"

    fun logPurchaseEnsure(payChannel: String) =
        TrackEventHelper.trackEventAttribute("purchase_ensure", "pay_channel", payChannel)
}
