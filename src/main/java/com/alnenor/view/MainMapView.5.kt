package com.alnenor.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.AppInitializer
import com.alnenor.util.AppConstants
import analytics.FeedbackTracker
import analytics.TyphoonAnalytics
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.adapter.WeatherActivitiesBannerAdapter
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.common.extensions.lifecycleScopeOrNull
import com.alnenor.container.home.map.presenter.MapMenuPresenter
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.typhoon.TyphoonPointMarkerUtils
import com.alnenor.container.weatherfeedback.WeatherFeedbackActivity
import com.alnenor.entity.WeatherFeedBackEntity
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.util.UserManager
import com.alnenor.view.feedback.WeatherFeedBackPresenter
import com.umeng.analytics.MobclickAgent
import feature.FeatureToggles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Calendar
import map.layer.LayerTileHelper
import app.common.StringEventBus
import app.common.AppStateFlows

class MainMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs){
    interface MapEventListener {

        fun onPermissionChanged(isAuthorized: Boolean)

        fun onMapClick(latLng: LatLng?)

        fun onDismiss()

        fun onTyphoonLayerToggled(enabled: Boolean)

        fun onTyphoonSelected(typhoon: Typhoon?, show: Boolean)

        fun onTyphoonPointClick(typhoon: Typhoon?, point: TyphoonPoint?)
    }


    private var binding: MainMapLayoutBinding? = null

    var isDebugMode = false

    var typhoonCallback: TyphoonDataRepo.TyphoonCallback? = null

    private var mapType = 0

    private var lastUpdateTime = 0L

    private var currentCity: String? = null

    var mapMenuPresenter: MapMenuPresenter? = null
    var bottomSheet : BottomSheet? = null

    private var isPendingRefresh = false

    private var latLngBounds: LatLngBounds? = null

