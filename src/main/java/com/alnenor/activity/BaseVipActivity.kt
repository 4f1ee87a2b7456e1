/*
 * Base activity for VIP screens. It turns the back key into an exit flow: members finish at once,
 * while other users may first see a retain popup that offers a product loaded through
 * ProductsViewModel, and the popup's purchase and login actions are routed through it. State is
 * shared through fields: the bus observer sets tabCount, and a product load sets
 * firstDiscountProductForRetainWindow before the popup uses it. The isGettingFirstDiscount flag
 * connects a login started from the popup to a later recheckFirstDiscount call. Subclasses provide
 * the pay popup, the exit action, post-payment work and the smart-assistant UI through open hooks
 * that do nothing here.
 */
package com.alnenor.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alnenor.container.login.LoginSuccessHandler
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.pay.PayDispatcher
import com.alnenor.popwindow.RetainPopupWindow
import com.alnenor.service.UserCenterService
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.LiveEventBus
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.PayPopWindow
import com.alnenor.viewmodel.ProductsViewModel
import config.ProductLoadFailedDialog

/**
 * @desc : VIP（会员）相关类的基类
 */
open class BaseVipActivity : BaseMainActivity() {
    // 页面是否显示（Resume 到 Pause 之间显示），不显示时不弹 Toast
    var isVisible: Boolean? = false

    // 领取折扣VIP优惠时，没有登录 点击的情况
    var isGettingFirstDiscount = false

    // 产品列表ViewModel
    var mProductsViewModel: ProductsViewModel? = null

    /**
     * Cleared each time the back-key flow starts; nothing in this class sets it to true.
     */
    var isPayingProduct = false

    var freeSVIPDay = 0

    var payingProductId = -1

    // 挽留弹窗的tab数量，默认6
    var tabCount = 6

    // 挽留弹窗支付的商品
    var firstDiscountProductForRetainWindow: Product? = null

    /**
     * Lazy, so the popup is built on first access with whatever tabCount holds at that moment. For
     * example, if the bus reported false before the first back press, the popup gets 5 tabs, and
     * later changes to tabCount do not reach it.
     */
    val retainWindow: RetainPopupWindow by lazy {
        RetainPopupWindow(this, tabCount, object : RetainPopupWindow.RetainListener {
            // Clearing the flag stops recheckFirstDiscount from resuming a purchase after the
            // popup has closed.
            override fun onDismissed(gotoExitActivity: Boolean) {
                isGettingFirstDiscount = false
                if (gotoExitActivity) {
                    onFinishActivity()
                }
            }

            override fun onPurchase(anchorView: View) {
                // Does nothing until getProductForRetainWindow has stored a product.
                firstDiscountProductForRetainWindow?.let { product ->
                    PayDispatcher.getInstance().setActivity(this@BaseVipActivity)
                    // The base getPayPopupWindow returns null, so a purchase only opens in
                    // subclasses that override it.
                    getPayPopupWindow()?.apply {
                        // Any action reported by the pay popup closes the retain popup.
                        setOnActionListener { retainWindow.dismiss() }
                        show(this@BaseVipActivity.window.decorView, UserManager.getInstance().uuid, product,
                                product.isAutoRenewal, true,
                                "native",
                                object : PayResultListener {
                                    override fun onPaySuccess(payResultInfo: PayResultInfo?) {
                                        // Result handling and dismissal are posted to the UI
                                        // thread.
                                        this@BaseVipActivity.runOnUiThread {
                                            PayResultHandler.handleResult(payResultInfo)
                                            dismissOnUi()
                                        }
                                    }

                                    override fun onPayFailure(payResultInfo: PayResultInfo?) {
                                        this@BaseVipActivity.runOnUiThread {
                                            UserCenterService.getInstance().refreshUserInfo(true)
                                            afterPaySuccessAction()
                                            ToastUtils.show(applicationContext, R.string.recharge_success)
                                            dismissOnUi()
                                        }
                                    }
                                })
                    }
                }
            }

            override fun onLoginRequired() {
                // Setting the flag lets recheckFirstDiscount resume the offer after login. The
                // callback restarts the purchase whatever isSuccess is.
                isGettingFirstDiscount = true
                LoginManager.login(this@BaseVipActivity, LoginConfig()
                        .withPageName("other")
                        .withLoginCallBack(object : LoginSuccessHandler() {
                            override fun onLoginResult(isSuccess: Boolean) {
                                retainWindow.startPurchase()
                            }
                        }))
            }
        })
    }

    companion object {
        // 显示挽留弹窗的最大次数
        const val RETAIN_DIALOG_SHOW_TIMES_LIMIT = 3
        /**
         * Cap compared against requestTimes in showGetSkuTimeOut.
         */
        const val SKU_FAILED_DIALOG_SHOW_TIMES_LIMIT = 2
    }

    // 获取 sku 超时弹窗已显示的次数
    var requestTimes = 0

    /**
     * true maps to 6 tabs, and false or null maps to 5. The raw value is passed on to the subclass
     * hook.
     */
    private val smartTabObserver = Observer<Boolean> { result ->
        tabCount = if (result == true) 6 else 5
        setSmartAssistantUiVisiable(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //监听数据
        LiveEventBus.getInstance().with("tab_layout_smart_tab", Boolean::class.java).observeForever(smartTabObserver)
        // The bus observer registered above is not bound to a lifecycle, which is why onDestroy
        // removes it.
        mProductsViewModel = ViewModelProvider(this).get(ProductsViewModel::class.java)
        mProductsViewModel?.getP03Config()
    }

    /************** 生命周期 **************/
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed here, so whether the screen closes depends on
        // onFinishActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            wantFinishActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // isVisible gates the toasts in recheckFirstDiscount.
        isVisible = false
    }

