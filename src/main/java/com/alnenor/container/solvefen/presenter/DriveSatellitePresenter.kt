/*
 * Shows a map screen with a time-stepped rain and satellite overlay that only subscribers can use,
 * and keeps its layer data in step with the camera. init() records the current level, registers
 * lifecycle and camera listeners and then runs initVip, which resets the map, shares the time
 * shift with the image service and progress bar, and checks permission. Unlocked users are
 * switched to layer 0; others see a blur that opens the purchase dialog. Toggling the overlay
 * starts or stops the image animation and flips the data service active flag. Camera moves
 * re-request data using lastZoom and lastLatLng from the previous finished move.
 */
package com.alnenor.container.solvefen.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.alnenor.activity.databinding.FragmentSolveFenBinding
import com.alnenor.common.extensions.getLifecycleOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.ride.dialog.RideVipDialog
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.service.MapImageService
import com.alnenor.service.UserCenterService
import com.alnenor.util.UserManager
import com.alnenor.utils.AppLog
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.dateFormatHHmm
import com.alnenor.utils.gmtTimeZone
import com.alnenor.view.mapprogress.MapProgressEventListener
import com.alnenor.view.mapprogress.MapProgressView
import com.alnenor.util.AppConstants
import analytics.DrivingTracker
import analytics.PaymentTracker
import map.layer.LayerTileHelper
import layer.LayerModel
import feature.FeatureToggles
import java.util.Calendar

/**
 * 单独的一个卫星页面的预览
 */
class DriveSatellitePresenter(val binding: FragmentSolveFenBinding, val context: Context = binding.root.context): DefaultLifecycleObserver, MapDataService.LayerLoadProgressListener {


    private val TAG = "DriveSatellitePresenter"

    /**
     * Created on the first showVipDialog call and reused after that.
     */
    private var rideVipDialog: RideVipDialog? = null

    /**
     * 8 h in seconds (28800). It is passed to the image service and the progress bar and added to
     * the start time in changeCurrentLayer, so all three agree.
     */
    private var effectiveTzshift = 8 * 60 * 60L

    /**
     * Both slots get the same camera target after each finished move. A null slot 0 means no move
     * has finished yet.
     */
    private var lastLatLng = arrayOfNulls<LatLng>(2)

    private var showVipOverLay = false

    /**
     * Starts at 0, so the first finished move with any nonzero zoom counts as a zoom change.
     */
    private var lastZoom = 0f

    /**
     * Called with the default flag from checkPermission as well, so unlocking also shows the layer
     * toast. After the request the data service is left inactive, as in the overlay-on branch of
     * clickOverlayCheck.
     */
    private fun changeCurrentLayer(moveType: Int, isChooseLayerByUser: Boolean = true) {
        MapImageService.instance.stopAnimation()
        MapDataService.instance.setLayerType(moveType)
        // Only layer 0 rebuilds the progress bar's mode; other types keep the bar as it was.
        if(moveType == 0) {
            val addMinutes = 0
            // Builds the start time in seconds from the same fixed shift as the image service and
            // progress bar, plus three hours. That adds 28800 s for the shift and 10800
            // s for the window. addMinutes is 0, so it adds nothing.
            val layerModel = LayerModel(1, 30, 180, System.currentTimeMillis() / 1000 + effectiveTzshift + 3 * 60 * 60 + addMinutes * 60L, moveType, 0, 0)
            binding.vipLayout.mapProgress.setMapProgressMode(layerModel)
            binding.vipLayout.mapProgress.showNewTimeChangeLayout(moveType)
        }
        MapDataService.instance.requestData(context, binding.mapLayout.mapView.getMap())
        MapDataService.instance.setActive(false)
        if (isChooseLayerByUser) {
            toastCurrentLayer(moveType)
        }
    }

