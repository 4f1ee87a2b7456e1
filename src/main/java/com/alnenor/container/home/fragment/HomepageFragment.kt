/*
 * Drives one page of a swipeable weather home screen: it takes a LocationResult, asks the shared
 * WeatherViewModel to load weather for it, and draws the results into a MainWeatherView header and
 * a BottomSheet of cards such as typhoon, earthquake, tide, alert, ad and life index. Data arrives
 * through activity-scoped view models observed in initObserver and initView, through LiveEventBus
 * events, and through TyphoonDataRepo callbacks. Most results are checked against this page's
 * lonlat before they are drawn. The scroll offset is published to the view model only while this
 * page is the current one, and the other pages mirror it. Setup runs in onCreate, then
 * onCreateView and viewCreated, then the first onResume, and observers registered with
 * observeForever are tracked so onDestroy can drop them.
 */
package com.alnenor.container.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.alnenor.activity.AddressActivity
import com.alnenor.bean.ActivityBean
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.extension.gone
import com.alnenor.common.extensions.isVisible
import com.alnenor.common.extensions.setVisibleOrGone
import com.alnenor.extension.visible
import com.alnenor.container.histroy.viewmodel.HistoryTempViewModel
import com.alnenor.container.home.fragment.viewbinding.HomePageViewBinding
import com.alnenor.container.home.pic.presenter.PicScrollGuidePresenter
import com.alnenor.container.home.presenter.HomeActivityCardsPresenter
import com.alnenor.container.maplayer.alertmap.AlertMapViewModel
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.tide.viewmodel.TideDetailViewModel
import com.alnenor.differ.showFloatingAd
import com.alnenor.entity.AdInfo
import com.alnenor.entity.Earthquake
import com.alnenor.entity.LocationResult
import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.huawei.R
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.LocationDataRepo
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.service.MapImageService
import com.alnenor.util.AppUtils
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.util.PixelUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.AdState
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.MapUtils
import com.alnenor.utils.PaletteUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.view.BottomSheet
import com.alnenor.view.MainLoadingView
import com.alnenor.view.MainWeatherView
import com.alnenor.view.card.EarthquakeCard
import com.alnenor.view.card.TyphoonCard
import com.alnenor.viewmodel.EarthquakeCardViewModel
import com.alnenor.viewmodel.ProductsViewModel
import com.alnenor.viewmodel.WeatherViewModel
import homepic.PicTopLayoutPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.HashMap
import app.api.AppLog as ApiAppLog
import com.alnenor.util.AppConstants
import app.event.DisplayLocationChangeEvent
import app.AppInitializer
import analytics.CommonEventTrack
import analytics.TrackLoadMonitor
import tracking.ClickTracker
import com.alnenor.extension.Density
import com.alnenor.extension.booleanOrFalse
import com.alnenor.extension.doubleOrZero

/**
 * Registers itself with TyphoonDataRepo in onCreate and unregisters in onDestroy, so the typhoon
 * callbacks below arrive only between those two calls. The INDEX argument decides whether the page
 * plays the first-page role (0), which follows user location selection, relocates on refresh and
 * runs the VIP and product checks.
 */
class HomepageFragment : Fragment(), TyphoonDataRepo.TyphoonCallback {

    /**
     * Main-thread handler used for the periodic update-time runnable; onDestroyView clears all its
     * messages, which ends the loop started by refreshDataTime.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /** 所在位置的数据 **/
    var location: LocationResult? = null
        set(location) {
            // An equal non-null value is ignored, so reassigning the same location does not reload
            // weather; assigning null still clears the field.
            if (field != null && location != null && field == location) {
                return
            }
            field = location
            // lonlat and latlng are derived here and keep their old values when the new location
            // is null.
            location?.run {
                this@HomepageFragment.lonlat = getLonlatString()
                this@HomepageFragment.latlng = LatLng(latitude, longtitude)
            }

            // initLocation turns true only at the end of onCreate's arguments block, after the
            // first assignment from locationToSet, so that first assignment only stores fields.
            // Later assignments, such as the one from EVENT_SELECT_LOCATION_BY_USER, push the
            // location to the view model and refetch the earthquake card.
            val needToUpdate = initLocation
            if (needToUpdate) {
                setLocationData(
                    location,
                    true
                )
                location?.let {
                    earthquakeViewModel.getEarthquakeCardData(it.longtitude, it.latitude)
                }
            }
        }

    /**
     * Set by newInstance before onCreate runs; onCreate copies it into location. It is not written
     * to the arguments bundle.
     */
    var locationToSet: LocationResult? = null
    private var initLocation = false
    /** 位置的经纬度字符串 **/
    var lonlat: String? = null
    /**
     * Pixel offset where the weather header ends. initView sets it from a dimension that is larger
     * on extra-tall screens, and it serves as the threshold for the title bar's light state and
     * text colour and as the refresh layout's start offset.
     */
    var weatherPeekHeight = 0
    /**
     * 所在位置经纬度
     * [纬度，经度]
     */
    var latlng: LatLng? = null
    // 首页索引（第一个为0，以后依次加1）
    private var index = 0
    var bottomSheet: BottomSheet? = null
        private set
    var weatherView: MainWeatherView? = null
        private set
    private var layoutContent: View? = null
    private var layoutLoading: MainLoadingView? = null
    /**
     * True until the end of the first onResume, which uses it to pass needWeatherLayer = true,
     * fetch earthquake data and register the map-to-weather observer once.
     */
    private var isFirstResume = true

    private var binding: HomePageViewBinding? = null

    private var picScrollGuidePresenter: PicScrollGuidePresenter? = null
    private val weatherViewModel: WeatherViewModel by activityViewModels()
    private val earthquakeViewModel: EarthquakeCardViewModel by activityViewModels()
    private val alertMapViewModel: AlertMapViewModel by activityViewModels()
    private val tideViewModel: TideDetailViewModel by activityViewModels()
    private val productViewModel: ProductsViewModel by activityViewModels()
    private val historyTempViewModel: HistoryTempViewModel by activityViewModels()

    /**
     * Mapping from event names to their corresponding observers.
     */
    private val eventBusObservers = HashMap<String, Observer<Any>>()

