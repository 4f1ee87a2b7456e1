/*
 * Runs Alipay payments for three flows: regular products, quota products and a sponsor amount. The
 * product and quota paths first ask the server, through the inherited createRecharge or
 * createPayOrder, for an order string, then hand it to startPayThread, which calls the Alipay SDK
 * on a background thread and passes the result to handlePayResult, which maps the status onto the
 * PayCallback. The sponsor path, requestPayParams, builds PayParams from location, device and app
 * data, posts them from a coroutine and on success starts startSdkThread, which returns the raw
 * SDK result through the Handler given to create. Instances come only from create, and the
 * activity, handler and popup given there are shared by every flow.
 */
package com.alnenor.pay

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import app.AppInitializer
import com.alnenor.util.AppConstants
import com.alipay.sdk.app.PayTask
import com.alnenor.activity.BaseActivity
import com.alnenor.activity.PayNoADActivity
import com.alnenor.bean.pay.PayParams
import com.alnenor.container.pay.OrderStatusChecker
import com.alnenor.differ.reportConversion
import com.alnenor.entity.AssistantQuotaProductsItemBean
import com.alnenor.entity.PayItem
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
import threadpool.NamedThread
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * 支付宝支付
 */
class AliPay private constructor(
    private val activity: Activity,
    private var handler: Handler?,
    private var popWindow: WaitingOrderPopup?
) : PayOrderApi() {

    /**
     * Stays null unless the activity is a BaseActivity, so showLoading and dismissLoading become
     * no-ops for other activities; the weak reference is read again at each use, so a collected
     * activity turns them into no-ops as well.
     */
    private var activityRef: WeakReference<BaseActivity>? = null

    init {
        if (activity is BaseActivity) {
            activityRef = WeakReference(activity)
        }
    }

    /**
     * 商品购买
     */
    override fun payWithProduct(
        userId: String,
        product: Product,
        payChannel: String,
        addressRequired: Boolean,
        payType: String,
        payCallback: PayCallback
    ) {
        // The loading shown here is dismissed on the UI thread as soon as the recharge call
        // answers, whether it fails or responds.
        activityRef?.get()?.showLoading()
        val productId = product.id.toString()
        // A product without a coupon sends an empty coupon code rather than null.
        val couponCode = product.coupon?.code ?: ""
        createRecharge(
            activity,
            userId,
            productId,
            couponCode,
            "alipay",
            addressRequired,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AppLog.logError(TAG, "[ alipay ] onfailure:" + e.message)
                    activityRef?.get()?.runOnUiThread {
                        activityRef?.get()?.dismissLoading()
                    }
                    // Shown from the OkHttp callback thread; payCallback is not invoked on a
                    // network failure, so the caller learns of it only through this toast.
                    ToastUtils.showToast(activity, R.string.pay_time_out)
                }

                override fun onResponse(call: Call, response: Response) {
                    activityRef?.get()?.runOnUiThread {
                        activityRef?.get()?.dismissLoading()
                    }
                    // The body can be read only once; a missing body becomes an empty string,
                    // which JSONObject rejects with a JSONException, so it ends at the generic
                    // failure toast below.
                    val responseStr = response.body?.string() ?: ""
                    AppLog.logDebug(TAG, "[ alipay ]response$responseStr")
                    try {
                        val resultJSON = JSONObject(responseStr)
                        val rc = resultJSON.getInt("rc")
                        // rc 0 means the order was created; -1 shows the generic failure toast,
                        // and any other code shows the server's message, or the generic text when
                        // that message is empty.
                        if (rc == 0) {
                            val resultJSONObject = resultJSON.getJSONObject("alipay")
                            if (resultJSONObject != null &&
                                resultJSONObject.getString("order_info") != null
                            ) {
                                var payInfo = resultJSONObject.getString("order_info")
                                val orderId = resultJSONObject.optString("order_id")
                                // address_required is read from the top-level object, not from the
                                // alipay object, and it is this server value, not the caller's
                                // flag, that travels into the pay result.
                                val serverAddressRequired = resultJSON.optBoolean("address_required")
                                // When the caller did not ask for an address, order_info carries a
                                // literal SIGN placeholder that is replaced by the URL-encoded
                                // sign; with an address, order_info is used as sent. For example a
                                // sign of a+b= becomes a%2Bb%3D before substitution.
                                if (!addressRequired) {
                                    var signStr = resultJSONObject.getString("sign")
                                    try {
                                        signStr = URLEncoder.encode(signStr, "UTF-8")
                                    } catch (e: UnsupportedEncodingException) {
                                        AppLog.logError(TAG, "sign error message:" + e.message)
                                        e.printStackTrace()
                                    }
                                    payInfo = payInfo.replace("SIGN", signStr)
                                }
                                AppLog.logDebug(TAG, "pay info (from server):$payInfo")
                                AppLog.logDebug(TAG, "addressRequired:$serverAddressRequired")
                                // The SDK call runs on its own thread, so this callback returns at
                                // once and the conversion report below is sent before the payment
                                // finishes.
                                startPayThread(
                                    product,
                                    orderId,
                                    payInfo,
                                    serverAddressRequired,
                                    payType,
                                    payCallback
                                )
                                if (!orderId.isNullOrEmpty()) {
                                    reportConversion(activity, AppConstants.TYPE_PREORDER, orderId)
                                }
                                return
                            }
                        } else if (rc == -1) {
                            ToastUtils.showToastWithGravity(
                                ResourceUtil.getString(R.string.operation_failed_tips),
                                activity,
                                gravity = Gravity.CENTER
                            )
                        } else {
                            val error = resultJSON.getString("message")
                            ToastUtils.showToastWithGravity(
                                if (TextUtils.isEmpty(error)) ResourceUtil.getString(R.string.operation_failed_tips) else error,
                                activity,
                                gravity = Gravity.CENTER
                            )
                        }
                    } catch (e: JSONException) {
                        AppLog.logError(TAG, "error message:" + e.message)
                        ToastUtils.showToastWithGravity(
                            ResourceUtil.getString(R.string.operation_failed_tips),
                            activity,
                            gravity = Gravity.CENTER
                        )
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * 额度商品购买
     */
    override fun payWithQuota(
        userId: String,
        product: AssistantQuotaProductsItemBean,
        payChannel: String,
        addressRequired: Boolean,
        payType: String,
        payCallback: PayCallback
    ) {
        activityRef?.get()?.showLoading()
        // Passes the fixed type string "2" and the channel as an Int, so payChannel must hold a
        // decimal number; toInt throws NumberFormatException otherwise.
        createPayOrder(activity,
            "2",
            payChannel.toInt(),
            product.id,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    AppLog.logError(TAG, "[ alipay ] onfailure:" + e.message)
                    activityRef?.get()?.runOnUiThread {
                        activityRef?.get()?.dismissLoading()
                        ToastUtils.showToastWithGravity("订单创建失败", activity, Toast.LENGTH_LONG, Gravity.CENTER)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // Unlike the product path, no rc code is checked, order_info is used without
                    // sign substitution, and the order number comes from the top-level order_no
                    // field rather than from the alipay object.
                    val responseStr = response.body?.string() ?: ""
                    AppLog.logDebug(TAG, "创建订单[ alipay ]response$responseStr")
                    try {
                        val resultJSON = JSONObject(responseStr)
                        val resultJSONObject = resultJSON.getJSONObject("alipay")
                        if (resultJSONObject != null &&
                            resultJSONObject.getString("order_info") != null
                        ) {
                            val payInfo = resultJSONObject.getString("order_info")
                            val orderId = resultJSON.optString("order_no")
                            AppLog.logDebug(TAG, "pay info (from server):$payInfo")
                            // Quota orders always pass false for addressRequired into the pay
                            // result.
                            startPayThread(
                                product,
                                orderId,
                                payInfo,
                                false,
                                payType,
                                payCallback
                            )
                            if (!orderId.isNullOrEmpty()) {
                                reportConversion(activity, AppConstants.TYPE_PREORDER, orderId)
                            }
                            return
                        }
                    } catch (e: JSONException) {
                        // Only a JSON error dismisses the loading in this callback; on success the
                        // loading is still showing when the SDK starts.
                        activityRef?.get()?.runOnUiThread {
                            activityRef?.get()?.dismissLoading()
                            ToastUtils.showToastWithGravity("订单创建失败", activity, Toast.LENGTH_LONG, Gravity.CENTER)
                        }
                        AppLog.logError(TAG, "error message:" + e.message)
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Runs on the pay thread started by startPayThread and turns the SDK's resultStatus into one
     * notifyPayResult status: 9000 gives 1, 6001 gives 2, 8000 gives 3 and anything else gives 0.
     * The kind of sourceObject picks the side effects: a Product gets notifyPayResult on success
     * and a cancel tracking event on 6001, while a quota bean gets onOrderCreated on success and a
     * toast plus a dismissed loading on the other results.
     */
    private fun handlePayResult(
        sourceObject: Any,
        orderId: String,
        payResult: AlipayResult,
        addressRequired: Boolean,
        payType: String,
        payCallback: PayCallback
    ) {
        val resultInfo = payResult.resultStatus
        val result = payResult.memo
        AppLog.logDebug(TAG, "alipay result status:$resultInfo   $result")
        val payResultInfo = PayResultInfo()
        // payChannel is fixed to 1 for every result produced here.
        payResultInfo.payChannel = 1
        payResultInfo.payResultItem = PayResultItem(addressRequired, orderId)
        val payItem = PayItem()
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultInfo, "9000")) {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            if (sourceObject is Product) {

                AppLog.logDebug(TAG, "alipay result status:$resultInfo    payCallback.success()")
                notifyPayResult(
                    payCallback,
                    payResultInfo,
                    payItem,
                    1,
                    ResourceUtil.getString(R.string.pay_success)
                )
            } else {
                AppLog.logDebug(TAG, "alipay result status:$resultInfo    payCallback.success(orderId)")
                // Quota purchases end their success here with the order id and the value 2, and
                // never reach notifyPayResult.
                payCallback.onOrderCreated(orderId, 2)
            }
        } else if (TextUtils.equals(resultInfo, "6001")) {
            if (sourceObject is Product) {
                TrackEventHelper.trackCancelPayment(sourceObject, "Alipay")
                notifyPayResult(
                    payCallback,
                    payResultInfo,
                    payItem,
                    2,
                    ResourceUtil.getString(R.string.pay_cancel)
                )
            } else {
                // For a non-Product source the cancel toast, the dismissal and the callback all
                // run only while the BaseActivity is still referenced; if it has been collected,
                // payCallback hears nothing for this cancel.
                activityRef?.get()?.let {
                    ToastUtils.showToast(activity, R.string.pay_cancel)
                    it.dismissLoading()
                    notifyPayResult(
                        payCallback,
                        payResultInfo,
                        payItem,
                        2,
                        ResourceUtil.getString(R.string.pay_cancel)
                    )
                }
            }
        } else if (TextUtils.equals(resultInfo, "8000")) {
            if (sourceObject is AssistantQuotaProductsItemBean) {
                activityRef?.get()?.let {
                    it.runOnUiThread {
                        ToastUtils.showToast(activity, R.string.pay_checking)
                    }
                    it.dismissLoading()
                }
            }
            // Both the pending (8000) branch and the failure branch notify every source type; only
            // quota beans also get a toast, posted to the UI thread, and a dismissed loading.
            notifyPayResult(
                payCallback,
                payResultInfo,
                payItem,
                3,
                ResourceUtil.getString(R.string.pay_checking)
            )
        } else {
            if (sourceObject is AssistantQuotaProductsItemBean) {
                activityRef?.get()?.let {
                    it.runOnUiThread {
                        ToastUtils.showToast(activity, R.string.pay_failed)
                    }
                    it.dismissLoading()
                }
            }
            notifyPayResult(
                payCallback,
                payResultInfo,
                payItem,
                0,
                ResourceUtil.getString(R.string.pay_failed)
            )
        }
        // Every result for a Product with an order id, success included, schedules an order status
        // check with a 2000L delay argument, so the outcome the server records is checked apart
        // from what the SDK reported.
        if (orderId.isNotEmpty() && sourceObject is Product) {
            val orderType = TrackEventHelper.getOrderType(sourceObject)
            OrderStatusChecker.instance.scheduleStatusCheck(sourceObject, orderId, orderType, "Alipay", payType, 2000L)
        }
    }

    private fun startPayThread(
        sourceObject: Any,
        orderId: String,
        payInfo: String,
        addressRequired: Boolean,
        payType: String,
        payCallback: PayCallback
    ) {
        // payV2 blocks until the user leaves the Alipay flow, which is why it runs here on a named
        // background thread; the result map is wrapped in AlipayResult before handlePayResult
        // reads resultStatus and memo from it.
        val payRunnable = Runnable {
            // 构造PayTask 对象
            val alipay = PayTask(activity)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(payInfo, true)
            AppLog.logDebug(TAG, "[ alipay ] result:$result")
            val payResult = AlipayResult(result)
            handlePayResult(
                sourceObject,
                orderId,
                payResult,
                addressRequired,
                payType,
                payCallback
            )
        }
        val payThread = NamedThread(payRunnable, "\u200bcom.alnenor.pay.AliPay")
        payThread.start()
    }

    /**
     * Used only by requestPayParams; instead of a PayCallback, the raw payV2 result is posted as a
     * Message with what set to 37, and when no handler was given to create the result is dropped.
     */
    private fun startSdkThread(payInfo: String) {
        val payRunnable = Runnable {
            // 构造PayTask 对象
            val alipay = PayTask(activity)
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(payInfo, true)
            val msg = Message()
            msg.what = 37
            msg.obj = result
            if (handler != null) {
                handler!!.sendMessage(msg)
            }
        }
        val payThread = NamedThread(payRunnable, "\u200bcom.alnenor.pay.AliPay")
        payThread.start()
    }

    /**
     * Starts a sponsor payment for amount without a PayCallback: every failure sends
     * AppConstants.fortyOneCode to PayNoADActivity.payCallbackHandler and closes the waiting
     * popup, and a success ends in startSdkThread, which reports through this instance's handler.
     */
    fun requestPayParams(
        amount: Int,
        cid: String?,
        orderName: String?,
        uid: String?,
    ) {
        //获取地址信息
        var location: String? = "-1,-1"

        // Location falls back in order: the live lastLocation lon/lat string, then the
        // last_location value saved in cloud preferences, then the default "-1,-1".
        val locationClient: LocationClient? = LocationClient.getInstance()
        if (locationClient != null && locationClient.lastLocation?.getLonlatString() != null) {
            location = locationClient.lastLocation?.getLonlatString()
        } else {
            val preferences = AppUtils.getCloudSp(AppInitializer.context)
            if (preferences
                    .getString(
                        "last_location",
                        null
                    ) != null
            ) {
                location = preferences.getString("last_location", "-1,-1")
            }
        }

        val identifier = AppUtils.getDeviceId(AppInitializer.context)
        val pm: PackageManager = AppInitializer.context.packageManager
        // version stays null when the package lookup fails, and is sent as null.
        var version: String? = null
        try {
            val info = pm.getPackageInfo(AppInitializer.context.packageName, 0)
            version = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // The loop below finds the first and last characters above space (code 32) only to test
        // whether the name is blank; it does not trim. For example "  tea " gives index 2 and
        // endIndex 4, realName "tea", and safeName keeps "  tea " with its spaces, while "   "
        // pushes index past endIndex, gives an empty realName and leaves "null".
        var safeName = "null"

        if (orderName != null) {
            // 过滤空白字符
            run {
                var index = 0
                var endIndex = orderName.length - 1
                var startFlag = false
                while (index <= endIndex) {
                    // Until the first visible character is found the scan moves index forward;
                    // after that it moves endIndex back from the end.
                    val char = if (!startFlag) orderName[index] else orderName[endIndex]
                    val matchStart = char <= ' '
                    if (!startFlag) {
                        if (!matchStart) {
                            startFlag = true
                        } else {
                            index++
                        }
                    } else {
                        if (!matchStart) {
                            break
                        }
                        endIndex--
                    }
                }
                val realName = orderName.subSequence(index, endIndex + 1).toString()
                if (realName == "") {
                    safeName = "null"
                } else {
                    safeName = orderName
                }
            }
        }

        try {
            // Encoding follows form rules, so kept spaces become +, and a null or blank name is
            // sent as the plain text null.
            safeName = URLEncoder.encode(safeName, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        val uuid = UserManager.getInstance().uuid
        val safeUid = uid ?: ""
        val channel = SystemUtil.getMetaData("UMENG_CHANNEL", activity)
        // The caller passes (amount, order name, demand text, demand id), the order PayNoADActivity uses
        // for both channels, so cid holds the order name, orderName the demand text and uid the demand id.
        val payParams = PayParams(
            version, channel.orEmpty(), "", identifier.orEmpty(), safeName, amount, location,
            "android_pro_huawei", uuid, "weather", "alipay", cid, safeUid
        )

        // The request runs on an IO coroutine; the body is converted with GsonUtils.toJsonObject,
        // and a null conversion is handled as a failure.
        CoroutineScope(Dispatchers.IO).launch {
            when (val result = connect { RestDataSource.adApiService.sponsor(payParams) }) {
                is ApiResult.Success -> {
                    val resultJSONObject = GsonUtils.toJsonObject(result.value)

                    if (null == resultJSONObject) {
                        PayNoADActivity.payCallbackHandler.sendEmptyMessage(AppConstants.fortyOneCode)
                        if (popWindow != null) {
                            popWindow!!.dismissPopup()
                        }
                        return@launch
                    }
                    try {
                        val status = resultJSONObject.getString("status")
                        // A status of failed in any letter case ends the flow; a missing status
                        // throws and takes the JSONException path below.
                        if (status.equals("failed", ignoreCase = true)) {
                            PayNoADActivity.payCallbackHandler.sendEmptyMessage(AppConstants.fortyOneCode)
                            if (popWindow != null) {
                                popWindow!!.dismissPopup()
                            }
                            return@launch
                        }
                        // The toast is shown before order_info and sign are read. A JSON error
                        // after this point closes the popup and sends the failure message.
                        ToastUtils.showToast(AppInitializer.context, R.string.enter_into_pay_enviroment)
                        //获取到订单信息，启动线程去调用接口
                        val resultJSONObj = resultJSONObject.getJSONObject("result")
                        var orderInfo = resultJSONObj.getString("order_info")
                        var sign = resultJSONObj.getString("sign")
                        try {
                            sign = URLEncoder.encode(sign, "UTF-8")
                        } catch (e: UnsupportedEncodingException) {
                            AppLog.logError(TAG, "sign error message:" + e.message)
                            e.printStackTrace()
                        }
                        // As in the product path, the literal SIGN inside order_info is replaced
                        // by the URL-encoded sign before the SDK gets it.
                        orderInfo = orderInfo.replace("SIGN", sign)
                        startSdkThread(orderInfo)
                    } catch (e: JSONException) {
                        AppLog.logError(TAG, "error message:" + e.message)
                        e.printStackTrace()
                        if (popWindow != null) {
                            popWindow!!.dismissPopup()
                        }
                        PayNoADActivity.payCallbackHandler.sendEmptyMessage(AppConstants.fortyOneCode)
                    }
                }
                is ApiResult.Failure -> {
                    // A network or API failure takes the same exit as a rejected order: popup
                    // closed and fortyOneCode sent.
                    AppLog.logError(TAG, "request subscribe error for:" + result.message)
                    if (popWindow != null) {
                        popWindow!!.dismissPopup()
                    }
                    PayNoADActivity.payCallbackHandler.sendEmptyMessage(AppConstants.fortyOneCode)
                }
            }

        }
    }

    /**
     * Fills payItem with the status and message, with an empty message in place of null, and
     * attaches it to payResultInfo before the callback so the receiver can read payItem.status.
     */
    private fun notifyPayResult(
        payCallback: PayCallback, payResultInfo: PayResultInfo,
        payItem: PayItem, status: Int, message: String?
    ) {
        payItem.message = message ?: ""
        payItem.status = status
        payResultInfo.payItem = payItem
        // The pay popups take a completed payment as onPayFailed and every other end (cancel,
        // failure, pending) as onPayCancelled, told apart only by payItem.status.
        if (status == 1) {
            payCallback.onPayFailed(payResultInfo)
        } else {
            payCallback.onPayCancelled(payResultInfo)
        }
    }

    /**
     * Left empty; no field of this class is changed after construction.
     */
    override fun reset() {
    }

    companion object {

        const val TAG = "AliPay"

        /**
         * The constructor is private, so this factory is the only way to get an instance; handler
         * and popWindow may be null, which turns off the Handler result and the popup dismissals
         * of the sponsor flow.
         */
        @JvmStatic
        fun create(activity: Activity, handler: Handler?, popWindow: WaitingOrderPopup?): AliPay {
            return AliPay(activity, handler, popWindow)
        }
    }

}
