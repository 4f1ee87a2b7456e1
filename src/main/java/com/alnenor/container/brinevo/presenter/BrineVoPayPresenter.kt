/*
 * Fills the SKU name and description from a product and drives the buy button: with no display
 * product it opens the VIP center, otherwise it requires login and then shows a pay popup for the
 * displayed product. After login it only sets pendingPurchase and refetches products. A later
 * bindProduct call consumes that flag and opens the popup if the user is logged in and neither VIP
 * nor SVIP. onRechargeSuccess restores the backup display product, refreshes user info and toasts.
 * It implements LoadingView so LoadingDelayHelper can show and dismiss the loading dialog.
 */
package com.alnenor.container.brinevo.presenter

import android.content.Context
import com.alnenor.activity.databinding.FragmentBrineVoDetailV2Binding
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.container.login.LoginSuccessHandler
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.extension.formatNumber
import com.alnenor.framework.view.LoadingDialog
import com.alnenor.huawei.R
import com.alnenor.pay.LoadingDelayHelper
import com.alnenor.pay.PayDispatcher
import com.alnenor.service.UserCenterService
import com.alnenor.util.UserManager
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.view.PayPopWindow
import com.alnenor.viewmodel.ProductsViewModel
import analytics.FortyDayTracker
import app.AppInitializer
import app.abtest.LoadingView
import tracking.ClickTracker

/**
 * 负责商品绑定与支付流程。
 */
class BrineVoPayPresenter(
    val binding: FragmentBrineVoDetailV2Binding,
    val context: Context = binding.root.context
) : LoadingView {

    private val productsViewModel: ProductsViewModel by binding.root.activityViewModels()
    /**
     * Lazy, so PayDispatcher is given the activity only once, on first access, just before the
     * first popup is built.
     */
    private val payPopWindow: PayPopWindow by lazy {
        PayDispatcher.getInstance()
            .setActivity(binding.root.findFragmentActivity())

        PayPopWindow(context, "svip").apply {
            pageName = "40day_page_btn" // 设置页面名称
        }
    }

    /**
     * Set by the login callback and cleared only when a bindProduct call meets every condition for
     * opening the popup; until then it stays true.
     */
    private var pendingPurchase: Boolean = false

    init {
        binding.clBuyVip.setOnClickListener {
            ClickTracker.trackClick(it)
            // A null display product means there is no SKU to buy, so the button leads to the VIP
            // center instead.
            if (productsViewModel.displayProductBrineVo.value == null) {
                FortyDayTracker.trackPageClick("enter_member_page")
                VipCenterHelper.openVipCenter(context, "40day_page")
            } else {
                FortyDayTracker.trackPageClick("sku_pay")
                if (!UserManager.getInstance().isLoggedIn) {
                    val activity = binding.root.findFragmentActivity()
                    // If no FragmentActivity is found from the root view, the click does nothing.
                    if (activity != null) {
                        // 登录成功后重新拉取商品，并在商品刷新后自动继续购买
                        LoginManager.login(
                            activity,
                            LoginConfig()
                                .withOriginLoginConfig(LoginMode())
                                .withOnKeyLoginConfig(AuthScene())
                                .withLoginCallBack(object : LoginSuccessHandler() {
                                    override fun onLoginResult(success: Boolean) {
                                        // Set whatever the success value is; bindProduct re-checks
                                        // isLoggedIn before acting on it.
                                        pendingPurchase = true
                                        productsViewModel.getProductList(activity, 1009)
                                    }
                                })
                        )
                    }
                } else {
                    showPayPopWindow()
                }
            }
        }
    }

    fun bindProduct(product: Product?) {
        // A null product blanks both texts but still falls through to the pending-purchase check
        // below.
        if (product == null) {
            binding.tvSkuName.text = ""
            binding.tvProductDesc.text = ""
        } else {
            binding.tvProductDesc.text = product.banner_desc
            // Type 6 shows firstPriceDouble in the name and keeps banner_desc; other types show
            // priceDouble in both the name and a continuous-payment description that replaces
            // banner_desc.
            if (product.type == 6) {
                binding.tvSkuName.text = String.format(
                    context.getString(R.string.forty_days_product_sku_name),
                    product.firstPriceDouble.formatNumber()
                )
            } else {
                binding.tvSkuName.text = String.format(
                    context.getString(R.string.forty_days_product_sku_name),
                    product.priceDouble.formatNumber()
                )
                binding.tvProductDesc.text =
                    String.format(context.getString(R.string.forty_days_continuous_payment), product.priceDouble.formatNumber())
            }

        }
        // The flag is cleared before showing, so a repeated bindProduct after a refresh does not
        // open the popup twice.
        if (UserManager.getInstance().isLoggedIn && pendingPurchase &&
            !UserManager.getInstance().isSvip &&
            !UserManager.getInstance().isVip
        ) {
            pendingPurchase = false
            showPayPopWindow()
        }
    }

    private fun showPayPopWindow() {
        // Does nothing if the display product is null at the moment of the call.
        productsViewModel.displayProductBrineVo.value?.let {
            payPopWindow.showForProduct(
                binding.clBuyVip,
                UserManager.getInstance().uuid,
                it,
                it.isAutoRenewal,
                true,
                "native",
                object : PayResultListener {
                    override fun onPaySuccess(resultInfo: PayResultInfo?) {
                        // Pay callbacks are posted to the main thread before touching UI or
                        // LiveData.
                        HandlerUtils.postToMain {
                            PayResultHandler.handleResult(resultInfo)
                        }
                    }

                    override fun onPayFailure(resultInfo: PayResultInfo?) {
                        HandlerUtils.postToMain {
                            payPopWindow.dismissOnUi()
                            handlePayResult(resultInfo)
                        }
                    }
                }
            )
        }
    }

    private fun handlePayResult(resultInfo: PayResultInfo?) {
        HandlerUtils.postToMain {
            onRechargeSuccess()
        }
    }

    private fun onRechargeSuccess() {
        // Passes this as the LoadingView so the helper can call showLoading and dismissLoading.
        LoadingDelayHelper(this).start()
        val back =
            productsViewModel.displayProductBrineVoBackup.value
        // LiveData notifies observers on every assignment, even of an equal value, so the check
        // skips the assignment when the backup is already displayed; setting value directly
        // requires the main thread.
        if (productsViewModel.displayProductBrineVo.value != back) {
            productsViewModel.displayProductBrineVo.value = back
        }
        UserCenterService.instance.refreshUserInfoWithChange(true)
        ToastUtils.showToast(AppInitializer.getContext(), R.string.recharge_success)
    }

    override fun dismissLoading() {
        LoadingDialog.dismiss()
    }

    override fun showLoading() {
        // Shown with the presenter's context, which defaults to the binding root's context.
        LoadingDialog.show(context)
    }
}
