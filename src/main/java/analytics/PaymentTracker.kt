/*
 * Reports payment analytics: cancel-payment popup actions, taps on a payment entry, and successful
 * purchases. A member purchase is reported in three steps in order: a RechargeVIP_Success event
 * through TrackEventHelper, an app_active_pay record sent with ApiClient.reportInBackground, and a
 * revenue conversion through reportConversion. A payment tap likewise sends both a payment_click
 * event and a payment_click conversion. The Context comes from AdState in the tap method and from
 * AppInitializer everywhere else.
 */
package analytics

import android.content.Context
import app.AppInitializer
import com.alnenor.util.AppConstants
import com.alnenor.differ.reportConversion
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.entity.payType
import com.alnenor.network.ApiClient
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.AdState
import org.json.JSONArray

object PaymentTracker {

    /**
     * Public name constants for callers; none of the methods in this object reads them.
     */
    const val CHAT_NUM_POPUP = "chat_page_chat_num_popup"
    const val ADDITIONAL_CHAT_CHARGE_POPUP = "additional_chat_charge_page_num_popup"
    const val FREE_TRYING_POPUP = "1day_free_trying_popup"
    const val FREE_TRIAL_END_POPUP = "1day_free_trial_end_popup"
    const val SPRING_PROMOTION_POPUP = "lightup_spring_promotion_popup"
    const val ADTIPS_POPUP = "adtips_popup"
    const val PUSH_PAYMENT_POPUP = "push_payment_popup"
    const val RESUB_SPLASH = "resub_splash"
    const val NPS_POPUP = "nps_popup"
    const val BEFORE_EXPIRATION_POPUP = "before_expiration_popup"
    const val EXPIRATION_POPUP = "expiration_popup"
    const val CANCEL_PAYMENT_POPUP = "cancel_payment_popup"
    const val OTHER = "other"
    const val MEMBER_CONTRAST_PAGE = "page_member_contrast"
    const val MASK_3H_RAIN = "mask_3hmap_rain"
    const val ACTIVITY_DISCOUNT_POPUP = "popup_activity_discount"
    const val RAIN_UNLOCK_POPUP = "popups_3hmap_rain_unlock"
    const val AQI_POPUP = "popup_120hmap_aqi"
    const val MASK_48H_RAIN = "mask_48hmap_rain"
    const val MASK_3H_EARTH = "mask_3hmap_earth"
    const val MASK_30_EARTH = "mask_30map_earth"
    const val MASK_2H_3D = "mask_2hmap_3d"
    const val MASK_30H_3D = "mask_30hmap_3d"
    const val MASK_2H_VAPRO = "mask_2hmap_vapro"
    const val MASK_30H_VAPRO = "mask_30hmap_vapro"
    const val MASK_TD = "mask_map_td"
    const val MASK_HUMI = "mask_map_humi"
    const val MASK_TEMP = "mask_map_temp"
    const val MASK_VISI = "mask_map_visi"
    const val MASK_CLOUDCOVER = "mask_map_cloudcover"
    const val INTRODUCE_GUIDE_PAGE = "page_introduce_guide"
    const val UPGRADE_GUIDE_PAGE = "page_upgrade_guide"
    const val MASK_HOURLY_SCATTER = "mask_hourlycard_scatter"
    const val MASK_HOURLY_CURVE = "mask_hourlycard_curve"
    const val RAIN_POPUP = "popups_3hmap_rain"
    const val CHAT_NUM_LIMIT_POPUP = "chat_page_num_limit_popup"
    const val CHAT_BUBBLE_NUM_LIMIT = "chat_bubble_num_limit"

    /**
     *  埋点 - 展示取消支付弹框
     */
    fun showCancelPopup() {
        // The three cancel-popup methods send only a fixed event name, with no attributes.
        TrackEventHelper.trackEvent(
            AppInitializer.getContext(),
            "cancel_payment_popup_show"
        )
    }

    /**
     *  埋点 - 取消支付弹框点击退出
     */
    fun clickCancelPopupQuit() {
        TrackEventHelper.trackEvent(
            AppInitializer.getContext(),
            "cancel_payment_popup_click_quit"
        )
    }

    /**
     *  埋点 - 取消支付弹框点击支付
     */
    fun clickCancelPopupPay() {
        TrackEventHelper.trackEvent(
            AppInitializer.getContext(),
            "cancel_payment_popup_click_pay"
        )
    }

