/*
 * Drives the profile ("me") tab: a signed-in or signed-out user card with VIP and SVIP styling, a
 * vertically rotating renewal reminder, an expiring-coupon row, a four-column grid of service
 * tiles, a notification badge and several entries that need a login first. onCreate builds the
 * fragment-scoped view models, onCreateView returns an empty FrameLayout and inflates the real
 * layout in a coroutine, and only then does viewCreated create the presenters and register the
 * LiveData observers and click listeners. onResume and onVisibleToUser start fetches whose results
 * come back through those observers and redraw the views. The state shared across methods is
 * binding (null before inflation finishes and after onDestroyView), the adapter's mutable tile
 * list that several helpers edit in place by index, and pending flags that are set before a login
 * and consumed in onResume or onUserLogin.
 */
package com.alnenor.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.AboutActivity
import com.alnenor.activity.AdWebviewActivity
import com.alnenor.activity.AddSunLightValueActivity
import com.alnenor.activity.DemandListActivity
import com.alnenor.activity.EdItUserInfoActivity
import com.alnenor.activity.NotificationActivity
import com.alnenor.activity.SettingsActivity
import com.alnenor.activity.databinding.UserFragmentLayoutBinding
import com.alnenor.adapter.RenewalActionCallback
import com.alnenor.adapter.RenewalNotiAdapter
import com.alnenor.bean.login.LoginInfo
import com.alnenor.container.coupon.CouponListActivity
import com.alnenor.container.coupon.viewmodel.CouponViewModel
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.lightenhometown.LightenHomeTownActivity
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.container.mine.presenter.BannerActivityPresenter
import com.alnenor.container.mine.presenter.ExpireBuyVipPresenter
import com.alnenor.container.mine.presenter.FinderPresenter
import com.alnenor.container.mine.presenter.ModelSettingPresenter
import com.alnenor.container.mine.presenter.SignPresenter
import com.alnenor.container.mine.viewmodel.CyActivityViewModel
import com.alnenor.container.user.MoreServicesAdapter
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.dialog.CommonDialog
import com.alnenor.dialog.SevenDaySvipDialog
import com.alnenor.entity.BannerInfo
import com.alnenor.entity.CouponItem
import com.alnenor.entity.DisplayNotiInfo
import com.alnenor.entity.EditUserInfo
import com.alnenor.entity.GlobalDialogItem
import com.alnenor.entity.ImageItem
import com.alnenor.entity.LifeEntranceInfo
import com.alnenor.entity.LifeEntranceResp
import com.alnenor.entity.RenewalNotiInfo
import com.alnenor.entity.UserInfo
import com.alnenor.entity.UserServiceInfo
import com.alnenor.entity.VipInfo
import com.alnenor.extension.blendColor
import com.alnenor.extension.dpToPx
import com.alnenor.extension.formatDouble
import com.alnenor.extension.orZero
import com.alnenor.extension.toPx
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.network.OrderApi
import com.alnenor.network.ResponseCallback
import com.alnenor.popwindow.CommentDialog
import com.alnenor.provider.DataProvider
import com.alnenor.util.AppUtils
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.CRouter
import com.alnenor.util.FontUtil
import com.alnenor.util.ImageUtils
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ScreenUtils
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TextLayoutUtil
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AdState
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.view.GridSpacingItemDecoration
import com.alnenor.viewmodel.APPCenterViewModel
import com.alnenor.viewmodel.NotificationViewModel
import com.alnenor.viewmodel.UserFragmentViewModel
import com.umeng.analytics.MobclickAgent
import com.youth.banner.Banner
import org.json.JSONObject
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.AppInitializer
import app.common.UrlConfig
import app.resource.ResourceHelper
import tracking.ClickTracker
import analytics.AdditionalChargeEvents
import analytics.AvatarEditTracker
import analytics.CommonEventTrack
import analytics.CouponTracker
import analytics.DeliveryEvents
import analytics.PageTracker
import analytics.TrackAqiEvent

/**
 * The fragment is its own View.OnClickListener, so every static entry registered at the end of
 * setListener is routed through the single onClick below, which dispatches on the view id.
 */
class UserFragment : BaseMainFragment(), View.OnClickListener {
    /**
     * Scoped to the host activity rather than to this fragment, so the sign state and the A15
     * config it holds outlive this fragment's view and can be shared with the activity.
     */
    private val signViewModel: CyActivityViewModel by activityViewModels()
    /**
     * The four presenters are created in viewCreated once binding exists and stay null before
     * that, so every call on them goes through a safe call.
     */
    private var modelPresenter: ModelSettingPresenter? = null
    private var signPresenter: SignPresenter? = null
    private var bannerPresenter: BannerActivityPresenter? = null
    private var finderPresenter: FinderPresenter? = null
    /**
     * Holds the last value delivered by viewModel.bannerInfo; a click on the type 5 tile opens
     * nothing while it is null.
     */
    private var currentbannerInfo: BannerInfo? = null
    /**
     * Set inside the inflation coroutine and cleared in onDestroyView; network callbacks and
     * observers that outlive the view find null here and skip their view work.
     */
    private var binding: UserFragmentLayoutBinding? = null
    /**
     * Consumed in onResume, where it decides whether the friend card flow runs; checkPopupDialogs
     * also reads it to pick between the friend card check and the profile check.
     */
    private var isWaitFriendCardDialog = false //是否需要好友卡弹窗
    /**
     * Set by the dialog chain end callback when the page is not resumed, so the popup check is
     * deferred to the next onResume instead of running on a hidden page.
     */
    private var isWaitCheckPopupDialogs = false // 是否需要全局弹窗
    private var isWaitPerfectionUserInfoDialog = false //是否需要完善个人资料弹窗
    /**
     * Set when the invite entry is tapped while logged out; onUserLogin clears it and opens the
     * invite page. onResume also clears it, so the invite page opens only if onUserLogin arrives
     * before the next onResume.
     */
    private var isClickShareToLogin = false //是否点击分享好友有礼登录
    /**
     * Same pattern as the share flag, for the exchange center tile of type 0: onUserLogin clears
     * it and calls goExchangeCenter.
     */
    private var isClickExchangeToLogin = false // 是否点击兑换中心登录
    /**
     * Set from the profile tips click before a login; updateUserInfoData reads it to open the edit
     * page, and the mEditUserInfo observer clears it right after that read.
     */
    private var isNeedAfterLoginJumpEditInfo = false// 是否登录后需要跳转到编辑信息页
    /**
     * Both lateinit models are assigned in onCreate, which runs before onCreateView, so
     * setListener can observe them without a null check.
     */
    private lateinit var viewModel: APPCenterViewModel
    private lateinit var notiVieModel: NotificationViewModel
    /**
     * Created with the fragment and reused by the arrow click in initExpire and by the button
     * callback of each RenewalNotiAdapter.
     */
    private val expireBuyVipPresenter = ExpireBuyVipPresenter()

    //好友卡地址
    private var friendUrl: String? = null
    /**
     * Built on first need in isShowSevenSvipDialog and reused afterwards; onDestroyView dismisses
     * it.
     */
    private var showSevenDaySvipDialog: CommonDialog? = null
    private var showPerfectionUserInfoDialog: BottomSheetDialog? = null
    /**
     * Created once, on the first requestDialogData call that has an activity, and kept for the
     * rest of the fragment's life.
     */
    private var globalDialogManager: GlobalDialogManager? = null
    private var mCouponViewModel: CouponViewModel? = null

    /**
     * 用于测量自动续费提示高度的视图
     */
    private val renewItemView by lazy {
        // Never attached to a window; getRenewInfoItemHeight passes it to
        // TextLayoutUtil.measureTextHeight only to measure wrapped text heights. It is built from
        // the application context, so it does not hold the fragment's views.
        TextView(AdState.appContext)
    }

