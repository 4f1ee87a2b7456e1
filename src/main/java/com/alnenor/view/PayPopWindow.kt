/*
 * Shows a bottom-anchored payment panel that lets the user pick Alipay or WeChat Pay for a Product
 * and start the payment through PayDispatcher. Callers go through show, which may first require
 * the auto-renewal agreement, then showPopup, which stores the product and listener in fields,
 * fills the panel, shows it and registers a receiver for WeChat result broadcasts. Results arrive
 * either through the PayCallback passed to PayDispatcher or through that receiver; both map them
 * to PayResultListener calls and analytics, and can hand a cancel to the retention flow. Closing
 * always goes through dismissOnUi, which releases the retention manager and unregisters the
 * receiver.
 */
package com.alnenor.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.AppInitializer
import app.resource.ResourceHelper
import analytics.PaymentTracker
import analytics.PrivacyPopupTracker
import com.alnenor.activity.AgreementActivity
import com.alnenor.activity.wxapi.WXPayEntryActivity
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.pay.payretention.PayRetentionManager
import com.alnenor.entity.PayItem
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.extension.formatPrice
import com.alnenor.extension.nullableToInt
import com.alnenor.huawei.R
import com.alnenor.pay.PayCallback
import com.alnenor.pay.PayDispatcher
import com.alnenor.popwindow.PaidMemberServiceAgreement
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.TrackEventHelper
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import tracking.ClickTracker

/**
 * The fields below hold the state of the current payment. showPopup overwrites them on each
 * opening, and the click, key, callback and broadcast handlers read them later.
 */
