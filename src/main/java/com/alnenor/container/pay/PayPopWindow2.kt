/*
 * Shows a full-screen payment sheet at the bottom of the window, where the user picks a payment
 * channel and starts a quota purchase through PayDispatcher. The constructor inflates the layout
 * and wires the channel rows, pay button, agreement link, back key and touches. showFromView shows
 * the sheet at once, or, for auto-renewal products, only after the user agrees in a
 * PaidMemberServiceAgreement dialog. showPopup stores the product, user, renewal flag and
 * PayCallback in fields the click handlers read later, and payChannel carries the chosen channel
 * between them. Closing goes through dismissPopup, which also notifies the OnCloseListener.
 */
package com.alnenor.container.pay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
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
import analytics.PrivacyPopupTracker
import com.alnenor.activity.AgreementActivity
import com.alnenor.entity.AssistantQuotaProductsItemBean
import com.alnenor.huawei.R
import com.alnenor.pay.PayCallback
import com.alnenor.pay.PayDispatcher
import com.alnenor.popwindow.PaidMemberServiceAgreement
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ToastUtils
import tracking.ClickTracker

@SuppressLint("ClickableViewAccessibility")
class PayPopWindow2(
    private val context: Context,
    private var memberType: String? = ""
) : PopupWindow() {
    /**
     * Null until showPopup runs. onPayClicked does nothing while it is null, and the channel icons
     * take their style from its vip_type.
     */
    private var product: AssistantQuotaProductsItemBean? = null
    private var payChannel: String = ""
    private var price: String = ""

    private var userId: String? = ""
    private var autoRenew = false // 是否自动续费
    private var rootView: View? = null //主体布局
    private var payCallback: PayCallback? = null
    private var payButton: View? = null
    private var productNameView: TextView? = null
    private var closeListener: OnCloseListener? = null
    private var orderId: String? = null
    /**
     * 弹窗关闭监听
     */
    interface OnCloseListener {
        fun onClose()
    }

    init {
        //装载popwindow布局
        val inflater = LayoutInflater.from(context)
        this.rootView = inflater.inflate(R.layout.pay_popwindow, null)
        LogUtils.logError(this.rootView.toString())
        this.animationStyle = R.style.paypop_anim_style
        this.payChannel = ""

        // The content view and the root being focusable, with focus in touch mode, let the root
        // receive the back key through onKeyBack.
        this.isFocusable = true
        this.isOutsideTouchable = true
        this.rootView?.isFocusableInTouchMode = true
        this.rootView?.isFocusable = true
        this.isClippingEnabled = false
        this.contentView = rootView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT

        this.rootView?.setOnTouchListener { v: View, event: MotionEvent -> this.onTouchOutside(v, event) }

        //初始化支付渠道
        if (this.payChannel.equals("", true)) this.payChannel = "alipay"

        // payChannel was just defaulted to "alipay", so at construction the "alipay" check icon is
        // the one marked.
        var payCheckId = R.id.alipay_checked

        if (this.payChannel == "weixinpay") payCheckId = R.id.weixin_checked

        // Any memberType other than "vip", including the default "" and null, gets the svip check
        // drawable.
        if (this.memberType.equals("vip", true))
            (rootView?.findViewById<View>(payCheckId) as ImageView).setImageResource(R.drawable.pay_check)
        else
            (rootView?.findViewById<View>(payCheckId) as ImageView).setImageResource(R.drawable.svip_pay_check)

        // The button background changes only for "vip" or "svip"; any other value keeps the
        // layout's own background.
        if (this.memberType.equals("vip", true))
            (rootView?.findViewById<View>(R.id.pay_btn) as TextView)
                .setBackgroundResource(R.drawable.shape_pay_window_btn_vip)
        else if (this.memberType.equals("svip", true))
            (rootView?.findViewById<View>(R.id.pay_btn) as TextView)
                .setBackgroundResource(R.drawable.shape_pay_window_btn_svip)

        rootView?.findViewById<View?>(R.id.alipay_content)?.setOnClickListener(View.OnClickListener { v: View ->
            this.onAlipayClicked(v)
        })
        rootView?.findViewById<View?>(R.id.weixinPay_content)?.setOnClickListener(View.OnClickListener { v: View ->
            this.onWeixinClicked(v)
        })
        payButton = rootView?.findViewById<View>(R.id.pay_btn) as TextView


        payButton?.setOnClickListener(View.OnClickListener { v: View ->
            this.onPayClicked(v)
        })


        rootView?.setOnKeyListener(View.OnKeyListener { v: View, keyCode: Int, event: KeyEvent ->
            this.onKeyBack(v, keyCode, event)

        })
        productNameView = rootView?.findViewById<View>(R.id.tv_product_name) as TextView

        rootView?.findViewById<View?>(R.id.vip_protocal)?.setOnClickListener { v ->
            this.onProtocolClicked(v)
        }
    }

    /**
     * Dismisses when a finger lifts above the top of pay_window_top, measured in the root view's
     * coordinates. For example, with that top at 600 px, lifting at y 400 closes the sheet, while
     * lifting at y 700 does nothing. If that view is missing, the limit is 0 and no touch closes
     * the sheet. It always returns true, so the root consumes every touch that reaches it.
     */
    private fun onTouchOutside(v: Any, event: MotionEvent): Boolean {
        val outHeight: Int? = rootView?.findViewById<View?>(R.id.pay_window_top)?.top
        val y: Int = event.y.toInt()
        if (event.action == MotionEvent.ACTION_UP) {
            if (y < (outHeight ?: 0)) {
                dismissPopup()
            }
        }
        return true
    }

    private fun onAlipayClicked(v: View) {
        ClickTracker.trackClick(v)

        // The icon style follows the stored product's vip_type, so before showPopup runs (product
        // is null) the svip drawable is used.
        if (product?.vip_type.equals("vip", true))
            (rootView?.findViewById<View>(R.id.alipay_checked) as ImageView)
                .setImageResource(R.drawable.pay_check)
        else
            (rootView?.findViewById<View>(R.id.alipay_checked) as ImageView)
                .setImageResource(R.drawable.svip_pay_check)
        (rootView?.findViewById<View>(R.id.weixin_checked) as ImageView).setImageResource(R.drawable.pay_uncheck)
        payChannel = "alipay"
    }

    private fun onWeixinClicked(v: View) {
        ClickTracker.trackClick(v)

        (rootView?.findViewById<View>(R.id.alipay_checked) as ImageView).setImageResource(R.drawable.pay_uncheck)
        if (product?.vip_type.equals("vip", true))
            (rootView?.findViewById<View>(R.id.weixin_checked) as ImageView)
                .setImageResource(R.drawable.pay_check)
        else
            (rootView?.findViewById<View>(R.id.weixin_checked) as ImageView)
                .setImageResource(R.drawable.svip_pay_check)
        payChannel = "weixinpay"
    }

    private fun onPayClicked(v: View) {
        ClickTracker.trackClick(v)

        LogUtils.logDebug(TAG, "pay launch clicked" + userId + " - " + payChannel)
        // Checks run in order: a null user shows the login toast, an empty channel shows the
        // channel toast, and only then is a non-null product dispatched.
        if (userId == null) {
            ToastUtils.showToast(AppInitializer.getContext(), R.string.login_tip)
        } else if (payChannel.equals("", true)) {
            ToastUtils.showToast(AppInitializer.getContext(), R.string.choose_pay_channel_tip)
        } else {
            if(product != null){
                // The "native" source string has the same value as
                // PayResultHandler.NATIVE_CHANNEL. The result comes back through the PayCallback
                // passed to showFromView.
                PayDispatcher.getInstance().payWithQuota(userId, product!!, payChannel, autoRenew, "native", payCallback)
            }
        }
    }


    /**
     * The key listener sees both the down and the up event of a back press, so one press calls
     * dismissPopup twice. Returning false leaves the event unconsumed.
     */
    private fun onKeyBack(v: Any, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissPopup()
        }
        return false; //没有处理
    }


    private fun onProtocolClicked(v: View?) {
        ClickTracker.trackClick(v)
        context.startActivity(
            Intent(
                context,
                AgreementActivity::class.java
            )
        )
    }


    /**
     * Runs 350 ms after showing to apply the dimmed background. The isShowing check skips this if
     * the sheet was closed in the meantime.
     */
    private fun restoreBackground() {
        if (isShowing) {
            rootView!!.setBackgroundResource(R.color.pop_window_background)
        }
    }

    /**
     * The background is set transparent before dismiss. The close listener is notified on every
     * call, even when the sheet was not showing.
     */
    fun dismissPopup() {
        LogUtils.logDebug(TAG, "this.isShowing()=" + isShowing)
        if (isShowing) {
            rootView!!.setBackgroundResource(R.color.Transparent)
            LogUtils.logDebug(TAG, "this.dismiss()=")
            dismiss()

        }
        closeListener?.onClose()
    }


    fun showFromView(
        view: View, userId: String, product: AssistantQuotaProductsItemBean,
        autoRenew: Boolean, payCallback: PayCallback
    ) {
        // A second call while the sheet is visible is ignored.
        if (isShowing) return
        // For auto-renewal products the sheet opens only from onAgree. Rejecting or closing the
        // agreement dialog only records a tracking event with the orderId from setOrderId, which
        // stays null if it was never set.
        if (product.isAutoRenewal) {
            // 自动续费
            val popup = PaidMemberServiceAgreement(context)
            popup.setOnClickListener(object : PaidMemberServiceAgreement.OnAgreementListener {
                override fun onAgree() {
                    showPopup(view, userId, product, autoRenew, payCallback)
                    // 用户确认开通自动续费会员的弹窗
                    PrivacyPopupTracker.onCheckAutoSubPopupClick("agree", orderId)
                }

                override fun onReject() {
                    // 用户确认开通自动续费会员的弹窗
                    PrivacyPopupTracker.onCheckAutoSubPopupClick("reject", orderId)
                }

                override fun onClose() {
                    // 用户确认开通自动续费会员的弹窗
                    PrivacyPopupTracker.onCheckAutoSubPopupClick("close", orderId)
                }

            })
            popup.show()
        } else {
            showPopup(view, userId, product, autoRenew, payCallback)
        }
    }

    private fun showPopup(
        view: View, userId: String, product: AssistantQuotaProductsItemBean,
        autoRenew: Boolean, payCallback: PayCallback
    ) {
        // Each show replaces the state that the channel and pay handlers read afterwards.
        this.memberType = product.vip_type
        this.product = product
        this.price = product.id.toString()
        this.userId = userId
        this.autoRenew = autoRenew
        this.payCallback = payCallback
        (rootView?.findViewById<View>(R.id.pay_amount) as TextView).text = product.priceValue.toString()
        productNameView?.visibility = View.GONE
        // Only the icon for the current channel is restyled to match the new product's member
        // type.
        var payCheckId = R.id.alipay_checked
        if (this.payChannel == "weixinpay") payCheckId = R.id.weixin_checked
        if (this.memberType.equals("vip", true)) (rootView!!.findViewById<View>(payCheckId) as ImageView)
            .setImageResource(R.drawable.pay_check)
        else (rootView!!.findViewById<View>(payCheckId) as ImageView).setImageResource(R.drawable.svip_pay_check)
        showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        // Handler() binds to the calling thread's Looper, so showFromView has to run on a thread
        // that has one, normally the main thread.
        Handler().postDelayed({
            this.restoreBackground()
        }, 350)
        update()
    }

    /**
     * Calling dismiss directly skips the background reset and the OnCloseListener call that
     * dismissPopup adds.
     */
    override fun dismiss() {
        super.dismiss()
    }

    fun setOnCloseListener(closeListener: OnCloseListener?) {
        this.closeListener = closeListener
    }

    /**
     * 设置日志id
     * @param orderId
     */
    fun setOrderId(orderId: String?) {
        // Used only as the id in the agreement dialog's tracking events.
        this.orderId = orderId
    }

    companion object {
        const val TAG: String = "PayPopWindowNew"
    }
}
