/*
 * Shows a non-cancelable bottom sheet that sells a one-day SVIP product, either during a countdown
 * or after the trial has ended. onCreate wires the clicks, observes ProductsViewModel's
 * card-detail product and then requests it; each emitted product becomes currentProduct, fills the
 * price texts and is what showPayWindow passes to PayPopWindow. The host drives the countdown
 * through updateTime, which reveals clTimeContainer, or switches to the ended layout via
 * updateUi(false) once the time reaches zero. The visibility of clTimeContainer is the shared
 * state that picks the tracking page names and events. A nested adapter binds SVIP equity rows to
 * an icon and a text.
 */
package com.alnenor.container.firstInstallGuideToPay

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.AppInitializer
import app.resource.ResourceHelper
import analytics.FreeTrialTracker
import analytics.PaymentTracker
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutOneDayCardDetailDialogBinding
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.entity.SvipEquityInfo
import com.alnenor.extension.dipToPxFloat
import com.alnenor.extension.formatPrice
import com.alnenor.huawei.R
import com.alnenor.pay.LoadingDelayHelper
import com.alnenor.pay.PayDispatcher
import com.alnenor.popwindow.PayProtocolDialog
import com.alnenor.service.UserCenterService
import com.alnenor.util.ImageUtils
import com.alnenor.util.UserManager
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.PayPopWindow
import com.alnenor.viewmodel.ProductsViewModel
import tracking.ClickTracker

/**
 * 卡片详情弹窗
 */
