/*
 * Runs the app's main screen, a four-page ViewPager2 (weather, map, life, user) switched only by a
 * custom bottom bar, and ties it to location startup, push and deeplink routing, home dialogs and
 * the saved "home_type" preference. onCreate builds the views and pager, applies the stored or
 * deeplinked home mode, bridges LiveEventBus events into WeatherViewModel, starts location and
 * finally registers view-model observers and flow collectors in initData. Later lifecycle calls
 * reuse shared state: onResume replays a push intent stored in pushIntent and restarts location
 * after long absences, using departureTime stamped in onStop. onNewIntent re-runs the push, tab,
 * card and layer handling for hot starts. Tab selection state lives in the views' selected flags
 * and currentSelctTabIndex, while WeatherViewModel's showType, homeType and homeTabType carry the
 * chosen home mode to the fragments.
 */
package com.alnenor.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import app.AppInitializer
import tracking.ClickTracker
import com.amap.api.maps.model.LatLng
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.business.home.pic.bottomsheet.hourly.HourlyCardScrollGuideManager
import com.alnenor.cache.ImageCache
import com.alnenor.container.activities.ActivitiesManager
import com.alnenor.container.alert.AlertActivity
import com.alnenor.container.aqi.fragment.AqiMapFragment
import com.alnenor.container.globalConfigDialogManager.GlobalDialogManager
import com.alnenor.container.home.pic.presenter.PicScrollGuidePresenter
import com.alnenor.container.home.rainfeedback.RainFeedBackPresenter
import com.alnenor.container.invite.viewmodel.InviteViewmodel
import com.alnenor.container.login.LoginCallback
import com.alnenor.container.login.manager.AuthScene
import com.alnenor.container.login.manager.LoginConfig
import com.alnenor.container.login.manager.LoginManager
import com.alnenor.container.login.manager.LoginMode
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.pushopendialog.PushOpenDialogManager
import com.alnenor.container.widget.WidgetJob
import com.alnenor.dialog.CommonDialog
import com.alnenor.differ.checkPro
import com.alnenor.differ.initAnalytics
import com.alnenor.differ.isTimeExpired
import com.alnenor.differ.onActivityResume
import com.alnenor.differ.onInit
import com.alnenor.differ.showExitToast
import com.alnenor.entity.ActivityCardInfo
import com.alnenor.entity.AdInfo
import com.alnenor.entity.CLocation
import com.alnenor.extension.booleanOrFalse
import com.alnenor.extension.intOrZero
import com.alnenor.extension.parseDouble
import com.alnenor.extension.parseLong
import com.alnenor.fragment.BaseMainFragment
import com.alnenor.fragment.WeatherFragment
import com.alnenor.network.ApiClient
import com.alnenor.popwindow.CommentDialog
import com.alnenor.popwindow.SharePopup
import com.alnenor.repo.LocationDataRepo
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.service.UserCenterService
import com.alnenor.util.AppUtils
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.CRouter
import com.alnenor.util.DensityUtil
import com.alnenor.util.FPSTester
import com.alnenor.util.ImageUtils
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PixelUtils
import com.alnenor.util.NotificationPermissionDialogs
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.TTSManager
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AdState
import com.alnenor.utils.AppLog
import com.alnenor.utils.ClickThrottle
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.MapUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.UtilFile
import com.alnenor.view.LocationPermissionBanner
import com.alnenor.view.PermissionTipsToast
import com.alnenor.viewmodel.NotificationViewModel
import com.alnenor.viewmodel.ProductsViewModel
import com.alnenor.viewmodel.WeatherViewModel
import com.umeng.analytics.MobclickAgent
import com.alnenor.util.AppConstants
import app.common.AppStateFlows
import app.common.EventFlows
import dao.AppStatusDao
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import report.UserIdReporter
import screenshot.ScreenshotManager
import tide.LocationUpdateSignal
import analytics.ChatEvents
import analytics.CommonEventTrack
import analytics.HomeDataTimingTracker
import app.dialog2.UpgradeGuideDialog

/**
 * The views are held in nullable fields filled by initBottomTab after setContentView, so every
 * access goes through ?. and a call before onCreate finishes does nothing. Most cross-screen state
 * lives in WeatherViewModel rather than in this class.
 */
class WeatherActivity : BaseMainActivitySkin() {

    override fun onNightModeChanged(mode: Int) {
        super.onNightModeChanged(mode)
    }

    /**
     * Activity-scoped and public so other code can reach it. It is added as a lifecycle observer
     * in onCreate and removed in onDestroy; showType 1 means the weather page and 2 the map page,
     * matching pager items 0 and 1.
     */
    val weatherViewModel: WeatherViewModel by viewModels()
    private val inviteViewmodel: InviteViewmodel by viewModels()
    private val productsViewModel: ProductsViewModel by viewModels()
    private val notificationViewModel: NotificationViewModel by viewModels()

    /**
     * Attached to the pager in initFragments. findFragment looks pages up by the tag
     * "f<position>", which matches the tags FragmentStateAdapter gives fragments with default item
     * ids.
     */
    private val adapter = MainPagerAdapter(supportFragmentManager, lifecycle)

    companion object {
        // Set from outside through onHotStart and read once by onNewIntent, which clears it after
        // forcing splash type 1.
        var isFromBackGround = false

        // Intent extra keys read by handleSelectTab, handleSelectLocation, handleSelectLayer,
        // handlePushAlert, showPushConfigDialog and onNewIntent.
        const val SELECT_TAB = "select_tab"
        const val SELECT_CARD = "select_card"
        const val SELECT_POSITION = "select_position"
        const val SELECT_LAYER = "select_layer"
        const val IS_HOME_TARGET = "is_home_target"
        const val IS_PUSH_INTENT = "is_push_intent" // 是否是通过推送点击进入
        const val IS_RAIN_PUSH = "is_rain_push" // 点击的是否是下雨推送
        const val SHOW_CHECK_UPDATE_DIALOG = "show_check_update_dialog"
        const val PUSH_OPEN_DIALOG = "push_open_dialog"
        const val PUSH_ALERT_INFO = "push_alert_info"

        /**
         * Called by the process observer when the app returns from the background; the next
         * onNewIntent then forces splash type 1.
         */
        @JvmStatic
        fun onHotStart(fromBackground: Boolean) {
            isFromBackGround = fromBackground
        }
    }

    /**
     * Runs on the "tab_layout_smart_tab" event: shows or hides the life tab and the centre
     * assistant tab from the WeatherViewModel flags, then recomputes the bottom bar margins
     * because they depend on which tabs are visible.
     */
    private fun controlTabShowAction() {
        llLife?.apply {
            visibility = if (WeatherViewModel.isLifeTabShown()) View.VISIBLE else View.GONE
        }
        if (WeatherViewModel.isSmartAssistantTabShown()) {
            clSmartAssistantCenter?.visibility = View.VISIBLE
            // The icon load is posted to the main handler, so it runs after the current message
            // instead of inside the event callback.
            HandlerUtils.postToMain {
                isShowAssistantTab(
                    WeatherViewModel.isSmartAssistantTabShown(),
                    clSmartAssistantCenter,
                    ivSmartCenter
                )
            }
        } else {
            clSmartAssistantCenter?.visibility = View.GONE
        }
        controlDynamicBottomTabRestraint()
    }

