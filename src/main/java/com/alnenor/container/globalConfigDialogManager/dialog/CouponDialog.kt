/*
 * Shows a coupon offer dialog and, when the user chooses to use the coupon, a pay dialog for the
 * coupon product. Callers use the activity constructor and then requestCouponData, which fetches
 * through the activity-scoped CouponViewModel, filters the coupon and calls showCouponDialog. That
 * method builds the dialog, shows it, binds its texts and starts a looping bounce on the expiry
 * text. The Listener receives onSuccess when the dialog appears, onFailure when there is no usable
 * coupon or no activity, and onClose from the close icon or a missing activity. The no-argument
 * constructor leaves every field null, so the public methods then do nothing.
 */
package com.alnenor.container.globalConfigDialogManager.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.alnenor.activity.databinding.DialogCouponBinding
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.coupon.dialog.CouponPayDialog
import com.alnenor.container.coupon.viewmodel.CouponViewModel
import com.alnenor.dialog.CommonDialog
import com.alnenor.entity.CouponItem
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.extension.formatDecimal
import com.alnenor.huawei.R
import com.alnenor.utils.ResourceUtil

import analytics.CouponTracker

class CouponDialog {
    /**
     * The dialog is neither cancelable nor closed by an outside touch, so with false the only way
     * out is the use button.
     */
    private var closeVisible = true
    private var commonDialog: CommonDialog? = null
    private var activity: FragmentActivity? = null
    private var listener: Listener? = null
    private var viewModel: CouponViewModel? = null
    private var payDialog: CouponPayDialog? = null
    private var animator: ObjectAnimator? = null

    interface Listener {
        fun onSuccess()

        fun onFailure()

        fun onClose()
    }

    constructor()

    constructor(
        context: FragmentActivity,
        listener: Listener,
        closeVisible: Boolean = true
    ) : this() {
        this.activity = context
        this.listener = listener
        this.closeVisible = closeVisible
        // Scoping to the activity shares this view model with other users in the same activity;
        // showPayDialog later reads its currentCouponProduct.
        this.viewModel = ViewModelProvider(context)[CouponViewModel::class.java]
    }

    fun requestCouponData(
        globalDialogItem: GlobalDialogItem
    ) {
        viewModel?.getCouponData(null, { item ->
            val coupon = item.coupon
            // A null coupon, an amount whose toInt() is 0, or an unusable coupon each report
            // failure, and no dialog is built.
            if (coupon == null || coupon.amount_off.toInt() == 0 || !coupon.isUsable()) {
                listener?.onFailure()
                return@getCouponData
            }
            showCouponDialog(coupon, globalDialogItem)
        }, {
            listener?.onFailure()
        })
    }

    fun showCouponDialog(
        item: CouponItem,
        globalDialogItem: GlobalDialogItem
    ) {
        val mActivity = activity
        if (mActivity != null) {
            val binding = DialogCouponBinding.inflate(LayoutInflater.from(mActivity))
            commonDialog = CommonDialog.create(
                binding.root,
                isCanceledOnTouchOutside = false,
                cancelable = false,
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ),
                gravity = Gravity.CENTER
            )
            commonDialog?.attachFragmentManager(mActivity.supportFragmentManager)
            commonDialog?.attachTag("CouponDialog")
            binding.ivClose.setOnClickListener {
                CouponTracker.onPopupClickClose(item.amount_off, item.name)
                commonDialog?.dismiss()
                listener?.onClose()
            }
            binding.tvToUse.setOnClickListener {
                CouponTracker.onPopupClickUse(item.amount_off, item.name)
                commonDialog?.dismiss()
                showPayDialog()
            }
            if (closeVisible) {
                binding.ivClose.setVisible()
            } else {
                binding.ivClose.setGone()
            }

            // onSuccess fires before showDialog and before the texts are bound.
            listener?.onSuccess()
            commonDialog?.showDialog()

            bindCouponText(binding, item)
            postTimesAnimation(binding)
            CouponTracker.onPopupShow(item.amount_off, item.name)
        } else {
            listener?.onFailure()
        }
    }

    private fun bindCouponText(
        binding: DialogCouponBinding,
        couponItem: CouponItem
    ) {
        binding.tvPrice.text = couponItem.amount_off.formatDecimal(2)
        binding.tvVipDesc.text =
            ResourceUtil.getString(R.string.coupon_dialog_coupons_desc).format(
                couponItem.product_name
            )
        binding.tvTimes.text =
            ResourceUtil.getString(R.string.coupon_dialog_coupons_expires).format(
                couponItem.formatExpiresIn()
            )
    }

    /**
     * post defers the animation until tvTimes has been laid out; run directly, its height would
     * still be 0 and the text would not move.
     */
    private fun postTimesAnimation(binding: DialogCouponBinding) {
        binding.tvTimes.post {
            startTimesAnimation(binding)
        }
    }

    private fun startTimesAnimation(binding: DialogCouponBinding) {
        // For a 40 px tall text, targetY is 10, so the text moves from -10 to 0 and back every 900
        // ms until the animator is cancelled.
        val targetY = (binding.tvTimes.height / 4f)

        animator = ObjectAnimator.ofFloat(
            binding.tvTimes,
            "translationY",
            -targetY,
            0f
        ).apply {
            duration = 900
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }

        // The animator is kept in a field so that dismissDialogs can cancel it, because the close
        // and use buttons dismiss the dialog without stopping it.
        animator?.start()
    }

    /**
     * 使用优惠券时结账并开始支付流程
     */
    fun showPayDialog() {
        // Without an activity the flow ends with onClose rather than onFailure.
        val mActivity = activity ?: kotlin.run {
            listener?.onClose()
            return
        }

        // The product value is passed even when it is null, and the empty PayDialogListener means
        // a successful payment triggers no callback here.
        payDialog = CouponPayDialog(mActivity, viewModel?.currentCouponProduct?.value, PayDialogListener())
        payDialog?.show()
    }

    /**
     * 关闭所有对话框
     */
    fun dismissDialogs() {
        payDialog?.dismiss()
        commonDialog?.dismissAllowingStateLoss()
        animator?.cancel()
    }

    /**
     * The class is nested rather than inner, so it cannot reach the outer listener, and its
     * callback is empty.
     */
    class PayDialogListener : CouponPayDialog.PaySuccessListener {
        override fun onPaySuccess() {
        }
    }

}
