/*
 * Drives the ride weather screen's map. It sets up the map view, turns the chosen start and end
 * points into a cycling route with weather along it, shows a ride suggestion, and controls a
 * member-only precipitation layer with a time-axis progress bar. bind stores each picked point in
 * the shared view model; once both ends are known, a route search runs, and a passing route draws
 * the path and asks the view model for weather. The observer set in init then redraws the weather
 * markers and the suggestion. createMap passes the saved state to the map view before init reads
 * its map, and unBind releases the timer and map view that init created.
 */
package com.alnenor.container.ride.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.animation.AlphaAnimation
import com.amap.api.services.route.RidePath
import com.amap.api.services.route.RideRouteResultV2
import com.alnenor.activity.databinding.FragmentRideWeatherBinding
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.common.extensions.getLifecycleOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.ride.dialog.RideVipDialog
import com.alnenor.container.ride.overlay.RideRouteOverlay
import com.alnenor.container.ride.viewmodel.RideWeatherViewModel
import com.alnenor.entity.CLocation
import com.alnenor.entity.TaskParamBean
import com.alnenor.entity.weather.WeatherResultInfo
import com.alnenor.extension.dp
import com.alnenor.extension.dpToPx
import com.alnenor.extension.orZeroDouble
import com.alnenor.extension.orZeroFloat
import com.alnenor.extension.orZeroInt
import com.alnenor.extension.orZeroLong
import com.alnenor.huawei.R
import com.alnenor.service.MapImageService
import com.alnenor.service.UserCenterService
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.MapCoordinateUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.UserManager
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AppLog
import com.alnenor.utils.DistanceFormatter
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.getDateFormatHHmm
import com.alnenor.utils.getGmtTimeZone
import com.alnenor.view.mapprogress.MapProgressEventListener
import com.alnenor.view.mapprogress.MapProgressView
import config.MapConstants
import feature.FeatureToggles
import layer.LayerModel
import ride.RideLocationEntity
import routesearch.RouteSearchAdapter
import timeformat.TimeFormatter
import timers.TimerFactory
import analytics.CyclingTracker
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Registered in init as a lifecycle observer, which pauses and resumes the progress bar and stops
 * layer work on destroy. Registered in initVip as a layer-load listener, which finishes a layer
 * when loading completes. context defaults to the binding root's context.
 */
