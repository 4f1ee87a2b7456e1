/*
 * Starts WeChat app payments through the WeChat open SDK and has three flows: product recharge,
 * quota purchase and the ad-removal purchase. Each flow asks the backend for a prepaid order,
 * copies the signed fields from the JSON reply into a PayReq and hands it to IWXAPI.sendReq, which
 * opens the WeChat app. The constructor must have registered APP_ID with the SDK before any flow
 * sends a request. The product and quota flows report back through the PayCallback they are given.
 * The ad-removal flow reports failure by messaging PayNoADActivity's handler and closing the
 * WaitingOrderPopup.
 */
package com.alnenor.pay

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import app.AppInitializer
import com.alnenor.util.AppConstants
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.PayNoADActivity
import com.alnenor.bean.pay.PayParams
import com.alnenor.container.pay.OrderStatusChecker
import com.alnenor.differ.reportConversion
import com.alnenor.entity.AssistantQuotaProductsItemBean
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.PayResultItem
import com.alnenor.entity.Product
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.ApiResult
import com.alnenor.network.coroutines.connect
import com.alnenor.popwindow.WaitingOrderPopup
import com.alnenor.repo.RestDataSource
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.SystemUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder

class WeixinPay : PayOrderApi {

    /**
     * Keeps a weak reference only when the activity is a BaseActivity, so the loading dialog calls
     * in payWithQuota are skipped for any other activity. It then builds the IWXAPI from the
     * application context and registers APP_ID. The registration result is only logged and does
     * not stop construction.
     */
    constructor(activity: Activity, handler: Handler?, payListener: WaitingOrderPopup?) {
        this.activity = activity
        this.handler = handler
        this.payListener = payListener
        if (activity is BaseActivity) {
            activityRef = WeakReference(activity)
        }

        wxApi = WXAPIFactory.createWXAPI(AppInitializer.getContext(), APP_ID)
        val registerResult = wxApi.registerApp(APP_ID)
        AppLog.logDebug(AppConstants.TAG, "regist weixin app:${registerResult}")
    }

    private val activity: Activity
    private var handler: Handler? = null
    private var payListener: WaitingOrderPopup? = null
    /**
     * Stays null for activities that are not a BaseActivity, and get() may return null once the
     * activity is collected, so every use goes through safe calls.
     */
    private var activityRef : WeakReference<BaseActivity>? = null

    private val wxApi: IWXAPI

    companion object {
        /**
         * Mutable and read only in the constructor, so changing it affects only WeixinPay objects
         * created afterwards.
         */
        @JvmField
        var APP_ID = "YOUR_WECHAT_APP_ID" //微信支付appid

        /**
         * 创建一个微信支付对象
         */
        @JvmStatic
        fun create(activity: Activity, handler: Handler?,popup: WaitingOrderPopup?): WeixinPay {
            return WeixinPay(activity, handler, popup)
        }

    }

