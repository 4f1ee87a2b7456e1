/*
 * Hosts the main weather screen and ties the inflated MainActivityView to the shared
 * weatherViewModel and the activity-scoped CyActivityViewModel. onCreateView inflates the binding
 * and sets mainView; onViewCreated then registers view-lifecycle observers that push model changes
 * into the title bar, pager and bottom sheet. User actions such as retry, manual refresh, page
 * swipes and location-bus events flow back into the view model, LocationDataRepo and
 * LocationClient. mainView must be assigned before any observer or handler runs, and _binding is
 * cleared in onDestroyView, so late callbacks must use _binding rather than binding.
 */
package com.alnenor.fragment

import analytics.CommonEventTrack
import analytics.LocationChangeTrack
import analytics.PageTracker
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.AppInitializer
import app.dialog2.LocationChangeDialog
import app.event.DisplayLocationChangeEvent
import com.alnenor.activity.databinding.ActivityWeatherBinding
import com.alnenor.bean.weather.WeatherDataModel
import com.alnenor.container.activities.ActivitiesManager
import com.alnenor.container.home.presenter.TitleInvitePresenter
import com.alnenor.container.mine.presenter.SignPresenter
import com.alnenor.container.mine.viewmodel.CyActivityViewModel
import com.alnenor.container.subscribeNotifySettings.SubscribeWeatherNotifySettingsActivity
import com.alnenor.dialog.CommonDialog
import com.alnenor.entity.UserInfo
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZeroFloat
import com.alnenor.extension.orZeroLong
import com.alnenor.provider.DataProvider
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.LocationDataRepo
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationAddressUtil
import com.alnenor.util.LocationClient
import com.alnenor.util.NotificationPermissionDialogs
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.UserManager
import com.alnenor.util.AppUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.DateUtils2
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.MapUtils
import com.alnenor.view.MainActivityView
import com.alnenor.view.MainLoadingView
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherFragment : BaseMainFragment() {

    /**
     * Set by the notification reminder's onAction callback, then read and reset in the next
     * onResume, which opens SubscribeWeatherNotifySettingsActivity once per set.
     */
    private var isGoAppNotificationSettings = false
    /**
     * activityViewModels() returns the instance scoped to the host activity, so other fragments of
     * that activity see the same signEnable and a14ActivityConfig data.
     */
    private val activityViewModel: CyActivityViewModel by activityViewModels()

    /**
     * Backing field for binding; set in onCreateView and nulled in onDestroyView.
     */
    private var _binding: ActivityWeatherBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView, where _binding is set to null; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Both presenters stay null until initSign's initSuccess callback finds the matching title-bar
     * layout.
     */
    private var signPresenter: SignPresenter? = null
    private var invitePresenter: TitleInvitePresenter? = null

    /**
     * Created only when showLocationChangeDialog decides to prompt; onDestroy dismisses it if it
     * is still visible.
     */
    private var mLocationChangeDialog: CommonDialog? = null
    /**
     * Holds the notification reminder strongly, while weakDialog points at the same dialog for the
     * dismissal in onDestroyView.
     */
    private var mNotificationDialogsShow: Dialog? = null

    private var weakDialog: WeakReference<Dialog>? = null

    /**
     * Assigned in onCreateView; isMainMapviewInitialized lets callers check it before touching it.
     */
    lateinit var mainView: MainActivityView
    /**
     * Only logs the bundle and puts nothing into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        AppLog.logDebug(TAG, outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Emptying the bundle before super means super.onCreate receives no saved keys.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        AppLog.logDebug(TAG, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLog.logDebug(TAG, "onCreateView")
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = ActivityWeatherBinding.inflate(
            inflater, container, false
        )
        // Must be set before onViewCreated, which uses mainView on every line that follows.
        mainView = binding.mainActivityLayout
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.logDebug(TAG, "onDestroy")

        // dismissAllowingStateLoss lets the dialog close even when state has already been saved,
        // as can happen by onDestroy.
        if (mLocationChangeDialog != null && mLocationChangeDialog!!.isVisible) {
            mLocationChangeDialog!!.dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        // 界面销毁时关闭尚未取消的 dialog
        NotificationPermissionDialogs.dismissDialog(weakDialog)
        // Cleared after the reminder dialog is dismissed; any later read through binding throws,
        // which initSign's callback avoids by using _binding.
        _binding = null
        super.onDestroyView()
        AppLog.logDebug(TAG, "onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        AppLog.logDebug(TAG, "onPause")
    }

    /**
     * Maps a weather load result to a title-bar cache status. Cached data on page 0 shows its age
     * and status 2 unless loading is still in progress. Cached failure on another page gives 4.
     * Fresh success gives 1 after one second when the address is valid, or 3 otherwise. Fresh
     * failure gives 2 with loading hidden after one second, or 4, depending on showLoading. Failed
     * or address-less results that are polling or from a loop leave the status unchanged.
     */
    private fun handleError(model: WeatherDataModel) {
        // True only when the view model has a location whose address is valid; a null location
        // gives false.
        val cacheTime = weatherViewModel.location.value?.isAddressValid() == true
        val showLoading = weatherViewModel.showLoading
        val fromCache = model.isFromCache
        val success = model.success

        val isPolling = model.isPolling
        val weatherTabActive = weatherViewModel.currentPageIndex.value == 0
        // Only the second element of the isDataLoading pair decides whether status 2 may be shown.
        val dataLoading = weatherViewModel.isDataLoading.second
        val cache = DataProvider.weatherCacheProvider.weatherData
        // With no cache the time is 0, so the span below becomes the full current epoch
        // milliseconds.
        val cacheTimeTemp: Long = cache?.cacheTime.orZeroLong
        val fromLoop = weatherViewModel.location.value?.isFromLoop.orFalse()
        // Age of the cache in milliseconds; a cache written ten minutes ago gives 600000.
        val cacheTimeSpan = System.currentTimeMillis() - cacheTimeTemp

        if (fromCache) {
            if (weatherTabActive) {
                mainView.updateWeatherTimeText(cacheTimeSpan)
                if (!dataLoading) {
                    mainView.titleBar.setCacheStatus(2, cacheTimeSpan)
                }
            } else if (!success) {
                mainView.titleBar.setCacheStatus(4, 0L)
            }
        } else {
            if (success && cacheTime) {
                // Delayed one second before the title bar switches to status 1.
                HandlerUtils.postDelayedToMain({
                    mainView.titleBar.setCacheStatus(1)
                }, 1000)
            } else if (!success && !isPolling && !fromLoop) {
                if (showLoading) {
                    HandlerUtils.postDelayedToMain(
                        {
                            // Clearing showLoading later means the next failure takes the status 4
                            // branch instead.
                            weatherViewModel.showLoading = false
                        }, 1000
                    )
                    mainView.titleBar.setCacheStatus(2, cacheTimeSpan)
                } else {
                    mainView.titleBar.setCacheStatus(4, 0L)
                }
            } else if (success && !cacheTime && !isPolling && !fromLoop) {
                mainView.titleBar.setCacheStatus(3)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mainView.onResumeRefresh()
        activity?.let {
            // A light status bar is applied only outside dark mode; the returned mode is stored so
            // resetStatusBarMode can restore it later.
            if (!AppUtils.isDarkMode(requireContext())) {
                weatherViewModel.statusBarMode = StatusBarUtil.setLightStatusBar(it)
            }
        }
        if (isGoAppNotificationSettings) {
            isGoAppNotificationSettings = false
            SubscribeWeatherNotifySettingsActivity.start(requireActivity())
        }
        // Counted on every resume, including returns from other activities.
        PageTracker.trackMainPageShow("pic")
        AppLog.logDebug(TAG, "onResume")
    }

    override fun onUserLogin(isLogin: Boolean) {
        AppLog.logDebug(TAG, "onUserLogin")
        mainView.setUser(UserManager.getInstance().userInfo)
        if (isLogin) {
            // A login always returns the pager to its first page without animation.
            mainView.viewPager.setCurrentItem(0, false)
        }

        // Publishes the new login state for observers of oneCardAfterUserChange.
        weatherViewModel.oneCardAfterUserChange.value = isLogin

        // 登录状态切换时清除该列表缓存数据
        ForecastDataRepo.getInstance().brineVoV2Cache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.logDebug(TAG, "onViewCreated")
        mainView.setPagerAdapter(this)
        // Posted so the title bar has been laid out; read directly here, its height could still be
        // 0.
        mainView.post {
            weatherViewModel.titleBarHeight = mainView.titleBar.height
        }
        weatherViewModel.homeType.observe(viewLifecycleOwner) {
            mainView.setHomeType(it)
        }
        weatherViewModel.splashType.observe(viewLifecycleOwner) {
            mainView.setSplash_type(it)
        }

        // The status bar is changed only while this fragment is visible and resumed, but the title
        // bar mode below is updated in every case.
        weatherViewModel.titleBarIsLight.observe(viewLifecycleOwner) { isLight ->
            if (isVisible && isResumed){
                activity?.let {
                    // "我的"界面设置状态栏模式为白色黑字
                    // 其他界面 为默认配置
                    // 夜间模式不做处理
                    if (isLight) {
                        if (!AppUtils.isDarkMode(requireContext())) {
                            weatherViewModel.statusBarMode = StatusBarUtil.setLightStatusBar(it)
                        }
                    } else {
                        StatusBarUtil.resetStatusBarMode(context as Activity, weatherViewModel.statusBarMode)
                    }
                }
            }

            mainView.titleBar.setMode(isLight)
            if (!isLight) {
                // -1 is treated as no background colour, so the current background is kept.
                weatherViewModel.titleBarBackgroundColor.value?.let {
                    if (it != -1){
                        mainView.titleBar.setBackgroundColor(it)
                    }
                }
            }
        }

        weatherViewModel.titleBarAlpha.observe(viewLifecycleOwner) {
            mainView.titleBar.alpha = it
        }
        // Only applies while the title bar is in dark mode. titleBarBgAlpha is scaled to 0..255,
        // so 0.5 gives 127 and a null alpha gives 0, a transparent background.
        weatherViewModel.titleBarBackgroundColor.observe(viewLifecycleOwner) {
            if (!mainView.titleBar.isLight) {
                mainView.titleBar.setBackgroundColor(it)
                mainView.titleBar.bgColor = it
                AppLog.logDebug("titleBarBgAlpha", (weatherViewModel.titleBarBgAlpha.value.orZeroFloat * 255).toInt())
                mainView.titleBar.background.alpha =
                    (weatherViewModel.titleBarBgAlpha.value.orZeroFloat * 255).toInt()
            }
        }
        weatherViewModel.titleBarBgAlpha.observe(viewLifecycleOwner) {
            // Any exception from setBackAlpha is printed and ignored, so a bad alpha value cannot
            // crash the observer.
            try {
                mainView.titleBar.setBackAlpha(it)

            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        weatherViewModel.titleBarTextColor.observe(viewLifecycleOwner) {
            mainView.titleBar.setLocationTextColor(it)
        }

        weatherViewModel.location.observe(viewLifecycleOwner) {
            // Null locations and empty addresses are skipped, so the title keeps its last shown
            // place.
            if (it != null && !TextUtils.isEmpty(it.address)) {
                mainView.updateLocationDisplay(it, it.isAutoLocation)
            }
        }


        weatherViewModel.selectCard.observe(viewLifecycleOwner) {
            mainView.bottom_sheet?.scrollToFirstShowingCard(it)
        }
        weatherViewModel.showCardInBottom.observe(viewLifecycleOwner) {
            mainView.bottom_sheet?.scrollToCardAtBottom(it)

        }

        initUserInfo()
        mainView.titleBar.setMode(true)
        // 进入APP默认为白字，调用setBgTans将标题栏恢复初始状态
        mainView.titleBar.setBgTans()

        weatherViewModel.onBackAppEvent.observe(viewLifecycleOwner) {
            mainView.bottom_sheet?.reloadCards()
        }

        // Switching to index 0 also checks whether the location-change prompt should appear.
        weatherViewModel.mainTabFakeChange.observe(viewLifecycleOwner) {
            mainView.onTabSelected(it)
            if (it == 0) {
                showLocationChangeDialog()
            }
        }

        weatherViewModel.favoriteLocationsChange.observe(viewLifecycleOwner) {
            mainView.refreshLocations()
            // Hides the loading overlay 500 ms after the list refresh, only if it is still
            // visible.
            mainView.loadingLayout.postDelayed({
                if (mainView.loadingLayout.visibility == View.VISIBLE) {
                    mainView.loadingLayout.visibility = View.GONE
                }
            }, 500)
        }

        weatherViewModel.titleBarLoading.observe(viewLifecycleOwner) {
            mainView.titleBar.tryChangeToLoading(it)

        }

        weatherViewModel.weatherDataModel.observe(viewLifecycleOwner) {
            handleError(it)
        }

        // Retry when locations are not loading: clear them and reload the collected list.
        // Otherwise, on page 0 with an incomplete address, run real positioning; in every other
        // case, re-request the current location with a forced refresh.
        mainView.loadingLayout.setOnEventClickListener(object : MainLoadingView.EventClickListener {
            override fun onRetry() {
                CommonEventTrack.trackReloadDataClick(false)
                ActivitiesManager.ensureSmartAssistantTabSwitch()
                val locationRepo = LocationDataRepo.getInstance()
                if (!LocationDataRepo.getInstance().getLoading()) {
                    // The list is cleared first so initCollectLocations rebuilds it from empty.
                    locationRepo.getLocations().clear()
                    weatherViewModel.initCollectLocations()
                } else {
                    val currentLocation = LocationClient.getInstance().currentLocation
                    val currentPageIndex = weatherViewModel.currentPageIndex.value
                    var needRealLocation =
                        currentLocation != null && !currentLocation.isAddressValid() && currentPageIndex == 0;
                    if (needRealLocation) {
                        //如果当前定位地信息不全且是在第一页  则继续进行真实定位
                        weatherViewModel.realAutomaticLocation(
                            binding.root.context ?: AppInitializer.getContext(), childFragmentManager
                        )
                    } else {
                        // 否则刷新地址及数据
                        LocationClient.getInstance().currentLocation?.isFromLoop = false
                        LocationClient.getInstance().currentLocation?.isFromRetry = true
                        weatherViewModel.updateLocation(
                            LocationClient.getInstance().currentLocation, true
                        )
                    }
                }

            }

            override fun onLocationSearch() {
            }
        })
        // With no loading indicator shown, a favourites error shows status 4 and a retry button;
        // otherwise it keeps status 2 and refreshes the time text.
        weatherViewModel.favoriteLocationsError.observe(viewLifecycleOwner) {
            if (!weatherViewModel.showLoading) {
                mainView.titleBar.setCacheStatus(4)
                mainView.loadingLayout.showRetryButton()

            } else {
                mainView.titleBar.setCacheStatus(2)
                mainView.updateWeatherTimeText()
            }
        }

        // Type 0 moves the display to an index and reloads that location; getOrNull skips indices
        // outside the list. Type 1 selects a page and sets currentPageIndex in the callback. Type
        // 2 inserts a page. Other types do nothing.
        LiveEventBus.get().with(
            "EVENT_DISPLAY_LOCATION_INDEX_CHANGE", DisplayLocationChangeEvent::class.java
        ).observe(viewLifecycleOwner) { event ->
            when (event.type) {
                0 -> {
                    mainView.setCurrentDisplayIndex(event.index)
                    weatherViewModel.needMove = true

                    LocationDataRepo.getInstance().getLocations().getOrNull(event.index)?.let {
                        weatherViewModel.updateLocation(it)
                    }
                }
                1 -> {
                    mainView.selectPosition(event.index) {
                        weatherViewModel.currentPageIndex.value = event.index
                    }

                }
                2 -> {
                    mainView.notifyPageInserted(event.index)

                }
            }

        }
        LiveEventBus.get().with("EVENT_HOME_LOCATION_CAHNGE", Int::class.java)
            .observe(viewLifecycleOwner) { itemIndex ->
                mainView.refreshItemAt(itemIndex)
            }

        // Collection runs in the view lifecycle scope while the view is at least CREATED and is
        // cancelled when the view is destroyed. Each emitted loading value triggers
        // refreshLocations.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                LocationDataRepo.getInstance().getLoadingFlow().collect {
                    AppLog.logDebug("collect", it)
                    mainView.refreshLocations()

                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
            }
        }
        mainView.setOnEventClickListener(object : MainActivityView.OnEventClickListener {
            // A manual refresh asks the forecast repo for the current location and re-shows that
            // location's name immediately.
            override fun onRefresh() {
                ForecastDataRepo.getInstance().requestCurrentLocation()
                //手动刷新 也需要更新当前位置的拾取
                LocationClient.getInstance().currentLocation?.let {
                    mainView.updateLocationDisplay(it, it.isAutoLocation)
                }
            }

            override fun onEvent(tracked: Boolean) {

                realAutomaticLocation()
            }

        })

        // Keeps currentPageIndex in step with swipes; handleError and the retry handler both read
        // it to know whether page 0 is showing.
        mainView.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                weatherViewModel.currentPageIndex.value = position
            }
        })

        // These run after all observers are registered, so values they cause are delivered to
        // them.
        checkSubscribeDialogsShow()
        initSign()
        initCaiyunModel()
        activityViewModel.getA14Config()
    }

    /**
     * Prompts only when both the last and current addresses are known and the user has not chosen
     * no-again. The view model flag must also be true and the two coordinates must differ.
     * Choosing no-again stores a preference that blocks all later prompts; accepting starts real
     * positioning.
     */
    private fun showLocationChangeDialog() {
        AppLog.logDebug(
            TAG,
            "beforeChangTabToMapIsCurrentLocation=${weatherViewModel.beforeChangTabToMapIsCurrentLocation.value}"
        )
        val noAgain = PreferenceStore.getInstance().get(
            "location_change_no_again_status", false
        )
        val lastAddressValid = LocationAddressUtil.isKnownAddress(
            LocationClient.getInstance().lastLocation?.address ?: ""
        )
        val currentAddressValid = LocationAddressUtil.isKnownAddress(
            LocationClient.getInstance().currentLocation?.address ?: ""
        )
        // 上次定位与当前定位都有效且位置不同时，提示切换位置
        if (lastAddressValid && currentAddressValid && !noAgain &&
            weatherViewModel.beforeChangTabToMapIsCurrentLocation.value == true
        ) {
            if (!MapUtils.isSameLatLng(
                    LocationClient.getInstance().lastLocation?.latLng,
                    LocationClient.getInstance().currentLocation?.latLng
                )
            ) {
                // The dialog is kept in mLocationChangeDialog so onDestroy can dismiss it.
                mLocationChangeDialog = LocationChangeDialog.createDialog(
                    activity,
                    object : LocationChangeDialog.LocationListener {
                        override fun onNoShow() {
                            PreferenceStore.getInstance().put("location_change_no_again_status", true)
                        }

                        override fun onAccept() {
                            realAutomaticLocation()
                        }
                    })
                LocationChangeTrack.trackDialogShow()
                mLocationChangeDialog?.showDialog()
            }
        }
    }

    /**
     * Shows the notification reminder only while DateUtils2 reports that KEY_INSTALL_TIME is
     * within 3 install days; a missing preference is read as 0.
     */
    private fun checkSubscribeDialogsShow() {
        //检测通知
        val install_time = PreferenceStore.getInstance().get(
            "KEY_INSTALL_TIME", 0L
        )
        val isInInstallDays = DateUtils2.isInInstallDays(install_time, 3)
        AppLog.logDebug(
            "isInInstallDays", "isInInstallDays=$isInInstallDays"
        )
        if (isInInstallDays) {
            mNotificationDialogsShow = NotificationPermissionDialogs.showNotificationReminder(
                activity, "weather_rain_show_doalog_key", "",
                object : NotificationPermissionDialogs.NotificationActionListener {
                    override fun onFinished() {
                    }

                    override fun onAction() {
                        isGoAppNotificationSettings = true
                    }
                })
            // The weak reference is what onDestroyView hands to dismissDialog.
            weakDialog = WeakReference(mNotificationDialogsShow)
        }

    }

    private fun initSign() {
        // The callback can fire after the view is gone, so it reads _binding rather than binding.
        // The observers inside are bound to the view lifecycle, not the fragment lifecycle.
        binding.mainActivityLayout.titleBar.initSuccess {
            // binding 可能已被销毁，需要判空
            _binding?.let {
                it.mainActivityLayout.titleBar.layoutSignIn?.let {
                    signPresenter = SignPresenter(true, it, true)
                    activityViewModel.signEnable.observe(viewLifecycleOwner) {
                        signPresenter?.setVisible(it)
                    }
                }
                it.mainActivityLayout.titleBar.layoutInvite?.let {
                    invitePresenter = TitleInvitePresenter(it)
                    // The presenter is rebound with index 0 each time the activity config changes.
                    activityViewModel.a14ActivityConfig.observe(viewLifecycleOwner) {
                        invitePresenter?.bind(it, 0)
                    }
                }
            }
        }

    }

    private fun initCaiyunModel() {
        // Launched in the view scope, so the request is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.getCaiyunModel()
        }
    }

    /**
     * A user already in UserManager is shown at once. Otherwise it is re-read on IO, and an empty
     * UserInfo is used when still absent, so setUser is never given null here.
     */
    private fun initUserInfo() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            UserManager.getInstance().userInfo?.let { mainView.setUser(it) } ?: run {
                val user = getUserInfo()
                mainView.setUser(user)

            }
        }

    }

    private suspend fun getUserInfo(): UserInfo = withContext(Dispatchers.IO) {
        UserManager.getInstance().userInfo ?: UserInfo()
    }

    /**
     * requireContext throws if the fragment is detached, so this must only run from callbacks
     * while attached.
     */
    private fun realAutomaticLocation() {
        weatherViewModel.realAutomaticLocation(requireContext(), childFragmentManager)
    }

    /**
     * Reports whether onCreateView has assigned mainView yet.
     */
    fun isMainMapviewInitialized(): Boolean {
        return this::mainView.isInitialized
    }
}
