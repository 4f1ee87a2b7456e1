/*
 * Shows a grid of quota add-on products, the user's remaining quota and an optional promotional
 * banner, and runs the purchase flow for the chosen product. onCreate builds the views and
 * ViewModels, then setListener wires clicks, LiveData observers and a broadcast receiver for
 * WeChat pay results. Tapping the charge button opens a PayPopWindow2 for currentItem; once an
 * order id is set, paySuccess polls that order through PayOrderStatusChecker and logs analytics on
 * success. Alipay results come back through the pay callback, WeChat results as broadcasts, and
 * both paths share currentItem and currentOrderID.
 */
package com.alnenor.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.alnenor.activity.databinding.ActivityAddSunLightValueBinding
import com.alnenor.activity.wxapi.WXPayEntryActivity
import com.alnenor.adapter.AddSunLightSkuAdapter
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.pay.PayOrderStatusChecker
import com.alnenor.container.pay.PayPopWindow2
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.dialog.CommonDialog
import com.alnenor.dialog.SunLightValueDialog
import com.alnenor.entity.AddSunLightActivitiesInfo
import com.alnenor.entity.AssistantQuotaProductsItemBean
import com.alnenor.entity.CurrencySuccessInfo
import com.alnenor.application.AlnenorApplication
import com.alnenor.util.TrackEventHelper
import com.alnenor.entity.PayResultInfo
import com.alnenor.pay.PayCallback
import com.alnenor.pay.PayDispatcher
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.ScreenUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.GridSpacingItemDecoration
import com.alnenor.viewmodel.AddSunLightValueViewModel
import com.alnenor.viewmodel.AssistantViewModel
import analytics.ActivityTracker
import analytics.AdditionalChargeEvents
import analytics.AppEvents
import analytics.PayStdEvents
import analytics.PaymentTracker
import tracking.ClickTracker

class AddSunLightValueActivity : BaseMainActivity(), View.OnClickListener {
    private lateinit var binding: ActivityAddSunLightValueBinding

    /**
     * Supplies the remaining-quota, product-list and privilege LiveData; it is null until onCreate
     * assigns it, so every use goes through a safe call.
     */
    internal var mAssistantViewModel: AssistantViewModel? = null
    /**
     * Supplies the banner activity info; setListener observes it and the banner click reads its
     * current value for the link.
     */
    private var mAddSunLightValueViewModel: AddSunLightValueViewModel? = null

    /**
     * Replaced by a new window on each showPayPopWindow call; onResume checks isShowing on it to
     * skip refreshing data while a payment is in progress.
     */
    internal var mPayPopWindowNew: PayPopWindow2? = null
    private var mWeixinpayReceiver: BroadcastReceiver? = null
    /**
     * Holds only the poller made by the latest paySuccess call, so onDestroy stops that one.
     */
    private var checkOrderStatusHelper: PayOrderStatusChecker? = null

    /**
     * Set in onOrderCreated before paySuccess runs; paySuccess polls nothing when it is null or
     * empty.
     */
    internal var currentOrderID: String? = null
    /**
     * The product being bought: the first product when the list loads, then whichever grid item
     * was tapped last. Payment and success logging read it.
     */
    internal var currentItem: AssistantQuotaProductsItemBean? = null

    private var mAssistantSunLightValueCommonDialog: CommonDialog? = null
    private val mAddSunLightSkuAdapter: AddSunLightSkuAdapter by lazy { AddSunLightSkuAdapter() }