    /**
     * Creates a recharge order for a product through createRecharge, then starts WeChat with the
     * returned fields. On success it schedules an order status check and calls
     * payCallback.onPaySucceeded.
     */
    override fun payWithProduct(
        userId: String,
        product: Product,
        payChannel: String,
        isRecharge: Boolean,
        payType: String,
        payCallback: PayCallback
    ) {
        val productId = product.id.toString()
        //检测微信是否安装
        if (!wxApi.isWXAppInstalled) {
            ToastUtils.showToastRes(
                AppInitializer.getContext(),
                R.string.wechat_not_installed_tips
            )
            return
        }

        // A product without a coupon sends an empty coupon code.
        val couponCode  = product.coupon?.code.orEmpty()

        createRecharge(
            activity,
            userId,
            productId,
            couponCode,
            "weixinpay",
            isRecharge,
            object : okhttp3.Callback {
                // Network failure only shows a timeout toast, and payCallback is not told.
                override fun onFailure(call: Call, e: IOException) {
                    AppLog.logError("[ weixinpay ] onfailure:" + e.message)
                    ToastUtils.showToastRes(activity, R.string.pay_time_out)
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.body!!
                    val res = body.string()

                    AppLog.logDebug("[ weixinpay ]response$res")
                    try {
                        val json = JSONObject(res)
                        val rc = json.getInt("rc")
                        // A nonzero rc aborts the flow. For rc = -1 the generic failure text is
                        // shown. Any other value, such as rc = 3, shows the server's "message", or
                        // the generic text when that message is empty.
                        if (rc != 0) {
                            //错误!!!!
                            if (rc == -1) {
                                ToastUtils.showToastText(
                                    activity,
                                    ResourceUtil.getString(R.string.operation_failed_tips)
                                )
                            } else {
                                // getString throws when "message" is absent, and the JSONException
                                // handler below then shows the generic text.
                                var message = json.getString("message")
                                if (TextUtils.isEmpty(message)) {
                                    message = ResourceUtil.getString(R.string.operation_failed_tips)
                                }
                                ToastUtils.showToastAt(message, activity, gravity = Gravity.CENTER)
                            }
                            return
                        }

                        val weixinpay = json.getJSONObject("weixinpay") ?: return

                        // All seven fields are required, and a missing one throws into the catch
                        // block, so no partial request is ever sent.
                        val appId = weixinpay.getString("appid")
                        val partnerId = weixinpay.getString("partnerid")
                        val prepayId = weixinpay.getString("prepay_id")
                        val nonceStr = weixinpay.getString("nonce_str")
                        val timestamp = weixinpay.getString("timestamp")
                        val packageValue = weixinpay.getString("package")
                        val sign = weixinpay.getString("sign")

                        // optString yields "" when "order_id" is absent, which skips both the
                        // conversion report and the status check below.
                        val orderNo = json.optString("order_id")
                        val addressRequired = json.optBoolean("address_required")

                        val req = PayReq()
                        req.appId = appId
                        req.partnerId = partnerId
                        req.prepayId = prepayId
                        req.nonceStr = nonceStr
                        req.timeStamp = timestamp
                        req.packageValue = packageValue
                        req.sign = sign
                        req.extData = "app pay"

                        AppLog.logDebug("weixin pay create order status:" + "正常调起支付 " + req.packageValue)
                        // The sendReq result is only logged, so the callback below runs whether or
                        // not WeChat accepted the request.
                        AppLog.logDebug("req result :" + wxApi.sendReq(req))
                        if (!TextUtils.isEmpty(orderNo)) {
                            activity?.let { reportConversion(it, AppConstants.TYPE_PREORDER, orderNo ) }
                            // Schedules a later check of the order's status, labelled "Weixin",
                            // with the order type derived from the product.
                            OrderStatusChecker.instance.scheduleStatusCheck(
                                product,
                                orderNo,
                                TrackEventHelper.getOrderType(product),
                                "Weixin",
                                payType,
                                3000
                            )
                        }

                        // onPaySucceeded fires as soon as the request is handed to WeChat, not
                        // after WeChat reports the payment outcome.
                        val payResultInfo = PayResultInfo()
                        payResultInfo.payChannel = 2
                        payResultInfo.payResultItem = PayResultItem(addressRequired, orderNo)
                        payCallback.onPaySucceeded(payResultInfo)
                    } catch (e: JSONException) {
                        AppLog.logError("error message:" + e.message)
                        e.printStackTrace()
                        ToastUtils.showToastText(
                            activity,
                            ResourceUtil.getString(R.string.operation_failed_tips)
                        )
                    }
                }
            })
    }