class RideWeatherMapPresenter(
    val binding: FragmentRideWeatherBinding,
    val context: Context = binding.root.context,
) : DefaultLifecycleObserver, MapDataService.LayerLoadProgressListener {
    private val tag = "RideWeatherMapPresenter"
    private var rideRouteOverlay: RideRouteOverlay? = null
    private var locationMarker: Marker? = null
    /**
     * A single alpha animation from 0 to 1, shared by every start and end marker that addMarkers
     * adds, so each new pin fades in.
     */
    private val mADDAnimation = AlphaAnimation(0f, 1f)
    /**
     * Markers added by earlier addMarkers calls; the next call removes each of them from the map
     * before it adds new ones.
     */
    private val mAddMarkers: MutableList<Marker> = mutableListOf()

    // 有效的时区差
    private var effectiveTzshift = 28800L
    /**
     * Collapsed height of the map container in pixels; notFullScreen restores it.
     */
    private val defaultHeight = 280.dp(context).toInt()
    /**
     * Set by initActivities; when true, a route search that passes all checks reports the task
     * through commonActivitiesHelper.
     */
    private var isBelongToActivitiesTask = false

    //全屏
    private var fullScreen = false
    private var commonActivitiesHelper: CommonActivitiesHelper? = null
    /**
     * Runs refresh on a fixed two-minute schedule from init until unBind cancels it.
     */
    private var timer: Timer? = null
    private var rideVipDialog: RideVipDialog? = null
    /**
     * First path of the last route search result. It is assigned before the duration and distance
     * checks, so a path rejected by them still stays here. Its steps, duration and distance feed
     * weather requests, marker text and the default suggestion.
     */
    private var ridePath: RidePath? = null
    /**
     * The rideRouteWeather observer attaches weather text to these markers with setObject.
     */
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null
    private val viewModel: RideWeatherViewModel by binding.root.activityViewModels()
    /**
     * Zoom of the last finished camera move. It starts at 0, so the first finished move always
     * counts as a zoom change.
     */
    private var lastZoom = 0f
    /**
     * Layer that MapDataService reported as current when init ran.
     */
    private var lastType = -1

    /**
     * Shows a message naming the layer just switched to, but only when FeatureToggles enables that
     * layer id. Some ids share one message: 3 and 4, 9 and 11, and 10 and 12.
     */
    private fun toastCurrentLayer(layer: Int) {
        if (!FeatureToggles.getInstance().isEnabled(layer)) {
            return
        }

        val toastText = when (layer) {
            0 -> {
                R.string.load_layer_3h_rain
            }
            1 -> {
                R.string.load_layer_air
            }
            2 -> {
                R.string.load_layer_48h_rain
            }
            3, 4 -> {
                R.string.load_layer_satellite
            }
            5 -> {
                R.string.load_layer_temperature
            }
            6 -> {
                R.string.load_layer_dew_point
            }
            7 -> {
                R.string.load_layer_humidity
            }
            8 -> {
                R.string.load_layer_visibility
            }
            9, 11 -> {
                R.string.load_layer_water_vapor
            }
            10, 12 -> {
                R.string.load_layer_satellite_3d
            }
            13 -> {
                R.string.load_layer_cloudness
            }
            15 -> {
                R.string.load_layer_wind
            }
            else -> {
                0
            }
        }
        ToastUtils.show(context, toastText)
    }

    /**
     * Position of the last finished camera move. Index 0 holds the location converted by
     * MapCoordinateUtils, and index 1 holds the raw camera target that the distance check compares
     * against.
     */
    private val lastLatLng = arrayOfNulls<LatLng>(2)

    /**
     * Returns false until a camera move has finished, because index 1 is still null. After that it
     * measures the straight-line distance in meters from the last target to the new one. For
     * example, a 60 km pan at detail level exceeds 50000 and returns true.
     */
    private fun lastCenterLocationReachDistance(cameraPosition: CameraPosition): Boolean {
        val lastPoint = lastLatLng[1] ?: return false
        val distance = AMapUtils.calculateLineDistance(lastPoint, cameraPosition.target)
        return distance > getTargetDistance()
    }

    /**
     * Distance in meters the camera centre must move before layer data is fetched again: 50 km at
     * detail level and 2000 km at any other level, so zoomed-out views refetch much less often.
     */
    private fun getTargetDistance(): Int {
        return if (MapDataService.getInstance().dataLevel == MapConstants.LEVEL_DETAIL) {
            50000
        } else {
            2000000
        }
    }

    /**
     * The precipitation layer opens only when FeatureToggles enables layer 0 and the user is a
     * member. In that case the blur cover hides, both toggle icons show as selected, and layer 0
     * loads with its message. Otherwise the overlay flag is cleared and the blur cover is shown,
     * and the current layer is not touched.
     */
    internal fun checkPermission() {
        if (FeatureToggles.getInstance().isEnabled(0) && UserManager.getInstance().isVip()) {
            viewModel.showVipOverLay = true
            binding.vipLayout.blurGroup.setGone()
            binding.vipLayout.ivVipRain.isSelected = viewModel.showVipOverLay
            binding.vipLayout.ivVipBg.isSelected = viewModel.showVipOverLay
            changeCurrentLayer(0)
        } else {
            viewModel.showVipOverLay = false
            binding.vipLayout.blurGroup.setVisible()
        }
    }

    /**
     * Keeps the view model's overlay flag and the selected state of the two toggle icons and the
     * rain tab in step. Every switch of the overlay goes through here.
     */
    private fun changeSelect(open: Boolean) {
        viewModel.showVipOverLay = open
        binding.vipLayout.ivVipRain.isSelected = viewModel.showVipOverLay
        binding.vipLayout.ivVipBg.isSelected = viewModel.showVipOverLay
        binding.vipLayout.tvRainTab.isSelected = viewModel.showVipOverLay
    }

    /**
     * 显示VIP购买弹窗
     */
    private fun showVipDialog() {
        // The dialog is built once and reused. When a payment result asks for a refresh, the user
        // info is synced first. The toggle icons, the member check and the suggestion are then
        // redone, so a new member sees the layer without reopening the screen. A failed sync
        // leaves everything as it was.
        CyclingTracker.trackPrecipitationBarMaskClick()
        if (rideVipDialog == null) {
            rideVipDialog = RideVipDialog(
                context,
                loginPageName = "map_cycling",
                payPageName = "cycling_page_member_popup",
                clickPay = {
                },
                payResultCallback = { refresh ->
                    if (refresh) {
                        UserCenterService.getInstance().getUserInfo(listener = object : UserCenterService.SyncUserInfoListener {
                            override fun onUserInfoSynced(isSynced: Boolean) {
                            changeSelect(viewModel.showVipOverLay)
                            // 刷新地图
                            checkPermission()
                            generateSuggest()
                            }

                            override fun onFail() {}
                        })
                    }
                },
            )
        }
        rideVipDialog?.show()
        CyclingTracker.trackMemberPopupSlideUp()
    }

    /**
     * Flips the overlay. The lock is the class object, so all instances share it. Turning the
     * overlay on unhides the layer, allows dragging the time axis, clears the image cache and
     * restarts the animation. Turning it off reverses this: it pauses and stops the animation
     * before it hides the layer and releases the cache.
     */
    private fun clickOverlayCheck() {
        synchronized(this::class.java) {
            changeSelect(!viewModel.showVipOverLay)
            CyclingTracker.trackPrecipitationBarToggle(viewModel.showVipOverLay)
            if (viewModel.showVipOverLay) {
                MapDataService.getInstance().setLayerHidden(false)
                binding.vipLayout.mapProgress.setTouchEnable(true)
                MapImageService.getInstance().clearCache()
                MapImageService.getInstance().startAnimation()
            } else {
                binding.vipLayout.mapProgress.setTouchEnable(false)
                MapImageService.getInstance().setPaused(true)
                MapImageService.getInstance().stopAnimation()
                MapDataService.getInstance().setLayerHidden(true)
                MapImageService.getInstance().releaseCache()
            }
        }
    }

    /**
     * Any running animation is stopped before the switch, so frames of the old layer do not keep
     * playing. Only layer 0 gives the progress bar a new time-axis mode and time-change layout;
     * other layers keep the bar's current mode. Data is then requested for the current map and the
     * layer is unhidden whatever its earlier state. Passing toastText as false skips the message.
     */
    private fun changeCurrentLayer(layer: Int, toastText: Boolean = true) {
        MapImageService.getInstance().stopAnimation()

        MapDataService.getInstance().apply {
            setCurrentLayer(layer)
            if (layer == 0) {
                // The end of the time axis is the current time in seconds, shifted by the same
                // fixed shift as the image service and progress bar, plus 10800 s (3 h).
                binding.vipLayout.mapProgress.setMapProgressMode(
                    LayerModel(
                        1,
                        30,
                        180,
                        System.currentTimeMillis() / 1000 + effectiveTzshift + 10800,
                        layer,
                        0,
                        0L,
                    )
                )
                binding.vipLayout.mapProgress.showNewTimeChangeLayout(layer)
            }

            requestData(context, binding.mapView.map)
            setLayerHidden(false)
        }

        if (toastText) {
            // 提示当前切换到的图层
            toastCurrentLayer(layer)
        }
    }

    /**
     * 展开全屏
     */
    private fun fullScreen() {
        // Posted so the change runs after layout, when viewHelper reports its real height; a
        // height read before layout could be 0.
        binding.viewHelper.post {
            fullScreenLayout()
        }
    }

    /**
     * Stretches the map container to viewHelper's height, hides the weather card and swaps the
     * button icon. The member panel moves from below the map to the map's bottom edge with a 20 dp
     * margin. The full-screen button is placed above that panel, so both stay visible over the
     * enlarged map.
     */
    private fun fullScreenLayout() {
        val contentParams = binding.contentLayout.layoutParams as? ConstraintLayout.LayoutParams
        if (contentParams != null) {
            contentParams.height = binding.viewHelper.height
            binding.contentLayout.layoutParams = contentParams
        }
        fullScreen = true
        binding.clWeather.visibility = View.GONE
        binding.ivFullScreen.setImageResource(R.drawable.icon_ride_map_full_screen_not)
        val vipParams = binding.vipLayout.contentLayout.layoutParams as? ConstraintLayout.LayoutParams
        if (vipParams != null) {
            vipParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            vipParams.bottomToBottom = binding.contentLayout.id
            vipParams.bottomMargin = 20.dp(context).toInt()
            binding.vipLayout.contentLayout.layoutParams = vipParams
        }

        val fullScreenParams = binding.clFullScreen.layoutParams as? ConstraintLayout.LayoutParams
        if (fullScreenParams != null) {
            fullScreenParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            fullScreenParams.bottomToTop = binding.vipLayout.contentLayout.id
            binding.clFullScreen.layoutParams = fullScreenParams
        }
    }

    /**
     * Reverses fullScreenLayout. The container returns to defaultHeight, the weather card shows
     * again, the member panel sits below the map with no margin, and the button is pinned to the
     * map's bottom again.
     */
    private fun notFullScreen() {
        val contentParams = binding.contentLayout.layoutParams as? ConstraintLayout.LayoutParams
        if (contentParams != null) {
            contentParams.height = defaultHeight
            binding.contentLayout.layoutParams = contentParams
        }
        fullScreen = false
        binding.clWeather.visibility = View.VISIBLE
        binding.ivFullScreen.visibility = View.VISIBLE
        val vipParams = binding.vipLayout.contentLayout.layoutParams as? ConstraintLayout.LayoutParams
        if (vipParams != null) {
            vipParams.topToBottom = binding.contentLayout.id
            vipParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            vipParams.bottomMargin = 0.dp(context).toInt()
            binding.vipLayout.contentLayout.layoutParams = vipParams
        }
        binding.ivFullScreen.setImageResource(R.drawable.icon_ride_map_full_screen)

        val fullScreenParams = binding.clFullScreen.layoutParams as? ConstraintLayout.LayoutParams
        if (fullScreenParams != null) {
            fullScreenParams.bottomToBottom = binding.contentLayout.id
            fullScreenParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            binding.clFullScreen.layoutParams = fullScreenParams
        }
    }

    fun createMap(savedInstanceState: Bundle?) {
        binding.mapView.onCreate(savedInstanceState)
    }

    /**
     * 处理返回键，全屏时退出全屏
     * @return Boolean 是否已处理
     */
    fun handleBackPressed(): Boolean {
        // Returns true only when it has just left full screen; in every other case the caller
        // handles back itself.
        return if (fullScreen) {
            notFullScreen()
            true
        } else {
            false
        }
    }

    /**
     * Reads the current layer, registers for lifecycle events, configures the map and its
     * gestures, and wires the full-screen and relocate buttons. It then observes route weather,
     * starts the refresh timer, and calls initVip last.
     */
    fun init() {
        lastType = MapDataService.getInstance().getCurrentLayer()
        binding.root.getLifecycleOrNull()?.addObserver(this)
        binding.contentLayout.setScrollView(binding.scrollView)
        val map = binding.mapView.map
        // 初始化高德地图语言
        map.setMapLanguage(AppUtils.getCurrentLanguage(context))
        map.uiSettings.isZoomControlsEnabled = false
        // 不显示高德logo
        map.uiSettings.setLogoBottomMargin(-100.dpToPx(context).toInt())
        // Zoom is capped at 18; rotate and tilt gestures are turned off below, so the map stays
        // flat and north-up.
        map.setMaxZoomLevel(18f)
        if (AppUtils.isNightMode(context)) {
            map.mapType = AMap.MAP_TYPE_NIGHT
        }
        // When the map has loaded, the camera jumps to the last known location at zoom 14 and the
        // location marker is drawn there.
        map.setOnMapLoadedListener {
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(LocationClient.getInstance().lastLocation?.latLng, 14f)
            )
            setLocationMaker(LocationClient.getInstance().lastLocation?.latLng)
        }
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isTiltGesturesEnabled = false
        binding.ivFullScreen.setOnClickListener {
            if (fullScreen) {
                notFullScreen()
            } else {
                fullScreen()
                CyclingTracker.trackFullscreenMapClick()
            }
        }
        binding.ivReLocate.setOnClickListener {
            refreshLocation(true)
            CyclingTracker.trackLocationClick()
        }
        // The observer follows the hosting activity's lifecycle and is not added when no activity
        // is found. Each new route weather list redraws the overlay's weather markers, updates the
        // start and end weather, and rebuilds the suggestion. The end marker's text uses the route
        // duration as its arrival time. The start marker gets 0, so no arrival part is added to
        // its text.
        binding.root.getFragmentActivity()?.let { activity ->
            viewModel.rideRouteWeather.observe(activity) { routes ->
                rideRouteOverlay?.drawWeatherMarkers(routes)
                viewModel.addStartEndWeather(routes)
                generateSuggest()
                endMarker?.setObject(
                    getWeatherDes(
                        viewModel.endLocationWeather.value,
                        ridePath?.duration.orZeroLong()
                    )
                )
                startMarker?.setObject(getWeatherDes(viewModel.startLocationWeather.value, 0))
            }
        }

        // The first run has zero delay, so refresh runs once at once and then every 2 minutes at a
        // fixed rate.
        val duration = TimeUnit.MINUTES.toMillis(2)
        timer = TimerFactory.create(null, false)
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                refresh()
            }
        }, 0, duration)
        initVip()
    }

    /**
     * A helper is created and its task list loaded only when the screen belongs to an activities
     * task. Otherwise commonActivitiesHelper stays null, and task reporting and countdown
     * cancelling are skipped.
     */
    fun initActivities(isBelongToActivitiesTask: Boolean = false, activitiesTaskBean: TaskParamBean?) {
        this.isBelongToActivitiesTask = isBelongToActivitiesTask
        if (isBelongToActivitiesTask) {
            commonActivitiesHelper = CommonActivitiesHelper(context, binding.activities, activitiesTaskBean, isBelongToActivitiesTask)
            commonActivitiesHelper?.loadTaskList(4, activitiesTaskBean?.taskName)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        binding.vipLayout.mapProgress.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        binding.vipLayout.mapProgress.onResume()
    }

    /**
     * Removes the layer-load listener added in initVip and stops the layer animation. The timer
     * and map view are released separately in unBind.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        MapDataService.getInstance().removeLayerLoadProgressListener(this)
        MapImageService.getInstance().stopAnimation()
        commonActivitiesHelper?.cancelCountDown()
        super.onDestroy(owner)
    }

    /**
     * Releases what init set up: the lifecycle observer registration, the repeating timer and the
     * map view.
     */
    fun unBind() {
        binding.root.getLifecycleOrNull()?.removeObserver(this)
        timer?.cancel()
        timer = null
        binding.mapView.onDestroy()
    }

    /**
     * Runs the same refresh as the timer when the host resumes.
     */
    fun onResume() {
        refresh()
    }

    /**
     * Resets MapDataService, registers this presenter for load progress, and gives the image
     * service and the progress bar the same time shift. It then sets detail level before
     * checkPermission, so a layer loaded there uses both. After that it wires the toggles, the
     * camera listener and the progress bar events.
     */
    @SuppressLint("ClickableViewAccessibility")
    internal fun initVip() {
        MapDataService.getInstance().reset()
        MapDataService.getInstance().addLayerLoadProgressListener(this)
        MapImageService.getInstance().timeOffset = effectiveTzshift
        MapDataService.getInstance().dataLevel = MapConstants.LEVEL_DETAIL
        binding.vipLayout.mapProgress.setTzshift(effectiveTzshift)
        checkPermission()

        // The blur cover and the top tag open the member dialog. The rain icon, background, rain
        // tab and tag icon all toggle the overlay.
        binding.vipLayout.rlBlur.setOnClickListener {
            showVipDialog()
        }
        binding.vipLayout.tvVipTagTop.setOnClickListener {
            showVipDialog()
        }
        changeSelect(viewModel.showVipOverLay)
        binding.vipLayout.ivVipRain.setOnClickListener {
            clickOverlayCheck()
        }
        binding.vipLayout.ivVipBg.setOnClickListener {
            clickOverlayCheck()
        }
        // 降雨
        binding.vipLayout.tvRainTab.setOnClickListener {
            clickOverlayCheck()
        }
        binding.vipLayout.ivVipTag.setOnClickListener {
            clickOverlayCheck()
        }
        // Returning true consumes the touch, so the scroll view cannot scroll while the map is
        // full screen.
        binding.scrollView.setOnTouchListener { v, event ->
            // 如果全屏了，就禁止监听事件
            fullScreen
        }

        binding.mapView.map.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {}
            // After each camera move, the data level follows the zoom: overview below
            // ZOOM_THRESHOLD, detail at or above it. A move that changes the zoom across the
            // threshold switches the level and, on layer 0, refetches data. When the level does
            // not change, layer 0 refetches only after the centre has moved past
            // getTargetDistance. For example, zooming from 12 to 13 while already at detail falls
            // through to the distance check.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                cameraPosition ?: return
                val zoom = cameraPosition.zoom.orZeroFloat()
                val location = MapCoordinateUtils.fromCoordinate(binding.mapView.map.projection, cameraPosition.target)
                if (lastZoom != zoom && zoom < MapConstants.ZOOM_THRESHOLD && MapDataService.getInstance().dataLevel != MapConstants.LEVEL_OVERVIEW) {
                    MapDataService.getInstance().dataLevel = MapConstants.LEVEL_OVERVIEW
                    if (MapDataService.getInstance().getCurrentLayer() == 0) {
                        MapDataService.getInstance().requestData(context, binding.mapView.map, location)
                    }
                } else if (lastZoom != zoom && zoom >= MapConstants.ZOOM_THRESHOLD && MapDataService.getInstance().dataLevel != MapConstants.LEVEL_DETAIL) {
                    MapDataService.getInstance().dataLevel = MapConstants.LEVEL_DETAIL
                    if (MapDataService.getInstance().getCurrentLayer() == 0) {
                        MapDataService.getInstance().requestData(context, binding.mapView.map, location)
                    }
                } else if (MapDataService.getInstance().getCurrentLayer() == 0) {
                    if (lastCenterLocationReachDistance(cameraPosition)) {
                        MapDataService.getInstance().requestData(context, binding.mapView.map, location)
                    }
                }
                // Stored after the checks, so the comparisons above use the previous position and
                // zoom.
                lastLatLng[0] = location
                lastLatLng[1] = cameraPosition.target
                lastZoom = cameraPosition.zoom.orZeroFloat()
            }
        })

        binding.vipLayout.mapProgress.addOnEventListener(object : MapProgressEventListener() {
            // The mode id is passed on directly as the layer id. Only modes 0 and 2 are tracked.
            // Every mode switches the layer, allows dragging and marks the overlay as selected.
            override fun onModeChanged(mode: Int) {
                when (mode) {
                    0 -> {
                        CyclingTracker.trackPrecipitationBarSwitch3h()
                    }
                    2 -> {
                        CyclingTracker.trackPrecipitationBarSwitch48h()
                    }
                }
                changeCurrentLayer(mode)
                binding.vipLayout.mapProgress.setTouchEnable(true)
                changeSelect(true)
            }

            override fun onPointerChanged(
                mapProgressCard: MapProgressView,
                cal: Calendar?,
                pointerX: Float,
                touched: Boolean,
                isNow: Boolean,
                extraText: String,
            ) {
                // When the pointer is neither being dragged nor at the current time, dragging is
                // enabled again. Whenever it is not being dragged, the pointer is drawn. Touching
                // the axis also shows the layer, so the overlay is marked as selected.
                if (!touched && !isNow) {
                    binding.vipLayout.mapProgress.setTouchEnable(true)
                }
                if (!touched) {
                    binding.vipLayout.mapProgress.setDrawPointer(true)
                }
                // 处理点击时间轴隐藏开关
                changeSelect(true)

                // A negative pointerX hides the time label. Otherwise the label shows the
                // calendar's time formatted in the GMT zone, so the device's own zone offset is
                // not applied to it.
                if (pointerX >= 0) {
                    val formatter = getDateFormatHHmm()
                    formatter.timeZone = getGmtTimeZone()
                    cal?.time?.let {
                        binding.mapProgressTime.text = formatter.format(it)
                    }

                    // Measured by hand because the text has just changed and layout has not run
                    // yet; this keeps measuredWidth in line with the new text.
                    binding.mapProgressTime.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    // Centres the label over the pointer. For example, a pointerX of 300 px and a
                    // label width of 80 px give a translationX of 260.
                    val offset = pointerX - binding.mapProgressTime.measuredWidth / 2f
                    binding.mapProgressTime.translationX = offset
                    // At the current time, the label is still measured and placed but hidden.
                    if (isNow) {
                        binding.mapProgressTime.visibility = View.INVISIBLE
                    } else {
                        binding.mapProgressTime.visibility = View.VISIBLE
                    }
                } else {
                    binding.mapProgressTime.visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * 刷新定位信息
     */
    private fun refresh() {
        // isFromLocation skips exactly one refresh and is then cleared. Without a route that
        // passed every check, nothing happens, including relocation. With such a route, weather
        // for the path's steps is requested again before the location is renewed.
        if (viewModel.isFromLocation) {
            viewModel.isFromLocation = false
            return
        }

        if (!viewModel.isAddressEnable) {
            return
        }
        ridePath?.apply {
            viewModel.getLocationWeather(steps, distance.orZeroFloat())
        }
        refreshLocation()
    }

    /**
     * 刷新定位
     */
    private fun refreshLocation(moveCamera: Boolean = false) {
        // Makes a one-shot location request. On success the marker moves, and the camera follows
        // only when moveCamera is true, as it is for the relocate button. On failure the old
        // marker stays.
        LocationClient.getInstance().locateOnce(object : LocationClient.LocationCallback {
            override fun onSuccess(location: CLocation, isNewLocation: Boolean) {
                setLocationMaker(location.latLng)
                if (moveCamera) {
                    binding.mapView.map.animateCamera(CameraUpdateFactory.newLatLng(location.latLng))
                }
            }

            override fun onFail() {
            }
        }, tag)
    }

    /**
     * 开始骑行路线规划
     */
    private fun startRouteSearch() {
        viewModel.startRouteSearch(
            context,
            object : RouteSearchAdapter() {
                // isAddressEnable is cleared first, so refresh does nothing until this result
                // passes every check. A null result only shows a message.
                override fun onRideRouteSearched(result: RideRouteResultV2?, errorCode: Int) {
                    super.onRideRouteSearched(result, errorCode)
                    viewModel.isAddressEnable = false
                    if (result == null) {
                        ToastUtils.show(context, R.string.ride_route_no_result)
                        return
                    }
                    ridePath = result.paths?.firstOrNull()
                    // A path longer than 86400 seconds (one day) is rejected, and so is one
                    // shorter than 100 m (for example, an 80 m path). Both cases track the error
                    // with the start and end names and coordinates, using empty strings when any
                    // of them are missing.
                    if (ridePath?.duration.orZeroLong() > TimeUnit.DAYS.toSeconds(1)) {
                        CyclingTracker.trackRouteError(viewModel.startLocationResult.value?.location
                            ?: "", viewModel.startLocationResult.value?.getLonlatString()
                            ?: "", viewModel.endLocationResult.value?.location
                            ?: "", viewModel.endLocationResult.value?.getLonlatString()
                            ?: "", errorCode.toString())
                        ToastUtils.show(context, R.string.ride_route_no_result_time_to_long)
                        return
                    }
                    if (ridePath?.distance.orZeroFloat() < 100.0f) {
                        CyclingTracker.trackRouteError(viewModel.startLocationResult.value?.location
                            ?: "", viewModel.startLocationResult.value?.getLonlatString()
                            ?: "", viewModel.endLocationResult.value?.location
                            ?: "", viewModel.endLocationResult.value?.getLonlatString()
                            ?: "", errorCode.toString())
                        ToastUtils.show(context, R.string.ride_route_no_result_dis_to_short)
                        return
                    }
                    // Markers are placed only after both checks pass.
                    addMarkers()
                    // 开始位置点和目的地位置点都有且规划路径成功
                    viewModel.isAddressEnable = true
                    // Distance is tracked in kilometres; for example, 12500 m is sent as 12.5.
                    CyclingTracker.trackRouteShow(viewModel.startLocationResult.value?.location
                        ?: "", viewModel.endLocationResult.value?.location
                        ?: "", ridePath?.distance.orZeroFloat() / 1000)

                    // The old route and the cached weather are cleared before the new overlay is
                    // built. This keeps generateSuggest from reading weather left from the
                    // previous route.
                    rideRouteOverlay?.clear()
                    viewModel.weatherInfo.clear()
                    // 显示骑行路径
                    rideRouteOverlay = RideRouteOverlay(
                        context,
                        binding.root,
                        binding.mapView.map,
                        ridePath,
                        result.startPos,
                        result.targetPos,
                        ridePath?.distance.orZeroFloat()
                    )
                    rideRouteOverlay?.drawRoute()
                    rideRouteOverlay?.zoomToSpan()
                    // Totals go to the view model before the weather request for the new path's
                    // steps.
                    viewModel.totalDuration = ridePath?.duration.orZeroLong()
                    viewModel.totalDistance = ridePath?.distance?.toInt().orZeroInt()
                    viewModel.getLocationWeather(ridePath?.steps, ridePath?.distance.orZeroFloat())
                    if (isBelongToActivitiesTask) {
                        commonActivitiesHelper?.reportTask()
                    }
                }
            },
        )
    }

    /**
     * Removes every marker added by earlier calls, then adds an end pin when endLocation is set
     * and a start pin when startLocation is set. Both anchor at bottom centre, so the pin's tip
     * marks the point, and zIndex 1 keeps them above lower layers.
     */
    private fun addMarkers() {
        mAddMarkers.forEach {
            it.remove()
        }
        // 终点标记
        if (viewModel.endLocation != null) {
            val markerOptions = MarkerOptions()
            markerOptions.position(viewModel.endLocation)
            markerOptions.icon(getEndLocationBitmap())
            markerOptions.anchor(0.5f, 1.0f).zIndex(1.0f)
            val marker = binding.mapView.map.addMarker(markerOptions)
            if (marker != null) {
                marker.setAnimation(mADDAnimation)
                marker.startAnimation()
                mAddMarkers.add(marker)
                endMarker = marker
            }
        }

        // 起点标记
        viewModel.startLocation?.apply {
            val markerOptions = MarkerOptions()
            markerOptions.position(this)
            markerOptions.icon(getStartLocationBitmap())
            markerOptions.anchor(0.5f, 1.0f).zIndex(1.0f)
            val marker = binding.mapView.map.addMarker(markerOptions)
            if (marker != null) {
                // The start pin carries no text until the route weather observer sets it.
                marker.setObject(null)
                marker.setAnimation(mADDAnimation)
                marker.startAnimation()
                mAddMarkers.add(marker)
                startMarker = marker
            }
        }
    }

    private fun getDistanceDes(distance: Float): CharSequence {
        return DistanceFormatter.formatDistancePrecise(distance)
    }

    /**
     * 生成骑行建议
     */
    private fun generateSuggest() {
        // Takes the first weatherInfo entry of each kind: type 1, type 2, type 3 split by
        // duration, type 4 and type 6.
        val rain10Info = viewModel.weatherInfo.firstOrNull {
            it.type == 1
        }
        val rainSuggest30Info = viewModel.weatherInfo.firstOrNull {
            it.type == 2
        }
        // The four type 3 filters are: duration above 0 and under 2; above 0 and up to 2; 2 or
        // more; and more than 2. An entry of duration exactly 2 matches both the second and the
        // third.
        val rainLess2HourInfo = viewModel.weatherInfo.firstOrNull {
            it.type == 3 && it.duration < 2 && it.duration > 0
        }
        val rainEq2HourInfo = viewModel.weatherInfo.firstOrNull {
            it.type == 3 && it.duration <= 2 && it.duration > 0
        }
        val rainMore2HourInfo = viewModel.weatherInfo.firstOrNull {
            it.type == 3 && it.duration >= 2
        }
        val rainMore2HourInfo2 = viewModel.weatherInfo.firstOrNull {
            it.type == 3 && it.duration > 2
        }
        val snowInfo = viewModel.weatherInfo.firstOrNull {
            it.type == 4
        }
        val fogInfo = viewModel.weatherInfo.firstOrNull {
            it.type == 6
        }
        // Snow and fog count only when no type 3 entry lasts 2 or more.
        val isJustSnow = snowInfo != null && rainMore2HourInfo == null
        val isJustFog = fogInfo != null && rainMore2HourInfo == null
        val isRain2Hour = rainLess2HourInfo != null && rain10Info == null && rainSuggest30Info == null && snowInfo == null && fogInfo == null
        val isNormalRain = rain10Info == null && rainSuggest30Info == null && snowInfo == null && fogInfo == null && rainMore2HourInfo2 == null && rainEq2HourInfo == null
        // The first true branch wins, in this order: type 1, type 2, type 3 lasting 2 or more,
        // snow, fog, short type 3, and then none of them. Snow, fog and short-rain messages take
        // their distance from rainEq2HourInfo, or 0 when it is null. For example, a single type 3
        // entry of duration 1 makes isRain2Hour true and uses that entry's distance. An empty
        // weatherInfo makes isNormalRain true and shows the whole route distance, which is 0 when
        // there is no path.
        val suggest = when {
            rain10Info != null -> {
                val des = getDistanceDes(rain10Info.distance.orZeroFloat())
                ResourceUtil.getString(R.string.ride_end_suggest_1).format(des)
            }
            rainSuggest30Info != null -> {
                val des = getDistanceDes(rainSuggest30Info.distance.orZeroFloat())
                ResourceUtil.getString(R.string.ride_end_suggest_2).format(des)
            }
            rainMore2HourInfo != null -> {
                val des = getDistanceDes(rainMore2HourInfo.distance.orZeroFloat())
                ResourceUtil.getString(R.string.ride_end_suggest_3).format(des)
            }
            isJustSnow -> {
                val des = getDistanceDes(rainEq2HourInfo?.distance.orZeroFloat())
                ResourceUtil.getString(R.string.ride_end_suggest_4).format(des)
            }
            isJustFog -> {
                val des = getDistanceDes(rainEq2HourInfo?.distance.orZeroFloat())
                ResourceUtil.getString(R.string.ride_end_suggest_5).format(des)
            }
            isRain2Hour -> {
                val des = getDistanceDes(rainEq2HourInfo?.distance.orZeroFloat())
                ResourceUtil.getString(R.string.ride_end_suggest_6).format(des)
            }
            isNormalRain -> {
                val totalDistance = ResourceUtil.getString(R.string.ride_end_suggest_7).format(getDistanceDes(ridePath?.distance.orZeroFloat()))
                totalDistance
            }
            else -> {
                viewModel.suggest
            }
        }
        binding.recommendationsCard.updateText(suggest)
    }

    private fun getEndLocationBitmap(): BitmapDescriptor {
        val markerOptions = BitmapDescriptorFactory.fromResource(R.drawable.icon_ride_map_end)
        return markerOptions
    }

    /**
     * The icon is scaled by density/3 when the density is below 3. For example, at density 2 a
     * 90x90 bitmap becomes 60x60. At density 3 or more the original bitmap is returned.
     */
    private fun getLocationBitmap(): Bitmap {
        val markerOptions = BitmapDescriptorFactory.fromResource(R.drawable.myposition)
        var bitmap = markerOptions.bitmap
        val density = context.resources.displayMetrics.density
        if (density < 3.0f) {
            val matrix = Matrix()
            matrix.postScale(density / 3, density / 3)
            bitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }

        return bitmap
    }

    private fun getStartLocationBitmap(): BitmapDescriptor {
        val markerOptions = BitmapDescriptorFactory.fromResource(R.drawable.icon_ride_map_start)
        return markerOptions
    }

    /**
     * Builds marker text from the realtime data and returns an empty string when the info or its
     * realtime part is missing. A positive needTime adds an arrival-time prefix. Wind direction
     * and level are added only when the level is above 0. Temperature is always added, and the
     * first alert, if any, goes on a new line.
     */
    private fun getWeatherDes(weatherResultInfo: WeatherResultInfo?, needTime: Long): String {
        weatherResultInfo ?: return ""
        val current = weatherResultInfo.realtime ?: return ""
        val weather = SkyconUtil.getSkyconDescription(context, current.skycon)
        val stringBuilder = StringBuilder()
        if (needTime > 0L) {
            stringBuilder.append("预计")
            stringBuilder.append(TimeFormatter.formatDuration(needTime.toInt()))
            stringBuilder.append("到达，")
        }
        stringBuilder.append("天气")
        stringBuilder.append(weather)

        val windLevel = WeatherUtil.windLevelOf(current.wind?.speed.orZeroDouble())
        val directionName =
            WeatherUtil.windDirectionName(context, current.wind?.direction.orZeroDouble())
        if (windLevel > 0) {
            stringBuilder.append("，")
            stringBuilder.append(directionName)
            stringBuilder.append(windLevel)
            stringBuilder.append("级，")
        }
        val temperature = current.temperature.orZeroDouble()
        stringBuilder.append("温度")
        stringBuilder.append("${WeatherUtil.toDisplayTemperature(temperature)}°")
        val weatherAlertContent = weatherResultInfo.alert?.alerts?.getOrNull(0)
        if (weatherAlertContent != null) {
            stringBuilder.append("\n")
            stringBuilder.append(getAlertDesc(weatherAlertContent))
        }
        return stringBuilder.toString()
    }

    /**
     * When the language string contains "en", the title, level and postfix are joined with spaces;
     * otherwise they are joined with no spaces.
     */
    private fun getAlertDesc(weatherAlert: WeatherAlertContent): String {
        val title = if (AppUtils.getCurrentLanguage(context).contains("en")) {
            StringBuffer().append(weatherAlert.title)
                .append(" ")
                .append(weatherAlert.level)
                .append(" ")
                .append(context.getString(R.string.alert_postfix))
                .toString()
        } else {
            StringBuffer().append(weatherAlert.title).append(weatherAlert.level)
                .append(context.getString(R.string.alert_postfix))
                .toString()
        }
        return title
    }

    /**
     * A start pick stores the start and pans the camera to it, using initLocation's coordinates
     * when the result is null. An end pick stores the end and starts a search. Other kinds are
     * ignored.
     */
    fun bind(entity: RideLocationEntity) {
        when (entity) {
            is RideLocationEntity.Start -> {
                bindLocation(entity)
                binding.mapView.map.animateCamera(
                    CameraUpdateFactory.newLatLng(
                    LatLng(
                        entity.result?.latitude ?: viewModel.initLocation.latitude,
                        entity.result?.longtitude ?: viewModel.initLocation.longitude
                    )
                ))
            }

            is RideLocationEntity.End -> {
                bindEndLocation(entity)
            }

            else -> {}
        }
    }

    /**
     * A null result falls back to initLocation. A search starts on every end pick.
     */
    private fun bindEndLocation(entity: RideLocationEntity.End) {
        val result = entity.result
        viewModel.endLocation = if (result != null) {
            LatLng(
                result.latitude,
                result.longtitude
            )
        } else {
            viewModel.initLocation
        }
        startRouteSearch()
    }

    /**
     * A search starts only when an end is already chosen. Otherwise only the markers are redrawn,
     * so the start pin shows on its own.
     */
    private fun bindLocation(entity: RideLocationEntity.Start) {
        val result = entity.result
        viewModel.startLocation = if (result != null) {
            LatLng(
                result.latitude,
                result.longtitude
            )
        } else {
            viewModel.initLocation
        }
        if (viewModel.endLocation != null) {
            startRouteSearch()
        } else {
            addMarkers()
        }
    }

    /**
     * 设置定位marker
     */
    private fun setLocationMaker(currentLocation: LatLng?) {
        // A null location does nothing. The old marker is removed first, so only one location
        // marker exists; it is centre-anchored on the point and cannot be clicked.
        currentLocation ?: return
        locationMarker?.remove()
        val bitmap = getLocationBitmap()
        val markerOptions = MarkerOptions()
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        markerOptions.anchor(0.5f, 0.5f)
        markerOptions.position(currentLocation)
        locationMarker = binding.mapView.map.addMarker(markerOptions)
        locationMarker?.isClickable = false
    }

    /**
     * Only progress of 100 or more completes the layer on the map; lower values are only logged.
     */
    override fun changeLayerLoadProgress(
        progress: Int,
        isDarkMode: Boolean,
    ) {
        AppLog.debug(tag, "current progress $progress")
        if (progress >= 100) {
            val map = binding.mapView.map
            MapDataService.getInstance().onLayerLoaded(map)
        }
    }
}