    /**
     * 自动续费提示的宽度
     */
    private val renewItemViewWidth by lazy {
        // The measurement width is the full display width in pixels, so the computed carousel
        // height assumes text wrapping at screen width.
        AdState.appContext.resources.displayMetrics.widthPixels
    }
    /**
     * A snapshot of DataProvider.weatherCacheProvider.caiyunModel taken in onResume and compared
     * with the live value in onPause, to tell whether it changed while the page was showing.
     */
    private var caiyunModelEnable = false
    /**
     * The adapter's data list is the one mutable list that the bannerInfo observer,
     * updateCouponLabelUI, setDosingPacketShow and addA15Data all edit in place; their insert
     * positions are computed from its current size, so the tile order depends on which of them ran
     * first.
     */
    private val mMoreServicesAdapter: MoreServicesAdapter by lazy {
        MoreServicesAdapter()
    }
    /**
     * Fragment-scoped source of the edited user info, activities, entrances and model-setting
     * flag; every use goes through a safe call.
     */
    private var mUserFragmentViewMode: UserFragmentViewModel? = null
    /**
     * Passed to every LoginManager.login call in this fragment. Only a result with status 0 that
     * came from one-key login is acted on; any other result is ignored here.
     */
    val loginCallBack: LoginCallback = object : LoginCallback {
        override fun onLoginSuccess(loginInfo: LoginInfo) {
            if (loginInfo.status == 0 && loginInfo.formOnKeyLogin) {
                AppLog.logDebug(TAG, "USER onTokenSuccess")
                // guideToUmLogin writes false to this same key before it starts its own login, so
                // this branch runs only for logins started while the key is still unset or true.
                val shouldGuideUmLogin = PreferenceStore.instance.get(
                    "user_fragment_verify_login",
                    true
                )
                if (shouldGuideUmLogin) {
                    TrackEventHelper.trackEventSimple("one_click_login_me")
                    val isCompletedPerfectionUserInfo =
                        PreferenceStore.instance.get("show_perfection_user_info_dialog", true)
                    if (isCompletedPerfectionUserInfo) {
                        // Read from the cached LiveData value, so it is null when no user info has
                        // been loaded yet.
                        val completPercent = mUserFragmentViewMode?.mEditUserInfo?.value?.completed_percent
                        showPerfectionUserInfoDialog(completPercent)
                    }
                }
                // For a login started from the profile tips entry, this refetch makes the
                // mEditUserInfo observer fire, and updateUserInfoData then opens the edit page
                // when completed_percent is below 100.
                if (isNeedAfterLoginJumpEditInfo) {
                    mUserFragmentViewMode?.getUserInfo()
                }
                MobclickAgent.onEvent(
                    context, "weather_phone_token_succ"
                )
            }
        }
    }

    /**
     * One-shot check: the dialog appears once for each time the key is set to true, because the
     * key is written back to false before showDialog. The old-API refresh redraws the card through
     * setUser when it succeeds; its failure callback does nothing.
     */
    private fun isShowSevenSvipDialog() {
        val isShowSvipDialog = PreferenceStore.instance.get("show_get_7_svip_dialog", false)
        if (isShowSvipDialog) {
            mUserFragmentViewMode?.getUserInfoOldApi({
                setUser(UserManager.instance.userInfo)
            }, {})
            // The dialog is created on first use and the same instance is shown again on later
            // calls.
            if (showSevenDaySvipDialog == null)
                showSevenDaySvipDialog = SevenDaySvipDialog.createDialog(requireActivity())
            AvatarEditTracker.showSvipPopup()
            PreferenceStore.instance.put("show_get_7_svip_dialog", false)
            showSevenDaySvipDialog?.showDialog()
        }
    }

    /**
     * Compares the value captured in onResume with the current one and starts a coroutine on
     * lifecycleScope only when they differ.
     */
    override fun onPause() {
        super.onPause()
        if (caiyunModelEnable != DataProvider.weatherCacheProvider.caiyunModel) {
            lifecycleScope.launch {
            }
        }
    }

    /**
     * ViewModelProvider(this) scopes these four models to the fragment, so they keep their data
     * across view recreation, unlike the views and presenters, which are rebuilt each time
     * viewCreated runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.logDebug("UserFragment", "onCreate")
        viewModel = ViewModelProvider(this)[APPCenterViewModel::class.java]
        notiVieModel = ViewModelProvider(this)[NotificationViewModel::class.java]
        mUserFragmentViewMode = ViewModelProvider(this)[UserFragmentViewModel::class.java]
        mCouponViewModel = ViewModelProvider(this)[CouponViewModel::class.java]
    }

    /**
     * The layout is inflated off the critical path: the empty frame is returned at once and the
     * real content is added when the coroutine finishes. Because the coroutine runs on
     * viewLifecycleOwner's scope, destroying the view first cancels it and binding is never set.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLog.logDebug("UserFragment", "onCreateView")
        //先返回一个空的FrameLayout，再异步加载页面布局
        val frameLayout = FrameLayout(requireActivity())
        viewLifecycleOwner.lifecycleScope.launch {
            val binding = CoroutineLayoutInflater(requireActivity()).inflate(
                R.layout.user_fragment_layout,
                UserFragmentLayoutBinding::bind,
                container
            )
            // A null result leaves the frame empty and skips all wiring, so no presenter, observer
            // or listener exists for this view.
            if (binding != null) {
                // Assigned before viewCreated because viewCreated and every init helper read the
                // field, not the local.
                this@UserFragment.binding = binding
                viewCreated()
                // The root is attached after the wiring, so it appears with its listeners and
                // observers already in place.
                frameLayout.addView(binding.root)
                AppLog.logDebug("UserFragment", "onCreateView CoroutineLayoutInflater")
            }

        }
        return frameLayout
    }

    /**
     * 避免无UI调用
     */
    private fun viewCreated() {
        // initRecycleView runs before setListener and initData so the list their observers edit
        // already holds the default tiles when a value arrives.
        if (binding != null) {
            signPresenter = SignPresenter(false, binding!!.layoutSignIn)
            modelPresenter = ModelSettingPresenter(binding!!.modelSettingContent)
            bannerPresenter = BannerActivityPresenter(binding!!.activityBanner)
            finderPresenter = FinderPresenter(binding!!.layoutFind)
            binding?.tvMainVipExpireDate?.typeface = FontUtil.getDINProRegular(binding!!.root.context)
            binding?.tvSecondaryVipExpireDate?.typeface = FontUtil.getDINProRegular(binding!!.root.context)
            binding?.backBt?.visibility = View.GONE
            initRecycleView()
            setListener()
            initSign()
            initScroll()
            initData()
            initExpire()
        }

    }

    private fun initExpire() {
        // Clicks are wired only when the view and the arrow exist; otherwise the arrow stays
        // without a listener.
        val binding = binding ?: return

        val ivRenewalArrow = binding.layoutFind.ivRenewalArrow ?: return

        // The arrow acts on whichever notice the carousel is showing at the moment of the click,
        // not on a fixed one.
        ivRenewalArrow.setOnClickListener { view ->
            ClickTracker.track(view)
            try {
                // banner re-applies the carousel settings on this read; the adapter is cast to a
                // nullable type, so a carousel with no adapter yet yields null, and a null
                // currentItem becomes 0 through orZero.
                val notification = banner?.let { banner ->
                    (banner.adapter as RenewalNotiAdapter?)?.getData(banner.currentItem.orZero())
                }
                notification?.also {
                    expireBuyVipPresenter.handleRenewalClick(view.context, it)
                }
            } catch (e: Throwable) {
                // Any failure while resolving the notice or handling it is printed and the click
                // does nothing further.
                e.printStackTrace()
            }
        }
    }


    /**
     * Looked up on each read from the current binding, so it always refers to the current view;
     * each read also re-applies the carousel settings. It is null while binding is null.
     */
    private val banner get() = run { // 5s轮播

        // The carousel is looked up by id under binding.root on each read and then configured
        // before it is returned, so callers always get it with user swiping disabled, a 5000 ms
        // interval and vertical orientation.
        binding?.root?.findViewById<Banner<DisplayNotiInfo, RenewalNotiAdapter>>(R.id.banner_renewal_reminder)
            ?.let { it ->
                it.setUserInputEnabled(false) //禁止用户的滑动切换
                it.setLoopTime(5000L) //自动轮播间隔时间，单位毫秒
                it.setOrientation(Banner.VERTICAL) //设置为纵向切换
                return@let it
            }
    }

    /**
     * The cached visibility is applied first so the model-setting block does not wait for the
     * network, then the server value from showModelSetting replaces it.
     */
    private fun initData() {
        modelPresenter?.setVisible(DataProvider.weatherCacheProvider.caiyunModelSettingShow)
        // These observers use the fragment's lifecycle rather than viewLifecycleOwner, so they
        // stay registered for the life of the fragment.
        mUserFragmentViewMode?.showModelSetting?.observe(this) { visible ->
            DataProvider.weatherCacheProvider.run {
                // Writing the flag back into weatherCacheProvider makes the cached value read
                // above match the latest server value the next time initData runs.
                caiyunModelSettingShow = visible
                modelPresenter?.setVisible(visible)
                onReset()
            }
        }
        mUserFragmentViewMode?.entranceData?.observe(this) {
            finderPresenter?.updateEntrances(it)
        }
        // Both fetches are started after their observers are registered, so their results are
        // delivered to the presenters through the LiveData above.
        mUserFragmentViewMode?.getP02Config()
        mUserFragmentViewMode?.getFinderEntrance()
        // Each A15 config value from the activity-scoped model is applied to the tile list through
        // addA15Data.
        signViewModel.a15ActivityConfig.observe(this) {
            addA15Data(it)
        }
    }


