/*
 * Runs the home map screen: a scroll view lies over the map and is scrolled to pull the bottom
 * sheet of weather cards up or down, and each scroll position is turned into a map offset. Weather
 * results come in through bind and are checked against the view model's current location. When
 * they pass, they fill the bottom sheet, hide the loading layout once the progress card reports
 * success, and start a follow-up request for the brine card. Typhoon events from the map, the
 * bottom sheet's typhoon card and TyphoonDataRepo become camera moves, path display and card
 * visibility. halfScrollDistance and mapBaseLineHeight are shared by every scroll path, and
 * cardInitSuccess should run after the layout exists so those heights match the real screen.
 */
package com.alnenor.container.home.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.alnenor.bean.ActivityBean
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.bean.tide.PortWithTideInfoEntity
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.bean.weather.WeatherDataModel
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.common.extensions.showWithAnimation
import com.alnenor.container.home.fragment.MapFragmentViewBinding
import com.alnenor.container.home.viewmodel.HomeTyphoonViewModel
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.differ.showInterstitialAd
import com.alnenor.entity.LayerDataChangeInfo
import com.alnenor.entity.WeatherActivitiesBannerInfo
import com.alnenor.entity.LocationResult
import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.entity.weather.WeatherMinutelyInfo
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.network.GeoSearch
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.service.MapImageService
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.ActivityUtils
import com.alnenor.utils.AdState
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.MapUtils
import com.alnenor.utils.ScreenUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.view.BottomSheet
import com.alnenor.view.MainMapView
import com.alnenor.view.MapViewWrapper
import com.alnenor.view.card.TyphoonCard
import com.alnenor.viewmodel.WeatherViewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.AppInitializer
import com.alnenor.util.AppConstants
import app.layer.data.LayerDataHelper
import map.layer.LayerTileHelper
import analytics.EventTracker

/**
 * 地图模块 Presenter
 * 负责：地图视图管理、底部面板交互、天气数据展示
 */
