/*
 * Shows an upgrade offer screen whose confirm button either opens the main weather screen or
 * starts login or payment for the product held in `ProductsViewModel.displayProductUpgradeDesc`.
 * The observer on that LiveData is the centre of the flow: a non-null product turns the button
 * into a priced offer with protocol views, and null turns it back into a plain "try now" entry.
 * Clicks, login callbacks in `onUserLogin` and `paySuccess` all drive the screen by writing to
 * that LiveData or by calling `goToMain`. Two flags, `isClickedToLogin` and
 * `afterPaySuccessRefreshUserInfo`, carry state between these callbacks.
 */
package com.alnenor.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import analytics.PaymentTracker
import app.AppInitializer
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.differ.isSvip
import com.alnenor.entity.PayResultInfo
import com.alnenor.pay.LoadingDelayHelper
import com.alnenor.pay.PayDispatcher
import com.alnenor.service.UserCenterService
import com.alnenor.util.ScreenUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.UserManager
import com.alnenor.util.TrackEventHelper.trackEventAttribute
import com.alnenor.util.TrackEventHelper.trackEventSimple
import com.alnenor.utils.ToastUtils
import com.alnenor.view.PayPopWindow
import com.alnenor.viewmodel.ProductsViewModel

/**
 * 引导开通临近天气大图会员页面
 */
class UpgradeDescActivity : BaseMainActivity() {

    private lateinit var btn_confirm: TextView
    private lateinit var viewModel: ProductsViewModel
    /**
     * Built on first use, so `PayDispatcher`'s activity is set to this screen only when
     * `showPayWindow` first touches the window.
     */
    private val payPopWindow by lazy {
        PayDispatcher.getInstance().activity = this
        PayPopWindow(this, "svip").apply { pageName = "page_upgrade_guide" }
    }
    /**
     * Set only when a confirm click starts login, so the product that arrives after login goes
     * straight on to payment or a toast instead of waiting for another click.
     */
    private var isClickedToLogin = false
    private lateinit var mCbProtocal: CheckBox
    private lateinit var mTvVipProtocal: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, a 2340×1080 safe area gives 2.17 and picks the long layout, while 1920×1080
        // gives 1.78 and picks the regular one.
        val ratio =
            ScreenUtils.getSafeScreenHeight(this) * 1f / ScreenUtils.getSafeScreenWidth(this)
        if (ratio > 1.8f) {
            setContentView(R.layout.activity_upgrade_desc_long)
        } else {
            setContentView(R.layout.activity_upgrade_desc)
        }
        btn_confirm = findViewById(R.id.btn_confirm)
        val iv_next = findViewById<View>(R.id.iv_next)
        val btn_close = findViewById<View>(R.id.btn_close)
        val iv_content = findViewById<ImageView>(R.id.iv_content)
        val cl_protocal = findViewById<ConstraintLayout>(R.id.cl_protocal)
        mCbProtocal = findViewById(R.id.cb_protocal)
        mTvVipProtocal = findViewById(R.id.tv_vip_protocal)
        StatusBarUtil.setTransparentStatusBar(this)

