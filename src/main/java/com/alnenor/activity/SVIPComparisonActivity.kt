/*
 * Shows a page that compares SVIP and VIP rights and sells SVIP products. onCreate reads the
 * launch extras, wires the views, loads the product list and asks two ViewModels for assistant
 * privileges and banner activity data. Product lists arrive through onProductListener, which keeps
 * only svip products, restores a selection and refills the horizontal adapter; svipProducts and
 * lastRechargeSelected together hold the selection state. goOpenVIP either starts login and
 * remembers the intended product in isPayingProduct/payingProductId, so the next list load resumes
 * the purchase, or opens the payment popup for the selected product. A non-empty openType gives
 * the page a popup style with popup_* events and a slide-out close, while an empty one logs
 * through pageEventName.
 */
package com.alnenor.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventLogger
import com.alnenor.activity.databinding.SvipComparisonBinding
import com.alnenor.adapter.RechargeVIPListAdapter
import com.alnenor.bean.login.LoginInfo
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.vipcenter.VipActivitiesViewModel
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.AssistantPrivilegesBean
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.entity.VipActivitiesInfo
import com.alnenor.network.ApiClient
import com.alnenor.pay.LoadingDelayHelper
import com.alnenor.pay.PayDispatcher
import com.alnenor.service.UserCenterService
import com.alnenor.util.CRouter
import com.alnenor.util.ImageUtils
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.AppUtils
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.PixelUtils
import com.alnenor.util.UserManager
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.LogUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.view.PayPopWindow
import com.alnenor.viewmodel.AssistantViewModel
import com.umeng.analytics.MobclickAgent
import com.alnenor.extension.dp
import org.json.JSONObject
import app.resource.ResourceHelper
import analytics.ActivityTracker
import analytics.MembershipAnalytics
import analytics.PaymentTracker
import java.util.ArrayList

/**
 * Implements View.OnClickListener only for the activity banner, which setListener registers; the
 * other views use lambdas set in initView.
 */
class SVIPComparisonActivity : BaseVipActivity(), View.OnClickListener {

    /**
     * Filtered svip products in display order; setProductAdapter passes the same items to the
     * adapter, so adapter positions index this list directly.
     */
    private val svipProducts = mutableListOf<Product>()

    /**
     * Starts with an empty list and is filled only by setProductAdapter after a product load.
     */
    private val productAdapter by lazy { RechargeVIPListAdapter(this, ArrayList()) }
    /**
     * 1-based: 0 means nothing is selected, and n means svipProducts[n - 1].
     */
    private var lastRechargeSelected = 0//最后一次选中的档位
    /**
     * The value "push" makes onFinishActivity open WeatherActivity before finishing.
     */
    private var openFrom: String? = null
    /**
     * Empty or null means full-page mode; any other value switches the page to popup mode in
     * initView, wantFinishActivity and onFinishActivity.
     */
    private var openType: String? = null
    /**
     * Becomes true on the first item tap; from then on a product reload no longer forces the first
     * item to be selected.
     */
    private var isUserSelected: Boolean = false
    /**
     * The rights row highlighted in the details tab; it starts as the weather map row and is
     * dimmed to 0.6 when another row is picked.
     */
    private var lastVipRights: TextView? = null
    /**
     * Set to "member_contrast" only in full-page mode; while it is null (popup mode), click events
     * go through onClickEvent as popup_click instead.
     */
    private var pageEventName: String? = null
    private var toShowFirstDaySvip: String? = null
    private var mAssistantViewModel: AssistantViewModel? = null
    private var mVipActivitiesViewModel: VipActivitiesViewModel? = null
    /**
     * Assigned at the start of onCreate; every view access goes through it, so nothing may touch
     * it before then.
     */
    lateinit var binding: SvipComparisonBinding
    private var fromPage: String? = null

    companion object {
        /**
         * When the VIP center returns with this code, the product list is reloaded whatever the
         * result code is.
         */
        const val VIP_CENTER_REQUEST_CODE = 1003
    }

