package com.alnenor.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polyline
import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.bean.weather.WeatherDataModel
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.container.aqi.fragment.AqiMapFragment
import com.alnenor.container.home.map.presenter.MapMenuPresenter
import com.alnenor.container.home.presenter.MapBannerPresenter
import com.alnenor.container.home.presenter.MapLayerPresenter
import com.alnenor.container.home.presenter.MapMarkerPresenter
import com.alnenor.container.humidity.HumidityDetailActivity
import com.alnenor.container.maplayer.alertmap.AlertMarkerPresenter
import com.alnenor.container.maplayer.mountain.MountainPresenter
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.entity.Earthquake
import com.alnenor.entity.LayerDataChangeInfo
import com.alnenor.entity.LocationMarkerInfo
import com.alnenor.entity.WeatherFeedBackEntityItem
import com.alnenor.extension.Density
import com.alnenor.repo.TyphoonDataRepo.TyphoonCallback
import com.alnenor.service.LightningLayer
import com.alnenor.service.MapImageService
import com.alnenor.util.AppUtils
import com.alnenor.util.LiveEventBus
import com.alnenor.util.SharedPreferencesUtils
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.UserManager
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.UtilFile
import com.alnenor.view.card.EarthquakeCard
import com.alnenor.view.feedback.WeatherFeedBackPresenter
import com.alnenor.view.mapprogress.MapProgressView
import com.umeng.analytics.MobclickAgent
import analytics.FeedbackTracker
import analytics.PicTracker
import analytics.TyphoonAnalytics
import app.AppInitializer
import com.alnenor.util.AppConstants
import app.common.AppStateFlows
import app.layer.data.LayerDataHelper
import app.map.MapZoomManager
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import map.wind.WindRenderPresenter
import tracking.ClickTracker

class MainMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Process-wide state shared by every MainMapView instance; staticTextView keeps whatever view
     * was last passed in until it is replaced or set to null.
     */
    companion object {
        private var inTestMode = false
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
         * A null typhoon id is emitted as an empty string.
         */
        @JvmStatic
        fun onTyphoonItemClick(typhoon: Typhoon?, v: View?) {
            ClickTracker.trackViewClick(v)
            TyphoonAnalytics.logHomeEntryClick()
            val currentCityFlow = AppStateFlows.getCityNameFlow()
            val id = typhoon?.id
            currentCityFlow.b(id ?: "")
        }

        /**
         * The second argument is ignored. The bubble shows only when debugEnabled is set and this
         * view is visible.
         */
        @JvmStatic
        fun onVisibleRefresh(aThis: MainMapView, o: Any?) {
            if (aThis.debugEnabled && aThis.visibility == View.VISIBLE) {
                FeedbackTracker.showMapBubble()
                aThis.showFeedBack()
            }
        }

        @JvmStatic
        fun onCloseMarkerClick(aThis: MainMapView, v: View?) {
            ClickTracker.trackViewClick(v)
            aThis.isDestroyed = false
            aThis.mapMarkerPresenter?.showWindMarker()
        }

        /**
         * The flag is set before the marker moves; onCloseMarkerClick clears it again.
         */
        @JvmStatic
        fun onMapClickSetMarker(aThis: MainMapView, position: LatLng?) {
            aThis.isDestroyed = true
            aThis.setMapMarkerLatLng(position)
        }

        /**
         * ACTION_UP is flagged before the gesture detector sees the event. The first touch of any
         * kind triggers exactly one data request at the current camera target, because firstLoad
         * is cleared before the request is made.
         */
        @JvmStatic
        fun onMapTouch(aThis: MainMapView, gestureDetector: GestureDetector, motionEvent: MotionEvent?) {
            if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_UP) {
                aThis.touchReleased = true
            }
            if (motionEvent != null) {
                gestureDetector.onTouchEvent(motionEvent)
            }
            if (aThis.firstLoad) {
                aThis.firstLoad = false
                MapDataService.getInstance().requestData(aThis.context, aThis.aMap, aThis.aMap?.getCameraPosition()?.target)
            }
        }

        /**
         * Always returns true, so AMap treats every marker click as consumed. The `when` branches
         * run in order and only the first match fires, so the presenter checks take priority over
         * the marker's `object` type.
         */
        @JvmStatic
        fun onMarkerClick(aThis: MainMapView, marker: Marker): Boolean {
            // Recorded for every marker, including earthquake markers, before any branch runs.
            aThis.selectedMarker = marker
            aThis.lastRefreshTime = System.currentTimeMillis()
            if (marker.`object` is Earthquake) {
                EarthquakeCard.setShowExplainCard(false)
                LiveEventBus.get().with("EVENT_SELECT_EARTHQUAKE_MARKER")
                    .postValue(marker)
                TrackEventHelper.trackEventSimple("map_earthquake_click")
            } else {
                val alertMarkerPresenter = aThis.alertMarkerPresenter
                when {
                    alertMarkerPresenter?.markerClick(marker) == true -> {
                        alertMarkerPresenter.onMarkerClick(marker)
                    }

                    aThis.mapMarkerPresenter?.hasCollectionTag(marker) == true -> {
                        aThis.mapMarkerPresenter?.onCollectionMarkerClick(marker)
                    }

                    aThis.mountainPresenter?.isMountainMarker(marker) == true -> {
                        aThis.mountainPresenter?.onMarkerClick(marker)
                    }

                    marker.`object` is LocationMarkerInfo -> {
                        // The switch defaults to on when it has never been saved. The card opens
                        // only if the switch is on and the layer match holds. A marker whose
                        // cLocation is null does nothing.
                        val showHumidCard = SharedPreferencesUtils.getInstance().get("layer_data_detail_switch", true) as Boolean
                        if (showHumidCard && LayerDataHelper.matchesValue(aThis.selectedLayer, 7)) {
                            val locationMarkerInfo = marker.`object` as LocationMarkerInfo
                            if (locationMarkerInfo.cLocation != null) {
                                HumidityDetailActivity.start(aThis.context, locationMarkerInfo.cLocation?.address)
                                PicTracker.trackHumiViewClick("map")
                            }
                        }
                    }

                    marker.`object` is TyphoonPoint -> {
                        aThis.handleTyphoonMarkerClick(marker)
                    }

                    marker.`object` is WeatherFeedBackEntityItem -> {
                        aThis.feedBackPresenter.onMarkerClick(marker)
                    }

                    else -> {
                        aThis.onTyphoonMarkerClick(marker)
                    }
                }
            }
            return true
        }

        /**
         * Nothing happens without a listener. The typhoon's clicked point is cleared before it is
         * reported as a click.
         */
        @JvmStatic
        fun onTyphoonIconClick(aThis: MainMapView, marker: Marker) {
            MobclickAgent.onEvent(aThis.context, "click_typhoon_icon")
            if (aThis.listener != null) {
                val typhoonByMarker = aThis.getTyphoonByMarker(marker)
                typhoonByMarker?.currentClickTyphoonPoint = null
                aThis.listener?.onTyphoonSelected(typhoonByMarker, true)
            }
        }

        @JvmStatic
        fun onSwitchClick(view: View?) {
            ClickTracker.trackViewClick(view)
            TyphoonAnalytics.logHomeEntryClick()
            AppStateFlows.getNetworkAvailableFlow().b(true)
        }

        /**
         * The top margin is 0 while the explain view is visible and 3 dp otherwise. The reward
         * icon is made visible in both cases.
         */
        @JvmStatic
        fun updateRewardVideoMargin(binding: MainMapLayoutBinding, aThis: MainMapView) {
            val layoutParams = binding.clExplain.ivRewardVideoExperience.layoutParams as ConstraintLayout.LayoutParams
            val layerExplainView = aThis.layerExplainView
            layoutParams.topMargin = if (layerExplainView != null && layerExplainView.visibility == View.VISIBLE) 0 else Density.dipToPx(3, aThis.context).toInt()
            binding.clExplain.ivRewardVideoExperience.layoutParams = layoutParams
            binding.clExplain.ivRewardVideoExperience.visibility = View.VISIBLE
        }

        /**
         * The stored type defaults to 1 when unset. The visible bounds are captured before the
         * zoom to level 5, so AppInitializer.mapBounds reflects the region from before that move.
         */
        @JvmStatic
        private fun onMapLoaded(aThis: MainMapView) {
            aThis.mapLoaded = true
            val mapType = SharedPreferencesUtils.getInstance().get("map_type", 1) as Int
            aThis.setMapType(mapType)
            AppInitializer.mapBounds = aThis.aMap?.getProjection()?.visibleRegion?.latLngBounds
            aThis.aMap?.showMapText(true)
            aThis.cameraController.moveCamera(aThis.aMap, CameraUpdateFactory.zoomTo(5.0f))
        }
    }

    interface MapEventListener {
        fun onTyphoonSelected(selectedTyphoon: Typhoon?, isClick: Boolean)
        fun onDismiss()
        fun onMapClick(latLng: LatLng?)
        fun onTyphoonLayerToggled(isFirst: Boolean)
        fun onTyphoonPointClick(pTyphoon: Typhoon?, rectifyResponse: TyphoonPoint?)
        fun onPermissionChanged(enabled: Boolean)
    }

    private var selectedMarker: Marker? = null
    private var bounds: LatLngBounds? = null
    private var lastRefreshTime: Long = 0
    private var mapMarkerPresenter: MapMarkerPresenter? = null
    private var imageCallback: MapImageService.OnWindFrameListener? = null

    @JvmField
    var mountainPresenter: MountainPresenter? = null
    private var alertMarkerPresenter: AlertMarkerPresenter? = null
    private var homePresenter: MapLayerPresenter? = null
    private var layerPresenter: MapBannerPresenter? = null
    private var feedbackJob: Job? = null
    private var mapMenuPresenter: MapMenuPresenter? = null
    private var lightningLayer: LightningLayer? = null
    private var isShowing = false
    private var pendingBoundsCheck = false
    private var animator: ObjectAnimator? = null
    private var bottomSheet: BottomSheet? = null

    @JvmField
    var mapProgressCard: MapProgressView? = null
    private var isLoading = false
    private var debugEnabled = false
    private var selectedLayer = 0

    @JvmField
    var weatherDataModel: WeatherDataModel? = null
    private var binding: MainMapLayoutBinding? = null
    private var aMap: AMap? = null
    private var zoomLevel = 0f
    private var touchReleased = false
    private var lastUpdateTime: Long = 0
    private var mapLoaded = false
    private var pendingRefresh = false
    private var currentCity: String? = null
    private var isPendingRefresh = false
    private var typhoonCallback: TyphoonCallback? = null
    private var mapType = 0
    private var initialized = true
    private var polyline: Polyline? = null
    private var forecastLine: Polyline? = null
    private var typhoonMarker: Marker? = null
    private var lastMarker: Marker? = null
    private var listener: MapEventListener? = null
    private var layerChangeInfo: LayerDataChangeInfo? = null
    private var firstLoad = true
    /**
     * Slot 0 and slot 1 are the two anchors read by isMarkerInView and isCameraMovedFar.
     */
    private val anchorPoints = arrayOfNulls<LatLng>(2)

    var helper: WindRenderPresenter = WindRenderPresenter()
    /**
     * Evaluated once per view with no locking, so it must be read from a single thread. The A/B
     * result stays fixed for the view's lifetime.
     */
    private val isTyphoonDetailEnable by lazy(LazyThreadSafetyMode.NONE) { AbTestUtils.isTyphoonDetailEnable() }
    val cameraController: MapZoomManager = MapZoomManager()

    private val feedBackPresenter: WeatherFeedBackPresenter = WeatherFeedBackPresenter()

    private val logTag: String
    private var isDestroyed = false

    private val defaultBounds: LatLngBounds

    private val mapDataListener: MapCameraListener

    private val menuEventListener: MapMenuEventListener

    private var initJob: Job? = null

    /**
     * An alpha of 178 is about 70% opacity (178/255 ≈ 0.70). Dark mode uses a darker grey, 138 per
     * channel against 159.
     */
    private val guardColor: Int
        get() = if (AppUtils.isDarkMode(context)) {
            Color.argb(178, 138, 138, 138)
        } else Color.argb(178, 159, 159, 159)
    /**
     * This getter has a side effect. In the map-menu test, every read re-registers the click
     * listener on exPlainV2. It returns null until binding is set.
     */
    private val layerExplainView: View?
        get() {
            if (binding != null) {
                return if (AbTestUtils.isMapMenuTest()) {
                    binding!!.clExplain.exPlainV2.setOnClickListener { view -> trackClick(view) }
                    binding!!.clExplain.exPlainV2
                } else {
                    binding!!.clExplain.mapLayerExplain
                }
            }
            return null
        }

    /**
     * The AQI fragment always receives the requested type. The main map instead shows night mode
     * for a normal map in dark mode. The custom style files under the app files directory are
     * applied only for a normal map in light mode.
     */
    private fun setMapType(mapType: Int) {
        val aqiMapFragment = binding?.root?.findFragmentActivity()?.supportFragmentManager?.findFragmentByTag("aqiFragment") as? AqiMapFragment
        aqiMapFragment?.setMapType(mapType)
        if (mapType == AMap.MAP_TYPE_NORMAL) {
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
     * In test mode, a VIP or SVIP user alone is enough to trigger the refresh. The no-permission
     * view updates immediately, while onUserChange runs about 100 ms later on the main thread.
     */
    fun refreshPermissionState(forceWindChanged: Boolean, userChanged: Boolean) {
        var changed = false
        if (inTestMode) {
            changed = UserManager.getInstance().isSvip || UserManager.getInstance().isVip
        }
        if (forceWindChanged || changed || userChanged) {
            HandlerUtils.postDelayedToMain({ onUserChange(this, changed) }, 100)
            binding?.mapNoPermissionView?.onUserChange()
        }
    }

    /**
     * With no first anchor point, the marker counts as in view. Otherwise both anchors must lie
     * inside the visible region.
     */
    fun isMarkerInView(): Boolean {
        val anchor = anchorPoints[0] ?: return true
        val visibleRegion = aMap?.projection?.visibleRegion
        val bounds = visibleRegion?.latLngBounds
        return bounds != null && bounds.contains(anchor) && bounds.contains(anchorPoints[1])
    }

    /**
     * Without a second anchor point, the camera never counts as moved far.
     */
    fun isCameraMovedFar(target: CameraPosition): Boolean {
        val secondPoint = anchorPoints[1] ?: return false
        // This is a one-shot check. The first target inside `bounds` while the default layer is
        // the bounds layer returns true and clears the flag, so later calls use only the distance
        // test.
        if (pendingBoundsCheck && MapDataService.getInstance().defaultLayer == AppConstants.BOUNDS_LAYER_TYPE) {
            if (bounds != null && bounds!!.contains(target.target)) {
                pendingBoundsCheck = false
                return true
            }
        }
        // Compares the straight-line distance from the second anchor point to the new camera
        // target.
        return AMapUtils.calculateLineDistance(secondPoint, target.target).toDouble() > getTargetDistance()
    }

    /**
     * If initJob has already completed, the action runs synchronously on the caller's thread.
     * Otherwise it runs on Main after the join. When initJob is null, join is skipped and the
     * action is deferred to the next Main dispatch rather than run inline. A cancelled job still
     * lets the action run once join returns.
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
}
