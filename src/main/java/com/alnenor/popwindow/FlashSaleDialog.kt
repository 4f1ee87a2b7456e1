/*
 * Shows a limited-time membership offer with a 24-hour countdown, and sends a confirm tap either
 * through login or straight to payment. displayProduct stores the product, fills the texts and
 * calls show() once. show() sets ApiClient.enabled, observes the smart-tab channel and starts the
 * countdown from a saved first-show time. A successful payment restores the backup sale product
 * and dismisses. dismiss() undoes what show() set up: it stops the ticks, clears the flag, removes
 * the observer and posts a close event.
 */
package com.alnenor.popwindow

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.AppInitializer
import analytics.PaymentTracker
import com.alnenor.bean.login.LoginInfo
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.huawei.R
import com.alnenor.network.ApiClient
import com.alnenor.pay.LoadingDelayHelper
import com.alnenor.pay.PayDispatcher
import com.alnenor.service.UserCenterService
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.LiveEventBus
import com.alnenor.util.PreferenceStore
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.ToastUtils
import com.alnenor.view.PayPopWindow
import com.alnenor.viewmodel.ProductsViewModel
import dao.AppStatusDao
import kotlin.math.max
import tracking.ClickTracker

/**
 * 限时特惠限时年会员弹窗
 */
class FlashSaleDialog(context: Context, i: Int) :
    AlertDialog(context, i) {

    /**
     * 点击关闭功能按钮
     */
    interface EventListener2 {
        fun onDismissed()
    }

    /**
     * Holds the first-show timestamp under "KEY_FLASH_SALE_DAILOG_SHOW_TIME". shouldShow reads the
     * same key, so once a value is saved the offer is no longer reported as showable.
     */
    private val appDao by lazy { AppStatusDao() }
    private var mEventListener: EventListener2? = null
    private var btnConfirm: TextView? = null
    private var tvHour: TextView? = null
    private var tvMinute: TextView? = null
    private var tvSecond: TextView? = null
    private var btnClose: View? = null
    private var viewBg: View? = null
    private var tvProductDesc: TextView? = null
    /**
     * Milliseconds left on the countdown, lowered by 1000 on each tick. It can go below zero, and
     * updateTime then shows 00:00:00.
     */
    internal var remainingTime: Long = 0L
    internal var currentProduct: Product? = null
    /**
     * dismiss() clears every callback on this handler, which is what ends the countdown chain.
     */
    internal val handler = Handler()
    private var afterPaySuccessRefreshUserInfo = false
    /**
     * Each tick reposts itself one second later, so the chain only stops when dismiss() removes
     * callbacks. For example, 5000 becomes 4000 and the clock shows 00:00:04.
     */
    private val runnable: Runnable by lazy {
        Runnable {
            remainingTime -= 1000
            handler.postDelayed(runnable, 1000)
            updateTime(remainingTime)
        }
    }
    /**
     * Set before show() so that a repeat displayProduct, such as the one from onAttachedToWindow,
     * does not call show() again before the first call completes. It is cleared at the end of
     * show().
     */
    private var isGoShowIng = false
    /**
     * A null or false value selects the background without the smart assistant.
     */
    private val smartTabObserver = Observer<Boolean> { enabled ->
        if (enabled == true) {
            viewBg?.setBackgroundResource(R.drawable.bg_flash_sale_dialog)
        } else {
            viewBg?.setBackgroundResource(R.drawable.bg_flash_sale_dialog_no_smart_assistant)
        }
    }
    /**
     * The dialog's context must be a ViewModelStoreOwner. Otherwise the cast throws on first use.
     */
    private val productsViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(
            ProductsViewModel::class.java
        )
    }
    /**
     * On first access this registers the activity with PayDispatcher, so the context must be an
     * Activity.
     */
    private val payPopWindow by lazy {
        PayDispatcher.getInstance().setActivity(context as Activity)
        PayPopWindow(context,"svip").apply {
            setPageName("popup_activity_discount")
        }
    }

    private var fromType: String? = ""

    /**
     * On the first call the current time is saved. Later calls use the time elapsed since that
     * saved time, and remaining = 24h minus elapsed, floored at 0. For example, a dialog first
     * shown 3h ago gives 86,400,000 − 10,800,000 = 75,600,000 ms, which displays as 21:00:00. A
     * saved time later than now gives 0.
     */
    private fun initShowTime() {
        val currentTimeMillis = System.currentTimeMillis()
        BackgroundTaskExecutor.post {
            var timeDifference = 0L
            val appStatus = appDao.getStatus("KEY_FLASH_SALE_DAILOG_SHOW_TIME")
            if (appStatus != null && !TextUtils.isEmpty(appStatus.value)) {
                timeDifference = currentTimeMillis - appStatus.value.toLong()
            } else {
                appDao.save("KEY_FLASH_SALE_DAILOG_SHOW_TIME", currentTimeMillis.toString())
            }
            BackgroundTaskExecutor.post {
                remainingTime = if (timeDifference >= 0) {
                    max(0L, 24 * 60 * 60 * 1000L - timeDifference)
                } else {
                    0L
                }
                updateTime(remainingTime)
                handler.postDelayed(runnable, 1000)
            }
        }
    }

    companion object {
        const val PAGE_NAME = "flash_sale"
        fun shouldShow(): Boolean {
            val isVip = UserManager.getInstance().isVip()
            if (isVip) {
                return false
            }
            // A missing install time defaults to 0, so the seven-day check passes.
            val installTime = PreferenceStore.getInstance().get("KEY_INSTALL_TIME", 0L)
            val currentTime = System.currentTimeMillis()
            //1.7天召回弹窗
            if (currentTime - installTime < 7 * 24 * 60 * 60 * 1000L) {
                return false
            }
            //2.日常弹窗
            val appStatus = AppStatusDao().getStatus("KEY_FLASH_SALE_DAILOG_SHOW_TIME")
            return appStatus == null || TextUtils.isEmpty(appStatus.value)
        }
    }

    private fun showPayWindow() {
        // Without a product the confirm action does nothing.
        val product = currentProduct ?: return
        payPopWindow.show(
            findViewById<View>(R.id.btn_confirm),
            UserManager.getInstance().getUuid(),
            product,
            product.isAutoRenewal, true, "native", object : PayResultListener {
                // Dismissing the pay window is posted to the handler. paySuccess posts its own
                // work the same way.
                override fun onPaySuccess(payResultInfo: PayResultInfo?) {
                    handler.post {
                        payPopWindow.dismiss()
                    }
                    paySuccess(payResultInfo)
                }

                override fun onPayFailure(payResultInfo: PayResultInfo?) {
                    handler.post {
                        PayResultHandler.handleResult(payResultInfo)
                    }
                }
            })
    }

    /**
     * In order, this starts the host loading state, requests a user-info refresh, shows a toast,
     * and puts back displayProductSaleBackup if it differs from the current sale product. The
     * dialog is closed last.
     */
    private fun paySuccess(payResultInfo: PayResultInfo?) {
        handler.post {
            LoadingDelayHelper.startOnHost(context)
            afterPaySuccessRefreshUserInfo = true
            UserCenterService.getInstance().refreshUserInfo(true)
            ToastUtils.showToast(AppInitializer.getContext(), R.string.recharge_success)
            // 支付成功后恢复备份的特惠产品
            val backupProduct = productsViewModel.displayProductSaleBackup.value
            if (backupProduct != productsViewModel.displayProductSale.value) {
                AppLog.logDebug("FlashSaleDialog", "displayProductSaleBackup ")
                productsViewModel.displayProductSale.value = backupProduct
            }
            dismiss()
        }
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds, with hours not capped. For
     * example, 3,725,000 ms is 3725 s, which shows as 01:02:05. Values below 1000 ms, including
     * negative ones, show 00:00:00.
     */
    internal fun updateTime(timeInMillis: Long) {
        var hour = "00"
        var minute = "00"
        var second = "00"
        val timeInSeconds = timeInMillis / 1000
        if (timeInSeconds > 0) {
            val h = timeInSeconds / 3600
            val mo = timeInSeconds % 3600 / 60
            val s = timeInSeconds % 60
            if (h < 10) hour = "0$h" else hour = "" + h
            if (mo < 10) minute = "0$mo" else minute = "" + mo
            if (s < 10) second = "0$s" else second = "" + s
        }
        // 更新UI
        tvHour?.text = hour
        tvMinute?.text = minute
        tvSecond?.text = second
    }

    /**
     * After the window closes this reverses show(): it stops the countdown, resets
     * ApiClient.enabled, publishes 0 on the close channel and removes the forever observer.
     * Without that removal the bus would keep this dialog referenced.
     */
    override fun dismiss() {
        super.dismiss()
        handler.removeCallbacksAndMessages(null)
        ApiClient.enabled = false
        LiveEventBus.get().channel("EVENT_FLASH_SALE_DIALOG_CLOSE").value = 0
        LiveEventBus.get().typedChannel("tab_layout_smart_tab", Boolean::class.java)
            .removeObserver(smartTabObserver)
    }

    /**
     * 展示产品信息
     */
    fun displayProduct(product: Product, fromType: String?) {
        // Type 6 products format their first price into time_limit_year. Every other type shows
        // unlock_now. Exceptions from show() are caught and printed, so a failed show does not
        // crash the caller.
        this.fromType = fromType
        currentProduct = product
        //更新产品
        tvProductDesc?.text = product.getBannerDesc()
        var price = 0
        if (product.getType() == 6) {
            price = product.getFirstPriceInt()
            val content = context.getString(R.string.time_limit_year)
            val contentForm = String.format(content, price)
            btnConfirm?.text = contentForm
        } else {
            price = product.getPriceInt()
            btnConfirm?.text = context.getString(R.string.unlock_now)
        }
        if (!isShowing && !isGoShowIng) {
            isGoShowIng = true
            try {
                show()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * By this point the dialog is showing, so displayProduct only refreshes the texts, which may
     * have been skipped while the views were still null.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLog.logDebug("FlashSaleDialog", "onAttachedToWindow currentProduct=$currentProduct")
        currentProduct?.let { displayProduct(it, null) }
    }

    /**
     * This runs on the first show(). Before it runs, all view fields are null, so text updates
     * from displayProduct are skipped by the safe calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_flash_sale)
        // 初始化UI组件
        tvHour = findViewById<TextView>(R.id.tv_clock_hour)
        tvMinute = findViewById<TextView>(R.id.tv_clock_minute)
        tvSecond = findViewById<TextView>(R.id.tv_clock_second)
        btnConfirm = findViewById<TextView>(R.id.btn_confirm)
        tvProductDesc = findViewById<TextView>(R.id.tv_product_desc)
        btnClose = findViewById<View>(R.id.btn_close)
        viewBg = findViewById<View>(R.id.view_bg)
        // The tap is tracked, the dialog is dismissed, and then the listener is notified.
        btnClose?.setOnClickListener {
            ClickTracker.trackViewClick(it)
            TrackEventHelper.trackEventSimple("activity_discount_popup_close")
            dismiss()
            mEventListener?.onDismissed()
        }
        btnConfirm?.setOnClickListener {
            ClickTracker.trackViewClick(it)
            // 检查是否登录
            val currentProduct = currentProduct ?: return@setOnClickListener
            PaymentTracker.trackPaymentClick("popup_activity_discount",currentProduct,true)
            // Login is only started when the context resolves to a FragmentActivity. Otherwise the
            // tap has no further effect.
            if (!UserManager.getInstance().isLoggedIn()) {
                val activity = ActivityUtils.findActivity(context)
                val fragmentActivity = activity as? FragmentActivity
                if (fragmentActivity != null) {
                    val authScene = AuthScene(3)
                    val loginManagerParams = LoginConfig().withOnKeyLoginConfig(authScene)
                        .withLoginCallBack(loginCallBack).withPageName("popup_discount")
                    LoginManager.login(fragmentActivity, loginManagerParams);
                }
            } else {
                showPayWindow()
            }
        }
    }

    /**
     * Only a status of 0 is acted on. A user who is already VIP gets a toast and the dialog
     * closes. Otherwise the product for 1007 is fetched. On success it is stored globally,
     * redisplayed and the pay window opens, and a null product makes the !! throw. On failure the
     * product is cleared, and if the dialog is still showing it is dismissed with a toast.
     */
    val loginCallBack = object : LoginCallback {
        override fun onLoginSuccess(loginInfo: LoginInfo) {
            if (loginInfo.status == 0) {
                AppLog.logDebug(
                    "FlashSaleDialog", "USER onTokenSuccess " + UserManager.getInstance()
                        .getUserLevel()
                )
                if (UserManager.getInstance().isVip()) {
                    ToastUtils.showToast(AppInitializer.getContext(), R.string.are_already_vip)
                    dismiss()
                } else {
                    productsViewModel.getProductList(context, 1007,
                        { product ->
                            AppInitializer.currentProduct = product
                            displayProduct(product!!, null)
                            showPayWindow()
                        }, {
                            AppInitializer.currentProduct = null
                            currentProduct = null
                            if (isShowing) {
                                dismiss()
                                ToastUtils.showToast(context, R.string.already_use_other_discounts)
                            }
                        })
                }
            }
        }
    }

    /**
     * super.show() runs onCreate the first time. After that this sets the flag, subscribes the
     * observer, starts the countdown, tracks the show and clears the pending guard.
     */
    override fun show() {
        super.show()
        ApiClient.enabled = true
        LiveEventBus.get().typedChannel("tab_layout_smart_tab", Boolean::class.java)
            .observeForever(smartTabObserver)
        initShowTime()
        TrackEventHelper.trackEventSimple("activity_discount_popup_show")
        isGoShowIng = false
    }

    /**
     * The listener is called only from the close button, not from other dismiss paths.
     */
    fun setOnEventListener(listener: EventListener2) {
        this.mEventListener = listener
    }
}