    /**
     * 底部半弹窗-支付
     */
    private val payPopWindow by lazy { PayPopWindow(this, "svip").apply { setPageName("page_member_contrast") } }
    /**
     * Returns the single lazily built popup, so goOpenVIP and any caller of this override share
     * one instance.
     */
    override fun getPayPopupWindow(): PayPopWindow {
        return payPopWindow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SvipComparisonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The ViewModels are obtained before setListener runs; the observer there is reached
        // through a safe call and would silently not attach if the view model were still null.
        mAssistantViewModel = ViewModelProvider(this).get(AssistantViewModel::class.java)
        mVipActivitiesViewModel = ViewModelProvider(this).get(VipActivitiesViewModel::class.java)
        openType = intent.getStringExtra("openType")
        toShowFirstDaySvip = intent.getStringExtra("action_to_show_first_day_svip_avtivities_label")
        openFrom = intent.getStringExtra("openFrom")
        fromPage = intent.getStringExtra("from_page")

        initView()
        setListener()
        initData()

        // These requests run after setListener has registered the banner observer, so the
        // comparison activity result reaches setActivitiesBannerUi.
        mAssistantViewModel?.getSmartPrivileges()
        mVipActivitiesViewModel?.getComparisonActivities()
        mVipActivitiesViewModel?.getP05Config()
        MembershipAnalytics.logMembershipPageShow(fromPage, "member_contrast")
    }