    companion object {
        fun start(context: Activity) {
            val intent = Intent(context, AddSunLightValueActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Confirms a payment for currentOrderID by polling its status, then closes the pay window and
     * logs the purchase. With no order id it only closes the window. type is "Weixin" or "Alipay"
     * and picks the payType and event names.
     */
    private fun paySuccess(type: String) {
        AppLog.logDebug(TAG, "paySuccess=" + type + "=currentOrderID=" + currentOrderID)
        runOnUiThread {
            // Stays false when there is no order id, so the block below only closes the loading
            // view and the pay window.
            var clickFlag = false
            if (TextUtils.isEmpty(currentOrderID).not()) {
                clickFlag = true
                showLoading()
                // The poller is kept in a field so onDestroy can stop it if the activity ends
                // while polling.
                checkOrderStatusHelper = PayOrderStatusChecker(currentOrderID!!,object :
                    PayOrderStatusChecker.PayStatusCallback {
                    override fun onSuccess() {
                        dismissLoading()
                        mPayPopWindowNew?.dismiss()
                        AdditionalChargeEvents.logRechargeSuccess(currentItem?.price ?: "", type)
                        //消耗量统计
                        HandlerUtils.getMainHandler().post {

                            TrackEventHelper.trackEventWithAttributes("add_appendix_pay", mapOf("goodsID" to (currentItem?.id.toString())))
                            CurrencySuccessInfo().apply {
                                this.goodsName = currentItem?.name
                                this.amountName = "logGuard"
                                // priceValue is read as an amount in hundredths: a priceValue of
                                // 600 gives "6.0".
                                this.price = "" + currentItem?.priceValue?.div(100.0)
                                this.goodCount = 0
                                this.amount = 0
                                this.firstType = "0"
                                this.secondType = "0"
                                this.thirdType = "0"
                                this.fourType = "0"
                                this.goodsCode = "" + currentItem?.id
                                this.discountValue = "" + currentItem?.quantity
                                // Maps the pay channel to a code: "Weixin" gives "2", "Alipay"
                                // gives "1", anything else gives "0".
                                this.payType = "" + type.run {
                                    when (this) {
                                        "Weixin" -> {
                                            2
                                        }
                                        "Alipay" -> {
                                            1
                                        }
                                        else -> {
                                            0
                                        }
                                    }
                                }

                            }
                                .also {
                                    // Only the two known channels get a purchase-confirm event;
                                    // the scene event below is sent for any type.
                                    if ("Weixin" == type) {
                                        AppEvents.logPurchaseEnsure(AppEvents.PURCHASE_WX_PAY)
                                    } else if ("Alipay" == type) {
                                        AppEvents.logPurchaseEnsure(AppEvents.PURCHASE_ZFB_PAY)
                                    }
                                    PayStdEvents.tabPayByScene(applicationContext,
                                        PayStdEvents.PURCHASE_NORMAL, it)


                                }

                        }
                        PaymentTracker.trackPaySuccess(
                            goodsId = (currentItem?.id.toString()),
                            type = "others",
                            pageName = "additional_payment_popup",
                            payScene = "now",
                            commodityName = "${currentItem?.quantity}次",
                            isOneClickSubscriptionText = false,
                            "activity"
                        )
                    }

                    // Called when polling does not confirm the order; it shows a toast and closes
                    // the loading view and the pay window on the UI thread.
                    override fun onFailure3() {
                        runOnUiThread {
                            ToastUtils.showMessage(
                                "支付未成功",
                                AlnenorApplication.getInstance()
                            )
                            dismissLoading()
                            mPayPopWindowNew?.dismiss()
                        }
                    }
                })
                checkOrderStatusHelper?.startPolling()
            }
            if (clickFlag.not()) {
                AppLog.logDebug(TAG, "CheckOrderStatusHelper  else ")
                dismissLoading()
                mPayPopWindowNew?.dismiss()
                AppLog.logDebug(TAG, "订单为空")
            }
        }
    }

    /**
     * Listens for the success, error and cancel broadcasts from WXPayEntryActivity. Success hands
     * off to paySuccess, which polls the order; error and cancel show a toast and close the pay
     * UI. Called once from setListener, and the receiver is unregistered in onDestroy.
     */
    private fun registerWXReceiver() {
        mWeixinpayReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                AppLog.logDebug(TAG, "onReceive=" + intent.action)
                when (intent.action) {
                    // WeChat success is not trusted as it stands; paySuccess checks the order
                    // status on the server before logging.
                    WXPayEntryActivity.successAction -> paySuccess("Weixin")
                    WXPayEntryActivity.errorAction -> {
                        runOnUiThread {
                            ToastUtils.showMessage(
                                "支付发生错误",
                                applicationContext,
                                gravity = Gravity.CENTER
                            )
                            dismissLoading()
                            mPayPopWindowNew?.dismiss()
                        }
                    }

                    WXPayEntryActivity.cancelAction -> {
                        runOnUiThread {
                            ToastUtils.showMessage(
                                "支付已取消",
                                applicationContext,
                                gravity = Gravity.CENTER
                            )
                            dismissLoading()
                            mPayPopWindowNew?.dismiss()
                        }
                    }
                    // No action: close the pay UI directly, ignoring any failure
                    null -> {
                        runCatching {
                            dismissLoading()
                            mPayPopWindowNew?.dismiss()
                        }
                    }
                    else -> {
                        runOnUiThread {
                            dismissLoading()
                            mPayPopWindowNew?.dismiss()
                        }
                    }
                }
            }
        }
        // Only these three actions are registered, so the receiver gets only intents with one of
        // them.
        val filter = IntentFilter()
        filter.addAction(WXPayEntryActivity.successAction)
        filter.addAction(WXPayEntryActivity.errorAction)
        filter.addAction(WXPayEntryActivity.cancelAction)
        registerReceiver(mWeixinpayReceiver, filter)
    }

    /**
     * Shows the banner container, then fills it from activitiesInfo. When both image URLs are
     * empty the image is hidden, and the title and overview keep their earlier text.
     */
    private fun setActivitiesBannerUi(activitiesInfo: AddSunLightActivitiesInfo?) {
        binding.clBanner.visibility = View.VISIBLE
        if (TextUtils.isEmpty(activitiesInfo?.image_light) && TextUtils.isEmpty(activitiesInfo?.image_dark)) {
            binding.ivActiviesBanner.visibility = View.GONE
        } else {
            //一句话文案处理
            if (activitiesInfo?.overview.isNullOrEmpty()) {
                binding.tvBannerOverview.visibility = View.GONE
            } else {
                binding.tvBannerOverview.text = activitiesInfo?.overview
                binding.tvBannerOverview.visibility = View.VISIBLE
            }
            //标题
            binding.tvBannerTitle.text = activitiesInfo?.title
            binding.ivActiviesBanner.visibility = View.VISIBLE
            // Picks the image for the current theme and falls back to the other one: in dark mode
            // with an empty image_dark, image_light is used; in light mode with an empty
            // image_light, image_dark is used.
            val bannerUrl: String? =
                if (AppUtils.isDarkMode(this)) activitiesInfo?.let {
                    (if (TextUtils.isEmpty(it.image_dark)) it.image_light else it.image_dark)
                } else {
                    activitiesInfo?.let {
                        (if (TextUtils.isEmpty(it.image_light)) it.image_dark else it.image_light)
                    }
                }
            Glide.with(this)
                .load(bannerUrl)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(8)
                    )
                ).into(binding.ivActiviesBanner)
            // A banner-show event is sent only when an image is actually loaded.
            ActivityTracker.trackActivityShow("f02", activitiesInfo?.title)
        }
    }

    /**
     * Must run after both ViewModels exist, because each observer is attached through a safe call
     * and would be skipped silently on a null ViewModel.
     */
    private fun setListener() {
        binding.commonTitleBar.ivCommonTitleBarLeft.setOnClickListener(this)
        binding.tvQuotaNum.setOnClickListener(this)
        binding.ivDetail.setOnClickListener(this)
        binding.tvGoCharge.setOnClickListener(this)
        binding.tvSunLightAgreement.setOnClickListener(this)
        binding.ivActiviesBanner.setOnClickListener(this)
        // Keeps at most one item selected. Every other item is cleared, and the tapped item's flag
        // becomes the opposite of its isSelect value, so tapping a selected item clears it while
        // currentItem still points at it.
        mAddSunLightSkuAdapter.setOnItemClickListener { adapter, view, position ->
            val datas = adapter.data
            currentItem = adapter.getItem(position) as AssistantQuotaProductsItemBean
            if (datas.isNotEmpty()) {
                var i = 0
                val size = datas.size
                while (i < size) {
                    val data = datas[i] as AssistantQuotaProductsItemBean
                    if (data == currentItem) {
                       data.select = !(currentItem?.isSelect ?: false)

                    } else {
                        data.select = false
                    }
                    mAddSunLightSkuAdapter.notifyDataSetChanged()
                    i++
                }
            }
        }
        // Shows the remaining quota, with 0 when remain is null.
        mAssistantViewModel?.mAssistantQuotasInfo?.observe(this) { assistantQuotasInfo ->
            if (assistantQuotasInfo != null) {
                HandlerUtils.getMainHandler().post {
                    binding.tvQuotaNum.text = (assistantQuotasInfo.remain ?: 0).toString()
                }
            }
        }
        // On each product list load the first product becomes currentItem and is marked selected
        // before the adapter gets the list, so the grid opens with one item chosen. An empty list
        // leaves the adapter and currentItem as they were.
        mAssistantViewModel?.mAssistantQuotaProductsInfo?.observe(this) { assistantQuotaProductsInfo ->
            if (assistantQuotaProductsInfo != null) {
                val productsItems: List<AssistantQuotaProductsItemBean> =
                    assistantQuotaProductsInfo.products
                if (productsItems.isNotEmpty()) {
                    currentItem = productsItems[0]
                    currentItem?.select = true
                    mAddSunLightSkuAdapter.setList(productsItems)
                }
            }
        }
        // user_type decides who sees the banner: 0 shows it to everyone, 1 only to users who are
        // neither VIP nor SVIP, 2 only to VIP or SVIP users, and any other value hides it. A null
        // value also hides it.
        mAddSunLightValueViewModel?.mAddSunLightActivitiesInfo?.observe(this) { activitiesInfo ->
            if (activitiesInfo == null) {
                binding.clBanner.visibility = View.GONE
            } else {
                when (activitiesInfo.user_type) {
                    0 -> {
                        setActivitiesBannerUi(activitiesInfo)
                    }
                    1 -> {
                        if (UserManager.getInstance().isVip || UserManager.getInstance().isSvip) {
                            binding.clBanner.visibility = View.GONE
                        } else {
                            setActivitiesBannerUi(activitiesInfo)
                        }
                    }
                    2 -> {
                        if (UserManager.getInstance().isVip || UserManager.getInstance().isSvip) {
                            setActivitiesBannerUi(activitiesInfo)
                        } else {
                            binding.clBanner.visibility = View.GONE
                        }
                    }
                    else -> {
                        binding.clBanner.visibility = View.GONE
                    }
                }
            }
        }
        registerWXReceiver()
    }

    /**
     * Returns without showing anything when no product is chosen. Otherwise it creates a new pay
     * window for the current user and item and waits for the callback.
     */
    private fun showPayPopWindow(clickView: View?) {
        val item = currentItem ?: return
        mPayPopWindowNew = PayPopWindow2(this, "")
        // The dispatcher is given this activity before the window opens.
        PayDispatcher.getInstance().setActivity(this)
        mPayPopWindowNew?.showFromView(
            clickView!!,
            UserManager.getInstance().uuid,
            item,
            false,
            object :
                PayCallback {
                // The order id is stored before paySuccess runs, because paySuccess polls whatever
                // currentOrderID holds. Only type 2 continues into paySuccess here as "Alipay";
                // WeChat results come through the broadcast receiver.
                override fun onOrderCreated(orderId: String?, type: Int) {
                    super.onOrderCreated(orderId, type)
                    AppLog.logDebug(TAG, "showPayPopWindow success(orderId)")
                    runOnUiThread {
                        currentOrderID = orderId
                        dismissLoading()
                        //在此处实现 支付宝支付成功的回调
                        if (type == 2) paySuccess("Alipay")
                    }
                }

                override fun onPayCancelled(info: PayResultInfo?) {
                    runOnUiThread {
                        AppLog.logDebug(TAG, "showPayPopWindow failure()")
                        dismissLoading()
                        mPayPopWindowNew?.dismiss()
                    }
                }
            })
    }

    /**
     * Every click is tracked first, then handled by view id.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        val id = v?.id
        when (id) {
            R.id.iv_common_title_bar_left -> finish()
            // A logged-in user sees the quota detail dialog, but only once quota info has loaded;
            // a logged-out user is sent to login.
            R.id.tv_quota_num, R.id.iv_detail -> {
                // 额度明细
                if (UserManager.getInstance().isLoggedIn) {
                    AdditionalChargeEvents.logChargeNumClick(mAssistantViewModel?.mAssistantQuotasInfo?.value?.remain ?: 0)
                    mAssistantViewModel?.mAssistantQuotasInfo?.value?.let {
                        val mSunLightValueDialog = SunLightValueDialog.createDialog(
                            this,
                            mAssistantViewModel?.mAssistantPrivilegesInfo?.value,
                            it,
                            object : SunLightValueDialog.OnGoChargeListener {
                                override fun onConfirm() {
                                    val pageName = "additional_chat_charge_page_num_popup"
                                    VipCenterHelper.openVipCenter(this@AddSunLightValueActivity, pageName)
                                    AdditionalChargeEvents.logNumPopupClick("")
                                    PaymentTracker.trackPaymentClick(pageName, null, false)

                                }

                            }
                        )
                        // Kept in a field so onDestroy can dismiss it.
                        mAssistantSunLightValueCommonDialog = mSunLightValueDialog
                        mAssistantSunLightValueCommonDialog?.showDialog()
                    }
                } else {
                    LoginManager.login(this, LoginConfig().withOnKeyLoginConfig(AuthScene(3)).withPageName("additional_login_btn"))
                }
            }

            R.id.tv_sun_light_agreement -> {
                // 加量包服务协议
                AgreementActivity.startIntent(
                    this,
                    "https://app.example/weather/agreement/tokensprotocal.html",
                    "加量包服务协议"
                )
            }
            // The click is logged with the remaining quota and the product price, using 0 and ""
            // when they have not loaded, before the login check.
            R.id.tv_go_charge -> {
                //立即充值
                AdditionalChargeEvents.logChargeClick(mAssistantViewModel?.mAssistantQuotasInfo?.value?.remain ?: 0, currentItem?.price ?: "")

                if (UserManager.getInstance().isLoggedIn) {
                    showPayPopWindow(v)
                } else {
                    LoginManager.login(this, LoginConfig().withOnKeyLoginConfig(AuthScene(3)).withPageName("additional_payment"))
                }
            }

            // Nothing happens for a null or empty link. A link starting with "cy:" goes to CRouter
            // and the method returns; any other link opens in AdWebviewActivity with sharing
            // turned off.
            R.id.iv_activies_banner -> {
                //活动跳转
                val linkValue = mAddSunLightValueViewModel?.mAddSunLightActivitiesInfo?.value?.link
                if (linkValue.isNullOrEmpty().not()) {
                    ActivityTracker.trackActivityClick("f02", mAddSunLightValueViewModel?.mAddSunLightActivitiesInfo?.value?.title)
                    if (linkValue!!.startsWith("cy:")) {
                        CRouter.openUrl(linkValue, this)
                        return
                    }
                    val intent = Intent(this@AddSunLightValueActivity, AdWebviewActivity::class.java)
                    intent.putExtra("targetUrl", linkValue)
                    intent.putExtra("canShare", false)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Sets up the layout, ViewModels and listeners, starts the first data request and sets up the
     * product grid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddSunLightValueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //适配刘海屏的margin margin
        val clStatusBar = binding.commonTitleBar.clCommonTitleLayout
        val params = clStatusBar.layoutParams as ViewGroup.MarginLayoutParams
        // Adds the status bar height to the title bar's top margin so the title bar sits below the
        // transparent status bar.
        params.topMargin += ScreenUtils.getStatusBarHeight(this)
        // Both ViewModels are created here, before setListener, whose observers need them.
        mAssistantViewModel = ViewModelProvider(this)[AssistantViewModel::class.java]
        mAddSunLightValueViewModel =
            ViewModelProvider(this)[AddSunLightValueViewModel::class.java]
        binding.commonTitleBar.clCommonTitleLayout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.Transparent
            )
        )
        binding.commonTitleBar.tvCommonTitle.text =
            ResourceUtil.getString(R.string.add_sun_light_activity_title)
        StatusBarUtil.setTransparentStatusBar(this)
        // Dark status bar icons are used only in light mode, where the background is light.
        if (!AppUtils.isDarkMode(this)) StatusBarUtil.setLightStatusBar(this)
        setListener()
        mAssistantViewModel?.getSmartAdditionChat()
        // Products are shown in a three-column grid with dp_12 spacing.
        binding.rvSunLightSku.layoutManager = GridLayoutManager(this, 3)
        binding.rvSunLightSku.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                ResourceUtil.getDimensionPixelSize(R.dimen.dp_12),
                false,
                false
            )
        )

        binding.rvSunLightSku.adapter = mAddSunLightSkuAdapter
        binding.rvSunLightSku.isNestedScrollingEnabled = false
        //登录一键登录release
        if (!UserManager.getInstance().isLoggedIn) {
            LoginManager.releaseOneKeyLogin()
            binding.tvQuotaNum.text = ResourceUtil.getString(R.string.click_login)
        }
        // Sends one more quota request whose success callback does nothing and whose error
        // callback only logs.
        getSmartQuotasForTrack()
    }

    /**
     * Dismisses the quota dialog, unregisters the WeChat receiver and stops the latest order poll,
     * so none of them outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAssistantSunLightValueCommonDialog?.dismissAllowingStateLoss()
        mWeixinpayReceiver?.let { unregisterReceiver(it) }
        checkOrderStatusHelper?.stopPolling()
    }

    /**
     * Refreshes quotas, privileges and banner info on each resume, but not while the pay window is
     * open, so a result coming back mid-payment does not reload the page under it.
     */
    override fun onResume() {
        super.onResume()
        //支付弹窗没有展示才去请求
        if(mPayPopWindowNew?.isShowing != true) {
            mAssistantViewModel?.getSmartQuotas()
            mAssistantViewModel?.getSmartPrivileges()
            mAddSunLightValueViewModel?.getActivities()
        }
    }

    /**
     * After login only quotas and privileges are reloaded; the banner is fetched again on the next
     * resume.
     */
    override fun onUserLogin(isLogin: Boolean) {
        super.onUserLogin(isLogin)
        mAssistantViewModel?.getSmartQuotas()
        mAssistantViewModel?.getSmartPrivileges()

    }

    /**
     *  用于额度明细埋点的余额查询请求
     */
    private fun getSmartQuotasForTrack() {
        // Local function passed by reference as the error callback; it logs a fixed message and
        // ignores errorMsg.
        fun onError(errorMsg: String?) { AppLog.logDebug(TAG, "onError") }
        mAssistantViewModel?.getSmartQuotas({ }, ::onError)
    }

}