    /**
     * 底部生活tab有bubble时，调整其他tab的位置
     */
    private fun controlDynamicBottomTabRestraint() {
        // Rewrites only the map and user tabs' top and bottom constraints, in dp converted with
        // dip2px. The bubble over the life tab pushes them down to 54 dp top; with no bubble and
        // the left assistant tab gone they get 15 dp top and 10 dp bottom; otherwise 25 dp top and
        // 0 bottom.
        val bottomLayout = findViewById<ConstraintLayout>(R.id.cl_bootom_tab)
        val constraintSet = ConstraintSet()
        constraintSet.clone(bottomLayout)
        val top: Int
        var bottom = 0
        if (layoutLifeTabBubble?.visibility == View.VISIBLE) {
            //有气泡
            top = 54
        } else if (clSmartAssistantLeft?.visibility == View.GONE) {
            top = 15
            bottom = 10
        } else {
            top = 25
        }
        // Any exception from connect or applyTo is printed and swallowed, leaving the earlier
        // constraints in place.
        try {
            constraintSet.connect(
                llMap?.id.intOrZero(), ConstraintSet.TOP, bottomLayout.id, ConstraintSet.TOP,
                DensityUtil.dip2px(this, top.toFloat())
            )
            constraintSet.connect(
                llUser?.id.intOrZero(), ConstraintSet.TOP, bottomLayout.id, ConstraintSet.TOP,
                DensityUtil.dip2px(this, top.toFloat())
            )
            constraintSet.connect(
                llMap?.id.intOrZero(), ConstraintSet.BOTTOM, bottomLayout.id, ConstraintSet.BOTTOM,
                DensityUtil.dip2px(this, bottom.toFloat())
            )
            constraintSet.connect(
                llUser?.id.intOrZero(), ConstraintSet.BOTTOM, bottomLayout.id, ConstraintSet.BOTTOM,
                DensityUtil.dip2px(this, bottom.toFloat())
            )
            constraintSet.applyTo(bottomLayout)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 显示或隐藏智能助手tab
     */
    private fun isShowAssistantTab(
        showTab: Boolean,
        clRoot: ConstraintLayout?,
        ivIcon: ImageView?
    ) {
        // Both visible branches choose the icon the same way, so showTab only matters when the
        // static smart-assistant flag is off. In dark mode the dark image is preferred and the
        // light one is the fallback; in light mode the reverse. Example: dark mode, darkImage
        // empty and lightImage set, so the light URL is loaded. With both empty an empty URL is
        // passed along with R.drawable.icon_smart_tab.
        if (WeatherViewModel.isSmartAssistantTabShown()) {
            clRoot?.visibility = View.VISIBLE
            val lightImage = WeatherViewModel.smartAssistantLightImage
            val darkImage = WeatherViewModel.smartAssistantDarkImage

            if (AppUtils.isDarkMode(this)) {
                val iconUrl = if (TextUtils.isEmpty(darkImage)) {
                    if (!TextUtils.isEmpty(lightImage)) lightImage else ""
                } else {
                    darkImage
                }
                ImageUtils.loadImageNoCache(
                    this,
                    iconUrl,
                    ivIcon,
                    R.drawable.icon_smart_tab,
                    false
                )
            } else {
                val iconUrl = if (TextUtils.isEmpty(lightImage)) {
                    if (!TextUtils.isEmpty(darkImage)) darkImage else ""
                } else {
                    lightImage
                }
                ImageUtils.loadImageNoCache(
                    this,
                    iconUrl,
                    ivIcon,
                    R.drawable.icon_smart_tab,
                    false
                )
            }
            // A show event is logged every time this method makes the tab visible, including each
            // refresh from controlTabShowAction.
            ChatEvents.logChatbotShow()
        } else if (showTab) {
            clRoot?.visibility = View.VISIBLE
            val lightImage = WeatherViewModel.smartAssistantLightImage
            val darkImage = WeatherViewModel.smartAssistantDarkImage
            if (AppUtils.isDarkMode(this)) {
                val iconUrl = if (TextUtils.isEmpty(darkImage)) {
                    if (!TextUtils.isEmpty(lightImage)) lightImage else ""
                } else {
                    darkImage
                }
                ImageUtils.loadImageNoCache(
                    this,
                    iconUrl,
                    ivIcon,
                    R.drawable.icon_smart_tab,
                    false
                )
            } else {
                val iconUrl = if (TextUtils.isEmpty(lightImage)) {
                    if (!TextUtils.isEmpty(darkImage)) darkImage else ""
                } else {
                    lightImage
                }
                ImageUtils.loadImageNoCache(
                    this,
                    iconUrl,
                    ivIcon,
                    R.drawable.icon_smart_tab,
                    false
                )
            }
            ChatEvents.logChatbotShow()
        } else {
            clRoot?.visibility = View.GONE
        }
    }

    /**
     * View references for the assistant and four main tabs, filled by initBottomTab.
     */
    private var clSmartAssistantLeft: ConstraintLayout? = null
    private var clSmartAssistantCenter: ConstraintLayout? = null
    private var ivSmartCenter: ImageView? = null
    private var ivSmartLeft: ImageView? = null
    private var llWeather: LinearLayout? = null
    private var ivWeather: ImageView? = null
    private var tvWeather: TextView? = null

    private var llMap: LinearLayout? = null
    private var ivMap: ImageView? = null
    private var tvMap: TextView? = null

    private var llLife: LinearLayout? = null
    private var ivLife: ImageView? = null
    private var tvLife: TextView? = null

    private var llUser: LinearLayout? = null
    private var ivUser: ImageView? = null
    private var tvUser: TextView? = null
    private var iconNotiUnread: View? = null
    private var bottomTabLayout: View? = null

    /**
     * Time of the last back press that showed the "press again" toast; onKeyDown compares against
     * it to decide whether to exit.
     */
    var mExitTime: Long = 0
    private var skinReceiver: SkinReceiver? = null

    /**
     * Makes the first-run branch of checkUpgrade run at most once for each activity instance,
     * however many paths call it.
     */
    private var isCheckedUpgrade = false
    /**
     * Created in checkUpgrade's first-run branch; onDestroy dismisses its one-day card.
     */
    var globalDialogManagerPageHome: GlobalDialogManager? = null
    private var screenManager: ScreenshotManager? = null

    /**
     * Must run after setContentView. The tags 0 to 3 are each tab's pager position; setTabSelect
     * and setTabUnSelectReal read them to choose icons and to set currentSelctTabIndex.
     */
    private fun initBottomTab() {
        bottomTabLayout = findViewById(R.id.bottom_tab_layout)
        clSmartAssistantLeft = findViewById(R.id.ll_smart_assistant_left)
        clSmartAssistantCenter = findViewById(R.id.cl_smart_assistant_left_center)
        ivSmartCenter = findViewById(R.id.iv_smart_center)
        ivSmartLeft = findViewById(R.id.iv_smart_left)

        llWeather = findViewById(R.id.ll_weather)
        ivWeather = findViewById(R.id.iv_weather)
        tvWeather = findViewById(R.id.tv_weather)

        llMap = findViewById(R.id.ll_map)
        ivMap = findViewById(R.id.iv_map)
        tvMap = findViewById(R.id.tv_map)

        llLife = findViewById(R.id.ll_life)
        ivLife = findViewById(R.id.iv_life)
        tvLife = findViewById(R.id.tv_life)

        llUser = findViewById(R.id.ll_user)
        iconNotiUnread = findViewById(R.id.icon_noti_unread)
        ivUser = findViewById(R.id.iv_user)
        tvUser = findViewById(R.id.tv_user)

        llWeather?.tag = 0
        llMap?.tag = 1
        llLife?.tag = 2
        llUser?.tag = 3

        // When the A/B feature is on, the life tab is labelled with the tools string instead.
        if (AbTestUtils.isFeatureTwoEnabled()) {
            tvLife?.text = ResourceUtil.getString(R.string.tools)
        }
        // Sets the user tab label and icon from the current login and SVIP state.
        refreshLoginStatus()
    }

    /**
     * 请求闪购
     */
    private fun requestFlashSaleProduct() {
        // Skipped when a product is already held in AppInitializer or the user is a logged-in VIP.
        // The time check reads the database, so it runs on the background executor, and only then
        // requests product list 1007.
        if (AppInitializer.currentProduct != null) return
        val userInfo = UserManager.getInstance()
        if (userInfo.userInfo != null && userInfo.isVip) return
        BackgroundTaskExecutor.execute {
            //闪购dialog第一次显示后24小时内展示
            val needShowFlashBtn = isNeedShowFlashSaleBtn()
            if (needShowFlashBtn) {
                productsViewModel.getProductList(this, 1007)
            }
        }
    }

    /**
     * 第一次显示后24小时内展示
     */
    private fun isNeedShowFlashSaleBtn(): Boolean {
        // True only within 24 hours (86,400,000 ms) after the stored show time. Example: shown 2
        // hours ago gives true, 25 hours ago gives false. A missing or unparsable value becomes 0,
        // so now minus 0 exceeds the window and the result is false; a time in the future also
        // gives false.
        val flashSaleShowTime =
            AppStatusDao().getStatus("KEY_FLASH_SALE_DAILOG_SHOW_TIME")
        if (flashSaleShowTime != null && flashSaleShowTime.value != null) {
            val showTime =
                flashSaleShowTime.value
                    .parseLong(0)
            val currentTime = System.currentTimeMillis()
            if (currentTime > showTime) {
                if (currentTime - showTime < 24 * 60 * 60 * 1000) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Called at the end of onCreate. LiveData observers are bound to this activity and the flow
     * collectors to its lifecycle scope, so all of them stop when it is destroyed.
     */
    private fun initData() {
        requestFlashSaleProduct()

        weatherViewModel.showCommentDialog.observe(this) {
            if (it) {
                val commentDialog = CommentDialog(this, 0)
                commentDialog.show()
            }
        }

        // Each primary event reloads the invite status and hides the invitational share card.
        // Setting the flag to false does not trigger the share observer below, which reacts only
        // to true.
        EventFlows.primaryEvents
            .onEach {
                weatherViewModel.requestInviteStatus()
                weatherViewModel.isShowInvitationalShareCard.value = false
            }.launchIn(lifecycle.coroutineScope)
        EventFlows.secondaryEvents
            .onEach { refresh ->
                if (refresh) {
                    weatherViewModel.requestInviteStatus()
                    inviteViewmodel.getInviteCode()
                }
            }.launchIn(lifecycle.coroutineScope)

        // A new activity card, a share-card request and a secondary refresh event all lead to the
        // same two calls: invite status and invite code.
        val activityCardObserver: Observer<ActivityCardInfo?> =
            Observer { activityCard ->
                if (activityCard != null) {
                    weatherViewModel.requestInviteStatus()
                    inviteViewmodel.getInviteCode()
                }
            }

        weatherViewModel.displayedActivityCard.observe(this, activityCardObserver)

        val showShareObserver: Observer<Boolean> =
            Observer { show ->
                if (show) {
                    weatherViewModel.requestInviteStatus()
                    inviteViewmodel.getInviteCode()
                }
            }

        weatherViewModel.isShowInvitationalShareCard.observe(this, showShareObserver)

        // The emitted count is ignored. Any change of favourites moves the view model to the first
        // stored location, or to null when the list is empty because getOrNull(0) returns null,
        // and then copies the view model's location back into LocationClient.
        val favoriteLocationsSizeObserver: Observer<Int?> =
            Observer { _ ->
                weatherViewModel.needMove = true
                val cLocation = LocationDataRepo.getInstance().getLocations().getOrNull(0)
                weatherViewModel.updateLocation(
                    cLocation, true
                )
                LocationClient.getInstance().currentLocation = weatherViewModel.location.value
            }
        weatherViewModel.favoriteLocationsChange.observe(
            this@WeatherActivity,
            favoriteLocationsSizeObserver
        )
        // Each collector gets the activity and runs until lifecycleScope is cancelled on destroy.
        // handleSelectLayer feeds mapZoomFlow and vipStatusFlow through tryEmit.
        lifecycleScope.launch {
            AppStateFlows.mapZoomFlow.collect(MapLayerCollector(this@WeatherActivity))
        }
        lifecycleScope.launch {
            AppStateFlows.vipStatusFlow.collect(MapAlertCollector(this@WeatherActivity))
        }

        lifecycleScope.launch {
            AppStateFlows.networkAvailableFlow.collect(HomePageEventCollector(this@WeatherActivity))
        }
    }

    /**
     * The page callback tells every created page whether it is now the visible one; pages not yet
     * created are skipped because findFragment returns null. Swiping is disabled so only the
     * bottom bar moves pages, and offscreenPageLimit 4 keeps all four pages alive.
     */
    private fun initFragments(showType: Int) {
        viewPager?.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    for (i in 0..3) {
                        val fragment = findFragment(i)
                        if (fragment != null) {
                            if (i == position) {
                                fragment.onVisibleToUser()
                            } else {
                                fragment.onInvisibleToUser()
                            }
                        }
                    }
                }
            })

            isUserInputEnabled = false
            adapter = this@WeatherActivity.adapter
            offscreenPageLimit = 4
            when (showType) {
                0 -> setCurrentItem(0, false)

                1 -> setCurrentItem(1, false)

                2 -> setCurrentItem(2, false)

                // Unlike the other cases, page 3 is set with the default smooth scroll.
                3 -> {
                    setCurrentItem(3)
                }
            }
        }
        // The weather tab is marked selected here whatever showType was passed; onCreate passes 0.
        setSelectAction(llWeather, tvWeather, ivWeather)

        // The whole bottom bar is shown only when the cloud-map tab mode is on, and its show event
        // names the rain-map or radar-map variant from homeTabKey.
        if (AppInitializer.isCloudMapTab()) {
            bottomTabLayout?.visibility = View.VISIBLE
            TrackEventHelper.trackEventAttribute(
                "tab_bar_show", "bar_type",
                if ("home_tabbar_cloudmap" == AppInitializer.homeTabKey) "tab_bar_rainmap" else "tab_bar_radarmap"
            )
        } else {
            bottomTabLayout?.visibility = View.GONE
        }
    }

    /**
     * SELECT_POSITION holds "longitude,latitude". Example: "116.4,39.9" emits LatLng(39.9, 116.4).
     * Trailing empty pieces are dropped, so "116.4,39.9," still yields two parts; any other count
     * is ignored.
     */
    private fun handleSelectLocation(intent: Intent) {
        val positionStr = intent.getStringExtra(SELECT_POSITION)
        if (positionStr != null && !TextUtils.isEmpty(positionStr)) {
            val coords = positionStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (coords.size == 2) {
                val lng = coords[0].parseDouble()
                val lat = coords[1].parseDouble()
                AppStateFlows.centerLocationFlow.tryEmit(LatLng(lat, lng))
            }
        }
    }

    /**
     * "btn_map_alert" switches on the map alert through vipStatusFlow; any other layer label is
     * mapped to a layer code by CRouter and emitted on mapZoomFlow. A null intent or a missing
     * layer makes MapDataService request data with 6 and true instead.
     */
    private fun handleSelectLayer(intent: Intent?) {
        intent?.apply {
            val layerId = getStringExtra(SELECT_LAYER)
            if (layerId != null && !TextUtils.isEmpty(layerId)) {
                if ("btn_map_alert" == layerId) {
                    AppStateFlows.vipStatusFlow.tryEmit(true)
                } else {
                    val layerType = CRouter.mapLayerCodeForLabel(layerId)
                    AppStateFlows.mapZoomFlow.tryEmit(layerType)
                }
            } else {
                val mapDataService = MapDataService.getInstance()
                mapDataService.requestData(
                    this@WeatherActivity,
                    null,
                    null,
                    6,
                    true
                )
            }
        } ?: run {
            val mapDataService = MapDataService.getInstance()
            mapDataService.requestData(
                this,
                null,
                null,
                6,
                true
            )
        }
    }

    /**
     * A missing or negative SELECT_TAB does nothing. The tab highlight changes at once, but the
     * page switch is posted to the pager so it runs after pending layout work. Tab index 0 maps to
     * showType and homeTabType 1, index 1 to 2; tab 3 refreshes user info first when logged in.
     */
    private fun handleSelectTab(intent: Intent) {
        val index = intent.getIntExtra(SELECT_TAB, -1)
        if (index < 0) return
        setSelectFromId(index)
        viewPager?.post {
            if (index == 0) {
                viewPager?.setCurrentItem(0, false)
                weatherViewModel.showType = 1
                weatherViewModel.mainTabFakeChange.setValue(index)
                weatherViewModel.homeTabType.setValue(1)
            } else if (index == 1) {
                viewPager?.setCurrentItem(1, false)
                weatherViewModel.showType = 2
                weatherViewModel.mainTabFakeChange.setValue(index)
                weatherViewModel.homeTabType.setValue(2)
            } else if (index == 2) {
                viewPager?.setCurrentItem(2, false)
            } else if (index == 3) {
                if (UserManager.getInstance().isLoggedIn) {
                    UserCenterService.getInstance().refreshUserInfo()
                }
                viewPager?.setCurrentItem(3, false)
            }
        }
    }

    /**
     * Lets the first successful fix be reported to analytics only once; the first success or
     * failure clears it.
     */
    var isFirstLocation = true
    private var onLocationListener: LocationClient.LocationCallback? = null
    /**
     * Created lazily and cached, so onCreate and onResume register the same callback object with
     * LocationClient.
     */
    private val locationListener: LocationClient.LocationCallback
        get() {
            if (onLocationListener == null) {
                onLocationListener = object : LocationClient.LocationCallback {
                    override fun onSuccess(cLocation: CLocation, isPollingLocation: Boolean) {
                        cLocation.isAutoLocation = true
                        // Polling fixes do not move the map; other fixes do.
                        weatherViewModel.needMove = !isPollingLocation
                        AppLog.logDebug("testLocation", "isPollingLocation$isPollingLocation")
                        // The view model's location is replaced only while LocationDataRepo
                        // reports it is loading; saved locations and the update signal are
                        // refreshed on every success.
                        if (LocationDataRepo.getInstance().getLoading()) {
                            weatherViewModel.updateLocation(
                                cLocation, true, cLocation.isFromLoop
                            )
                        }
                        weatherViewModel.initCollectLocations()
                        LocationUpdateSignal.getInstance().update(1)
                        if (isFirstLocation) {
                            CommonEventTrack.reportLocation(cLocation)
                        }
                        if (isFirstLocation) {
                            isFirstLocation = false
                        }
                    }

                    // On failure the view model's location is read on the calling thread, and IP
                    // location starts on the background executor only when there is no location or
                    // it has no coordinates.
                    override fun onFail() {
                        if (isFirstLocation) {
                            isFirstLocation = false
                        }
                        val currentLocation = weatherViewModel.location.value
                        BackgroundTaskExecutor.execute {
                            //定位失败时用IP定位
                            if (currentLocation == null || currentLocation.latLng == null) {
                                LocationClient.getInstance()
                                    .startIpLocating(Runnable { weatherViewModel.initCollectLocations() })
                            }
                        }
                    }
                }
            }
            return onLocationListener!!
        }

    /**
     * Snapshot of VIP status; onUserLogin compares it with the current value to detect a change
     * and then refreshes it.
     */
    private var isVip = false
    private var mPushOpenDialogManager: PushOpenDialogManager? = null

    /**
     * If super.onCreate throws, the error is logged, the launcher intent is started in a cleared
     * new task and the process exits, so none of the setup below runs.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
        } catch (t: Throwable) {
            AppLog.logError("weatherActivityOncreateFail", t.message)
            val intent =
                packageManager.getLaunchIntentForPackage(packageName)
            intent?.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        or Intent.FLAG_ACTIVITY_NEW_TASK
            )
            startActivity(intent)
            Runtime.getRuntime().exit(0)
        }
        HourlyCardScrollGuideManager.sessionGuideShown
        checkPro(this)
        // Added first so the view model sees the rest of this activity's lifecycle.
        lifecycle.addObserver(weatherViewModel)
        HomeDataTimingTracker.startTime = System.currentTimeMillis()
        StatusBarUtil.setTransparentStatusBar(this)
        // The same density adjustment is applied again in the getResources override.
        PixelUtils.adjustDensity(this, applicationContext.resources)
        initAnalytics()
        // Runs before the layout exists; a push intent kept here in pushIntent is only handled in
        // onResume.
        handlePushParameters(true)
        weatherViewModel.updateMapPrivacy()
        // Order matters: the tab views must exist before initBottomTab, the fields before
        // setBottomTabListener, and viewPager before initFragments.
        setContentView(R.layout.activity_main)
        layoutLifeTabBubble = findViewById(R.id.life_tab_bubble)

        initBottomTab()
        setBottomTabListener()

        viewPager = findViewById(R.id.view_pager)
        locationPermissionBanner = findViewById(R.id.location_permission_banner)
        initFragments(0)

        val deeplink = AppInitializer.pendingDeeplink
        // A "button_moremap" deeplink sets map mode itself in trackALink, so the stored home_type
        // is not applied over it. The default comes from AbTestUtils.versionCode.
        if (TextUtils.isEmpty(deeplink) || !deeplink.contains("button_moremap")) {
            val homeType = PreferenceStore.getInstance().get(
                "home_type",
                AbTestUtils.versionCode
            )
            // home_type 1 selects the weather page and 2 the map page, as the homeType observer
            // below maps them to pager items 0 and 1.
            weatherViewModel.homeType.setValue(homeType)
            weatherViewModel.homeTabType.setValue(homeType)
            weatherViewModel.showTargetPage.setValue("home")
            weatherViewModel.showType = homeType
        }

        // The user id is reported on the background executor; if no user info is cached it is
        // loaded first and reported only when loading succeeds.
        if (UserManager.getInstance().userInfo == null) {
            BackgroundTaskExecutor.execute {
                val info = UserManager.getInstance().loadUserInfo()
                if (info != null) {
                    UserIdReporter.setUserId(info.uuid)
                }
            }
        } else {
            BackgroundTaskExecutor.execute {
                UserIdReporter.setUserId(UserManager.getInstance().getUuid())
            }
        }

        // Consumes AppInitializer.pendingDeeplink and clears it, so a deeplink is handled once
        // even though onNewIntent calls this again.
        trackALink()
        // Bridges the bus event into favoriteLocationsChange, whose observer in initData moves to
        // the first saved location.
        LiveEventBus.get().with(
            "FAVORITE_LOCATION_COUNT_CHANGE",
            Int::class.javaPrimitiveType
        ).observe(this) {
            it?.apply {
                weatherViewModel.favoriteLocationsChange.value = this
            }
        }

        LiveEventBus.get().with(
            "EVENT_GET_FAVORITE_LOCATION_ERROR",
            Int::class.javaPrimitiveType
        ).observe(this) {
            it?.apply {
                weatherViewModel.favoriteLocationsError.value = this
            }
        }

        LiveEventBus.get().with(
            "tab_layout_smart_tab", Boolean::class.javaPrimitiveType
        ).observe(this) {
            // These callbacks end at destroy with the activity's lifecycle, and return early once
            // it is finishing.
            if (isFinishing || isDestroyed) {
                return@observe
            }
            controlTabShowAction()
        }

        LiveEventBus.get().with(
            "live_event_bus_key_show_cardbtn_aivoice", Boolean::class.javaPrimitiveType
        ).observe(this) {
            if (isFinishing || isDestroyed) {
                return@observe
            }
            weatherViewModel.isShowCardbtnAivoice.value = it
        }

        LiveEventBus.get().with(
            "live_event_bus_key_show_homepic_operational", Boolean::class.javaPrimitiveType
        ).observe(this) {
            if (isFinishing || isDestroyed) {
                return@observe
            }
            if (it) {
                weatherViewModel.fetchWeatherActivitiesConfig()
            } else {
                weatherViewModel.homeActivityTabShow.value = false
            }
        }

        LiveEventBus.get().with(
            "live_event_bus_key_show_homepic_operational_show", Boolean::class.javaPrimitiveType
        ).observe(this) {
            if (isFinishing || isDestroyed) {
                return@observe
            }
            weatherViewModel.homeActivityTabFoldShow.postValue(it)
        }

        //定位
        LocationClient.getInstance().setLocationListener(locationListener)
        val cLocation = LocationClient.getInstance().currentLocation
        if (cLocation != null) {
            weatherViewModel.updateLocation(cLocation, false)
            weatherViewModel.initCollectLocations()
        } else if (!PermissionHelper.getInstance(this).hasFineLocationPermission()) {
            //没有定位权限时用IP定位
            ipLocation()
        } else {
            LocationClient.getInstance().setSuspendCount(0)
            LocationClient.getInstance().start(true, "WeatherActivity OnCreate")
        }
        // Marks the title bar as loading until the location and weather data arrive.
        weatherViewModel.titleBarLoading.postValue(true)
        // Any close event clears both the flag and the displayed card, whatever string it carries.
        LiveEventBus.get().with("EVENT_CLOSE_ACTIVITY_CARD", String::class.java)
            .observe(this) {
                weatherViewModel.showActivityCard = false
                weatherViewModel.displayedActivityCard.setValue(null)
            }


        LiveEventBus.get().with(
            "EVENT_SEND_FRIEND_CARD", Int::class.javaPrimitiveType
        ).observe(this) {
            shouldShowFriendCardEntry()
        }

        // Acts only while the weather or map tab is selected (index 0 or 1, or -1 before any
        // selection). Example: homeType becomes 2 while on tab 0, so tab 1 is highlighted and the
        // pager moves to item 1 on the next frame; errors from setCurrentItem are printed and
        // ignored.
        weatherViewModel.homeType.observe(this) {
            if (currentSelctTabIndex <= 1) {//主界面选中
                val select = if (it == 1) 0 else 1

                setSelectFromId(select)
                viewPager?.post {
                    try {
                        viewPager?.setCurrentItem(
                            if (it == 1) 0 else 1,
                            false
                        )
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        }
        // A config shows the bubble text, makes a tap open the life tab, and starts an endless 800
        // ms reverse animation bobbing the bubble 6 dp. Null cancels the animation and hides the
        // bubble. Either way the margins are recomputed, since a visible bubble moves the other
        // tabs to 54 dp.
        weatherViewModel.lifeTabBubbleConfig.observe(this) {
            if (it != null) {
                val textView = layoutLifeTabBubble?.findViewById<TextView>(R.id.tv_bubble)
                textView?.text = it.text
                layoutLifeTabBubble?.visibility = View.VISIBLE
                textView?.apply {
                    setOnClickListener { view ->
                        ClickTracker.onClick(view)
                        setSelectFromId(2)
                        viewPager?.setCurrentItem(2, false)
                    }
                }
                val offset = PixelUtils.dpToPx(this, 6f)
                bubbleAnim = ObjectAnimator.ofFloat(layoutLifeTabBubble, "translationY", offset, 0f)
                bubbleAnim?.duration = 800
                bubbleAnim?.repeatCount = ValueAnimator.INFINITE
                bubbleAnim?.repeatMode = ValueAnimator.REVERSE
                bubbleAnim?.start()
            } else {
                bubbleAnim?.cancel()
                layoutLifeTabBubble?.visibility = View.GONE
            }
            controlDynamicBottomTabRestraint()
        }
        // Logged-in users get fresh user info and the friend card check; visitors get a launch
        // event and the activity card check.
        isVip = UserManager.getInstance().isVip
        if (UserManager.getInstance().isLoggedIn) {
            UserCenterService.getInstance().refreshUserInfo()
            shouldShowFriendCardEntry()
        } else {
            TrackEventHelper.trackEventAttribute(
                "UserIdentity_Lauch",
                "type",
                "Visitor"
            )
            weatherViewModel.handleActivityCardVisibility()
        }

        // The receiver is kept in skinReceiver so onDestroy can unregister it; each broadcast on
        // this action recreates the activity.
        val receiver = SkinReceiver()
        val filter = IntentFilter()
        filter.addAction("com.alnenor.activity.skinchange")
        LocalBroadcastManager.getInstance(this@WeatherActivity).registerReceiver(receiver, filter)
        skinReceiver = receiver

        // onStart starts listening and onStop stops it, so screenshots trigger the share preview
        // only while the activity is visible.
        screenManager = ScreenshotManager.getInstance(this)
        screenManager?.setListener(object : ScreenshotManager.Listener {
            override fun onScreenshot(file: String?) {
                SharePopup(this@WeatherActivity).showPreview(file)
            }
        })

        checkFPSTraceSwitch()
        requestImageAd()

        // TTS is set up on the background executor and released in onDestroy.
        BackgroundTaskExecutor.execute {   //初始化tts
            TTSManager.get(AppInitializer.getThisApplication()).initTts()
        }
        if (WeatherViewModel.isLifeTabShown()) {
            weatherViewModel.fetchLifeTabBubbleConfig()
        }
        //鲜花地图配置
        weatherViewModel.fetchFlowerMapActivitiesConfig()

        // Closing hides the banner and stores true under the same key that
        // checkLocationPermissionViewByPageType is given.
        locationPermissionBanner?.setCloseListener(View.OnClickListener { v: View? ->
            ClickTracker.onClick(v)
            locationPermissionBanner?.visibility = View.GONE
            PreferenceStore.getInstance().put("KEY_SHOW_LOCATION_PERMISSION_BANNER", true)
        })
        // If permission can still be requested the system dialog is used; once it is permanently
        // denied, the app details settings page opens with request code 1, and onActivityResult
        // rechecks the banner on return.
        locationPermissionBanner?.setAuthorisationListener(View.OnClickListener { v: View? ->
            ClickTracker.onClick(v)
            if (!PermissionHelper.getInstance(this).isLocationPermissionPermanentlyDenied(this)) {
                applyPermissions()
            } else {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts(
                    "package",
                    AppInitializer.getAppContext().packageName, null
                )
                startActivityForResult(intent, 1)
            }
        })

        locationPermissionBanner?.checkLocationPermissionViewByPageType(
            this,
            "KEY_SHOW_LOCATION_PERMISSION_BANNER",
            weatherViewModel.showType
        )

        // The unread dot follows the count: shown above zero, hidden at zero or below.
        notificationViewModel?.unreadCountNotification?.observe(this) {
            AppLog.logDebug(
                "notificationViewModel",
                "notificationViewModel count=$it"
            )
            if (it > 0) {
                iconNotiUnread?.visibility = View.VISIBLE
            } else {
                iconNotiUnread?.visibility = View.GONE
            }
        }

        // Any value on this event hides the dot, whatever the count.
        LiveEventBus.get().with(
            "EVENT_NOTIFICATION_MESSAGE_COUNT",
            Int::class.javaPrimitiveType
        ).observe(this) {
            AppLog.logDebug(
                "notificationViewModel",
                "notificationViewModel value=$it"
            )
            iconNotiUnread?.visibility = View.GONE
        }
        if (UserManager.getInstance().isLoggedIn) {
            notificationViewModel?.hasNewNotification()
        }

        // Launch tracking is delayed 1.5 s.
        HandlerUtils.getMainHandler()
            .postDelayed({ CommonEventTrack.trackLaunchInBackground(applicationContext) }, 1500)

        initData()

        initBottomTabStatus()
    }

    /**
     * 推送设置
     */
    private fun handlePushParameters(isFirstDo: Boolean) {
        // 有推送数据时处理推送跳转，否则检查弹窗
        if (WeatherViewModel.notificationInfo.hasValidKeyValuePair()) {
            val remoteIntent =
                PushIntentDispatcher.dispatchPushIntent(this, WeatherViewModel.notificationInfo)
            WeatherViewModel.notificationInfo = null // 不会再影响后续逻辑
            val isPushIntent = remoteIntent?.getBooleanExtra(IS_PUSH_INTENT, false).booleanOrFalse()
            val isRainPush = remoteIntent?.getBooleanExtra(IS_RAIN_PUSH, false).booleanOrFalse()
            weatherViewModel.needShowFeedBackAfterDialog = isRainPush
            // A push intent that is not a rain push reaches neither showPushConfigDialog nor
            // checkUpgrade here.
            if (isPushIntent) { // 需要拦截跳转
                pushIntent = remoteIntent
                if (isRainPush && remoteIntent != null) {
                    showPushConfigDialog(remoteIntent, isFirstDo)
                }
            } else {
                AppLog.logDebug("ad_info", "热开，打开推送落地页")
                startActivity(remoteIntent)
            }
        } else {
            checkUpgrade(isFirstDo)
        }
    }

    /**
     * map为空或没有任何非空的值时返回false
     */
    private fun <K, V> Map<K, V>?.hasValidKeyValuePair(): Boolean {
        if (this == null || isEmpty()) return false
        return values.any { value ->
            when (value) {
                is String -> value.isNotEmpty()
                is Collection<*> -> value.isNotEmpty()
                is Map<*, *> -> value.isNotEmpty()
                else -> value != null
            }
        }
    }

    /**
     * When the app last went to the background, stamped in onStop; 0 means none is pending.
     */
    private var departureTime: Long = 0

    /**
     * The first resume after onCreate takes the isInit branch; later resumes check how long the
     * app was away.
     */
    public override fun onResume() {
        super.onResume()
        AppLog.logDebug("ad_info", "进入主页面")
        PicScrollGuidePresenter.startTime = System.currentTimeMillis()
        val locationManager = LocationClient.getInstance()
        locationManager.restartScheduler()
        if (!weatherViewModel.isInit) {
            // Away longer than 120 s with a stamp set: recentre the map, reset the weather page,
            // restart location with the shared listener and clear the stamp. Example: leave at T
            // and return at T+150 s; this branch runs. Returning at T+90 s runs neither branch.
            if (departureTime > 0 && System.currentTimeMillis() - departureTime > TimeUnit.SECONDS.toMillis(
                    120
                )
            ) {
                if (locationManager.currentLocation != null) {
                    weatherViewModel.resetMapLocation.setValue(locationManager.currentLocation?.latLng)
                }
                setHotLunchHomepageFragmentAction()
                locationManager.stop(3)
                weatherViewModel.isAppBackToForeground.value = true
                locationManager.setSuspendCount(0)
                locationManager.setLocationListener(locationListener)
                locationManager.start(true, "onresume 2min")
                departureTime = 0
            } else if (System.currentTimeMillis() - departureTime > TimeUnit.SECONDS.toMillis(120)
                && locationManager.isEnabled
            ) {
                locationManager.start(true, "onresume 2min2")
            }
            // isActive is cleared by the delayed block in onStop, so this marks a return from the
            // background.
            if (!weatherViewModel.isActive) weatherViewModel.onBackAppEvent.value = 1

            // Set by applyPermissions, so the first resume after the permission dialog runs the
            // first-run checkUpgrade, which still executes only once.
            if (needRequestPermissions) {
                needRequestPermissions = false
                checkUpgrade(true)
            }
        } else {
            // First resume: apply SELECT_TAB from the launch intent, then load the "home_activity"
            // dialog config 4.5 s later with the current showType.
            weatherViewModel.isInit = false
            val intent = intent
            handleSelectTab(intent)
            var tabIndex = -1
            if (weatherViewModel != null) {
                tabIndex = weatherViewModel.showType
            }
            HandlerUtils.postDelayedToMain({
                GlobalDialogManager(this).requestLoadDialogConfigData(
                    this,
                    "home_activity", "",
                    tabIndex,
                    weatherViewModel.needShowFeedBackAfterDialog
                )
            }, 4500)
        }
        onActivityResume(this)
        // A stored push intent is applied once: tab, map position, layer and alert, then homeType
        // from SELECT_TAB (0 becomes 1, 1 becomes 2). Without one, handleSelectLayer(null) takes
        // its map-data request path.
        pushIntent?.apply {
            handleSelectTab(this)
            handleSelectLocation(this)
            handleSelectLayer(this)
            handlePushAlert(this)
            if (getIntExtra(SELECT_TAB, -1) == 0) {
                weatherViewModel.homeType.setValue(1)
            } else if (getIntExtra(SELECT_TAB, -1) == 1) {
                weatherViewModel.homeType.setValue(2)
            }
            pushIntent = null
        } ?: run {
            handleSelectLayer(null)
        }
    }

    public override fun onStart() {
        super.onStart()
        screenManager?.startListen()
    }

    public override fun onStop() {
        super.onStop()
        // departureTime is stamped here and again inside the delayed block. The 1000 ms task does
        // nothing if the activity has come back within that second. If an ad is showing, it does
        // nothing at all, and location keeps running.
        departureTime = System.currentTimeMillis()
        HandlerUtils.postDelayedToMain({
            if (!AdState.adShowing && !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                LocationClient.getInstance().stop(5)
                weatherViewModel.isActive = false
                AppLog.logDebug("WeatherActivity", "from front to background:false")
                departureTime = System.currentTimeMillis()
                // After going to the background, homeType is reset to match showType and saved.
                // Example: entered from weather (showType 1) and switched to map (homeType 2), so
                // homeType and home_type return to 1.
                if (weatherViewModel.showType == 1) {
                    val value = weatherViewModel.homeType.value
                    if (value != null && value == 2) {
                        weatherViewModel.homeType.setValue(1)
                        weatherViewModel.homeTabType.setValue(1)
                        weatherViewModel.showTargetPage.setValue("home")
                        PreferenceStore.getInstance().put("home_type", 1)
                        return@postDelayedToMain
                    }
                }
                if (weatherViewModel.showType == 2) {
                    val value = weatherViewModel.homeType.value
                    if (value != null && value == 1) {
                        weatherViewModel.homeType.setValue(2)
                        weatherViewModel.homeTabType.setValue(2)
                        weatherViewModel.showTargetPage.setValue("home")
                        PreferenceStore.getInstance().put("home_type", 2)
                    }
                }
            }
        }, 1000)
        screenManager?.stopListen()
    }

    /**
     * Tears down what onCreate set up: stops location, removes the view-model observer, clears the
     * login sync and login info, and unregisters the skin receiver. It also dismisses dialogs and
     * resets the rain feedback presenter.
     */
    public override fun onDestroy() {
        super.onDestroy()
        LocationClient.getInstance().stop(2)
        lifecycle.removeObserver(weatherViewModel)
        MobclickAgent.onKillProcess(this)
        val userinfo = UserManager.getInstance()
        userinfo.loginSynced = false
        userinfo.setLoginInfo("", "", false, 0)
        if (skinReceiver != null) {
            LocalBroadcastManager.getInstance(this@WeatherActivity)
                .unregisterReceiver(skinReceiver!!)
        }
        // The cached GIF folder is deleted on the background executor, only when storage
        // permission is held.
        BackgroundTaskExecutor.execute {
            if (PermissionHelper.getInstance(this).hasStoragePermission()) {
                AppUtils.deleteRecursively(
                    File(
                        UtilFile.getAppFilePath(
                            this,
                            "/alnenor/gif/"
                        )
                    )
                )
            }
        }
        // Sets the shared first-run flag on AppInitializer back to true.
        AppInitializer.firstRun = true
        TTSManager.get(AppInitializer.getThisApplication()).release()

        mCheckNewFeatureUpdateDialog?.dismissAllowingStateLoss()
        mPushOpenDialogManager?.dismiss()
        globalDialogManagerPageHome?.dismissOneDayCard()
        RainFeedBackPresenter.reset()
    }

    /**
     * Back goes to the AQI map fragment first if it consumes it; back is always consumed here.
     * Example: with mExitTime 0 the first press shows the "again" toast and stores the time; a
     * second press within 10 s updates the widget, stops map loading, clears image cache, releases
     * location and typhoon data, finishes and saves the home mode. When isTimeExpired is true the
     * exit toast comes from showExitToast instead.
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // AQI地图返回处理
            val fragment = supportFragmentManager.findFragmentByTag("aqiFragment") as? AqiMapFragment
            if (fragment?.handleBackPressed() == true) {
                return true
            }

            val currentTime = System.currentTimeMillis()
            if (isTimeExpired(currentTime, mExitTime)) {
                showExitToast(this@WeatherActivity)
            } else {
                if (currentTime - mExitTime > 10000) {
                    ToastUtils.showToast(this, R.string.back_again_exit)
                    mExitTime = currentTime
                } else {
                    WidgetJob.sendUpdate(
                        7,
                        true
                    )
                    val mapDataService =
                        MapDataService.getInstance()
                    mapDataService.stopLoading()
                    ImageCache.getInstance().clearAllEntities()
                    destoryBeforeExit()
                    finish()
                    saveSelectType()
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Persists the same showType-to-home_type correction as the delayed onStop block, without
     * touching the LiveData. Example: showType 2 with homeType 1 stores 2.
     */
    private fun saveSelectType() {
        if (weatherViewModel.showType == 1) { // 天气点入 切换为地图
            val setType = weatherViewModel.homeType.value
            if (setType != null && setType == 2) {
                PreferenceStore.getInstance().put("home_type", 1)
                return
            }
        }
        if (weatherViewModel.showType == 2) { // 地图点入 切换为天气
            val setType = weatherViewModel.homeType.value
            if (setType != null && setType == 1) {
                PreferenceStore.getInstance().put("home_type", 2)
            }
        }
    }

    /**
     * Parcelables of any other type are ignored; a weather alert opens AlertActivity with a
     * slide-in from the right.
     */
    private fun handlePushAlert(intent: Intent) {
        intent.getParcelableExtra<Parcelable>(PUSH_ALERT_INFO)?.let {
            if (it !is WeatherAlertContent) {
                return
            }
            AlertActivity.start(this, it, "alert_push")
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_vacant)
        }
    }

