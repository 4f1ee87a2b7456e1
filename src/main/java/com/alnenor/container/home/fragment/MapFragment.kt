/*
 * Runs the map tab: it puts up the map layout, connects it to the shared view models and event
 * channels, and sends typhoon repository callbacks on to the weather presenter. The layout is
 * inflated in onCreateView when needInitFast is true. Otherwise it is inflated into an empty
 * FrameLayout the first time onVisibleToUser runs. Either way viewCreated then runs a fixed order
 * of steps: the invite presenter, a typhoon cache clear, the presenters, the LiveData observers,
 * the event-bus and flow listeners, data loading, and registration as a typhoon callback. Most
 * work is handed to presenters that hold the binding, and observers reach them through nullable
 * fields. Resume and pause set MapDataService readiness, and onDestroy removes the typhoon
 * callback.
 */
package com.alnenor.container.home.fragment

import feature.FeatureToggles as LayerConfig
import app.event.LocationIndexEvent
import app.device.PhoneUtils
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.alnenor.activity.AddressActivity
import com.alnenor.bean.ActivityBean
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.business.home.map.permissonview.MapPayTipsView
import com.alnenor.business.home.map.presenter.MapProgressCardPresenter
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.activities.ActivitiesManager
import com.alnenor.container.firstInstallGuideToPay.OneDayCardDialogManager
import com.alnenor.container.home.map.MapShareUtils
import com.alnenor.container.home.map.presenter.LocationButtonPresenter
import com.alnenor.container.home.map.presenter.MapScrollGuidePresenter
import com.alnenor.container.home.presenter.AqiEntrancePresenter
import com.alnenor.container.home.presenter.HomeActivityCardsPresenter
import com.alnenor.container.home.presenter.HomeTyphoonPresenter
import com.alnenor.container.home.presenter.MapActivityPresenter
import com.alnenor.container.home.presenter.MapPresenter
import com.alnenor.container.home.presenter.MapWeatherPresenter
import com.alnenor.container.home.presenter.TitleBarPresenter
import com.alnenor.container.home.presenter.TitleInvitePresenter
import com.alnenor.container.home.viewmodel.HomeTipsViewModel
import com.alnenor.container.home.viewmodel.HomeTyphoonViewModel
import com.alnenor.container.tide.viewmodel.TideDetailViewModel
import com.alnenor.viewmodel.EarthquakeCardViewModel
import com.alnenor.container.maplayer.alertmap.AlertMapViewModel
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.mine.viewmodel.CyActivityViewModel
import com.alnenor.entity.Earthquake
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.extension.orZeroLong
import com.alnenor.fragment.BaseMainFragment
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.repo.LocationDataRepo
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.AdState
import com.alnenor.utils.HandlerUtils
import com.alnenor.view.BottomSheet
import com.alnenor.view.MainLoadingView
import com.alnenor.view.MainTitleView
import com.alnenor.view.card.EarthquakeCard
import com.alnenor.viewmodel.EarthquakeMapViewModel
import com.alnenor.viewmodel.ProductsViewModel
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.home.share.ShareShot
import app.common.AppStateFlows
import com.alnenor.util.AppConstants
import feature.FeatureToggles as LayerPermissionManager
import analytics.EventTracker
import analytics.PageTracker
import app.AppInitializer

/**
 * Registered with TyphoonDataRepo in viewCreated and removed in onDestroy, so the repository only
 * calls back while this fragment is alive. Each callback goes to mapWeatherPresenter, which is
 * null until initPresenter has run.
 */
class MapFragment : BaseMainFragment(), TyphoonDataRepo.TyphoonCallback {

    /**
     * The shared view models come from activityViewModels, so they are scoped to the host activity
     * and shared with its other fragments. Their state outlives this fragment's view.
     */
    internal val earthquakeViewModel by activityViewModels<EarthquakeMapViewModel>()
    private val homeTipsViewModel by activityViewModels<HomeTipsViewModel>()
    private val productViewModel by activityViewModels<ProductsViewModel>()
    private val activityViewModel by activityViewModels<CyActivityViewModel>()
    /**
     * Read once when the fragment is constructed. It is false only for a low-end device whose user
     * is not VIP, and that case defers inflation to onVisibleToUser.
     */
    private var needInitFast: Boolean =
        !PhoneUtils.isLowEndDevice(AdState.getAppContext()) || UserManager.getInstance().isVip()

    private val alertMapViewModel by activityViewModels<AlertMapViewModel>()
    private val tideViewModel by activityViewModels<TideDetailViewModel>()
    private val earthquakeCardViewModel by activityViewModels<EarthquakeCardViewModel>()
    internal val homeTyphoonViewModel by activityViewModels<HomeTyphoonViewModel>()
    /**
     * Holds -1 until the first LAYER_CHANGE event arrives. onResume reports whatever value it
     * holds to trackMainPageShow.
     */
    internal var currentLayerType = -1
    /**
     * Null until the layout is inflated on either path. Every use goes through a safe call or an
     * early return, so code that runs before inflation does nothing.
     */
    internal var binding: MapFragmentViewBinding? = null
    private var flContent: FrameLayout? = null