    private fun initView() {
        binding.apply {
            vipProtocal.setTextColor(ResourceHelper.getColor(R.color.text33))
            commonTitlebarLeftbutton.setOnClickListener {
                wantFinishActivity()
            }


            // Full-page mode keeps the VIP center button and sets pageEventName; popup mode hides
            // that button, restyles the title and window, and logs popup_show.
            if (TextUtils.isEmpty(openType)) {
                StatusBarUtil.setDarkIconAuto(this@SVIPComparisonActivity)
                commonTitleLayout.setBackgroundResource(R.color.vip_center_card_bg)
                pageEventName = "member_contrast"
            } else {
                StatusBarUtil.setTransparentStatusBar(this@SVIPComparisonActivity)
                this@SVIPComparisonActivity.window
                    .setBackgroundDrawableResource(R.color.pop_window_background)
                commonTitleLayout.setBackgroundResource(R.drawable.svip_comparison_top_bg)
                commonTitlebarTextview.setText(R.string.weather_svip_feature)
                goVipCenterTv.visibility = View.GONE
                TrackEventHelper.trackEventJson("popup_show", generateAttrsJSON())
                // 弹窗展示期间置位，onDestroy 中复位
                ApiClient.enabled = true
            }

            // Opened for a result so that onActivityResult can reload products after the user
            // returns from the VIP center.
            goVipCenterTv.setOnClickListener {
                this@SVIPComparisonActivity.startActivityForResult(
                    VipCenterHelper.createVipCenterIntent(this@SVIPComparisonActivity)
                        .putExtra("from_page", "member_contrast_btn"),
                    VIP_CENTER_REQUEST_CODE
                )
                pageEventName?.let {
                    TrackEventHelper.trackEventAttribute(it, "button_type", "member_page_btn")
                }
            }

            // Comparison tab: every rights row goes back to full opacity, because no single row is
            // highlighted in this tab.
            equityComparisonBt.setOnClickListener {
                rightDetailsGroup.visibility = View.GONE
                equityComparisonGroup.visibility = View.VISIBLE
                equityDetailsBt.background = null
                equityComparisonBt.setBackgroundResource(R.drawable.svip_comparison_select_bt)
                svipRightsWeatherMap.alpha = 1f
                svipRightsSatellite.alpha = 1f
                vipRightsRain.alpha = 1f
                vipRightsNoad.alpha = 1f
                vipRightsRemind.alpha = 1f;
                vipRightsSmartAssistant.alpha = 1f
                // When tabCount is 5, the assistant row and its cross and check marks are
                // hidden. When it is 6, the row is shown.
                if (tabCount == 5) {
                    vipRightsSmartAssistant.visibility = View.GONE
                    assistantCrossSign.visibility = View.GONE
                    assistantCheckSign.visibility = View.GONE
                } else if (tabCount == 6) {
                    vipRightsSmartAssistant.visibility = View.VISIBLE
                }
                equityComparisonBt.setTextColor(getColor(R.color.text33))
                equityDetailsBt.setTextColor(getColor(R.color.svip_title_disable))
                // When pageEventName is null (popup mode) the elvis branch logs popup_click with
                // type "contrast".
                pageEventName?.let {
                    TrackEventHelper.trackEventAttribute(it, "button_type", "contrast_btn")
                } ?: run { onClickEvent("contrast") }

            }
            // Details tab: all rows are dimmed to 0.6, then lastVipRights is restored to 1, so the
            // row picked earlier stays highlighted across tab switches.
            equityDetailsBt.setOnClickListener {
                rightDetailsGroup.visibility = View.VISIBLE
                equityComparisonGroup.visibility = View.GONE
                equityComparisonBt.background = null
                equityDetailsBt.setBackgroundResource(R.drawable.svip_comparison_select_bt)
                svipRightsWeatherMap.alpha = 0.6f
                svipRightsSatellite.alpha = 0.6f
                vipRightsRain.alpha = 0.6f
                vipRightsNoad.alpha = 0.6f
                vipRightsRemind.alpha = 0.6f;
                vipRightsSmartAssistant.alpha = 0.6f
                lastVipRights?.alpha = 1f
                if (tabCount == 5) {
                    vipRightsSmartAssistant.visibility = View.GONE
                } else if (tabCount == 6) {
                    vipRightsSmartAssistant.visibility = View.VISIBLE
                }
                equityDetailsBt.setTextColor(getColor(R.color.text33))
                equityComparisonBt.setTextColor(getColor(R.color.svip_title_disable))
                pageEventName?.let {
                    TrackEventHelper.trackEventAttribute(it, "button_type", "detail_btn")
                } ?: run { onClickEvent("detail") }
            }

            // The weather map row matches the details panel's initial content, so it starts as the
            // highlighted row.
            lastVipRights = svipRightsWeatherMap
            svipRightsWeatherMap.setOnClickListener {
                // The fifth argument is the check background's top margin in dp, aligning it with
                // the tapped row: 45, 106, 167, 228 and 289, each 61 dp below the one before.
                setRightsItemClick(
                    svipRightsWeatherMap,
                    getString(R.string.vip_rights_item_tittle_layer),
                    getString(R.string.vip_rights_item_describe_layer),
                    R.drawable.svip_rights_weather_map_complete, 45f, "detail_radar"
                )
            }
            svipRightsSatellite.setOnClickListener {
                setRightsItemClick(
                    svipRightsSatellite,
                    getString(R.string.vip_rights_item_tittle_satellite),
                    getString(R.string.vip_rights_item_describe_satellite),
                    R.drawable.svip_rights_satellite_complete, 106f, "detail_satellite"
                )
            }

            vipRightsRain.setOnClickListener {
                setRightsItemClick(
                    vipRightsRain,
                    getString(R.string.svip_rights_item_tittle_rain),
                    getString(R.string.svip_rights_item_describe_rain),
                    R.drawable.vip_rights_rain_complete, 167f, "detail_forecast"
                )
            }
            vipRightsNoad.setOnClickListener {
                setRightsItemClick(
                    vipRightsNoad,
                    getString(R.string.vip_rights_item_tittle_noad),
                    getString(R.string.vip_rights_item_describe),
                    R.drawable.vip_rights_noad_complete, 228f, "detail_noad"
                )
            }
            // The quota comes from the first privileges entry only when its vip_type is "svip" and
            // the quota is non-null; otherwise 0 is formatted into the description. For example, a
            // quota of 50 yields the description with 50.
            vipRightsSmartAssistant.setOnClickListener {
                var count = 0
                val smartAssistantIpriviegeList: List<AssistantPrivilegesBean>? = mAssistantViewModel?.mAssistantPrivilegesInfo?.value?.privileges
                if (smartAssistantIpriviegeList != null && smartAssistantIpriviegeList.isNotEmpty()) {
                    val bean = smartAssistantIpriviegeList.get(0)
                    val quota = bean.subscription_chat_quota
                    if (bean.vip_type.equals("svip") && quota != null) {
                        count = quota
                    }
                }
                setRightsItemClick(
                    vipRightsSmartAssistant,
                    getString(R.string.vip_rights_item_tittle_assistant_title),
                    String.format(getString(R.string.vip_rights_item_describe_assistant_title), count),
                    R.drawable.vip_rights_assistant_complete, 289f, "detail_assistant"
                )
            }
            // Handled inline because this row uses the second background, a 77 dp check background
            // and a margin of 289 dp when tabCount is 5 (the offset the hidden assistant row would
            // use), otherwise 350 dp.
            vipRightsRemind.setOnClickListener {
                if (rightDetailsGroup.visibility == View.VISIBLE) {
                    lastVipRights?.alpha = 0.6f
                    lastVipRights = vipRightsRemind
                    vipRightsRemind.alpha = 1f
                    rightDetailsTittle.text = getString(R.string.vip_rights_item_tittle_remind)
                    rightDetailsDescribe.text = getString(R.string.vip_rights_item_describe_remind)
                    rightDetailsIv.setImageResource(R.drawable.vip_rights_remind_complete)
                    rightDetailsBg.setBackgroundResource(R.drawable.svip_comparison_details_bg2)
                    val vCheckBgLayoutParams = rightDetailsCheckBg.layoutParams
                    vCheckBgLayoutParams.height = dp(77, this@SVIPComparisonActivity).toInt()
                    rightDetailsCheckBg.layoutParams = vCheckBgLayoutParams
                    rightDetailsCheckBg.setImageResource(R.drawable.right_details_check_bg2)
                    val layoutParams = rightDetailsCheckBg.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = PixelUtils.dpToPx(
                        this@SVIPComparisonActivity,
                        (if (tabCount == 5) 289f else 350f)
                    ).toInt()
                    // Logs only in popup mode, as for the other rows.
                    pageEventName ?: run { onClickEvent("detail_remind") }

                }
            }

            // A horizontal list, so tiers scroll sideways under the rights table.
            openingVipList.layoutManager = LinearLayoutManager(this@SVIPComparisonActivity, LinearLayoutManager.HORIZONTAL, false)
            openingVipList.adapter = productAdapter

            // The adapter position is 0-based and lastRechargeSelected is 1-based, hence the +1.
            // Example: with tier 2 selected, tapping position 0 gives 1 ≠ 2, so svipProducts[1] is
            // deselected, svipProducts[0] selected and lastRechargeSelected becomes 1; tapping
            // position 0 again then calls goOpenVIP.
            productAdapter.setOnItemClickListener { view ->
                this@SVIPComparisonActivity.isUserSelected = true
                try {
                    val position = binding.openingVipList.getChildAdapterPosition(view)
                    val rechargePosition = position + 1
                    if (rechargePosition == lastRechargeSelected) {
                        //当前选中档位再次点击，触发立即开通的事件
                        goOpenVIP()

                    } else {
                        //刷新选中状态
                        if (lastRechargeSelected > 0) {
                            svipProducts[lastRechargeSelected - 1].setSelected(false)
                            productAdapter.notifyItemChanged(lastRechargeSelected - 1)
                        }
                        svipProducts[position].setSelected(true)
                        productAdapter.notifyItemChanged(position)
                        lastRechargeSelected = rechargePosition

                    }
                    // The protocol views are rebound to the tapped product in both branches, so
                    // the agreement text and checkbox follow the current tier.
                    val product = svipProducts[position]
                    VipCenterHelper.bindProtocolViews(
                        this@SVIPComparisonActivity,
                        product,
                        binding.vipProtocal,
                        binding.cbProtocal,
                        ivQuestion = binding.ivQuestion
                    )
                } catch (e: Exception) {

                }
            }

            vipProtocal.setOnClickListener {
                startActivity(Intent(this@SVIPComparisonActivity, AgreementActivity::class.java))
            }

            // Same path as tapping an already selected tier.
            openingVip.setOnClickListener {
                goOpenVIP()
            }
        }
    }