    private fun setListener() {
        if (binding != null) {
            // A VIP who is not SVIP goes to the VIP center; SVIP users and non-VIP users both go
            // to the comparison page.
            binding?.menuVipLayout?.setOnClickListener {
                ClickTracker.track(it)
                TrackEventHelper.trackEventSimple("member_vipcard_click")
                if (UserManager.instance.isVip && !UserManager.instance.isSvip) {
                    context?.let { ctx ->
                        VipCenterHelper.startVipCenter(ctx, null, null, true)
                    }

                } else {
                    VipCenterHelper.openComparisonActivity(it.context)
                }
            }

            binding?.tvGoOpen?.setOnClickListener {
                ClickTracker.track(it)
                VipCenterHelper.openComparisonActivity(it.context)
                // The upgrade event is tracked only for users who are not SVIP; the page opens in
                // either case.
                if (!UserManager.instance.isSvip) {
                    TrackEventHelper.trackEventSimple("member_upgrade_svip_click")
                }
            }

            // Keeps the type 5 weather-service tile in step with the banner.
            // findTargetUserServiceInfo is used here as a pair whose second value says whether a
            // tile of that type exists and whose first value is its index.
            viewModel.bannerInfo.observe(
                viewLifecycleOwner
            ) {
                //获取当前页面上的展示
                val serviceInfos = mMoreServicesAdapter.data
                // An empty list means the adapter has no tiles yet, so the banner is only stored
                // and the list is left alone.
                if (!serviceInfos.isEmpty()) {
                    val startDay = mCouponViewModel?.findTargetUserServiceInfo(serviceInfos, 5)
                    /**
                     * type == 5 为气象服务
                     */
                    if (it != null) {
                        if (startDay?.second != true) {
                            val info = UserServiceInfo(
                                R.drawable.icon_user_meteorological_service,
                                R.drawable.icon_user_meteorological_service_dark,
                                ResourceUtil.getString(R.string.user_meteorological_service),
                                5
                            )
                            // Inserted two places before the end. For the default list [0, 1, 2,
                            // 3, 7, 8] (size 6) it lands at index 4, giving [0, 1, 2, 3, 5, 7, 8];
                            // for the short list [1, 2, 3] it lands at index 1.
                            serviceInfos.add(serviceInfos.size - 2, info)
                            mMoreServicesAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // A null banner removes the tile, but only when it was found at an index
                        // above 0.
                        if (startDay?.second == true && startDay.first > 0) {
                            serviceInfos.removeAt(startDay.first)
                            mMoreServicesAdapter.notifyDataSetChanged()
                        }
                    }
                }
                // Stored whether or not the list was edited, so a later type 5 click opens the
                // newest banner; the personal service config is then requested.
                currentbannerInfo = it
                signViewModel.getServesPersonalConfig()
            }

            viewModel.renewalNotiInfos.observe(viewLifecycleOwner) {
                if (it != null && it.isNotEmpty()) {
                    // Computing the height also fills displayTips on every item, and it does so
                    // before the adapter is built from the same list.
                    val itemHeight = getRenewInfoItemHeight(it)
                    banner?.let { banner ->
                        if (banner.layoutParams.height != itemHeight) {
                            banner.layoutParams.height = itemHeight
                            banner.requestLayout()
                            banner.post {
                                banner.setAdapter(RenewalNotiAdapter(it, object : RenewalActionCallback {
                                    override fun clickBtn(data: RenewalNotiInfo?) {
                                        data?.let { info -> expireBuyVipPresenter.handleRenewalClick(banner.context, info) }
                                    }

                                    override fun showNoti(data: RenewalNotiInfo?) {
                                    }
                                }))
                                banner.start()
                            }
                        } else {
                            // Replaces any previous adapter with one built from the new list and
                            // restarts rotation, so the carousel always shows the latest notices.
                            banner.setAdapter(RenewalNotiAdapter(it, object : RenewalActionCallback {
                                override fun clickBtn(data: RenewalNotiInfo?) {
                                    data?.let { info -> expireBuyVipPresenter.handleRenewalClick(banner.context, info) }
                                }

                                override fun showNoti(data: RenewalNotiInfo?) {
                                }
                            }))
                            banner.start()
                        }
                    }
                    // The reminder is shown only for a non-empty list; a null or empty list hides
                    // it.
                    binding?.layoutFind?.layoutRenewalReminder?.visibility = View.VISIBLE
                } else {
                    binding?.layoutFind?.layoutRenewalReminder?.visibility = View.GONE
                }
            }

            binding?.tvCheckProFeature?.setOnClickListener {
                ClickTracker.track(it)
                context?.let { VipCenterHelper.startVipCenter(it, null, null, true) }
                TrackEventHelper.trackEventSimple("member_card_interest_click")
            }

            // A null count is treated as 0, which hides the badge.
            notiVieModel.unreadCountNotification.observe(viewLifecycleOwner) { count ->
                val unreadCount = count ?: 0
                if (unreadCount > 0) {
                    binding?.tvNotiUnreadCount?.visibility = View.VISIBLE
                    binding?.tvNotiUnreadCount?.text = unreadCount.toString()
                } else {
                    binding?.tvNotiUnreadCount?.visibility = View.GONE
                }
            }

            mUserFragmentViewMode?.mEditUserInfo?.observe(viewLifecycleOwner) {
                updateUserInfoData(it)
                // updateUserInfoData has already read the flag by this point, so the edit page
                // opens at most once for each login started from the profile tips.
                if (isNeedAfterLoginJumpEditInfo) {
                    isNeedAfterLoginJumpEditInfo = false
                }
            }
            mUserFragmentViewMode?.mUserActivitiesInfo?.observe(viewLifecycleOwner) {
                // The activity banner always gets a one-item list; a missing image or url becomes
                // an empty string.
                bannerPresenter?.bindData(listOf(ImageItem(it.image.orEmpty(), it.url.orEmpty(), it.title, "A08")))
            }

            mCouponViewModel?.showCouponItem?.observe(viewLifecycleOwner) {
                updateCouponUi(it)
            }
            // Tied to the view lifecycle, so it stops receiving once the view is gone. The
            // callback touches only the adapter's list, never binding.
            LiveEventBus.get().with("tab_layout_smart_tab", Boolean::class.java)
                .observe(viewLifecycleOwner) {
                    AppLog.logDebug(TAG, "TAB_LAYOUT_SMART_TAB=$it")
                    // A null value counts as false, which takes the dosing packet tile out of the
                    // grid.
                    setDosingPacketShow(it ?: false)
                }
            // All of these are handled by onClick through the fragment's OnClickListener.
            binding?.llPerfectionTips?.setOnClickListener(this)
            binding?.ivSetting?.setOnClickListener(this)
            binding?.btnNoti?.setOnClickListener(this)
            binding?.clUserInfo?.setOnClickListener(this)
            binding?.userAvator?.setOnClickListener(this)
            binding?.ivGreenArrow?.setOnClickListener(this)
            binding?.clUnLoginUser?.setOnClickListener(this)
            binding?.ivActiviesBanner?.setOnClickListener(this)
            binding?.ivShareSvipMenuItem?.setOnClickListener(this)
            binding?.shareSvipMenuItem?.setOnClickListener(this)
            binding?.llFriendCardMenuItem?.setOnClickListener(this)
            binding?.llUserPay?.setOnClickListener(this)
            binding?.clCouponContainer?.setOnClickListener(this)
            binding?.tvCouponUse?.setOnClickListener(this)
        }

    }

    private fun initSign() {
        // The sign info is requested before the observer is registered; a value set before
        // registration is still delivered once the lifecycle is active.
        signViewModel.getSignUserInfo()
        signViewModel.signEnable.observe(this) {
            signPresenter?.setVisible(it)
        }
    }

    private fun initScroll() {

        // The status bar height goes into the top padding and is also added to a 50 dp bar height
        // below, so the bar's content sits under the status bar instead of behind it.
        binding?.clTop?.setPadding(
            0,
            ScreenUtils.getStatusBarHeight(context),
            0,
            0
        )
        binding?.clTop?.run {
            val clTolLayoutParams = layoutParams
            if (clTolLayoutParams is ViewGroup.MarginLayoutParams) {
                // The height is written only when the layout params are margin params; otherwise
                // the bar keeps its inflated height.
                clTolLayoutParams.height =
                    ScreenUtils.getStatusBarHeight(this@UserFragment.context) + 50.dpToPx(context).toInt()
                layoutParams = clTolLayoutParams
            }
        }
        // The top bar fades in over the first 80 dp of scrolling. With a density of 3, 80 dp is
        // 240 px: scrollY 120 gives 0.5, scrollY 300 is capped at 1, and scrollY 30 gives 0.125.
        binding?.nestScrollView?.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            var a = (scrollY.toFloat() / 80.dpToPx(AdState.appContext).toInt()).coerceAtMost(1f)
            // Factors below 0.2 are forced to 0, so small scrolls leave the bar at the base colour
            // instead of a faint tint.
            if (a < 0.2) {
                a = 0f
            }
            if(binding?.clTop !=null){
                binding?.clTop?.background =
                    ColorDrawable(ResourceHelper.getColor(R.color.white_skin).blendColor(a))
            }
        }
    }

