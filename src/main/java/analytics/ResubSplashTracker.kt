/*
 * Reports the resubscription splash popup: a show event with the SKU id, and a click event whose
 * "payment" attribute is PAYMENT, AGREEMENT or CLOSE.
 */
package analytics

import app.AppInitializer
import com.alnenor.util.TrackEventHelper

/**
 * 重新订阅欢迎页弹窗埋点配置
 * 
 */
object ResubSplashTracker {

    /**
     * 重新订阅弹窗点击按钮
     * 
     */
    const val PAYMENT = "payment"

    /**
     * 重新订阅弹窗点击协议
     * 
     */
    const val AGREEMENT = "agreement"

    const val CLOSE = "close"

    /**
     * 点击事件
     * 
     */
    fun trackResubSplashClick(paymentType: String) {
        val props = HashMap<String, String>()
        props.put("payment", paymentType) //按钮, 协议, 关闭
        TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "resub_splash_click", props)
    }

    /**
     * 弹窗展示上报
     * 
     */
    fun trackResubSplashShow(skuID: Int) {
        val props = HashMap<String, String>()
        // The integer SKU id is sent as decimal text.
        props.put("sku_id", skuID.toString())
        TrackEventHelper.trackEventWithAttributes(AppInitializer.context, "resub_splash_show", props)
    }
}
