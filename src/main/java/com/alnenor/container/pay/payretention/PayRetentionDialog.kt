/*
 * Builds a retention popup that shows a product's first price and descriptions, with a pay button
 * and a give-up button that report back through PurchaseListener. The init block inflates the
 * layout, wraps it in a CommonDialog and wires both buttons, so the dialog exists before show() is
 * called. show() fills in the texts and then either applies a Huawei-specific layout or starts a
 * 60-second countdown. The timer field is shared by show and the click handlers, so either button
 * stops a running countdown.
 */
package com.alnenor.container.pay.payretention

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.PaymentTracker
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import com.alnenor.activity.databinding.LayoutPayRetentionDialogV2Binding
import com.alnenor.common.extensions.setGone
import com.alnenor.dialog.CommonDialog
import com.alnenor.entity.Product
import com.alnenor.extension.Density
import com.alnenor.extension.formatPrice
import com.alnenor.huawei.R
import com.alnenor.util.SystemUtil
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import app.resource.ResourceHelper
import tracking.ClickTracker

class PayRetentionDialog(
        var activity: FragmentActivity?,
        var item: Product,
        var listener: PurchaseListener
) {

    private val binding: LayoutPayRetentionDialogV2Binding

    @SuppressLint("SetTextI18n")
    fun show() {
        binding.tvFirstPrice.text = "${formatPrice(item.firstPriceDouble)}"
        binding.skuType.text = item.getAutoRenewTitle()
        binding.tvFirstPriceDes.text = item.hot_desc
        binding.tvSkuDes.text = item.banner_desc
        // On Huawei the countdown views are hidden and no timer is started, so timer stays null
        // and the later cancel calls do nothing.
        if (SystemUtil.isHuawei()) {
            binding.tvTimesUnit.setGone()
            binding.tvGoPay.text = ResourceHelper.getString(R.string.renewal)
            binding.tvTimes.setGone()
            val clFullBg = binding.clFullBg
            clFullBg.layoutParams.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    // The full background is fixed to 365 dp high, and the constraint ratio below
                    // sizes ivBgFull's height from its width at 330:365.
                    it.height = Density.dipToPxInt(365, binding.root.context).toInt()
                    clFullBg.layoutParams = it
                }
            }
            binding.ivBgFull.setImageResource(R.drawable.bg_pay_retention_full_huawei)
            binding.clFullBg.apply {
                val cst = ConstraintSet()
                cst.clone(this)
                cst.setDimensionRatio(R.id.ivBgB1, "h,273:314")
                cst.setDimensionRatio(R.id.ivBgFull, "h,330:365")
                cst.applyTo(this)
            }
        } else {
            // Every non-Huawei show starts a countdown, so the popup closes by itself after a
            // minute unless a button is pressed first.
            startCountdown(binding)
        }

        dialog?.showDialog()
    }

    private fun startCountdown(binding: LayoutPayRetentionDialogV2Binding) {
        timer = CountdownTimer(binding.tvTimes)
        timer?.start()
    }

    interface PurchaseListener {
        fun onPay(product: Product)
        fun onCancel()
    }

    private var timer: CountDownTimer? = null

    /**
     * This null initializer runs before the init block below, because Kotlin initializes members
     * in textual order, so the dialog created in init is kept.
     */
    var dialog: CommonDialog? = null

    init {
        binding = LayoutPayRetentionDialogV2Binding.inflate(LayoutInflater.from(activity))
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog = CommonDialog.create(
                binding.root,
                cancelable = false,
                isCanceledOnTouchOutside = true,
                layoutParams = layoutParams,
                gravity = 17
        )
        dialog?.attachFragmentManager(activity?.supportFragmentManager)
        dialog?.attachTag("PayRetentionDialog")
        binding.tvGoPay.setOnClickListener { v -> onPayClick(v) }
        binding.tvGiveUp.setOnClickListener { v -> onGiveUpClick(v) }
    }

    private fun onGiveUpClick(v: View?) {
        ClickTracker.trackClick(v)
        // Giving up dismisses the dialog, stops the countdown, reports onCancel and logs the quit
        // event.
        dialog?.dismissAllowingStateLoss()
        timer?.cancel()
        listener.onCancel()
        PaymentTracker.clickCancelPopupQuit()
    }

    private fun onPayClick(v: View?) {
        ClickTracker.trackClick(v)
        // The listener is told about the purchase before the timer is stopped and the dialog is
        // dismissed.
        listener.onPay(item)
        timer?.cancel()
        dialog?.dismissAllowingStateLoss()
    }

    /**
     * The timer runs for 60000 ms and ticks every 1000 ms, so the label counts down once per
     * second.
     */
    private inner class CountdownTimer(private val textView: TextView) : CountDownTimer(60000, 1000) {

        override fun onFinish() {
            // Running out of time shows a tip, dismisses the dialog and reports onCancel, like
            // giving up, but without the quit tracking event.
            ToastUtils.showToast(ResourceUtil.getString(R.string.pay_retention_auto_finish_tips), activity, gravity = 17)
            dialog?.dismissAllowingStateLoss()
            listener.onCancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates the remaining time, so 59,500 ms shows as "59".
            textView.text = (millisUntilFinished / 1000).toString()
        }
    }

}