        viewModel = ViewModelProvider(this).get(ProductsViewModel::class.java)
        // The non-null branch shows the protocol block and hides the next arrow, and null reverses
        // this, so writing null elsewhere resets the screen.
        viewModel.displayProductUpgradeDesc.observe(this) {
            if (it != null) {
                iv_next.visibility = View.GONE
                cl_protocal.visibility = View.VISIBLE

                VipCenterHelper.bindProtocolViews(this, it, mTvVipProtocal, mCbProtocal)
                // Type 6 products advertise `firstPriceInt` and get "try now" appended, and all
                // other types show `priceInt`.
                val originPrice = if (it.type == 6) {
                    it.firstPriceInt
                } else {
                    it.priceInt
                }
                val original = getString(R.string.limited_time_offer)
                val text = String.format(original, originPrice)
                val buffer = StringBuilder(text)
                if (it.type == 6) {
                    buffer.append(" ").append(getString(R.string.try_now))
                }
                btn_confirm.text = buffer
                // The first digit in the text is taken as the price start, so with price 18 found
                // at index 4 the span covers indices 4 to 6 at 23 dp. Nothing is enlarged if the
                // text has no digit.
                val start = buffer.indexOfFirst { it.isDigit() }
                if (start >= 0) {
                    val text = SpannableString(buffer)
                    val span = AbsoluteSizeSpan(23, true)
                    text.setSpan(
                        span,
                        start,
                        "$originPrice".length + start,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    btn_confirm.text = text
                }

                // After a login started from the button, a non-type-6 product is only toasted and
                // cleared, which re-enters this observer with null, while a type-6 product opens
                // payment at once.
                if (isClickedToLogin) {
                    if (it.type != 6) {
                        ToastUtils.show(this, R.string.already_enjoyed_preferential_rates)
                        viewModel.displayProductUpgradeDesc.value = null
                    } else {
                        showPayWindow()
                    }
                }
            } else {
                btn_confirm.text = getString(R.string.try_now)
                iv_next.visibility = View.VISIBLE
                cl_protocal.visibility = View.INVISIBLE
            }
        }
        // Logged-out users load product list 1002 directly, and logged-in users refresh user info
        // instead.
        if (!UserManager.getSingleInstance().isLoggedIn) {
            viewModel.getProductList(this, 1002)
        } else {
            UserCenterService.getInstance().refreshUserInfoWithChange()
        }

        btn_close.setOnClickListener {
            trackEventSimple("upgrade_guide_close")
            goToMain()
        }

        btn_confirm.setOnClickListener {
            PaymentTracker.trackPaymentClick(
                "page_upgrade_guide",
                viewModel.displayProductUpgradeDesc.value,
                true
            )
            // With no product on offer, the button records a pending deeplink and leaves for the
            // main screen.
            if (viewModel.displayProductUpgradeDesc.value == null) {
                AppInitializer.pendingDeeplink = "button_moremap_rain2h"
                goToMain()
            } else {
                if (!UserManager.getSingleInstance().isLoggedIn) {
                    // Raised before login starts so that the observer and `onUserLogin` can tell
                    // this login came from the button.
                    isClickedToLogin = true
                    LoginManager.login(
                        this,
                        LoginConfig()
                            .withOnKeyLoginConfig(AuthScene(3))
                            .withPageName("upgrade")
                    )
                } else {
                    showPayWindow()
                }
                val p = viewModel.displayProductUpgradeDesc.value
                trackEventAttribute("upgrade_guide_payment", "type", p?.skuCode)
            }
        }

        // Switch to the smaller artwork when the content image overlaps the confirm button
        iv_content.post {
            // Inside `post` the views have been laid out, so `bottom` and `top` hold measured
            // positions.
            if (iv_content.bottom > btn_confirm.top) {
                val p = iv_content.layoutParams
                if (p is ConstraintLayout.LayoutParams) {
                    p.dimensionRatio = "w,1.3:1"
                    iv_content.layoutParams = p
                    iv_content.setImageResource(R.drawable.content_upgrade_desc_small)
                }
            }
        }
        trackEventSimple("upgrade_guide_show")
    }

    /**
     * Finishing here removes this screen, so Back from the main screen does not return to it.
     */
    private fun goToMain() {
        val p = Intent(this, WeatherActivity::class.java)
        startActivity(p)
        finish()
    }

    private fun showPayWindow() {
        // Does nothing while no product is displayed.
        viewModel.displayProductUpgradeDesc.value?.let {
            // Only auto-renewal products record whether the protocol checkbox is ticked.
            if (it.isAutoRenewal) {
                it.agreeServiceAgreement = mCbProtocal.isChecked
            }

            payPopWindow.show(btn_confirm, UserManager.getSingleInstance().uuid,
                it, it.isAutoRenewal, true, "native", object : PayResultListener {
                override fun onPaySuccess(payPayInfo: PayResultInfo?) {
                    runOnUiThread {
                        PayResultHandler.handleResult(payPayInfo)
                    }
                }

                override fun onPayFailure(payPayInfo: PayResultInfo?) {
                    this@UpgradeDescActivity.paySuccess(payPayInfo)
                }
            })
        }
    }

    /**
     * Once raised in `paySuccess` it is never cleared here, so every later `onUserLogin` call
     * returns early and cannot reload products or show toasts.
     */
    private var afterPaySuccessRefreshUserInfo = false
    override fun onUserLogin(logged: Boolean) {
        super.onUserLogin(logged)
        if (afterPaySuccessRefreshUserInfo) {
            return
        }
        // An SVIP user who reached login through the button is told they are already a VIP and
        // sent to the main screen. Otherwise the offer is cleared. Logged-in non-SVIP users reload
        // product list 1002.
        if (isSvip()) {
            if (isClickedToLogin) {
                ToastUtils.show(AppInitializer.getContext(), R.string.are_already_vip)
                goToMain()
            } else {
                viewModel.displayProductUpgradeDesc.value = null
            }
        } else if (UserManager.getSingleInstance().isLoggedIn) {
            viewModel.getProductList(this, 1002)
        }
    }

    private fun paySuccess(payResult: PayResultInfo?) {
        // Runs its steps on the UI thread because it writes LiveData values and shows toasts.
        runOnUiThread {
            isClickedToLogin = false
            LoadingDelayHelper(this).start()
            // Raised before the user-info refresh so that `onUserLogin` ignores what the refresh
            // brings back.
            afterPaySuccessRefreshUserInfo = true
            UserCenterService.getInstance().refreshUserInfoWithChange()
            // Restores the backup product into the displayed LiveData when the two differ, before
            // this screen is finished.
            val readyPurchaseProduct = viewModel.displayProductUpgradeDescBackup.value
            if (readyPurchaseProduct != viewModel.displayProductUpgradeDesc.value) {
                viewModel.displayProductUpgradeDesc.value = readyPurchaseProduct
            }
            ToastUtils.show(AppInitializer.getContext(), R.string.recharge_success)
            AppInitializer.pendingDeeplink = "button_moremap_rain2h"
            goToMain()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