    /**
     * checkPermission sets the same three views directly instead of calling this.
     */
    private fun changeSelect(show: Boolean) {
        showVipOverLay = show
        binding.vipLayout.ivVipRain.setSelected(showVipOverLay)
        binding.vipLayout.ivVipBg.setSelected(showVipOverLay)
        binding.vipLayout.tvRainTab.setSelected(showVipOverLay)
    }

    private fun clickOverlayCheck() {
        // Locks on the class object, so toggles from any instance run one at a time and the flip
        // and the start or stop steps are not interleaved.
        synchronized(DriveSatellitePresenter::class.java) {
            changeSelect(!showVipOverLay)
            DrivingTracker.trackPrecipitationToggle(isOn = showVipOverLay)
            // On: the cache is cleared before playing, so frames are fetched fresh. Off: the
            // animation is paused and stopped before the data service is reactivated, and then the
            // cache is released.
            if (showVipOverLay) {
                MapDataService.instance.setActive(false)
                binding.vipLayout.mapProgress.touchEnable = true
                MapImageService.instance.clearCache()
                MapImageService.instance.playAnimation()
            } else {
                binding.vipLayout.mapProgress.touchEnable = false
                MapImageService.instance.setPaused(true)
                MapImageService.instance.stopAnimation()
                MapDataService.instance.setActive(true)
                MapImageService.instance.releaseCache()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    internal fun initVip() {
        resetLayerMap()
        MapDataService.instance.addLayerLoadListener(this)
        MapImageService.instance.timeOffset = effectiveTzshift
        binding.vipLayout.mapProgress.setTzshift(effectiveTzshift)
        this.checkPermission()
        binding.vipLayout.rlBlur.setOnClickListener {
            showVipDialog()
        }
        binding.vipLayout.tvVipTagTop.setOnClickListener {
            showVipDialog()
        }
        // Re-applies the flag that checkPermission just set to the three views.
        changeSelect(showVipOverLay)
        binding.vipLayout.ivVipRain.setOnClickListener {
            clickOverlayCheck()
        }
        binding.vipLayout.ivVipBg.setOnClickListener{
            clickOverlayCheck()
        }
        binding.vipLayout.tvRainTab.setOnClickListener {
            clickOverlayCheck()
        }
        binding.vipLayout.ivVipTag.setOnClickListener {
            clickOverlayCheck()
        }
        binding.vipLayout.mapProgress.addOnEventListener(object : MapProgressEventListener() {
            // Only types 0 and 2 are tracked, but every type switches the layer, shows its toast
            // and forces the overlay on.
            override fun onModeChanged(type: Int) {
                when(type) {
                    0 -> DrivingTracker.clickSwitch3h()
                    2 -> DrivingTracker.clickSwitch48h()
                }
                changeCurrentLayer(type)
                binding.vipLayout.mapProgress.touchEnable = true
                changeSelect(true)
            }

            // Touch is enabled only for positions that are neither first nor last, and the pointer
            // is drawn from the second position on. The time label is centred on x and hidden at
            // the last position or when x is negative.
            override fun onPointerChanged(mapProgressCard: MapProgressView, date: Calendar?, x: Float, isFirst: Boolean, isLast: Boolean, extraText: String) {
                if (!isFirst && !isLast) {
                    binding.vipLayout.mapProgress.touchEnable = true
                }
                if (!isFirst) {
                    binding.vipLayout.mapProgress.drawPointer = true
                }
                changeSelect(true)
                if (x >= 0) {
                    val format = dateFormatHHmm
                    format.timeZone = gmtTimeZone()
                    date?.time?.run {
                        binding.mapProgressTime.text = format.format(this)
                    }
                    // A zero spec is UNSPECIFIED, so measuredWidth is the label's natural width;
                    // with x = 300 and width 80 the label shifts to 260.
                    binding.mapProgressTime.measure(0, 0)
                    val newX = x - binding.mapProgressTime.measuredWidth / 2f
                    binding.mapProgressTime.translationX = newX
                    if (isLast) {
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

    /** Stops any layer loading and resets the map to the default layer. */
    private fun resetLayerMap() {
        MapDataService.instance.stopLoading()
        // This is the value the camera listener sets below flagEight, so a following low-zoom move
        // is not treated as a threshold crossing.
        MapDataService.instance.defaultLayer = AppConstants.flagOne
        MapDataService.instance.resetMap(binding.mapLayout.mapView.map)
    }

    /**
     * 判断最后中心点一个是否在地图中
     */
    private fun lastCenterLocationIsInCamera(amap: AMap): Boolean {
        //只初始化一次或者已经加载过，且上一次中心地点仍然在相机范围内
        return if (lastLatLng[0] == null) {
            true
        } else {
            val visibleRegion = amap.projection.visibleRegion
            val latLngBounds = visibleRegion.latLngBounds
            // Both slots hold the same target, so this is true when the last center is still
            // visible.
            latLngBounds.contains(lastLatLng[0]) && latLngBounds.contains(lastLatLng[1])
        }
    }

    private fun getTargetDistance(): Int {
        // The distance is in metres: 50 km when the layer is flagZero (zoom at or above
        // flagEight), and 2000 km otherwise. A 60 km pan triggers a reload only at high zoom.
        return  (if (MapDataService.instance.defaultLayer == AppConstants.flagZero) 50000 else 2000000)
    }

    /**
     * 最后中心点一个和当前中心点距离是否超出阈值
     */
    private fun lastCenterLocationReachDistance(position: CameraPosition?): Boolean {
        // A null position gives false, and so does a missing previous center, because the null
        // from let does not equal true.
        return if (position == null) {
            return false
        } else lastLatLng[1]?.let {
            AMapUtils.calculateLineDistance(it, position.target) > getTargetDistance()
        } == true
    }

    private fun showVipDialog() {
        DrivingTracker.clickPrecipitationMask()
        // The pay callback refreshes user info. Whatever result is reported, the map is reset and
        // permission is checked again, so a new subscriber gets the overlay unlocked. A failed
        // refresh changes nothing.
        if (rideVipDialog == null) {
            rideVipDialog = RideVipDialog(context, loginPageName = "driving_weather_page",
                payPageName = "driving_precipitation_popup", clickPay = { item ->
                    DrivingTracker.trackMemberPopupPay(item, false)
                    PaymentTracker.trackPaymentClick("driving_precipitation_popup", item, true)
                }, payResultCallback = { exit ->
                    UserCenterService.instance.getUserInfo(listener = object : UserCenterService.SyncUserInfoListener {
                        override fun onUserInfoSynced(result: Boolean) {
                            resetLayerMap()
                            checkPermission()
                        }

                        override fun onFail() {
                        }

                    })

                })
        }
        rideVipDialog?.show()
        DrivingTracker.trackMemberPopupSlideUp(false)
    }

    private fun toastCurrentLayer(layerType: Int) {
        // No toast is shown when the toggle for that layer type is off.
        if (!FeatureToggles.instance.isEnabled(layerType)) {
            return
        }
        var resId = 0
        when (layerType) {
            0 -> resId = R.string.load_layer_3h_rain
            2 -> resId = R.string.load_layer_48h_rain
            10, 12 -> resId =
                R.string.load_layer_satellite_3d
            3, 4 -> resId = R.string.load_layer_satellite
            5 -> resId = R.string.load_layer_temperature
            6 -> resId = R.string.load_layer_dew_point
            7 -> resId = R.string.load_layer_humidity
            8 -> resId = R.string.load_layer_visibility
            9, 11 -> resId =
                R.string.load_layer_water_vapor
            15 -> resId = R.string.load_layer_wind
            13 -> resId = R.string.load_layer_cloudness
            1 -> resId = R.string.load_layer_air
        }
        ToastUtils.showToast(context, resId)
    }

    /**
     * Only the percent is looked at; at 100 or more the map is reset so the loaded layer is drawn.
     */
    override fun changeLayerLoadProgress(precent: Int, isFinished: Boolean) {
        AppLog.logDebug(TAG, "current progress $precent")
        if (precent >= 100) {
            MapDataService.instance.resetMap(binding.mapLayout.mapView.map)
        }
    }

    private var lastType = -1

    /**
     * Unlocking needs feature 0 enabled and an svip user. Otherwise the blur is shown and the
     * progress bar is paused.
     */
    fun checkPermission() {
        if (FeatureToggles.instance.isEnabled(0) && UserManager.instance.svip) {
            showVipOverLay = true
            binding.vipLayout.blurGroup.setGone()
            binding.vipLayout.ivVipRain.setSelected(showVipOverLay)
            binding.vipLayout.ivVipBg.setSelected(showVipOverLay)
            binding.vipLayout.tvRainTab.setSelected(showVipOverLay)
            changeCurrentLayer(0)
        } else {
            showVipOverLay = false
            binding.vipLayout.blurGroup.setVisible()
            binding.vipLayout.mapProgress.onPause()
        }
    }
    /**
     * The lifecycle observer is added only when the root view has a lifecycle. Without one, pause,
     * resume and destroy are never forwarded.
     */
    fun init() {
        lastType = MapDataService.instance.getCurrentZoomLevel()
        binding.getRoot().getLifecycleOrNull()?.run {
            addObserver(this@DriveSatellitePresenter)
        }
        initMapCameraListener()
        initVip()
    }

    /**
     * Removes the listener added in initVip and stops any running animation.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        MapDataService.instance.removeLoadProgressListener(this)
        MapImageService.instance.stopAnimation()
        super.onDestroy(owner)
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
     * 初始化地图相机位置变更监听器
     */
    private fun initMapCameraListener() {
        binding.mapLayout.mapView.map.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {}
            // Levels 3 and 4 are skipped completely, so lastZoom and lastLatLng are not updated
            // while they are shown.
            override fun onCameraChangeFinish(position: CameraPosition?) {
                val amap = binding.mapLayout.mapView.map
                val zoom = position?.zoom.orZero()
                //判断当前是否属于卫星云图类型
                if (MapDataService.instance.getCurrentZoomLevel() != 4 && MapDataService.instance.getCurrentZoomLevel() != 3) {
                    val targetLocation = position?.target
                    // 地图缩放等级跨越阈值时切换不同的url地址
                    if (lastZoom != zoom && zoom < AppConstants.flagEight
                        && MapDataService.instance.defaultLayer != AppConstants.flagOne
                    ) {
                        MapDataService.instance.defaultLayer = AppConstants.flagOne
                        if (MapDataService.instance.getCurrentZoomLevel() == 0) {
                            MapDataService.instance.requestData(context, amap, targetLocation)
                        }
                    } else if (lastZoom != zoom && zoom >= AppConstants.flagEight
                        && MapDataService.instance.defaultLayer != AppConstants.flagZero
                    ) {
                        MapDataService.instance.defaultLayer = AppConstants.flagZero
                        if (MapDataService.instance.getCurrentZoomLevel() == 0) {
                            MapDataService.instance.requestData(context, amap, targetLocation)
                        }
                    } else if (MapDataService.instance.getCurrentZoomLevel() == 0
                        && lastCenterLocationReachDistance(position)
                    ) {
                        MapDataService.instance.requestData(context, amap, targetLocation)
                    } else {
                        // Otherwise, if the last center has left the view, data is requested again
                        // unless the level uses satellite tiles.
                        if (!lastCenterLocationIsInCamera(amap)) {
                            if (!LayerTileHelper.isSatelliteTileLayer(
                                    MapDataService.instance.getCurrentZoomLevel()
                                )
                            ) {
                                MapDataService.instance.requestData(context, amap, targetLocation)
                            }
                        }
                    }
                    // Saved after every branch, so the next move is compared with this one.
                    lastLatLng[0] = targetLocation
                    lastLatLng[1] = position?.target
                    lastZoom = position?.zoom.orZero()
                }
            }
        })
    }
}