    /**
     * SplashType change observer. Store in field to un-register in [onDestroy]
     */
    private lateinit var splashTypeObserver: Observer<Int>

    /**
     * AD-info observer.
     * Store in field to un-register in [onDestroy].
     */
    private lateinit var adObserver: Observer<List<AdInfo?>?>

    /**
     * Includes the instance's toString, so log lines from different pages can be told apart; the
     * lifecycle logs also append index.
     */
    private val TAG = "HomepagewFragment $this"

    /**
     * Latest data accepted by setData. effectiveTzshift keeps its initial value until setData
     * reads tzshift from the data, and it is passed to the background and weather views.
     */
    private var effectiveDataJson: WeatherDataInfo? = null
    private var effectiveRealtimeData: WeatherRealtimeInfo? = null
    private var effectiveTzshift: Long = 28800L

    private var lastScrollY: Int = 0

    private var picTopLayoutPresenter: PicTopLayoutPresenter? = null

    private var activityCardPresenter: HomeActivityCardsPresenter? = null

    var onEventLister: OnEventListener? = null

    /**
     * Calls refreshDataTime, which posts this runnable again, so the update-time message is
     * redrawn every 5000 ms until the handler's callbacks are removed.
     */
    private val runnable = Runnable {
        refreshDataTime()
    }

    interface OnEventListener {
        fun onEvent(refresh: Boolean)
    }

    private fun changeTyphoonCardVisibility(vis: Boolean) {
        if (vis) {
            bottomSheet?.typhoonCard?.visible()
        }
        if (!vis) {
            bottomSheet?.typhoonCard?.gone()
        }
    }

    /**
     * Cleared after the first pull-to-refresh, so the floating ad is shown at most once per
     * fragment instance.
     */
    private var isShowFloatingAd = true
    /**
     * Writes scroll state to the shared view model only while this page is the current one; other
     * pages follow through the contentScrollY observer in initView. The title bar light state
     * flips once scrollY passes weatherPeekHeight, and the text colour is changed only outside
     * dark mode.
     */
    private fun contentScroll(scrollY: Int) {
        binding ?: return
        lastScrollY = scrollY
        val currentItem = index
        if (currentItem == weatherViewModel.currentPageIndex.value) {
            weatherViewModel.contentScrollY.value = scrollY
            weatherViewModel.titleBarIsLight.value = scrollY > weatherPeekHeight
            if (!AppUtils.isDarkMode(requireContext())) {
                weatherViewModel.titleBarTextColor.value = getTitleBarTextColor(scrollY)
            }

            // Alpha is scrollY divided by the title bar height, cut to 0 below 0.2 and capped at
            // 1: with a height of 200, scrollY 30 gives 0.15 and so 0, 100 gives 0.5, and 300
            // gives 1.5 capped to 1.
            val alpha = (scrollY.toFloat() / weatherViewModel.titleBarHeight).run {
                when {
                    this < 0.2 -> 0.0f
                    else -> coerceAtMost(1.0f)
                }
            }

            AppLog.logDebug("MainTitleView", "scrollY=$scrollY===$alpha")

            weatherViewModel.titleBarBgAlpha.value = alpha

        }

    }

    /**
     * When the AB feature is on, fetches a city background set for the current location, using
     * zero coordinates when location is null. It picks the first image whose skyCon matches the
     * realtime one and builds its drawable on the Default dispatcher. If no set is returned or no
     * drawable results, the background falls back to the default image for the sky condition and
     * effectiveTzshift.
     */
    private fun getCityBgs(skyCon: String) {
        if (!AbTestUtils.isFeatureElevenEnabled()) {
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            weatherViewModel.getCityWeatherBg(
                doubleOrZero(
                    location?.longtitude
                ),
                doubleOrZero(location?.latitude)
            )?.let { homeCityBg ->
                val bgImage = homeCityBg.bgImages?.firstOrNull {
                    it?.skyCon == skyCon
                }
                val bgDrawable = withContext(context = Dispatchers.Default) {
                    weatherViewModel.getCityBgDrawable(bgImage, this@HomepageFragment)
                }
                // 没有城市背景图时按天气现象显示默认背景
                bgDrawable?.let {
                    weatherView?.weather_content?.weatherBgImg?.setBgDrawable(it)
                } ?: weatherView?.weather_content?.weatherBgImg?.updateSkycon(
                    skyCon,
                    effectiveTzshift
                )
            } ?: weatherView?.weather_content?.weatherBgImg?.updateSkycon(
                skyCon,
                effectiveTzshift
            )
        }
    }

    /**
     * Up to weatherPeekHeight the text sits over the weather image and stays white. Past it the
     * text33 colour is used, or white when there is no context. Negative values also give white.
     */
    private fun getTitleBarTextColor(scrollY: Int): Int {
        return when {
            scrollY in 0..weatherPeekHeight -> Color.WHITE
            scrollY > weatherPeekHeight -> {
                context?.let {
                    ContextCompat.getColor(it, R.color.text33)
                } ?: Color.WHITE
            }
            else -> Color.WHITE
        }
    }