    /**
     * Kept so that viewCreated can pass the original bundle to restoreState even when it runs
     * later, from onVisibleToUser.
     */
    private var savedInstanceState: Bundle? = null
    var mapPresenter: MapPresenter? = null
    var mapProgressCardPresenter: MapProgressCardPresenter? = null
    var mapWeatherPresenter: MapWeatherPresenter? = null
    var mapActivityPresenter: MapActivityPresenter? = null
    internal var locationButtonPresenter: LocationButtonPresenter? = null
    var aqiEntrancePresenter: AqiEntrancePresenter? = null
    var titleBarPresenter: TitleBarPresenter? = null
    private var guidePresenter: MapScrollGuidePresenter? = null
    private var homeTyphoonPresenter: HomeTyphoonPresenter? = null
    private var activityCardPresenter: HomeActivityCardsPresenter? = null
    internal var invitePresenter: TitleInvitePresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this.savedInstanceState = savedInstanceState
        val context = inflater.context

        // This FrameLayout is built on both paths. It is returned only on the deferred path, where
        // it stays empty until onVisibleToUser inflates the real layout into it.
        val layout = FrameLayout(context)

        val rootView: View = layout

        // 低端机非会员时延迟到 onVisibleToUser 再填充布局
        val view: View? = if (needInitFast) {
            // attachToRoot is false, so the inflated layout itself becomes the fragment's view and
            // the placeholder FrameLayout is dropped.
            inflater.inflate(R.layout.fragment_map_fragment, container, false).also {
                binding = MapFragmentViewBinding(it)
                viewCreated()
            }
        } else {
            flContent = layout
            null
        }
        // view is null only on the deferred path, so the empty placeholder becomes the fragment
        // view in that case.
        return view ?: rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.debug("visibleToUser", "viewCreate")
    }

    /**
     * Order matters here: the presenters must exist before the observers, which call them through
     * nullable fields. The typhoon cache is cleared before this fragment registers as a callback,
     * so stale typhoons are not delivered to a new view.
     */
    private fun viewCreated() {
        initActivityPresenter()
        TyphoonDataRepo.getInstance().clearData()
        initPresenter()
        binding?.passView?.type = BottomSheet.MAP_TYPE
        binding?.let { initObserver(it) }
        initEventBus()
        initData()
        if (!AppUtils.isHuaWeiProduct(context)) {
            // On products other than Huawei, the light status bar is set here only when homeType
            // is 2. onResume sets it on every resume whatever homeType is.
            if (weatherViewModel.homeType.value == 2) {
                StatusBarUtil.setLightStatusBar(requireActivity())
            }
        }
        TyphoonDataRepo.getInstance().addCallback(this@MapFragment)
        mapWeatherPresenter?.initListener()

        // onCreateView stores the bundle before calling viewCreated on the fast path, and before
        // onVisibleToUser runs it on the deferred path.
        mapPresenter?.restoreState(savedInstanceState)

        // The activity cards presenter is created only when the bottom sheet exists in the
        // binding. mapActivitiesConfig updates reach it through a nullable field.
        binding?.bottomSheet?.let {
            activityCardPresenter = HomeActivityCardsPresenter(true, it)
        }
        initListener()
    }

    override fun onResume() {
        super.onResume()
        AppLog.debug("visibleToUser", "map fragment onresume")
        // MapDataService is marked ready only between onResume and onPause.
        MapDataService.getInstance().isReady = true
        if (!AppUtils.isHuaWeiProduct(context)) {
            StatusBarUtil.setLightStatusBar(requireActivity())
        }
        // Writing 1 every time the fragment resumes re-triggers whatever observes
        // checkShowMapGuide.
        weatherViewModel.checkShowMapGuide.value = 1
        mapWeatherPresenter?.onResume()
        mapProgressCardPresenter?.onResume()
        binding?.root?.context?.let {
            ShareShot.loadTyphoonFonts(it)
        }

        // Called here and again after each weather render through setOnWeatherRendered. The map
        // may therefore move twice when the page is not yet initialised.
        mapRedirect()
        checkShowFlashSaleBtn()
        PageTracker.trackMainPageShow("map", currentLayerType)
    }

    /**
     * Does nothing once weatherViewModel.isInit is true. Before that it centers the map using the
     * location client's last location together with the view model's current location.
     */
    private fun mapRedirect() {
        if (weatherViewModel.isInit) {
            return
        }
        binding?.mainMapView?.moveToLocation(LocationClient.getInstance().lastLocation, weatherViewModel.location.value)
    }

    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        AppLog.debug("visibleToUser", "map fragment to invisible")
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so map data requests see isReady false while the fragment is
        // paused.
        MapDataService.getInstance().isReady = false
        mapWeatherPresenter?.onPause()
        mapProgressCardPresenter?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapWeatherPresenter?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapWeatherPresenter?.onDestroy()
        mapProgressCardPresenter?.onDestroy()
        // Undoes the addCallback made in viewCreated. Removal happens in onDestroy rather than
        // onDestroyView, so the callback stays registered across view recreation.
        TyphoonDataRepo.getInstance().removeCallback(this)
    }

    private fun initData() {
        // Earthquakes from the last week are loaded only when the earthquake layer flag is already
        // on. EVENT_CHANGE_EARTHQUAKE_VISIBLE handles later changes to that flag.
        if (EarthquakeMapViewModel.isLayerVisible()) {
            earthquakeViewModel.getAllEarthquakeLastWeek()
        }
    }

    /**
     * Every LiveData here is observed with viewLifecycleOwner, except the tips and a14 config
     * observers, which use the fragment. The coroutine collectors at the end of this method are
     * likewise cancelled when the view is destroyed.
     */
    private fun initObserver(b: MapFragmentViewBinding) {

        observeTips()

        // Only an explicit true hides the alert detail card. A false or null value is ignored.
        alertMapViewModel.alertDetailCardClose.observe(viewLifecycleOwner) {
            if (it == true) b.bottomSheet.hideAlertDetailCard()
        }

        weatherViewModel.resetMapLocation.observe(viewLifecycleOwner) {
            b.mainMapView.animateMoveMapByLatlng(it)
        }
        // Owned by viewLifecycleOwner, so this observer is removed when the view is destroyed.
        // The same holds for glowData, historyTempData, nearestPortData and
        // weatherDataModel.
        weatherViewModel.titleBarLoading.observe(viewLifecycleOwner) {
            if (it) {
                b.titleBar.showLoading()
            } else {
                b.titleBar.stopLoading()
            }
        }

        // Any non-null alert detail clears every card from the bottom sheet. A null value leaves
        // the cards as they are.
        alertMapViewModel.alertDetailData.observe(viewLifecycleOwner) {
            if (it != null) {
                b.bottomSheet.removeAllCards()
            }
        }
        weatherViewModel.glowData.observe(viewLifecycleOwner) {
            if (it != null) {
                val location = weatherViewModel.location.value
                // glowData arrives paired with the lonlat string it was fetched for. It is applied
                // only when that string matches the location currently shown, so a response for a
                // location the user has left is dropped.
                if (location?.getLonlatString() == it.first) {
                    b.bottomSheet.solarCard?.setGlow(it.second)
                    b.bottomSheet.lifeIndexCard?.updateGlowInfo(it.second)
                }
            }
        }

        weatherViewModel.historyTempData.observe(viewLifecycleOwner) {
            val location = weatherViewModel.location.value
            // Uses the same lonlat matching as glowData. The week card is only told to redraw and
            // receives no data from the pair itself.
            if (location?.getLonlatString() == it.first) {
                b.bottomSheet.weekWeatherCard?.notifyDataChange()
            }
        }
        b.loadingLayout.setOnEventClickListener(object : MainLoadingView.EventClickListener {
            override fun onLocationSearch() {}
            // Retry has three outcomes. With no saved locations, the collected locations are
            // re-initialised. With an invalid current address on page 0, auto-location runs again.
            // Otherwise the current location is re-requested as a forced update, flagged as a
            // retry and not as a loop.
            override fun onRetry() {
                EventTracker.trackRetry(false)
                ActivitiesManager.ensureSmartAssistantTabSwitch()

                val locationRepository = LocationDataRepo.getInstance()
                if (locationRepository.getLocations().isEmpty()) {
                    locationRepository.getLocations().clear()
                    weatherViewModel.initCollectLocations()
                } else {
                    val autoLoc = LocationClient.getInstance()

                    // 当前定位地址无效且停留在第一页时需要重新定位
                    val needReAutoLoc = autoLoc.currentLocation?.isAddressValid()?.let {
                        (!it && weatherViewModel.currentPageIndex.value == 0
                                )
                    } ?: false
                    if (needReAutoLoc) {

                        weatherViewModel.realAutomaticLocation(b.root.context ?: AppInitializer.getContext(), childFragmentManager)
                    } else {
                        autoLoc.currentLocation?.isFromLoop = false
                        autoLoc.currentLocation?.isFromRetry = true
                        weatherViewModel.updateLocation(
                            autoLoc.currentLocation,
                            forceUpdate = true
                        )
                    }
                }
            }
        })
        // Both branches read the same flag. When not loading, the loading layout is shown with a
        // retry button and cache status 4. While still loading, only status 2 is set.
        weatherViewModel.favoriteLocationsError.observe(viewLifecycleOwner) {
            if (!weatherViewModel.showLoading) {
                b.loadingLayout.setVisible()
            }
            if (!weatherViewModel.showLoading) {
                titleBarPresenter?.updateCacheStatus(4)
                b.loadingLayout.showRetryButton()
            } else {
                titleBarPresenter?.updateCacheStatus(2)
            }
        }
        // Skipped while the fragment is detached, because activity is then null.
        weatherViewModel.svipActivityClick.observe(viewLifecycleOwner) {
            activity?.let { activity ->
                val one = OneDayCardDialogManager.getInstance(activity)
                one.showOneDayCardIfNeeded(it)
            }
        }
        b.mainMapView.setBottomSheet(b.bottomSheet)
        // The progress card receives the AMap from the view model's map wrapper, which may be
        // null. Afterwards the location button icon mirrors whether the location client is
        // enabled.
        weatherViewModel.onAddressRequest.observe(viewLifecycleOwner) {
            mapProgressCardPresenter?.let {
                val aMap = weatherViewModel.mapViewWrapper?.getMapView()?.aMap
                it.refreshLocation(aMap)
            }

            if (!LocationClient.getInstance().isEnabled) {
                AppLog.debug(
                    "testlocation12",
                    "==false"
                )
                locationButtonPresenter?.setLocationIcon(false)
            } else {
                locationButtonPresenter?.setLocationIcon(true)
            }
        }
        weatherViewModel.selectCard.observe(viewLifecycleOwner) {
            b.bottomSheet.handleShowCard(it)

        }
        // isNlpClickGoMap also feeds this observer: it posts "card_rain" here, and that card name
        // reaches showCard.
        weatherViewModel.showCardInBottom.observe(viewLifecycleOwner) {
            b.bottomSheet.showCard(it)
        }
        productViewModel.displayProductSale.observe(viewLifecycleOwner) {
            AppInitializer.displayProduct = it
            checkShowFlashSaleBtn()
        }
        tideViewModel.nearestPortData.observe(viewLifecycleOwner) {
            mapWeatherPresenter?.bindTideInfo(tideViewModel.selectCalendar, it)
        }

        weatherViewModel.weatherActivitiesBannersConfig.observe(viewLifecycleOwner) {
            b.bottomSheet.weatherActivitiesBannersConfig = it
        }
        // A card from cardData is shown only while the user has not closed the earthquake card and
        // no marker is held on the sticky EVENT_SELECT_EARTHQUAKE_MARKER channel, so a selected
        // marker takes priority. A non-null earthquake also collapses the other cards.
        earthquakeCardViewModel.cardData.observe(viewLifecycleOwner) { earthquake ->
            val selectedMarker = LiveEventBus.get()
                .with("EVENT_SELECT_EARTHQUAKE_MARKER", Marker::class.java) as LiveData<Marker>
            if (!EarthquakeCard.isClosedByUser && selectedMarker.value == null) {
                b.bottomSheet.earthquakeCard?.setEarthquake(earthquake, showIndicator = false)
                if (earthquake != null) {
                    b.bottomSheet.hideCards()
                    mapWeatherPresenter?.showDefaultOffset()
                }
            }
        }
        productViewModel.displayProductSale.observe(viewLifecycleOwner) {
            AppInitializer.displayProduct = it
            checkShowFlashSaleBtn()
        }

        weatherViewModel.lifeIndexOrder.observe(viewLifecycleOwner) {
            b.bottomSheet.lifeIndexCardOrder = it
        }
        // The map page has no splash view: the ad type and ads go to its bottom sheet and ad entrance,
        // as the home page routes them.
        weatherViewModel.splashType.observe(viewLifecycleOwner) {
            b.bottomSheet.resetAds(it, weatherViewModel.homeTabType.value == 1)
        }
        weatherViewModel.adInfo.observe(viewLifecycleOwner) {
            // Null entries are removed from the list before the presenter sees it. A null list is
            // passed on as null.
            mapActivityPresenter?.updateAds(it?.filterNotNull())
        }

        LiveEventBus.get().with("EVENT_DISPLAY_LOCATION_INDEX_CHANGE", LocationIndexEvent::class.java)
            .observe(viewLifecycleOwner) {
                b.bottomSheet.onLocationIndexChanged(it)
            }
        weatherViewModel.location.observe(viewLifecycleOwner) {
            mapPresenter?.updateLocation(it)

        }
        // The title bar cache status is derived from where the data came from and the load result.
        // Fresh success with a valid address gives status 1 after 1 s. Fresh failure that is not
        // polling gives status 2 with cache age while loading, otherwise 4. Fresh success with an
        // invalid address, not polling and not from loop, gives 3. Cached data on the first page
        // gives 2 unless data is loading. Cached failure elsewhere gives 4.
        weatherViewModel.weatherDataModel.observe(viewLifecycleOwner) { model ->
            val addressValid = weatherViewModel.location.value?.isAddressValid() == true
            val showLoading = weatherViewModel.showLoading
            val fromCache = model.isFromCache
            val success = model.success
            val loading = model.isPolling
            val isFirstPage = weatherViewModel.currentPageIndex.value == 0
            val dataLoading = weatherViewModel.isDataLoading.second
            val fromLoop = weatherViewModel.location.value?.isFromLoop.orFalse()
            // With no cached weather, cacheTime falls back to 0, and cacheAge becomes the full
            // current epoch time in milliseconds. A cache written 60 000 ms ago gives cacheAge
            // 60000.
            val cacheTime = DataProvider.getInstance().cachedWeather()?.cacheTime.orZeroLong()
            val cacheAge = System.currentTimeMillis() - cacheTime
            // 根据数据来源与加载结果更新标题栏的缓存状态
            if (!fromCache) {
                if (success && addressValid) {
                    HandlerUtils.postDelayedToMain({ titleBarPresenter?.updateCacheStatus(1) }, 1000L)
                } else if (!success && !loading) {
                    if (showLoading) {
                        // showLoading is cleared one second later. Until then, error handlers such
                        // as favoriteLocationsError still treat the page as loading.
                        HandlerUtils.postDelayedToMain({ weatherViewModel.showLoading = false }, 1000L)
                        titleBarPresenter?.updateCacheStatus(2, cacheAge)
                    } else {
                        titleBarPresenter?.updateCacheStatus(4, 0L)
                    }
                } else if (success && !addressValid && !loading && !fromLoop) {
                    titleBarPresenter?.updateCacheStatus(3)
                }
            } else if (fromCache && isFirstPage) {
                if (!dataLoading) {
                    titleBarPresenter?.updateCacheStatus(2, cacheAge)
                }
            } else if (!success) {
                titleBarPresenter?.updateCacheStatus(4, 0L)
            }
            // The map and presenters are updated after the status logic on every emission,
            // whatever status was chosen.
            b.mainMapView.setWeatherDataModel(model)
            b.mainMapView.refreshWeatherLayer()
            b.mainMapView.setOnWeatherRendered { mapRedirect() }
            mapWeatherPresenter?.bind(model)
            mapProgressCardPresenter?.onWeatherDataChanged(model)
        }
        weatherViewModel.mainTabFakeChange.observe(viewLifecycleOwner) {
            mapWeatherPresenter?.tabChange(it)
            mapProgressCardPresenter?.handleMapAction(it)
        }

        weatherViewModel.initMapLayerType.observe(viewLifecycleOwner) {
            b.mainMapView.setLayer(it)
        }

        earthquakeViewModel.mapEarthquake.observe(viewLifecycleOwner) {
            b.bottomSheet.handleMapEarthquake(requireContext(), it)
            // The list is copied into a new ArrayList before it is handed to the map view.
            b.mainMapView.showEarthquakeMarkers(ArrayList(it))
        }

        // The view model switches to the map tab before the layer is handled. Value 14 goes to the
        // earthquake branch, value 16 draws the typhoon path, and any other value is selected
        // directly as a map layer.
        weatherViewModel.selectMapLayer.observe(viewLifecycleOwner) {
            weatherViewModel.toMapFragment()
            if (it != 14) {
                if (it != 16) {
                    AppLog.debug("payPopWindow", "layer 1=$it")
                    b.mainMapView.selectLayer(it)
                    return@observe
                }
                showTyphoonPath()
                return@observe
            }
            // For 14: if the earthquake layer is hidden, it is turned on. If it is already visible
            // and the current layer is not enabled, the map falls back to layer 1.
            if (!EarthquakeMapViewModel.isLayerVisible()) {
                EarthquakeMapViewModel.setLayerVisible(true)
                b.mainMapView.setEarthquakeLayerVisible(true)
            } else if (!LayerPermissionManager.getInstance().isEnabled(MapDataService.getInstance().currentLayer)) {
                b.mainMapView.selectLayer(1)
            }
        }
        weatherViewModel.mapActivitiesConfig.observe(viewLifecycleOwner) {
            b.bottomSheet.mapActivitiesBannersConfig = it
            mapWeatherPresenter?.activityBannerConfigs = it
            activityCardPresenter?.bindActivityCardsEntity(requireContext(), it)
        }
        weatherViewModel.isNlpClickGoMap.observe(viewLifecycleOwner) {
            if (it) {
                weatherViewModel.toMapFragment()
                // A null child count is treated as 0, so the rain card is requested when the C02
                // group has at most one card.
                if (b.bottomSheet.getCardChildCount("C02").orZero() <= 1) {
                    weatherViewModel.showCardInBottom.postValue("card_rain")
                }
            }
        }
        weatherViewModel.oneCardIconShowResDrawable.observe(viewLifecycleOwner) {
            mapActivityPresenter?.updateOneCardIcon(it)
        }
        // Runs until the view lifecycle ends. Each alert status emission refreshes the alert tag
        // and the progress card, and the emitted value itself is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            AppStateFlows.alertStatusFlow.collect { _ ->
                mapPresenter?.updateAlertTagImage()
                mapProgressCardPresenter?.onAlertStatusChanged()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The collect block runs for each VIP status emission. It refreshes the permission
            // view on the progress card and the flash sale button.
            AppStateFlows.vipStatusFlow.flatMapLatest { isVip ->
                flowOf(isVip)
            }.collect {
                b.topLayoutBinding.mapProgressCardV2.changePermissionViewShow()
                checkShowFlashSaleBtn()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle restarts this block each time the fragment reaches CREATED, so
            // showLoading is reset to false on each such entry.
            this@MapFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                weatherViewModel.showLoading = false
            }
        }
    }

    private fun initEventBus() {
        // All the bus observers are registered only when the binding exists. The flows launched
        // after this block are collected in the fragment's lifecycleScope, not the view's.
        binding?.let { b ->
            LiveEventBus.get().with("EVENT_PERMISSION_STRATEGY_CHANGE", Boolean::class.java)
                .observe(viewLifecycleOwner) {
                    if (it) {
                        // The loaded flag is reset before data is requested again for the current
                        // location. This happens only when the strategy change is true.
                        MapDataService.getInstance().setLoaded(false)
                        MapDataService.getInstance().requestMapData(
                            context,
                            b.mainMapView.aMap,
                            LocationClient.getInstance().currentLocation?.latLng
                        )
                    }
                }
            LiveEventBus.get().with("LAYER_CHANGE", Int::class.java).observe(viewLifecycleOwner) {
                currentLayerType = it
            }
            LiveEventBus.get().with("EVENT_CARD_ORDER_CHANGE", Pair::class.java)
                .observe(viewLifecycleOwner) {
                    b.bottomSheet.setCardOrder(it)
                }
            // Owned by the fragment rather than by viewLifecycleOwner. The same holds for
            // EVENT_MOCK_TYPHOON_CHANGE below.
            LiveEventBus.get().with("EVENT_FLASH_SALE_DIALOG_CLOSE").observe(this) {
                checkShowFlashSaleBtn()
            }
            LiveEventBus.get().with("EVENT_USER_STATUS_CHANGE").observe(viewLifecycleOwner) {
                b.bottomSheet.hourRainCard?.setFeatureEnable()
                b.topLayoutBinding.mapProgressCardV2.changePermissionViewShow()
                b.bottomSheet.hourlyCard?.showCommentDialog()
                // After a user status change, VIP users get the AQI map. Other users trigger a
                // product list fetch with id 1007, and any exception from that fetch is caught and
                // printed.
                if (UserManager.getInstance().isVip()) {
                    mapActivityPresenter?.showAqiMap()
                } else {
                    try {
                        productViewModel.getProductList(requireContext(), 1007)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            LiveEventBus.get().with("EVENT_MOCK_TYPHOON_CHANGE").observe(this) {
                val location = weatherViewModel.location.value?.latLng
                if (location != null) {
                    // Typhoon data is requested only when a current location with coordinates
                    // exists.
                    TyphoonDataRepo.getInstance().requestTyphoonData(location, false)
                }
            }
            // Being sticky, this delivers the last marker posted before subscription. The marker's
            // object is cast to Earthquake, and a null marker hides the earthquake card.
            LiveEventBus.get().with("EVENT_SELECT_EARTHQUAKE_MARKER", Marker::class.java).observeSticky(viewLifecycleOwner) {
                if (it != null) {
                    val earthquakeCard = b.bottomSheet.earthquakeCard
                    if (earthquakeCard != null) {
                        val earthquake: Earthquake = it.`object` as Earthquake
                        earthquakeCard.setEarthquake(earthquake, false)
                    }

                    b.bottomSheet.hideCards()
                    mapWeatherPresenter?.showDefaultOffset()

                } else {
                    b.bottomSheet.earthquakeCard?.setVisibility(View.GONE)
                }
            }

            LiveEventBus.get().with("EVENT_TYPHOON_VISIBLE", Int::class.java).observe(viewLifecycleOwner) {
                b.mainMapView.setTyphoonVisible(it)
            }

            LiveEventBus.get().with("EVENT_CHANGE_EARTHQUAKE_VISIBLE", Boolean::class.java)
                .observe(viewLifecycleOwner) {
                    if (it) {
                        earthquakeViewModel.getAllEarthquakeLastWeek()
                    } else {
                        earthquakeViewModel.hideMarker()
                    }
                }
            // A second observer on the same channel. It is not sticky, and it forwards each
            // selection to the view model.
            LiveEventBus.get().with("EVENT_SELECT_EARTHQUAKE_MARKER", Marker::class.java)
                .observe(viewLifecycleOwner) {
                    earthquakeViewModel.onSelectMarkerChange(
                        requireContext(), it
                    )
                }
            LiveEventBus.get().with("EVENT_SHOW_FEEDBACK_MARKER", Boolean::class.java)
                .observe(viewLifecycleOwner) {
                    b.mainMapView.showFeedbackMarker(it)
                }
            // A second observer of the permission strategy change. This one passes every value,
            // true or false, to the map presenter, while the first one acts only on true.
            LiveEventBus.get().with("EVENT_PERMISSION_STRATEGY_CHANGE", Boolean::class.java)
                .observe(viewLifecycleOwner) {
                    mapPresenter?.setPermissionStrategy(it)
                }
        }
        lifecycleScope.launch {
            AppStateFlows.layerRefreshFlow.collect {
                binding?.mainMapView?.refreshWeatherLayer()
            }
        }
        lifecycleScope.launch {
            AppStateFlows.flashSaleFlow.collect {
                checkShowFlashSaleBtn()
            }
        }
        // An empty typhoon id is ignored. If the current layer needs permission and is not
        // enabled, the map first switches to layer 15. The typhoon is then focused by id, the
        // action is recorded as user-initiated in the repository and in preferences, and the
        // presenter is told only when a typhoon was found.
        AppStateFlows.selectTyphoonFlow.onEach { typhoonId ->
            if (typhoonId.isNotEmpty()) {
                val permissionManager = LayerPermissionManager.getInstance()
                val currentLayer = MapDataService.getInstance().currentLayer
                if (!permissionManager.isEnabled(currentLayer) && LayerPermissionManager.getInstance().needPermission(currentLayer)) {
                    binding?.mainMapView?.selectLayer(15)
                }
                val typhoon = homeTyphoonPresenter?.focusTyphoonById(typhoonId)
                TyphoonDataRepo.getInstance().setUserInitiative(true)
                PreferenceStore.get().put("user_initiative_typhoon_action", true)
                if (typhoon != null) {
                    mapWeatherPresenter?.onTyphoonMarkerClicked(typhoon, true)
                }
            }
        }.launchIn(lifecycleScope)
        // Works the same way as selectTyphoonFlow, except that the nearest typhoon is chosen
        // instead of one looked up by id.
        AppStateFlows.showTyphoonFlow.onEach { show ->
            if (show) {
                val permissionManager = LayerPermissionManager.getInstance()
                val currentLayer = MapDataService.getInstance().currentLayer
                if (!permissionManager.isEnabled(currentLayer) && LayerPermissionManager.getInstance().needPermission(currentLayer)) {
                    binding?.mainMapView?.selectLayer(15)
                }
                val typhoon = homeTyphoonPresenter?.findNearestTyphoon()
                TyphoonDataRepo.getInstance().setUserInitiative(true)
                PreferenceStore.get().put("user_initiative_typhoon_action", true)
                if (typhoon != null) {
                    mapWeatherPresenter?.onTyphoonMarkerClicked(typhoon, true)
                }
            }
        }.launchIn(lifecycleScope)
    }

    private fun initPresenter() {
        // Does nothing without a binding. Every presenter field then stays null, and each later
        // safe call is skipped.
        val binding = this.binding ?: return
        locationButtonPresenter = LocationButtonPresenter(binding) {
            weatherViewModel.realAutomaticLocation(binding.root.context, childFragmentManager)
        }
        guidePresenter = MapScrollGuidePresenter(binding)
        titleBarPresenter = TitleBarPresenter(binding.titleBar, titleBarEventListener = initTitleBarEventListener())
        mapPresenter = MapPresenter(binding.mainMapView)
        homeTyphoonPresenter = HomeTyphoonPresenter(binding.mainMapView)
        // The resumePlay lambda reads mapProgressCardPresenter when it is called, not when it is
        // built. It therefore works even though that presenter is created on the next line.
        mapWeatherPresenter = MapWeatherPresenter(binding = binding,
            resumePlay = { playing ->
                mapProgressCardPresenter?.onPlaybackStateChanged(
                    playing
                )
            })
        mapProgressCardPresenter = MapProgressCardPresenter(topBinding = binding.topLayoutBinding, binding = binding, changeLayer = { originLayer, checkedLayer ->
            if (originLayer != 17 && originLayer != 18) {
                this.binding?.bottomSheet?.glowInfoCard?.setGone()
            }
            this.binding?.mainMapView?.switchLayer(originLayer, checkedLayer)
        }, callBack = {
            mapWeatherPresenter?.notifyLayerDataChange(it)
        }, initSuccess = {
            mapWeatherPresenter?.cardInitSuccess()
        })

        mapActivityPresenter = MapActivityPresenter(binding)

        aqiEntrancePresenter = AqiEntrancePresenter(binding.aqiMapEntranceBinding, binding.activityEntranceCenter, binding.activityEntranceCenterTv)

    }

    override fun onDoubleClick() {
        super.onDoubleClick()
        mapWeatherPresenter?.onDoubleClick()
    }

    /**
     * The camera target is the last history point of the first sorted typhoon, or the current
     * camera target when there are none. The move is posted to the main thread. When the
     * repository has no data yet, the data is requested first and the path is shown on success
     * without moving the camera.
     */
    fun showTyphoonPath(withScaleAnim: Boolean = true) {
        val binding = this.binding ?: return
        val description = LocationClient.getInstance().getLastLocation()
        if (TyphoonDataRepo.getInstance().initialized) {
            var lastPoint: LatLng?
            val typhoons = TyphoonDataRepo.getInstance().sortedTyphoons
            // An empty historyPoints list, or any other exception here, falls back to the camera
            // target. lastPoint may still be null, and then the camera does not move.
            try {
                lastPoint = if (typhoons != null && typhoons.size > 0) {
                    LatLng(
                        typhoons[0].historyPoints[typhoons[0].historyPoints.size - 1].lat.toDouble(),
                        typhoons[0].historyPoints[typhoons[0].historyPoints.size - 1].lng.toDouble()
                    )
                } else {
                    val cameraPosition =
                        binding.mainMapView.aMap?.cameraPosition
                    cameraPosition?.target
                }
            } catch (e: Exception) {
                e.printStackTrace()
                lastPoint = binding.mainMapView
                    .aMap?.cameraPosition?.target

            }
            val finalLastPoint: LatLng? = lastPoint
            HandlerUtils.getMainHandler().post {
                if (withScaleAnim && finalLastPoint != null) {
                    binding.mainMapView.animateCameraTo(
                        finalLastPoint,
                        (AppConstants.flagThree + 2).toFloat()
                    )
                }
                PreferenceStore.get().put("user_initiative_typhoon_action", true)
                PreferenceStore.get().put("user_open_typh_is_change_layer", true)
                TyphoonDataRepo.getInstance().showTyphoonPath(description)
                binding.mainMapView.setTyphoonItemCheck(true)


            }
        } else {
            // If the request fails, nothing is shown and the typhoon item is not checked.
            TyphoonDataRepo.getInstance().requestTyphoonData(
                LocationClient.getInstance().currentLocation?.latLng, true, object : TyphoonDataRepo.ResultListener {
                override fun onSuccess() {
                TyphoonDataRepo.getInstance().showTyphoonPath(description)
                binding.mainMapView.setTyphoonItemCheck(true)

            }
                override fun onFailure() {}
            })
        }
    }

    private fun checkShowFlashSaleBtn() {
        mapActivityPresenter?.checkFlashSaleButton()
    }

    /**
     * The invite presenter is created once, when the title bar reports that it is ready. A config
     * that arrives before then is bound in a later initSuccess callback, and a config that arrives
     * after is bound at once.
     */
    private fun initActivityPresenter() {
        binding?.titleBar?.initSuccess {
            binding?.titleBar?.layoutInvite?.let {
                if (invitePresenter == null) {
                    invitePresenter = TitleInvitePresenter(it)
                }
            }
        }
        // Observed with the fragment as owner, so this observer lives through view recreation.
        activityViewModel.a14ActivityConfig.observe(this) {
            val presenter = invitePresenter
            if (presenter != null) {
                presenter.bind(it, 2)
            } else
                binding?.titleBar?.initSuccess {
                    invitePresenter?.bind(it, 2)
                }
        }

    }

    private fun initListener() {
        // The share button on the map passes false to mapShare. The title bar's share passes true.
        binding?.mainMapView?.setShareClickListener {
            activity?.let { activity ->
                MapShareUtils.mapShare(
                    activity,
                    binding?.mainMapView,
                    binding?.mainMapView?.aMap,
                    false,
                    mapProgressCardPresenter
                )
            }
        }
    }

    /**
     * The pay tips view is hidden unless the selected layer needs permission and is not enabled.
     * LayerConfig and LayerPermissionManager are both import aliases for FeatureToggles.
     */
    private fun observeTips() {
        homeTipsViewModel.showMapTipsView.observe(this) { pair ->
            val binding = this@MapFragment.binding ?: return@observe
            val selectedLayer = binding.mainMapView.selectedLayer
            // 仅在付费图层且无权限时展示付费提示
            if (!(LayerConfig.needPermission(selectedLayer) && !LayerPermissionManager.getInstance().isEnabled(selectedLayer))) {
                binding.passView.setGone()
                return@observe
            }
            val first = pair.first
            val show = pair.second
            // MapPayTipsView.isShowing is read on the class, so it is a single flag rather than
            // one held by this view. Showing uses the cached product when there is one; otherwise
            // the product list is fetched.
            if (show && !MapPayTipsView.isShowing) {
                binding.passView.showCallBack = { checkShowFlashSaleBtn() }
                if (binding.passView.currentProduct != null) {
                    binding.passView.showFromBottom(selectedLayer, first)
                } else {
                    binding.passView.getProductList()
                }
            }
            if (!show && MapPayTipsView.isShowing) {
                binding.passView.hideToBottom()
            }
        }
    }

    override fun onActivitiesResponse(activities: List<ActivityBean>) {
        mapWeatherPresenter?.onActivitiesResponse(activities)

    }

    override fun onTyphoonPathVisibilityChange(
        visible: Boolean,
        lonlat: String,
        firstCall: Boolean
    ) {
        mapWeatherPresenter?.onTyphoonPathVisibilityChange(visible, lonlat, firstCall)
    }

    /**
     * Only typhoons and their lonlat reach the presenter. cachedTyphoons is not passed on.
     */
    override fun onTyphoonsResponse(
        typhoons: List<Typhoon>,
        cachedTyphoons: List<Typhoon>,
        lonlat: String,
        firstCall: Boolean
    ) {
        mapWeatherPresenter?.onTyphoonsResponse(typhoons, lonlat, firstCall)
    }

    override fun isShowTyphoonGuardPath(isShow: Boolean) {
        super.isShowTyphoonGuardPath(isShow)
    }

    override fun onTyphoonMarkerClicked(typhoon: Typhoon, isUserClick: Boolean) {
        super.onTyphoonMarkerClicked(typhoon, isUserClick)
        mapWeatherPresenter?.onTyphoonMarkerClicked(typhoon, isUserClick)
    }

    override fun onTyphoonPointClick(typhoon: Typhoon, currentPoint: TyphoonPoint) {
        super.onTyphoonPointClick(typhoon, currentPoint)
        mapWeatherPresenter?.onTyphoonPointClick(typhoon, currentPoint)
    }

    /**
     * Login changes are passed to the pay view, the map and the progress card when a binding
     * exists. A login also invalidates typhoon data, redraws the path without the zoom animation,
     * and asks the presenter to re-click a typhoon.
     */
    override fun onUserLogin(login: Boolean) {
        super.onUserLogin(login)
        binding?.let {
            it.passView.onUserChange(login)
            it.mainMapView.refreshUserData(login)
            mapProgressCardPresenter?.onUserLoginChanged(login)
        }
        if (login) {
            TyphoonDataRepo.getInstance().invalidate()
            showTyphoonPath(withScaleAnim = false)
            mapWeatherPresenter?.tryClickTyphoon()
        }
    }

    private fun initTitleBarEventListener(): MainTitleView.OnEventClickListener {
        return object : MainTitleView.OnEventClickListener {
            override fun onLocationClick() {
                activity?.let {
                    val intent = Intent(context, AddressActivity::class.java)
                    // Started from the activity, so the result for AppConstants.REQUEST_CODE_ADDRESS goes to the
                    // activity's onActivityResult, not this fragment's.
                    it.startActivityForResult(intent, AppConstants.REQUEST_CODE_ADDRESS)
                    it.overridePendingTransition(
                        R.anim.slide_in_from_right,
                        R.anim.slide_vacant
                    )
                }
                // This event is logged even when the activity is null and no address screen is
                // opened.
                MobclickAgent.onEvent(context, "LocationTextClick")
                PageTracker.trackAddressClick("map")
            }

            override fun onCurLocClick() {
                // requireContext throws when the fragment is detached. The throwable is caught and
                // printed, so the tap does nothing in that case.
                try {
                    weatherViewModel.realAutomaticLocation(requireContext(), childFragmentManager)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onShareClick() {
                val context = requireContext()
                MapShareUtils.mapShare(
                    context,
                    binding?.mainMapView,
                    binding?.mainMapView?.aMap,
                    true,
                    mapProgressCardPresenter
                )
            }

            override fun onMenuClick() {
            }

            override fun onCacheErrorClick(status: Int) {
                // The status received from the title bar is passed straight to retry. The fragment
                // context is used when attached, and the application context otherwise.
                weatherViewModel.retry(context ?: AppInitializer.getContext(), childFragmentManager, status)
            }
        }
    }

    override fun onVisibleToUser() {
        super.onVisibleToUser()
        // On the deferred path the layout is inflated into the placeholder from onCreateView the
        // first time the fragment becomes visible. binding is then non-null, so later calls skip
        // this block.
        if (!needInitFast && binding == null) {
            flContent?.let { parent ->
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_map_fragment, parent, true)
                binding = MapFragmentViewBinding(view)
                viewCreated()
            }
        }
        AppLog.debug("visibleToUser", "map fragment to visible")

        // Runs on every visibility change, after any deferred inflation, so the map and bottom
        // sheet are notified even on the first visible call.
        binding?.mainMapView?.onVisible()
        binding?.bottomSheet?.onShow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
