/*
 * Bottom dialog that fills the screen width and shows a product bought with a coupon: title,
 * original price, current price, the coupon's name and amount, and its expiry. Close and "go
 * charge" clicks are tracked with the coupon's amount and name. "Go charge" opens a PayPopWindow
 * for the product. Its result callbacks are posted to the UI thread. One of them closes both the
 * panel and this dialog and then calls PaySuccessListener.
 */
package com.alnenor.container.coupon.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import analytics.CouponTracker
import com.alnenor.activity.databinding.LayoutCouponPayDialogBinding
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.extension.formatPrice
import com.alnenor.huawei.R
import com.alnenor.util.UserManager
import com.alnenor.view.PayPopWindow
import tracking.ClickTracker

/** The coupon's product with its original and coupon price; "go charge" opens the pay panel for it. */
class CouponPayDialog(
    context: Context,
    private val product: Product?,
    private val listener: PaySuccessListener
) : Dialog(context, R.style.NormalDialog) {

    interface PaySuccessListener {
        fun onPaySuccess()
    }

    /**
     * Inflated when the dialog is constructed, so the views exist before onCreate sets them as
     * content.
     */
    private val binding = LayoutCouponPayDialogBinding.inflate(layoutInflater)
    /**
     * Created on the first pay() call; a product with no vip_type uses "svip".
     */
    private val payPopWindow by lazy { PayPopWindow(context, product?.vip_type ?: "svip").apply { pageName = "coupon_pay_dialog" } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Full width, content height, anchored at the bottom; set after setContentView so the
        // window has its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        val coupon = product?.coupon
        binding.tvTitle.text = product?.displayTitle
        binding.tvVipNameDes.text = coupon?.product_name?.let {
            context.getString(R.string.coupon_list_purchase_svip_message, it)
        }
        // Uses the product's original_price text when present, otherwise the formatted current
        // price.
        binding.tvOriginalPriceNum.text = context.getString(
            R.string.coupon_pay_dialog_original_price_format, product?.original_price ?: formatPrice(product?.priceDouble)
        )
        binding.tvNowPriceNum.text = formatPrice(product?.priceDouble)
        binding.tvCoupon.text = coupon?.name ?: context.getString(R.string.coupon_pay_dialog_coupon)
        binding.tvCouponNum.text = formatPrice(coupon?.amount_off)
        // With no coupon the expiry line is set to null and so is empty.
        binding.tvCouponExpiresDesc.text = coupon?.let {
            context.getString(R.string.coupon_list_purchase_expires_time_desc, it.formatExpiresIn())
        }
        binding.ivClose.setOnClickListener {
            ClickTracker.trackClick(it)
            CouponTracker.onPayPopupClickClose(coupon?.amount_off, coupon?.name)
            dismiss()
        }
        binding.tvGoCharge.setOnClickListener {
            ClickTracker.trackClick(it)
            CouponTracker.onPayPopupClickPay(coupon?.amount_off, coupon?.name)
            pay()
        }
        CouponTracker.onPayPopupShow(coupon?.amount_off, coupon?.name)
    }

    private fun pay() {
        // Without a product the button does nothing and the dialog stays open.
        val product = product ?: return
        payPopWindow.showPopup(
            binding.root, UserManager.getInstance().uuid, product, product.isAutoRenewal, true, "native",
            object : PayResultListener {
                // As with the other pay panels, onPayFailure reports a completed payment.
                override fun onPayFailure(payResultInfo: PayResultInfo?) {
                    // The panel is dismissed first, then this dialog, and only then is the
                    // listener told.
                    binding.root.post {
                        payPopWindow.dismissOnUi()
                        dismiss()
                        listener.onPaySuccess()
                    }
                }

                override fun onPaySuccess(payResultInfo: PayResultInfo?) {
                    // This path only hands the result to PayResultHandler on the UI thread; the
                    // dialog and panel stay open.
                    binding.root.post { PayResultHandler.handleResult(payResultInfo) }
                }
            })
    }
}