    /**
     * 埋点 - 点击支付入口
     * @param pageName 支付页名称
     * @param buyType 购买方式( 直接：direct ; 间接:indirect)
     * @param product 购买的产品
     */
    fun trackPaymentClick(pageName: String, product: Product?, buyType: Boolean) {
        val context: Context = AdState.getAppContext()
        // sku_id is sent only for a direct buy, so an indirect buy sends "" even when a product is
        // given, while a direct buy with a null product sends "null"; member_type falls back to ""
        // with no product, and login_status is read from UserManager at call time.
        val eventParamsMap = hashMapOf(
            "page_name" to pageName,
            "buy_type" to if (buyType) "direct" else "indirect",
            "login_status" to if (UserManager.getInstance().isLoggedIn) "login_in" else "no_login",
            "sku_id" to if (buyType) product?.id.toString() else "",
            "member_type" to (product?.let { it.skuCode } ?: "")
        )
        TrackEventHelper.trackEventWithAttributes(context, "payment_click", eventParamsMap)
        // The same tap is then reported as a payment_click conversion, with an empty third
        // argument.
        reportConversion(AdState.getAppContext(), "payment_click", "")
    }


    /**
     * 成功后埋点上报
     * @param payResultInfo  支付成功后的数据
     * @param product 用户购买的会员产品数据类
     * @param vipType 会员类型字段
     * @param payPath 支付入口
     */
    fun trackPaySuccess(
        payResultInfo: PayResultInfo,
        product: Product?,
        vipType: String? = "",
        payPath: String? = ""
    ) {
        // Any exception thrown in the block, whether from building the map, the device parameters
        // or a report, is printed and swallowed; a throw partway through means the later reports
        // for that payment are not sent.
        try {
            val orderType = product?.skuCode

            // A product whose type is 6 reports firstPriceDouble, and any other product reports
            // priceDouble; with a null product orderPrice is null and is sent as "null".
            val orderPrice = if (product?.type == 6 && product != null) {
                product.firstPriceDouble
            } else {

                product?.priceDouble
            }

            //订单金额
            val eventParamsMap = java.util.HashMap<String, String>()
            // Every value here is turned into text, so null prices, SKU codes, ids and paths
            // become "null"; order_id alone falls back to "" when payResultItem is null, and
            // is_coupon is "1" only when the product has a coupon.
            eventParamsMap["order_price"] = orderPrice.toString()

            //实际支付金额
            eventParamsMap["order_pay"] = orderPrice.toString()

            //订单类型
            eventParamsMap["order_type"] = orderType.toString()

            //支付路径
            eventParamsMap["pay_path"] = payPath.toString()

            //订单id
            eventParamsMap["order_id"] = payResultInfo.payResultItem?.order_id ?: ""

            //sku_id 商品id
            eventParamsMap["sku_id"] = product?.id.toString()

            //是否优惠券购买
            eventParamsMap["is_coupon"] = if (product?.coupon != null) "1" else "0"

            //支付方式
            eventParamsMap["pay_type"] = payType(payResultInfo)
            // The attribute map is sent first, before the server record and the conversion.
            TrackEventHelper.trackEventWithAttributes(AppInitializer.getContext(), "RechargeVIP_Success",eventParamsMap)

            val nameEventJsonArray = JSONArray()
            // The record starts from the device parameters built by ApiClient, adds name
            // app_active_pay and the payment fields, and is sent as a one-element JSONArray in
            // string form; a null vipType or product id leaves that key out, since JSONObject.put
            // with null removes it.
            val nameEventJsonObject = ApiClient.buildDeviceParams(AppInitializer.getContext())
            nameEventJsonObject.put("name", "app_active_pay")
            nameEventJsonObject.put("pay_type", payType(payResultInfo))
            nameEventJsonObject.put("vip_type", vipType)
            nameEventJsonObject.put("order_type", orderType)
            nameEventJsonObject.put("price", orderPrice)
            nameEventJsonObject.put("sku_id", product?.id ?: null)
            nameEventJsonArray.put(nameEventJsonObject)
            ApiClient.reportInBackground(nameEventJsonArray.toString())

            //成功支付事件上报
            reportConversion(AppInitializer.getContext(), AppConstants.TYPE_REVENUE, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Pay success of a non-member product (for example an assistant quota pack). */
    fun trackPaySuccess(
        goodsId: String, type: String, pageName: String, payScene: String,
        commodityName: String, isOneClickSubscriptionText: Boolean, payPath: String
    ) {
        // Sends every value as given, with the Boolean turned into "true" or "false" under
        // one_click; unlike the member overload, there is no try block, no server record and no
        // conversion report.
        TrackEventHelper.trackEventWithAttributes(
            AppInitializer.getContext(), "pay_success", hashMapOf(
                "sku_id" to goodsId, "order_type" to type, "page_name" to pageName, "pay_scene" to payScene,
                "commodity_name" to commodityName, "one_click" to isOneClickSubscriptionText.toString(),
                "pay_path" to payPath
            )
        )
    }
}
