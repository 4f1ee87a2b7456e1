/*
 * Runs the membership center screen with two tabs, SVIP and VIP. Each tab shows a rights carousel,
 * a rights grid, FAQs and a horizontal list of products the user can buy. onCreate attaches
 * LiveData observers and click listeners, sets up the views, then requests the product list and
 * the rights and activity data from UserCenterService and VipActivitiesViewModel. The product
 * callback splits the response into svipProducts and vipProducts, points products at the current
 * tab's list and restores the previous selection by id. The selection is kept as the code tab*100
 * + index + 1 in lastRechargeSelected; goOpenVIP decodes it to open the payment popup, or for a
 * logged-out user starts login and marks the product pending so the product refresh after login
 * resumes the purchase. A one-shot timer, rescheduled on each page selection, advances the rights
 * pager.
 */
package com.alnenor.container.vipcenter

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.BaseVipActivity
import com.alnenor.activity.WeatherActivity
import com.alnenor.activity.databinding.VipCenterBinding
import com.alnenor.adapter.RechargeVIPListAdapter
import com.alnenor.adapter.RechargeVipEquityAdapter
import com.alnenor.bean.login.LoginInfo
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.pay.PayResultHandler
import com.alnenor.container.pay.PayResultListener
import com.alnenor.container.vipcenter.cancelauto.CancelAutoRenewalActivity
import com.alnenor.entity.PayResultInfo
import com.alnenor.entity.Product
import com.alnenor.entity.VipActivitiesInfo
import com.alnenor.extension.dp
import com.alnenor.extension.safeValue
import com.alnenor.huawei.R
import com.alnenor.pay.PayDispatcher
import com.alnenor.pay.LoadingDelayHelper
import com.alnenor.service.UserCenterService
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.ImageUtils
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PreferenceStore
import com.alnenor.util.PixelUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.GridSpacingItemDecoration
import com.alnenor.view.PayPopWindow
import com.alnenor.view.SpaceItemDecoration
import com.umeng.analytics.MobclickAgent
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject
import analytics.ActivityTracker
import analytics.MembershipAnalytics
import analytics.PaymentTracker
import tracking.ClickTracker
import analytics.EventReporter
import app.resource.ResourceHelper
import timer.NamedTimer

/**
 * Implements View.OnClickListener so the back button, both tab labels, the activity banner, the
 * show-more toggle and both purchase buttons share one onClick dispatcher, registered at the end
 * of setListener.
 */
class VipCenterActivity : BaseVipActivity(), View.OnClickListener {
    /**
     * Read only in initView, where it chooses between showing both tab labels with their indicator
     * and showing the plain title text.
     */
    private var isShowSVIPAndVIP: Boolean = true // 是否显示svip和vip

    /**
     * Read from the FROM_PAGE extra in onCreate and passed to the page-show analytics on every
     * onResume.
     */
    private var fromPage: String? = null

    private lateinit var binding: VipCenterBinding
    /**
     * Together with timerTask, non-null only while one auto-advance of the rights pager is
     * pending; setVPSwitchTimer creates both, and the task itself or cancelVPTimer clears them.
     */
    private var mTimer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Obtained in onCreate before setListener runs, and every use in this class goes through ?. on
     * it.
     */
    private var mVipActivitiesViewModel: VipActivitiesViewModel? = null
    /**
     * 打开vip的来源，push:通知
     */
    private var openFrom: String? = null

    companion object {
        /**
         * 打开VIP页面携带的来源页面
         */
        const val FROM_PAGE = "from_page"

        /**
         * Tab codes that also serve as the hundreds part of lastRechargeSelected, so SVIP
         * selections encode as 101, 102, … and VIP selections as 201, 202, …
         */
        const val VIP_SELECT_TAB_TYPE_SVIP = 1
        const val VIP_SELECT_TAB_TYPE_VIP = 2

        // 达到8个才显示查看全部
        const val RV_EQUITY_DES_SHOW_SIZE_LIMIT = 8

        /**
         * Boolean extra; when true, onCreate simulates a tap on the VIP tab label once the content
         * view has been laid out.
         */
        const val SELECT_VIP_TAB = "select_vip_tab"
    }

    /**
     * Resumes the flow that goOpenVIP starts for logged-out users: on status 0 with a logged-in
     * user it fetches the product list again, and onProductListener then calls goOpenVIP because
     * isPayingProduct was set. Any other status is ignored.
     */
    val loginCallBack: LoginCallback = object : LoginCallback {
        override fun onLoginSuccess(loginInfo: LoginInfo) {
            when (loginInfo.status) {
                0 -> {
                    AppLog.logDebug(
                        TAG,
                        "loginCallBack LOGIN_SUCCESS" + UserManager.getInstance().isLoggedIn
                    )
                    if (UserManager.getInstance().isLoggedIn) {
                        UserCenterService.getInstance()
                            .getProductList(this@VipCenterActivity, 1005, onProductListener())
                    }
                }
            }
        }
    }
    /**
     * After the first load or tab switch this is no longer a list of its own; it is reassigned to
     * svipProducts or vipProducts, and the index part of lastRechargeSelected refers to positions
     * in it.
     */
    private var products: MutableList<Product> = ArrayList<Product>()
    private val vipProducts: MutableList<Product> = ArrayList<Product>()
    private val svipProducts: MutableList<Product> = ArrayList<Product>()

    /**
     * Created lazily with the initial products list; later content goes in through
     * setProductAdapter, which copies a list into the adapter's data.
     */
    private val productAdapter: RechargeVIPListAdapter by lazy {
        RechargeVIPListAdapter(this, products)
    }
    private val mVipEquityAdapter: RechargeVipEquityAdapter by lazy {
        RechargeVipEquityAdapter()
    }
    /**
     * Backs the rights ViewPager2; its item count is the wrap-around bound in setVPSwitchTimer.
     */
    private val vipViewpagerAdapter: VipCenterViewpagerAdapter by lazy {
        VipCenterViewpagerAdapter()
    }
    private val mVipEquityDesAdapter: VipEquityDesAdapter by lazy {
        VipEquityDesAdapter()
    }
    private val mRvQuestionAdapter: VipQuestionAdapter by lazy {
        VipQuestionAdapter()
    }

    /**
     * SVIP 或 VIP
     * 选中的是那个页签
     */
    private var vipSelectTab: Int = VIP_SELECT_TAB_TYPE_SVIP