    /**
     * Returns one fixed height for every carousel page: the tallest wrapped tip among all notices
     * plus the padding from 20.toPx(). For example, tips measuring 40 px and 62 px give 62 plus
     * that padding.
     */
    private fun getRenewInfoItemHeight(data: List<DisplayNotiInfo>): Int {
        var height = 0
        data.forEach {
            when (it) {
                is RenewalNotiInfo -> {
                    // autoRenewalTime is in seconds, so it is multiplied by 1000 to get the
                    // milliseconds that Date expects.
                    val dateStr = RenewalNotiAdapter.dateFormat.format(Date(it.autoRenewalTime * 1000))
                    // The VIP type is uppercased in the default locale; a null type becomes an
                    // empty string in the tip.
                    it.displayTips = String.format(
                        this@UserFragment.getString(R.string.renewal_date_format),
                        it.vipType?.uppercase(Locale.getDefault()).orEmpty(),
                        dateStr
                    )
                }
                is VipInfo -> {
                    it.displayTips = this@UserFragment.getString(R.string.svip_almost_expire_noti, it.expireDay)
                }
            }
            // Items that are neither RenewalNotiInfo nor VipInfo keep their existing displayTips
            // but are still measured.
            height = kotlin.math.max(
                height,
                TextLayoutUtil.measureTextHeight(renewItemView,  it.displayTips, renewItemViewWidth)
            )
        }
        return height + 20.toPx().toInt()
    }

    /**
     * Redraws the whole member card for one of three states: logged-in SVIP, logged-in without
     * SVIP, and logged out. Each branch sets every card view so no styling from a previous state
     * is left behind.
     */
    private fun setUser(userInfo: UserInfo?) {
        if (binding == null) return
        try {
            // Both groups are hidden up front and shown again only in the SVIP branch.
            binding!!.groupSecondaryVip.visibility = View.GONE
            binding!!.groupProFeatureTips.visibility = View.GONE
            // A null user or an isLogin value of 0 takes the logged-out branch.
            if (userInfo != null && userInfo.isLogin != 0) {
                binding!!.clUnLoginUser.visibility = View.GONE
                binding!!.clUserInfo.visibility = View.VISIBLE
                binding!!.userNickName.visibility = View.VISIBLE
                binding!!.userNickName.text = userInfo.name
                binding!!.userTogetherTime.visibility = View.VISIBLE
                binding!!.userAddress.visibility = View.VISIBLE
                if (userInfo.isVIP("svip")) {
                    binding!!.tvNoVipTips.visibility = View.GONE
                    binding!!.tvMainVipExpireDate.visibility = View.VISIBLE
                    binding!!.tvMainVipExpireDate.text = userInfo.getExpireDescByType("svip")
                    binding!!.tvMainVipExpireDate.setTextColor(AdState.appContext.getColor(R.color.svip_card_expire_time_color))
                    binding!!.ivMainVipLogo.setImageResource(R.drawable.icon_svip_text)
                    binding!!.ivMainVipLabel.setImageResource(R.drawable.icon_svip_label)
                    // 背景
                    binding!!.ivMainVipBg.setImageResource(R.drawable.icon_svip_bg)
                    binding!!.ivBgShine.setImageResource(R.drawable.icon_svip_shine)
                    binding!!.tvGoOpen.setBackgroundResource(R.drawable.bg_btn_vip_card_go_open)
                    binding!!.tvGoOpen.text = getString(R.string.member_center)
                    binding!!.mainVipBg.setBackgroundResource(R.drawable.bg_svip_card)
                    userInfo.isVIP("vip")
                    binding!!.groupSecondaryVip.visibility = View.VISIBLE
                    binding!!.tvSecondaryVipExpireDate.visibility = View.GONE

                    // The pro-feature tips group is made visible only in this SVIP branch.
                    binding!!.groupProFeatureTips.visibility = View.VISIBLE
                    binding!!.ivUesrLabel.visibility = View.VISIBLE
                    binding!!.ivUesrLabel.setImageResource(R.drawable.icon_user_svip)
                } else {
                    userInfo.isVIP("vip")
                    binding!!.tvNoVipTips.visibility = View.GONE
                    binding!!.tvMainVipExpireDate.visibility = View.VISIBLE
                    binding!!.tvMainVipExpireDate.text = getString(R.string.forever_vip)
                    binding!!.tvMainVipExpireDate.setTextColor(AdState.appContext.getColor(R.color.vip_card_expire_time_color))
                    binding!!.ivMainVipLogo.setImageResource(R.drawable.icon_vip_text)
                    binding!!.ivMainVipLabel.setImageResource(R.drawable.icon_vip_label)
                    // 背景
                    binding!!.ivMainVipBg.setImageResource(R.drawable.icon_vip_bg)
                    binding!!.ivBgShine.setImageResource(R.drawable.icon_vip_shine)
                    binding!!.tvGoOpen.setBackgroundResource(R.drawable.bg_btn_vip_card_upgrade)
                    binding!!.tvGoOpen.text = getString(R.string.upgrade_svip)
                    binding!!.mainVipBg.setBackgroundResource(R.drawable.bg_vip_card)
                    binding!!.ivUesrLabel.visibility = View.VISIBLE
                    binding!!.ivUesrLabel.setImageResource(R.drawable.icon_user_vip)
                }
            } else {
                // The logged-out branch resets the avatar to the default image, calls
                // LoginManager.releaseOneKeyLogin and swaps the user block for the sign-in block.
                binding!!.userAvator.setImageResource(R.drawable.default_head)
                LoginManager.releaseOneKeyLogin()
                binding!!.tvNoVipTips.visibility = View.GONE
                binding!!.tvMainVipExpireDate.visibility = View.VISIBLE
                binding!!.tvMainVipExpireDate.text = getString(R.string.forever_vip)
                binding!!.tvMainVipExpireDate.setTextColor(AdState.appContext.getColor(R.color.vip_card_expire_time_color))
                binding!!.ivMainVipLogo.setImageResource(R.drawable.icon_vip_text)
                binding!!.ivMainVipLabel.setImageResource(R.drawable.icon_vip_label)
                // 背景
                binding!!.ivMainVipBg.setImageResource(R.drawable.icon_vip_bg)
                binding!!.ivBgShine.setImageResource(R.drawable.icon_vip_shine)
                binding!!.tvGoOpen.setBackgroundResource(R.drawable.bg_btn_vip_card_upgrade)
                binding!!.tvGoOpen.text = getString(R.string.upgrade_svip)
                binding!!.mainVipBg.setBackgroundResource(R.drawable.bg_vip_card)
                binding!!.ivUesrLabel.visibility = View.GONE
                binding!!.tvUserAvatorAuditStatus.visibility = View.INVISIBLE
                //未登录用户不显示优先体验标签
                binding!!.ivUesrLabel.visibility = View.GONE
                binding!!.clUnLoginUser.visibility = View.VISIBLE
                binding!!.clUserInfo.visibility = View.GONE
                // INVISIBLE rather than GONE, so the friend card slot keeps its space in the
                // layout.
                binding!!.llFriendCardMenuItem.visibility = View.INVISIBLE
            }

            // Renewal notices are requested only for a user whose isVipReal or isSvipReal is true;
            // the result reaches the carousel through the renewalNotiInfos observer. Any other
            // user has the reminder hidden directly, because no notice list will arrive.
            if ((userInfo != null && userInfo.isVipReal) || userInfo != null && userInfo.isSvipReal) {
                //可续费
                viewModel.getRenewalNotiInfos(userInfo?.uuid ?: "")
            } else {
                //不可以续费
                binding?.layoutFind?.layoutRenewalReminder?.visibility = View.GONE
            }

        } catch (e: Throwable) {
            // Any exception while updating the card is printed, leaving the views set before it
            // failed as they are.
            e.printStackTrace()
        }
    }