    /**
     * Buys an assistant quota product via createPayOrder. The reply uses a different shape from
     * payWithProduct, and success is reported through onOrderCreated instead of onPaySucceeded.
     */
    override fun payWithQuota(
        userId: String,
        product: AssistantQuotaProductsItemBean,
        payChannel: String,
        isRecharge: Boolean,
        payType: String,
        payCallback: PayCallback
    ) {
        //检测微信是否安装
        if (!wxApi.isWXAppInstalled) {
            ToastUtils.showToastRes(
                AppInitializer.getContext(),
                R.string.wechat_not_installed_tips
            )
            return
        }
        // The loading dialog is shown through runOnUiThread, and this is skipped when no
        // BaseActivity is held.
        activityRef?.get()?.runOnUiThread {
            activityRef?.get()?.showLoading()
        }
        // payChannel must be a decimal string: "2" becomes 2, while a non-numeric value throws
        // NumberFormatException before any request is made.
        createPayOrder(
            activity,
            "0",
            payChannel.toInt(),
            product.id,
            object : okhttp3.Callback {
                // Dismisses the loading dialog and shows the failure toast on the UI thread.
                override fun onFailure(call: Call, e: IOException) {
                    activityRef?.get()?.runOnUiThread {
                        activityRef?.get()?.dismissLoading()
                        ToastUtils.showToastAt(
                            "创建订单失败", activity,duration = 1 , gravity = Gravity.CENTER
                        )
                    }
                    AppLog.logError("rechargeNewAction", "[ alipay ] onfailure:" + e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = response.body!!
                    val res = body.string()

                    AppLog.logDebug("rechargeNewAction", "[ weixinpay ]response$res")
                    try {
                        val json = JSONObject(res)

                        // Order fields sit under "wechat" then "app", with keys such as app_id,
                        // partner_id and nonce. "type" must also be an integer, or getInt throws.
                        val wechatObj = json.getJSONObject("wechat") ?: return
                        val appObj = wechatObj.getJSONObject("app") ?: return
                        val wechatType = wechatObj.getInt("type")


                        val appId = appObj.getString("app_id")
                        val partnerId = appObj.getString("partner_id")
                        val prepayId = appObj.getString("prepay_id")
                        val nonceStr = appObj.getString("nonce")
                        val timestamp = appObj.getString("timestamp")
                        val packageValue = appObj.getString("package")
                        val sign = appObj.getString("sign")

                        // This flow reads "order_no", not "order_id", and gets "" when it is
                        // absent.
                        val orderNo = json.optString("order_no")

                        val req = PayReq()
                        req.appId = appId
                        req.partnerId = partnerId
                        req.prepayId = prepayId
                        req.nonceStr = nonceStr
                        req.timeStamp = timestamp
                        req.packageValue = packageValue
                        req.sign = sign
                        req.extData = "app pay"

                        AppLog.logDebug("rechargeNewAction", "weixin pay create order status:" + "正常调起支付 " + req.packageValue)
                        AppLog.logDebug("rechargeNewAction", "req result :" + wxApi.sendReq(req))
                        // Reports the order number, possibly empty, together with the numeric
                        // channel once the request has been sent.
                        payCallback.onOrderCreated(orderNo,payChannel.toInt())

                        if (!TextUtils.isEmpty(orderNo)) {
                            activity?.let { reportConversion(it, AppConstants.TYPE_PREORDER, orderNo ) }
                        }

                    } catch (e: JSONException) {
                        // A parse failure dismisses the loading dialog and shows the failure
                        // toast, but payCallback is not told.
                        activityRef?.get()?.runOnUiThread {
                            activityRef?.get()?.dismissLoading()
                            ToastUtils.showToastAt(
                                "创建订单失败", activity,duration = 1 , gravity = Gravity.CENTER
                            )
                        }

                        AppLog.logError("rechargeNewAction", "error message:" + e.message)
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Submits an ad-removal purchase to the sponsor endpoint with device, location and version
     * details, then opens WeChat with the result. Failures are routed to notifyCleanAdPayFailed or
     * to the handler message.
     */
    fun submitPayParams(
        amount: Int,
        orderName: String?,
        operation: String?,
        productId: String?
    ) {
        var operation = operation
        var productId = productId
        val locationClient = LocationClient.getInstance()
        // The live location is used first. If there is none, the cached "last_location" value is
        // used, and the literal default applies only when both are absent.
        var lastLocationDesc: String? = "116,39"
        if (locationClient?.lastLocation?.getLonlatString() != null) {
            lastLocationDesc = locationClient!!.lastLocation?.getLonlatString()
        } else {
            val cloudSp: SharedPreferences = AppUtils.getCloudSp(AppInitializer.getContext())
            if (cloudSp.getString("last_location", null) != null) {
                lastLocationDesc = cloudSp.getString("last_location", "116,39")
            }
        }
        val nowcastDeviceId = AppUtils.getDeviceId(AppInitializer.getContext())
        val pm = AppInitializer.getContext().packageManager
        var versionName: String? = null
        try {
            // versionName stays null when the package lookup fails, and it is sent as null.
            versionName = pm.getPackageInfo(AppInitializer.getContext().packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        //万一是空指针
        if (operation == null) {
            operation = "null"
        }
        //如果全是space 返回null
        if (operation != null && operation.trim { it <= ' ' } == "") {
            operation = "null"
        }
        try {
            // URL-encodes the operation as UTF-8, so "a b" is sent as "a+b".
            operation = URLEncoder.encode(operation, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val uuid = UserManager.getInstance().uuid
        if (productId == null) productId = ""
        // The device id is force-unwrapped, so a null id throws here before any request.
        val payParams = PayParams(
            versionName,
            SystemUtil.getMetaData("UMENG_CHANNEL", activity).orEmpty(),
            "",
            nowcastDeviceId!!,
            operation,
            amount,
            lastLocationDesc,
            "android_pro_huawei",
            uuid,
            "weather",
            "weixinpay",
            orderName,
            productId
        )

        // The request runs in a coroutine on the main dispatcher, so the toasts and popup calls
        // below happen on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            val result = connect {
                RestDataSource.adApiService.sponsor(
                    payParams
                )
            }

            if (result is ApiResult.Success) {
                // A reply that cannot be turned into a JSON object is treated like a failed
                // request.
                val responseJson = GsonUtils.toJsonObject(result.value)
                if (responseJson == null) {
                    AppLog.logError(AppConstants.TAG, "pay clean ad response is null")
                    notifyCleanAdPayFailed()
                    return@launch
                }
                AppLog.logDebug(AppConstants.TAG, "reponse pay clean ad ->$responseJson")

                try {
                    val status = responseJson.getString("status")
                    AppLog.logDebug(AppConstants.TAG, "weixin pay create order status:$status")
                    // A status containing "failed" in any letter case, such as "Order_FAILED",
                    // notifies PayNoADActivity and closes the popup without opening WeChat.
                    if (status.contains("failed", true)) {
                        PayNoADActivity.payCallbackHandler.sendEmptyMessage(AppConstants.fortyOneCode)
                        payListener?.dismissPopup()
                        return@launch
                    }
                    // This toast appears before the result fields are parsed, so it can show even
                    // when parsing then fails.
                    ToastUtils.showToastRes(AppInitializer.getContext(), R.string.enter_into_pay_enviroment)


                    val resultObj = responseJson.getJSONObject("result")

                    // Only appid is optional and becomes "" when absent. Every other field is
                    // required and throws when missing.
                    val appId = resultObj.optString("appid")
                    val partnerId = resultObj.getString("partnerid")
                    val prepayId = resultObj.getString("prepay_id")
                    val nonceStr = resultObj.getString("nonce_str")
                    val timestamp = resultObj.getString("timestamp")
                    val packageValue = resultObj.getString("package")
                    val sign = resultObj.getString("sign")


                    val req = PayReq()
                    req.appId = appId
                    req.partnerId = partnerId
                    req.prepayId = prepayId
                    req.nonceStr = nonceStr
                    req.timeStamp = timestamp
                    req.packageValue = packageValue
                    req.sign = sign
                    req.extData = "app pay"

                    AppLog.logDebug(AppConstants.TAG, "weixin pay create order status:" + "正常调起支付 " + req.packageValue)
                    AppLog.logDebug(AppConstants.TAG, "req result :" + wxApi.sendReq(req))


                } catch (e: JSONException) {
                    e.printStackTrace()
                    notifyCleanAdPayFailed()
                }

            }

            // A failed API call closes the popup and notifies PayNoADActivity through the shared
            // helper.
            if (result is ApiResult.Failure) {
                notifyCleanAdPayFailed()
                return@launch
            }
        }
    }

    /** Closes the waiting popup and tells PayNoADActivity that the clean-ad payment failed. */
    private fun notifyCleanAdPayFailed() {
        payListener?.dismissPopup()
        PayNoADActivity.payCallbackHandler.sendEmptyMessage(AppConstants.fortyOneCode)
    }

    /**
     * Nothing is cleared here, so the activity, handler and popup stay as given to the
     * constructor.
     */
    override fun reset() {

    }

}