    /**
     * Does nothing unless the details tab is showing, so tapping rows in the comparison tab leaves
     * the panel alone. It moves the highlight from lastVipRights to the tapped row, fills the
     * panel, uses the first background with a 92 dp check background, and places it topMargin dp
     * down; eventName is logged only in popup mode.
     */
    private fun setRightsItemClick(lastTextView: TextView, tittle: String, describe: String, resid: Int, topMargin: Float, eventName: String) {
        binding.run {
            if (rightDetailsGroup.visibility == View.VISIBLE) {
                lastVipRights?.alpha = 0.6f
                lastVipRights = lastTextView
                lastTextView.alpha = 1f
                rightDetailsTittle.text = tittle
                rightDetailsDescribe.text = describe
                rightDetailsIv.setImageResource(resid)
                rightDetailsBg.setBackgroundResource(R.drawable.svip_comparison_details_bg)
                val vCheckBgLayoutParams = rightDetailsCheckBg.layoutParams
                vCheckBgLayoutParams.height = dp(92, this@SVIPComparisonActivity).toInt()
                rightDetailsCheckBg.layoutParams = vCheckBgLayoutParams
                rightDetailsCheckBg.setImageResource(R.drawable.right_details_check_bg)
                val layoutParams = rightDetailsCheckBg.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = PixelUtils.dpToPx(this@SVIPComparisonActivity, topMargin).toInt()
                pageEventName ?: run { onClickEvent(eventName) }

            }
        }
    }