    // 用户选中充值列表中的某一个，值为 页签*100 + 位置 + 1，未选中等于0
    private var lastRechargeSelected = 0
    /**
     * Created once with the page name svip; goOpenVIP overwrites pageName for the current tab
     * before each showPopup, and getPayPopupWindow hands this same instance to the base class.
     */
    private val payPopWindow: PayPopWindow by lazy {
        PayPopWindow(this, "svip")
    }
    /**
     * Reused across purchases; put replaces order_type each time, so that key carries the latest
     * product for each RechargeVIP_Click event.
     */
    private var eventJson: JSONObject = JSONObject()
    /**
     * Previous scroll offset, compared with scrollVerticalThreshold so the title background
     * changes only when the offset crosses the threshold, not on every scroll event.
     */
    private var lastScrollY: Int = 0
    /**
     * Stays zero until onCreate sets it to 6dp converted to pixels.
     */
    private var scrollVerticalThreshold: Float = 0F
    /**
     * Held so the VIP tab's spacing decoration can be removed when switching back to SVIP; without
     * the removal, each VIP switch would add another decoration to rvEquity.
     */
    private var spacingItemDecoration: RecyclerView.ItemDecoration? = null
    private var isUserSelected = false // 是否用户主动选择
    /**
     * binding must be inflated before setListener, which reads binding views; observers and
     * listeners are attached before initView sets the adapters and before initData starts the
     * requests that feed them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VipCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 全透明状态栏
        StatusBarUtil.setTransparentStatusBar(this)
        mVipActivitiesViewModel = ViewModelProvider(this).get(VipActivitiesViewModel::class.java)
        setListener()
        this.window.setBackgroundDrawableResource(R.color.Transparent)
        openFrom = intent.getStringExtra("openFrom")
        fromPage = intent.getStringExtra(FROM_PAGE)
        AppLog.logDebug(TAG, "fromPage=$fromPage")
        initView()
        // 用户中心部分接口
        initData()
        scrollVerticalThreshold = PixelUtils.dpToPxSystem(6f)
        // SVIP领取访问判断
        if (intent.getBooleanExtra(SELECT_VIP_TAB, false)) {
            // Posted so the simulated tap runs after the views are attached; the tvVipPrivilege
            // branch of onClick switches from the default SVIP tab to VIP.
            binding.layoutProVip.layoutContent.post {
                binding.tvVipPrivilege.callOnClick()
            }
        }
        PermissionHelper.getInstance(this)
            .checkPhoneStatePermission(this, getString(R.string.permission_phone_state_tips_for_pay))
    }

    override fun onFinishActivity() {
        // Only a notification launch starts WeatherActivity before finishing; any other launch
        // just finishes.
        if (TextUtils.equals(openFrom, "push")) {
            val mainIntent = Intent(this, WeatherActivity::class.java)
            startActivity(mainIntent)
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Logs a page show on every resume, so coming back from the login or payment screens logs
        // it again.
        MembershipAnalytics.logMembershipPageShow(
            fromPage,
            "membership_page"
        )
    }

    override fun onPause() {
        super.onPause()
        // Stops the pending auto-advance; it starts again only when a later page selection calls
        // setVPSwitchTimer.
        cancelVPTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun afterPaySuccessAction() {
        // Refreshes products after a payment; onSuccess keeps the selection by matching the
        // previously selected ids.
        UserCenterService.getInstance().getProductList(this, 1005, onProductListener())
    }

    /**
     * Sets the purchase buttons for the current tab: a member of that tab gets the expiry tip and
     * renew label from setVipTimeTips, anyone else gets the open-now label. Nothing changes when
     * userInfo is null or reports not logged in.
     */
    override fun onUserLogin(isLogin: Boolean) {
        super.onUserLogin(isLogin)
        if (UserManager.getInstance().userInfo != null) {
            if (UserManager.getInstance().userInfo?.isLogin() == true) {
                if (vipSelectTab == VIP_SELECT_TAB_TYPE_SVIP && UserManager.getInstance().isSvip) {
                    setVipTimeTips(UserManager.getInstance().userInfo?.svip_expired_at.safeValue())
                } else if (vipSelectTab == VIP_SELECT_TAB_TYPE_VIP && UserManager.getInstance().isVip) {
                    setVipTimeTips(UserManager.getInstance().userInfo?.vip_expired_at.safeValue())
                } else {
                    binding.tvOpeningVipTop.text = getString(R.string.open_vip_now)
                    binding.tvOpeningVipBottom.text = ResourceUtil.getString(R.string.open_vip_now)
                }
            }
        }
    }

    /**
     * 数据相关初始化
     */
    internal fun initData() {
        // The same request with a fresh listener is also made by loginCallBack,
        // afterPaySuccessAction and the payment failure callback.
        UserCenterService.getInstance().getProductList(this, 1005, onProductListener())
        // These calls fill the ViewModel LiveData observed in setListener, so the rights, FAQ and
        // banner views update as each response arrives.
        mVipActivitiesViewModel?.getRights("svip", this)
        mVipActivitiesViewModel?.getVIPCenterActivities()
        mVipActivitiesViewModel?.getP05Config()
        mVipActivitiesViewModel?.showCancelAutoRenewal?.observe(this@VipCenterActivity) {
            binding.ivVipInfoManager.applyVisibility(it!!, it)
        }
    }

