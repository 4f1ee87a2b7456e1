/*
 * Runs a retention screen that offers one subscription product and lets the user pay for it.
 * updateUI stores the Product and fills the price texts. The pay button first asks the view model
 * whether the user may resubscribe, and only then opens the payment popup. The activity-scoped
 * viewModel.isPayAction flag is raised when checking or paying starts and cleared in the result
 * handlers. Closing the screen, a missing offer id, a failed check, a missing product, a failed
 * payment or an exception all call notifyBack("back_action_close") on the host's BackCallback.
 */
package com.alnenor.container.resubscribe.presenter

import analytics.ResubSplashTracker
import android.app.Activity
import android.content.Context
import app.AppInitializer
import com.alnenor.activity.databinding.ActivityResubscribeBinding
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.resubscribe.viewmodel.ResubscribeViewModel
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.extension.formatPrice
import com.alnenor.extension.toSafeInt
import com.alnenor.framework.view.LoadingDialog
import com.alnenor.huawei.R
import com.alnenor.pay.LoadingDelayHelper
import com.alnenor.pay.PayDispatcher
import com.alnenor.service.UserCenterService
import com.alnenor.util.UserManager
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.PayPopWindow
import app.abtest.LoadingView

/**
 * description：挽留页面
 */
class ResubscribePresenter
/**
 * context defaults to the root view's context and is used for the payment popup and the loading
 * dialog.
 */
constructor(
    var binding: ActivityResubscribeBinding,
    private val backCallBack: BackCallback,
    val context: Context = binding.root.context
) : LoadingView {

    // Set by updateUI and read by startPay; while it is null, a pay attempt just closes the
    // screen.
    var product: Product? = null

    // Lazy, so the pay dispatcher is bound to the host FragmentActivity only when the popup is
    // first needed in startPay.
    private val mPayPopWindow: PayPopWindow by lazy {
        PayDispatcher.getInstance().setActivity(binding.root.findFragmentActivity())
        PayPopWindow(context, "svip").apply {
            pageName = "resub_splash"
        }
    }

    // Scoped to the activity that owns the root view, so the flags set here are shared with that
    // activity.
    private val viewModel: ResubscribeViewModel by binding.root.activityViewModels()

    fun initListeners() {
        binding.ivClose.setOnClickListener {
            ResubSplashTracker.trackResubSplashClick("close")
            notifyBack("back_action_close")
        }
        binding.tvPay.setOnClickListener {
            ResubSplashTracker.trackResubSplashClick("payment")
            statusVerification()
        }
        // Only checking the box is tracked; unchecking sends no event.
        binding.cbProtocal.setOnCheckedChangeListener { _, isChecked ->
            binding.cbProtocal.isChecked = isChecked
            if (isChecked) ResubSplashTracker.trackResubSplashClick("agreement")
        }
    }

    /**
     * 跳转刷新支付
     *
     */
    fun startPay() {
        val item = product
        try {
            val data = item
            if (data != null) {
                // Only auto-renewing products carry the agreement checkbox state into the payment.
                if (data.isAutoRenewal) {
                    data.setAgreeServiceAgreement(binding.cbProtocal.isChecked)
                }
                // Raised before the popup opens, so the flag is already true while the payment UI
                // is showing.
                viewModel.isPayAction = true
                mPayPopWindow.showPopup(
                    binding.tvPay,
                    UserManager.getInstance().uuid,
                    data,
                    data.isAutoRenewal,
                    false,
                    "native",
                    object : PayResultListener {
                        // The result is handled on the main thread, because the flag and the
                        // result handler touch UI state.
                        override fun onPaySuccess(info: PayResultInfo?) {
                            HandlerUtils.postToMain {
                                viewModel.isPayAction = false
                                PayResultHandler.handleResult(info)
                            }
                        }

                        // handlePayResult resets the flag and refreshes user info; the popup is
                        // then dismissed and the screen asks to close.
                        override fun onPayFailure(info: PayResultInfo?) {
                            handlePayResult(info)
                            HandlerUtils.postToMain {
                                mPayPopWindow.dismiss()
                                notifyBack("back_action_close")
                            }
                        }
                    }
                )
            } else {
                notifyBack("back_action_close")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.isPayAction = false
            notifyBack("back_action_close")
        }
    }

    /**
     * 检查资格
     */
    private fun statusVerification() {
        // Raised before the status request, so a pay attempt counts as started while the check is
        // running.
        viewModel.isPayAction = true
        viewModel.getResubscribeStatus({
            val offerId = it.offer_id
            // A non-null offer_id means the user is eligible, so payment continues; otherwise the
            // screen closes.
            if (offerId != null) {
                startPay()
            } else {
                notifyBack("back_action_close")
            }
        }) {
            // Error callback of the status request.
            notifyBack("back_action_close")
        }
    }

    fun updateUI(product: Product) {
        // Stored before any view is filled, so a later pay click uses this product.
        this.product = product
        ResubSplashTracker.trackResubSplashShow(product.id.toSafeInt())
        // product type 6 shows the first-period price
        val firstPrice = if (product.type == 6) {
            product.firstPriceDouble.formatPrice(2)
        } else {
            product.priceDouble.formatPrice(2)
        }
        // The description line always shows the regular price, while the title and button use
        // firstPrice.
        val price = product.priceDouble.formatPrice(2)
        binding.tvVipContent.text = String.format(
            ResourceUtil.getString(R.string.re_subscribe_vip_content),
            product.duration.toString(),
            firstPrice
        )
        binding.tvVipContentDesc.text = String.format(
            ResourceUtil.getString(R.string.re_subscribe_vip_content_desc),
            product.duration.toString(),
            price
        )
        // Price comes before duration here, the reverse of the two lines above; each order must
        // match its string resource's placeholders.
        binding.tvPay.text = String.format(
            ResourceUtil.getString(R.string.re_subscribe_pay_content),
            firstPrice,
            product.duration.toString()
        )
        // Opening the protocol link sets isClickAgreement; the checkbox starts unchecked.
        VipCenterHelper.bindProtocolViews(
            binding.root.findFragmentActivity() as Activity,
            product,
            binding.tvVipProtocal,
            binding.cbProtocal,
            onProtocalClick = {
                viewModel.isClickAgreement = true
            }, isContainerChecked = false
        )
        // Posted to the view so the animation starts after this message, once the new text is set.
        binding.tvPay.post {
            binding.tvPay.startAnimation()
        }
    }

    override fun showLoading() {
        LoadingDialog.show(context)
    }

    override fun dismissLoading() {
        LoadingDialog.dismiss()
    }

    private fun notifyBack(action: String) {
        backCallBack.onBackAction(action)
    }

    // The result info is not read; this only runs the refresh that follows a payment attempt.
    @Suppress("UNUSED_PARAMETER")
    private fun handlePayResult(payResultInfo: PayResultInfo?) {
        HandlerUtils.postToMain {
            viewModel.isPayAction = false
            //刷新用户信息
            LoadingDelayHelper(this).start()
            UserCenterService.getInstance().getUserInfo(true)
            ToastUtils.show(AppInitializer.getContext(), R.string.recharge_success)
        }
    }

    // Stops the pay button animation that updateUI started.
    fun cancelPayAnimation() {
        binding.tvPay.cancelAnimator()
    }

    // Lets the host decide how to handle each action string passed to notifyBack.
    interface BackCallback {
        fun onBackAction(action: String)
    }
}