    override fun onResume() {
        super.onResume()
        isVisible = true
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the observer does not outlive the activity.
        LiveEventBus.getInstance().with("tab_layout_smart_tab", Boolean::class.java).removeObserver(smartTabObserver)
        super.onDestroy()
    }

    override fun onUserLogin(isCancelLogin: Boolean) {
        super.onUserLogin(isCancelLogin)
    }

    /************** 功能 **************/

    open fun setSmartAssistantUiVisiable(result: Boolean?) {

    }

    open fun getPayPopupWindow(): PayPopWindow? {
        return null
    }

    /**
     * 页面处理点击返回键，退出页面的入口方法
     */
    open fun wantFinishActivity() {
        isPayingProduct = false
        try {
            // 如果是会员，直接关闭 activity
            if (UserManager.getInstance().isSvip) {
                onFinishActivity()
                return
            }
            // 如果不是会员，需要显示挽留弹窗，如果多次退出挽留弹窗显示一定次数之后，就直接关闭 activity
            val retainDialogTimes = PreferenceStore.getInstance().get("VIPRetain", 0) as Int
            LogUtils.logDebug(TAG, "show retainDialogTimes=$retainDialogTimes")
            // 未达到显示挽留弹窗的最大次数，并且当前挽留弹窗都未显示出来时候，则显示挽留弹窗。
            if (retainDialogTimes < RETAIN_DIALOG_SHOW_TIMES_LIMIT &&
                    !retainWindow.isShowing()) {
                // The counter is stored under "VIPRetain" and only increases when a product loads
                // and is shown. For example, a stored 2 shows the popup and saves 3, and every
                // later back press finishes the activity. A failed load finishes the activity
                // instead.
                getProductForRetainWindow({
                    retainWindow.showProduct(it)
                    PreferenceStore.getInstance().put("VIPRetain", retainDialogTimes + 1)
                }, {
                    onFinishActivity()
                })
            } else {
                onFinishActivity()
            }
        } catch (e: Exception) {
            // Any exception in this flow, such as the cast of the stored counter, falls back to
            // finishing.
            onFinishActivity()
        }
    }

    private fun getProductForRetainWindow(onCallBackSuccessAction: (Product) -> Unit,
                                          onCallBackFailAction: () -> Unit) {
        // On success the product is stored before the success action runs, so onPurchase finds it.
        // Both callbacks are supplied by the caller.
        mProductsViewModel?.getProductList(this, 1003, { result: Product? ->
            BackgroundTaskExecutor.post {
                firstDiscountProductForRetainWindow = result
                onCallBackSuccessAction.invoke(result!!)
            }
            LogUtils.logDebug(TAG, "getProductForRetainWindow onSuccess")
        }, {
            onCallBackFailAction.invoke()
            LogUtils.logDebug(TAG, "getProductForRetainWindow onError")
        })
    }

    /**
     * 再次检查首次领取折扣优惠
     */
    fun recheckFirstDiscount() {
        // Acts only when a login was started from the retain popup and has since succeeded. The
        // flag is cleared first so that the reload runs once.
        if (isGettingFirstDiscount) {
            if (UserManager.getInstance().isLoggedIn) {
                isGettingFirstDiscount = false

                // A loaded product continues the purchase in the popup. A failed load means no
                // offer remains, so the user gets a toast and the popup is closed.
                getProductForRetainWindow({
                    retainWindow.startPurchase()
                }, {
                    // A null visibility counts as visible.
                    val visible = isVisible ?: true
                    if (visible) {
                        if (UserManager.getInstance().userInfo?.isAutoRenewal == true) {
                            ToastUtils.show(this, R.string.are_already_vip)
                        } else {
                            ToastUtils.show(this, R.string.already_been_collected)
                        }
                    }
                    //做兼容处理,将挽留弹窗关闭
                    if (retainWindow.isShowing()) {
                        retainWindow.dismiss()
                    }
                })
            }
        }
    }

    open fun onFinishActivity() {

    }

    /**
     * 支付成功之后执行的动作
     */
    open fun afterPaySuccessAction() {

    }

    /**
     * 显示弹窗次数
     *
     * @param failTimes 获取 sku 失败次数
     */
    fun showGetSkuTimeOut(failTimes: Int) {
        // A failTimes equal to the limit returns with neither dialog nor toast, while any other
        // value goes on.
        if (failTimes == SKU_FAILED_DIALOG_SHOW_TIMES_LIMIT) {
            return
        }
        LogUtils.logDebug(TAG, "requestTimes=" + requestTimes)
        // Counting: requestTimes 0 shows a dialog and becomes 1, then 1 shows another and becomes
        // 2, and every later call shows only the toast.
        if (requestTimes >= SKU_FAILED_DIALOG_SHOW_TIMES_LIMIT) {
            ToastUtils.showWithGravity(ResourceUtil.getString(R.string.vip_center_request_out_times), this, gravity = 17)
            return
        }
        val vipCenterDialog = ProductLoadFailedDialog.createDialog(this, object : ProductLoadFailedDialog.DialogCallback {
            override fun onSuccess() {
                // A success reported by the dialog runs the same post-payment hook as a purchase.
                afterPaySuccessAction()
            }

            override fun onCancel() {

            }
        })
        vipCenterDialog.showDialog()
        // Counted only after the dialog is shown.
        requestTimes++
    }
}