    /**
     * The dispatcher gets this activity before anything else, on both the login and the pay path.
     */
    private fun goOpenVIP() {
        PayDispatcher.getInstance().activity = this@SVIPComparisonActivity
        // Not logged in: login starts, the chosen product id is stored when the selection is
        // within 1..size, and the method returns; loginCallBack then reloads products, and
        // onSuccess sees isPayingProduct and calls back in here.
        if (!(UserManager.getInstance().isLoggedIn)) {
            LoginManager.login(this@SVIPComparisonActivity, LoginConfig()
                .withOnKeyLoginConfig(
                    AuthScene(3)
                )
                .withPageName("member_contrast")
                .withLoginCallBack(loginCallBack)
            )
            //记录意向档位
            if (lastRechargeSelected in 1..svipProducts.size) {
                isPayingProduct = true
                payingProductId = svipProducts.get(lastRechargeSelected - 1).id
            }
            return
        }

        // A selection of 0 only shows the choose-product toast; an index outside the list returns
        // silently.
        if (lastRechargeSelected != 0) {
            val position = lastRechargeSelected - 1
            if (position < 0 || position >= svipProducts.size) {
                return
            }
            // The pending intent is cleared before paying, so a later product reload does not
            // start payment again.
            isPayingProduct = false
            payingProductId = -1
            val product = svipProducts[position]
            PaymentTracker.trackPaymentClick("page_member_contrast", product, true)
            MobclickAgent.onEvent(this@SVIPComparisonActivity, "clickBuy")
            try {
                // eventJson is a field shared across clicks, so order_type is overwritten by each
                // purchase attempt.
                eventJson.put("order_type", product.skuCode)
                EventLogger.trackEvent("RechargeVIP_Click", eventJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only auto-renewal products carry the agreement checkbox state into the payment
            // request.
            if (product.isAutoRenewal) {
                product.agreeServiceAgreement = binding.cbProtocal.isChecked
            }
            // Anchored on the open button; both callbacks switch to the UI thread before touching
            // views or dismissing the popup.
            payPopWindow.showPopup(
                findViewById(R.id.opening_vip),
                UserManager.getInstance().uuid,
                product,
                product.isAutoRenewal,
                true,
                "native",
                object : PayResultListener {
                    override fun onPaySuccess(resultInfo: PayResultInfo?) {
                        this@SVIPComparisonActivity.runOnUiThread {
                            PayResultHandler.handleResult(resultInfo)
                            payPopWindow.dismissOnUi()
                        }
                    }

                    // Resets the selection to 0, refreshes user info and reloads the product list,
                    // which then picks the selection anew.
                    override fun onPayFailure(resultInfo: PayResultInfo?) {
                        this@SVIPComparisonActivity.runOnUiThread {
                            LoadingDelayHelper(this@SVIPComparisonActivity).start()
                            lastRechargeSelected = 0
                            val vipCenterService = UserCenterService.getInstance()
                            vipCenterService.refreshUserInfoWithChange(true)
                            vipCenterService.getProductList(
                                this@SVIPComparisonActivity, 1005,
                                onProductListener()
                            )
                            ToastUtils.show(applicationContext, R.string.recharge_success)
                            payPopWindow.dismissOnUi()
                        }

                    }
                }
            )
            pageEventName?.let {
                TrackEventHelper.trackEventAttribute(it, "button_type", "pay_svip_btn")
            } ?: run { onClickEvent("buy_btn") }

        } else {
            ToastUtils.show(applicationContext, R.string.choose_product_tip)
        }
    }

    /**
     * org.json removes a key when put is given a null value, so the returned object carries only
     * popup_module.
     */
    private fun generateAttrsJSON(): JSONObject {
        val json = JSONObject()
        json.put("popup_module", "member_popup")
        json.put("popup_content", null)
        return json
    }

    /**
     * Builds a new object on each call, so the type values of earlier clicks never carry over.
     */
    private fun onClickEvent(paramValue: String) {
        val json = generateAttrsJSON()
        json.put("type", paramValue)
        TrackEventHelper.trackEventJson("popup_click", json)
    }

    private var eventJson: JSONObject = JSONObject()

    /**
     * Reloads the product list after a successful payment, using the same 1005 argument as every
     * list load here.
     */
    override fun afterPaySuccessAction() {
        UserCenterService.getInstance().getProductList(this@SVIPComparisonActivity, 1005, onProductListener())
    }

    /**
     * Asks for phone state permission with a payment-specific message, then requests the product
     * list.
     */
    internal fun initData() {

        PermissionHelper.getInstance(this@SVIPComparisonActivity)
            .checkPhoneStatePermission(this@SVIPComparisonActivity, getString(R.string.permission_phone_state_tips_for_pay))
        UserCenterService.getInstance().getProductList(this@SVIPComparisonActivity, 1005, onProductListener())
    }

    /**
     * Only the VIP center request code is handled; any other code only reaches the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            VIP_CENTER_REQUEST_CODE -> {
                UserCenterService.getInstance().getProductList(this@SVIPComparisonActivity, 1005, onProductListener())

            }
        }
    }

    /**
     * Reads the link at click time from the view model; an empty or missing link does nothing.
     * Links starting with "cy:" go to CRouter, and any other link opens in AdWebviewActivity with
     * sharing off.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_activies_banner -> {
                val linkUrl = mVipActivitiesViewModel?.mVipComparisonActivitiesInfo?.value?.link ?: ""
                if (!TextUtils.isEmpty(linkUrl)) {
                    ActivityTracker.trackActivityClick(
                        "f04", mVipActivitiesViewModel?.mVipComparisonActivitiesInfo?.value?.name
                    )
                    if (linkUrl.startsWith("cy:")) {
                        CRouter.openUrl(linkUrl, this@SVIPComparisonActivity)
                    } else {
                        val intent = Intent(this@SVIPComparisonActivity, AdWebviewActivity::class.java)
                        intent.putExtra("targetUrl", linkUrl)
                        intent.putExtra("canShare", false)
                        this@SVIPComparisonActivity.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * The close event is logged only in popup mode, where pageEventName is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        pageEventName ?: run { onClickEvent("close") }
        ApiClient.enabled = false
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A push launch opens WeatherActivity first, so that finishing this page still leaves a screen
     * behind it. The slide-out animation is set right after finish and only in popup mode.
     */
    override fun onFinishActivity() {
        if (TextUtils.equals(openFrom, "push")) {
            val intent = Intent(this@SVIPComparisonActivity, WeatherActivity::class.java)
            startActivity(intent)
        }
        finish()
        if (!TextUtils.isEmpty(openType)) {
            overridePendingTransition(0, R.anim.slide_out_to_bottom);
        }
    }

    /**
     * Popup mode finishes directly through onFinishActivity; full-page mode leaves it to the base
     * class.
     */
    override fun wantFinishActivity() {
        if (!TextUtils.isEmpty(openType)) {
            onFinishActivity()
        } else {
            super.wantFinishActivity()
        }
    }

    override fun onUserLogin(isMoveShop: Boolean) {
        super.onUserLogin(isMoveShop)
    }

    /**
     * Reloads products only when the status is 0 and the user manager reports a login; that
     * reload's onSuccess resumes a pending purchase through isPayingProduct.
     */
    val loginCallBack = object : LoginCallback {
        override fun onLoginSuccess(loginInfo: LoginInfo) {
            val status = loginInfo.status
            if (status == 0) {
                LogUtils.logDebug(TAG, "USER onTokenSuccess " + UserManager.getInstance().userLevel)
                if (UserManager.getInstance().isLoggedIn) {
                    UserCenterService.getInstance().getProductList(
                        this@SVIPComparisonActivity,
                        1005,
                        onProductListener()
                    )
                }
            }
        }

    }

    /**
     * Builds a new listener for each request. onSuccess records the old selection, rebuilds
     * svipProducts, picks a selection, refills the adapter, rebinds the protocol views, then
     * resumes payment or rechecks the first-purchase discount.
     */
    private fun onProductListener(): UserCenterService.ProductListener {
        return object : UserCenterService.ProductListener {
            override fun onSuccess(products: ArrayList<Product>) {
                //重置之前的数据
                var productId = -1
                for (it in svipProducts) {
                    if (it.isSelected) {
                        productId = it.id
                        break
                    }
                }
                svipProducts.clear()

                // The count defaults to 0 when it has never been stored.
                val vipRetain = PreferenceStore.getInstance()
                    .getInt("VIPRetain", 0) as Int
                for (product in products) {
                    if ("svip" == product.vip_type) {
                        // Type 3 is always dropped; type 6 is kept only with a coupon or when
                        // VIPRetain is at least 3. Example: type 6 without a coupon and VIPRetain
                        // 2 is dropped, and the same product with VIPRetain 3 is kept.
                        if (product.type != 3 &&
                            (product.type != 6 || product.coupon != null || vipRetain >= 3)
                        ) {
                            svipProducts.add(product)
                        }
                    }
                }

                // Priority: without a user tap, the first item is selected; otherwise a pending
                // purchase id wins; otherwise the previously selected id is restored.
                if (!isUserSelected && svipProducts.size > 0) {
                    lastRechargeSelected = 1
                    svipProducts.get(0).isSelected = true

                } else if (isPayingProduct && payingProductId != -1) {
                    for (i in 0 until svipProducts.size) {
                        val product = svipProducts[i]
                        if (payingProductId == product.id) {
                            lastRechargeSelected = i + 1
                            product.isSelected = true
                            break
                        }
                    }

                } else if (productId != -1) {
                    //刷新的时候需要刷新之前的选中状态
                    var position = 0
                    for (i in 0 until svipProducts.size) {
                        val product = svipProducts[i]
                        if (productId == product.id) {
                            position = i
                            break
                        }
                    }
                    lastRechargeSelected = position + 1

                    svipProducts[position].isSelected = true
                }

                setProductAdapter(svipProducts)
                // Stays null when no item is marked selected, and null is then passed to
                // bindProtocolViews.
                var product: Product? = null
                for (resultProduct in svipProducts) {
                    if (resultProduct.isSelected) {
                        product = resultProduct
                        break
                    }
                }
                VipCenterHelper.bindProtocolViews(
                    this@SVIPComparisonActivity,
                    product,
                    binding.vipProtocal,
                    binding.cbProtocal,
                    ivQuestion = binding.ivQuestion
                )
                // goOpenVIP sets isPayingProduct on its login path and clears it just before
                // opening payment.
                if (this@SVIPComparisonActivity.isPayingProduct) {
                    // 判断是否有冲向档位，直接执行冲值响应
                    goOpenVIP()
                } else {
                    // 判断当前是否为首冲
                    this@SVIPComparisonActivity.recheckFirstDiscount()
                }

            }

            /**
             * Failures go to the base class's showGetSkuTimeOut on the UI thread; svipProducts has
             * already been left unchanged.
             */
            override fun onFail() {
                runOnUiThread {
                    showGetSkuTimeOut(1)
                }
            }

        }
    }

    /**
     * A full replace and refresh, because filtering can change both the count and the order of
     * items.
     */
    private fun setProductAdapter(products: List<Product>) {
        productAdapter.data.clear()
        productAdapter.data.addAll(products)
        productAdapter.notifyDataSetChanged()
    }

    /**
     * The banner is hidden when both images are empty. Otherwise the image for the current theme
     * is used and falls back to the other one: in dark mode with image_dark empty, image_light is
     * loaded. Each time the banner is shown, an activity show event for "f04" is logged.
     */
    private fun setActivitiesBannerUi(value: VipActivitiesInfo) {
        if (TextUtils.isEmpty(value.image_light) && TextUtils.isEmpty(value.image_dark)) {
            binding.ivActiviesBanner.visibility = View.GONE
        } else {
            binding.ivActiviesBanner.visibility = View.VISIBLE
            val url = if (AppUtils.isDarkMode(this)) {
                if (TextUtils.isEmpty(value.image_dark)) {
                    value.image_light
                } else {
                    value.image_dark
                }

            } else {
                if (TextUtils.isEmpty(value.image_light)) {
                    value.image_dark
                } else {
                    value.image_light
                }
            }
            LogUtils.logDebug("ivActiviesBanner", "ivActiviesBanner url=$url")
            ImageUtils.loadRoundedWithError(
                this,
                url,
                binding.ivActiviesBanner,
                10,
                R.drawable.placeholder_life_tab_entrance
            )
            ActivityTracker.trackActivityShow(
                "f04",
                mVipActivitiesViewModel?.mVipComparisonActivitiesInfo?.value?.name
            )
        }

    }

    /**
     * Banner rules by user_type: 0 shows it to everyone, 1 only to users who are neither SVIP nor
     * VIP, 2 only to SVIP or VIP users, and any other value or null data hides it.
     */
    private fun setListener() {
        binding.ivActiviesBanner.setOnClickListener(this)
        mVipActivitiesViewModel?.mVipComparisonActivitiesInfo?.observe(this@SVIPComparisonActivity) {
            if (it != null) {
                when (it.user_type) {
                    0 -> {
                        setActivitiesBannerUi(it)
                    }

                    1 -> {
                        if (!UserManager.getInstance().isSvip && !UserManager.getInstance().isVip) {
                            setActivitiesBannerUi(it)
                        } else {
                            binding.ivActiviesBanner.visibility = View.GONE
                        }

                    }

                    2 -> {
                        if (!UserManager.getInstance().isSvip && !UserManager.getInstance().isVip) {
                            binding.ivActiviesBanner.visibility = View.GONE
                        } else {
                            setActivitiesBannerUi(it)
                        }
                    }

                    else -> {
                        binding.ivActiviesBanner.visibility = View.GONE
                    }
                }

            } else {
                binding.ivActiviesBanner.visibility = View.GONE
            }
        }
    }

    /**
     * Posted to the main handler so it can be called from any thread; null and false both hide the
     * row.
     */
    override fun setSmartAssistantUiVisiable(visible: Boolean?) {
        HandlerUtils.getMainHandler().post {
            binding.vipRightsSmartAssistant.visibility = if (visible == true) View.VISIBLE else View.GONE
        }
    }

}