    /**
     * Observers for alert closing, tide, weather results, brine, glow and history data. The
     * lonlat-keyed pairs are compared with this page's location, so results for another page's
     * location are ignored.
     */
    private fun initObserver() {
        alertMapViewModel.alertDetailCardClose.observe(viewLifecycleOwner, {
            alertMapViewModel.alertDetailData.value = null
            bottomSheet?.alertDetailCard?.gone()
        })
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
            }
        }
        //潮汐模块
        tideViewModel.nearestPortData.observe(this, {
            bottomSheet?.tideCard?.setNearestPortInfo(tideViewModel.selectCalendar, it)
        })
        // On failure the page falls back: it shows the cached location if loading is still
        // showing, then stops the refresh, maybe toasts, shows the retry button and scrolls to
        // top.
        weatherViewModel.weatherDataModel.observe(this, {
            if (it.success) {
                onWeatherGetSuccess(
                    it.lonlat,
                    it.alertV2,
                    it.result,
                    it.sunTimeEntity,
                    it.isPolling,
                    it.isFromCache
                )
            } else {
                refreshBgColor()
                if (weatherViewModel.showLoading) {
                    weatherViewModel.showCacheLocation()
                }
                onWeatherDataError()
                scrollToTop()
            }
        })
        weatherViewModel.brineVoEntityV2.observe(this, {
            if (it.first == location?.getLonlatString()) {
                bottomSheet?.brineVoCardV2?.setData(
                    it.second,
                    weatherViewModel.homeTabType.value
                )
                bottomSheet?.brineVoCardV2?.setCurveData(
                    it.second,
                    weatherViewModel.location.value,
                    weatherViewModel.homeTabType.value
                )
            }
        })
        weatherViewModel.glowData.observe(this, {
            if (it != null) {
                if (weatherViewModel.location.value?.getLonlatString() == it.first) {
                    binding?.bottomSheet?.solarCard?.setGlow(it.second)
                    binding?.bottomSheet?.lifeIndexCard?.updateGlowInfo(it.second)
                }
            }
        })
        weatherViewModel.historyTempData.observe(this, {
            if (it.first == location?.getLonlatString()) {
                if (it.second != null) {
                    bottomSheet?.weekWeatherCard?.notifyDataChange()
                } else {
                    bottomSheet?.weekWeatherCard?.notifyDataChange()
                }
            }
        })
    }

    /**
     * 刷新控件初始化
     */
    private fun initRefreshLayout() {
        // Pull-to-refresh. With a null lonlat the cache eviction and reload are skipped, but the
        // invite status, history request and tracking still run.
        binding?.refreshLayout?.setOnRefreshListener {
            weatherViewModel.titleBarLoading.value = true
            if (isShowFloatingAd) {
                showFloatingAd((context as Activity?)!!, "060")
                isShowFloatingAd = false
            }
            lonlat?.let { lonlat ->
                val forcastRepo = ForecastDataRepo.getInstance()
                forcastRepo.brineVoCache.remove(lonlat)
                forcastRepo.evictWeatherData(lonlat)
                weatherViewModel.clearRequestCacheTime()
                // The first page relocates. If the location repo is idle, its list is cleared and
                // collection restarts. If a lookup is in progress, the current device location is
                // reused, marked as not from the loop, and forced through updateLocation. Other
                // pages reload weather for their fixed lonlat.
                if (index == 0) {
                    if (!LocationDataRepo.getInstance().getLoading()) {
                        LocationDataRepo.getInstance().getLocations().clear()
                        weatherViewModel.initCollectLocations()
                    } else {
                        LocationClient.getInstance().currentLocation?.isFromLoop = false
                        weatherViewModel.updateLocation(
                            LocationClient.getInstance().currentLocation,
                            true
                        )
                    }
                } else {
                    weatherViewModel.refreshLocationWeatherData(lonlat)
                }
            }
            weatherViewModel.requestInviteStatus()
            location?.apply {
                historyTempViewModel.getHisMonthly10YearData(
                    latitude,
                    longtitude
                )
            }
            TrackEventHelper.trackEventAttribute("pull_refresh", "button_type", "pic_view")
        }
    }

    /**
     * 内容滑动控制处理
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initScroll() {

        // Scroll stop is found by debouncing: every scroll event reposts scrollStopRunnable 150 ms
        // later, and lifting the finger posts it at once. The runnable publishes the final offset
        // and, when the finger is up and the title bar is not in its light state, resets the
        // weather header.
        val binding = binding ?: return

        // A one-element array so the lambdas below can share and change the touch flag.
        val isTouching = booleanArrayOf(false)
        val scrollHandler = Handler(Looper.getMainLooper())
        val scrollStopRunnable = Runnable {
            contentScroll(binding.nestScrollView.scrollY)
            if (!isTouching[0]) {
                if (weatherViewModel.titleBarIsLight.value == false) {
                    weatherView?.resetContent()
                }
            }
        }
        binding.nestScrollView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isTouching[0] = true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isTouching[0] = false
                    scrollHandler.postDelayed(scrollStopRunnable, 0)
                }
            }
            // Returning false leaves the event to NestedScrollView, so the scrolling itself is
            // unaffected.
            false
        }
        binding.nestScrollView
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (layoutLoading?.isVisible() == true) {
                    return@OnScrollChangeListener
                }
                weatherView?.showLoading()
                scrollHandler.removeCallbacks(scrollStopRunnable)
                scrollHandler.postDelayed(scrollStopRunnable, 150)
                // At offset 0 the debounce is still scheduled, but contentScroll is left to the
                // runnable.
                if (binding.nestScrollView.scrollY == 0) {
                    return@OnScrollChangeListener
                }
                contentScroll(scrollY)
            })
    }

    /**
     * Does nothing while the card is visible, so the listeners are installed only when the card is
     * shown from a hidden state. On a dismiss event the map moves, after 50 ms, to the last
     * history point of the chosen typhoon at zoom flagThree + 2, and the path is shown for this
     * page's lonlat; without dismiss the path is hidden.
     */
    private fun initTyphoonListCard() {
        if (bottomSheet?.typhoonCard?.visibility == View.VISIBLE) {
            return
        }
        bottomSheet?.typhoonCard?.setVisibleOrGone(true)
        bottomSheet?.typhoonCard?.setTyphoonCardOnWeatherEvent { dismiss, position ->
            if (dismiss) {
                weatherViewModel.toMapFragment()
                PreferenceStore.getInstance().put(
                    "user_open_typh_is_change_layer",
                    true
                )
            }
        }
        bottomSheet?.typhoonCard?.setTyphoonCardEvent { dismiss, position, item ->
            if (dismiss) {
                weatherViewModel.mapViewWrapper?.mapView?.postDelayed({
                    val mapView = weatherViewModel.mapViewWrapper?.mapView
                    //历史轨迹点
                    val lat = item?.historyPoints?.lastOrNull()?.lat ?: return@postDelayed
                    val lon = item?.historyPoints?.lastOrNull()?.lng ?: return@postDelayed
                    mapView?.animateCameraWithZoom(
                        LatLng(java.lang.Double.parseDouble(lat), java.lang.Double.parseDouble(lon)),
                        AppConstants.flagThree + 2f
                    )
                }, 50)
            }
            if (dismiss) {
                val s = lonlat
                if (s != null) {
                    TyphoonDataRepo.getInstance().showTyphoonPath(s)
                }
            } else {
                val s = lonlat
                if (s != null) {
                    TyphoonDataRepo.getInstance().hideTyphoonPath(
                        s,
                        false
                    )
                }
            }
        }
        bottomSheet?.typhoonCard?.setClickListener(object : TyphoonCard.ClickListener {
            override fun onShare(typhoon: Typhoon?) {
                typhoon?.run {
                    // Sharing needs the guard path on the map. When it is not shown, it is drawn
                    // for the last location first and the share waits 1000 ms.
                    if (TyphoonDataRepo.getInstance().guardPathShown) {
                        showShareTyphoonPopWindow(this)
                    } else {
                        TyphoonDataRepo.getInstance().showTyphoonPath(
                            LocationClient.getInstance().getLastLocation()
                        )
                        HandlerUtils.getMainHandler().postDelayed({
                            showShareTyphoonPopWindow(this)
                        }, 1000)
                    }
                }
            }

            // Closing turns typhoons off app-wide, sets pointClicked so later onTyphoonsResponse
            // calls no longer expand the card, and hides the card through the
            // EVENT_TYPHOON_VISIBLE observer.
            override fun onClose() {
                AppInitializer.typhoonEnabled = false
                TyphoonDataRepo.getInstance().pointClicked = true
                LiveEventBus.get().with("EVENT_TYPHOON_VISIBLE").value = View.GONE
                ToastUtils.show(requireContext(), R.string.typhoon_close)
            }

        })
    }

    /**
     * Runs from viewCreated each time the view is created. Observers registered with
     * observeForever are removed first if an earlier view registered them, so each event keeps one
     * observer per fragment.
     */
    private fun initView() {
        binding?.run {
            initScroll()

            lonlat?.let {
                if (ForecastDataRepo
                        .getInstance().hasWeatherData(it)
                ) {
                    refreshDataTime()
                }
            }

            // The header height depends on screen shape, and the refresh layout starts its gesture
            // at the same offset.
            weatherPeekHeight = if (PixelUtils.isExtraTallScreen) {
                resources.getDimension(R.dimen.main_weather_marginTop_max).toInt()
            } else {
                resources.getDimension(R.dimen.main_weather_marginTop).toInt()
            }
            refreshLayout.startY = weatherPeekHeight.toFloat()
            bottomSheet?.type = 1
            weatherView?.hideLoading()
            bottomSheet?.setOnEventListener(object : BottomSheet.OnEventListener {
                override fun onPositionChanged(pos: Int) {
                    // Bottom sheet positions are relative to the header, so the content scrolls to
                    // the header height plus the sheet's position.
                    contentScrollTo(weatherPeekHeight + pos)
                }
            })

            layoutLoading?.setOnEventClickListener(object :
                MainLoadingView.EventClickListener {
                override fun onRetry() {
                    context?.let {
                        weatherViewModel.retry(
                            it,
                            activity?.supportFragmentManager,
                            2
                        )
                    }
                    CommonEventTrack.trackReloadDataClick(false)
                }

                override fun onLocationSearch() {
                    requireActivity().run {
                        startActivity(Intent(context, AddressActivity::class.java))
                        overridePendingTransition(
                            R.anim.slide_in_from_right,
                            R.anim.slide_vacant
                        )
                    }
                }
            })
            bottomSheet?.reloadCards()
            // The lateinit observers outlive the view, so the previous instances are detached
            // before new ones are made; isInitialized covers the first run.
            if (this@HomepageFragment::adObserver.isInitialized) {
                weatherViewModel.adInfo.removeObserver(adObserver)
            }
            if (this@HomepageFragment::splashTypeObserver.isInitialized) {
                weatherViewModel.splashType.removeObserver(splashTypeObserver)
            }
            // Null lists are skipped. With feature twelve disabled, ads go to the life index
            // cards; otherwise they go to the top layout's ad entrance, which viewCreated creates
            // before initView.
            adObserver = Observer { ads ->
                ads ?: return@Observer
                if (AbTestUtils.isFeatureTwelveDisabled()) {
                    mainWeatherView
                        .bindLifeIndexCards(
                            bottomSheet?.lifeIndexCard, ads.filterNotNull()
                        )
                } else {
                    picTopLayoutPresenter?.bindAdEntrance(ads.filterNotNull())
                }
            }

            weatherViewModel.adInfo.observeForever(adObserver)
            splashTypeObserver = Observer {
                bottomSheet?.resetAds(
                    it,
                    weatherViewModel.homeTabType.value == 1
                )
            }
            weatherViewModel.splashType.observeForever(splashTypeObserver)
            // Pages that are not current copy the current page's offset, so switching pages keeps
            // the content aligned.
            weatherViewModel.contentScrollY.observe(viewLifecycleOwner, { scrollY ->
                if (weatherViewModel.currentPageIndex.value != index) {
                    contentScrollTo(scrollY)
                }
            })
            weatherViewModel.lifeIndexOrder.observe(this@HomepageFragment, {
                bottomSheet?.lifeIndexCard?.onNewOrder(it.first, it.second)
            })
            // Only the first page follows user location selection. It takes the repo's first
            // location, which passes through the location setter and reloads if it differs, then
            // announces index 0 as the displayed location.
            if (index == 0) {
                viewLifecycleOwner.lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.CREATED) {
                    }
                }

                val observer: Observer<Any> = Observer {
                    if (LocationDataRepo.getInstance().getLocations().isNotEmpty()) {
                        location = LocationDataRepo.getInstance().getLocations()[0]
                    }
                    LiveEventBus
                        .get()
                        .withType(
                            "EVENT_DISPLAY_LOCATION_INDEX_CHANGE", DisplayLocationChangeEvent::class.java
                        )
                        .setValue(
                            DisplayLocationChangeEvent(
                                0,
                                0
                            )
                        )
                }

                removeBusObserver("EVENT_SELECT_LOCATION_BY_USER")
                LiveEventBus.get().with("EVENT_SELECT_LOCATION_BY_USER").observeForever(observer)
                eventBusObservers["EVENT_SELECT_LOCATION_BY_USER"] = observer
            }
            // The event carries a visibility constant cast to Int. A value equal to the current
            // visibility is ignored, VISIBLE is applied only when the repo holds typhoons, and
            // other values leave the card as it is.
            val typhoonObserver = Observer<Any> {
                bottomSheet?.typhoonCard ?: return@Observer
                val value = it as Int
                if (bottomSheet?.typhoonCard?.visibility == value) {
                    return@Observer
                }
                if (value == View.GONE) {
                    bottomSheet?.typhoonCard?.gone()
                } else if (value == View.VISIBLE) {
                    if (TyphoonDataRepo
                            .getInstance().typhoons.isNotEmpty()
                    ) {
                        bottomSheet?.typhoonCard?.visible()
                    }
                }
            }
            removeBusObserver("EVENT_TYPHOON_VISIBLE")
            LiveEventBus.get().withType("EVENT_TYPHOON_VISIBLE", Int::class.java)
                .observeForever(typhoonObserver)
            eventBusObservers["EVENT_TYPHOON_VISIBLE"] = typhoonObserver

            // A selected earthquake marker overrides the card: its attached object is shown, and a
            // null value hides the card. The indicator is shown only on the first page.
            LiveEventBus.get()
                .withType("EVENT_SELECT_EARTHQUAKE_MARKER", Marker::class.java).observeEvent(
                    this@HomepageFragment
                ) {
                    if (it != null) {
                        bottomSheet?.earthquakeCard?.run {
                            setEarthquake(
                                it.getObject() as Earthquake,
                                showIndicator = index == 0
                            )
                        }
                        bottomSheet?.showEarthquakeCard()
                    } else {
                        bottomSheet?.earthquakeCard?.visibility = View.GONE
                    }
                }
            //观察用户登录态
            LiveEventBus.get().with("EVENT_USER_STATUS_CHANGE").observe(this@HomepageFragment, {
                // On login state changes every page updates the hour rain card. The first page
                // also reopens the hourly comment dialog; VIP users get the flash sale flag set to
                // 1, and others trigger a product list request whose exceptions are printed.
                bottomSheet?.run {
                    hourRainCard?.setFeatureEnable()
                    if (index == 0) {
                        hourlyCard?.showCommentDialog()
                        if (UserManager.getInstance().isVip) {
                            weatherViewModel.flashSaleButtonVisble.value = 1
                        } else {
                            try {
                                productViewModel.getProductList(requireContext(), 1007)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
            })

            // Only Pair payloads rebuild the card package.
            val cardOrderObserver = Observer<Any> {
                if (it is Pair<*, *>) {
                    bottomSheet?.resetCardPackage()
                }
            }
            removeBusObserver("EVENT_CARD_ORDER_CHANGE")
            LiveEventBus.get().withType("EVENT_CARD_ORDER_CHANGE", Pair::class.java)
                .observeForever(cardOrderObserver)
            eventBusObservers["EVENT_CARD_ORDER_CHANGE"] = cardOrderObserver

            alertMapViewModel.alertDetailData.observe(viewLifecycleOwner, {
                bottomSheet?.alertDetailCard?.setAlertDetail(it)
                if (it != null) {
                    bottomSheet?.showAlertDetailCard()
                }
            })
            // Fetched earthquake data is applied only when the user has not closed the card and no
            // marker is selected. A null result still reaches setEarthquake but does not call
            // showEarthquakeCard.
            earthquakeViewModel.cardData.observe(viewLifecycleOwner, { earthquakeData ->
                val markerData = LiveEventBus.get()
                    .withType("EVENT_SELECT_EARTHQUAKE_MARKER", Marker::class.java) as LiveData<Marker>
                if (!EarthquakeCard.isClosedByUser && markerData.value == null) {
                    bottomSheet?.earthquakeCard?.run {
                        setEarthquake(
                            earthquakeData,
                            showIndicator = index == 0
                        )
                    }
                    if (earthquakeData != null) {
                        bottomSheet?.showEarthquakeCard()
                    }
                }
            })
            // Banner config goes to the header. The function list card uses it only with feature
            // five disabled and is hidden otherwise.
            weatherViewModel.weatherActivitiesBannersConfig.observe(viewLifecycleOwner, {
                AppLog.logDebug(TAG, "weatherActivitiesBannersConfig=" + it?.size)
                weatherView?.weather_content?.setHomeBannerData(it)
                if (AbTestUtils.isFeatureFiveDisabled()) {
                    bottomSheet?.functionListCard?.setData(it)
                } else {
                    bottomSheet?.functionListCard?.gone()
                }
            })
            weatherViewModel.homeActivityTabFoldShow.observe(this@HomepageFragment, {
                weatherView?.weather_content?.foldBanner(!it)
            })
            weatherViewModel.homeActivityTabShow.observe(this@HomepageFragment, {
                if (it) {
                    weatherView?.weather_content?.hideBanner()
                }
            })
        }
    }

    /**
     * 天气数据拉取失败
     */
    private fun onWeatherDataError() {
        // The error toast is shown once, then needToastError is cleared, so repeated failures stay
        // silent until something sets it again.
        binding?.let {
            (it.refreshLayout).isRefreshing = false
        }
        if (weatherViewModel.needToastError) {
            weatherViewModel.needToastError = false
            ToastUtils.show(context, R.string.net_error)
        }
        layoutLoading?.showRetryButton()
    }

    /**
     * 天气数据拉取成功
     */
    private fun onWeatherGetSuccess(
        lonlat: String?,
        alerts: WeatherAlertV2?,
        data: WeatherDataInfo?,
        sunTime: SunTimeEntity?,
        isAutoRefresh: Boolean,
        isCache: Boolean = false
    ) {
        // Results are applied when the lonlat string matches, or on the first page when MapUtils
        // treats the coordinates as the same or the data is from cache. Cached data leaves
        // showLoading set. A result that does not match only stops the refresh spinner and clears
        // needToastError.
        binding?.let { binding ->
            binding.refreshLayout.isRefreshing = false
            if (TextUtils.equals(this.lonlat, lonlat)
                || (index == 0 && MapUtils.isSameCoordinateString(this.lonlat, lonlat))
                || (index == 0 && isCache)
            ) {
                if (!isCache) {
                    weatherViewModel.showLoading = false
                }
                AppLog.logDebug(
                    "监控数据异常", "$index===$isCache==$lonlat===${this.lonlat}"
                )
                TrackLoadMonitor.trackDataLoad(
                    when (weatherViewModel.homeType.value) {
                        1 -> "pic"
                        else -> "map"
                    }
                )
                refreshDataTime()
                // needScrollTop is the inverse of isAutoRefresh, so polling results are applied
                // without scrolling to top.
                setData(data, alerts, sunTime, !isAutoRefresh)
            }
            weatherViewModel.needToastError = false
        }

    }


    /**
     * Runs on the header view's queue. A background that is not a BitmapDrawable gives a null
     * bitmap to the palette extractor.
     */
    fun refreshBgColor() {
        weatherView?.weather_content?.post {
            val bitmap = (weatherView?.weather_content?.weatherBgImg?.background as? BitmapDrawable)?.bitmap
            PaletteUtils.extractDominantColor(bitmap) { _, _ ->

            }
        }
    }

    fun setData(
        data: WeatherDataInfo?,
        alerts: WeatherAlertV2?,
        sunTime: SunTimeEntity?,
        needScrollTop: Boolean
    ) {
        // Returns without changing state unless result, realtime and daily are all present.
        data?.result ?: return
        val realTimeData = data.result?.realtime ?: return
        val dailyData = data.result?.daily ?: return
        effectiveDataJson = data
        effectiveRealtimeData = realTimeData
        if (AppInitializer.needReportLaunch) {
            // The launch event is sent while the global flag is set, and the flag is cleared
            // before the event is built. A failure, such as a missing third daily skycon entry, is
            // printed and not retried.
            try {
                AppInitializer.needReportLaunch = false
                val skyCon = realTimeData.skycon
                val list = dailyData.skycon
                val dailySkyConInfo = list?.get(2)
                val forecastKeypoint = dailySkyConInfo?.value
                val params = JSONObject()
                params.put("type", skyCon)
                params.put("forecast_type", forecastKeypoint)
                ApiAppLog.logEvent("Weather_Launch", params)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        effectiveTzshift = data.tzshift
        MapImageService.getInstance().timeOffset = effectiveTzshift
        // While the loading view is up, hiding it and scrolling to top wait 300 ms; in showType 1
        // the map data service is also activated.
        layoutLoading?.let { loading ->
            if (loading.visibility == View.VISIBLE) {
                HandlerUtils.postDelayedToMain({
                    setDataPost()
                }, 300)
                if (weatherViewModel.showType == 1) {
                    MapDataService.getInstance().setActive(true)
                }
            }
        }
        weatherView?.updateWeather(data.result, effectiveTzshift, alerts, data.cncast)
        if (sunTime != null) {
            bottomSheet?.solarCard?.setMoon(sunTime)
            bottomSheet?.lifeIndexCard?.setSun(sunTime, index.toString())
        } else {
            bottomSheet?.solarCard?.setMoon(null)
        }
        bottomSheet?.updateWeatherData(location, data, alerts, effectiveTzshift, needScrollTop)
        // A requested first card is scrolled to on the sheet's next queued message and then
        // cleared, so only this data set scrolls to it.
        weatherViewModel.firstShowingCard?.let {
            bottomSheet?.post { setDataHelper(it) }
        }
        // Colour extraction waits 500 ms, and the city background is chosen from the realtime sky
        // condition.
        HandlerUtils.postDelayedToMain({
            refreshBgColor()
        }, 500)
        realTimeData.skycon?.let {
            getCityBgs(it)
        }
    }


    private fun setDataHelper(cardId: String) {
        bottomSheet?.scrollToCardAtBottom(cardId)
        weatherViewModel.firstShowingCard = null
    }

    /**
     * On the current page in showType 1, the shared offset is read before the reset to 0 that
     * scrollToTop posted has run. The posted scroll therefore restores the previous offset, while
     * contentScrollY itself becomes 0.
     */
    private fun setDataPost() {
        layoutLoading?.gone()
        scrollToTop()
        if (weatherViewModel.showType == 1) {
            if (index == weatherViewModel.currentPageIndex.value) {
                weatherViewModel.titleBarIsLight.value = false
                weatherViewModel.contentScrollY.value?.let {
                    binding?.nestScrollView?.post { contentScrollTo(it) }
                }
            }
        }
    }

    /**
     * Synchronized on the fragment. A null location does nothing. A cached location only clears
     * nearest port data and is not sent to the view model. needMove is recomputed only for
     * list-chosen locations (locationFrom 1) or pages other than the first: it is false just when
     * showType is 2 and the location came from the loop. The view model's resulting location is
     * copied into LocationClient.
     */
    @Synchronized
    private fun setLocationData(location: LocationResult?, needWeatherLayer: Boolean) {
        location?.run {
            if (isCacheLocation) {
                tideViewModel.nearestPortData.value = null
                return
            }
            if (weatherViewModel.locationFrom == 1 || index != 0) {
                weatherViewModel.needMove = !(weatherViewModel.showType == 2 && isFromLoop)
            }
            weatherViewModel.updateLocation(location, true, needWeatherLayer)
            LocationClient.getInstance().currentLocation = weatherViewModel.location.value
        }
    }

    private fun switch2Weather() {
        AppLog.logDebug("MainTitleView", "switch2Weather")
        scrollToTop()
        weatherView?.visibility = View.VISIBLE
    }

    /**
     * 监听从地图到天气模块的切换
     */
    private fun observeWeatherMapTransform() {
        // Registered once, from the first onResume. It switches back to the weather view only when
        // showType is 1 and the sheet is in type 2.
        val fragment = this@HomepageFragment
        val observer: Observer<Any> = Observer {
            if (weatherViewModel.showType == 1
                && bottomSheet?.type == 2
            ) {
                fragment.switch2Weather()
            }
        }
        LiveEventBus.get().with("EVENT_SWITCH_TO_WEATHER").observeForever(observer)
        eventBusObservers["EVENT_SWITCH_TO_WEATHER"] = observer
    }

    /**
     * View references and the top layout presenter are set before initView, whose observers read
     * them and may fire immediately when their LiveData already holds a value. Both the top layout
     * and the bottom sheet start shifted up by 75 dp, using the app context when the fragment has
     * none.
     */
    private fun viewCreated() {
        weatherView = binding?.mainWeatherView
        bottomSheet = binding?.bottomSheet
        binding?.topBinding?.root?.translationY =
            Density.dipToPxInt(-75, (context ?: AdState.appContext)!!).toFloat()
        bottomSheet?.translationY = Density.dipToPxInt(-75, (context ?: AdState.appContext)!!).toFloat()

        layoutContent = binding?.layoutContent
        layoutLoading = binding?.loadingdataLayout
        binding?.let {
            picTopLayoutPresenter = PicTopLayoutPresenter(
                it,
                it.topBinding, location
            )
        }
        initView()
        binding?.let {
            picScrollGuidePresenter = PicScrollGuidePresenter(it)
        }
        binding?.bottomSheet?.let {
            activityCardPresenter = HomeActivityCardsPresenter(false, it)
        }

        initObserver()
        initRefreshLayout()
        AppLog.logDebug("$TAG$index", "onViewCreated")
    }


    /**
     * Only responses for this page's lonlat are used. The card expands unless pointClicked is set,
     * and only when a refresh is pending with typhoons present or a typhoon is nearby. Visibility
     * is applied in a post, after the list data is set. Forced requests also refresh the card, and
     * when the guard path is shown the card's typhoon toggle is switched on.
     */
    override fun onTyphoonsResponse(
        typhoons: List<Typhoon>,
        cachedTyphoons: List<Typhoon>,
        lonlat: String,
        isForceRequest: Boolean
    ) {
        if (TextUtils.equals(this.lonlat, lonlat)) {
            val needExpand =
                !TyphoonDataRepo.getInstance().pointClicked &&
                    ((TyphoonDataRepo.getInstance().needRefresh && typhoons.isNotEmpty()) ||
                        TyphoonDataRepo.hasNearbyTyphoon(typhoons.toMutableList()))
            if (needExpand) {
                initTyphoonListCard()
            }
            bottomSheet?.typhoonCard?.setListData(typhoons)
            bottomSheet?.typhoonCard?.post {
                changeTyphoonCardVisibility(needExpand)
                if (needExpand) {
                    if (isForceRequest) {
                        bottomSheet?.updateTyphoonCard()
                    }
                    if (TyphoonDataRepo.getInstance().guardPathShown) {
                        if (!booleanOrFalse(bottomSheet?.typhoonCard?.isShowTyphoon())) {
                            bottomSheet?.typhoonCard?.setShowTyphoon(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reacts only to typhoons in the repo's sorted list; shows the full list and passes this
     * typhoon to the sheet.
     */
    override fun onTyphoonMarkerClicked(typhoon: Typhoon, isLogin: Boolean) {
        if (TyphoonDataRepo.getInstance().sortedTyphoons.any { it.id == typhoon.id }) {
            initTyphoonListCard()
            val typhoons = TyphoonDataRepo.getInstance().sortedTyphoons
            bottomSheet?.typhoonCard?.setListData(typhoons)
            bottomSheet?.typhoonCard?.run {
                setShowTyphoon(true)
                changeTyphoonCardVisibility(true)
                bottomSheet?.setTyphoonData(typhoon)
                bottomSheet?.updateTyphoonCard()
            }
        }
    }

    /**
     * Same handling as a marker click, but without the check that the typhoon is in the sorted
     * list.
     */
    override fun onTyphoonPointClick(typhoon: Typhoon, currentPoint: TyphoonPoint) {
        super.onTyphoonPointClick(typhoon, currentPoint)
        bottomSheet?.run {
            initTyphoonListCard()
            val typhoons = TyphoonDataRepo.getInstance().sortedTyphoons
            bottomSheet?.typhoonCard?.setListData(typhoons)
            bottomSheet?.typhoonCard?.run {
                setShowTyphoon(true)
                changeTyphoonCardVisibility(true)
                bottomSheet?.setTyphoonData(typhoon)
                bottomSheet?.updateTyphoonCard()
            }
        }
    }

    /**
     * Hides the card for an empty list. Otherwise it inflates the card on first use and shows only
     * the first activity. The card's map action reads a coordinate array as longitude at 0 and
     * latitude at 1, flies the map there at zoom 8 and moves the map marker.
     */
    override fun onActivitiesResponse(activities: List<ActivityBean>) {
        bottomSheet?.run {
            if (activities.isEmpty()) {
                notificationCard?.visibility = View.GONE
            } else {
                if (notificationCard != null) {
                    notificationCard?.visibility = View.VISIBLE
                } else {
                    inflateNotificationCard()
                    notificationCard?.setNotificationCardEventOnMap {
                        //飞到指定位置
                        val mapView = weatherViewModel.mapViewWrapper?.mapView
                        mapView?.run {
                            aMap?.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(
                                        it[1], it[0]
                                    ), 8.0f
                                )
                            )
                            setMapMarkerLatLng(
                                LatLng(
                                    it[1], it[0]
                                )
                            )
                        }
                    }
                }
                notificationCard?.setListData(activities[0])
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        // Arguments are set only by newInstance. Without them, index stays 0 and initLocation
        // stays false, so setting location never reaches the view model through the setter.
        arguments?.run {
            location = this@HomepageFragment.locationToSet
            index = getInt("INDEX")
            initLocation = true
        }
        AppLog.logDebug("$TAG$index", "onCreate")
        TyphoonDataRepo.getInstance().addCallback(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLog.logDebug("$TAG$index", "onCreateView")
        // Inflated without a parent, then viewCreated wires everything before the view is
        // returned. With save-from-parent disabled, the parent skips this tree when saving and
        // restoring view state, so pages with the same view ids do not restore each other's state.
        val view = layoutInflater.inflate(R.layout.fragment_homepage, null)
        binding = HomePageViewBinding(view)
        viewCreated()
        view.isSaveFromParentEnabled = false
        return view
    }

    override fun onDestroy() {
        // Typhoon callbacks and ads are released here, tied to the fragment rather than the view.
        bottomSheet?.setOnEventListener(null)
        AppLog.logDebug("$TAG$index", "onDestroy")
        TyphoonDataRepo.getInstance().removeCallback(this)
        bottomSheet?.destroyAds()
        // Observers added with observeForever outlive the view, so they are removed here, keyed
        // by event name. initView drops the ones it replaces when the view is recreated.
        eventBusObservers.forEach { (event, observer) ->
            LiveEventBus.get().with(event)?.removeObserver(observer)
        }
        weatherViewModel.adInfo.removeObserver(adObserver)
        weatherViewModel.splashType.removeObserver(splashTypeObserver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        AppLog.logDebug("$TAG$index", "onDestroyView")
        binding?.mainWeatherView?.showLoading()
        // Clearing the handler ends the update-time loop, and the scroll and refresh listeners are
        // replaced or removed so the destroyed view no longer calls into the fragment.
        handler.removeCallbacksAndMessages(null)
        binding?.nestScrollView
            ?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> })
        binding?.refreshLayout?.setOnRefreshListener(null)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        ClickTracker.trackHiddenChanged(this, hidden)
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        ClickTracker.trackFragmentPause(this)
        super.onPause()
        AppLog.logDebug("$TAG$index", "onPause")
        weatherView?.showLoading()
        bottomSheet?.pauseAds()
    }

    override fun onResume() {
        ClickTracker.trackFragmentResume(this)
        super.onResume()
        AppLog.logDebug("$TAG$index", "onResume")
        if (isFirstResume) {
            location?.let {
                earthquakeViewModel.getEarthquakeCardData(it.longtitude, it.latitude)
            }
        }
        weatherView?.resetContent()
        bottomSheet?.loadAdCards()
        bottomSheet?.hourRainCard?.onResume()
        // A return from background consumes isAppBackToForeground once and skips the location
        // update. Otherwise the first page marks its location as from the loop with locationFrom
        // 1, and the location is pushed with needWeatherLayer true only on the first resume.
        if (weatherViewModel.isAppBackToForeground.value == true) {
            weatherViewModel.isAppBackToForeground.value = false
        } else {
            if (index == 0) {
                location?.isFromLoop = true
                weatherViewModel.locationFrom = 1
            }
            setLocationData(
                location,
                isFirstResume
            )
        }
        // Later resumes restart ads and, on the first page with no location, show location search;
        // the first resume registers the map-to-weather observer instead.
        if (!isFirstResume) {
            bottomSheet?.resumeAds()
            if (index == 0 && location == null) {
                layoutLoading?.showToLocationSearch()
            }
        } else {
            observeWeatherMapTransform()
        }
        isFirstResume = false
        weatherViewModel.isActive = true
        refreshBgColor()
    }

    override fun onStart() {
        super.onStart()
        AppLog.logDebug("$TAG$index", "onStart")
    }

    override fun onStop() {
        super.onStop()
        bottomSheet?.onInitComplete()
        AppLog.logDebug("$TAG$index", "onStop")
    }

    /**
     * 滚动contentView到指定位置
     */
    private fun contentScrollTo(y: Int) {
        // Does nothing once the binding is null.
        binding.let {
            (it?.nestScrollView)?.run {
                scrollTo(0, y)
            }
        }
    }

    private fun getTitleBarAlpha(scrollY: Int): Float {
        // Within the header range the value is scrollY / weatherPeekHeight / 0.8: with a height of
        // 400, 200 gives 0.625 and 320 gives 1.0. Outside that range it is 1.
        return when {
            scrollY in 0..weatherPeekHeight -> scrollY.toFloat() / weatherPeekHeight / 0.8f
            else -> 1.0f
        }
    }

    /**
     * 滚动到顶部
     */
    fun scrollToTop() {
        // Title bar state changes only on the current page: it is light only while loading is
        // visible, fully transparent, and given the top text colour unless loading is visible. The
        // shared offset is reset in a post, after the scroll.
        contentScrollTo(0)
        if (weatherViewModel.currentPageIndex.value == index) {
            weatherViewModel.titleBarIsLight.value =
                layoutLoading != null && layoutLoading?.isVisible() == true
            weatherViewModel.titleBarBgAlpha.value = 0.0f
            if (layoutLoading?.isVisible() == false) {
                weatherViewModel.titleBarTextColor.value = getTitleBarTextColor(0)
            }
            binding?.nestScrollView?.post {
                weatherViewModel.contentScrollY.value = 0
            }
        }
    }

    /**
     * 显示更新时间
     */
    private fun refreshDataTime() {
        // Cancels any pending run first, so only one loop exists. The message shows only for data
        // that is not from cache; a null weather model also skips it.
        stopRefreshDataTime()
        if (weatherViewModel.weatherDataModel.value?.isFromCache == false) {
            weatherView?.showMessage(lonlat)
        }
        handler.postDelayed(runnable, 5000L)
    }


    fun showShareTyphoonPopWindow(typhoon: Typhoon) {
        weatherViewModel.shareTyphoon(context, typhoon)
    }


    private fun stopRefreshDataTime() {
        handler.removeCallbacks(runnable)
    }

    /**
     * Removes both the stored entry and its bus registration; an unknown name does nothing.
     */
    private fun removeBusObserver(event: String) {
        eventBusObservers.remove(event)?.let {
            LiveEventBus.get().with(event)?.removeObserver(it)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ClickTracker.trackUserVisibleHint(this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onTyphoonPathVisibilityChange(show: Boolean, lonlat: String, isRequesting: Boolean) {
        // Keeps the card's toggle in step with path visibility, whatever lonlat the change was
        // for.
        bottomSheet?.typhoonCard?.setShowTyphoon(show)
    }

    override fun isShowTyphoonGuardPath(it: Boolean) {
        super.isShowTyphoonGuardPath(it)
    }

    companion object {
        /**
         * The location is passed through a field, not the bundle; only the index goes into the
         * bundle as INDEX, which onCreate reads.
         */
        fun newInstance(
            location: LocationResult,
            index: Int
        ): HomepageFragment {
            val fragment = HomepageFragment()
            val bundle = Bundle()
            fragment.locationToSet = location
            bundle.putInt("INDEX", index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