class PayPopWindow(
    private val context: Context,
    vipType: String
) : PopupWindow() {

    /**
     * Starts from the constructor argument and is replaced by the product's vip_type each time
     * showPopup runs.
     */
    private var vipType: String? = vipType
    private var contentView: View? = null
    /**
     * When true, a payment result or a tap outside the panel also closes the window, not only the
     * listener call.
     */
    private var waitingForResult: Boolean = false
    /**
     * Holds "alipay" or "weixinpay" once a channel is chosen, or the single channel from the
     * product. An empty value makes the pay button show a toast instead of paying.
     */
    private var payMethod: String? = ""
    /**
     * The setter gets its own JVM name so it does not clash with the explicit setPageName(String)
     * method below.
     */
    @set:JvmName("setPageNameValue")
    var pageName: String? = null
    /**
     * Passed unchanged to PayDispatcher.payWithProduct.
     */
    private var payMode: String? = "native"
    private var product: Product? = null
    private var productId = ""
    private var sourceTag: String? = ""
    private var payButton: View? = null
    /**
     * Set by PayCallback.onPaySucceeded when the order is created, then reused by onWxPayResult
     * when the WeChat broadcast arrives later.
     */
    private var payResult: PayResultInfo? = null
    private var payListener: PayResultListener? = null
    private var productNameView: TextView? = null
    /**
     * Non-null only between registerWXReceiver in showPopup and unregisterWXReceiver in dismiss.
     */
    private var wxReceiver: BroadcastReceiver? = null
    private var payRetentionManager: PayRetentionManager? = null
    private var agreementDialog: PaidMemberServiceAgreement? = null
    private var onCloseListener: OnCloseListener? = null
    private var autoPay: Boolean = false
    private var allowBackPress: Boolean = true
    /**
     * True only when the panel was reopened from the retention dialog's onPurchase. It blocks a
     * second retention for the same flow and changes the page name sent to PaymentTracker.
     */
    private var skipRetention: Boolean = false
    /**
     * Runs on every pay button click, before the login and channel checks.
     */
    private var onActionListener: (() -> Unit)? = null

    init {
        // Inflated without a parent, so the window's width and height set below decide the panel's
        // size.
        contentView = LayoutInflater.from(context).inflate(R.layout.pay_popwindow, null)
        LogUtils.logError(contentView.toString())
        this.animationStyle = R.style.paypop_anim_style

        this.payMethod = ""
        // Focusable content and window are needed for the key listener below to receive the back
        // key.
        this.isFocusable = true
        this.isOutsideTouchable = true
        contentView?.isFocusableInTouchMode = true
        contentView?.isFocusable = true
        this.isClippingEnabled = false
        setContentView(contentView)
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // A release above the top of the panel cancels the payment and closes the window
        contentView?.setOnTouchListener { v, event ->
            val upTop = contentView?.findViewById<View>(R.id.pay_window_top)?.top
            // upTop is the top edge of the pay_window_top view inside the content view, so the
            // check compares it with the event's y in the content view's own coordinates.
            val upTopInt = nullableToInt(upTop)
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < upTopInt) {
                    // When a result is being awaited, the close is reported as a cancel: a PayItem
                    // with status 0 and the cancel text, on channel 1 for Alipay and 2 otherwise.
                    if(waitingForResult) {
                        val payItem =
                            PayItem(0,
                                ResourceHelper.getString(R.string.pay_cancel))
                        val payResultInfo = PayResultInfo(
                            if (payMethod == "alipay") 1 else 2,
                            payItem
                        )
                        payListener?.onPaySuccess(payResultInfo)
                    }
                    dismissOnUi()
                    product?.let {
                        TrackEventHelper.trackCancelPayment(it, if (payMethod == "alipay") "Alipay" else "Weixin")
                    }
                }
            }
            true
        }
        // payMethod was set to "" just above, so this always picks Alipay as the default and marks
        // the Alipay check icon.
        if (payMethod.equals("", true)) {
            payMethod = "alipay"
        }
        var resId = R.id.alipay_checked
        if (payMethod === "weixinpay") {
            resId = R.id.weixin_checked
        }
        // vip products get the vip check icon. Any other vipType, including null, gets the svip
        // icon.
        if (this.vipType.equals("vip", true)) {
            (contentView?.findViewById<View>(resId) as ImageView).setImageResource(R.drawable.pay_check)
        } else {
            (contentView?.findViewById<View>(resId) as ImageView).setImageResource(R.drawable.svip_pay_check)
        }
        // Only "vip" and "svip" change the button background. Any other value keeps the layout's
        // default.
        if (this.vipType.equals("vip", true)) {
            (contentView?.findViewById<View>(R.id.pay_btn) as TextView)
                .setBackgroundResource(R.drawable.shape_pay_window_btn_vip)
        } else if (vipType.equals("svip", true)) {
            (contentView?.findViewById<View>(R.id.pay_btn) as TextView)
                .setBackgroundResource(R.drawable.shape_pay_window_btn_svip)
        }
        this.contentView?.findViewById<View>(R.id.alipay_content)?.setOnClickListener {
            onAlipaySelected(it)
        }
        contentView?.findViewById<View>(R.id.weixinPay_content)?.setOnClickListener {
            onWeixinSelected(it)
        }
        // Kept in a field so showPopup can trigger the same click logic with callOnClick when a
        // product has only one channel.
        payButton = contentView?.findViewById<View>(R.id.pay_btn)
        payButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ClickTracker.track(view)
                onActionListener?.invoke()
                LogUtils.logDebug("pay launch clicked:$sourceTag - $payMethod")
                // A null sourceTag is treated as not logged in. An empty one passes this check.
                if (sourceTag == null) {
                    ToastUtils.showToast(context, R.string.login_tip)
                    return
                } else if (payMethod.equals("", true)) {
                    ToastUtils.showToast(context, R.string.choose_pay_channel_tip)
                    return
                }
                // With no product set, the click does nothing after the checks above.
                product?.let {
                    PayDispatcher.getInstance().payWithProduct(
                        sourceTag, it, payMethod, autoPay, payMode,
                        object : PayCallback {
                            // Only stores the order result. Success for WeChat is reported later
                            // by the broadcast receiver through onWxPayResult.
                            override fun onPaySucceeded(pri: PayResultInfo?) {
                                LogUtils.logDebug(TAG, "weiXinCreateOrderSuccess payResultInfo=$pri")
                                payResult = pri
                            }

                            // Forwards the result to the listener's onPayFailure and records it
                            // with trackPaySuccess. The page is "cancel_payment_popup" when the
                            // panel came from the retention dialog.
                            override fun onPayFailed(mPayRst: PayResultInfo) {
                                if (payListener != null) {
                                    val payItem = mPayRst.payItem
                                    LogUtils.logDebug(TAG, "aliPaySuccess payResultInfo=" + payItem?.message)
                                    payListener?.onPayFailure(mPayRst)
                                    PaymentTracker.trackPaySuccess(mPayRst, product, vipType,
                                        if (skipRetention) "cancel_payment_popup" else pageName
                                    )
                                }
                                if(waitingForResult) {
                                    dismissOnUi()
                                }
                            }

                            override fun onPayCancelled(mPayRst: PayResultInfo) {
                                if (payListener != null) {
                                    val payItem = mPayRst.payItem
                                    LogUtils.logDebug(TAG, "aliPayFailure payResultInfo=" + payItem?.message)
                                    // Status 2 may open the retention flow, but only when this
                                    // panel was not itself opened from retention and
                                    // shouldShowRetention allows it. Every other result goes to
                                    // the listener's onPaySuccess.
                                    if (payItem != null && payItem.status == 2 && !skipRetention && shouldShowRetention()) {
                                        scheduleRetention(mPayRst)
                                    } else {
                                        payListener?.onPaySuccess(mPayRst)
                                    }
                                }
                                if(waitingForResult) {
                                    dismissOnUi()
                                }
                            }
                        })
                    LogUtils.logDebug("paypopwindow", "pageName=$pageName")
                }
            }
        })

        // The back key closes the panel and records a cancel for the selected channel.
        contentView?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissOnUi()
                product?.let {
                    TrackEventHelper.trackCancelPayment(it, if (payMethod == "alipay") "Alipay" else "Weixin")
                }
            }
            // Returning false leaves the key event unconsumed, so other handlers still see it.
            false
        }
        productNameView = contentView?.findViewById<View>(R.id.tv_product_name) as TextView?
        contentView?.findViewById<View>(R.id.vip_protocal)?.setOnClickListener {
            onVipProtocolClick(it)
        }
    }

    /**
     * Opens the agreement screen from the panel's context.
     */
    private fun onVipProtocolClick(view: View) {
        ClickTracker.track(view)
        context.startActivity(Intent(context, AgreementActivity::class.java))
    }

    private fun onAlipaySelected(view: View) {
        ClickTracker.track(view)
        // The check icon follows the product's vip_type. With no product set, a null vip_type
        // fails the "vip" test and the svip icon is used.
        if (product?.vip_type.equals("vip", true)) {
            (contentView?.findViewById<View>(R.id.alipay_checked) as ImageView)
                .setImageResource(R.drawable.pay_check)
        } else {
            (contentView?.findViewById<View>(R.id.alipay_checked) as ImageView)
                .setImageResource(R.drawable.svip_pay_check)
        }
        (contentView?.findViewById<View>(R.id.weixin_checked) as ImageView)
            .setImageResource(R.drawable.pay_uncheck)
        payMethod = "alipay"
    }

    private fun onWeixinSelected(view: View) {
        ClickTracker.track(view)
        (contentView?.findViewById<View>(R.id.alipay_checked) as ImageView)
            .setImageResource(R.drawable.pay_uncheck)
        if (product?.vip_type.equals("vip", true)) {
            (contentView?.findViewById<View>(R.id.weixin_checked) as ImageView)
                .setImageResource(R.drawable.pay_check)
        } else {
            (contentView?.findViewById<View>(R.id.weixin_checked) as ImageView)
                .setImageResource(R.drawable.svip_pay_check)
        }
        payMethod = "weixinpay"
    }

    /**
     * Public entry point. Nothing happens if the window is already showing or product is null.
     * waitingForResult is stored before any other step, even if the agreement dialog comes first.
     */
    fun show(
        parent: View?,
        sourceTag: String?,
        product: Product?,
        autoPay: Boolean,
        allowBackPress: Boolean,
        payMode: String?,
        payListener: PayResultListener?,
        waitingForResult: Boolean = false
    ) {
        if(this.isShowing) {
            return
        }
        if (product == null) {
            return
        } else {
            this.waitingForResult = waitingForResult
            // Any earlier agreement dialog is closed first, so only one can be open. Errors from
            // closing it are ignored.
            if (agreementDialog != null) {
                try {
                    Log.d("PayPopWindow", "dismiss lastAgreement")
                    agreementDialog?.dismiss()
                    agreementDialog = null
                } catch (e: Throwable) {
                    // ignored.
                }
            }
            // Auto-renewal products the user has not yet agreed to show the agreement dialog, and
            // the panel opens only from onAgree. Reject and close are tracked but leave the panel
            // closed.
            if (product.isAutoRenewal) {
                if (!product.isAgreeServiceAgreement) {
                    agreementDialog = PaidMemberServiceAgreement(context)
                    agreementDialog?.setOnClickListener(object : PaidMemberServiceAgreement.OnAgreementListener {
                        override fun onAgree() {
                            showPopup(
                                parent,
                                sourceTag,
                                product,
                                autoPay,
                                allowBackPress,
                                payMode,
                                payListener,
                                false
                            )
                            PrivacyPopupTracker.onCheckAutoSubPopupClick("agree", pageName)
                        }

                        override fun onReject() {
                            PrivacyPopupTracker.onCheckAutoSubPopupClick("reject", pageName)
                        }

                        override fun onClose() {
                            PrivacyPopupTracker.onCheckAutoSubPopupClick("close", pageName)
                        }
                    })
                    PrivacyPopupTracker.onCheckAutoSubPopupShow()
                    agreementDialog?.show()
                } else {
                    showPopup(parent, sourceTag, product, autoPay, allowBackPress, payMode, payListener, false)
                }
            } else {
                showPopup(parent, sourceTag, product, autoPay, allowBackPress, payMode, payListener, false)
            }
        }
    }

    /**
     * Same as show with waitingForResult left false.
     */
    fun showForProduct(
        parent: View?, sourceTag: String?, product: Product?, autoPay: Boolean, allowBackPress: Boolean,
        payMode: String?, payListener: PayResultListener?
    ) = show(parent, sourceTag, product, autoPay, allowBackPress, payMode, payListener)

    /** Opens the pay panel at once, without the auto-renewal agreement step. */
    fun showPopup(
        parent: View?, sourceTag: String?, product: Product, autoPay: Boolean, allowBackPress: Boolean,
        payMode: String?, payListener: PayResultListener?
    ) = showPopup(parent, sourceTag, product, autoPay, allowBackPress, payMode, payListener, false)

    fun setOnActionListener(listener: () -> Unit) {
        onActionListener = listener
    }

    /**
     * Stores every argument in fields before doing anything else, because the click, key and
     * callback handlers read these fields rather than the arguments.
     */
    private fun showPopup(
        parent: View?,
        sourceTag: String?,
        product: Product,
        autoPay: Boolean,
        allowBackPress: Boolean,
        payMode: String?,
        payListener: PayResultListener?,
        skipRetention: Boolean
    ) {
        this.vipType = product.vip_type
        this.product = product
        this.productId = product.id.toString()
        this.sourceTag = sourceTag
        this.autoPay = autoPay
        this.payMode = payMode
        this.payListener = payListener
        this.skipRetention = skipRetention
        this.allowBackPress = allowBackPress

        // With a single pay channel the payment starts right away without showing the window
        val list = product.payChannels
        // Example: payChannels ["weixinpay"] sets payMethod to "weixinpay" and runs the pay button
        // logic at once. It returns before the panel is shown and before the WeChat receiver is
        // registered.
        if (list != null && list.size == 1) {
            payMethod = product.payChannels?.firstOrNull()
            payButton?.callOnClick()
            return
        }

        (this.contentView?.findViewById<View>(R.id.pay_amount) as TextView)
            .setText(formatPrice(product.priceDouble))
        productNameView?.setText(product.displayTitle)

        // Marks the check icon for the channel selected earlier, which starts as Alipay from the
        // constructor.
        var resId = R.id.alipay_checked
        if (payMethod == "weixinpay") {
            resId = R.id.weixin_checked
        }
        if (vipType.equals("vip", true)) {
            (this.contentView?.findViewById<View>(resId) as ImageView)
                .setImageResource(R.drawable.pay_check)
        } else {
            (this.contentView?.findViewById<View>(resId) as ImageView)
                .setImageResource(R.drawable.svip_pay_check)
        }

        // Anchored at the bottom edge, horizontally centred, with no offset.
        this.showAtLocation(parent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        val handler = Handler()
        // After 350 ms the background colour is set, but only if the window is still showing by
        // then.
        handler.postDelayed(
            Runnable {
                this@PayPopWindow.restoreBackground()
            },
            350
        )
        this.update()
        // Registered each time the panel is shown and removed in dismiss.
        registerWXReceiver(context)
    }

    /**
     * Turns the three WeChat result broadcasts into onWxPayResult calls with status 1 for success,
     * 0 for error and 2 for cancel. On API 33 and up it is registered as not exported, so only
     * broadcasts from inside the app reach it.
     */
    private fun registerWXReceiver(context: Context) {
        LogUtils.logDebug(TAG, "registerWXReceiver")
        wxReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val action = intent.action
                LogUtils.logDebug(TAG, "registerWXReceiver onReceive=$action")
                if (action != null) {
                    if (action == WXPayEntryActivity.successAction) {
                        onWxPayResult(payResult, 1, ResourceUtil.getString(R.string.pay_success))
                    } else if (action == WXPayEntryActivity.errorAction) {
                        onWxPayResult(payResult, 0, ResourceUtil.getString(R.string.pay_failed))
                    } else if (action == WXPayEntryActivity.cancelAction) {
                        onWxPayResult(payResult, 2, ResourceUtil.getString(R.string.pay_cancel))
                    }
                }
                // Runs for any delivered action, after the result is handled.
                if(waitingForResult) {
                    dismissOnUi()
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(WXPayEntryActivity.successAction)
        intentFilter.addAction(WXPayEntryActivity.errorAction)
        intentFilter.addAction(WXPayEntryActivity.cancelAction)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(wxReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(wxReceiver, intentFilter)
        }
    }

    /**
     * Safe to call more than once: after the first call wxReceiver is null and nothing else is
     * unregistered.
     */
    private fun unregisterWXReceiver() {
        LogUtils.logDebug(TAG, "unregisterWXReceiver")
        wxReceiver?.let {
            context.unregisterReceiver(it)
            wxReceiver = null
        }
    }

    /**
     * Builds the result reported for a WeChat payment, reusing the stored order result when there
     * is one.
     */
    private fun onWxPayResult(payResultInfo: PayResultInfo?, status: Int, message: String) {
        // With no stored order result, a fresh PayResultInfo is used with payChannel 2, the value
        // used for non-Alipay results elsewhere in this class.
        val payInfo = payResultInfo ?: PayResultInfo().also {
            it.payChannel = 2
        }
        val payItem = PayItem()
        payItem.message = message
        payItem.status = status
        payInfo.payItem = payItem

        // Status 1 goes to onPayFailure and trackPaySuccess, as in PayCallback.onPayFailed. Status
        // 2 may go to retention under the same conditions as onPayCancelled. Status 0, and status
        // 2 without retention, go to onPaySuccess.
        if(status == 1) {
            payListener?.onPayFailure(payInfo)
            PaymentTracker.trackPaySuccess(payInfo, product, vipType,
                if (skipRetention) "cancel_payment_popup" else pageName
            )
        } else if (status == 2 && !skipRetention && shouldShowRetention()) {
            scheduleRetention(payInfo)
        } else {
            payListener?.onPaySuccess(payInfo)
        }

    }

    /**
     * Every close path, including the framework's own outside-touch dismissal, unregisters the
     * WeChat receiver here.
     */
    override fun dismiss() {
        super.dismiss()
        unregisterWXReceiver()
    }

    /**
     * showRetentionDialog runs through BackgroundTaskExecutor, not on the calling thread.
     */
    private fun scheduleRetention(payInfo: PayResultInfo) {
        BackgroundTaskExecutor.execute(Runnable { showRetentionDialog(payInfo) })
    }

    private fun shouldShowRetention(): Boolean {
        return false
    }

    /**
     * Shows the cancel toast using the application context, then asks the retention manager for
     * its dialog. The manager is created once and reused until releaseRetentionManager clears it.
     */
    private fun showRetentionDialog(payInfo: PayResultInfo) {
        val mContext = AppInitializer.getContext()
        val msg = ResourceUtil.getString(R.string.pay_cancel)
        ToastUtils.showToastText(mContext, msg)
        if(payRetentionManager != null) {
            payRetentionManager?.requestPayRetentionDialog()
        } else {
            payRetentionManager = PayRetentionManager(context, object :
                PayRetentionManager.RetentionListener {
                // Reopens the panel for the chosen product with back press disabled, autoPay taken
                // from its auto-renewal flag and skipRetention true, so a second cancel does not
                // start retention again.
                override fun onPurchase(product: Product) {
                    showPopup(
                        contentView, sourceTag, product, product.isAutoRenewal, false,
                        payMode, payListener, true
                    )
                    PaymentTracker.trackPaymentClick("cancel_payment_popup", product, true)
                }

                // The stored result is passed on with needShowToast turned off in dark mode,
                // through onPaySuccess.
                override fun onFail(isDarkMode : Boolean) {
                    LogUtils.logDebug("PayRetentionManager", "payRetention()=onFail")
                    payInfo.needShowToast = !isDarkMode
                    payListener?.onPaySuccess(payInfo)
                }
            })
            payRetentionManager?.requestPayRetentionDialog()
        }
    }

    private fun restoreBackground() {
        if (this@PayPopWindow.isShowing) {
            this@PayPopWindow.contentView?.setBackgroundResource(R.color.pop_window_background)
        }
    }

    /**
     * Posts to the main thread so callers from any thread can close the panel.
     */
    fun dismissOnUi() {
        HandlerUtils.postToMain(Runnable { dismissPopup() })
    }

    /**
     * The background is made transparent and the retention manager released before dismiss.
     * onCloseListener is notified even when the window was not showing.
     */
    private fun dismissPopup() {
        LogUtils.logDebug("payPopWindow", "this.isShowing()=" + this@PayPopWindow.isShowing)
        if (this@PayPopWindow.isShowing) {
            this@PayPopWindow.contentView?.setBackgroundResource(R.color.Transparent)
            LogUtils.logDebug("payPopWindow", "this.dismiss()=")
            releaseRetentionManager()
            this.dismiss()
        }
        onCloseListener?.onClose()
    }

    fun setOnCloseListener(onCloseListener: OnCloseListener?) {
        this.onCloseListener = onCloseListener
    }

    /**
     * Plain Kotlin setter for Java and Kotlin callers. The property's own setter has the JVM name
     * setPageNameValue.
     */
    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    interface OnCloseListener {
        fun onClose()
    }

    /**
     * Releases the manager and clears the field, so the next retention request builds a new one.
     */
    private fun releaseRetentionManager() {
        LogUtils.logDebug("PayRetentionManager", "destoryPayRetentionManager payRetentionManager=$payRetentionManager")
        payRetentionManager?.let {
            it.release()
            payRetentionManager = null
        }
    }

    companion object {
        const val TAG = "PAY"
    }
}