@SuppressLint("ClickableViewAccessibility")
class MapWeatherPresenter(
    val binding: MapFragmentViewBinding,
    val resumePlay: (Boolean) -> Unit,
    val context: Context = binding.root.context,
) : DefaultLifecycleObserver {

    /**
     * Same object as binding.bottomSheet; the class uses both forms for the same sheet.
     */
    private val bottomSheet = binding.bottomSheet

    /**
     * Starts at 200dp and is replaced in cardInitSuccess by the content height minus 145dp.
     * onPositionChanged adds the sheet position to it to get the scroll target.
     */
    private var mapBaseLineHeight = 0
    /**
     * 130dp, in pixels. It caps the map offset in contentScroll and is the offset that
     * defaultOffset scrolls to. The range 0..halfScrollDistance is also the "sheet near the top"
     * test used before calling defaultOffset.
     */
    private var halfScrollDistance = 0
    /**
     * 10dp, the lower bound checked in contentScroll.
     */
    private var minScrollHeight = 0
    /**
     * Starts at the full display height. cardInitSuccess overwrites it with the measured content
     * height minus 115dp and uses the result as the map view's height.
     */
    private var weatherPeekHeight = 0

    /**
     * Read by both onResume overloads, but only the no-argument onResume clears it, so the first
     * resume skips the typhoon refresh and the ad resume.
     */
    private var firstResume = true
    /**
     * Holds the last response that passed setData's null checks, together with its realtime part.
     * notifyLayerDataChange reuses both, so it can build marker data without a new request; both
     * stay null until the first valid response.
     */
    private var effectiveDataJson: WeatherDataInfo? = null
    private var effectiveRealtimeData: WeatherRealtimeInfo? = null
    /**
     * Replaced by data.tzshift on every valid setData call, then pushed to MapImageService,
     * LayerDataHelper and the bottom sheet so all of them use the same time offset.
     */
    private var effectiveTzshift: Long = 28800  // 8 hours default

    /**
     * Scoped to the hosting activity's viewModelStore, so other screens in the same activity share
     * this instance. The cast fails if the root view's activity is not a FragmentActivity. Being
     * lazy, it is first resolved in init, where showType is read.
     */
    private val weatherViewModel: WeatherViewModel by binding.root.createViewModelLazy(
        WeatherViewModel::class,
        { (ActivityUtils.getActivityFromView(binding.root) as FragmentActivity).viewModelStore },
        null,
    )

    /**
     * Uses the same activity scope as weatherViewModel; onResume(owner) uses it to refresh
     * typhoons after the first resume.
     */
    private val homeTyphoonViewModel: HomeTyphoonViewModel by binding.root.createViewModelLazy(
        HomeTyphoonViewModel::class,
        { (ActivityUtils.getActivityFromView(binding.root) as FragmentActivity).viewModelStore },
        null,
    )

    private var typhoonPresenter: TyphoonPresenter? = null

    /**
     * Holds the latest follow-up brine request. It is cancelled before a new one starts and in
     * onDestroy, so an older location's result cannot overwrite the card after a newer one has
     * begun.
     */
    private var fortyDayJob: Job? = null

    var activityBannerConfigs: WeatherActivitiesBannerInfo? = null

    init {
        // 尺寸初始化
        weatherPeekHeight = ScreenUtils.getDisplayHeight(context)
        // Pixel sizes are computed once here. cardInitSuccess can later replace mapBaseLineHeight
        // and weatherPeekHeight, but halfScrollDistance and minScrollHeight stay fixed.
        mapBaseLineHeight = Density.dipToPx(200, context).toInt()

        minScrollHeight = Density.dpToPx(10).toInt()
        halfScrollDistance = Density.dipToPx(130, context).toInt()

        typhoonPresenter = TyphoonPresenter(binding)

        binding.bottomSheet.type = 2
        binding.bottomSheet.applyAlertMapLayout()
        // showType == 2 controls later whether setData pushes marker data and whether
        // setLoadingLayoutGone calls requestData.
        binding.mainMapView.showType = weatherViewModel.showType

        // 注册生命周期观察
        binding.root.findFragmentActivity()?.lifecycle?.addObserver(this)

        initBottomSheet()

        // 透传点击事件区域
        binding.mapScrollView.passThroughView = binding.passView
        binding.mapScrollView.topLayout = binding.llContentInner

        // The view model reaches the map view only through this wrapper and never holds the
        // binding itself.
        weatherViewModel.mapViewWrapper = object : MapViewWrapper {
            override fun getMapView(): MainMapView {
                return binding.mainMapView
            }
        }

        // 台风卡片分享与关闭监听
        binding.bottomSheet.typhoonCard?.setClickListener(object : TyphoonCard.ClickListener {
            // If the guard path is already shown, the share opens at once. Otherwise the path is
            // requested from the last location and the share is posted 1000 ms later on the main
            // handler.
            override fun onShare(typhoon: Typhoon?) {
                if (typhoon != null) {
                    val typhoonDataRepo = TyphoonDataRepo.getInstance()
                    if (typhoonDataRepo.guardPathShown) {
                        showShareTyphoonPopWindow(typhoon)
                    } else {
                        typhoonDataRepo.showTyphoonPath(LocationClient.getInstance().getLastLocation())
                        HandlerUtils.getMainHandler().postDelayed({
                            showShareTyphoonPopWindow(typhoon)
                        }, 1000)
                    }
                }
            }

            // Setting pointClicked to true makes onTyphoonsResponse compute showCard as false, so
            // the card stays hidden on later responses until onTyphoonMarkerClicked resets the
            // flag.
            override fun onClose() {
                AppInitializer.showTyphoon = false
                TyphoonDataRepo.getInstance().apply {
                    hideInfoWindows()
                    pointClicked = true
                }
                LiveEventBus.get().with("EVENT_TYPHOON_VISIBLE").value = View.GONE
                ToastUtils.show(context, R.string.typhoon_close)
            }
        })
    }

    /**
     * Only a card that already exists is affected; if typhoonCard is null, neither branch does
     * anything.
     */
    private fun changeTyphoonCardVisibility(visible: Boolean) {
        if (visible) {
            binding.bottomSheet?.typhoonCard?.apply {
                this.setVisible()
            }
        }
        if (!visible) {
            binding.bottomSheet?.typhoonCard?.apply {
                this.setGone()
            }
        }
    }

    /**
     * Runs only after the loading layout has been hidden, and only while the static guide flag is
     * set.
     */
    private fun checkShowLottie() {
        if (!WeatherViewModel.isNeedShowMapGuide) return
        binding.topLayoutBinding.mapProgressCardV2.showGuideLottie()
    }

    /**
     * In effect the map offset is min(scrollHeight, halfScrollDistance). With halfScrollDistance
     * at 390px: scrollY 50 gives 50, scrollY 600 gives 390, and scrollY 5 falls through to the
     * last branch and also gives 5.
     */
    private fun contentScroll(scrollHeight: Int) {
        val minScrollY = minScrollHeight
        val maxScrollY = halfScrollDistance
        if (scrollHeight <= maxScrollY && minScrollY <= scrollHeight) {
            binding.mainMapView.setOffset(scrollHeight)
        } else if (scrollHeight > maxScrollY) {
            binding.mainMapView.setOffset(maxScrollY)
        } else {
            binding.mainMapView.setOffset(scrollHeight)
        }
    }

    private fun initBottomSheet() {
        binding.mapScrollView.overScrollMode = View.OVER_SCROLL_NEVER
        initScrollListener()
    }

    /**
     * isDragging is local state shared by the two listeners below. Each scroll pauses playback,
     * and scrollRunnable resumes it only after no scroll has happened for 150 ms and the finger is
     * up.
     */
    private fun initScrollListener() {
        var isDragging = false
        val handler = Handler(Looper.getMainLooper())
        val scrollRunnable = Runnable {
            contentScroll(binding.mapScrollView.scrollY)
            if (!isDragging) {
                resumePlay(true)
            }
        }

        binding.mapScrollView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    isDragging = false
                    // Posting with 0 delay runs the runnable after the current touch event is
                    // handled, so it reads the scrollY left by the release.
                    handler.postDelayed(scrollRunnable, 0)
                }
                MotionEvent.ACTION_DOWN -> {
                    isDragging = true
                }
            }
            // Returning false leaves the touch unconsumed, so NestedScrollView still does its own
            // scrolling.
            false
        }
        binding.mapScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (binding.loadingLayout.isVisible()) {
                    return@OnScrollChangeListener
                }
                resumePlay(false)
                // Removing the pending runnable before reposting it makes each new scroll event
                // push the resume 150 ms further away.
                handler.removeCallbacks(scrollRunnable)
                handler.postDelayed(scrollRunnable, 150)
                contentScroll(scrollY)
            },
        )
    }

    /**
     * Returns at once when the card is already visible, so the animation and the listeners below
     * are set up only when the card is being shown.
     */
    private fun initTyphoonListCard(lonlat: String?) {
        val typhoonCard = binding.bottomSheet?.typhoonCard
        if (typhoonCard?.visibility == View.VISIBLE) return
        binding.bottomSheet?.typhoonCard?.showWithAnimation(true)
        bottomSheet.typhoonCard?.setTyphoonCardOnWeatherEvent { changed, _ ->
            if (changed) {
                // A weather event on the card with changed set to true is stored as a preference
                // flag; nothing else happens here.
                PreferenceStore.getInstance().put("user_open_typh_is_change_layer", true)
            }
        }
        binding.bottomSheet?.typhoonCard?.setTyphoonCardEvent { selected, _, typhoon ->
            onTyphoonListEvent(lonlat, selected, typhoon, false)
        }
        bottomSheet.typhoonCard?.setTyphoonCardEvent { selected, _, typhoon ->
            onTyphoonListEvent(lonlat, selected, typhoon, true)
        }
    }

    /**
     * When a typhoon is selected, the sheet expands and the camera moves to the last history point
     * at baseZoomLevel + 2. isLast picks the raw aMap call instead of the MainMapView helper.
     */
    private fun onTyphoonListEvent(location: String?, selected: Boolean, typhoon: Typhoon?, isLast: Boolean) {
        if (selected) {
            defaultOffset(selected)
            val last = typhoon?.historyPoints?.lastOrNull()

            val lat = (last?.lat ?: "").toDoubleOrNull()
            val lng = (last?.lng ?: "").toDoubleOrNull()
            if (lat != null && lng != null && isLast) {
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), AppConstants.baseZoomLevel + 2f)
                binding.mainMapView.aMap?.animateCamera(cameraUpdate)
            } else if (lat != null && lng != null) {
                binding.mainMapView.animateCameraWithZoom(LatLng(lat, lng), AppConstants.baseZoomLevel + 2f)
            }
        }
        // A null location leaves the typhoon path untouched, even when a typhoon was selected.
        if (location != null) {
            if (selected) {
                TyphoonDataRepo.getInstance().showTyphoonPath(location)
            } else {
                TyphoonDataRepo.getInstance().hideTyphoonPath(location, false)
            }
        }
    }

    /**
     * The toast appears only while needToastError is true, and the flag is cleared here, so one
     * failure shows one toast. geoSearch sets the flag again. The loading layout is hidden on
     * every error.
     */
    private fun onWeatherDataError() {
        if (weatherViewModel.needToastError) {
            weatherViewModel.needToastError = false
            ToastUtils.show(context, R.string.net_error)
        }
        binding.loadingLayout.hide()
    }

    private fun onWeatherGetSuccess(
        lonlat: String?,
        alert: WeatherAlertV2?,
        sun: SunTimeEntity?,
        data: WeatherDataInfo?,
        stopNotify: Boolean,
        fromCache: Boolean = false,
    ) {
        // A response is applied when its lonlat matches the current location, or when it comes
        // from cache while the current location is the device location. Otherwise it is dropped
        // and the loading layout stays up.
        val currentLoc = weatherViewModel.location.value
        val locationResult = LocationResult.fromCLocation(currentLoc)
        val isSameLocation = MapUtils.isSameCoordinateString(locationResult.getLonlatString(), lonlat)
        val shouldProcess = fromCache && locationResult.isCurrentLocation
        if (!isSameLocation && !shouldProcess) {
            // 位置不匹配时不调用setData()，loadingLayout保持显示
            AppLog.logWarn("LoadingLayout", "[Presenter] onWeatherGetSuccess() - 位置不匹配，未调用setData()")
        } else {
            // stopNotify comes from isPolling in bind, so polling responses update the sheet
            // without animation.
            setData(data, alert, sun, !stopNotify, locationResult)

            // This scope is not tied to any lifecycle. fortyDayJob is the only handle on the job,
            // which is why it is cancelled before the replacement starts.
            val scope = CoroutineScope(Dispatchers.Main)
            fortyDayJob?.cancel()
            fortyDayJob = scope.launch {
                val repo = ForecastDataRepo.getInstance()
                val fortyResult = repo.getBrineVoWeatherDataV2(locationResult.latitude, locationResult.longtitude)
                // The request turns a cancellation into a null result, so a cancelled job stops here.
                ensureActive()

                binding.bottomSheet.brineVoCardV2?.setData(fortyResult, weatherViewModel.homeTabType.value)
                binding.bottomSheet.brineVoCardV2?.setCurveData(fortyResult, weatherViewModel.location.value, weatherViewModel.homeTabType.value)
            }
        }

        // Cleared even when the location did not match, so a later failure does not toast until
        // the flag is set again.
        weatherViewModel.needToastError = false
    }

    private fun setData(
        data: WeatherDataInfo?,
        weatherAlertV2: WeatherAlertV2?,
        sunTimeEntity: SunTimeEntity?,
        doAnimate: Boolean,
        location: LocationResult?,
    ) {
        // 检查数据有效性，无效则提前返回，loadingLayout不会隐藏
        if (data == null || data.result == null) {
            AppLog.logWarn(
                "LoadingLayout",
                "[Presenter] setData() - data.result为null，提前返回，loadingLayout不会隐藏"
            )
            return
        }
        val realtimeData = data.result?.realtime
        val dailyForecast = data.result?.daily
        if (realtimeData == null || dailyForecast == null) {
            AppLog.logWarn(
                "LoadingLayout",
                "[Presenter] setData() - realtimeData或dailyForecast为null，提前返回，loadingLayout不会隐藏"
            )
            return
        }

        // Stored only after both null checks pass, so notifyLayerDataChange never receives a
        // response without realtime or daily data from this path.
        effectiveDataJson = data
        effectiveRealtimeData = realtimeData

        // 天气埋点
        if (AppInitializer.weatherLaunchPending) {
            try {
                AppInitializer.weatherLaunchPending = false
                val type = realtimeData.skycon
                val forecastType = dailyForecast.skycon?.getOrNull(2)?.value ?: ""
                EventTracker.trackEvent("Weather_Launch", JSONObject().apply {
                    put("type", type)
                    put("forecast_type", forecastType)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        effectiveTzshift = data.tzshift
        MapImageService.getInstance().timeOffset = effectiveTzshift
        LayerDataHelper.timeOffset = effectiveTzshift

        // 太阳卡片
        if (sunTimeEntity != null) {
            bottomSheet.solarCard?.setMoon(sunTimeEntity)
            bottomSheet.lifeIndexCard?.setSun(sunTimeEntity, "mapFragment")
            bottomSheet.glowInfoCard?.setSun(sunTimeEntity, "mapFragment")
        } else {
            bottomSheet.solarCard?.setMoon(null)
        }

        binding.bottomSheet?.tzShift = effectiveTzshift

        // The loading layout is hidden only after the progress card reports success, and the work
        // is posted to the map view. The isVisible guard stops later responses from repeating the
        // offset, guide and content setup.
        binding.topLayoutBinding.mapProgressCardV2.initSuccess {
            binding.mainMapView.post {
                if (binding.loadingLayout.isVisible) {
                    setLoadingLayoutGone(realtimeData, data.result?.minutely)
                } else {
                    AppLog.logWarn(
                        "LoadingLayout",
                        "[Presenter] setData() - initSuccess回调内 - loadingLayout不可见，未执行隐藏"
                    )
                }
            }
        }
        binding.bottomSheet?.updateWeatherData(location, data, weatherAlertV2, effectiveTzshift, doAnimate)
        // 更新当前数据到Marker
        if (LayerDataHelper.isDetailLayerEnabled(bottomSheet.currentLayer)) {
            val changeInfo = LayerDataChangeInfo(
                realtimeData, location?.getLonlatString() ?: "",
                data, effectiveTzshift,
            )
            if (weatherViewModel.showType == 2) {
                binding.mainMapView.setLayerDataMarkerData(0L, changeInfo, false)
            }
        }
        // firstShowingCard is used once: it is scrolled to after the sheet's next layout pass and
        // then cleared.
        val showIndex = weatherViewModel.firstShowingCard
        if (showIndex != null) {
            binding.bottomSheet.post {
                binding.bottomSheet.scrollToFirstShowingCard(showIndex)
                weatherViewModel.firstShowingCard = null
            }
        }
    }

    /**
     * The sheet expands when any two-hour precipitation value is above 0.03 or the sky condition
     * maps to a haze layer. For example, [0.0, 0.05] expands the sheet, while [0.0, 0.02] with no
     * haze calls defaultOffset(false).
     */
    private fun setLoadingLayoutGone(data: WeatherRealtimeInfo, minutelyData: WeatherMinutelyInfo?) {
        val isRaining = minutelyData?.precipitation2h?.any {
            it != null && it > 0.03
        } == true
        val isHazeLayer = LayerTileHelper.isHazeLayer(data.skycon, AppInitializer.layerMode)
        defaultOffset(isRaining || isHazeLayer)
        binding.loadingLayout.setGone()
        checkShowLottie()
        binding.mainMapView.initContentView(data)
        if (weatherViewModel.showType == 2) {
            binding.mainMapView.requestData()
        }
    }

    /**
     * Skipped entirely while the global skip flag is set; a null splash type is passed as 0.
     */
    private fun showInterstitialAd(paramsCode: String) {
        if (!AppInitializer.skipInterstitialAd) {
            binding.root.context.showInterstitialAd(
                weatherViewModel.splashType.value ?: 0, paramsCode)
        }
    }

    // ---- Public methods ----

    fun bind(it: WeatherDataModel) {
        // Success goes through the location check in onWeatherGetSuccess; any other result takes
        // the error path.
        if (it.success) {
            onWeatherGetSuccess(
                it.lonlat, it.alertV2, it.sunTimeEntity, it.result,
                it.isPolling,
                it.isFromCache,
            )
        } else {
            onWeatherDataError()
        }
    }

    fun contentScrollTo(scrollHeight: Int) {
        // Ignored while loading, matching the scroll listener. The map offset is set here as well
        // as by the scroll listener.
        if (binding.loadingLayout.isVisible()) return
        binding.mapScrollView.scrollTo(0, scrollHeight)
        contentScroll(scrollHeight)
    }

    /**
     * Must be called for map clicks, typhoon events and sheet position changes to reach this
     * class; init does not call it.
     */
    fun initListener() {
        binding.mainMapView.setOnEventListener(object : MainMapView.MapEventListener {
            override fun onPermissionChanged(isShow: Boolean) {
                if (isShow) {
                    // 显示底部tips
                    LiveEventBus.get().with("map_mask_style_popup_ab_show_map_pay_tip").postValue(true)
                } else {
                    binding.mapTipsView.visibility = View.GONE
                }
            }

            override fun onMapClick(latLng: LatLng?) {
                // The geo search runs in its own coroutine, so the LocationClient calls below
                // happen before the search finishes.
                geoSearch(latLng)
                LocationClient.getInstance().setSuspendCount(1)
                LocationClient.getInstance().stop(4)
            }

            override fun onDismiss() {
                typhoonPresenter?.dismiss()
            }

            override fun onTyphoonLayerToggled(s: Boolean) {
                binding.topLayoutBinding.mapProgressCardV2.setCardEnable(s)
            }

            override fun onTyphoonSelected(currentTyphoon: Typhoon?, isShowInfo: Boolean) {
                if (currentTyphoon != null) {
                    TyphoonDataRepo.getInstance().notifyMarkerClicked(currentTyphoon, isShowInfo)
                }
            }

            override fun onTyphoonPointClick(currentTyphoon: Typhoon?, selectedPoint: TyphoonPoint?) {
                if (currentTyphoon != null && selectedPoint != null) {
                    TyphoonDataRepo.getInstance().notifyPointClick(currentTyphoon, selectedPoint)
                }
            }
        })
        binding.bottomSheet.setOnEventListener(object : BottomSheet.OnEventListener {
            override fun onPositionChanged(positionX: Int) {
                // Sheet positions are measured from the map baseline. For example, a baseline of
                // 600px and positionX 40 scroll the content to 640.
                contentScrollTo(mapBaseLineHeight + positionX)
            }
        })
    }

    /**
     * Always uses the last stored valid response, which may be null before the first one arrives.
     * Only the hour changes between calls.
     */
    fun notifyLayerDataChange(hourMillis: Long) {
        // 使用最近一次有效数据
        val changeInfo = LayerDataChangeInfo(
            effectiveRealtimeData, weatherViewModel.location.value?.getLonlatString() ?: "",
            effectiveDataJson, effectiveTzshift, hourMillis,
        )
        binding.mainMapView.setLayerDataMarkerData(changeInfo.time, changeInfo, true)
    }

    /**
     * Only the first activity is shown. The card is inflated once, and its map listener is
     * attached only at that first inflation. latLon holds the longitude at index 0 and the
     * latitude at index 1; a non-numeric entry fails the Number cast.
     */
    fun onActivitiesResponse(activities: List<ActivityBean>) {
        if (activities.isNotEmpty()) {
            if (binding.bottomSheet.notificationCard != null) {
                binding.bottomSheet.notificationCard?.setVisibility(View.VISIBLE)
            } else {
                binding.bottomSheet.inflateNotificationCard()
                binding.bottomSheet.notificationCard?.setNotificationCardEventOnMap { latLon ->
                    binding.mainMapView.animateCameraWithZoom(LatLng((latLon[1] as Number).toDouble(), (latLon[0] as Number).toDouble()), 8f)
                    binding.mainMapView.setMapMarkerLatLng(LatLng((latLon[1] as Number).toDouble(), (latLon[0] as Number).toDouble()))
                }
            }
            binding.bottomSheet.notificationCard?.setListData(activities.get(0))
            return
        }
        // An empty list hides the card but leaves it inflated for later use.
        binding.bottomSheet.notificationCard?.setVisibility(View.GONE)
    }

    fun onDestroy() {
        // The pending brine request is cancelled before the map and ads are torn down, so its
        // result cannot reach the cards afterwards.
        fortyDayJob?.cancel()
        binding.mainMapView.destroy()
        binding.bottomSheet.destroyAds()
        typhoonPresenter?.reset()
    }

    fun onPause() {
        binding.mainMapView.onPause()
        bottomSheet.pauseAds()
    }

    /**
     * Refreshes typhoons on every resume after the first one, for the current location's latLng.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!firstResume) {
            homeTyphoonViewModel.requestTyphoonData(weatherViewModel.location.value?.latLng, 0)
        }
    }

    fun onTyphoonMarkerClicked(typhoon: Typhoon, fromClick: Boolean) {
        val location = weatherViewModel.location.value?.getLonlatString()
        // Clearing pointClicked lets onTyphoonsResponse show the card again after a close.
        TyphoonDataRepo.getInstance().pointClicked = false

        val maxScrollY = halfScrollDistance
        val scrollY = binding.mapScrollView.scrollY
        // The sheet is expanded only when it is near the top. A user who has scrolled further than
        // halfScrollDistance keeps their position.
        if (scrollY in 0..maxScrollY) {
            defaultOffset(true)
        }
        initTyphoonListCard(location)
        if (binding.bottomSheet.typhoonCard != null) {
            binding.bottomSheet.setTyphoonData(typhoon)
            binding.bottomSheet.updateTyphoonCard()
        }
    }

    fun onTyphoonPointClick(typhoon: Typhoon, currentPoint: TyphoonPoint) {
        val location = weatherViewModel.location.value
        initTyphoonListCard(location?.getLonlatString())
        if (binding.bottomSheet.typhoonCard != null) {
            binding.bottomSheet.setTyphoonData(typhoon)
            binding.bottomSheet.updateTyphoonCard()
        }
    }

    /**
     * Responses for any other location are dropped. The entrance icon follows the repo's sorted
     * list, not the typhoons argument.
     */
    fun onTyphoonsResponse(typhoons: List<Typhoon>, lonlat: String, refreshCard: Boolean) {
        if (MapUtils.isSameCoordinateString(weatherViewModel.location.value?.getLonlatString(), lonlat)) {
            val typhoonDataRepo = TyphoonDataRepo.getInstance()
            val sortedTyphoons = typhoonDataRepo.sortedTyphoons

            binding.mainMapView.showTyphoonEntrance(sortedTyphoons.isNotEmpty(), false)

            // The card shows only if the user has not closed it, and either the repo asks for a
            // refresh with a non-empty list or a typhoon is nearby. For example, with pointClicked
            // true the card stays hidden even when a typhoon is nearby.
            val showCard = !typhoonDataRepo.pointClicked &&
                ((typhoonDataRepo.needRefresh && typhoons.isNotEmpty()) || TyphoonDataRepo.hasNearbyTyphoon(typhoons.toMutableList()))
            if (showCard) {
                initTyphoonListCard(weatherViewModel.location.value?.getLonlatString())
            }

            binding.bottomSheet.typhoonCard?.apply {
                setListData(typhoons)
                // Visibility is applied in a post, after setListData, so the card is shown with
                // its new list.
                post {
                    changeTyphoonCardVisibility(showCard)
                    if (showCard) {
                        if (refreshCard) {
                            binding.bottomSheet.updateTyphoonCard()
                        }
                        if (TyphoonDataRepo.getInstance().guardPathShown && binding.bottomSheet.typhoonCard?.isShowTyphoon() == false) {
                            binding.bottomSheet.typhoonCard?.setShowTyphoon(true)
                        }
                    }
                }
            }
        }
    }

    fun showDefaultOffset() {
        val maxScrollY = halfScrollDistance
        val scrollY = binding.mapScrollView.scrollY
        if (scrollY in 0..maxScrollY) {
            defaultOffset(true)
        }
    }

    /**
     * Position 1 gets the map setup; any other position stops map loading and pauses the map.
     */
    fun tabChange(position: Int) {
        if (position == 1) {
            binding.mainMapView.onMapTabSelected()
            val maxScrollY = halfScrollDistance
            val scrollY = binding.mapScrollView.scrollY
            // With full map enabled, the sheet is left where it is when the map tab opens.
            if (scrollY in 0..maxScrollY && !AbTestUtils.isFullMapEnabled()) {
                defaultOffset()
            }
            if (TyphoonDataRepo.getInstance().guardPathShown) {
                if (PreferenceStore.getInstance().get("user_initiative_typhoon_action", false)) {
                    binding.bottomSheet.updateTyphoonCard()
                }
            }
            val manualLocation = LocationClient.getInstance().lastLocation
            manualLocation?.let { binding.mainMapView.setLocationMarker(it) }
            val currentLocation = LocationClient.getInstance().currentLocation
            currentLocation?.let { binding.mainMapView.setManuMarker(it) }

            // The interstitial is requested only while the "isInstall" preference is false.
            val isInstall = PreferenceStore.getInstance().get("isInstall", false)
            if (!isInstall) {
                showInterstitialAd("041")
            }
            LiveEventBus.get().with("EVENT_SWITCH_TO_MAP").value = 0
        } else {
            MapDataService.getInstance().stopLoading()
            binding.mainMapView.onPause()
        }
    }

    fun tryClickTyphoon() {
        // A null card does not return early, because null is not equal to View.GONE.
        if (binding.bottomSheet.typhoonCard?.visibility == View.GONE) return
        val firstTyphoon = TyphoonDataRepo.getInstance().sortedTyphoons.firstOrNull()
        firstTyphoon?.let {
            onTyphoonMarkerClicked(it, true)
        }
    }

    fun onResume() {
        val hourRainCard = bottomSheet.hourRainCard
        hourRainCard?.onResume()
        // Ads are resumed only from the second call on; the flag is cleared afterwards, so order
        // matters here.
        if (!firstResume) {
            bottomSheet.resumeAds()
        }
        firstResume = false
        weatherViewModel.isActive = true
    }

    /**
     * Posting to the root runs the scroll after pending layout work. The offset is 0 only when
     * full map is enabled and expand is false; in every other case it is halfScrollDistance. The
     * map offset is set at once, while the scroll view animates.
     */
    private fun defaultOffset(expand: Boolean = false) {
        binding.root.post {
            val offset = if (AbTestUtils.isFullMapEnabled() && !expand) 0 else halfScrollDistance
            binding.mapScrollView.smoothScrollTo(0, offset)
            binding.mainMapView.setOffset(offset)
        }
    }

    /**
     * Each call starts its own Main-thread coroutine. After the search, LocationClient, the view
     * model and the event bus all receive the same location, and needToastError is set so the next
     * weather failure shows one toast.
     */
    private fun geoSearch(latLng: LatLng?) {
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            if (latLng == null) return@launch
            weatherViewModel.titleBarLoading.value = true
            val location = GeoSearch.geoSearchWithTimeOut(latLng)
            LocationClient.getInstance().setCurrentLocation(location)
            weatherViewModel.updateLocation(location)
            LiveEventBus.get().with("EVENT_SELECT_LOCATION_BY_USER").setValue(0)

            weatherViewModel.needToastError = true
            binding.mainMapView.setManuMarker(location)
        }
    }

    private fun showShareTyphoonPopWindow(typhoon: Typhoon) {
        weatherViewModel.shareTyphoon(context, typhoon)
    }

    fun bindTideInfo(selectCalendar: Calendar, entity: PortWithTideInfoEntity?) {
        binding.bottomSheet.tideCard?.setNearestPortInfo(selectCalendar, entity)
    }

    /**
     * The listener removes itself on its first callback and posts the size work, so heights are
     * computed once, after a layout pass. For example, content 2000px, title bar 150px and status
     * bar 80px give contentHeight 1770; the map becomes 1770 minus 115dp and flContent plus
     * mapBaseLineHeight become 1770 minus 145dp.
     */
    fun cardInitSuccess() {
        // 布局完成后调整标题栏边距与地图、内容区高度
        binding.topLayoutBinding.topLayout.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private fun updateLayoutHeights() {
                try {
                    val statusBarHeight = StatusBarUtil.getStatusBarHeight(AdState.getAppContext())
                    // 标题栏顶部留出状态栏高度
                    binding.titleBar.apply {
                        val layoutParams1 = layoutParams as? ViewGroup.MarginLayoutParams
                        if (layoutParams1 != null) {
                            layoutParams1.topMargin = statusBarHeight
                            // Assigning layoutParams again makes the view apply the new margin.
                            layoutParams = layoutParams1
                        }
                    }

                    // A view that has no height yet is measured with unspecified specs. If that
                    // still yields 0, the display height is used instead.
                    if (binding.layoutContent.height == 0) {
                        binding.layoutContent.measure(0, 0)
                    }
                    var contentHeight: Int = binding.layoutContent.measuredHeight
                    val displayHeight = if (contentHeight == 0) ScreenUtils.getDisplayHeight(this@MapWeatherPresenter.context) else contentHeight

                    binding.titleBarLayout.measure(0, 0)
                    contentHeight = displayHeight - (binding.titleBarLayout.measuredHeight + statusBarHeight)

                    weatherPeekHeight = contentHeight - Density.dipToPx(115, this@MapWeatherPresenter.context).toInt()
                    binding.mainMapView.apply {
                        val layoutParams1 = layoutParams as? ViewGroup.MarginLayoutParams
                        if (layoutParams1 != null) {
                            layoutParams1.height = weatherPeekHeight
                            layoutParams = layoutParams1
                        }
                    }
                    binding.flContent.apply {
                        val layoutParams1 = layoutParams as? ViewGroup.MarginLayoutParams
                        if (layoutParams1 != null) {
                            layoutParams1.height = contentHeight - Density.dipToPx(145, this@MapWeatherPresenter.context).toInt()
                            mapBaseLineHeight = contentHeight - Density.dipToPx(145, this@MapWeatherPresenter.context).toInt()
                            layoutParams = layoutParams1
                        }
                    }
                    // Re-applies the default scroll with the new sizes. Any exception is printed
                    // and swallowed, leaving the earlier sizes in place.
                    defaultOffset()
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            override fun onGlobalLayout() {
                binding.topLayoutBinding.topLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val topLayout = binding.topLayoutBinding.topLayout

                topLayout.post { updateLayoutHeights() }
            }
        })
    }

    fun hideLayerDataMarker() {
        binding.mainMapView.hideLayerDataMarker()
    }

    fun onDoubleClick() {
        defaultOffset()
    }

    fun onStop() {
        binding.mainMapView.onStop()
    }

    /**
     * Only the card's show state changes; lonlat and refresh are not read.
     */
    fun onTyphoonPathVisibilityChange(visible: Boolean, lonlat: String, refresh: Boolean) {
        bottomSheet.typhoonCard?.setShowTyphoon(visible)
    }

    fun showMapPayTipsView(show: Boolean) {
        AppLog.log("showMapPayTipsView", show)
    }
}