class OneDayCardDetailDialog constructor(
    var mContext: Context,
    var type: Int,
    var listener: OneDayCardDetailListener?,
) : BottomSheetDialog(mContext, R.style.BottomSheetDialog), View.OnClickListener {

    /**
     * updateUi compares type against these values; only CARD_DETAIL_SVIP_ON_TRAIN together with
     * inTrain true gives the trial layout, and any other type value gets the ended layout.
     */
    companion object {

        // 卡片详情--Svip 身份表示
        const val CARD_DETAIL_SVIP_ON_TRAIN = 1

        // 卡片详情--Svip 身份表示
        const val CARD_DETAIL_SVIP_ON_ALREADY_ENDED = 2

    }

    /**
     * Null until onCreate inflates it; every view access uses safe calls, so updateTime or
     * updateUi called before onCreate changes nothing.
     */
    private var binding: LayoutOneDayCardDetailDialogBinding? = null

    /**
     * The cast runs at construction, so the context must be a LifecycleOwner or creating the
     * dialog throws ClassCastException.
     */
    private val lifecycleOwner: LifecycleOwner = mContext as LifecycleOwner

    /**
     * Null until the view model first emits; while null, showPayWindow only updates the page name
     * and opens no pay window.
     */
    private var currentProduct: Product? = null

    /**
     * Scoped to the context's ViewModelStore, so the instance is shared with anything else in that
     * activity that asks for ProductsViewModel.
     */
    private val productsViewModel: ProductsViewModel by lazy {
        ViewModelProvider(
            mContext as ViewModelStoreOwner
        )[ProductsViewModel::class.java]
    }

    /**
     * Built on the first pay click; as a side effect it points the PayDispatcher singleton at this
     * activity, and the initial page name is replaced on every showPayWindow call.
     */
    private val payPopWindow: PayPopWindow by lazy {
        val instance: PayDispatcher = PayDispatcher.getInstance()
        instance.activity = mContext as Activity
        val payPopWindow = PayPopWindow(mContext, "svip")
        payPopWindow.setPageName("1day_popup")
        payPopWindow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutOneDayCardDetailDialogBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }
        // With both flags off, the sheet closes only through the close button or a payment result.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding?.ivBuy?.let {
            try {
                // The Glide load is wrapped so a failure to load the animated buy button does not
                // break dialog creation.
                Glide.with(context).load(R.drawable.gif_one_day_vip_btn).into(it)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        binding?.ivClose?.setOnClickListener(this)
        binding?.clTips?.setOnClickListener(this)
        binding?.ivBuy?.setOnClickListener { ClickTracker.trackClick(it);payAction() }

        // Observing before the request guarantees the fetched product reaches updatePrice.
        productsViewModel.displayCardDetailProduct.observe(lifecycleOwner) { product ->
            currentProduct = product
            updatePrice(product)
        }
        // 获取价格
        productsViewModel.getProductListForCardDetailDialog(mContext)
    }

    /**
     * 支付动作
     */
    private fun payAction() {
        showPayWindow()
        // A visible countdown means the trial is still running; this decides which tracker events
        // and page name are reported.
        if (binding?.clTimeContainer?.visibility == View.VISIBLE) {
            // 倒计时容器显示，点击购买，1day_popup 时：还在倒计时阶段，检测点击购买上报一次
            FreeTrialTracker.onTryingPopupClickPay()
            // The final argument is true for the buy button, whereas the cl_svip_card branch in
            // onClick passes false.
            PaymentTracker.trackPaymentClick("1day_free_trying_popup", currentProduct, true)

        } else {
            // 倒计时容器隐藏，点击购买时，点点击购买时（1day_free_trial_end_popup）页面上报一次
            FreeTrialTracker.onTrialEndPopupClickPay()
            PaymentTracker.trackPaymentClick("1day_free_trial_end_popup", currentProduct, true)
        }
    }

    override fun show() {
        try {
            // Logged-out users never see the sheet; it is dismissed instead, and any exception
            // from showing is swallowed.
            if (UserManager.getInstance().isLoggedIn) {
                super.show()
                // Forces the fully expanded state so the whole sheet is visible without dragging.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        when (v?.id) {
            R.id.iv_close -> {
                // The dialog is dismissed before the listener is notified; the close event again
                // depends on the countdown visibility.
                dismiss()
                listener?.onClose()
                if (binding?.clTimeContainer?.visibility == View.VISIBLE) {
                    FreeTrialTracker.onTryingPopupClickClose()
                } else {
                    FreeTrialTracker.onTrialEndPopupClickClose()
                }
            }
            R.id.cl_tips -> {
                val popup = PayProtocolDialog(mContext)
                popup.show()
            }
            R.id.cl_svip_card -> {
                // Same flow as payAction, but the payment click is reported with false.
                showPayWindow()
                if (binding?.clTimeContainer?.visibility == View.VISIBLE) {
                    FreeTrialTracker.onTryingPopupClickPay()
                    PaymentTracker.trackPaymentClick("1day_free_trying_popup", currentProduct, false)
                } else {
                    FreeTrialTracker.onTrialEndPopupClickPay()
                    PaymentTracker.trackPaymentClick("1day_free_trial_end_popup", currentProduct, false)
                }
            }
        }
    }

    private fun paySuccess(data: PayResultInfo?) {
        // Posted to the main handler so the UI work and dismissal run on the main thread,
        // whichever thread delivers the pay result.
        HandlerUtils.getMainHandler().post {
            LoadingDelayHelper.startOnHost(context)
            // 更新用户信息
            UserCenterService.getInstance().getUserInfo(true)
            // Toast 购买成功
            ToastUtils.showToast(
                AppInitializer.getContext(),
                R.string.recharge_success
            )
            // The listener is notified after the user info refresh is requested and before the
            // dialog closes.
            listener?.onPaySuccess()

            dismiss()
        }
    }

    // 给TextView中的文字添加渐变style
    private fun setTextViewStyles(textView: TextView) {
        val text = textView.text.toString()
        val textPaint = textView.paint
        val textWidth: Float = textPaint.measureText(text)
        val textHeight: Float = textPaint.textSize

        val startColor = Color.RED
        val endColor = Color.BLUE
        // The gradient runs vertically from y 0 to the text size, going from red to blue; CLAMP
        // repeats the end colors beyond that range.
        val shader = LinearGradient(
            0f, 0f, 0f, textHeight, startColor, endColor, Shader.TileMode.CLAMP
        )
        textView.paint.setShader(shader)
        textView.invalidate()
    }


    private fun showPayWindow() {
        // showForProduct anchors to the buy image and uses the product's own auto-renewal flag.
        currentProduct?.let {
            payPopWindow.showForProduct(
                binding?.ivBuy,
                UserManager.getInstance().uuid,
                it,
                it.isAutoRenewal,
                true,
                "native",
                object : PayResultListener {
                    override fun onPaySuccess(data: PayResultInfo?) {
                        // paySuccess dismisses this dialog, and the pay window is dismissed in a
                        // separate post.
                        paySuccess(data)
                        HandlerUtils.getMainHandler().post {
                            payPopWindow.dismiss()
                        }
                    }

                    override fun onPayFailure(data: PayResultInfo?) {
                        HandlerUtils.getMainHandler().post {
                            // On failure the result is handed to PayResultHandler, then both the
                            // pay window and this dialog close.
                            PayResultHandler.handleResult(data)
                            payPopWindow.dismiss()
                            this@OneDayCardDetailDialog.dismiss()
                        }
                    }
                }
            )
        }
        // The page name is set after showForProduct, based on whether the countdown is currently
        // shown.
        if (binding?.clTimeContainer?.visibility == View.GONE) {
            // payPopWindow pageName 设置为 “1day_free_trial_end_popup”
            payPopWindow.setPageName("1day_free_trial_end_popup")
        } else {
            // payPopWindow pageName 设置为 “1day_free_trying_popup”
            payPopWindow.setPageName("1day_free_trying_popup")
        }
    }

    /**
     * 价格以外的文案及UI情况
     */
    fun updateUi(inTrain: Boolean = true) {
        // Any type other than CARD_DETAIL_SVIP_ON_TRAIN ignores inTrain and shows the ended
        // layout.
        if (type == CARD_DETAIL_SVIP_ON_TRAIN) {
            if (inTrain) {
                // 当前在试用期内
                binding?.tvTitle?.setTextColor(ResourceHelper.getColor(R.color.dialog_one_day_card_title_color))
                binding?.ivLabel?.setImageResource(R.drawable.icon_one_day_vip_tag)
                binding?.ivRightLabel?.setImageResource(R.drawable.icon_one_day_vip_tag1)
                binding?.tvTitle?.text = ResourceHelper.getString(R.string.one_day_card_title)
                binding?.root?.setBackgroundResource(R.drawable.bg_one_day_card_detail_dialog_bg)
                binding?.tvTitle?.let {
                    val params = it.layoutParams
                    if (params is ViewGroup.MarginLayoutParams) {
                        // The trial layout uses a zero title margin, whereas updateEndUi sets
                        // 12dp.
                        params.bottomMargin = dipToPxFloat(0, context).toInt()
                        it.layoutParams = params
                    }
                }
            } else {
                // 当前不在试用期内
                updateEndUi()
            }
        } else {
            // 当前不在试用期内
            updateEndUi()
        }
    }

    /**
     * 试用期结束后页面UI效果
     */
    private fun updateEndUi() {
        binding?.tvTitle?.setTextColor(ResourceHelper.getColor(R.color.text_black_80))
        binding?.ivLabel?.setImageResource(R.drawable.icon_one_day_vip_tag_expired)
        binding?.ivRightLabel?.setImageResource(R.drawable.icon_one_day_vip_tag1_expired)
        binding?.root?.setBackgroundResource(R.drawable.bg_one_day_card_detail_dialog_bg_expired)
        binding?.tvTitle?.text = ResourceHelper.getString(R.string.one_day_card_title_end)
        // Hiding the container switches all later tracking to the trial-end names; a later
        // updateTime with a positive time makes it visible again.
        binding?.clTimeContainer?.visibility = View.GONE
        binding?.tvTitle?.let {
            val params = it.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.bottomMargin = dipToPxFloat(12, context).toInt()
                it.layoutParams = params
            }
        }
    }

    /**
     * 更新最新价格
     */
    private fun updatePrice(product: Product?) {
        product?.let {
            // For type 6 the first-period price is shown; every other type shows the regular
            // price.
            val price = if (it.type == 6) {
                it.firstPriceDouble
            } else {
                it.priceDouble
            }
            // OR keeps the existing paint flags and adds strike-through to the original price.
            binding?.tvOriginalPrice?.paintFlags =
                binding?.tvOriginalPrice?.paintFlags?.or(Paint.STRIKE_THRU_TEXT_FLAG) ?: 0
            binding?.tvNowPrice?.text = formatPrice(price)
            binding?.tvOriginalPrice?.text = String.format(
                ResourceHelper.getString(R.string.coupon_pay_dialog_original_price_format),
                it.original_price
            )
            // The tips text is formatted with priceInt, not with the price chosen above.
            binding?.tvTips?.text = String.format(
                ResourceUtil.getString(R.string.dialog_svip_card_type_continuous_payment),
                it.priceInt
            )

        }
    }

    /**
     * 更新倒计时
     */
    fun updateTime(l: Long) {
        LogUtils.logDebug("OneDayCardDetailDialog", "updateTime=time:$l")
        // Converts milliseconds to whole seconds; any value under 1000 truncates to 0 and goes to
        // the ended UI. For example, 3,725,000 ms becomes 3725 s, which gives 1 hour, 2 minutes
        // and 5 seconds, shown as "01", "02", "05".
        var time = l / 1000
        if (time <= 0) {
            updateUi(false)
            return
        }
        // These hold seconds per hour and seconds per minute, because time is already in seconds.
        val millisHour = 60 * 60
        val millisMinute = 60

        val hour = time / millisHour
        val minute = time % millisHour / millisMinute
        val second = time % millisMinute

        // Hours are not capped, so 100 or more hours prints three digits.
        val sHour = if (hour < 10) {
            "0$hour";
        } else {
            hour.toString()
        }
        val sMinute = if (minute < 10) "0$minute" else minute.toString()
        val sSecond = if (second < 10) "0$second" else second.toString()

        // 显示倒计时
        if (binding?.clTimeContainer?.visibility == View.GONE) {
            // The container is only turned visible; it is hidden again only by updateEndUi.
            binding?.clTimeContainer?.visibility = View.VISIBLE
        }
        // 更新倒计时
        binding?.tvClockHour?.text = sHour
        binding?.tvClockMinute?.text = sMinute
        binding?.tvClockSecond?.text = sSecond
    }


    /**
     * 弹窗卡片详情回调
     */
    interface OneDayCardDetailListener {

        /**
         * The empty default bodies let implementers override only the callbacks they need.
         */
        fun onClose() {}

        fun onPaySuccess() {}

    }


    class Adapter :
        BaseQuickAdapter<SvipEquityInfo, BaseViewHolder>(R.layout.item_dialog_card_detail_svip_layout) {
        override fun convert(holder: BaseViewHolder, item: SvipEquityInfo) {
            try {
                // A null imageId is passed as -1, with icon_dialog_svip_equity_01 supplied as the
                // error image; any binding exception is caught so one bad row does not crash the
                // list.
                ImageUtils.loadImageWithError(
                    context,
                    holder.getView(R.id.iv_icon),
                    item.imageId ?: -1,
                    R.drawable.icon_dialog_svip_equity_01
                )
                holder.setText(R.id.tv_content, item.text)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

}
