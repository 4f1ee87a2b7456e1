/*
 * Sends SVIP payment-card and share-card click events through trackEventWithAttributesSimple, each
 * with one type attribute. The string constants are click types that callers pass as that type,
 * such as payment, view, invite, and the close actions. The value is sent unchanged.
 */
package analytics

import com.alnenor.util.TrackEventHelper

/**
 * SVIP相关埋点统一封装
 *
 * 包含SVIP支付、开通、分享等追踪方法
 */
object SvipTracker {
    
    /** 点击类型：支付 */
    const val PAYMENT = "payment"
    /** 点击类型：查看 */
    const val VIEW = "view"
    /** 点击类型：邀请信息 */
    const val INVITE_INFO = "invite_info"
    /** 点击类型：邀请 */
    const val INVITE = "invite"
    /** 点击类型：关闭邀请 */
    const val INVITE_CLOSE = "invite_close"
    /** 点击类型：关闭引导 */
    const val GUIDE_CLOSE = "guide_close"
    /** 点击类型：邀请码 */
    const val INVITE_CODE = "invite_code"
    
    /**
     * 跟踪SVIP支付卡片点击事件
     * @param type 点击类型
     */
    fun trackPaymentCardClick(type: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            "svip_payment_card_click",
            hashMapOf("type" to type)
        )
    }
    
    /**
     * 跟踪分享卡片点击事件
     * @param type 点击类型
     */
    fun trackShareCardClick(type: String) {
        TrackEventHelper.trackEventWithAttributesSimple(
            "share_card_click",
            hashMapOf("type" to type)
        )
    }
}