    private val bounds =
        LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0))

    private var aMap: AMap? = null

    var isFirstLoad = true

    var currentLayer = 0


    var listener: MapEventListener? = null



    fun setActivitiesBannerChecked(isCheck :Boolean){
        val view = binding?.layoutMapLayerMenu?.bannerActivities?.adapter
        // Only a WeatherActivitiesBannerAdapter is updated. Any other adapter, or none, leaves the
        // banner untouched.
        if(view != null && view is WeatherActivitiesBannerAdapter){
            view.dataList.forEach {
                it.isTempIsShow = isCheck
            }
            view.notifyDataSetChanged()
        }
    }


    fun onTyphoonMarkerClick(marker: Marker) {
        val typhoon = getTyphoonByMarker(marker)
        typhoon?.apply {
            // Clearing the clicked point makes getTyphoonPointType report the latest point for
            // this selection.
            currentClickTyphoonPoint = null
        }
        // 恢复之前选中的标记图标
        TyphoonDataRepo.instance.selectedMarker?.let { previousMarker ->
            val previousOptions = previousMarker.options
            val previousInfo = getTyphoonPointByMarker(previousMarker)
            previousInfo?.typhoon?.let { previousTyphoon ->
                val previousIcon = TyphoonPointMarkerUtils.createTyphoonIcon(
                    context,
                    previousMarker.`object` as TyphoonPoint,
                    previousTyphoon
                )
                // The previous marker keeps its old icon if no icon could be built. When rebuilt,
                // it is put back at z-index 42.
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

    fun resolveRainLayer(realtimeData: WeatherRealtimeInfo?): Int {
        val isAbnormal = isPrecipitationAbnormal(realtimeData)
        // Normal precipitation pins the rain layer at index 0 with the five-area default. Abnormal
        // precipitation switches to the ten-area default.
        val layerIndex = if (isAbnormal) {
            resolveAirOrRainLayer(realtimeData)
        } else {
            MapDataService.instance.defaultLayer = AppConstants.MAP_SHOW_FIVE_AREA
            selectMapLayerItem(0, binding?.layoutMapLayerMenu?.layerRain)
            0
        }
        return layerIndex
    }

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

    fun updateRewardVideoExperience(layerIndex: Int) {
        binding?.let { mapBinding ->
            val showMask = PreferenceStore.getInstance().get("reward_video_ad_mask_key", false) as Boolean
            if (showMask) {
                // The reward-video entry can only appear on layers 0 and 2, and only for users who
                // are neither VIP nor SVIP.
                if (layerIndex != 0 && layerIndex != 2) {
                    mapBinding.clExplain.ivRewardVideoExperience.visibility = View.GONE
                } else {
                    // Members do not get the reward video entrance
                    if (!UserManager.instance.isVip() && !UserManager.instance.isSvip()) {
                        // Showing is posted to the view's queue, while hiding happens immediately.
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

    fun computeRainLevel(skyconData: WeatherRealtimeInfo?, installed: Boolean): Int {
        val skyCon = skyconData?.skycon
        // A missing, empty or rain skycon always yields layer 0. So does installed being true,
        // before any forecast or location check runs.
        if (installed || skyCon == null || TextUtils.isEmpty(skyCon) || skyCon.contains("RAIN")) {
            return 0
        }
        if (hasRainInNextHours()) {
            return 0
        }
        // Layer 2 is chosen only when the current location is inside bounds and toggle 2 is
        // enabled. Otherwise the result is 0.
        return if (!bounds.contains(LocationClient.getInstance().currentLocation?.latLng)
            || !FeatureToggles.getInstance().isEnabled(2)
        ) {
            0
        } else {
            2
        }
    }

    fun getTyphoonPointType(typhoon: Typhoon): String {
        val latestPoint = typhoon.historyPoints.lastOrNull()
        val clickedPoint = typhoon.currentClickTyphoonPoint ?: latestPoint
        // With no clicked point, clickedPoint falls back to the latest point, so the result is
        // "latest". With an empty history and no click, both times are null and compare equal,
        // giving "latest" too.
        val isLatest = clickedPoint?.time == latestPoint?.time
        val isForecast = clickedPoint != null && clickedPoint.isForecast
        // Order matters: a latest point that is also a forecast or landfall point still reports
        // "latest".
        return when {
            isLatest -> "latest"
            isForecast -> "forecast"
            clickedPoint != null && clickedPoint.isLandInfo -> "landfall"
            else -> "history"
        }
    }

    fun hasRainInNextHours(): Boolean {
        try {
            val hourlyData = ForecastDataRepo.getInstance().currentWeatherData?.weatherResult?.hourlyInfo?.skycon
            // The window starts 24 slots ahead of the current hour and spans 13 inclusive slots.
            // At 09:00 it checks indices 33..45. getOrNull lets a shorter hourly list simply end
            // the scan.
            val startIndex = Calendar.getInstance()[Calendar.HOUR_OF_DAY] + 24
            val endIndex = startIndex + 12
            for (i in startIndex..endIndex) {
                if (hourlyData?.getOrNull(i)?.value?.contains("RAIN") == true) {
                    return true
                }
            }
        } catch (e: Exception) {
            // Any failure while reading the forecast is treated as "no rain ahead", so the method
            // returns false.
            e.printStackTrace()
        }
        return false
    }

    fun resolveMenuLayer(realtimeData: WeatherRealtimeInfo?): Int {
        if (TextUtils.isEmpty(currentCity)) {
            return resolveRainLayer(realtimeData)
        }
        // currentCity is consumed once: it is cleared after use, so the next call falls back to
        // resolveRainLayer.
        val layerIndex = mapMenuPresenter?.getLayerIndex(currentCity) ?: 0
        MapDataService.instance.defaultLayer = AppConstants.MAP_SHOW_TEN_AREA
        currentCity = ""
        return layerIndex
    }



    fun initEventBus() {
        // With no lifecycle scope available, these flows are never collected.
        lifecycleScopeOrNull()?.also {
            AppStateFlows.vipStatusFlow.onEach {
                if (it) {
                    mapMenuPresenter?.setLayerActive(true)
                    trySelectPermissionLayer()
                }
            }.launchIn(it)
        }

        lifecycleScopeOrNull()?.also {
            AppStateFlows.notificationFlow.onEach {
                if (it) {
                    // A true notification value applies layer 17 and reveals the feature menu
                    // entry.
                    applyLayer(17, 15, true)
                    mapMenuPresenter?.setFeatureVisible(true)
                }
            }.launchIn(it)
        }
        CoroutineScope(Dispatchers.Main).launch {
            StringEventBus.stringFlow.collect(SettingChangeCollector(this@MainMapView))
        }
    }

    //反馈记录区域
    val feedBackPresenter = WeatherFeedBackPresenter()
    fun showFeedbackMap(feedBackEntity: WeatherFeedBackEntity) {
        // Binding runs under this view's lock, so concurrent calls bind one at a time.
        synchronized(this) {
            binding?.map?.let { map ->
                feedBackPresenter.bindData(map, feedBackEntity, {


                    if (!isHidden){
                        feedBackPresenter.clear()

                    }


                })
            }
        }
    }

    fun showFeedbackIfNeeded() {
        if (isDebugMode) {
            hideUserFeedback()
            return
        }
        val sp = AppUtils.getCloudSp(context)
        val lastReportTime = sp.getLong("lastReportTime", 0L)
        // lastReportTime defaults to 0, so this branch runs unless a negative value was stored.
        if (lastReportTime >= 0L) {
            val timeDiff = System.currentTimeMillis() - lastReportTime
            // 1440000 ms is 24 minutes. A report within that span shows the in-map feedback
            // instead of opening the feedback screen.
            if (timeDiff < 1440000L) {
                showFeedBack()
            } else {
                context.startActivity(Intent(context, WeatherFeedbackActivity::class.java))
                FeedbackTracker.trackPageShow("map")
            }
        } else {
            showFeedBack()
        }
        // Set after the first call, so every later call takes the hideUserFeedback path.
        isDebugMode = true
    }




    var isMapReady = false
    var isMapLoaded = false
    var isMapMoving = false

    private var initJob: Job? = null



    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Both this view and its parent are told not to intercept, so map drag gestures reach the
        // map. Returning super's result leaves child dispatch unchanged.
        requestDisallowInterceptTouchEvent(true)
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    companion object {
        var textView: TextView? = null

        var checkWindPermission = false
    }
}