    private fun initView() {
        binding.tvVipProtocalBottom.setTextColor(ResourceHelper.getColor(R.color.text33))
        binding.tvVipProtocalTop.setTextColor(ResourceHelper.getColor(R.color.text33))
        // Optional starting page of the rights pager; applied only when greater than 0, after the
        // adapter is attached below.
        val selectPagePosition = intent.getIntExtra("vp_page", 0)
        if (isShowSVIPAndVIP) {
            binding.tvSvipPrivilege.visibility = View.VISIBLE
            binding.tvVipPrivilege.visibility = View.VISIBLE
            binding.vipPrivilegeIndicator.visibility = View.VISIBLE
        } else {
            binding.commonTitlebarTextview.visibility = View.VISIBLE
        }
        // The gradient header is set only in light mode; in dark mode headBgIv keeps what the
        // layout inflated.
        if (!AppUtils.isDarkMode(this@VipCenterActivity)) {
            binding.headBgIv.setImageResource(R.drawable.vip_center_head_gradient_bg)
        }

        // Top padding equals the status bar height because onCreate made the status bar
        // transparent, so the title bar would otherwise sit under it.
        binding.commonTitleLayout.setPadding(
            0,
            StatusBarUtil.getStatusBarHeight(this@VipCenterActivity),
            0,
            PixelUtils.dpToPx(this, 6f).toInt()
        )
        (binding.vipPrivilegeVp.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The pager is pushed down by 51dp plus the status bar height so it starts below the
            // title area.
            topMargin =
                (PixelUtils.dpToPxSystem(51f) + StatusBarUtil.getStatusBarHeight(this@VipCenterActivity)).toInt()
            binding.vipPrivilegeVp.layoutParams = this
        }
        (binding.vipPrivilegeVp.getChildAt(0) as RecyclerView).apply {
            setPadding(
                PixelUtils.dpToPxSystem(22.5f).toInt(),
                0,
                PixelUtils.dpToPxSystem(22.5f).toInt(),
                0
            )
            clipToPadding = false
        }
        binding.vipPrivilegeVp.adapter = vipViewpagerAdapter
        binding.rvEquity.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvEquity.adapter = mVipEquityAdapter
        binding.openingVipList.layoutManager =
            LinearLayoutManager(this@VipCenterActivity, RecyclerView.HORIZONTAL, false)
        binding.openingVipList.adapter = productAdapter
        binding.rlVipEquityDes.layoutManager = GridLayoutManager(this, 4)
        binding.rlVipEquityDes.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                ResourceUtil.getDimensionPixelSize(R.dimen.dp_6),
                false,
                false
            )
        )
        binding.rlVipEquityDes.adapter = mVipEquityDesAdapter
        binding.rvQuestion.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvQuestion.adapter = mRvQuestionAdapter
        if (selectPagePosition > 0) {
            binding.vipPrivilegeVp.currentItem = selectPagePosition
        }
        // Opens WeatherActivity with the select_tab and select_layer extras and finishes this
        // screen.
        binding.layoutProVip.btnToRainMap.setOnClickListener {
            ClickTracker.trackViewClick(it)
            startActivity(
                Intent(this, WeatherActivity::class.java)
                    .putExtra("select_tab", 1)
                    .putExtra("select_layer", "btn_map_rain3h")
            )
            finish()
        }
        // Switches to the SVIP tab through the same onClick path the tab label uses.
        binding.layoutProVip.btnProOpenSvip.setOnClickListener {
            ClickTracker.trackViewClick(it)
            binding.tvSvipPrivilege.callOnClick()
        }
        // Posted because commonTitleLayout has no height until it is laid out; adding that height
        // to ivProText's top margin keeps the pro content below the title bar. It runs once, so
        // the height is added only once.
        binding.commonTitleLayout.post {
            val marginTopView = binding.layoutProVip.ivProText
            val lp = binding.layoutProVip.ivProText.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = lp.topMargin + binding.commonTitleLayout.height
            marginTopView.layoutParams = lp
        }
        binding.ivVipInfoManager.setOnClickListener { view ->
            ClickTracker.trackViewClick(view)
            // 排除 App Store 渠道的续费
            val renewals = UserManager.getInstance().userInfo?.vipInfo?.upcomingRenewals
                ?.filter { it.payChannel != "appstore" }
            // Opens the cancel screen only for an auto-renewing user with at least one renewal
            // outside the appstore channel; a null or empty list, or appstore-only renewals, show
            // the no-renewal toast instead.
            if (UserManager.getInstance().userInfo?.isAutoRenewal == true && !renewals.isNullOrEmpty()) {
                CancelAutoRenewalActivity.start(this)
            } else {
                ToastUtils.showToast(this, R.string.no_auto_renewal)
            }
        }
    }

    /**
     * 监听
     */
    private fun setListener() {
        // VIP data is applied only while the VIP tab is selected; if it arrives while SVIP is
        // shown, selectProduct reads the LiveData value when the user switches.
        mVipActivitiesViewModel?.mVipMemberInfo?.observe(
            this@VipCenterActivity, Observer {
                if (it == null) {
                    return@Observer
                }
                AppLog.logDebug(
                    "VipCenterActivityTestA",
                    "mVipMemberInfo=$it" + "vipSelectTab=" + vipSelectTab
                )
                if (vipSelectTab == VIP_SELECT_TAB_TYPE_VIP) {
                    vipViewpagerAdapter.setList(it.rights)
                    mVipEquityAdapter.setList(
                        mVipActivitiesViewModel?.convertEquityData(
                            it.rights
                        )
                    )
                    // 更多权益展示
                    mVipEquityDesAdapter.setList(
                        mVipActivitiesViewModel?.getVipEquityShowDesData(
                            vipSelectTab,
                            false
                        )
                    )
                    // Show-more appears only with at least 8 feats: 7 gives null, which hides the
                    // toggle, and 8 shows it.
                    changeVipShowMoreUi(
                        if (it.feats.size < RV_EQUITY_DES_SHOW_SIZE_LIMIT) null
                        else ResourceUtil.getString(R.string.vip_center_vip_equity_show_more)
                    )
                    changeVipEquityNameUI(
                        ResourceUtil.getString(
                            R.string.vip_center_vip_equity_name
                        )
                    )
                    mRvQuestionAdapter.setList(it.qas)
                }
            }
        )
        // Mirror of the VIP observer for SVIP data, applied only while SVIP is selected; SVIP is
        // the default tab, so the first SVIP response fills the page directly.
        mVipActivitiesViewModel?.mSVipMemberInfo?.observe(
            this@VipCenterActivity, Observer {
                if (it == null) {
                    return@Observer
                }
                AppLog.logDebug(
                    "VipCenterActivityTest",
                    "mSVipMemberInfo=$it" + "vipSelectTab=" + vipSelectTab
                )
                if (vipSelectTab == VIP_SELECT_TAB_TYPE_SVIP) {
                    vipViewpagerAdapter.setList(it.rights)
                    mVipEquityAdapter.setList(
                        mVipActivitiesViewModel?.convertEquityData(
                            it.rights
                        )
                    )
                    // 更多权益展示
                    mVipEquityDesAdapter.setList(
                        mVipActivitiesViewModel?.getVipEquityShowDesData(
                            vipSelectTab,
                            false
                        )
                    )
                    changeVipShowMoreUi(
                        if (it.feats.size < RV_EQUITY_DES_SHOW_SIZE_LIMIT) null
                        else ResourceUtil.getString(R.string.vip_center_vip_equity_show_more)
                    )
                    changeVipEquityNameUI(
                        ResourceUtil.getString(
                            R.string.vip_center_svip_equity_name
                        )
                    )
                    mRvQuestionAdapter.setList(it.qas)
                }
            }
        )

        // Chooses between the activity banner and the rights row, which are never both visible.
        // user_type 0 shows the banner to everyone, 1 only to users who are neither VIP nor SVIP,
        // and 2 only to VIP or SVIP members. Any other type, or a null value, shows the rights
        // row; setActivitiesBannerUi also falls back to the row when both images are empty.
        mVipActivitiesViewModel?.mVipCenterActivitiesInfo?.observe(
            this@VipCenterActivity, Observer {
                if (it != null) {
                    when (it.user_type) {
                        0 -> {
                            setActivitiesBannerUi(it)
                        }

                        1 -> {
                            // 1非SVip访问
                            if (!UserManager.getInstance().isVip && !UserManager.getInstance().isSvip) {
                                setActivitiesBannerUi(it)
                            } else {
                                binding.ivActiviesBanner.visibility = View.GONE
                                binding.rvEquity.visibility = View.VISIBLE
                            }
                        }

                        2 -> { // 2非VIP && 非SVIP
                            if (!UserManager.getInstance().isVip && !UserManager.getInstance().isSvip) {
                                binding.ivActiviesBanner.visibility = View.GONE
                                binding.rvEquity.visibility = View.VISIBLE
                            } else {
                                setActivitiesBannerUi(it)
                            }
                        }

                        else -> {
                            binding.ivActiviesBanner.visibility = View.GONE
                            binding.rvEquity.visibility = View.VISIBLE
                        }
                    }
                } else {
                    binding.rvEquity.visibility = View.VISIBLE
                    binding.ivActiviesBanner.visibility = View.GONE
                }
            }
        )
        // Auto-advance runs as a chain: setVPSwitchTimer schedules one advance, the advance fires
        // onPageSelected, and that cancels and schedules the next one. A user drag cancels the
        // pending advance until the next selection.
        binding.vipPrivilegeVp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> cancelVPTimer()
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A page with no matching item in the rights row is ignored, and the auto-advance
                // chain is not rescheduled from it.
                if (mVipEquityAdapter.data.size > position) {
                    cancelVPTimer()
                    // 刷新rv_equity的位置
                    val datum = mVipEquityAdapter.data
                    val equityInfo = mVipEquityAdapter.getItem(position)
                    if (datum.isNotEmpty()) {
                        // The matching item's flag is inverted and all others cleared. Example:
                        // with items A, B and C and page 1 selected, B goes from false to true
                        // while A and C become false.
                        for (equity in datum) {
                            if (equity == equityInfo) {
                                equity.isSelect = !(equityInfo.isSelect ?: false)
                            } else {
                                equity.isSelect = false
                            }
                            mVipEquityAdapter.notifyDataSetChanged()
                        }
                    }
                    // The scroll is posted to the row's message queue, so it runs after the
                    // refresh requested above.
                    binding.rvEquity.post {
                        binding.rvEquity.smoothScrollToPosition(position)
                    }
                    setVPSwitchTimer()
                }
            }
        })
        // Crossing the threshold downward gives the title bar a solid background, and crossing
        // back sets it to 0, which is transparent. Offsets that stay on one side leave it
        // unchanged.
        binding.vipCenterScrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (lastScrollY < scrollVerticalThreshold &&
                scrollY >= scrollVerticalThreshold
            ) {
                binding.commonTitleLayout.setBackgroundColor(Color.parseColor("#35384A"))
            } else if (lastScrollY > scrollVerticalThreshold &&
                scrollY <= scrollVerticalThreshold
            ) {
                binding.commonTitleLayout.setBackgroundColor(0)
            }
            lastScrollY = scrollY
            // clPayTop's on-screen top and bottom are compared with the scroll view's height. When
            // the block fits fully, the inline pay block is used; otherwise the fixed bottom pay
            // bar appears and the bottom padding grows from 20dp to 100dp.
            val location = IntArray(2)
            binding.clPayTop.getLocationOnScreen(location)
            val elY = location[1]  // 控件顶部的Y坐标
            val scrollViewHeight = v.height  // NestedScrollView的高度

            // 控件底部的Y坐标
            val elBottom = elY + binding.clPayTop.height
            /*
                支付布局是否在屏幕内
             */
            val payTopIsDisplayed = elY >= 0 && elBottom <= scrollViewHeight
            if (payTopIsDisplayed) {
                binding.clPayTop.visibility = View.VISIBLE
                binding.clPayBottom.visibility = View.GONE
                binding.vipCenterScrollview.setPadding(0, 0, 0, 20.dp.toInt())
            } else {
                // INVISIBLE rather than GONE keeps clPayTop's space in the layout, so its position
                // can still be measured on the next scroll and the content above doesn't shift.
                binding.clPayTop.visibility = View.INVISIBLE
                binding.clPayBottom.visibility = View.VISIBLE
                binding.vipCenterScrollview.setPadding(0, 0, 0, 100.dp.toInt())
            }
        })
        // The two agreement checkboxes mirror each other. Setting isChecked to the value it
        // already has doesn't fire the listener again, so the pair doesn't loop.
        binding.cbProtocalTop.setOnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackCheckedChanged(buttonView, isChecked)
            binding.cbProtocalBottom.isChecked = isChecked
        }
        binding.cbProtocalBottom.setOnCheckedChangeListener { buttonView, isChecked ->
            ClickTracker.trackCheckedChanged(buttonView, isChecked)
            binding.cbProtocalTop.isChecked = isChecked
        }
        // Tapping a right moves the pager; its onPageSelected then updates the highlight and
        // restarts the timer.
        mVipEquityAdapter.setOnItemClickListener { _, _, position ->
            binding.vipPrivilegeVp.currentItem = position
        }
        productAdapter.setOnItemClickListener { view ->
            isUserSelected = true
            // Any exception in the selection update is caught and dropped, leaving whatever state
            // was already set before it.
            try {
                val selectPosition = binding.openingVipList.getChildAdapterPosition(view)
                // A first tap selects a product, and a second tap on the same product pays.
                // Example: on the SVIP tab (1), position 2 encodes as 2 + 1 + 100 = 103; a later
                // tap at position 2 matches 103 and calls goOpenVIP.
                if ((selectPosition + 1) + vipSelectTab * 100 == lastRechargeSelected) {
                    goOpenVIP()
                } else {
                    // Only the tapped index keeps isSelected; onProductListener and selectProduct
                    // read this flag to restore the choice.
                    products.forEachIndexed { index, product ->
                        product.isSelected = index == selectPosition
                    }
                    productAdapter.notifyDataSetChanged()
                    lastRechargeSelected = (selectPosition + 1) + (vipSelectTab * 100)
                    val product = products[selectPosition]
                    // The protocol texts, agreement checkboxes and question icons are rebound for
                    // the newly chosen product.
                    VipCenterHelper.bindProtocolViews(
                        this,
                        product,
                        binding.tvVipProtocalTop,
                        binding.cbProtocalTop,
                        binding.tvVipProtocalBottom,
                        binding.cbProtocalBottom,
                        ivQuestion = binding.ivQuestionTop,
                        selectProduct2 = binding.ivQuestion,
                    )
                }
            } catch (e: Exception) {
            }
        }
        // Every view registered here is handled by the single onClick below.
        binding.commonTitlebarLeftbutton.setOnClickListener(this)
        binding.tvVipPrivilege.setOnClickListener(this)
        binding.tvSvipPrivilege.setOnClickListener(this)
        binding.ivActiviesBanner.setOnClickListener(this)
        binding.tvVipShowMore.setOnClickListener(this)
        binding.tvOpeningVipTop.setOnClickListener(this)
        binding.tvOpeningVipBottom.setOnClickListener(this)
    }

    /**
     * 活动banner提示
     */
    private fun setActivitiesBannerUi(info: VipActivitiesInfo) {
        // 活动banner不存在时显示默认权益
        if (TextUtils.isEmpty(info.image_dark) && TextUtils.isEmpty(info.image_light)) {
            binding.ivActiviesBanner.visibility = View.GONE
            binding.rvEquity.visibility = View.VISIBLE
        } else {
            binding.ivActiviesBanner.visibility = View.VISIBLE
            binding.rvEquity.visibility = View.GONE
            // In dark mode image_light is preferred, otherwise image_dark. Each falls back
            // to the other when empty.
            val url = if (AppUtils.isDarkMode(this)) {
                if (TextUtils.isEmpty(info.image_light)) info.image_dark else info.image_light
            } else {
                if (TextUtils.isEmpty(info.image_dark)) info.image_light else info.image_dark
            }
            // Loads the chosen URL with rounded corners, showing the placeholder drawable on
            // error; the show event is tracked only on this branch, when there is an image.
            ImageUtils.loadRoundedWithError(
                this,
                url,
                binding.ivActiviesBanner,
                10,
                R.drawable.placeholder_life_tab_entrance
            )
            // 展示统计
            ActivityTracker.trackActivityShow("f03", info.name)
        }
    }

    private fun changeVipEquityNameUI(value: String?) {
        binding.tvVipEquityName.text = value
    }

    /**
     * A null or empty label hides the toggle; callers pass null to mean fewer than 8 feats.
     */
    private fun changeVipShowMoreUi(value: String?) {
        if (!value.isNullOrEmpty()) {
            binding.tvVipShowMore.visibility = View.VISIBLE
            binding.tvVipShowMore.text = value
        } else {
            binding.tvVipShowMore.visibility = View.GONE
        }
    }

    /**
     * 去开通VIP
     */
    private fun goOpenVIP() {
        // Entry point for both purchase buttons, for second taps on a product and for the resume
        // after login. The selected index is lastRechargeSelected - 1 - tab*100; for example, 203
        // on the VIP tab gives 203 - 1 - 200 = 2.
        PayDispatcher.getInstance().setActivity(this)
        // getOrNull yields null when nothing is selected (code 0) or the index is out of range,
        // and the click is then tracked with a null product.
        val product = products.getOrNull(lastRechargeSelected - 1 - (vipSelectTab * 100))
        PaymentTracker.trackPaymentClick(if (vipSelectTab == VIP_SELECT_TAB_TYPE_SVIP) "page_member_svip" else "page_member_vip", product, true)
        // Logged-out path: start login and remember the chosen product, so the product refresh in
        // loginCallBack resumes the purchase through isPayingProduct.
        if (!UserManager.getInstance().isLoggedIn) {
            // 请求登录
            LoginManager.login(
                this,
                LoginConfig().withOnKeyLoginConfig(AuthScene(3)).withPageName("member")
                    .withLoginCallBack(loginCallBack)
            )
            // Records the pending product only when a selection exists, belongs to the current tab
            // (below 200 for SVIP, above 200 for VIP) and its index fits the list. Example: VIP
            // tab, code 201 and three products give 201 - 200 = 1 <= 3, so index 0 is recorded.
            if (lastRechargeSelected != 0 && (vipSelectTab == 1 && lastRechargeSelected < 200 || vipSelectTab == 2 && lastRechargeSelected > 200) && lastRechargeSelected - (vipSelectTab * 100) <= products.size) {
                val formerRecharge = products[lastRechargeSelected - 1 - (vipSelectTab * 100)]
                isPayingProduct = true
                payingProductId = formerRecharge.id
            }
            return
        }
        // Logged-in path: no selection, or a code from the other tab, only shows the
        // choose-product toast.
        if (lastRechargeSelected == 0 || (vipSelectTab == 1 && lastRechargeSelected >= 200) || (vipSelectTab == 2 && lastRechargeSelected <= 200)) {
            ToastUtils.showToast(applicationContext, R.string.choose_product_tip)
        } else {
            val selectIndex = lastRechargeSelected - 1 - (vipSelectTab * 100)
            // An out-of-range index returns silently, for example after the list shrank on a
            // refresh.
            if (selectIndex < 0 || selectIndex >= products.size) {
                return
            }
            val formerRecharge = products[selectIndex]
            // Clears the pending state, so the next product refresh calls recheckFirstDiscount
            // instead of opening payment again.
            isPayingProduct = false
            payingProductId = -1
            MobclickAgent.onEvent(this@VipCenterActivity, "clickBuy")
            try {
                eventJson.apply {
                    put(
                        "order_type",
                        formerRecharge.skuCode
                    )
                }
                EventReporter.trackEvent("RechargeVIP_Click", eventJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only auto-renewing products carry the agreement flag; either checkbox counts because
            // the two are kept in sync.
            if (formerRecharge.isAutoRenewal) {
                val isAgreeServiceAgreement =
                    binding.cbProtocalBottom.isChecked || binding.cbProtocalTop.isChecked
                formerRecharge.isAgreeServiceAgreement = isAgreeServiceAgreement
            }
            // Analytics page name follows the current tab.
            payPopWindow.pageName = if (vipSelectTab == 1) {
                "page_member_svip"
            } else {
                "page_member_vip"
            }
            // Both result callbacks do their work inside runOnUiThread before touching the views
            // or the popup.
            payPopWindow.showPopup(
                binding.root,
                UserManager.getInstance().uuid,
                formerRecharge,
                formerRecharge.isAutoRenewal,
                true, "native", object : PayResultListener {
                    override fun onPaySuccess(info: PayResultInfo?) {
                        runOnUiThread {
                            PayResultHandler.handleResult(info)
                            payPopWindow.dismissOnUi()
                        }
                    }

                    // Failure clears the selection code, starts LoadingDelayHelper, and refreshes
                    // both user info and the product list; onSuccess then rebuilds
                    // lastRechargeSelected from the isSelected flags.
                    override fun onPayFailure(info: PayResultInfo?) {
                        runOnUiThread {
                            LoadingDelayHelper(this@VipCenterActivity).start()
                            lastRechargeSelected = 0
                            val userCenterService = UserCenterService.getInstance()
                            userCenterService.refreshUserInfoWithChange(true)
                            userCenterService.getProductList(
                                this@VipCenterActivity,
                                1005,
                                onProductListener(),
                            )
                            ToastUtils.showToast(applicationContext, R.string.recharge_success)
                            payPopWindow.dismissOnUi()
                        }
                    }
                }
            )
        }
    }

    /**
     * Exposes the lazily created popup to BaseVipActivity.
     */
    override fun getPayPopupWindow(): PayPopWindow = payPopWindow

    /**
     * 处理商品列表数据
     */
    private fun onProductListener(): UserCenterService.ProductListener {
        return object : UserCenterService.ProductListener {
            override fun onSuccess(productList: ArrayList<Product>) {
                // Selected ids are captured before the lists are cleared because the new Product
                // objects replace the old ones; -1 means nothing was selected in that list.
                var productVipId = -1
                var productSVipId = -1
                for (i in 0 until svipProducts.size) {
                    if (svipProducts[i].isSelected) {
                        productSVipId = svipProducts[i].id
                        break
                    }
                }
                for (i in 0 until vipProducts.size) {
                    if (vipProducts[i].isSelected) {
                        productVipId = vipProducts[i].id
                        break
                    }
                }

                vipProducts.clear()
                svipProducts.clear()
                // Counter read from preferences under VIPRetain, default 0; it gates the type 6
                // filter below.
                val retain =
                    PreferenceStore.getInstance().get(
                        "VIPRetain",
                        0
                    ) as Int
                productList.forEach {
                    if ("vip" == it.vip_type) {
                        vipProducts.add(it)
                    } else {
                        AppLog.logDebug(TAG, "retainDialogTimes=$retain")
                        // Products whose vip_type is vip go to the VIP list. The rest go to SVIP
                        // unless the type is 3, or the type is 6 with no coupon while the counter
                        // is below 3; those are only logged and left out. Example: a type 6
                        // product without a coupon is hidden at a counter of 2 and listed at 3.
                        if (it.type == 3 || (
                                it.type == 6 &&
                                    it.coupon == null &&
                                    retain < 3
                                )
                        ) {
                            AppLog.logDebug(TAG, "product=" + it.hot_desc)
                        } else {
                            svipProducts.add(it)
                        }
                    }
                }
                // products now refers to the current tab's list, so later index math and adapter
                // binds use it.
                products =
                    if (vipSelectTab == VIP_SELECT_TAB_TYPE_SVIP) svipProducts else vipProducts

                // First load, or no earlier selection: the first item of each list is selected and
                // the code becomes 101 or 201, even when the current list is empty.
                if (productSVipId == -1 && productVipId == -1) {
                    lastRechargeSelected =
                        if (vipSelectTab == VIP_SELECT_TAB_TYPE_SVIP) 100 + 1 else 200 + 1
                    if (vipProducts.isNotEmpty()) {
                        vipProducts[0].isSelected = true
                    }
                    if (!svipProducts.isNullOrEmpty()) {
                        svipProducts[0].isSelected = true
                    }
                } else {
                    // 恢复产品上次选中结果
                    var svipSelectedPosition = 0
                    // An id that no longer appears leaves the position at 0, so the first product
                    // is selected instead.
                    if (productSVipId != -1) {
                        for (i in 0 until svipProducts.size) {
                            if (productSVipId == svipProducts[i].id) {
                                svipSelectedPosition = i
                                break
                            }
                        }
                    }
                    if (!svipProducts.isNullOrEmpty()) {
                        this@VipCenterActivity.svipProducts[svipSelectedPosition].isSelected =
                            true
                    }

                    var vipSelectedPosition = 0
                    if (productVipId != -1) {
                        for (i in 0 until vipProducts.size) {
                            if (productVipId == vipProducts[i].id) {
                                vipSelectedPosition = i
                                break
                            }
                        }
                    }

                    if (vipProducts.isNotEmpty()) {
                        this@VipCenterActivity.vipProducts[vipSelectedPosition].isSelected =
                            true
                    }
                    val currentSearchSelectedPosition =
                        if (vipSelectTab != VIP_SELECT_TAB_TYPE_SVIP) vipSelectedPosition else svipSelectedPosition
                    // The code is updated only when the current list has that position; otherwise
                    // the previous code stays.
                    if (products.size > currentSearchSelectedPosition) {
                        lastRechargeSelected =
                            ((vipSelectTab * 100) + (currentSearchSelectedPosition + 1))
                    }
                }

                // Pushes the current list into the adapter, then finds the selected product for
                // the protocol views; selectProduct stays null when the list is empty.
                setProductAdapter(products)
                var selectProduct: Product? = null
                for (product in products) {
                    if (product.isSelected) {
                        selectProduct = product
                        break
                    }
                }
                VipCenterHelper.bindProtocolViews(
                    this@VipCenterActivity,
                    selectProduct,
                    binding.tvVipProtocalTop,
                    binding.cbProtocalTop,
                    binding.tvVipProtocalBottom,
                    binding.cbProtocalBottom,
                    ivQuestion = binding.ivQuestionTop,
                    selectProduct2 = binding.ivQuestion,
                )
                // A pending purchase from the logged-out path continues here; otherwise
                // recheckFirstDiscount runs.
                if (isPayingProduct) {
                    goOpenVIP()
                } else {
                    recheckFirstDiscount()
                }
            }

            /**
             * A failure is reported through showGetSkuTimeOut for the current tab, on the UI
             * thread.
             */
            override fun onFail() {
                runOnUiThread {
                    showGetSkuTimeOut(vipSelectTab)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        ClickTracker.trackViewClick(v)
        when (v?.id) {
            R.id.common_titlebar_leftbutton -> {
                wantFinishActivity()
            }
            R.id.tv_vip_privilege -> {
                // Switching to VIP replaces the scrolling content with the pro layout and hides
                // the bottom pay bar; the branch is skipped when VIP is already selected.
                if (vipSelectTab != VIP_SELECT_TAB_TYPE_VIP) {
                    vipSelectTab = VIP_SELECT_TAB_TYPE_VIP
                    binding.layoutProVip.layoutContent.visibility = View.VISIBLE
                    binding.headBgPro.visibility = View.VISIBLE
                    binding.vipCenterScrollview.visibility = View.GONE
                    binding.clPayBottom.visibility = View.GONE
                    val isSvip = UserManager.getInstance().isSvip
                    // The open-SVIP button and its background are hidden for SVIP members, and the
                    // feature list's bottom padding drops from 130dp to 30dp to match.
                    val openSvipVisibility = if (isSvip) View.GONE else View.VISIBLE
                    binding.layoutProVip.btnProOpenSvip.visibility = openSvipVisibility
                    binding.layoutProVip.bgBtnProOpenSvip.visibility = openSvipVisibility
                    binding.layoutProVip.layoutProFeatureContent.setPadding(
                        0,
                        0,
                        0,
                        (if (isSvip) 30.dp else 130.dp).toInt()
                    )
                    selectProduct()
                }
            }
            R.id.tv_svip_privilege -> {
                // Unlike the VIP branch, this one calls selectProduct before changing visibility.
                // clPayTop starts GONE and the bottom bar visible until the scroll listener next
                // decides.
                if (vipSelectTab != VIP_SELECT_TAB_TYPE_SVIP) {
                    vipSelectTab = VIP_SELECT_TAB_TYPE_SVIP
                    selectProduct()
                    binding.layoutProVip.layoutContent.visibility = View.GONE
                    binding.headBgPro.visibility = View.GONE
                    binding.vipCenterScrollview.visibility = View.VISIBLE
                    binding.clPayBottom.visibility = View.VISIBLE
                    binding.clPayTop.visibility = View.GONE
                }
            }
            R.id.iv_activies_banner -> {
                // The link comes from the latest activities value; an empty or missing link makes
                // the tap do nothing.
                val link = mVipActivitiesViewModel?.mVipCenterActivitiesInfo?.value?.link ?: ""
                if (!TextUtils.isEmpty(link)) {
                    ActivityTracker.trackActivityClick(
                        "f03",
                        mVipActivitiesViewModel?.mVipCenterActivitiesInfo?.value?.name
                    )
                    // Links starting with cy: go through CRouter; any other link opens in
                    // AdWebviewActivity with sharing off.
                    if (link.startsWith("cy:")) {
                        CRouter.openUrl(link, this)
                    } else {
                        val intent = Intent(this, AdWebviewActivity::class.java)
                        intent.putExtra("targetUrl", link)
                        intent.putExtra("canShare", false)
                        startActivity(intent)
                    }
                }
            }
            R.id.tv_vip_show_more -> {
                // 展示所有 || 折叠
                if (mVipEquityDesAdapter.data.size <= RV_EQUITY_DES_SHOW_SIZE_LIMIT) { // 展示所有
                    mVipEquityDesAdapter.setList(
                        mVipActivitiesViewModel?.getVipEquityShowDesData(
                            vipSelectTab,
                            true
                        )
                    )
                    changeVipShowMoreUi(ResourceUtil.getString(R.string.vip_center_vip_equity_hide_more))
                } else { // 折叠
                    mVipEquityDesAdapter.setList(
                        mVipActivitiesViewModel?.getVipEquityShowDesData(
                            vipSelectTab,
                            false
                        )
                    )
                    changeVipShowMoreUi(ResourceUtil.getString(R.string.vip_center_vip_equity_show_more))
                }
            }
            R.id.tv_opening_vip_top -> {
                goOpenVIP()
            }
            R.id.tv_opening_vip_bottom -> {
                goOpenVIP()
            }
        }
    }

    /**
     * 页签选择处理
     */
    private fun selectProduct() {
        // Re-syncs every tab-dependent view with vipSelectTab: what products refers to, the label
        // colours, indicator position, rights pager and row, feats grid, FAQs, expiry tips,
        // product selection and pager page.
        vipViewpagerAdapter.notifyItemChanged(0)
        // 用户中心权益
        if (vipSelectTab == VIP_SELECT_TAB_TYPE_SVIP) {
            products = svipProducts
            binding.tvSvipPrivilege.setTextColor(Color.parseColor("#FEA517"))
            binding.tvVipPrivilege.setTextColor(Color.parseColor("#59FFFFFF"))
            // Moves the tab indicator under the SVIP label: clone copies the title layout's
            // current constraints, connect re-anchors both sides, and applyTo writes them back.
            ConstraintSet().apply {
                clone(binding.commonTitleLayout)
                connect(
                    R.id.vip_privilege_indicator,
                    ConstraintSet.LEFT,
                    R.id.tv_svip_privilege,
                    ConstraintSet.LEFT
                )
                connect(
                    R.id.vip_privilege_indicator,
                    ConstraintSet.RIGHT,
                    R.id.tv_svip_privilege,
                    ConstraintSet.RIGHT
                )
                applyTo(binding.commonTitleLayout)
            }
            vipViewpagerAdapter.setList(mVipActivitiesViewModel?.mSVipMemberInfo?.value?.rights)
            mVipEquityAdapter.data.clear()
            // Removes the spacing decoration added by the VIP branch, so it doesn't apply to SVIP
            // items.
            spacingItemDecoration?.let { binding.rvEquity.removeItemDecoration(it) }
            mVipEquityAdapter.setList(
                mVipActivitiesViewModel?.convertEquityData(
                    mVipActivitiesViewModel?.mSVipMemberInfo?.value?.rights
                )
            )
            setProductAdapter(svipProducts)
            // 更多权益展示
            mVipEquityDesAdapter.setList(
                mVipActivitiesViewModel?.getVipEquityShowDesData(
                    vipSelectTab,
                    false
                )
            )
            // Missing SVIP data counts as 0 feats, which hides show-more.
            changeVipShowMoreUi(
                if ((mVipActivitiesViewModel?.mSVipMemberInfo?.value?.feats?.size ?: 0) < RV_EQUITY_DES_SHOW_SIZE_LIMIT) null
                else ResourceUtil.getString(R.string.vip_center_vip_equity_show_more)
            )
            changeVipEquityNameUI(
                ResourceUtil.getString(
                    R.string.vip_center_svip_equity_name
                )
            )
            mRvQuestionAdapter.setList(mVipActivitiesViewModel?.mSVipMemberInfo?.value?.qas)
            // 判断用户svip时是否显示设置时间
            if (UserManager.getInstance().isSvip) {
                setVipTimeTips(UserManager.getInstance().userInfo?.svip_expired_at.safeValue())
            } else {
                binding.tvVipTimeTipsBottom.visibility = View.GONE
                binding.tvVipTimeTipsTop.visibility = View.GONE
                binding.tvOpeningVipTop.text = ResourceUtil.getString(R.string.open_vip_now)
                binding.tvOpeningVipBottom.text = ResourceUtil.getString(R.string.open_vip_now)
            }
        } else {
            products = vipProducts
            binding.tvVipPrivilege.setTextColor(Color.parseColor("#E8D9C3"))
            binding.tvSvipPrivilege.setTextColor(Color.parseColor("#59FFFFFF"))
            ConstraintSet().apply {
                clone(binding.commonTitleLayout)
                connect(
                    R.id.vip_privilege_indicator,
                    ConstraintSet.LEFT,
                    R.id.tv_vip_privilege,
                    ConstraintSet.LEFT
                )
                connect(R.id.vip_privilege_indicator, ConstraintSet.RIGHT, R.id.tv_vip_privilege, ConstraintSet.RIGHT)
                applyTo(binding.commonTitleLayout)
            }
            val rightsItemList = mVipActivitiesViewModel?.mVipMemberInfo?.value?.rights
            // Without VIP rights nothing further runs, including the product bind and the
            // selection restore; the mVipMemberInfo observer fills the rights views when the data
            // arrives.
            if (rightsItemList.isNullOrEmpty()) {
                return
            }
            vipViewpagerAdapter.setList(rightsItemList)
            mVipEquityAdapter.data.clear()
            // 按权益个数平分屏幕宽度得到的左右间距
            val space =
                (ScreenUtils.getSafeScreenWidth(
                    this@VipCenterActivity
                ) - ResourceUtil.getDimensionPixelSize(com.chad.library.R.dimen.dp_40) -
                    ResourceUtil.getDimensionPixelSize(R.dimen.dp_60) * rightsItemList.size) /
                    (rightsItemList.size * 2)
            // Example: screen width 1080px, dp_40 = 120px, dp_60 = 180px and 4 rights give (1080 -
            // 120 - 720) / 8 = 30px on each side of every item.
            spacingItemDecoration = SpaceItemDecoration(
                space,
                0,
                space,
                0
            )
            // Added here and removed in the SVIP branch, so alternating tabs don't pile up
            // decorations.
            binding.rvEquity.addItemDecoration(spacingItemDecoration!!)
            mVipEquityAdapter.setList(
                mVipActivitiesViewModel?.convertEquityData(
                    rightsItemList
                )
            )
            setProductAdapter(vipProducts)
            // 更多权益展示
            mVipEquityDesAdapter.setList(
                mVipActivitiesViewModel?.getVipEquityShowDesData(
                    vipSelectTab,
                    false
                )
            )

            changeVipShowMoreUi(
                if ((mVipActivitiesViewModel?.mVipMemberInfo?.value?.feats?.size ?: 0) < RV_EQUITY_DES_SHOW_SIZE_LIMIT) null
                else ResourceUtil.getString(R.string.vip_center_vip_equity_show_more)
            )
            changeVipEquityNameUI(
                ResourceUtil.getString(
                    R.string.vip_center_vip_equity_name
                )
            )
            mRvQuestionAdapter.setList(mVipActivitiesViewModel?.mVipMemberInfo?.value?.qas)
            // 判断用户vip时是否显示设置时间
            if (UserManager.getInstance().isVip) {
                setVipTimeTips(UserManager.getInstance().userInfo?.vip_expired_at.safeValue())
            } else {
                binding.tvVipTimeTipsTop.visibility = View.GONE
                binding.tvVipTimeTipsBottom.visibility = View.GONE
                binding.tvOpeningVipTop.text = ResourceUtil.getString(R.string.open_vip_now)
                binding.tvOpeningVipBottom.text = ResourceUtil.getString(R.string.open_vip_now)
            }
        }
        // Picks the flagged product or falls back to index 0, scrolls the product row to it and
        // re-encodes the selection. Example: on the VIP tab with the flag on index 1, the code
        // becomes 200 + 2 = 202.
        if (products.size > 0) { // viewpage初始选择权限项
            val selectProduct =
                products.withIndex().find { it.value.isSelected } ?: run {
                    products.withIndex().find { it.index == 0 }
                }
            selectProduct?.let {
                // An offset of 0 puts the chosen product at the start of the row.
                val layoutManager = binding.openingVipList.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(it.index, 0)
                lastRechargeSelected =
                    ((vipSelectTab * 100) + (selectProduct.index + 1))
                VipCenterHelper.bindProtocolViews(
                    this@VipCenterActivity,
                    selectProduct.value,
                    binding.tvVipProtocalTop,
                    binding.cbProtocalTop,
                    binding.tvVipProtocalBottom,
                    binding.cbProtocalBottom,
                    ivQuestion = binding.ivQuestionTop,
                    selectProduct2 = binding.ivQuestion,
                )
            }
        }
        // Every tab switch returns the rights pager to its first page, posted to the pager's
        // message queue.
        if (binding.vipPrivilegeVp.currentItem != 0) {
            binding.vipPrivilegeVp.post {
                binding.vipPrivilegeVp.currentItem = 0
            }
        }
    }

    /**
     * 设置轮播计时器
     */
    private fun setVPSwitchTimer() {
        // The guard keeps at most one advance pending; a call made while one is waiting does
        // nothing.
        if (mTimer == null) {
            mTimer = NamedTimer("\u200bcom.alnenor.container.vipcenter.VipCenterActivity")
            val task = object : TimerTask() {
                override fun run() {
                    // 定时器到了就把定时器置空
                    mTimer = null
                    timerTask = null
                    // TimerTask.run executes on the Timer's background thread, so the page change
                    // is posted to the main looper.
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post {
                        // 切换轮播
                        val currentItem = binding.vipPrivilegeVp.currentItem
                        // Advances one page and wraps at the end; with 3 pages, page 2 goes to 0.
                        if (currentItem < binding.vipPrivilegeVp.adapter!!.itemCount - 1) {
                            binding.vipPrivilegeVp.currentItem = binding.vipPrivilegeVp.currentItem + 1
                        } else {
                            binding.vipPrivilegeVp.currentItem = 0
                        }
                    }
                }
            }
            timerTask = task
            // One-shot schedule with a 4000 ms delay, not a repeating one.
            mTimer?.schedule(task, 4000)
        }
    }

    /**
     * Copies the given list into the adapter's data instead of handing over the list itself, then
     * redraws every item.
     */
    private fun setProductAdapter(products: List<Product>) {
        productAdapter.data.clear()
        productAdapter.data.addAll(products)
        productAdapter.notifyDataSetChanged()
    }

    /**
     * 设置会员过期时间提示
     */
    private fun setVipTimeTips(vipExpiredAt: Long) {
        // The expiry is in seconds and is converted to milliseconds before the current time is
        // subtracted; despite its name, the variable holds milliseconds until the division below.
        var countdownDays: Long = (vipExpiredAt * 1000) - System.currentTimeMillis()
        // 剩余超过30天不提示
        if (countdownDays > 2592000000L) {
            binding.tvVipTimeTipsTop.visibility = View.GONE
            binding.tvVipTimeTipsBottom.visibility = View.GONE
        } else {
            // Integer division truncates to whole days: 2.5 days left (216000000 ms) shows 2.
            countdownDays /= 86400000L
            binding.tvVipTimeTipsTop.text = "会员将于${countdownDays}天后到期"
            binding.tvVipTimeTipsTop.visibility = View.VISIBLE
            binding.tvVipTimeTipsBottom.text = "会员将于${countdownDays}天后到期"
            binding.tvVipTimeTipsBottom.visibility = View.VISIBLE
        }
        // The renew label is set whether or not the tip is shown.
        binding.tvOpeningVipTop.text = "立即续费"
        binding.tvOpeningVipBottom.text = "立即续费"
    }

    /**
     * Does nothing when no timer exists; otherwise it cancels the timer and the task and clears
     * both fields, so setVPSwitchTimer can schedule again.
     */
    fun cancelVPTimer() {
        mTimer?.apply {
            cancel()
            purge()
            mTimer = null
            timerTask?.cancel()
            timerTask = null
        }
    }
}