    /**
     * Set when the permission dialog is requested, cleared in onResume after running checkUpgrade.
     */
    private var needRequestPermissions: Boolean = false

    /**
     * The background task immediately posts back to the UI thread to filter the denied location
     * permissions, show tips and request them with code 1. It then records REQUESTED_PERMISSION on
     * the background thread.
     */
    private fun applyPermissions() {
        BackgroundTaskExecutor.execute(Runnable {
            runOnUiThread {
                val deniedPermissions = PermissionHelper(this)
                    .filterDeniedPermissions(AppConstants.LOCATION_PERMISSIONS)
                if (deniedPermissions != null && deniedPermissions.isNotEmpty()) {
                    val tips = PermissionTipsToast.instance
                    tips.showPermissionTips(this@WeatherActivity, *deniedPermissions)
                    needRequestPermissions = true
                    ActivityCompat.requestPermissions(
                        this,
                        deniedPermissions,
                        1
                    )
                }
            }
            weatherViewModel.appStatusDao.save("REQUESTED_PERMISSION", "1")
        })
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when granted, so location_type is "1"
        // only then; push_type reports whether notifications are enabled.
        val hasLocationPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        try {
            val jsonObject = JSONObject()
            jsonObject.put("push_type", if (NotificationPermissionDialogs.isNotificationEnabled(this)) "1" else "0")
            jsonObject.put("location_type", if (hasLocationPermission != 0) "0" else "1")
            TrackEventHelper.trackEventJson("permissions_launch", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A hot start only passes the rain-feedback flag to a new GlobalDialogManager. The first run
     * loads the "home" dialog config once, with the weather condition of the last location and the
     * showType. Without a condition it waits 4.5 s and rereads it, passing "" if it is still
     * missing.
     */
    private fun checkUpgrade(isFirstDo: Boolean) {
        if (!isFirstDo) {
            GlobalDialogManager(this@WeatherActivity)
                .setShowRainFeedback(weatherViewModel.needShowFeedBackAfterDialog)
            return
        }
        if (isCheckedUpgrade) return
        isCheckedUpgrade = true

        var tabIndex = -1
        if (weatherViewModel != null) {
            tabIndex = weatherViewModel.showType
        }
        globalDialogManagerPageHome = GlobalDialogManager(this@WeatherActivity)
        val lastLocation = LocationClient.getInstance().lastLocation
        val skycon = lastLocation?.skycon
        if (skycon == null || skycon.isEmpty()) { //没位置依然需要显示,但是延迟显示
            HandlerUtils.postDelayedToMain(
                {
                    globalDialogManagerPageHome?.requestLoadDialogConfigData(
                        this@WeatherActivity, "home",
                        LocationClient.getInstance().lastLocation?.skycon ?: "", tabIndex,
                        weatherViewModel.needShowFeedBackAfterDialog
                    )
                }, 4500
            )
        } else {
            globalDialogManagerPageHome?.requestLoadDialogConfigData(
                this@WeatherActivity, "home",
                skycon, tabIndex,
                weatherViewModel.needShowFeedBackAfterDialog
            )
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    private fun setTabImageResource(imageView: ImageView?, @DrawableRes resId: Int) {
        imageView?.setImageResource(resId)
    }

    /**
     * The banner is rechecked after every result, including the return from app settings. An OK
     * result from the address request asks the view model to request the address again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        locationPermissionBanner?.checkLocationPermissionViewByPageType(
            this,
            "KEY_SHOW_LOCATION_PERMISSION_BANNER",
            weatherViewModel.showType
        )
        if (AppConstants.REQUEST_CODE_ADDRESS == requestCode && resultCode == RESULT_OK) {
            // 重新请求地址
            weatherViewModel.onAddressRequest.setValue(true)
        }
    }

    /**
     * setIntent makes later getIntent calls return this intent. A hot start forces splash type 1
     * and clears the flag; otherwise the extra is used with default 2, and only 1 is published.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        trackALink()
        val splashType =
            if (isFromBackGround) 1 else intent.getIntExtra(
                "splash_type",
                2
            )
        if (splashType == 1) {
            isFromBackGround = false
            weatherViewModel.splashType.setValue(splashType)
        }
        val shouldRestart = intent.getBooleanExtra("restart", false)
        // A "restart" extra schedules SplashActivity 300 ms later with a one-shot immutable
        // PendingIntent through AlarmManager RTC and finishes; the rest of the method still runs
        // after finish.
        if (shouldRestart) {
            val pendingIntent = PendingIntent.getActivity(
                applicationContext, 0,
                SplashActivity.newIntent(this),
                NotificationPermissionDialogs.withImmutableFlag(PendingIntent.FLAG_ONE_SHOT)
            )
            val mgr =
                getSystemService(Context.ALARM_SERVICE) as AlarmManager

            mgr[AlarmManager.RTC, System.currentTimeMillis() + 300] =
                pendingIntent
            finish()
        }
        // Push handling uses isFirstDo false, so when there is no push data checkUpgrade only sets
        // the rain-feedback flag.
        handlePushParameters(false)
        handleSelectTab(intent)
        val cardId = intent.getStringExtra(SELECT_CARD)
        if (!TextUtils.isEmpty(cardId)) weatherViewModel.selectCard.setValue(cardId)
        handleSelectLayer(getIntent())
        val showUpdateDialog = intent.getBooleanExtra(SHOW_CHECK_UPDATE_DIALOG, false)
        if (showUpdateDialog) {
            mCheckNewFeatureUpdateDialog = UpgradeGuideDialog.createDialog(this)
            if (mCheckNewFeatureUpdateDialog != null) {
                mCheckNewFeatureUpdateDialog?.showDialog()
            }
        }
        //热开设置启动广告页
        if (AdState.adLoading) {
            AppLog.logDebug("ad_info", "热开 weather启动")
            AdState.adLoading = false
            onInit()
        }
    }

    /**
     * Created from an onNewIntent extra and dismissed in onDestroy.
     */
    private var mCheckNewFeatureUpdateDialog: CommonDialog? = null

    inner class SkinReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            recreate()
        }
    }

    /**
     * Posts the user status change, and resets the splash type to -1 when VIP status differs from
     * the snapshot before updating it. Logged in: reset the login counter, request the map guide
     * check and notify the push dialog manager. Logged out: hide the unread dot.
     */
    override fun onUserLogin(isFirstLogin: Boolean) {
        super.onUserLogin(isFirstLogin)
        val isLoginChanged =
            LiveEventBus.get().with("EVENT_USER_STATUS_CHANGE")
        isLoginChanged.setValue(0)
        weatherViewModel.userInfoChange.setValue(isFirstLogin)
        val isViewModel = isVip
        if (isViewModel != UserManager.getInstance().isVip) {
            weatherViewModel.splashType.setValue(-1)
        }
        isVip = UserManager.getInstance().isVip //是否vip
        refreshLoginStatus()
        if (UserManager.getInstance().isLoggedIn) {
            PreferenceStore.getInstance().put("login_interface_counter", 0)
            weatherViewModel.checkShowMapGuide.setValue(1)
            mPushOpenDialogManager?.onUserLogin()
        } else {
            if (iconNotiUnread != null && iconNotiUnread?.visibility == View.VISIBLE) {
                iconNotiUnread?.visibility = View.GONE
            }
        }
        // For login changes after the first, analytics are set up again and the friend card entry
        // is rechecked.
        if (!isFirstLogin) {
            AppLog.logDebug("OnUserLogin", "user status change")
            initAnalytics()
            shouldShowFriendCardEntry()
        }

        // Saved locations are touched only when the last location has an address: merged on a
        // first login, refetched with merging cleared after logout.
        val lastlocation = LocationClient.getInstance().lastLocation
        if (!TextUtils.isEmpty(lastlocation?.address)) {
            if (UserManager.getInstance().isLoggedIn) {
                if (isFirstLogin) {
                    LocationDataRepo.getInstance().mergeCollectLocations()
                }
            } else {
                LocationDataRepo.getInstance().merging = false
                LocationDataRepo.getInstance().fetchCollectLocations()
            }
        }
        if (weatherViewModel.showActivityCard) {
            weatherViewModel.handleActivityCardVisibility()
        }
    }

    /**
     * Label follows login state. Icon follows selection and SVIP: selected SVIP, selected normal,
     * unselected SVIP or unselected normal.
     */
    private fun refreshLoginStatus() {
        val userInfo = UserManager.getInstance()
        if (userInfo.isLoggedIn) {
            tvUser?.text = ResourceUtil.getString(R.string.tab_menu_user)
        } else {
            tvUser?.text = ResourceUtil.getString(R.string.tab_menu_user_un_login)
        }
        if (ivUser != null && ivUser?.isSelected == true) {
            if (userInfo.isSvip) {
                setTabImageResource(ivUser, R.drawable.tabbar_icon_user_svip_select)
            } else {
                setTabImageResource(ivUser, R.drawable.tabbar_icon_user_select)
            }
        } else {
            if (userInfo.isSvip) {
                setTabImageResource(ivUser, R.drawable.icon_tabbar_user_svip_unselect)
            } else {
                setTabImageResource(ivUser, R.drawable.tabbar_icon_user)
            }
        }
    }

    /**
     * 回到前台时重置天气页面
     */
    private fun setHotLunchHomepageFragmentAction() {
        // Returns early if the weather fragment's map view is not initialized yet; otherwise the
        // home view goes back to its first page.
        val weatherFragment = weatherFragment
        if (weatherFragment != null) {
            if (!weatherFragment.isMainMapviewInitialized()) {
                return
            }
            weatherFragment.mainView.resetToFirstPage()
        }
    }

    /**
     * 获取天气fragment
     *
     * @return weather fragment
     */
    private val weatherFragment: WeatherFragment?
        get() {
            try {
                val currentItem = viewPager?.currentItem
                if ((currentItem == null || currentItem != 0) && (currentItem == null || currentItem != 1)) {
                    return null
                }
                return findFragment(0) as? WeatherFragment
            } catch (e: Exception) {
                AppLog.logInfo(
                    "weatheractivity",
                    "Exception e=" + e.message
                )
                return null
            }
        }

    /**
     * Returns null when the page is not created yet, is not a BaseMainFragment, or the lookup
     * throws.
     */
    private fun findFragment(position: Int): BaseMainFragment? {
        return try {
            supportFragmentManager.findFragmentByTag("f$position") as? BaseMainFragment
        } catch (t: Throwable) {
            t.printStackTrace()
            return null
        }
    }

    /**
     * Permission tips hide after 1 s. For request code 1, only ACCESS_COARSE_LOCATION entries
     * matter: a result of -1 (PERMISSION_DENIED) shows a toast and saves "Permissions" as "-1", a
     * grant restarts location. Any exception in this block is swallowed silently.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            HandlerUtils.postDelayedToMain(Runnable {
                PermissionTipsToast.instance
                    .animateOutTips(this@WeatherActivity)
            }, 1000)
            if (requestCode == 1) {
                BackgroundTaskExecutor.execute(Runnable {
                    weatherViewModel.appStatusDao.save("REQUESTED_PERMISSION", "1")
                })
                val size = grantResults.size
                for (i in 0 until size) {
                    if (TextUtils.equals(
                            permissions[i],
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                        PreferenceStore.getInstance()
                            .put("KEY_FIRST_REQUEST_LOCATION_PERMISSION", false)
                    if (grantResults[i] == -1 && TextUtils.equals(
                            permissions[i], Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) { //用户拒绝了定位权限
                        ToastUtils.showToast(
                            this,
                            R.string.security_permission_deny
                        )
                        PreferenceStore.getInstance().put("Permissions", "-1")
                    } else {
                        if (TextUtils.equals(
                                permissions[i],
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        ) {
                            LocationClient.getInstance().setSuspendCount(0)
                            LocationClient.getInstance()
                                .start(true, "WeatherActivity PermissionResult")
                        }
                    }
                }
            }
            locationPermissionBanner?.checkLocationPermissionViewByPageType(
                this,
                "KEY_SHOW_LOCATION_PERMISSION_BANNER",
                weatherViewModel.showType
            )
        } catch (th: Throwable) {
        }
    }

    /**
     * IP定位
     */
    private fun ipLocation() {
        // IP location runs on the background executor and reloads saved locations when it
        // completes.
        BackgroundTaskExecutor.execute(Runnable {
            LocationClient.getInstance().startIpLocating(Runnable { weatherViewModel.initCollectLocations() })
        })
    }

    private fun trackALink() {
        AppLog.logDebug(
            "weatheractivity",
            "trackALink()AppInitializer.pendingDeeplink=" + AppInitializer.pendingDeeplink
        )
        val deeplink = AppInitializer.pendingDeeplink
        if (!TextUtils.isEmpty(deeplink)) {
            val value = deeplink ?: return
            if (value.startsWith("cy:")) {
                CRouter.openUrl(value, this)
            } else {
                if (value.contains("page_")) {
                    CRouter.openUrl(
                        "cy://" + AppInitializer.pendingDeeplink,
                        this
                    )
                } else if (value.contains("card_")) {
                    weatherViewModel.firstShowingCard = AppInitializer.pendingDeeplink
                } else if (value.contains("button_moremap")) {
                    weatherViewModel.homeType.setValue(2)
                    weatherViewModel.homeTabType.setValue(2)
                    weatherViewModel.showType = 2
                    weatherViewModel.initMapLayerType.setValue(AppInitializer.pendingDeeplink)
                    weatherViewModel.showTargetPage.setValue("home")
                } else if (value.contains("chatbot_page")) {
                    val intent = Intent(
                        this,
                        AssistantActivity::class.java
                    )
                    startActivity(intent)
                }
            }
            AppInitializer.pendingDeeplink = null
        }
    }

    private var bubbleAnim: ObjectAnimator? = null
    /**
     * Every resource lookup gets the density-adjusted Resources, or the normal ones when
     * adjustDensity returns null.
     */
    override fun getResources(): Resources {
        return PixelUtils.adjustDensity(this, super.getResources()) ?: super.getResources()
    }

    /**
     * Debug builds only: when TRACE_FPS is stored as "1", the FPS tester is switched on and
     * started through BackgroundTaskExecutor.post.
     */
    private fun checkFPSTraceSwitch() {
        if (BuildConfigValues.isDebug) {
            val status =
                weatherViewModel.appStatusDao.getStatus("TRACE_FPS")
            if (status != null && TextUtils.equals(status.value, "1")) {
                BackgroundTaskExecutor.post(Runnable {
                    val tester = FPSTester.getInstance()
                    tester.fpsSwitchObservable.setValue(true)
                    FPSTester.getInstance().start()
                })
            }
        }
    }

    /**
     * Empty or null button types are not tracked.
     */
    private fun tabTrackEvent(buttonType: String?) {
        if (!TextUtils.isEmpty(buttonType)) {
            TrackEventHelper.trackEventAttribute(
                "tab_bar_click",
                "button_type", buttonType
            )
        }
    }

    /**
     * The assistant tabs open AssistantActivity without changing pages, recording the home
     * location state first. Page tabs return early when already selected, otherwise move the pager
     * and set homeTabType 1 to 4 and the target page name.
     */
    private fun setBottomTabListener() {
        clSmartAssistantLeft?.setOnClickListener {
            ClickTracker.onClick(it)
            setChangeTabValue()
            AssistantActivity.start(this, false, null)
            ChatEvents.logChatbotClick()
        }
        clSmartAssistantCenter?.setOnClickListener {
            ClickTracker.onClick(it)
            setChangeTabValue()
            AssistantActivity.start(this, false, null)
            ChatEvents.logChatbotClick()
        }
        llWeather?.setOnClickListener {
            ClickTracker.onClick(it)
            if (setSelectAction(llWeather, tvWeather, ivWeather)) return@setOnClickListener
            viewPager?.setCurrentItem(
                0,
                false
            )
            weatherViewModel.showType = 1
            weatherViewModel.homeTabType.setValue(1)
            locationPermissionBanner?.checkLocationPermissionViewByPageType(
                this,
                "KEY_SHOW_LOCATION_PERMISSION_BANNER",
                1
            )
            weatherViewModel.mainTabFakeChange.setValue(0)
            weatherViewModel.showTargetPage.setValue("home")
            tabTrackEvent("tab_bar_picview")
        }
        llMap?.setOnClickListener {
            ClickTracker.onClick(it)
            // Re-tapping the map tab returns only when isFastClick is false, so a quick second tap
            // falls through and can reach onDoubleClick on page 1.
            if (setSelectAction(llMap, tvMap, ivMap) && !ClickThrottle.isFastClick()) return@setOnClickListener
            viewPager?.setCurrentItem(
                1,
                false
            )
            locationPermissionBanner?.checkLocationPermissionViewByPageType(
                this,
                "KEY_SHOW_LOCATION_PERMISSION_BANNER",
                2
            )
            setChangeTabValue()
            weatherViewModel.showType = 2
            weatherViewModel.homeTabType.setValue(2)
            weatherViewModel.mainTabFakeChange.setValue(1)
            weatherViewModel.showTargetPage.setValue("home")
            tabTrackEvent("tab_bar_mapview")
            if (ClickThrottle.isFastClick()) {
                findFragment(1)?.onDoubleClick()
            }
        }
        llLife?.setOnClickListener {
            ClickTracker.onClick(it)
            // When the life tab is hidden but the assistant is on, this tab acts as the assistant
            // entry.
            if (!WeatherViewModel.isLifeTabShown() && WeatherViewModel.isSmartAssistantTabShown()) {
                //进入智能助手页面
                setChangeTabValue()
                AssistantActivity.start(this, false, null)
                ChatEvents.logChatbotClick()
            } else {
                // The double-tap check runs before the reselect check, so it can fire even when
                // the tab is already selected.
                if (ClickThrottle.isFastClick()) {
                    findFragment(2)?.onDoubleClick()
                }
                if (setSelectAction(llLife, tvLife, ivLife)) return@setOnClickListener
                viewPager?.setCurrentItem(
                    2,
                    false
                )
                locationPermissionBanner?.visibility = View.GONE
                setChangeTabValue()
                weatherViewModel.homeTabType.setValue(3)
                weatherViewModel.showTargetPage.setValue("explore")
                tabTrackEvent("tab_bar_explore")
            }
        }
        llUser?.setOnClickListener {
            ClickTracker.onClick(it)
            if (ClickThrottle.isFastClick()) {
                findFragment(3)?.onDoubleClick()
            }
            if (setSelectAction(llUser, tvUser, ivUser)) return@setOnClickListener
            viewPager?.setCurrentItem(
                3,
                false
            )
            locationPermissionBanner?.visibility = View.GONE
            setChangeTabValue()
            weatherViewModel.homeTabType.setValue(4)
            weatherViewModel.showTargetPage.setValue("personal")
            tabTrackEvent("tab_bar_member")
        }
    }

    /**
     * 记录切换tab前首页是否停留在当前定位
     */
    private fun setChangeTabValue() {
        try {
            val weatherFragment = findFragment(0) as WeatherFragment?
            val value = weatherViewModel.beforeChangTabToMapIsCurrentLocation
            val mainTabsView = weatherFragment?.mainView
            val viewPager = mainTabsView?.viewPager
            val isMain = weatherFragment != null && mainTabsView != null && viewPager != null
                    && viewPager.currentItem == 0
            value.value = (isMain
                    && MapUtils.isNearbyLatLng(
                LocationClient.getInstance().lastLocation?.latLng, LocationClient.getInstance().currentLocation?.latLng
            ))
        } catch (e: Exception) {
            weatherViewModel.beforeChangTabToMapIsCurrentLocation.value =
                false
            e.printStackTrace()
            AppLog.logError(
                "weatheractivity",
                "setChangeTabValue Exception=" + e.message
            )
        }
    }

    /**
     * -1 until the first selection; afterwards the pager position of the selected tab.
     */
    private var currentSelctTabIndex = -1

    /**
     * 设置tab和 底部按钮
     *
     * @param ivFromId
     */
    private fun setSelectFromId(ivFromId: Int) {
        when (ivFromId) {
            0 -> {
                setSelectAction(llWeather, tvWeather, ivWeather)
            }

            1 -> {
                setSelectAction(llMap, tvMap, ivMap)
            }

            2 -> {
                setSelectAction(llLife, tvLife, ivLife)
            }

            3 -> {
                setSelectAction(llUser, tvUser, ivUser)
            }
        }
    }

    /**
     * Returns whether the tab was already selected before this call, then deselects all tabs and
     * selects this one. Example: tapping the weather tab while it is selected returns true, and
     * its click handler returns early.
     */
    private fun setSelectAction(
        layout: LinearLayout?,
        tv: TextView?,
        ivIconView: ImageView?
    ): Boolean {
        val selected = layout?.isSelected == true
        setTabUnselect()
        setTabSelect(layout, tv, ivIconView)
        return selected
    }

    /**
     * Only tabs currently selected get their unselected icon back.
     */
    private fun setTabUnselect() {
        if (llWeather?.isSelected == true) {
            setTabUnSelectReal(llWeather, tvWeather, ivWeather)
            llWeather?.isSelected = false
        }
        if (llMap?.isSelected == true) {
            setTabUnSelectReal(llMap, tvMap, ivMap)
            llMap?.isSelected = false
        }
        if (llLife?.isSelected == true) {
            setTabUnSelectReal(llLife, tvLife, ivLife)
            llLife?.isSelected = false
        }
        if (llUser?.isSelected == true) {
            setTabUnSelectReal(llUser, tvUser, ivUser)
            llUser?.isSelected = false
        }
    }

    /**
     * The index comes from the view tag. A null layout or a non-Int tag becomes 0 through
     * intOrZero, so currentSelctTabIndex becomes 0 while no view is changed.
     */
    private fun setTabSelect(layout: LinearLayout?, tv: TextView?, ivIconView: ImageView?) {
        currentSelctTabIndex = (layout?.tag as? Int).intOrZero()
        when (currentSelctTabIndex) {
            0 -> {
                layout?.isSelected = true
                setTabImageResource(ivIconView, R.drawable.tabbar_icon_weather_select)
            }

            1 -> {
                layout?.isSelected = true
                setTabImageResource(ivIconView, R.drawable.tabbar_icon_radar_select)
            }

            2 -> {
                layout?.isSelected = true
                setTabImageResource(ivIconView, R.drawable.tabbar_icon_life_select)
            }

            3 -> {
                layout?.isSelected = true
                if (UserManager.getInstance().isSvip) {
                    setTabImageResource(ivIconView, R.drawable.tabbar_icon_user_svip_select)
                } else {
                    setTabImageResource(ivIconView, R.drawable.tabbar_icon_user_select)
                }
            }
        }
    }

    /**
     * Restores the unselected icon for the tag's index; the user tab keeps its SVIP variant.
     */
    private fun setTabUnSelectReal(layout: LinearLayout?, tv: TextView?, ivIconView: ImageView?) {
        when ((layout?.tag as? Int).intOrZero()) {
            0 -> {
                setTabImageResource(ivIconView, R.drawable.tabbar_icon_weather)
            }

            1 -> {
                setTabImageResource(ivIconView, R.drawable.tabbar_icon_radar)
            }

            2 -> {
                setTabImageResource(ivIconView, R.drawable.tabbar_icon_life)
            }

            3 -> if (UserManager.getInstance().isSvip) {
                setTabImageResource(
                    ivIconView,
                    R.drawable.icon_tabbar_user_svip_unselect
                )
            } else {
                setTabImageResource(ivIconView, R.drawable.tabbar_icon_user)
            }
        }
    }

    private fun destoryBeforeExit() {
        LocationClient.getInstance().destroy()
        TyphoonDataRepo.getInstance().release()
    }

    /**
     * Logged-in users fetch the friend card entry; visitors get a null URL.
     */
    private fun shouldShowFriendCardEntry() {
        if (UserManager.getInstance().isLoggedIn) {
            weatherViewModel.getFriendCardEntry()
        } else {
            weatherViewModel.friendCardUrl.setValue(null)
        }
    }

    /**
     * Push intent kept by handlePushParameters and consumed on the next onResume.
     */
    private var pushIntent: Intent? = null

    /**
     * 展示推送配置dialog
     *
     * @param intent 推送过来的intent，从中取出弹窗文案
     */
    private fun showPushConfigDialog(intent: Intent?, isFirstDo: Boolean) {
        val showContent = intent?.getStringExtra(PUSH_OPEN_DIALOG)
        if (showContent != null && !TextUtils.isEmpty(showContent)) {
            mPushOpenDialogManager = PushOpenDialogManager(this,
                object : PushOpenDialogManager.CallBack {
                    override fun onSuccess() {
                        checkUpgrade(isFirstDo)
                        val value = weatherViewModel.homeType.value
                        if (value != null && value == 2) {
                            val mapViewWrapper = weatherViewModel.mapViewWrapper
                            if (mapViewWrapper != null && mapViewWrapper.getMapView() != null) {
                                mapViewWrapper.getMapView()?.refreshMapData()
                            }
                        }
                    }

                    override fun onCancel() {
                        checkUpgrade(isFirstDo)
                    }
                })
            mPushOpenDialogManager?.handlePushKey(showContent)
        } else {
            checkUpgrade(isFirstDo)
        }
    }

    /**
     * Bottom login with a LoginCallback; a null pageName becomes "".
     */
    fun launchBottomLogin(pageName: String?, loginCallBack: LoginCallback) {
        val builder =
            LoginConfig()
                .withOnKeyLoginConfig(AuthScene(2))
                .withOriginLoginConfig(LoginMode(2))
                .withPageName(pageName ?: "")
        builder.withLoginCallBack(loginCallBack)
        LoginManager.login(this, builder)
    }

    /**
     * Same login setup, but the lambda, empty by default, is wrapped in BottomLoginCallback with
     * this activity and the page name.
     */
    fun launchBottomLogin(pageName: String, loginCallBack: () -> Unit = {}) {
        val loginConfig =
            LoginConfig()
                .withOnKeyLoginConfig(AuthScene(2))
                .withOriginLoginConfig(LoginMode(2))
                .withPageName(pageName)
                .withLoginCallBack(BottomLoginCallback(loginCallBack, this, pageName))
        LoginManager.login(this, loginConfig)
    }

    private var locationPermissionBanner: LocationPermissionBanner? = null
    private var viewPager: ViewPager2? = null

    /**
     * Container of the life tab bubble; its visibility decides the top margin in
     * controlDynamicBottomTabRestraint.
     */
    private var layoutLifeTabBubble: ViewGroup? = null

    private fun initBottomTabStatus() {
        ActivitiesManager.syncShowStates()
    }

    /**
     * An error clears the ad info to null; a list, even null or empty, is stored as is.
     */
    private fun requestImageAd() {
        ActivitiesManager.fetchActivities(object : ApiClient.ApiCallback() {
            override fun onError(errorCode: String?, data: JSONObject?) {
                super.onError(errorCode, data)
                weatherViewModel.adInfo.setValue(null)
            }

            override fun onAdList(adList: List<AdInfo?>?) {
                weatherViewModel.adInfo.setValue(adList)
            }
        })
    }
}
