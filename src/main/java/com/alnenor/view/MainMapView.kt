/*
 * Hosts the home-screen AMap inside a FrameLayout: it inflates its layout in a lazily started
 * coroutine, builds the map presenters, switches weather layers, draws the typhoon guard lines,
 * handles marker taps, shows the wind marker and shows weather-feedback records. Most public
 * methods wrap their work in waitForJobAndExecute, so it runs only after initJob has finished. The
 * first such call starts the lazy inflation job, and initMap later replaces initJob with the
 * map-creation job. selectedLayer, anchorPoints, lastZoom and the MapDataService singleton carry
 * state between the camera listeners, the layer switch in switchLayer and the lifecycle methods
 * resume and pause. setupListeners and setMapListener register the callbacks, and destroy removes
 * the listeners and callbacks registered in setupListeners before destroying the map.
 */
package com.alnenor.view

import analytics.CommonEventTrack
import analytics.ExperienceEvents
import analytics.FeedbackTracker
import analytics.HomeDataTimingTracker
import analytics.PicTracker
import analytics.TimelineTrack
import analytics.TrackAqiEvent
import analytics.TrackLoadMonitor
import analytics.TyphoonAnalytics
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.AppInitializer
import app.common.AppStateFlows
import app.common.GlobalEvents
import app.common.StringEventBus
import app.layer.data.LayerDataHelper
import app.map.MapZoomManager
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.adapter.WeatherActivitiesBannerAdapter
import com.alnenor.bean.ActivityBean
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.bean.weather.WeatherDataModel
import com.alnenor.business.home.map.permissonview.MapNoPermissionView
import com.alnenor.business.home.map.permissonview.MapPayTipsView
import com.alnenor.cache.ImageCache
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.changeVisibility
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.common.extensions.setInvisible
import com.alnenor.container.aqi.fragment.AqiMapFragment
import com.alnenor.container.home.map.presenter.MapMenuPresenter
import com.alnenor.container.home.presenter.MapBannerPresenter
import com.alnenor.container.home.presenter.MapLayerPresenter
import com.alnenor.container.home.presenter.MapMarkerPresenter
import com.alnenor.container.humidity.HumidityDetailActivity
import com.alnenor.container.maplayer.alertmap.AlertMarkerPresenter
import com.alnenor.container.maplayer.mountain.MountainPresenter
import com.alnenor.container.maplayer.service.MapDataRequestService
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.typhoon.TyphoonPointMarkerUtils
import com.alnenor.container.weatherfeedback.WeatherFeedbackActivity
import com.alnenor.entity.CLocation
import com.alnenor.service.FeedbackService
import com.alnenor.entity.AdInfo
import com.alnenor.viewmodel.EarthquakeMapViewModel
import com.alnenor.view.card.LifeIndexCard
import overlay.TyphoonMarkerInfo
import com.alnenor.entity.Earthquake
import com.alnenor.entity.LayerDataChangeInfo
import com.alnenor.entity.LocationMarkerInfo
import com.alnenor.entity.Product
import com.alnenor.entity.WeatherActivitiesBannerInfo
import com.alnenor.entity.WeatherFeedBackEntity
import com.alnenor.entity.WeatherFeedBackEntityItem
import com.alnenor.entity.WindEntity
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.Density
import com.alnenor.extension.formatDecimal
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.popwindow.LayerSelectionWindow
import com.alnenor.provider.DataProvider
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.LocationDataRepo
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.repo.TyphoonDataRepo.TyphoonCallback
import com.alnenor.service.LightningLayer
import com.alnenor.service.MapImageService
import com.alnenor.util.AppConstants
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.util.MapCoordinateUtils
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ScreenUtils
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AdState
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.UtilFile
import com.alnenor.utils.WindSpeedUtils
import com.alnenor.view.card.EarthquakeCard
import com.alnenor.view.feedback.WeatherFeedBackPresenter
import com.alnenor.view.mapprogress.MapProgressView
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.umeng.analytics.MobclickAgent
import feature.FeatureToggles
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import layer.LayerModel
import map.layer.LayerTileHelper
import map.wind.WindRenderPresenter
import layerwindow.LayerSelectionListener
import tracking.ClickTracker

/**
 *
 *
 * 首页窗口
 *
 */
/**
 * 地图主界面 - View 方式
 */
class MainMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Static helpers that take the MainMapView explicitly, plus two static fields that every
     * instance in the process shares.
     */
    companion object {
        /**
         * Shared flag that refreshPermissionState reads. setInTestMode, the isUserChanged setter,
         * setIsVipModelTest and setMapTipsShown all write this same field, and isUserChanged and
         * isTestMode both read it back.
         */
        private var inTestMode = false
        /**
         * initPresenters assigns the debug tile text view here. Because the field is static, it
         * holds the view of whichever instance ran initPresenters last.
         */
        private var staticTextView: TextView? = null

        fun setInTestMode(inTest: Boolean) {
            inTestMode = inTest
        }

        fun getStaticTextView(): TextView? {
            return staticTextView
        }

        fun setExplainTextView(textView: TextView?) {
            staticTextView = textView
        }

        fun isTestMode(): Boolean {
            return inTestMode
        }

        /**
         * Cleared by UserChangeRetryAction once the layer has been reloaded for the new user.
         */
        @JvmStatic
        var isUserChanged: Boolean
            get() = inTestMode
            set(value) {
                // Writing isUserChanged overwrites inTestMode, so it also changes what
                // refreshPermissionState and isTestMode see.
                inTestMode = value
            }

        @JvmStatic
        fun setIsVipModelTest(inTest: Boolean) {
            setInTestMode(inTest)
        }

        @JvmStatic
        fun setMapTipsShown(shown: Boolean) {
            setInTestMode(shown)
        }

        /**
         * Records the click, then emits the typhoon id into cityNameFlow. A null typhoon or a null
         * id emits an empty string instead.
         */
        @JvmStatic
        fun onTyphoonItemClick(typhoon: Typhoon?, v: View?) {
            ClickTracker.trackViewClick(v)
            TyphoonAnalytics.logHomeEntryClick()
            val currentCityFlow = AppStateFlows.cityNameFlow
            val id = typhoon?.id
            currentCityFlow.tryEmit(id ?: "")
        }

        /**
         * Queries feedback records only while feedback mode (debugEnabled) is on and the view is
         * VISIBLE. A hidden view skips both the bubble and the query.
         */
        @JvmStatic
        fun onVisibleRefresh(mapView: MainMapView, o: Any?) {
            if (mapView.debugEnabled && mapView.visibility == View.VISIBLE) {
                FeedbackTracker.showMapBubble()
                mapView.showFeedBack()
            }
        }

        /**
         * Sets isDestroyed back to false before hiding the wind marker. onMapClickSetMarker and
         * the layer-15 branch of switchLayer set it to true.
         */
        @JvmStatic
        fun onCloseMarkerClick(mapView: MainMapView, v: View?) {
            ClickTracker.trackViewClick(v)
            mapView.isDestroyed = false
            mapView.mapMarkerPresenter?.hideWindMarker()
        }

        @JvmStatic
        fun onMapClickSetMarker(mapView: MainMapView, position: LatLng?) {
            // The marker placement goes through setMapMarkerLatLng, so it is deferred until
            // initJob completes.
            mapView.isDestroyed = true
            mapView.setMapMarkerLatLng(position)
        }

        /**
         * Feeds every touch to the gesture detector so onSingleTapConfirmed can fire. On the very
         * first touch, firstLoad is cleared and data is requested for the camera target. Clearing
         * firstLoad also changes manualSelectLayer: from then on it switches layers instead of
         * only recording the choice.
         */
        @JvmStatic
        fun onMapTouch(mapView: MainMapView, gestureDetector: GestureDetector, motionEvent: MotionEvent?) {
            if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_UP) {
                // touchReleased is set on each ACTION_UP and is not reset here.
                mapView.touchReleased = true
            }
            if (motionEvent != null) {
                gestureDetector.onTouchEvent(motionEvent)
            }
            // After this, firstLoad stays false, so the data request below runs once per view.
            if (mapView.firstLoad) {
                mapView.firstLoad = false
                MapDataService.getInstance().requestData(mapView.context, mapView.aMap, mapView.aMap?.getCameraPosition()?.target)
            }
        }

        /**
         * Dispatches a marker tap to the first handler that claims it. The order matters because a
         * marker could match more than one check, for example an alert marker whose object is also
         * a TyphoonPoint. Earthquakes come first, then the alert, collection and mountain
         * presenters, then location, typhoon-point and feedback objects. Anything left over is
         * treated as a typhoon icon.
         */
        @JvmStatic
        fun onMarkerClick(mapView: MainMapView, marker: Marker): Boolean {
            mapView.selectedMarker = marker
            // setMapListener ignores single taps within 2000 ms of this time. For example, a
            // marker tapped at t=10,000 ms makes a map tap at t=11,500 ms return false, so the tap
            // does not also place a map marker.
            mapView.lastRefreshTime = System.currentTimeMillis()
            // For an earthquake marker, the card's closed-by-user flag is reset so the card can
            // show again, and the marker itself is posted on the bus.
            if (marker.`object` is Earthquake) {
                EarthquakeCard.isClosedByUser = false
                LiveEventBus.get().with("EVENT_SELECT_EARTHQUAKE_MARKER")
                    .postValue(marker)
                TrackEventHelper.trackEventSimple("map_earthquake_click")
            } else {
                val alertMarkerPresenter = mapView.alertMarkerPresenter
                when {
                    // The presenter claims the marker with markerClick and then handles it with
                    // onMarkerClick.
                    alertMarkerPresenter?.markerClick(marker) == true -> {
                        alertMarkerPresenter.onMarkerClick(marker)
                    }

                    mapView.mapMarkerPresenter?.hasCollectionTag(marker) == true -> {
                        mapView.mapMarkerPresenter?.onCollectionMarkerClick(marker)
                    }

                    mapView.mountainPresenter?.isMountainMarker(marker) == true -> {
                        mapView.mountainPresenter?.onMarkerClick(marker)
                    }

                    marker.`object` is LocationMarkerInfo -> {
                        // The humidity detail opens only when the "layer_data_detail_switch"
                        // preference (default true) is on, the selected layer matches value 7
                        // through LayerDataHelper, and the marker carries a location.
                        val showHumidCard = PreferenceStore.getInstance().get("layer_data_detail_switch", true)
                        if (showHumidCard && LayerDataHelper.matchesValue(mapView.selectedLayer, 7)) {
                            val locationMarkerInfo = marker.`object` as LocationMarkerInfo
                            if (locationMarkerInfo.cLocation != null) {
                                HumidityDetailActivity.start(mapView.context, locationMarkerInfo.cLocation?.address)
                                PicTracker.trackHumiViewClick("map")
                            }
                        }
                    }

                    marker.`object` is TyphoonPoint -> {
                        mapView.handleTyphoonMarkerClick(marker)
                    }

                    marker.`object` is WeatherFeedBackEntityItem -> {
                        mapView.feedBackPresenter.onMarkerClick(marker)
                    }

                    else -> {
                        // The fallback toggles the info window of whatever marker reached this
                        // point and reports the typhoon it maps to, which may be null.
                        mapView.onTyphoonMarkerClick(marker)
                    }
                }
            }
            // Always returns true, which tells AMap the click was handled by this listener.
            return true
        }

        /**
         * Does nothing without a listener. Otherwise it clears the typhoon's clicked point so the
         * selection reports the typhoon as a whole.
         */
        @JvmStatic
        fun onTyphoonIconClick(mapView: MainMapView, marker: Marker) {
            MobclickAgent.onEvent(mapView.context, "click_typhoon_icon")
            if (mapView.listener != null) {
                val typhoonByMarker = mapView.getTyphoonByMarker(marker)
                typhoonByMarker?.currentClickTyphoonPoint = null
                mapView.listener?.onTyphoonSelected(typhoonByMarker, true)
            }
        }

        /**
         * Emits true on networkAvailableFlow. tryEmit does not suspend the click handler.
         */
        @JvmStatic
        fun onSwitchClick(view: View?) {
            ClickTracker.trackViewClick(view)
            TyphoonAnalytics.logHomeEntryClick()
            AppStateFlows.networkAvailableFlow.tryEmit(true)
        }

        /**
         * Leaves no gap below a visible explain view, otherwise a 3 dp gap. In both cases the
         * reward-video icon is made VISIBLE.
         */
        @JvmStatic
        fun updateRewardVideoMargin(binding: MainMapLayoutBinding, mapView: MainMapView) {
            val layoutParams = binding.clExplain.ivRewardVideoExperience.layoutParams as ConstraintLayout.LayoutParams
            val layerExplainView = mapView.layerExplainView
            // Example: explain view visible gives topMargin 0. Explain view GONE or null gives 3
            // dp converted to pixels for this context's density.
            layoutParams.topMargin = if (layerExplainView != null && layerExplainView.visibility == View.VISIBLE) 0 else Density.dipToPx(3, mapView.context).toInt()
            binding.clExplain.ivRewardVideoExperience.layoutParams = layoutParams
            binding.clExplain.ivRewardVideoExperience.visibility = View.VISIBLE
        }

        /**
         * Runs from the map-loaded listener that refreshMap sets. It restores the saved map type
         * (preference "map_type", default 1), publishes the visible bounds to AppInitializer and
         * zooms the camera to 5.
         */
        @JvmStatic
        private fun onMapLoaded(mapView: MainMapView) {
            mapView.mapLoaded = true
            val mapType = PreferenceStore.getInstance().get("map_type", 1)
            mapView.setMapType(mapType)
            AppInitializer.mapBounds = mapView.aMap?.getProjection()?.visibleRegion?.latLngBounds
            mapView.aMap?.showMapText(true)
            mapView.cameraController.moveCamera(mapView.aMap, CameraUpdateFactory.zoomTo(5.0f))
        }
    }

    /**
     * Callbacks to the hosting screen, set through setOnEventListener. Every call site uses a safe
     * call, so with no listener the events are dropped.
     */
    interface MapEventListener {
        fun onTyphoonSelected(selectedTyphoon: Typhoon?, isClick: Boolean)
        fun onDismiss()
        fun onMapClick(latLng: LatLng?)
        fun onTyphoonLayerToggled(isFirst: Boolean)
        fun onTyphoonPointClick(pTyphoon: Typhoon?, rectifyResponse: TyphoonPoint?)
        fun onPermissionChanged(enabled: Boolean)
    }

    /**
     * Last marker tapped through onMarkerClick.
     */
    private var selectedMarker: Marker? = null
    /**
     * Last bounds reported by MapDataService through onBoundsChanged. isCameraMovedFar and
     * computeRainLevel read it, and while it is null computeRainLevel returns 0.
     */
    private var bounds: LatLngBounds? = null
    /**
     * Time of the last marker tap, used as a 2000 ms guard against map single taps.
     */
    private var lastRefreshTime: Long = 0
    var mapMarkerPresenter: MapMarkerPresenter? = null
        private set
    /**
     * Wind-frame listener built in setupListeners. It is added to MapImageService there and
     * removed in destroy.
     */
    private var imageCallback: MapImageService.OnWindFrameListener? = null

    @JvmField
    var mountainPresenter: MountainPresenter? = null

    /**
     * 预警图
     */
    internal var alertMarkerPresenter: AlertMarkerPresenter? = null
    private var homePresenter: MapLayerPresenter? = null
    private var layerPresenter: MapBannerPresenter? = null
    private var feedbackJob: Job? = null
    private var refreshJob: Job? = null
    private var stringEventJob: Job? = null
    private var mapMenuPresenter: MapMenuPresenter? = null
    private var lightningLayer: LightningLayer? = null
    /**
     * resetMarker sets this to true and resume sets it back to false.
     */
    private var isShowing = false
    /**
     * When set and the service's defaultLayer is BOUNDS_LAYER_TYPE, isCameraMovedFar returns true
     * once for a target inside bounds and then clears the flag.
     */
    private var pendingBoundsCheck = false

    /**
     * 寻找台风按钮动画
     */
    private var animator: ObjectAnimator? = null
    private var bottomSheet: BottomSheet? = null

    @JvmField
    var mapProgressCard: MapProgressView? = null
    private var isLoading = false

    /**
     * 天气改错模式是否打开（打开时地图上显示反馈记录）
     */
    private var debugEnabled = false

    /**
     * 当前选择的图层
     */
    var selectedLayer = 0
        /**
         * Current layer id. manualSelectLayer and switchLayer write it before doing anything else,
         * so the wind listener and the marker presenters see the new layer at once.
         */
        private set

    @JvmField
    var weatherDataModel: WeatherDataModel? = null

    /**
     * ViewBinding 实例
     */
    var binding: MainMapLayoutBinding? = null
        /**
         * Null until the init coroutine has inflated the layout. Until then, every binding?.
         * access in this class does nothing.
         */
        private set

    /**
     * 高德地图控制器
     */
    @get:JvmName("aMapValue") var aMap: AMap? = null
    private var zoomLevel = 0f
    /**
     * Set to true on ACTION_UP in onMapTouch.
     */
    private var touchReleased = false
    /**
     * Time of the last handled camera finish, used to throttle map-interaction analytics to more
     * than 1000 ms apart.
     */
    private var lastUpdateTime: Long = 0
    private var mapLoaded = false
    private var pendingRefresh = false
    private var currentCity: String? = null
    /**
     * Holds whether the layer explanation should show. initPresenters loads it from the preference
     * "show_map_layer_explain" (default true), setTyphoonLoaded overwrites it, and switchLayer and
     * refreshLayer read it.
     */
    private var isPendingRefresh = false
    private var typhoonCallback: TyphoonCallback? = null
    /**
     * switchLayer treats the value 2 specially: the data service is set inactive before
     * requesting, and a loading toast appears while initialized is true.
     */
    private var mapType = 0
    private var initialized = true

    /**
     * 台风轨迹
     */
    private var polyline: Polyline? = null

    //预测路径
    private var forecastLine: Polyline? = null
    private var typhoonMarker: Marker? = null
    private var typhoonCenterMarker: Marker? = null
    private var lastMarker: Marker? = null
    private var listener: MapEventListener? = null

    // 首页图层改变信息
    internal var layerChangeInfo: LayerDataChangeInfo? = null

    //是否第一次加载数据
    private var firstLoad = true
    /**
     * Camera anchors written at the end of each camera-driven refresh. Slot 0 holds the coordinate
     * converted by MapCoordinateUtils and slot 1 the raw camera target. While they are null,
     * isMarkerInView returns true and isCameraMovedFar returns false.
     */
    private val anchorPoints = arrayOfNulls<LatLng>(2)

    var helper: WindRenderPresenter = WindRenderPresenter()
    private val isTyphoonDetailEnable by lazy(LazyThreadSafetyMode.NONE) { IsTyphoonDetailEnable() }
    val cameraController: MapZoomManager = MapZoomManager()

    /**
     * 天气改错提示数据
     */
    internal val feedBackPresenter: WeatherFeedBackPresenter = WeatherFeedBackPresenter()

    /**
     * Tag for every AppLog call in this view.
     */
    internal val logTag: String = "MainMapView"
    private var isDestroyed = false

    /**
     * 默认边界
     */
    private val defaultBounds = LatLngBounds(
        LatLng(0.0, 70.0), LatLng(
            60.0, 140.0
        )
    )

    // 管理初始化任务的 Job
    private var initJob: Job? = null

    /**
     * Set when a layer-15 selection arrives during first load, before any touch has cleared
     * firstLoad.
     */
    private var layer15Selected: Boolean = false

    /**
     * Zoom at the last handled camera finish. onCameraChangeFinish compares it with the new zoom
     * to tell zooming from dragging, and resume uses it to choose the low- or high-zoom default
     * layer.
     */
    private var lastZoom: Float = 0.0f
    /**
     * While false, onCameraChangeFinish only stops wind rendering and forwards the camera position
     * to the alert presenter.
     */
    private var mapActive: Boolean = false
    /**
     * Set by every map touch and cleared by the next camera finish that logs the interaction.
     */
    private var isCameraMoving: Boolean = false
    /**
     * While false, every camera finish on a non-satellite layer requests data.
     */
    private var isMapSettled: Boolean = false
    private var globalIsMapSettled: Boolean = false
    /**
     * Set when AMap reports the map as loaded. The wind marker is shown only after that.
     */
    private var isMapReady: Boolean = false
    /**
     * When set, the next switch to layer 15 starts the wind particles 2000 ms late, and the flag
     * is cleared so later switches start them at once.
     */
    private var delayLayerRefresh = false
    private var resumed = true

    var showType = 0

    @set:JvmName("initLayerTypeValue") var initLayerType: String? = null
    /**
     * initContentView chooses a default layer only while this is true and clears it the first
     * time.
     */
    private var mapVisible = true
    var postShowWindParticle = false
    var isOverseas = false
    private var onWeatherRendered: (() -> Unit)? = null

    /**
     * Recomputed on each read, so guard lines take the dark or light gray in effect when they are
     * created: alpha 178 with 138 in dark mode, 159 otherwise.
     */
    private val guardColor: Int
        get() = if (AppUtils.isDarkMode(context)) {
            Color.argb(178, 138, 138, 138)
        } else Color.argb(178, 159, 159, 159)
    /**
     * Returns null before inflation. In the map-menu test variant, each read also resets the click
     * listener of exPlainV2.
     */
    private val layerExplainView: View?
        get() {
            if (binding != null) {
                return if (AbTestUtils.isMapMenuTest) {
                    binding!!.clExplain.exPlainV2.setOnClickListener { view -> trackClick(view) }
                    binding!!.clExplain.exPlainV2
                } else {
                    binding!!.clExplain.mapLayerExplain
                }
            }
            return null
        }

    /**
     * Passes the map type to the AQI fragment if one is attached. A normal type becomes
     * MAP_TYPE_NIGHT in dark mode. In light mode it keeps the normal type and applies the custom
     * style files from the app files directory. Any other type is applied unchanged.
     */
    private fun setMapType(mapType: Int) {
        val aqiMapFragment = binding?.root?.findFragmentActivity()?.supportFragmentManager?.findFragmentByTag("aqiFragment") as? AqiMapFragment
        aqiMapFragment?.setMapType(mapType)
        if (mapType == AMap.MAP_TYPE_NORMAL) {
            // Dark mode skips the custom style entirely, so the style files are read only for
            // light mode.
            if (AppUtils.isDarkMode(context)) {
                aMap?.mapType = AMap.MAP_TYPE_NIGHT
            } else {
                aMap?.setMapType(mapType)
                val customMapStyleOptions = CustomMapStyleOptions()
                customMapStyleOptions.setEnable(true)
                customMapStyleOptions.setStyleDataPath(UtilFile.getAppFilesDir(context).toString() + "/alnenor/ms/s.data")
                customMapStyleOptions.setStyleExtraPath(UtilFile.getAppFilesDir(context).toString() + "/alnenor/ms/s_e.data")
                aMap?.setCustomMapStyle(customMapStyleOptions)
            }
        } else {
            aMap?.setMapType(mapType)
        }
    }

    /**
     * A VIP or SVIP state counts as a change only in test mode. If any of the three triggers
     * holds, UserChangeRetryAction runs 100 ms later on the main thread, while the permission view
     * is told about the user change at once.
     */
    fun refreshPermissionState(forceWindChanged: Boolean, userChanged: Boolean) {
        var changed = false
        if (inTestMode) {
            changed = UserManager.getInstance().isSvip || UserManager.getInstance().isVip
        }
        if (forceWindChanged || changed || userChanged) {
            // The 100 ms delay runs the retry on a later main-thread pass rather than inside the
            // caller.
            HandlerUtils.postDelayedToMain({ UserChangeRetryAction(this, changed).invoke() }, 100)
            binding?.mapNoPermissionView?.onUserChange()
        }
    }

    /**
     * Returns true when there is no anchor yet. Otherwise both anchors must lie inside the visible
     * bounds, and a missing projection gives false.
     */
    fun isMarkerInView(): Boolean {
        val anchor = anchorPoints[0] ?: return true
        val visibleRegion = aMap?.projection?.visibleRegion
        val bounds = visibleRegion?.latLngBounds
        return bounds != null && bounds.contains(anchor) && bounds.contains(anchorPoints[1])
    }

    /**
     * Example with no bounds shortcut: if the service's default layer equals flagZero, the
     * threshold is 50,000 m, so a new target 60 km from anchorPoints[1] returns true. On other
     * layers the same move needs more than 2,000,000 m.
     */
    fun isCameraMovedFar(target: CameraPosition): Boolean {
        val secondPoint = anchorPoints[1] ?: return false
        if (pendingBoundsCheck && MapDataService.getInstance().defaultLayer == AppConstants.BOUNDS_LAYER_TYPE) {
            if (bounds != null && bounds!!.contains(target.target)) {
                pendingBoundsCheck = false
                return true
            }
        }
        // calculateLineDistance measures in meters, the unit that getTargetDistance returns.
        return AMapUtils.calculateLineDistance(secondPoint, target.target).toDouble() > getTargetDistance()
    }

    /**
     * Runs action at once when initJob has completed, including after cancellation. Otherwise it
     * launches on the main dispatcher and joins first: join also starts the lazy job created in
     * init, and a null initJob lets the action run on the next main dispatch without waiting. The
     * launched coroutine uses its own CoroutineScope rather than the view's lifecycle.
     */
    fun waitForJobAndExecute(action: () -> Unit) {
        if (initJob != null && initJob!!.isCompleted) {
            action()
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                initJob?.join()
                action()
            }
        }
    }

    /**
     * Only onFinish does work: it marks the view resumed after a data load ends. initPresenters
     * registers it.
     */
    private val mapDataListener = object : MapDataService.LoadStateListener {
        override fun onLoadStart() {}
        override fun onFinish() {
            resumed = true
        }
    }

    /**
     * Any value posted on EVENT_FEEDBACK_WEATHER re-evaluates feedback visibility, whatever the
     * payload.
     */
    private val feedbackObserver = Observer<Any> {
        feedBackPresenter.getFeedBackVisiable()
    }

    /**
     * 菜单事件监听实现
     */
    private val menuEventListener = object : LayerSelectionListener {
        // Menu callbacks that touch presenters are deferred through waitForJobAndExecute, because
        // the presenters exist only after inflation. onDismiss and onTyphoonEntranceChanged run
        // immediately.
        override fun showAlertMap(isChecked: Boolean) {
            waitForJobAndExecute {
                alertMarkerPresenter?.showAlertMarker(isChecked)
            }
        }

        override fun showLayerData(enabled: Boolean) {
            waitForJobAndExecute {
                this@MainMapView.showLayerData()
            }
        }

        override fun showWindParticle(isChecked: Boolean) {
            waitForJobAndExecute {
                helper.showWindParticle(isChecked)
            }
        }

        override fun showExplain(isChecked: Boolean) {
            waitForJobAndExecute {
                mapMenuPresenter?.showExplain()
            }
        }

        override fun showMountainClimbing(isChecked: Boolean) {
            waitForJobAndExecute {
                mountainPresenter?.setLayerVisible(isChecked)
            }
        }

        override fun noSVIP(layerId: Int, isDisplayTrail: Boolean) {
            waitForJobAndExecute {
                mapMenuPresenter?.noSVIP(layerId, isDisplayTrail)
            }
        }

        override fun onDismiss() {
            listener?.onDismiss()
        }

        // The isVisible argument is not consulted. The entrance shows exactly when the repository
        // has at least one sorted typhoon.
        override fun onTyphoonEntranceChanged(isVisible: Boolean, isLeft: Boolean) {
            val typhoons = TyphoonDataRepo.getInstance().sortedTyphoons
            showTyphoonEntrance(typhoons.isNotEmpty(), isLeft)
        }

        override fun onLayerHidden(enabled: Boolean) {
        }

        override fun changeMapType(type: Int) {
            waitForJobAndExecute {
                aMap?.mapType = type
            }
        }

        override fun onSelectLayer(layerId: Int) {
            waitForJobAndExecute {
                mapMenuPresenter?.selectLayerOnly(layerId)
            }
        }
    }

    /**
     * The init block creates the inflation job but does not start it. Without a lifecycle scope,
     * initJob stays null, the layout is never inflated here, and waitForJobAndExecute runs actions
     * immediately against a null binding.
     */
    init {
        AppLog.logDebug(logTag, "MainMapView init")
        // 懒启动的异步初始化，不阻塞当前线程
        initJob = getLifecycleScopeOrNull()?.launch(start = CoroutineStart.LAZY) {
            AppLog.logDebug(logTag, "MainMapView layout inflate")
            // Async inflate
            val inflater = CoroutineLayoutInflater(context)
            val binding = inflater.inflate<MainMapLayoutBinding>(
                R.layout.main_map_layout,
                MainMapLayoutBinding::bind,
                this@MainMapView
            )

            // A null inflation result leaves binding, the presenters and the child view unset.
            if (binding != null) {
                this@MainMapView.binding = binding

                // initPresenters needs binding assigned first, and the root view is added only
                // after the presenters and event collectors are wired.
                initPresenters()
                initEventBus()

                // 添加视图到层次结构
                addView(binding.root)
            }
        }
    }

    /**
     * 更新测试台风按钮
     *
     * @param isShow
     */
    fun updateTestTyphoon(isShow: Boolean) {
        // Acts only in the map-menu test variant. The nearest typhoon to the current location is
        // looked up once per call, and the click listener keeps that result until the next call.
        if (AbTestUtils.isMapMenuTest) {
            val nearestTyphoon = TyphoonDataRepo.getInstance()
                .findNearestTyphoon(LocationClient.getInstance().currentLocation)

            binding?.let {
                it.layoutMapLayerMenu?.typhoonEntrance?.root?.changeVisibility(false)
                it.clExplain?.menuTestTyphoon?.applyVisibility(isShow, isShow)

                if (isShow) {
                    it.clExplain?.ivTestTyphoon?.let { imageView ->
                        animator?.cancel()
                        // The old animator is cancelled before replacing it, so only one spin
                        // runs: a 1500 ms turn from 360° to 0° that repeats forever until isShow
                        // is false.
                        animator = ObjectAnimator.ofFloat(imageView, View.ROTATION, 360f, 0f).apply {
                            duration = 1500
                            repeatCount = ObjectAnimator.INFINITE
                            interpolator = LinearInterpolator()
                            start()
                        }
                    }
                    it.clExplain?.tvTestTyphoon?.setFontWeight(500)
                    // With no nearby typhoon the label is empty.
                    it.clExplain?.tvTestTyphoon?.text = nearestTyphoon?.getLocalizedDisplayName(AdState.getAppContext()) ?: ""
                } else {
                    animator?.cancel()
                    animator = null
                }

                it.clExplain?.menuTestTyphoon?.setOnClickListener { v ->
                    onTyphoonItemClick(nearestTyphoon, v)
                }
            }
        }
    }

    /**
     * 获取目标距离
     */
    private fun getTargetDistance(): Int {
        // Distance threshold in meters for isCameraMovedFar: 50,000 when the service's
        // defaultLayer equals flagZero, 2,000,000 otherwise.
        val platform = MapDataService.getInstance().defaultLayer
        return if (platform == AppConstants.flagZero) {
            50000
        } else {
            2000000
        }
    }

    /**
     * Before the first map touch, only the choice is recorded: the layer, the city tag mapped from
     * the layer code when updateCity is set, and the layer-15 flag. After that, the permission
     * view updates immediately, while the menu update and changeLayer wait for initJob.
     */
    fun manualSelectLayer(
        layerType: Int, from: Int, moveZoom: Boolean, updateCity: Boolean
    ) {
        AppLog.logDebug(logTag, "manualSelectLayer==$selectedLayer")
        // resolveMenuLayer later consumes currentCity once, so a first-load selection becomes the
        // default layer chosen by initContentView.
        if (firstLoad) {
            if (updateCity) {
                currentCity = CRouter.mapLayerForCode(layerType)
                AppLog.logDebug(logTag, "manualSelectLayer==$selectedLayer")
            }
            if (layerType == 15) layer15Selected = true
            selectedLayer = layerType
        } else {
            selectedLayer = layerType
            binding?.mapNoPermissionView?.setPermission(layerType, from)
            waitForJobAndExecute {
                mapMenuPresenter?.updateMoreItem(layerType)
                changeLayer(layerType, moveZoom, true, from)
            }

        }
    }

    // 地图初始化完成后再执行 action
    fun waitForMapInitSuccess(action: () -> Unit) {
        // Runs action at once only while feedbackJob is active. Otherwise it waits on refreshJob
        // from a new main-dispatcher coroutine, and a null refreshJob makes that wait return
        // immediately.
        if (feedbackJob?.isActive == true) {
            action()
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                refreshJob?.join()
                action()
            }
        }
    }

    /**
     * Reapplies the selected layer's gesture rules, then animates to the camera's own current
     * target and zoom.
     */
    fun resetCamera() {
        updateGestureSettings(selectedLayer) // 重置手势为当前图层的默认设置
        aMap?.apply {
            cameraController.animateCamera(
                this, CameraUpdateFactory.newLatLngZoom(
                    cameraPosition.target, cameraPosition.zoom
                )
            )
        }
    }

    /**
     * Unlike manualSelectLayer, the switch here is not deferred: changeLayer runs immediately, and
     * only the camera move waits for initJob. A missing current location leaves the camera where
     * it is.
     */
    fun selectLayerAtLocation(layerType: Int) {
        changeLayer(layerType, false, true)
        LocationClient.getInstance().currentLocation?.latLng?.let {
            animateMoveMapByLatlng(it)
        }
        mapMenuPresenter?.updateMoreItem(layerType)
    }

    /**
     * 注册地图相关的监听
     */
    fun setupListeners() {
        // observeForever keeps this observer active regardless of any lifecycle owner, until
        // destroy removes it.
        LiveEventBus.get().with("EVENT_FEEDBACK_WEATHER")
            .observeForever(feedbackObserver)
        // Both feedback buttons, in the test menu and in the standard menu, lead to
        // showFeedbackIfNeeded.
        binding?.mapLayerMenuTest?.rightFeedBackTest?.setOnClickListener {
            onMenuClick(it)
        }
        binding?.mapMenu?.showRepWeatherButton?.setOnClickListener {
            onExplainClick(it)
        }
        mapMenuPresenter?.bindClicks()

        // Bounds callbacks capture this view. The stored bounds feed isCameraMovedFar and
        // computeRainLevel even when the limits below are not applied.
        MapDataService.getInstance().setListener(object : MapDataService.BoundsListener {
            override fun onBoundsChanged(layerType: Int, bounds: LatLngBounds) {
                // Returning before storing means bounds reported before the map exists are
                // discarded.
                if (aMap == null) {
                    return
                }
                this@MainMapView.bounds = bounds

                // Going by the three conditions, processing continues only for satellite tile
                // layers and for layer 5. Every other layer returns here after the bounds are
                // stored.
                if (!LayerTileHelper.isSatelliteTileLayer(layerType)
                    && (layerType != 5 || !DataProvider.getInstance()
                        .isCncast()) && layerType != 5
                ) {
                    return
                }

                // Caps a max zoom above 8 to 9 when tile requests are enabled, otherwise to 8.
                // switchLayer raises it back to 19 on the next non-satellite switch.
                if (aMap?.maxZoomLevel.orZero() > 8f) {
                    aMap?.maxZoomLevel = if (MapDataRequestService.tileRequestEnabled) 9F else 8F
                }

                // After 300 ms the camera is limited to the reported bounds and re-centered at the
                // same target and zoom with tilt and bearing reset to 0.
                postDelayed({
                    aMap?.setMapStatusLimits(bounds)
                    aMap?.let { map ->
                        aMap?.moveCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition(
                                    aMap?.cameraPosition?.target, map.cameraPosition.zoom, 0f, 0f
                                )
                            )
                        )
                    }
                }, 300)
            }

            // On failure, the menu item is refreshed and the same layer is switched to again with
            // a reload, after a toast.
            override fun onLayerFailed(layerType: Int, zoomLevel: Int) {
                ToastUtils.showToast(context, R.string.change_layer_failed)
                mapMenuPresenter?.updateMoreItem(layerType)
                // The retry goes through switchLayer directly, not through waitForJobAndExecute.
                changeLayer(layerType, false, true)
            }

            override fun onNoPermission(layerType: Int, zoomLevel: Int) {
                ToastUtils.showToast(context, R.string.layer_no_permission)
            }
        })

        MapDataService.getInstance().addLayerLoadListener(LayerProgressListener())
        // 添加风MARKER
        imageCallback = object : MapImageService.OnWindFrameListener() {
            // Each wind frame either hides the marker or fills it in. When the weather model's
            // location lies within 100 m of WindSpeedUtils.currentLocation, speed and angle come
            // from the forecast at the frame's time. Otherwise the frame's own numbers are used.
            override fun onWindFrame(
                windEntity: WindEntity?,
                isActive: Boolean,
                bitmap: Bitmap?,
                longitude: Double,
                latitude: Double
            ) {
                super.onWindFrame(windEntity, isActive, bitmap, longitude, latitude)
                windEntity ?: return
                // The weather location list supplies latitude as its first element and longitude
                // as its last. Any exception from the distance call counts as a different
                // location.
                val isSameLocation = if (WindSpeedUtils.currentLocation != null
                    && !weatherDataModel?.result?.location.isNullOrEmpty()
                ) {
                    try {
                        AMapUtils.calculateLineDistance(
                            WindSpeedUtils.currentLocation, LatLng(
                                weatherDataModel?.result?.location
                                    ?.firstOrNull().orZero(), weatherDataModel?.result
                                    ?.location?.lastOrNull().orZero()
                            )
                        ) < 100
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }
                if (!isSameLocation) {
                    // 判断是否是有效风向
                    val isValid = isActive && !(longitude == 0.0 && latitude == 0.0)
                            && selectedLayer == 15

                    // In this branch, the longitude argument carries the speed and the latitude
                    // argument the direction angle. A frame counts only if it is active, not at
                    // (0, 0), and layer 15 is selected.
                    binding?.let {
                        if (isValid && isMapReady) {
                            // Example: longitude 5.0 gives currentSpeed 18.0, which
                            // toWindSpeedUnit converts before one decimal is kept.
                            val currentSpeed = longitude * 3.6// 当前风速
                            mapMarkerPresenter?.showWindMarker()

                            val drawableId =
                                WeatherUtil.getWindIconRes(latitude)
                            val drawable =
                                ContextCompat.getDrawable(context, drawableId)
                            drawable?.apply {
                                // mutate gives this drawable its own state, so the green tint does
                                // not spread to other users of the same resource.
                                val drawableClone = mutate()
                                drawableClone.setColorFilter(
                                    Color.parseColor("#00B977"), PorterDuff.Mode.SRC_IN
                                )
                                it.windMarker.ivWindDirect.setImageDrawable(
                                    drawableClone
                                )
                            }
                            val currentWindSpeed =
                                WeatherUtil.toWindSpeedUnit(currentSpeed).formatDecimal(1) // 当前风速
                            // Unit setting 2 shows mph, 1 shows km, and any other value shows the
                            // default marker unit.
                            val windSpeedUnitMarker = when (DataProvider.getInstance().getWindSpeedUnit()) {
                                2 -> {
                                    ResourceHelper.getString(R.string.unit_wind_mph)
                                }
                                1 -> {
                                    ResourceHelper.getString(R.string.wind_speed_unit_km)
                                }
                                else -> {
                                    ResourceHelper.getString(R.string.wind_speed_unit_marker)
                                }
                            }
                            it.windMarker.tvWindUnit.text = windSpeedUnitMarker // 风速单位
                            it.windMarker.tvDirection.text =
                                WeatherUtil.windMarkerDescription(context, latitude, currentSpeed) // 风向角度
                            it.windMarker.tvWindSpeed.text = currentWindSpeed // 风速
                        } else {
                            mapMarkerPresenter?.hideWindMarker()
                        }
                    }
                } else {
                    // When the forecast has no wind for this frame, the method returns and the
                    // marker keeps what it showed before.
                    val windSpeedAndWindAngle =
                        WindSpeedUtils.findWindAtTime(windEntity, weatherDataModel) ?: return
                    val speed = windSpeedAndWindAngle.first // 当前风速
                    val angle = windSpeedAndWindAngle.second // 风向角度
                    // 判断是否是有效风向
                    val isValid =
                        !(((speed == 0.0) && (angle == 0.0)) || selectedLayer != 15)
                    // A zero speed together with a zero angle, or any layer other than 15, hides
                    // the marker.
                    binding?.run {
                        if (isValid && isMapReady) {
                            mapMarkerPresenter?.showWindMarker()

                            val drawableId =
                                WeatherUtil.getWindIconRes(angle)
                            val drawable =
                                ContextCompat.getDrawable(context, drawableId)
                            drawable?.apply {
                                val drawableClone = mutate()
                                drawableClone.setColorFilter(
                                    Color.parseColor("#00B977"), PorterDuff.Mode.SRC_IN
                                )
                                windMarker.ivWindDirect.setImageDrawable(drawableClone)
                            }

                            val currentWindSpeed =
                                WeatherUtil.toWindSpeedUnit(speed).formatDecimal(1) // 当前风速
                            val windSpeedUnitMarker = when (DataProvider.getInstance().getWindSpeedUnit()) {
                                2 -> {
                                    ResourceHelper.getString(R.string.unit_wind_mph)
                                }
                                1 -> {
                                    ResourceHelper.getString(R.string.wind_speed_unit_km)
                                }
                                else -> {
                                    ResourceHelper.getString(R.string.wind_speed_unit_marker)
                                }
                            }
                            windMarker.tvWindUnit.text = windSpeedUnitMarker // 风速单位
                            windMarker.tvDirection.text =
                                WeatherUtil.windMarkerDescription(context, angle, speed) // 风向角度
                            windMarker.tvWindSpeed.text = currentWindSpeed // 风速
                        } else {
                            mapMarkerPresenter?.hideWindMarker()
                        }
                    }
                }
            }

        }
        // The same callback object is removed in destroy, which is why it is kept in a field.
        MapImageService.instance.addWindListener(imageCallback)
        binding?.windMarker?.ivCloseWindMarker?.setOnClickListener {
            onCloseMarkerClick(this@MainMapView, it)
        }
        // The reward-video icon opens the reward dialog held by the permission view.
        binding?.clExplain?.ivRewardVideoExperience?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                binding?.mapNoPermissionView?.showRewardVideoDialog()
                // 看视频领取体验卡
                ExperienceEvents.INSTANCE.logExperienceIconClick()
            }
        })
    }

    /**
     * 取消协程任务
     */
    fun cancelJobs() {
        // The jobs may be null, and cancelling an already finished job does nothing.
        feedbackJob?.cancel()
        // Once initJob has completed through cancellation, waitForJobAndExecute runs later actions
        // immediately instead of waiting.
        initJob?.cancel()
        stringEventJob?.cancel()
    }

    /**
     * 改变图例解释
     */
    fun updateLayerExplain(layerType: Int) {
        // Updates whichever explain view the test variant shows. Both are touched only after
        // inflation.
        binding?.run {
            if (AbTestUtils.isMapMenuTest) {
                clExplain.exPlainV2.changeLayerType(layerType)
            } else {
                clExplain.mapLayerExplain.changeLayerType(layerType)
            }
        }
    }

    /**
     * Installs the gesture, click, load, touch and camera listeners on the current AMap.
     * refreshMap calls this and then registers its own marker-click and map-loaded listeners.
     */
    fun setMapListener() {
        val gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
                    // Taps within 2000 ms of the last marker tap are ignored.
                    if (System.currentTimeMillis() - lastRefreshTime < 2000L) {
                        return false
                    }
                    // The tap's screen position is turned into a LatLng, and the marker is placed
                    // there through setMapMarkerLatLng.
                    aMap?.let { map ->
                        val lng = map.projection.fromScreenLocation(
                            Point(
                                motionEvent.x.toInt(), motionEvent.y.toInt()
                            )
                        )
                        // globalIsMapSettled is set by each confirmed map tap.
                        globalIsMapSettled = true
                        setMapMarkerLatLng(lng)
                    }
                    CommonEventTrack.trackMapInteract(
                        "TapMap",
                        TimelineTrack.mapTypeNames.getOrDefault(
                            MapDataService.getInstance().currentZoomLevel, ""
                        )
                    )
                    return true
                }
            })

        // Plain map clicks go straight to the host listener. The tapped marker placement comes
        // from the gesture detector.
        aMap?.setOnMapClickListener { lng ->
            listener?.onMapClick(lng)
        }
        // isMapReady gates the wind marker.
        aMap?.setOnMapLoadedListener {
            isMapReady = true
        }
        aMap?.setOnMapTouchListener { event ->
            onMapTouch(this, gestureDetector, event)
            // Every touch event marks the camera as moving, so the next camera finish logs a zoom
            // or drag event.
            isCameraMoving = true
        }
        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            // During movement, wind rendering is flagged, layer 15 refreshes the location marker,
            // and the data service is rebound to the map and context.
            override fun onCameraChange(cameraPosition: CameraPosition) {
                helper.setRendering(true)
                if (MapDataService.getInstance().currentZoomLevel == 15) {
                    mapMarkerPresenter?.refreshLocation()
                }
                MapDataService.getInstance().bindContext(
                    aMap, context
                )
            }

            // Ends the rendering flag and tells the alert presenter. Everything else runs only
            // while mapActive is set and the permission view is not visible, and then depends on
            // currentZoomLevel: layer 5 with temp tiles, or layers 3 and 4 with tile requests,
            // delegate to the service. Layers 17 and 18 stop here. The remaining layers decide on
            // a data request from zoom and distance.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                helper.setRendering(false)
                val zoom = cameraPosition.zoom
                alertMarkerPresenter?.onCameraChangeFinish(cameraPosition)
                if (mapActive) {
                    // A visible permission view stops all data refreshes, feedback queries and
                    // analytics for this camera move.
                    if (if (binding?.mapNoPermissionView?.visibility == VISIBLE) false else true
                    ) {
                        if (MapDataService.getInstance().currentZoomLevel == 5 && MapDataRequestService.isTempTileStyle()) {
                            MapDataService.getInstance().onCameraChangeFinish(
                                aMap, context
                            )
                        } else if (MapDataService.getInstance().currentZoomLevel != 4 && MapDataService.getInstance().currentZoomLevel != 3) {
                            // Layers 17 and 18 skip camera-driven refreshes
                            if (MapDataService.getInstance().currentZoomLevel == 17 || MapDataService.getInstance().currentZoomLevel == 18) {
                                // This return also skips the lightning refresh, the analytics and
                                // the lastZoom and lastUpdateTime updates below.
                                return
                            }
                            // The converted center is what gets requested and stored in
                            // anchorPoints[0].
                            val centralizedLocation = MapCoordinateUtils.fromCoordinate(
                                aMap?.projection, cameraPosition.target
                            )
                            // Crossing MAP_ZOOM_THRESHOLD in either direction switches the
                            // service's defaultLayer once. Example: zooming from below the
                            // threshold to above it sets MAP_LEVEL_HIGH_ZOOM, and only layer 0
                            // triggers a request for it. When the zoom is unchanged, a drag beyond
                            // getTargetDistance on layer 0, or any move while unsettled on a
                            // non-satellite layer, triggers the request instead.
                            if (lastZoom != zoom && zoom < AppConstants.MAP_ZOOM_THRESHOLD && MapDataService.getInstance().defaultLayer != AppConstants.MAP_LEVEL_LOW_ZOOM) {
                                MapDataService.getInstance().defaultLayer = AppConstants.MAP_LEVEL_LOW_ZOOM
                                if (MapDataService.getInstance().currentZoomLevel == 0) {
                                    MapDataService.getInstance().requestData(
                                        context, aMap, centralizedLocation
                                    )
                                }
                            } else if (lastZoom != zoom && zoom >= AppConstants.MAP_ZOOM_THRESHOLD && MapDataService.getInstance().defaultLayer != AppConstants.MAP_LEVEL_HIGH_ZOOM) {
                                MapDataService.getInstance().defaultLayer = AppConstants.MAP_LEVEL_HIGH_ZOOM
                                if (MapDataService.getInstance().currentZoomLevel == 0) {
                                    MapDataService.getInstance().requestData(
                                        context, aMap, centralizedLocation
                                    )
                                }
                            } else if (MapDataService.getInstance().currentZoomLevel == 0 && isCameraMovedFar(
                                    cameraPosition
                                )
                            ) {
                                MapDataService.getInstance().requestData(
                                    context, aMap, centralizedLocation
                                )
                            } else if (!isMapSettled && !LayerTileHelper.isSatelliteTileLayer(
                                    MapDataService.getInstance().currentZoomLevel
                                )
                            ) {
                                MapDataService.getInstance().requestData(
                                    context, aMap, centralizedLocation
                                )
                            }
                            // Anchors are updated after every branch of this block, so the next
                            // distance check measures from this camera position.
                            anchorPoints[0] = centralizedLocation
                            anchorPoints[1] = cameraPosition.target
                        } else if ((MapDataService.getInstance().currentZoomLevel == 4 || MapDataService.getInstance().currentZoomLevel == 3) && MapDataRequestService.tileRequestEnabled) {
                            MapDataService.getInstance().onCameraChangeFinish(
                                aMap, context
                            )
                        }
                        // When feedback mode is on, the records are re-queried for the new visible
                        // region.
                        if (isHidden()) {
                            showFeedBack()
                        }
                        // Lightning data is refreshed only while lightning is showing.
                        if (lightningLayer?.showLightning == true) {
                            lightningLayer?.requestData()
                        }
                        // Logs once per touch-driven move and only if more than 1000 ms have
                        // passed since the last handled finish. Example: lastZoom 10.0 and zoom
                        // 10.0 log DragMap, while zoom 11.0 logs ChangeZoom.
                        if (isCameraMoving) {
                            isCameraMoving = false
                            if (System.currentTimeMillis() - lastUpdateTime > 1000L) {
                                if (zoom != lastZoom) {
                                    CommonEventTrack.trackMapInteract(
                                        "ChangeZoom",
                                        TimelineTrack.mapTypeNames.getOrDefault(
                                            MapDataService.getInstance().currentZoomLevel, ""
                                        )
                                    )
                                } else {
                                    CommonEventTrack.trackMapInteract(
                                        "DragMap",
                                        TimelineTrack.mapTypeNames.getOrDefault(
                                            MapDataService.getInstance().currentZoomLevel, ""
                                        )
                                    )
                                }
                            }
                        }
                        // Set after the comparison above, so the next finish compares against this
                        // zoom.
                        lastZoom = cameraPosition.zoom
                        lastUpdateTime = System.currentTimeMillis()
                    }
                }
            }
        })
        // This listener handles only typhoon-point markers but returns true for every marker.
        aMap?.setOnMarkerClickListener { marker ->
            if (marker.`object` is TyphoonPoint) {
                handleTyphoonMarkerClick(marker)
            }
            true
        }
        // The info-window tap reports the typhoon that owns the marker and the point, which is
        // null when the marker's object is not a TyphoonPoint.
        aMap?.setOnInfoWindowClickListener { marker ->
            val markerInfo = TyphoonDataRepo.getInstance().findDrawingByMarker(marker)
            listener?.onTyphoonPointClick(markerInfo?.typhoon, marker.`object` as? TyphoonPoint)
        }
        // Registered with the typhoon repository at the end of setMapListener and removed in
        // destroy.
        typhoonCallback = object : TyphoonDataRepo.TyphoonCallback {
            override fun isShowTyphoonGuardPath(isGuard: Boolean) {
                // Each guard line and label is created only while its field is null, so repeated
                // true calls do not duplicate them. A false call removes all four and nulls them,
                // so the next true call recreates them.
                if (isGuard) {
                    // Typhoon 24h and 48h guard lines with their labels
                    if (polyline == null) {
                        // The 24h line is solid. Its last point, (34, 127), is where the 24h label
                        // marker is placed.
                        val guardLine24hPoints = ArrayList<LatLng>().apply {
                            add(LatLng(0.0, 105.0))
                            add(LatLng(4.5, 113.0))
                            add(LatLng(11.0, 119.0))
                            add(LatLng(18.0, 119.0))
                            add(LatLng(22.0, 127.0))
                            add(LatLng(34.0, 127.0))
                        }
                        polyline = binding?.map?.map?.addPolyline(
                            PolylineOptions().addAll(guardLine24hPoints)
                                .width(ScreenUtils.dipToPx(context, 1f).toFloat())
                                .color(
                                    guardColor
                                ).setDottedLine(false)
                        )
                    }
                    // The 48h line is dotted and drawn at zIndex 1. Its last point, (34, 132),
                    // carries the 48h label.
                    if (forecastLine == null) {
                        val guardLine48hPoints = ArrayList<LatLng>().apply {
                            add(LatLng(0.0, 105.0))
                            add(LatLng(0.0, 120.0))
                            add(LatLng(15.0, 132.0))
                            add(LatLng(34.0, 132.0))
                        }
                        forecastLine = binding?.map?.map?.addPolyline(
                            PolylineOptions().addAll(guardLine48hPoints)
                                .width(ScreenUtils.dipToPx(context, 1f).toFloat())
                                .color(
                                    guardColor
                                ).setDottedLine(true).zIndex(1.0f)
                        )
                    }
                    // Both labels are anchored at their top-left corner (0, 0), with no info
                    // window and no dragging.
                    if (typhoonMarker == null) {
                        val centerMarkerOptions =
                            MarkerOptions().position(LatLng(34.0, 127.0))
                                .icon(
                                    BitmapDescriptorFactory.fromResource(R.drawable.icon_typhoon_guard_24)
                                ).anchor(0f, 0f).infoWindowEnable(false).draggable(false)
                        typhoonMarker = aMap?.addMarker(centerMarkerOptions)
                    }
                    if (typhoonCenterMarker == null) {
                        val markerOptions = MarkerOptions().position(LatLng(34.0, 132.0))
                            .icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.icon_typhoon_guard_48)
                            ).anchor(0f, 0f).infoWindowEnable(false).draggable(false)
                        typhoonCenterMarker = aMap?.addMarker(markerOptions)
                    }
                } else {
                    forecastLine?.remove()
                    forecastLine = null
                    polyline?.remove()
                    polyline = null
                    typhoonMarker?.remove()
                    typhoonMarker = null
                    typhoonCenterMarker?.remove()
                    typhoonCenterMarker = null
                }
            }

            override fun onTyphoonsResponse(
                typhoons: List<Typhoon>,
                cachedTyphoons: List<Typhoon>,
                lonlat: String,
                isFirst: Boolean
            ) {
                // Typhoon lists go to the menu presenter, which takes both the fresh and the
                // cached lists.
                mapMenuPresenter?.onTyphoonsLoaded(typhoons, cachedTyphoons)
            }

            override fun onActivitiesResponse(activities: List<ActivityBean>) {}

            override fun onTyphoonMarkerClicked(
                typhoon: Typhoon, isShow: Boolean
            ) {

            }

            override fun onTyphoonPointClick(
                typhoon: Typhoon, currentPoint: TyphoonPoint
            ) {
            }

            override fun onTyphoonPathVisibilityChange(
                visible: Boolean, lonlat: String, isTest: Boolean
            ) {
                // When paths become visible while the permission view is showing, and the one-shot
                // preference "user_open_typh_is_change_layer" is set, the view switches to layer
                // 15 if the feature toggle allows it, or to layer 0 otherwise, with source 12. The
                // preference is then cleared so this happens only once.
                mapMenuPresenter?.setTyphoonMode(visible)
                if (visible) {
                    if (binding?.mapNoPermissionView?.visibility == VISIBLE) {
                        if (PreferenceStore.getInstance().get("user_open_typh_is_change_layer", false)
                        ) {
                            val layer = if (FeatureToggles.getInstance().isLayerEnabled()) {
                                15
                            } else {
                                0
                            }
                            mapMenuPresenter?.selectLayerOnly(layer)
                            changeLayer(layer, false, true, 12)
                            PreferenceStore.getInstance()
                                .put("user_open_typh_is_change_layer", false)
                        }
                    }
                }
            }
        }
        typhoonCallback?.let { TyphoonDataRepo.getInstance().addCallback(it) }
    }

    fun applyMapType(type: Int) {
        PermissionHelper.getInstance(context).requestLocationPermission(context)
        setMapType(type)
    }

    /**
     * Precondition: marker.object must be a TyphoonPoint, because it is cast below. Both callers
     * check this. The previously selected marker gets a freshly drawn icon at zIndex 42. The
     * clicked point is then recorded on its typhoon, and the model config whose name matches the
     * point's source chooses the default index. Finally, the info window is toggled and the
     * listener is told whether it is now shown.
     */
    fun handleTyphoonMarkerClick(marker: Marker) {
        TyphoonDataRepo.getInstance().selectedMarker?.let {
            val markerOptions = it.options
            val adapter = getTyphoonPointByMarker(it)
            adapter?.typhoon?.let { selectedTyphoon ->
                val bitmap = TyphoonPointMarkerUtils.createTyphoonIcon(
                    context, it.`object` as TyphoonPoint, selectedTyphoon
                )
                if (bitmap != null) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    markerOptions.zIndex(42f)
                    it.setMarkerOptions(markerOptions)
                }
            }
        }

        // A marker unknown to the repository gives a null typhoon. The info window is still
        // toggled and the listener receives null.
        val markerInfo = TyphoonDataRepo.getInstance().findDrawingByMarker(marker)
        val typhoon = markerInfo?.typhoon
        if (typhoon != null) {
            val clickedPoint = marker.`object` as TyphoonPoint
            typhoon.currentClickTyphoonPoint = clickedPoint
            TyphoonAnalytics.logHomePathClick(getTyphoonPointType(typhoon))
            val modelConfig =
                TyphoonDataRepo.typhoonAreas.find {
                    it.modelName == clickedPoint.source
                }
            modelConfig?.defaultIndex?.let { index ->
                TyphoonDataRepo.getInstance().updateSelectPoint(typhoon, index, clickedPoint)
            }
        }
        // Stored before toggling, so the next click can redraw this marker's icon.
        TyphoonDataRepo.getInstance().selectedMarker = marker
        // A tap at the same position as the typhoon's first drawn marker toggles that marker's
        // info window instead of the tapped one.
        val infoMarker = if (marker.position == markerInfo?.typhoonMarkers?.firstOrNull()?.position) {
            markerInfo?.typhoonMarkers?.firstOrNull()
        } else {
            marker
        }
        // Both paths record "user_initiative_typhoon_action". isClick is true only when the window
        // ends up shown.
        if (infoMarker?.isInfoWindowShown == true) {
            infoMarker.hideInfoWindow()
            PreferenceStore.getInstance()
                .put("user_initiative_typhoon_action", true)
            listener?.onTyphoonSelected(typhoon, false)
        } else {
            infoMarker?.showInfoWindow()
            PreferenceStore.getInstance()
                .put("user_initiative_typhoon_action", true)
            listener?.onTyphoonSelected(typhoon, true)
        }
    }

    fun setActivitiesBannerChecked(isCheck :Boolean){
        val view = binding?.layoutMapLayerMenu?.bannerActivities?.adapter
        // Sets tempIsShow on every banner item, skipping null items, then redraws the adapter. Any
        // other adapter type is ignored.
        if(view != null && view is WeatherActivitiesBannerAdapter){
            view.dataList.forEach {
                it?.tempIsShow = isCheck
            }
            view.notifyDataSetChanged()
        }
    }

    /**
     * Handles a whole-typhoon icon: it clears the clicked point and redraws the previously
     * selected point marker at zIndex 42. It then toggles this marker's info window and tells the
     * listener, whose typhoon is null for unknown markers.
     */
    fun onTyphoonMarkerClick(marker: Marker) {
        val typhoon = getTyphoonByMarker(marker)
        typhoon?.apply {
            currentClickTyphoonPoint = null
        }
        // 恢复之前选中的标记图标
        TyphoonDataRepo.instance.selectedMarker?.let { previousMarker ->
            val previousOptions = previousMarker.options
            // Redrawing casts the previous marker's object to TyphoonPoint. selectedMarker is
            // assigned only in handleTyphoonMarkerClick, whose markers carry points.
            val previousInfo = getTyphoonPointByMarker(previousMarker)
            previousInfo?.typhoon?.let { previousTyphoon ->
                val previousIcon = TyphoonPointMarkerUtils.createTyphoonIcon(
                    context,
                    previousMarker.`object` as TyphoonPoint,
                    previousTyphoon
                )
                if (previousIcon != null) {
                    previousOptions.icon(BitmapDescriptorFactory.fromBitmap(previousIcon))
                    previousOptions.zIndex(42f)
                    previousMarker.setMarkerOptions(previousOptions)
                }
            }
        }
        if (null != typhoon){
            TyphoonAnalytics.logHomePathClick("latest")
        }
        // 处理当前点击的标记
        if (marker.isInfoWindowShown) {
            // Hiding an open window reports isClick false, and showing one reports true and logs
            // the icon event.
            marker.hideInfoWindow()

            PreferenceStore.getInstance().put("user_initiative_typhoon_action", true)

            listener?.onTyphoonSelected(typhoon, false)
        }else{
            MobclickAgent.onEvent(context, "click_typhoon_icon")
            marker.showInfoWindow()
            PreferenceStore.getInstance().put("user_initiative_typhoon_action", true)

            listener?.onTyphoonSelected(typhoon, true)
        }

    }

    /**
     * Example: a nearest-precipitation distance of 30 is normal, so layer 0 is chosen with
     * MAP_SHOW_FIVE_AREA. A distance of 150, or one below 0, goes to resolveAirOrRainLayer.
     */
    fun resolveRainLayer(realtimeData: WeatherRealtimeInfo?): Int {
        val isAbnormal = isPrecipitationAbnormal(realtimeData)
        val layerIndex = if (isAbnormal) {
            resolveAirOrRainLayer(realtimeData)
        } else {
            MapDataService.instance.defaultLayer = AppConstants.MAP_SHOW_FIVE_AREA
            selectMapLayerItem(0, binding?.layoutMapLayerMenu?.layerRain)
            0
        }
        return layerIndex
    }

    /**
     * A haze sky condition picks layer 1 on the air item. Otherwise computeRainLevel picks 0 or 2
     * on the rain item. Both set MAP_SHOW_TEN_AREA.
     */
    fun resolveAirOrRainLayer(realtimeData: WeatherRealtimeInfo?): Int {
        val installed = AppInitializer.installed
        val skyCon = realtimeData?.skycon

        val rainLevel: Int
        if (LayerTileHelper.isHazeLayer(skyCon, installed)) {
            MapDataService.instance.defaultLayer = AppConstants.MAP_SHOW_TEN_AREA
            rainLevel = 1
            selectMapLayerItem(1, binding?.layoutMapLayerMenu?.layerAir)
        } else {
            MapDataService.instance.defaultLayer = AppConstants.MAP_SHOW_TEN_AREA
            rainLevel = computeRainLevel(realtimeData, installed)
            selectMapLayerItem(rainLevel, binding?.layoutMapLayerMenu?.layerRain)
        }
        return rainLevel
    }

    /**
     * The reward icon appears only when the "reward_video_ad_mask_key" preference is on, the layer
     * is 0 or 2, and the user is neither VIP nor SVIP. In every other case it is set GONE
     * immediately.
     */
    fun updateRewardVideoExperience(layerIndex: Int) {
        binding?.let { mapBinding ->
            val showMask = PreferenceStore.getInstance().get("reward_video_ad_mask_key", false)
            if (showMask) {
                if (layerIndex != 0 && layerIndex != 2) {
                    mapBinding.clExplain.ivRewardVideoExperience.visibility = View.GONE
                } else {
                    // Members do not get the reward video entrance
                    if (!UserManager.instance.isVip() && !UserManager.instance.isSvip()) {
                        // Posting makes the VISIBLE state apply on a later main-thread pass, after
                        // the current layer switch finishes.
                        post {
                            mapBinding.clExplain.ivRewardVideoExperience.visibility = View.VISIBLE
                        }
                    } else {
                        mapBinding.clExplain.ivRewardVideoExperience.visibility = View.GONE
                    }
                }
            } else {
                mapBinding.clExplain.ivRewardVideoExperience.visibility = View.GONE
            }
        }
    }

    /**
     * Returns 2 only when all of these hold: not installed, a non-empty sky condition without
     * "RAIN", no rain in the window that hasRainInNextHours checks, a current location inside the
     * last reported bounds, and feature 2 enabled. Every other case returns 0.
     */
    fun computeRainLevel(skyconData: WeatherRealtimeInfo?, installed: Boolean): Int {
        val skyCon = skyconData?.skycon
        if (installed || skyCon == null || TextUtils.isEmpty(skyCon) || skyCon.contains("RAIN")) {
            return 0
        }
        if (hasRainInNextHours()) {
            return 0
        }
        // With no bounds reported yet, contains is not called and the result is 0.
        return if (bounds?.contains(LocationClient.getInstance().currentLocation?.latLng) != true
            || !FeatureToggles.getInstance().isEnabled(2)
        ) {
            0
        } else {
            2
        }
    }

    /**
     * Precedence is latest, then forecast, then landfall, then history. With no clicked point, the
     * latest history point is used, so the result is "latest". With empty history and no click,
     * both times are null and also compare equal.
     */
    fun getTyphoonPointType(typhoon: Typhoon): String {
        val latestPoint = typhoon.historyPoints.lastOrNull()
        val clickedPoint = typhoon.currentClickTyphoonPoint ?: latestPoint
        val isLatest = clickedPoint?.time == latestPoint?.time
        val isForecast = clickedPoint != null && clickedPoint.isForecast
        return when {
            isLatest -> "latest"
            isForecast -> "forecast"
            clickedPoint != null && clickedPoint.isLandInfo -> "landfall"
            else -> "history"
        }
    }

    /**
     * Scans the hourly sky conditions from index current hour + 24 through + 36 inclusive, which
     * is 13 entries. Example: at 14:00 it checks indices 38 to 50. getOrNull treats indices past
     * the list end as no rain, and any exception gives false.
     */
    fun hasRainInNextHours(): Boolean {
        try {
            val hourlyData = ForecastDataRepo.getInstance().currentWeatherData?.weatherResult?.hourlyInfo?.skycon
            val startIndex = Calendar.getInstance()[Calendar.HOUR_OF_DAY] + 24
            val endIndex = startIndex + 12
            for (i in startIndex..endIndex) {
                if (hourlyData?.getOrNull(i)?.value?.contains("RAIN") == true) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * A city tag recorded by manualSelectLayer picks the layer once, and then the tag is cleared.
     * With no tag, the choice falls back to the rain logic.
     */
    fun resolveMenuLayer(realtimeData: WeatherRealtimeInfo?): Int {
        if (TextUtils.isEmpty(currentCity)) {
            return resolveRainLayer(realtimeData)
        }
        val layerIndex = mapMenuPresenter?.selectLayerByTag(currentCity) ?: 0
        MapDataService.instance.defaultLayer = AppConstants.MAP_SHOW_TEN_AREA
        currentCity = ""
        return layerIndex
    }

    /**
     * The two state flows are collected in the lifecycle scope, if one exists. A VIP change
     * refreshes the menu and may switch to a permitted layer. A notification switches to layer 17
     * with source 15 and enables long press.
     */
    fun initEventBus() {
        getLifecycleScopeOrNull()?.also {
            AppStateFlows.vipStatusFlow.onEach {
                if (it) {
                    mapMenuPresenter?.updateMoreItem(selectedLayer)
                    trySelectPermissionLayer()
                }
            }.launchIn(it)
        }

        getLifecycleScopeOrNull()?.also {
            AppStateFlows.notificationFlow.onEach {
                if (it) {
                    changeZoomLevel(17, 15, true)
                    mapMenuPresenter?.setLongPressEnabled(true)
                }
            }.launchIn(it)
        }
        // Cancelling the previous collector first keeps a single string-event collector across
        // repeated calls.
        stringEventJob?.cancel()
        stringEventJob = CoroutineScope(Dispatchers.Main).launch {
            StringEventBus.stringFlow.collect(SettingChangeCollector(this@MainMapView))
        }
    }

    /**
     * The map binding is passed to the presenter under a lock on this view. The completion
     * callback clears the records when feedback mode has been turned off in the meantime.
     */
    fun showFeedbackMap(feedBackEntity: WeatherFeedBackEntity) {
        synchronized(this) {
            binding?.map?.let { map ->
                feedBackPresenter.bindData(map, feedBackEntity, {

                    if (!isHidden()){
                        feedBackPresenter.clear()

                    }

                })
            }
        }
    }

    /**
     * Acts as a toggle. When feedback mode is on, it turns it off and returns. Otherwise a stored
     * report time of 0 or more is checked: less than 1,440,000 ms (24 minutes) ago shows the
     * records, while anything older opens the feedback screen. Example: the default 0 is far
     * older, so the screen opens. A negative time shows the records. The mode is then marked on.
     */
    fun showFeedbackIfNeeded() {
        if (debugEnabled) {
            hideUserFeedback()
            return
        }
        val sp = AppUtils.getCloudSp(context)
        val lastReportTime = sp.getLong("lastReportTime", 0L)
        if (lastReportTime >= 0L) {
            val timeDiff = System.currentTimeMillis() - lastReportTime
            if (timeDiff < 1440000L) {
                showFeedBack()
            } else {
                context.startActivity(Intent(context, WeatherFeedbackActivity::class.java))
                FeedbackTracker.trackPageShow("map")
            }
        } else {
            showFeedBack()
        }
        debugEnabled = true
    }

    /**
     * Asks itself and its parent not to intercept later touches, so map pans are not taken over by
     * scrolling ancestors. The normal interception result is still returned.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        requestDisallowInterceptTouchEvent(true)
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * The order matters: binding must exist. The lightning layer is created before the menu binds
     * it, and setupListeners runs after the menu presenter exists because it calls bindClicks. The
     * mountain and alert presenters are created after setupListeners.
     */
    fun initPresenters() {
        isPendingRefresh = PreferenceStore.getInstance().getValue(
            "show_map_layer_explain",
            true
        ) as Boolean

        binding?.apply {
            lightningLayer = LightningLayer(context, map)
        }

        mountainPresenter?.toggleMountainLayer()

        layerPresenter = MapBannerPresenter(binding)
        homePresenter = MapLayerPresenter(binding)

        mapMenuPresenter = MapMenuPresenter(binding, this)

        mapMarkerPresenter = binding?.run {
            MapMarkerPresenter(this)
        }

        mapMenuPresenter?.bind(lightningLayer,menuEventListener)

        setupListeners()
        mountainPresenter = MountainPresenter(this)
        alertMarkerPresenter = AlertMarkerPresenter(this)
        mountainPresenter?.toggleMountainLayer()

        staticTextView = binding?.debugTileInfo

        MapDataService.getInstance().addLoadListener(mapDataListener)
    }

    /**
     * Satellite tile layers and layer 15 always lock rotation and tilt. Other layers take the
     * "setting_map_gesture" and "setting_map_vision" preferences, with false when missing or not a
     * Boolean.
     */
    fun updateGestureSettings(layerType: Int) {
        val map = aMap ?: return
        if (LayerTileHelper.isSatelliteTileLayer(layerType) || layerType == 15) {
            map.uiSettings.isRotateGesturesEnabled = false
            map.uiSettings.isTiltGesturesEnabled = false
        } else {
            map.uiSettings.isRotateGesturesEnabled = (PreferenceStore.getInstance().getValue(
                "setting_map_gesture",
                false
            ) as? Boolean).orFalse()
            map.uiSettings.isTiltGesturesEnabled = (PreferenceStore.getInstance().getValue(
                "setting_map_vision",
                false
            ) as? Boolean).orFalse()
        }
    }

    /**
     * Core layer switch. It records the layer, resets the current image entity, runs the
     * layer-specific setup, refreshes the marker data, then applies either the permitted path
     * (time-range model, explain, camera limits, optional request) or the locked path. It returns
     * early before inflation.
     */
    fun switchLayer(transType:Int, searchCity:Boolean, request:Boolean, from:Int)  {
        val h: MainMapLayoutBinding = this.binding?:return

        AppLog.logDebug(logTag,"selectedLayer=$selectedLayer"+"transType=$transType"+"from=="+from+"request="+request)

          // previousLayer lets layer 15 clear cached entities only when it is entered from another
          // layer.
          val previousLayer = selectedLayer
          selectedLayer = transType
          MapDataService.getInstance().setLayerType(transType)
          MapImageService.instance.currentEntity = null

        when (transType) {
            // Layer 1 tags the AQI event with "pic_aqi_btn" only for source 16. The AQI fragment
            // is added once, found by tag, with commitNow so it is attached before this method
            // continues. Any failure is printed.
            1 -> {
                val eventSource: String? = if (from == 16) "pic_aqi_btn" else null
                TrackAqiEvent.trackAqiMapShow(eventSource)
                ImageCache.getInstance().windEntity = null
                mapMarkerPresenter?.hideWindMarker()
                mapMarkerPresenter?.restoreMarkers()
                helper.updateForZoomLevel(h.map, transType)
                   try {
                      val activity = h.root.findFragmentActivity()
                      if(activity != null && activity.supportFragmentManager.findFragmentByTag("aqiFragment") == null) {
                          val fragment = AqiMapFragment()
                          fragment.setMapType(h.map.map.mapType)
                          fragment.setPageName("site_home")
                          activity.supportFragmentManager.beginTransaction()
                              .add(R.id.aqiContainer, fragment, "aqiFragment").commitNow()
                      }
                   } catch (e:Throwable) {
                        e.printStackTrace()
                   }
            }

            // Layer 15 pauses image playback, destroys overlays, starts the wind particles
            // (delayed once when delayLayerRefresh is set) and centers on the location.
            15 -> {
                isDestroyed = true
                mapMarkerPresenter?.hideMarkers()
                mapMenuPresenter?.setWindVisible(true)

                MapImageService.instance.setPaused(true)
                ImageCache.getInstance().destroyOverlays()
                if (previousLayer != 15) {
                    ImageCache.getInstance().clearAllEntities()
                }
                helper.updateForZoomLevel(h.map, transType)
                if (delayLayerRefresh) {
                    delayLayerRefresh = false
                    HandlerUtils.postDelayedToMain({ helper.showWindParticle(LayerSelectionWindow.isWindParticleEnabled()) }, 2000)
                } else {
                    helper.showWindParticle(LayerSelectionWindow.isWindParticleEnabled())
                }
                mapMarkerPresenter?.centerOnLocation()
            }

            else -> {
                helper.updateForZoomLevel(h.map, transType)
                mapMarkerPresenter?.hideWindMarker()
                mapMarkerPresenter?.restoreMarkers()
            }
        }

        // Listeners on LAYER_CHANGE receive the new layer id.
        LiveEventBus.get().with<Int>("LAYER_CHANGE").postValue(selectedLayer)

        // Refreshes the layer-data marker with the stored change info and no delay.
        setLayerDataMarkerData(0, layerChangeInfo, true)
        h.mapNoPermissionView.setPermission(transType,from)

        // The permitted path runs if any one of these holds: the layer's feature is enabled, the
        // layer is not restricted, or a reward is active.
        if (FeatureToggles.getInstance().isEnabled(transType) || !FeatureToggles.getInstance().isLayerRestricted(transType) || MapNoPermissionView.isReward()) {
            val currentTimestamp: Long = System.currentTimeMillis() / 1000
            // Layer 0's model ends 7,200 s after now, so currentTimestamp 1,000,000 gives
            // 1,007,200. Layers 3, 9 and 10 share one model. Simple layers end 48 hours ahead
            // (172,800 s). Animated and remaining layers start at now.
            if (transType == 0) {
                MapDataService.getInstance().updateLayerModel(LayerModel(1, 30, 180, currentTimestamp + 3600 * 2.toLong(), transType,180,0,false))
            } else if (transType == 3 || transType == 9 || transType == 10) {
                MapDataService.getInstance().updateLayerModel(LayerModel(0, 30, 120, currentTimestamp, transType,120,0,false))
            } else {
                if (LayerTileHelper.isAnimatedLayer(transType)) {
                    MapDataService.getInstance().updateLayerModel(LayerModel(2, 1, 30, currentTimestamp, transType,30,0,false))
                } else if (LayerTileHelper.isSimpleLayer(transType)) {
                    MapDataService.getInstance().updateLayerModel(LayerModel(2, 1, 48, currentTimestamp + TimeUnit.HOURS.toSeconds(48), transType,48,0,false))
                } else {
                    MapDataService.getInstance().updateLayerModel(LayerModel(2, 1, 48, currentTimestamp, transType,48,0,false))
                }
            }
            // The permission view is hidden here, and postRefresh reports that change to the
            // listener after this pass.
            h.mapNoPermissionView.visibility = View.GONE
            listener?.onTyphoonLayerToggled(true)
            postRefresh()
            updateGestureSettings(transType)
            // Satellite tile layers hide both the explain view and the reward icon, and skip the
            // camera-limit handling below.
            if (LayerTileHelper.isSatelliteTileLayer(transType)) {
                layerExplainView?.visibility = View.GONE
                h.clExplain.ivRewardVideoExperience.visibility = View.GONE
            }else {
                if (isPendingRefresh) {
                    updateLayerExplain(transType)
                }
                // Layer 5 limits the camera to latitudes ±85 and almost the full longitude range,
                // then moves to the current location at the current zoom. Every other layer clears
                // the limits.
                if (transType == 5) {
                    val southwest = LatLng(-85.0, -179.9999)
                    val northeast = LatLng(85.0, 179.9999)
                    val bounds = LatLngBounds(southwest, northeast)
                    aMap?.setMapStatusLimits(bounds)
                    if (aMap != null) {
                        val location = LocationClient.getInstance().currentLocation
                        aMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                location?.latLng,
                                h.map.map.cameraPosition.zoom
                            )
                        )
                    }
                } else {
                    aMap?.setMapStatusLimits(null)
                }
                updateRewardVideoExperience(transType)

                // Undoes the 8 or 9 cap that onBoundsChanged may have set, restoring 19 and
                // clearing limits. Layer 15 also resets tilt and bearing to 0.
                if (h.map.map.maxZoomLevel < 19f) {
                    h.map.map.maxZoomLevel = 19f
                    h.map.map.setMapStatusLimits(null)
                    if (transType == 15) {
                        h.map.map.moveCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition(
                                    h.map.map.cameraPosition.target,
                                    h.map.map.cameraPosition.zoom,
                                    0.0f,
                                    0.0f
                                )
                            )
                        )
                    }
                }
            }
            // When the service's tile zoom level is 17 or 18, or when a city search on the flagOne
            // default layer is zoomed in beyond flagFive, the camera animates back to zoom
            // flagFive.
            val isHighTileZoom =
                18 == MapDataService.getInstance().zoomLevelWithTiles || 17 == MapDataService.getInstance().zoomLevelWithTiles
            if (searchCity && MapDataService.getInstance().defaultLayer == AppConstants.flagOne && h.map.map.cameraPosition.zoom > AppConstants.flagFive) {
                cameraController.animateCamera(h.map.map, CameraUpdateFactory.newLatLngZoom(h.map.map.cameraPosition.target, AppConstants.flagFive.toFloat())
                )
            }else if(isHighTileZoom) {
                cameraController.animateCamera(h.map.map, CameraUpdateFactory.newLatLngZoom(h.map.map.cameraPosition.target, AppConstants.flagFive.toFloat())
                )
            }
            // A reload pauses image playback first and marks the service active unless mapType is
            // 2, then requests data with no target point.
            if (request) {
                MapImageService.instance.setPaused(true)
                MapDataService.getInstance().setActive(mapType != 2)
                MapDataService.getInstance().requestData(context, h.map.map, null, 7, false)
            }
            if (mapType == 2 && initialized) {
                LayerTileHelper.showLayerLoadingToast(selectedLayer)
            }
        } else {
            // Locked layer: hide the explain views and fall back to the default time range
            TrackLoadMonitor.reportedMapData = true
            // Tells the host the layer is unavailable. The time-range model is still set, so the
            // menu and timeline stay consistent with the locked layer.
            listener?.onTyphoonLayerToggled(false)
            layerExplainView?.visibility = View.GONE
            h.clExplain.ivRewardVideoExperience.visibility = View.GONE
            MapImageService.instance.setPaused(true)
            MapDataService.getInstance().setActive(false)
            val currentTimestamp: Long = System.currentTimeMillis() / 1000
            if (transType == 0) {
                MapDataService.getInstance().updateLayerModel(LayerModel(1, 30, 180, currentTimestamp + 3600 * 2.toLong(), transType,180,0,false))
            } else if (transType == 3 || transType == 9 || transType == 10) {
                MapDataService.getInstance().updateLayerModel(LayerModel(0, 30, 120, currentTimestamp, transType,120,0,false))
            } else {
                if (LayerTileHelper.isAnimatedLayer(transType)) {
                    MapDataService.getInstance().updateLayerModel(LayerModel(2, 1, 30, currentTimestamp, transType,30,0,false))
                } else if (LayerTileHelper.isSimpleLayer(transType)) {
                    MapDataService.getInstance().updateLayerModel(LayerModel(2, 1, 48, currentTimestamp + TimeUnit.HOURS.toSeconds(48), transType,48,0,false))
                } else {
                    MapDataService.getInstance().updateLayerModel(LayerModel(2, 1, 48, currentTimestamp, transType,48,0,false))
                }
            }
            // An open pay-tips view is marked closed and the host is told permission is off.
            if(MapPayTipsView.isShowing) {
                MapPayTipsView.isClosed = true
                listener?.onPermissionChanged(false)
            }
            postRefresh()
        }
    }

    /**
     * The entrance flow fires only when a typhoon exists and the call comes from the entrance. The
     * test variant uses its own button. Otherwise the entrance's visibility follows isTrigger.
     */
    fun showTyphoonEntrance(isTrigger: Boolean, isEntrance: Boolean) {
        if (isTrigger && isEntrance) {
            GlobalEvents.typhoonEntranceFlow().tryEmit(true)
        }
        if (AbTestUtils.isMapMenuTest) {
            updateTestTyphoon(isTrigger)
        } else {
            val entranceWasVisible = binding?.layoutMapLayerMenu?.typhoonEntrance?.root?.isVisible
            binding?.layoutMapLayerMenu?.typhoonEntrance?.root?.applyVisibility(isTrigger)
            if (isTrigger) {
                binding?.layoutMapLayerMenu?.typhoonEntrance?.itemTyphoonEntrance?.setViewChecked(false)
                // The show event is logged only for a definite hidden-to-shown change. A null
                // previous visibility, before inflation, logs nothing.
                if (entranceWasVisible == false) {
                    TyphoonAnalytics.logHomeEntryShow()
                }
                // While the entrance shows, the activities banner is made invisible.
                binding?.layoutMapLayerMenu?.bannerActivities?.setInvisible()
                binding?.layoutMapLayerMenu?.typhoonEntrance?.viewClick?.setOnClickListener {
                    onSwitchClick(it)
                }
            }
        }
    }

    /** Puts the current layer's value at the selected time on the location marker, or the plain marker back. */
    private fun showLayerData() {
        // Uses a value only when change info exists and the selected layer has detail data.
        // Otherwise the plain markers come back.
        val info = layerChangeInfo
        val value = if (info != null && LayerDataHelper.isDetailLayerEnabled(selectedLayer)) {
            LayerDataHelper.getLayerValue(info.time, selectedLayer, info)
        } else null
        if (value != null) setLayerLocationMarker(value) else mapMarkerPresenter?.resetMarkers()
    }

    /**
     * The marker bitmap is drawn from the selected layer and the value passed in.
     */
    private fun setLayerLocationMarker(layer: Int) {
        mapMarkerPresenter?.updateMarkerBitmap(selectedLayer, layer)
    }

    fun isFirstLoad(): Boolean = firstLoad

    /**
     * Null data gives false. Example: a distance of 100 is normal, while 100.5 or -1 is abnormal.
     */
    fun isPrecipitationAbnormal(info: WeatherRealtimeInfo?): Boolean {
        return info?.precipitation?.nearestField?.distanceField?.let {
            it > 100 || it < 0
        } ?: false
    }

    // 更新当前位置marker
    fun updateWindSpeed() {
        // Deferred until initJob completes. It updates the wind marker at the current location
        // only when the service's currentZoomLevel is 15 and a location is known.
        waitForJobAndExecute {
            val cLocation: CLocation? = LocationClient.getInstance().currentLocation
            if (MapDataService.getInstance().currentZoomLevel != 15) {
                return@waitForJobAndExecute
            }
            if (cLocation != null) {
                mapMarkerPresenter?.updateWindMarker(
                    cLocation.latLng, cLocation.isAutoLocation,
                    LocationDataRepo.getInstance().isFavoriteLocation(cLocation)
                )
            }
        }
    }

    fun isTyphoonDetailEnabled(): Boolean = isTyphoonDetailEnable

    fun isHidden(): Boolean = debugEnabled

    /**
     * Location change and marker-data refresh both wait for initJob, and the stored change info is
     * reused with no delay.
     */
    fun mapRedirect(autoLocation: CLocation?, clocation: CLocation?) {
        waitForJobAndExecute {
            mapMarkerPresenter?.onLocationChanged(autoLocation, clocation)
            setLayerDataMarkerData(0L, layerChangeInfo, true)
        }
    }

    /**
     * Detaches the wind renderer from the map view when the host stops.
     */
    fun onStop() {
        waitForJobAndExecute {
            binding?.map?.let {
                helper.detachFromMap(it)
            }
        }
    }

    /**
     * Cancels wind rendering, pauses image playback, pauses the map view and stops the permission
     * video, all after initJob.
     */
    fun pause() {
        waitForJobAndExecute {
            helper.cancel()
            MapDataService.getInstance().setActive(true)
            MapImageService.instance.setPaused(true)
            binding?.map?.onPause()
            // resumed is false until resume or a finished data load sets it back.
            resumed = false
            binding?.mapNoPermissionView?.stopVideo()
        }
    }

    fun permissionResume() {
        waitForJobAndExecute {
            binding?.mapNoPermissionView?.resume()
        }
    }

    /**
     * Requests data around the current location after marking the service inactive. With no
     * location, the target is null.
     */
    fun requestData() {
        waitForJobAndExecute {
            MapDataService.getInstance().setActive(false)
            MapDataService.getInstance().requestData(
                context, aMap,
                LocationClient.getInstance().currentLocation?.latLng, 1, true
            )
        }
    }

    /**
     * isShowing stays true until resume.
     */
    fun resetMarker() {
        waitForJobAndExecute {
            isShowing = true
            mapMarkerPresenter?.resetMarkers()
        }
    }

    fun animateCamera(latLng: LatLng) {
        waitForJobAndExecute {
            cameraController.animateCamera(
                binding?.map?.map, CameraUpdateFactory.newLatLng(latLng)
            )
        }
    }

    fun animateCamera(latLng: LatLng, zoom: Float) {
        waitForJobAndExecute {
            cameraController.animateCamera(
                binding?.map?.map,
            CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        }
    }

    /**
     * When the service is still on the selected layer and holds this map, or no map, playback
     * simply restarts unless pauseImage is set. Otherwise the current layer is reapplied with
     * source 2. The map view then resumes and the wind renderer reattaches.
     */
    fun resume(pauseImage: Boolean) {
        waitForJobAndExecute {
            isShowing = false
            // changed is true only when the service holds a different, non-null map.
            val changed = MapDataService.getInstance().map != aMap &&
                    MapDataService.getInstance().map != null
            if (MapDataService.getInstance().currentZoomLevel == selectedLayer && !changed) {
                if (!pauseImage) {
                    MapDataService.getInstance().setActive(false)
                    MapImageService.instance.playAnimation()
                }
            } else {
                changeLayer(selectedLayer, false, true, 2)
            }
            binding?.map?.onResume()
            binding?.map?.let {
                helper.attachToMap(it)
            }
            resumed = true

            // If the service points at another map, it is reset to this one, and the default layer
            // is realigned with lastZoom across mapZoomThreshold. A request is made only on layer
            // 0 with a known anchor.
            if (MapDataService.getInstance().map != aMap) {
                MapDataService.getInstance().resetMap(aMap)
                if (lastZoom < AppConstants.mapZoomThreshold
                    && MapDataService.getInstance().defaultLayer != AppConstants.lowZoomLayer
                ) {
                    MapDataService.getInstance().defaultLayer = AppConstants.lowZoomLayer
                    if (MapDataService.getInstance().currentZoomLevel == 0 && anchorPoints[0] != null) {
                        MapDataService.getInstance().requestData(
                            context, aMap,
                            anchorPoints[0]
                        )
                    }
                } else if (lastZoom >= AppConstants.mapZoomThreshold
                    && MapDataService.getInstance().defaultLayer != AppConstants.highZoomLayer
                ) {
                    MapDataService.getInstance().defaultLayer = AppConstants.highZoomLayer
                    if (MapDataService.getInstance().currentZoomLevel == 0 && anchorPoints[0] != null) {
                        MapDataService.getInstance().requestData(
                            context, aMap,
                            anchorPoints[0]
                        )
                    }
                }
            }

            binding?.mapNoPermissionView?.resume()
            // A map view that is not hardware accelerated is recorded for timing diagnostics. A
            // null map view counts as accelerated.
            if (!(binding?.map?.isHardwareAccelerated ?: true)) {
                HomeDataTimingTracker.recordStep("isHardwareAccelerated false")
            }
        }
    }

    fun animateMoveMapByLatlng(latLng: LatLng?) {
        waitForJobAndExecute {
            cameraController.animateCamera(
                aMap, CameraUpdateFactory.newLatLng(latLng)
            )
        }
    }

    fun setActivitiesConfig(bannerInfo: WeatherActivitiesBannerInfo?,
                            showCallBack: () -> Unit) {
        waitForJobAndExecute {
            layerPresenter?.showActivitiesBanner(
                bannerInfo,
                showCallBack
            )
        }
    }

    /**
     * With realtime data and nearby precipitation (distance under 100), layer 0 switches its
     * default to highZoomLayer before the camera moves to the location.
     */
    fun animateResetMap(cLocation: CLocation) {
        waitForJobAndExecute {
            val realtimeInfo = ForecastDataRepo.getInstance().currentWeatherData
                ?.weatherResult?.realtimeInfo
            val distance: Double? = realtimeInfo?.precipitation?.nearestField?.distanceField
            // 附近有降水时切换到高缩放级别图层
            if (realtimeInfo != null && distance.orZero() < 100.0) {
                if (MapDataService.getInstance().currentZoomLevel == 0) {
                    MapDataService.getInstance().defaultLayer = AppConstants.highZoomLayer
                }
            }
            animateMoveMapByLatlng(cLocation.latLng)
        }
    }

    /**
     * 初始化
     */
    fun initMap(savedInstanceState: Bundle?) {
        // Waits for the inflation job (and starts it if lazy) before launching map creation.
        // Inflation therefore always finishes before InitMapAction runs.
        waitForJobAndExecute {
            // Keeping the job in initJob lets later calls wait for map creation.
            initJob = CoroutineScope(Dispatchers.Main).launch {
                InitMapAction(this@MainMapView, savedInstanceState).run()
            }
        }
    }

    /**
     * 有权限时选择默认图层
     */
    fun trySelectPermissionLayer() {
        // Acts only when the current layer is not blocked and is a VIP layer. It then switches to
        // layer 0 if that is a VIP layer, else to 15 if that one is, with source 15.
        waitForJobAndExecute {
            val zoomLevel = MapDataService.getInstance().currentZoomLevel

            val isDisable: Boolean = FeatureToggles.getLayerSettings().isBlocked(zoomLevel)
            val mapDisable: Boolean = !FeatureToggles.getLayerSettings().isVipLayer(zoomLevel)
            if (!isDisable && !mapDisable) {
                if (FeatureToggles.getLayerSettings().isVipLayer(0)) {
                    changeZoomLevel(0, 15, true)
                } else if (FeatureToggles.getLayerSettings().isVipLayer(15)) {
                    changeZoomLevel(15, 15, true)
                }
            }
        }

    }

    /**
     * 关闭权限视图
     */
    fun hidePermissionView() {
        // The hide animation runs only after inflation.
        waitForJobAndExecute {
            binding?.mapNoPermissionView?.hideAnimation()
        }

    }

    /**
     * Posting lets the listener see the permission view's visibility after the current switch has
     * finished changing it.
     */
    fun postRefresh() {
        HandlerUtils.getMainHandler().post { syncPermissionView() }
    }

    /**
     * Turns feedback mode off, clears the records and greys the feedback button of whichever menu
     * variant is shown.
     */
    fun hideUserFeedback() {
        waitForJobAndExecute {
            debugEnabled = false
            feedBackPresenter.clear()
            if (AbTestUtils.isMapMenuTest) {
                binding?.mapLayerMenuTest?.ivFeedBackTest?.setImageResource(R.drawable.path_icon_feed_back_test_grey)
                binding?.mapLayerMenuTest?.tvFeedBackTest?.setTextColor(ResourceHelper.getColor(R.color.typhoon_model_color))
                binding?.mapLayerMenuTest?.tvFeedBackTest?.setFontWeight(500)
            } else {
                binding?.mapMenu?.showRepWeatherButton?.setDrawable(R.drawable.feedback_unchecked, 1)
            }
        }
    }

    /**
     * The SKU callback is handed to the permission view once it exists.
     */
    fun setDisSkuListener(sku: (product: Product?) -> Unit) {
        waitForJobAndExecute {
            binding?.mapNoPermissionView?.skuListener = sku
        }
    }

    fun setLocationMarker(cLocation: CLocation) {
        waitForJobAndExecute {
            mapMarkerPresenter?.updateLocationMarker(cLocation)
        }
    }

    fun setManuMarker(selfMarker: CLocation?) {
        waitForJobAndExecute {
            mapMarkerPresenter?.updateLocation(selfMarker)
        }
    }

    fun setMapMarkerLatLng(latLng: LatLng?) {
        waitForJobAndExecute {
            mapMarkerPresenter?.onMapClick(latLng, listener)
        }
    }

    /**
     * Stores the card only. The view does not register anything on it here.
     */
    fun setMapProgressCardListener(mapProgressCard: MapProgressView) {
        this.mapProgressCard = mapProgressCard
    }

    /**
     * 将地图相关视图上移偏移量的一半
     */
    fun setOffset(offset: Int) {
        // Moves the permission view, the map and the wind marker up by half the offset. Example:
        // offset 200 gives translationY -100.
        waitForJobAndExecute {
            binding?.run {
                val translation = -offset.toFloat() / 2
                mapNoPermissionView.translationY = translation
                map.translationY = translation
                windMarker.windRootLayout.translationY = translation
            }
        }
    }

    /**
     * Replaces any previous listener, and null stops callbacks.
     */
    fun setOnEventListener(listener: MapEventListener?) {
        this.listener = listener
    }

    /**
     * 设置分享点击
     */
    fun setShareClickListener(shareClick: () -> Unit) {
        waitForJobAndExecute {
            mapMenuPresenter?.setShareClickListener(shareClick)
        }
    }

    fun setTyphoonItemCheck(enable: Boolean) {
        waitForJobAndExecute {
            mapMenuPresenter?.setTyphoonChecked(enable)
        }
    }

    /**
     * isOverseas is set to true on every call. The default layer is resolved from the city tag or
     * the weather only the first time. The map view is resumed on its next main-thread pass.
     */
    fun initContentView(realtime: WeatherRealtimeInfo?) {
        waitForJobAndExecute {
            isOverseas = true

            if (mapVisible) {
                mapVisible = false
                val defaultLayer = resolveMenuLayer(realtime)
                selectLayer(defaultLayer)
            }
            binding?.map?.post {
                binding?.map?.onResume()
            }
        }
    }

    /**
     * Collection markers are refreshed only after initJob.
     */
    fun updateCollectionMarkers() {
        waitForJobAndExecute {
            mapMarkerPresenter?.refreshCollectionMarkers()
        }
    }

    // ===== 调用方使用的地图页入口 =====

    /**
     * 切换图层：searchCity 为城市搜索后的切换，isLayerReload 时重新请求图层数据，from 为切换来源
     */
    fun changeLayer(type: Int, searchCity: Boolean = false, isLayerReload: Boolean = true, from: Int = -1) {
        // Defaults: no city search, a reload, and source -1.
        switchLayer(type, searchCity, isLayerReload, from)
    }

    /**
     * Two-argument form that forwards to changeLayer with a reload and no city search.
     */
    fun switchLayer(layer: Int, from: Int) {
        changeLayer(layer, false, true, from)
    }

    /**
     * 菜单选中图层并切换
     */
    fun changeZoomLevel(zoomLevel: Int, from: Int, forceRefresh: Boolean) {
        // The menu selection is updated before the switch, so the menu already shows the new layer
        // while switchLayer runs.
        mapMenuPresenter?.selectLayerOnly(zoomLevel)
        changeLayer(zoomLevel, false, forceRefresh, from)
    }

    /**
     * Goes through manualSelectLayer with source -1, so during first load it only records the
     * layer.
     */
    fun selectLayer(layerType: Int) {
        manualSelectLayer(layerType, -1, false, false)
    }

    /**
     * Selects the layer in the menu and checks the given item. A null item only updates the menu.
     */
    private fun selectMapLayerItem(layerType: Int, item: MapLayerItem?) {
        mapMenuPresenter?.selectLayerOnly(layerType)
        item?.setViewChecked(true)
    }

    /**
     * 按图层标识（如 "btn_map_rain48h"）选择首次展示的图层
     */
    fun setInitLayerType(type: String?) {
        // The tag is stored immediately. Its layer is resolved after initJob, and an unknown tag
        // leaves the layer unchanged. Otherwise it switches with source 15.
        initLayerType = type
        waitForJobAndExecute {
            val layer = mapMenuPresenter?.selectLayerByTag(type) ?: return@waitForJobAndExecute
            changeLayer(layer, false, true, 15)
        }
    }

    /**
     * Same as setInitLayerType.
     */
    fun setLayer(type: String?) {
        setInitLayerType(type)
    }

    /**
     * 地图样式（普通、卫星）
     */
    fun setLayer(type: Int) {
        // Requests location permission before applying the map type.
        applyMapType(type)
    }

    fun forwardLayerIndex(layerType: Int) {
        waitForJobAndExecute {
            mapMenuPresenter?.selectLayerOnly(layerType)
        }
    }

    /**
     * 图例说明是否显示
     */
    fun setTyphoonLoaded(showExplain: Boolean) {
        // Only stores the flag. switchLayer and refreshLayer read it on their next run.
        isPendingRefresh = showExplain
    }

    /**
     * Shows and updates the explain view when explanations are on and the layer is not a satellite
     * tile layer. Otherwise it hides the view.
     */
    fun refreshLayer(layerType: Int) {
        if (isPendingRefresh && !LayerTileHelper.isSatelliteTileLayer(layerType)) {
            layerExplainView?.visibility = View.VISIBLE
            updateLayerExplain(layerType)
        } else {
            layerExplainView?.visibility = View.GONE
        }
    }

    /**
     * 新地图对象绑定后注册地图监听
     */
    fun refreshMap() {
        // Called after a new AMap is bound. The marker-click and map-loaded listeners set here
        // come after those in setMapListener, and the load callback runs onMapLoaded.
        setMapListener()
        aMap?.setOnMarkerClickListener { marker -> onMarkerClick(this, marker) }
        aMap?.setOnMapLoadedListener {
            isMapReady = true
            onMapLoaded(this)
        }
    }

    /**
     * Reapplies the gesture rules for the selected layer.
     */
    fun handleMapLoaded() {
        updateGestureSettings(selectedLayer)
    }

    /**
     * Asks the repository to re-announce the guard-path state, which reaches
     * isShowTyphoonGuardPath.
     */
    fun updateTyphoonData() {
        TyphoonDataRepo.getInstance().notifyGuardPathState()
    }

    fun drawTyphoonPath(typhoons: List<Typhoon>, cachedTyphoons: List<Typhoon>) {
        TyphoonDataRepo.getInstance().drawTyphoons(typhoons, cachedTyphoons)
    }

    /**
     * Both lookups go to the typhoon repository and give null for markers it does not know.
     */
    private fun getTyphoonByMarker(marker: Marker): Typhoon? = TyphoonDataRepo.getInstance().findTyphoonByMarker(marker)

    private fun getTyphoonPointByMarker(marker: Marker): TyphoonMarkerInfo? = TyphoonDataRepo.getInstance().findDrawingByMarker(marker)

    /**
     * Explicit getter, because the property getter's JVM name is aMapValue.
     */
    fun getAMap(): AMap? = aMap

    fun animateCameraWithZoom(latLng: LatLng, zoom: Float) {
        animateCamera(latLng, zoom)
    }

    fun animateCameraTo(latLng: LatLng, zoom: Float) {
        animateCamera(latLng, zoom)
    }

    /**
     * The location update waits for initJob, while the camera move is queued separately. Without a
     * location, only the marker update happens.
     */
    fun moveToLocation(lastLocation: CLocation?, location: CLocation?) {
        mapRedirect(lastLocation, location)
        location?.latLng?.let { animateMoveMapByLatlng(it) }
    }

    /**
     * A null location does nothing.
     */
    fun bindLocation(location: CLocation?) {
        location?.let { animateResetMap(it) }
    }

    fun setBottomSheet(bottomSheet: BottomSheet?) {
        this.bottomSheet = bottomSheet
    }

    /**
     * The wind listener and refreshWeatherLayer read this model.
     */
    fun setWeatherDataModel(model: WeatherDataModel?) {
        weatherDataModel = model
    }

    /**
     * 天气数据更新后刷新地图上依赖天气的内容，完成后回调 onWeatherRendered
     */
    fun refreshWeatherLayer() {
        // Runs after initJob, so the nested initContentView and updateWindSpeed normally execute
        // inline, and onWeatherRendered fires after both.
        waitForJobAndExecute {
            initContentView(weatherDataModel?.result?.weatherResult?.realtimeInfo)
            updateWindSpeed()
            onWeatherRendered?.invoke()
        }
    }

    /**
     * Replaces any earlier callback.
     */
    fun setOnWeatherRendered(callback: () -> Unit) {
        onWeatherRendered = callback
    }

    fun refreshMapData() {
        requestData()
    }

    /**
     * Always treated as a user change, whatever the login value.
     */
    fun refreshUserData(login: Boolean) {
        refreshPermissionState(false, true)
    }

    fun onVisible() {
        onVisibleRefresh(this, null)
    }

    fun onMapTabSelected() {
        resume(false)
    }

    /**
     * Default false lets image playback restart when the layer is unchanged.
     */
    fun onResume(pauseImage: Boolean = false) {
        resume(pauseImage)
    }

    fun onPause() {
        pause()
    }

    /**
     * Cancels the jobs, unregisters the typhoon, wind, data-state and feedback observers, destroys
     * two presenters and finally the map view.
     */
    fun destroy() {
        // Jobs are cancelled first, so no deferred action can start after the map is destroyed.
        cancelJobs()
        typhoonCallback?.let { TyphoonDataRepo.getInstance().removeCallback(it) }
        MapImageService.instance.removeWindListener(imageCallback)
        MapDataService.getInstance().removeStateListener(mapDataListener)
        LiveEventBus.get().with("EVENT_FEEDBACK_WEATHER").removeObserver(feedbackObserver)
        homePresenter?.destroy()
        mapMenuPresenter?.destroy()
        binding?.map?.onDestroy()
    }

    /**
     * Any value other than View.VISIBLE hides the typhoon paths.
     */
    fun setTyphoonVisible(visible: Int) {
        waitForJobAndExecute {
            TyphoonDataRepo.getInstance().setPathsVisible(visible == View.VISIBLE)
        }
    }

    /**
     * The change info is stored even when show is false, so a later showLayerData uses it. The
     * delay is in milliseconds and is applied after initJob.
     */
    fun setLayerDataMarkerData(delay: Long, changeInfo: LayerDataChangeInfo?, show: Boolean) {
        layerChangeInfo = changeInfo
        if (show) {
            waitForJobAndExecute {
                postDelayed({ showLayerData() }, delay)
            }
        }
    }

    /**
     * Clearing the info makes showLayerData restore the plain markers.
     */
    fun hideLayerDataMarker() {
        layerChangeInfo = null
        waitForJobAndExecute {
            showLayerData()
        }
    }

    /**
     * 请求当前可视区域的天气反馈记录
     */
    fun showFeedBack() {
        // Without a visible region, nothing is queried. The zoom is sent as a truncated integer
        // string, so zoom 10.7 becomes "10".
        val region = aMap?.projection?.visibleRegion?.latLngBounds ?: return
        // A fresh callback is set before each query, so results come back to this view.
        FeedbackService.instance.setListener(FeedbackCallback(this))
        FeedbackService.instance.queryFeedback(region, aMap?.cameraPosition?.zoom?.toInt().toString())
    }

    fun forwardFeedBack(feedBackEntity: WeatherFeedBackEntity) {
        showFeedbackMap(feedBackEntity)
    }

    /**
     * force is passed straight to the presenter.
     */
    fun showFeedbackMarker(force: Boolean) {
        feedBackPresenter.showFeedBackMarker(force)
    }

    /**
     * Schedules the listener update, then sets the permission view for the selected layer after
     * initJob.
     */
    fun showPermissionView() {
        postRefresh()
        waitForJobAndExecute {
            binding?.mapNoPermissionView?.setPermission(selectedLayer)
        }
    }

    /**
     * Reports whether the permission view is VISIBLE. Before inflation, nothing is reported.
     */
    private fun syncPermissionView() {
        val view = binding?.mapNoPermissionView ?: return
        listener?.onPermissionChanged(view.visibility == View.VISIBLE)
    }

    /**
     * The ad and life-index limits are applied by SetLimitWithFeedBackTestAction after initJob.
     */
    fun setLimitWithFeedBack(lifeIndexCard: LifeIndexCard?, adInfos: List<AdInfo>?) {
        waitForJobAndExecute {
            SetLimitWithFeedBackTestAction(adInfos, this, lifeIndexCard).invoke()
        }
    }

    /**
     * Takes a map screenshot and hands it to ScreenShotListener together with the current binding.
     * Nothing happens before inflation.
     */
    fun shareWindLayer() {
        val b = binding ?: return
        aMap?.getMapScreenShot(ScreenShotListener(b, this))
    }

    /**
     * Showing the earthquake layer also hides the mountain layer.
     */
    fun setEarthquakeLayerVisible(visible: Boolean) {
        EarthquakeMapViewModel.setLayerVisible(visible)
        if (visible) {
            closeMountain()
        }
    }

    fun setEarthquakeSwitch(enabled: Boolean) {
        EarthquakeMapViewModel.setLayerVisible(enabled)
    }

    /**
     * A non-empty earthquake list turns feedback mode off when it is on.
     */
    fun showEarthquakeMarkers(list: ArrayList<Earthquake>) {
        if (list.isNotEmpty() && isHidden()) {
            hideUserFeedback()
        }
    }

    fun toggleEarthquake() {
        setEarthquakeSwitch(false)
    }

    /**
     * Hides the mountain layer through its presenter, if one exists.
     */
    fun closeMountain() {
        mountainPresenter?.setLayerVisible(false)
    }

    fun dismissLayerSelectionWindow() {
        mapMenuPresenter?.dismissLayerWindow()
    }

    /**
     * Records the click, then toggles feedback mode through showFeedbackIfNeeded.
     */
    private fun onMenuClick(view: View?) {
        ClickTracker.trackViewClick(view)
        showFeedbackIfNeeded()
    }

    private fun onExplainClick(view: View?) {
        ClickTracker.trackViewClick(view)
        showFeedbackIfNeeded()
    }

    private fun trackClick(view: View?) {
        ClickTracker.trackViewClick(view)
    }
}