    private fun judgeIsGetMessage(userInfo: UserInfo?) {
        // For a logged-in user the count is fetched and shown through the unreadCountNotification
        // observer; otherwise the badge is hidden directly.
        if (userInfo != null && userInfo.isLogin()) {
            notiVieModel.hasNewNotification()
        } else {
            binding?.tvNotiUnreadCount?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Captured here so onPause can detect a change made while the page was showing.
        caiyunModelEnable = DataProvider.weatherCacheProvider.caiyunModel
        mCouponViewModel?.getCouponList()
        AppLog.logDebug(TAG, "onResume")
        // A logged-in user is redrawn from the old-API callback, on success or failure; a
        // logged-out user is redrawn at once from the cached user info.
        if (UserManager.instance.isLoggedIn) {
            getUserInfoOldApi()
        } else {
            setUser(UserManager.instance.userInfo)
        }
        mUserFragmentViewMode?.getActivities()
        // The edited user info is refetched on each resume while logged in, which feeds the
        // mEditUserInfo observer and its views.
        if (UserManager.instance.isLoggedIn) {
            mUserFragmentViewMode?.getUserInfo()
        }
        judgeIsGetMessage(UserManager.instance.userInfo)
        // Clears any pending invite or exchange action left over from an earlier login attempt.
        if (isClickShareToLogin) {
            isClickShareToLogin = false
        }
        if (isClickExchangeToLogin) {
            isClickExchangeToLogin = false
        }
        // The three pending checks form an else-if chain, so at most one runs per resume, in this
        // priority; a flag not reached stays set for a later resume.
        if (isWaitCheckPopupDialogs) {
            UserManager.instance.userInfo?.let { checkPopupDialogs(it) }
            isWaitCheckPopupDialogs = false
        } else if (isWaitFriendCardDialog) {
            isWaitFriendCardDialog = false
            shouldShowFriendCardDialog()
        } else if (isWaitPerfectionUserInfoDialog) {
            isWaitPerfectionUserInfoDialog = false
            judgeIsShowPerfectionUserInfoDialog()
        }
        // Runs after the pending checks; it may start a one-key login or the profile check.
        guideToUmLogin()
        // The light status bar is applied only outside dark mode, and its result is recorded on
        // weatherViewModel.
        if (!AppUtils.isDarkMode(requireContext())) {
            val isLightStatusBar = StatusBarUtil.setLightStatusBar(requireActivity())
            weatherViewModel.statusBarMode = isLightStatusBar
        }
        isShowSevenSvipDialog()
        PageTracker.trackMainPageShow("me")
        // Re-sorts the entrance list from the unsorted data the view model keeps, wrapped in a
        // fresh response object.
        mUserFragmentViewMode?.let { viewModel->
            val entranceResp = LifeEntranceResp<LifeEntranceInfo>().apply { data = viewModel.oriEntranceData }
            viewModel.entranceDataSort(entranceResp)
        }
    }

    /**
     * While the key is unset or true: a logged-out user gets one one-key login prompt, and the key
     * is written false first so a cancelled prompt is not repeated; a logged-in user gets the
     * profile check instead, and since that branch does not write the key, it runs on every
     * resume.
     */
    private fun guideToUmLogin() {
        val shouldGuideUmLogin = PreferenceStore.instance.get(
            "user_fragment_verify_login",
            true
        )
        if (shouldGuideUmLogin) {
            if (!UserManager.instance.isLoggedIn) {
                PreferenceStore.instance.put("user_fragment_verify_login", false)
                LoginManager.login(
                    requireActivity(),
                    LoginConfig()
                        .withLoginCallBack(loginCallBack)
                        .withEnableOtherLogin(false)
                        .withOriginLoginConfig(LoginMode())
                        .withOnKeyLoginConfig(AuthScene(3))
                        .withPageName("home_me")
                )
            } else {
                judgeIsShowPerfectionUserInfoDialog()
            }
        }
    }

    private fun updateUserInfoData(data: EditUserInfo?) {
        // Does nothing when the view is gone; a null data hides only the profile tips.
        binding?.let {
            if (data != null) {
                AppLog.logDebug(
                    TAG,
                    "updateUserInfoData=$isNeedAfterLoginJumpEditInfo"
                )
                // The edit page opens only for an incomplete profile and only when the login was
                // started from the profile tips.
                if (data.completed_percent < 100) {
                    if (isNeedAfterLoginJumpEditInfo) {
                        EdItUserInfoActivity.start(requireActivity())
                    }
                }
                // The last argument is true only while the avatar is under review.
                ImageUtils.loadOverlayImage(
                    context,
                    data.avatar,
                    it.userAvator, 0, data.avatar_status == AUDIT_STATUS_DOING
                )
                val userAuditStatus = getAuditStatusString(data.avatar_status)
                // Empty status text means no review is pending. The avatar status uses INVISIBLE,
                // keeping its space, while the name status below uses GONE.
                if (TextUtils.isEmpty(userAuditStatus)) {
                    it.tvUserAvatorAuditStatus.visibility = View.INVISIBLE
                } else {
                    it.tvUserAvatorAuditStatus.text = userAuditStatus
                    it.tvUserAvatorAuditStatus.visibility = View.VISIBLE
                }
                val userInfoAuditStatus = getAuditStatusString(data.name_status)
                //User Name
                it.userNickName.text = data.name
                if (TextUtils.isEmpty(userInfoAuditStatus)) {
                    it.tvUserInfoAuditStatus.visibility = View.GONE
                } else {
                    it.tvUserInfoAuditStatus.text = userInfoAuditStatus
                    it.tvUserInfoAuditStatus.visibility = View.VISIBLE
                }
                // Time Together
                it.userTogetherTime.text =
                    String.format(
                        AdState.appContext.getString(R.string.user_together_time_content),
                        data.reg_days.toString()
                    )
                //Address
                if (TextUtils.isEmpty(data.city)) {
                    it.userAddress.visibility = View.GONE
                } else {
                    it.userAddress.text = data.city
                    it.userAddress.visibility = View.VISIBLE
                }
                //用户的性别 1:male;2:female
                val resIcon = when (data.gender) {
                    1 -> R.drawable.icon_user_gender_male
                    2 -> R.drawable.icon_user_gender_female
                    else -> -1
                }
                // -1 marks a gender value other than 1 or 2; the icon is then hidden.
                if (resIcon != -1) {
                    it.ivUserGender.visibility = View.VISIBLE
                    it.ivUserGender.setBackgroundResource(resIcon)
                } else {
                    it.ivUserGender.visibility = View.GONE
                }
                // The container holding gender and city is hidden only when both of them are
                // hidden.
                if (it.ivUserGender.visibility == View.VISIBLE
                    || it.userAddress.visibility == View.VISIBLE
                ) {
                    it.llUserGender.visibility = View.VISIBLE
                } else {
                    it.llUserGender.visibility = View.GONE
                }
            } else {
                // A null data hides the profile tips and leaves the other user views as they were.
                it.llPerfectionTips.visibility = View.GONE
            }
        }
    }

    private fun getAuditStatusString(data: Int?): String {
        // Only AUDIT_STATUS_DOING produces text; pass, reject and null all give an empty string.
        return when (data) {
            AUDIT_STATUS_DOING -> {
                AdState.appContext.getString(R.string.audit_status_doing)
            }
            else -> {
                ""
            }
        }
    }

    private fun updateCouponUi(item: CouponItem?) {
        // A non-null coupon shows the row and sets the coupon tile label; null hides the row and
        // clears that label.
        if (item != null) {
            AppLog.logDebug(TAG, "couponItem=" + item.amount_off)
            binding?.clCouponContainer?.visibility = View.VISIBLE
            // The amount is formatted with formatDouble(2) and given a currency suffix; this exact
            // text is then searched for inside the tip.
            val amount = item.amount_off.formatDouble(2) + "\u5143"
            val tips = String.format(
                ResourceUtil.getString(R.string.coupon_user_tips),
                amount,
                item.name
            )
            val builder = SpannableStringBuilder(tips)
            // The span covers the first occurrence of the amount text: if it is 7 characters long
            // and starts at index 3, characters 3 to 9 are coloured.
            val start = tips.indexOf(amount)
            val end = amount.length + start
            val color = ResourceUtil.getColor(AppInitializer.getContext(), R.color.coupon_user_to_use_bg)
            builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding?.tvChargeCouponDesc?.text = builder
            updateCouponLabelUI(ResourceUtil.getString(R.string.user_center_coupon_label))
            // The show event is tracked only when a coupon is actually displayed.
            CouponTracker.onMeCouponExpiringShow(item.amount_off)
        } else {
            AppLog.logDebug(TAG, "couponItem null")
            binding?.clCouponContainer?.visibility = View.GONE
            updateCouponLabelUI("")
        }
    }

    private fun updateCouponLabelUI(label: String) {
        // The type 9 tile exists only when getMoreServicesData added it, so for other users this
        // call changes nothing.
        val moreServicesList: MutableList<UserServiceInfo> = mMoreServicesAdapter.data
        // type == 9 为优惠券
        val couponPosition = mCouponViewModel?.findTargetUserServiceInfo(moreServicesList, 9)
        if (couponPosition?.second == true && couponPosition.first >= 0) {
            // Only the matching position is refreshed, so the other tiles are not rebound.
            moreServicesList[couponPosition.first].label = label
            mMoreServicesAdapter.notifyItemChanged(couponPosition.first)
        }
    }

    private fun requestDialogData() {
        // Needs an activity, so a call while detached does nothing.
        activity?.also {
            if (null == globalDialogManager) {
                globalDialogManager = GlobalDialogManager(it)
                // Runs when the dialog chain ends. For a logged-in user it starts the popup check
                // at once if the page is resumed; otherwise it defers the check to the next
                // onResume through isWaitCheckPopupDialogs.
                globalDialogManager?.setChainEndCallback {
                    if (UserManager.instance.isLoggedIn) {
                        if (isResumed) {
                            UserManager.instance.userInfo?.let { userInfo ->
                                checkPopupDialogs(
                                    userInfo
                                )
                            }
                        } else {
                            isWaitCheckPopupDialogs = true
                        }
                    }
                }
            }

            // Requested on every call, for the personal page, with the last location's skycon or
            // an empty string when no location is known.
            globalDialogManager?.requestLoadDialogConfigData(it,
                "personal",
                LocationClient.instance.lastLocation?.skycon.orEmpty())
        }
    }

    private fun initRecycleView() {
        binding?.also {
            // Four columns with 12 dp spacing.
            it.rvMoreServices.layoutManager = GridLayoutManager(it.root.context, 4)
            it.rvMoreServices.addItemDecoration(GridSpacingItemDecoration(4, 12.dpToPx(it.root.context).toInt(), false, false))
            it.rvMoreServices.adapter = mMoreServicesAdapter
            // Nested scrolling is turned off so the outer NestedScrollView handles scrolling for
            // the grid.
            it.rvMoreServices.isNestedScrollingEnabled = false
            mMoreServicesAdapter.setList(getMoreServicesData())
            // Dispatches on the tile's type, not its position, so inserted or removed tiles do not
            // change what a click does.
            mMoreServicesAdapter.setOnItemClickListener { adapter, _, position ->
                val info = adapter.data[position] as UserServiceInfo? ?: return@setOnItemClickListener
                when (info.type) {
                    // 兑换中心
                    0 -> {
                        if (UserManager.instance.isLoggedIn) {
                            goExchangeCenter()
                        } else {
                            LoginManager.login(
                                requireActivity(),
                                LoginConfig()
                                    .withOriginLoginConfig(LoginMode())
                                    .withOnKeyLoginConfig(AuthScene(3))
                                    .withLoginCallBack(loginCallBack)
                                    .withPageName("other")
                            )
                            // Marks the exchange center as pending so onUserLogin opens it once
                            // the login completes.
                            isClickExchangeToLogin = true
                        }
                    }
                    // 帮助与反馈
                    1 -> {
                        TrackEventHelper.trackEventSimple("Help_Click")
                        TrackAqiEvent.trackSupportWebShow()
                        AdWebviewActivity.start(
                            context,
                            UrlConfig.helpFeedbackUrl,
                            false,
                            ResourceHelper.getString(R.string.help_title_new)
                        )
                    }
                    // 评分
                    2 -> {
                        CommentDialog(requireActivity(), 2).show()
                        TrackEventHelper.trackEventSimple("Rate_Click")
                    }
                    // 关于
                    3 -> {
                        TrackEventHelper.trackEventSimple("About_Click")
                        startActivity(Intent(context, AboutActivity::class.java))
                    }
                    // 气象服务
                    5 -> {
                        TrackEventHelper.trackEventSimple("meteorological_services")
                        // Nothing opens until a banner has been delivered to currentbannerInfo.
                        currentbannerInfo?.let { bannerInfo ->
                            startActivity(
                                Intent(context, AdWebviewActivity::class.java)
                                    .putExtra("targetUrl", bannerInfo.link)
                                    .putExtra("canShare", bannerInfo.isShare)
                                    .putExtra("title", bannerInfo.title)
                                    .putExtra("openFrom", "ad")
                            )
                        }
                    }
                    // 超值大礼包
                    6 -> {
                        AddSunLightValueActivity.start(requireActivity())
                        AdditionalChargeEvents.logMeAdditionalChat()
                    }
                    // 我的包裹
                    7 -> {
                        (if (!UserManager.instance.isLoggedIn) {
                            // The whole if-else is one expression followed by run, so the parcel
                            // event is logged on both branches, whether the user logs in first or
                            // the list opens directly.
                            LoginManager.login(
                                requireActivity(),
                                LoginConfig()
                                    .withEnablePrivacyCheck(true)
                                    .withOriginLoginConfig(LoginMode())
                                    .withLoginCallBack(loginCallBack)
                                    .withOnKeyLoginConfig(AuthScene(3))
                                    .withPageName("me_parcel_btn")
                            )
                        } else {
                            requireActivity().startActivity(
                                Intent(
                                    context,
                                    AdWebviewActivity::class.java
                                )
                                    .putExtra("targetUrl", UrlConfig.giteListUrl)
                                    .putExtra("canShare", false)
                            )
                        }).run { DeliveryEvents.logMeClickMyParcel() }
                    }
                    // 点亮家乡
                    8 -> {
                        startActivity(
                            Intent(
                                context,
                                LightenHomeTownActivity::class.java
                            )
                        )
                        DeliveryEvents.logClickLightupMe()
                    }
                    // 优惠券
                    9 -> {
                        CouponListActivity.start(context)
                        CouponTracker.onMeCouponClick()
                    }
                    else -> {
                        // Types without their own case, such as the A15 tile of type 10, open
                        // their cUri through CRouter and are ignored when it is empty.
                        if (!info.cUri.isNullOrEmpty()) {
                            if (info.type == 10) {
                                CommonEventTrack.trackMeSeversA15Click(info.text.orEmpty())
                            }
                            CRouter.openUrl(info.cUri.orEmpty(), it.root.context)
                        }

                    }
                }
            }
        }
    }

    private fun goExchangeCenter() {
        // The URL carries the current token as a query parameter, so the page receives the
        // logged-in session.
        val url = UrlConfig.h5Host + "/loginCode?os_type=android_pro_huawei&token=" + UserManager.instance.token
        TrackEventHelper.trackEventSimple("gift_card_click")
        val intent = Intent(context, AdWebviewActivity::class.java)
        intent.putExtra("targetUrl", url)
        intent.putExtra("title", getString(R.string.exchange_center))
        intent.putExtra("openFrom", "exchange")
        startActivity(intent)
    }

    /**
     * Builds the default tiles in a fixed order. A Chinese locale with the A/B check on gives [9,
     * 0, 1, 2, 3, 7, 8]; any other locale gives [1, 2, 3]. Help, rate and about are added in every
     * case, so the list holds at least three tiles.
     */
    private fun getMoreServicesData(): MutableList<UserServiceInfo> {
        val moreServicesList = mutableListOf<UserServiceInfo>()
        val isChineseOrTraditional = AppUtils.isChineseOrTraditional(requireContext())

        // The coupon tile needs both the A/B check and a Chinese locale; the exchange, parcel and
        // lighten tiles need only the locale.
        if (AbTestUtils.isAndroidDailyCheckYes() && isChineseOrTraditional) {
            moreServicesList.add(
                UserServiceInfo(
                    R.drawable.icon_user_coupon,
                    R.drawable.icon_user_coupon_dark,
                    ResourceUtil.getString(R.string.user_center_coupon),
                    9
                )
            )
        }

        if (isChineseOrTraditional) {
            moreServicesList.add(
                UserServiceInfo(
                    R.drawable.icon_user_exchange_center,
                    R.drawable.icon_user_exchange_center_dark,
                    ResourceUtil.getString(R.string.exchange_center),
                    0
                )
            )
        }

        moreServicesList.add(
            UserServiceInfo(
                R.drawable.icon_user_help_feedback,
                R.drawable.icon_user_help_feedback_dark,
                ResourceUtil.getString(R.string.setting_menu_help_feedback),
                1
            )
        )
        moreServicesList.add(
            UserServiceInfo(
                R.drawable.icon_user_support_center,
                R.drawable.icon_user_support_center_dark,
                ResourceUtil.getString(R.string.setting_courage),
                2
            )
        )
        moreServicesList.add(
            UserServiceInfo(
                R.drawable.icon_user_about_us,
                R.drawable.icon_user_about_us_dark,
                ResourceUtil.getString(R.string.setting_menu_about),
                3
            )
        )
        if (isChineseOrTraditional) {
            moreServicesList.add(
                UserServiceInfo(
                    R.drawable.icon_user_package,
                    R.drawable.icon_user_package_dark,
                    ResourceUtil.getString(R.string.setting_my_package),
                    7
                )
            )
        }

        if (isChineseOrTraditional) {
            moreServicesList.add(
                UserServiceInfo(
                    R.drawable.icon_lighten_map,
                    R.drawable.icon_lighten_map_dark,
                    ResourceUtil.getString(R.string.lighten_map),
                    8
                )
            )
        }
        return moreServicesList
    }

    override fun onClick(v: View?) {
        ClickTracker.track(v)
        // A null view falls through to the else branch and is only logged.
        when (v?.id) {
            R.id.btn_noti -> {
                startActivity(Intent(context, NotificationActivity::class.java))
                val unreadCount = notiVieModel.unreadCountNotification.value ?: 0
                // Local and broadcast counts are reset only when something was unread; the event
                // bus value lets other observers clear their badges too.
                if (unreadCount > 0) {
                    notiVieModel.unreadCountNotification.value = 0
                    LiveEventBus.get().with("EVENT_NOTIFICATION_MESSAGE_COUNT")
                        .setValue(0)
                }
                TrackEventHelper.trackEventSimple("notification_access_click")
            }
            R.id.iv_setting -> {
                startActivity(Intent(context, SettingsActivity::class.java))
                TrackEventHelper.trackEventSimple("click_settings_me")
            }
            R.id.user_avator -> {
                TrackEventHelper.trackEventSimple("click_profile_me")
                if (UserManager.instance.isLoggedIn) {
                    // Edit is refused with a toast when no user info is loaded yet or the system
                    // is under maintenance.
                    if (mUserFragmentViewMode?.mEditUserInfo?.value == null || mUserFragmentViewMode?.mEditUserInfo?.value!!.is_under_maintenance) {
                        context?.let { ToastUtils.showToast(ResourceUtil.getString(R.string.system_cannot_modified), it, 1, 17) }
                    } else {
                        EdItUserInfoActivity.start(requireActivity())
                    }
                } else {
                    LoginManager.login(
                        requireActivity(),
                        LoginConfig()
                            .withEnablePrivacyCheck(true)
                            .withLoginCallBack(loginCallBack)
                            .withOriginLoginConfig(LoginMode())
                            .withOnKeyLoginConfig(AuthScene(3))
                            .withPageName("other")
                    )
                }
            }
            R.id.cl_un_login_user -> {
                TrackEventHelper.trackEventSimple("click_profile_me")
                LoginManager.login(
                    requireActivity(),
                    LoginConfig()
                        .withEnablePrivacyCheck(true)
                        .withLoginCallBack(loginCallBack)
                        .withOriginLoginConfig(LoginMode())
                        .withOnKeyLoginConfig(AuthScene(3))
                        .withPageName("home_me_login")
                )
            }
            R.id.ll_perfection_tips -> {
                if (!UserManager.instance.isLoggedIn) {
                    val infoData = mUserFragmentViewMode?.mEditUserInfo?.value
                    // The jump after login is armed only when user info is already cached and not
                    // under maintenance; otherwise the login runs without it.
                    isNeedAfterLoginJumpEditInfo = mUserFragmentViewMode?.mEditUserInfo != null
                            && infoData != null && !infoData.is_under_maintenance

                    LoginManager.login(
                        requireActivity(),
                        LoginConfig()
                            .withLoginCallBack(loginCallBack)
                            .withOriginLoginConfig(LoginMode())
                            .withOnKeyLoginConfig(AuthScene(3))
                            .withPageName("me_complete_profile")
                    )
                } else {
                    if (mUserFragmentViewMode?.mEditUserInfo?.value == null || mUserFragmentViewMode?.mEditUserInfo?.value!!.is_under_maintenance) {
                        context?.let { ToastUtils.showToast(ResourceUtil.getString(R.string.system_cannot_modified), it, 1, 17) }
                    } else {
                        EdItUserInfoActivity.start(requireActivity())
                    }
                }
                TrackEventHelper.trackEventSimple("click_profile_me")
            }
            R.id.cl_user_info -> {
                // No login check here, because setUser shows this block only in the logged-in
                // branch.
                if (mUserFragmentViewMode?.mEditUserInfo?.value == null || mUserFragmentViewMode?.mEditUserInfo?.value!!.is_under_maintenance) {

                    context?.let { ToastUtils.showToast(ResourceUtil.getString(R.string.system_cannot_modified), it, 1, 17) }
                } else {
                    EdItUserInfoActivity.start(requireActivity())
                }
                TrackEventHelper.trackEventSimple("click_profile_me")
            }
            R.id.iv_green_arrow -> {
                TrackEventHelper.trackEventSimple("click_profile_me")
                if (UserManager.instance.isLoggedIn) {
                    if (mUserFragmentViewMode?.mEditUserInfo?.value == null || mUserFragmentViewMode?.mEditUserInfo?.value!!.is_under_maintenance) {
                        context?.let { ToastUtils.showToast(ResourceUtil.getString(R.string.system_cannot_modified), it, 1, 17) }
                    } else {
                        EdItUserInfoActivity.start(requireActivity())
                    }
                } else {
                    LoginManager.login(
                        requireActivity(),
                        LoginConfig()
                            .withEnablePrivacyCheck(true)
                            .withLoginCallBack(loginCallBack)
                            .withOriginLoginConfig(LoginMode())
                            .withOnKeyLoginConfig(AuthScene(3))
                            .withPageName("other")
                    )
                }
            }
            R.id.share_svip_menu_item, R.id.iv_share_svip_menu_item -> {
                TrackEventHelper.trackEventSimple("click_invite_me")
                // When logged out, the invite is marked pending so onUserLogin can open it after
                // the login.
                if (!UserManager.instance.isLoggedIn) {
                    LoginManager.login(
                        requireActivity(),
                        LoginConfig()
                            .withEnablePrivacyCheck(true)
                            .withLoginCallBack(loginCallBack)
                            .withOriginLoginConfig(LoginMode())
                            .withOnKeyLoginConfig(AuthScene(3))
                            .withPageName("me_Invitesvip_btn")
                    )
                    isClickShareToLogin = true
                } else {
                    // Routing failures are printed and the click has no further effect.
                    try {
                        context?.let {
                            CRouter.openUrl("page_invite_v2", it)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            R.id.ll_user_pay -> {
                TrackEventHelper.trackEventSimple("Sponsor_Click")
                startActivity(Intent(context, DemandListActivity::class.java))
            }
            R.id.ll_friend_card_menu_item -> {
                // The friend card opens only after getFriendCardEntry has stored a non-empty url.
                if (!TextUtils.isEmpty(friendUrl)) {
                    val intent =
                        Intent(context, AdWebviewActivity::class.java)
                    intent.putExtra("targetUrl", friendUrl)
                    intent.putExtra(
                        "title", getString(R.string.friend_card)
                    )
                    intent.putExtra("openFrom", "friend_card")
                    startActivity(intent)
                    TrackEventHelper.trackEventSimple("profile_referral_access_click")
                }
            }
            R.id.cl_coupon_container, R.id.tv_coupon_use -> {
                CouponListActivity.start(context)
                // The tracked amount comes from the coupon currently held by the view model and is
                // null when none is shown.
                CouponTracker.onMeCouponExpiringClick(
                    mCouponViewModel?.showCouponItem?.value?.amount_off
                )
            }

            else -> {
                AppLog.logInfo(TAG, "onClick id is not found")
            }
        }
    }

    // 完善个人资料弹窗已停用
    private fun showPerfectionUserInfoDialog(completePercent: Int?) {
    }

    //是否需要弹窗
    private fun shouldShowFriendCardDialog() {
        // Each outcome first refreshes the friend card entry. A non-empty share_url posts the
        // friend card event, queues a shareUrlTask and stops. A failure, a null response, a
        // missing key or an empty url falls through to the profile check instead.
        OrderApi.submitOrder(2, null, object : ResponseCallback {
            override fun onFailure(msg: String?) {
                getFriendCardEntry()
                judgeIsShowPerfectionUserInfoDialog()
            }

            override fun onSuccess(response: JSONObject?) {
                getFriendCardEntry()
                if (response != null) {
                    try {
                        // getJSONObject and getString throw when a key is missing; that case
                        // reaches the catch and runs the profile check.
                        val shareUrl =
                            response.getJSONObject("friend_card").getString("share_url")
                        if (!TextUtils.isEmpty(shareUrl)) {
                            LiveEventBus.get().with("EVENT_SEND_FRIEND_CARD").postValue(0)
                            BackgroundTaskExecutor.post(shareUrlTask(shareUrl))
                            return
                        } else {
                            judgeIsShowPerfectionUserInfoDialog()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        judgeIsShowPerfectionUserInfoDialog()
                    }
                } else {
                    judgeIsShowPerfectionUserInfoDialog()
                }
            }
        })
    }

    inner class shareUrlTask(val shareUrl: String?) : Runnable {
        override fun run() {
        }
    }

    private fun getFriendCardEntry() {
        // On success the url is stored even when the view is gone; a failure keeps the previous
        // url and visibility.
        OrderApi.fetchFriendCard(
            "2",
            object : ResponseCallback {
                override fun onFailure(msg: String?) {}
                override fun onSuccess(response: JSONObject?) {
                    if (response != null) {
                        try {
                            // A missing url key throws and leaves friendUrl unchanged.
                            friendUrl = response.getString("url")
                            if (activity != null) {
                                // Visibility is switched on the UI thread, and binding is
                                // null-checked there because the view may have been destroyed in
                                // the meantime.
                                requireActivity().runOnUiThread {
                                    if (!TextUtils.isEmpty(friendUrl)) {
                                        binding?.llFriendCardMenuItem?.visibility = View.VISIBLE
                                        TrackEventHelper.trackEventSimple("profile_referral_access_show")
                                    } else {
                                        // INVISIBLE rather than GONE, so the slot keeps its space.
                                        binding?.llFriendCardMenuItem?.visibility = View.INVISIBLE
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        )
    }

    private fun judgeIsShowPerfectionUserInfoDialog() {
        val isCompletedPerfectionUserInfo =
                PreferenceStore.instance.get("show_perfection_user_info_dialog", true)
        // Nothing here writes this key, so while it is unset or true every call fetches the user
        // info.
        if (isCompletedPerfectionUserInfo) {
            // Only an incomplete profile, with completed_percent below 100, reaches
            // showPerfectionUserInfoDialog, and that call is made on the UI thread.
            mUserFragmentViewMode?.getUserInfo({ data ->
                requireActivity().runOnUiThread {
                    if (data.completed_percent < 100) {
                        showPerfectionUserInfoDialog(data.completed_percent)
                    }
                }
                AppLog.logDebug(TAG, data.toString())
            }) { AppLog.logInfo(TAG, "getUserInfo onError") }
        }
    }

    private fun checkPopupDialogs(userInfo: UserInfo) {
        // With no friend card wait pending, the friend card flow runs, and it reaches the profile
        // check by itself unless a share url is found; otherwise only the profile check runs.
        if (!isWaitFriendCardDialog) {
            shouldShowFriendCardDialog()
        } else {
            judgeIsShowPerfectionUserInfoDialog()
        }
    }

    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        AppLog.logDebug("visibleToUser", "user fragment to invisible")
    }

    override fun onVisibleToUser() {
        super.onVisibleToUser()
        AppLog.logDebug("visibleToUser", "user fragment to visible")
        // Each time the tab becomes visible, the dialog config is requested again and the banner
        // strategy is recomputed; its result reaches the bannerInfo observer.
        requestDialogData()
        viewModel.handleBannerStrategy(UserManager.instance.userInfo)
    }

    override fun onUserLogin(tokenChanged: Boolean) {
        super.onUserLogin(tokenChanged)
        val userInfo = UserManager.instance.userInfo
        // The card is redrawn on every login callback; the banner strategy is recomputed only when
        // the token changed.
        setUser(userInfo)
        if (tokenChanged) {
            viewModel.handleBannerStrategy(userInfo)
        }
        // Resumes the action that made the user log in, then clears its flag so it runs once.
        if (isClickShareToLogin) {
            isClickShareToLogin = false
            try {
                context?.let { CRouter.openUrl("page_invite_v2", it) }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (isClickExchangeToLogin) {
            isClickExchangeToLogin = false
            goExchangeCenter()
        }
    }

    /**
     * 获取用户信息 old接口
     */
    private fun getUserInfoOldApi() {
        //获取用户信息
        mUserFragmentViewMode?.getUserInfoOldApi({ setUser(UserManager.instance.userInfo) },
            { setUser(UserManager.instance.userInfo) })
    }

    /**
     * 设置超值大礼包是否显示
     */
    private fun setDosingPacketShow(isSMART: Boolean = false) {
        //获取当前列表数据
        val moreServicesList: MutableList<UserServiceInfo> = mMoreServicesAdapter.data
        // An empty list means the tiles are not loaded yet, so nothing changes; this check also
        // keeps first() below from throwing.
        if (!moreServicesList.isEmpty()) {
            // With the A/B check on, the tile goes to index 1, so with the coupon tile present [9,
            // 0, ...] becomes [9, 6, 0, ...]; removal finds the tile wherever it is.
            if (AbTestUtils.isAndroidDailyCheckYes()) {
                if (isSMART) {
                    val startDay = mCouponViewModel?.findTargetUserServiceInfo(moreServicesList, 6)
                    /**
                     * false : 超值大礼包不在列表中
                     */
                    val isTypeInList = startDay?.second ?: false
                    if (!isTypeInList) {
                        moreServicesList.add(
                            1, UserServiceInfo(
                                R.drawable.icon_user_dosing_packet,
                                R.drawable.icon_user_dosing_packet_dark,
                                ResourceUtil.getString(R.string.user_center_dosing_packet),
                                6
                            )
                        )
                        mMoreServicesAdapter.notifyDataSetChanged()
                    }
                } else {
                    val startDay = mCouponViewModel?.findTargetUserServiceInfo(moreServicesList, 6)
                    /**
                     * false : 超值大礼包不在列表中
                     */
                    val isTypeInList = startDay?.second ?: false
                    // Removes the tile only when it was found at a valid index.
                    if (isTypeInList && startDay!!.first >= 0) {
                        moreServicesList.removeAt(startDay.first)
                        mMoreServicesAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                // With the A/B check off, the tile goes to index 0, and only the first tile is
                // checked before adding or removing it.
                if (isSMART) {
                    val temp = moreServicesList.first()
                    /**
                     * 超值大礼包已在位置0时，不再添加
                     */
                    if (temp.type != 6) {
                        moreServicesList.add(
                            0, UserServiceInfo(
                                R.drawable.icon_user_dosing_packet,
                                R.drawable.icon_user_dosing_packet_dark,
                                ResourceUtil.getString(R.string.user_center_dosing_packet),
                                6
                            )
                        )
                        mMoreServicesAdapter.notifyDataSetChanged()
                    }
                } else {
                    val temp = moreServicesList.first()
                    /**
                     * 超值大礼包在列表中时位于位置0，故删除位置0
                     */
                    if (temp.type == 6) {
                        moreServicesList.removeAt(0)
                        mMoreServicesAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialogs are dismissed before binding is cleared, so none of them stays on screen
        // over a destroyed view.
        globalDialogManager?.dismissOneDayCard()
        showSevenDaySvipDialog?.let {
            it.dismissAllowingStateLoss()
        }
        showPerfectionUserInfoDialog?.dismiss()
        // Clearing binding makes later callbacks and observers skip their view updates until a new
        // view is inflated.
        binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDoubleClick() {
        super.onDoubleClick()
    }

    /**
     * A15入口数据
     */
    fun addA15Data(item: GlobalDialogItem?) {
        try {
            // Adds or replaces the single type 10 tile built from the A15 config.
            val moreServicesList: MutableList<UserServiceInfo> = mMoreServicesAdapter.data
            val info = moreServicesList.firstOrNull { it.type == 10 }
            // Outside a Chinese locale nothing is added; a null item returns before the removal
            // below, so an existing tile stays.
            if(!AppUtils.isChineseOrTraditional(AdState.appContext)){
                return
            }
            if (item == null) {
                return
            }
            // An existing tile is removed and rebuilt so its content is refreshed; the show event
            // is tracked only the first time the tile appears.
            if (info != null) {
                //需要更新数据
                moreServicesList.remove(info)
            } else {
                //需要显示新数据
                CommonEventTrack.trackMeSeversA15Show()
            }
            // The index is taken after any removal. The default list [0, 1, 2, 3, 7, 8] of size 6
            // gives index 3, placing the tile before about, parcel and lighten. An empty list
            // gives a negative index; the resulting exception is caught and printed, and nothing
            // is added.
            moreServicesList.add(
                moreServicesList.size - 3, UserServiceInfo(
                    null,null,
                    item.attributes?.title ?: "",
                    10,
                    "",
                    item.attributes?.icon?.light?.src,
                    item.attributes?.icon?.dark?.src,
                    item.attributes?.redirect,
                    item.name?:""
                )
            )
            mMoreServicesAdapter.notifyDataSetChanged()
        }catch (e:Throwable){
            e.printStackTrace()
        }
    }

    /**
     * Audit codes compared against avatar_status and name_status; in this class only
     * AUDIT_STATUS_DOING produces status text.
     */
    companion object {
        const val AUDIT_STATUS_DOING = 1
        const val AUDIT_STATUS_PASS = 0
        const val AUDIT_STATUS_REJECT = 2
    }
}
