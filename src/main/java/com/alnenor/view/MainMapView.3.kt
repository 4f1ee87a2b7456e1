package com.alnenor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import analytics.ExperienceEvents
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polyline
import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.bean.weather.WeatherDataModel
import com.alnenor.container.home.map.presenter.MapMenuPresenter
import com.alnenor.container.maplayer.mountain.MountainPresenter
import com.alnenor.container.maplayer.service.MapDataRequestService
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.entity.LayerDataChangeInfo
import com.alnenor.entity.WindEntity
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.floatOrZero
import com.alnenor.extension.formatDecimal
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.service.LightningLayer
import com.alnenor.service.MapImageService
import com.alnenor.util.LiveEventBus
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.WindSpeedUtils
import com.alnenor.view.feedback.WeatherFeedBackPresenter
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import map.layer.LayerTileHelper
import app.resource.ResourceHelper

/**
 *
 *
 * 首页窗口
 *
 */
class MainMapView(context: Context) : FrameLayout(context) {
    private var isMapInitialized = false

    // 首页地图的展示控件
    private var binding: MainMapLayoutBinding? = null
    var weatherDataModel: WeatherDataModel? = null

    // 首页地图对象
    private var aMap: AMap? = null

    //是否第一次加载数据
    private var firstLoad = true

    // 首页地图缩放比例
    private var zoomLevel = 0f
    private var isLayerSwitching = false
    private var mapType = 0
    private val anchorPoints = arrayOfNulls<LatLng>(2)

    /**
     * 图层按钮的Presenter
     */
    private var mapMenuPresenter: MapMenuPresenter? = null
    private var mountainPresenter: MountainPresenter? = null

    /**
     * 当前选中的台风点的Marker
     */
    private var selectedMarker: Marker? = null

    /**
     * 台风轨迹
     */
    private var polyline: Polyline? = null

    //预测路径
    private var forecastLine: Polyline? = null
    private var typhoonMarker: Marker? = null

    //台风是否可以点击
    private val isTyphoonDetailEnable: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        // Evaluated once, on first read, with no locking. It should only be read from one thread,
        // and later changes to the provider value are not seen.
        DataProvider.rightInfoEnableWithoutQuota()
    }
    private var imageCallback: MapImageService.OnWindFrameListener? = null
    private var lightningLayer: LightningLayer? = null

    /**
     * 天气改错提示数据
     */
    private val feedBackPresenter = WeatherFeedBackPresenter()
    private var feedbackJob: Job? = null
    private var initJob: Job? = null


    private var bottomSheet: BottomSheet? = null

    private var hasShuttleAnimation = false

    // 首页图层改变信息
    private var layerChangeInfo: LayerDataChangeInfo? = null

    private var debugEnabled = false

    private var isMapLoaded = false

    private var isPaused = false

    private var pendingMessage: String? = null


    private val logTag = "MainMapView"

    /**
     * 注册地图相关的监听
     */
    fun setupListeners() {
        // observeForever keeps this observer active regardless of any lifecycle owner.
        LiveEventBus.get().with("EVENT_FEEDBACK_WEATHER")
            .observeForever {
                feedBackPresenter.getFeedBackVisiable()
            }
        binding?.mapLayerMenuTest?.rightFeedBackTest?.setOnClickListener {
            onMenuClick(it)
        }
        binding?.mapMenu?.showRepWeatherButton?.setOnClickListener {
            onExplainClick(it)
        }
        mapMenuPresenter?.initMenu()

        MapDataService.getInstance().setListener(object : MapDataService.BoundsListener {
            override fun onBoundsChanged(layerType: Int, bounds: LatLngBounds) {
                if (aMap == null) {
                    return
                }
                setBounds(bounds)

                // Only satellite tile layers and layer type 5 go on to clamp zoom and limits. For
                // every other layer the bounds are set and the method stops here. With either
                // feature flag value, layer type 5 always passes.
                if (!LayerTileHelper.isSatelliteTileLayer(layerType)
                    && (layerType != 5 || !DataProvider.getInstance()
                        .isFeatureEnabled()) && layerType != 5
                ) {
                    return
                }

                // Lowers max zoom only when it is above 8: a max of 20 becomes 9 with high zoom
                // enabled, or 8 otherwise. A max already at 8 or below is left as it is.
                if (aMap?.maxZoomLevel.floatOrZero() > 8f) {
                    aMap?.maxZoomLevel = if (MapDataRequestService.isHighZoomEnabled()) 9F else 8F
                }

                // Runs 300 ms later, so aMap is read again inside and may be null by then. The
                // camera keeps its target and zoom but resets tilt and bearing to 0 after the
                // limits apply.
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

            // On failure the user gets a toast, the menu selection is reverted, and applyLayer is
            // called again with the same layer type.
            override fun onLayerFailed(layerType: Int, zoomLevel: Int) {
                ToastUtils.showToast(context, R.string.change_layer_failed)
                mapMenuPresenter?.revertLayer(layerType)
                applyLayer(layerType, false, true)
            }

            override fun onNoPermission(layerType: Int, zoomLevel: Int) {
                ToastUtils.showToast(context, R.string.layer_no_permission)
            }
        })

        MapDataService.getInstance().addLayerLoadListener(LayerProgressListener())
        // 添加风MARKER
        imageCallback = object : MapImageService.OnWindFrameListener() {
            override fun onWindFrame(
                windEntity: WindEntity?,
                isActive: Boolean,
                bitmap: Bitmap?,
                longitude: Double,
                latitude: Double
            ) {
                super.onWindFrame(windEntity, isActive, bitmap, longitude, latitude)
                // super runs before this check, so a null entity still reaches the base listener.
                // In that case the marker is neither shown nor hidden.
                windEntity ?: return
                // True when the current position is under 100 m from the weather data's
                // coordinates. The first coordinate is used as latitude and the last as longitude,
                // and a missing entry counts as 0.0. Any exception from the distance call counts
                // as a different location.
                val isSameLocation = if (WindSpeedUtils.getCurrentLatLng() != null
                    && !weatherDataModel?.getWeatherDataInfo()?.getCoordinates().isNullOrEmpty()
                ) {
                    try {
                        AMapUtils.calculateLineDistance(
                            WindSpeedUtils.getCurrentLatLng(), LatLng(
                                weatherDataModel?.getWeatherDataInfo()?.getCoordinates()
                                    ?.firstOrNull().doubleOrZero(), weatherDataModel?.getWeatherDataInfo()
                                    ?.getCoordinates()?.lastOrNull().doubleOrZero()
                            )
                        ) < 100
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        false
                    }
                } else {
                    false
                }
                // In this branch the speed comes from the longitude argument and the direction
                // from the latitude argument. The marker shows only when isActive is set, the pair
                // is not (0,0), layer 15 is selected and the map is ready. Otherwise it is hidden.
                if (!isSameLocation) {
                    // 判断是否是有效风向
                    val isValid = isActive && !(longitude == 0.0 && latitude == 0.0)
                            && getSelectedLayer() == 15

                    binding?.let {
                        if (isValid && isMapReady()) {
                            // Multiplied by 3.6, the factor between m/s and km/h: 5.0 becomes
                            // 18.0. The other branch passes its speed on unscaled.
                            val currentSpeed = longitude * 3.6// 当前风速
                            getMapMarkerPresenter()?.showWindMarker()

                            val drawableId =
                                WeatherUtil.getWindDirectionIcon(latitude)
                            val drawable =
                                ContextCompat.getDrawable(context, drawableId)
                            drawable?.apply {
                                // mutate() gives this drawable its own state, so the green tint
                                // does not reach other users of the same resource.
                                val drawableClone = mutate()
                                drawableClone.setColorFilter(
                                    Color.parseColor("#00B977"), PorterDuff.Mode.SRC_IN
                                )
                                it.windMarker.ivWindDirect.setImageDrawable(
                                    drawableClone
                                )
                            }
                            val currentWindSpeed =
                                WeatherUtil.convertWindSpeed(currentSpeed).formatDecimal(1) // 当前风速
                            // Unit setting 2 shows mph and 1 shows km. Any other value, including
                            // 0, falls back to the default marker unit.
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
                                WeatherUtil.getWindDirectionText(context, latitude, currentSpeed) // 风向角度
                            it.windMarker.tvWindSpeed.text = currentWindSpeed // 风速
                        } else {
                            getMapMarkerPresenter()?.hideWindMarker()
                        }
                    }
                } else {
                    // A null result returns early and leaves the marker as it was, without hiding
                    // it.
                    val windSpeedAndWindAngle =
                        WindSpeedUtils.getWindSpeedAndAngle(windEntity, weatherDataModel) ?: return
                    val speed = windSpeedAndWindAngle.first // 当前风速
                    val angle = windSpeedAndWindAngle.second // 风向角度
                    // 判断是否是有效风向
                    val isValid =
                        !(((speed == 0.0) && (angle == 0.0)) || getSelectedLayer() != 15)
                    binding?.run {
                        if (isValid && isMapReady()) {
                            getMapMarkerPresenter()?.showWindMarker()

                            val drawableId =
                                WeatherUtil.getWindDirectionIcon(angle)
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
                                WeatherUtil.convertWindSpeed(speed).formatDecimal(1) // 当前风速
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
                                WeatherUtil.getWindDirectionText(context, angle, speed) // 风向角度
                            windMarker.tvWindSpeed.text = currentWindSpeed // 风速
                        } else {
                            getMapMarkerPresenter()?.hideWindMarker()
                        }
                    }
                }
            }

        }
        // Registered on the MapImageService singleton, so callbacks can arrive while binding is
        // null. Every marker update is guarded by binding?.
        MapImageService.getInstance().addWindFrameListener(imageCallback)
        binding?.windMarker?.ivCloseWindMarker?.setOnClickListener {
            onCloseMarkerClick(it)
        }
        binding?.clExplain?.ivRewardVideoExperience?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                binding?.mapNoPermissionView?.showRewardVideoDialog()
                // 看视频领取体验卡
                ExperienceEvents.reportRewardVideoClick()
            }
        })
    }

    /**
     * 取消协程任务
     */
    fun cancelJobs() {
        // Both jobs may be null, and cancelling an already finished job does nothing.
        feedbackJob?.cancel()
        initJob?.cancel()
    }

    /**
     * 改变图例解释
     */
    fun updateLayerExplain(layerType: Int) {
        binding?.run {
            // The A/B flag is read on each call, so the explain view used can change between
            // calls.
            if (AbTestUtils.isNewLayerExplainEnabled()) {
                clExplain.exPlainV2.changeLayerType(layerType)
            } else {
                clExplain.mapLayerExplain.changeLayerType(layerType)
            }
        }
    }

    /**
     * 地图事件回调
     */
    interface MapEventListener {
        fun onDismiss()

        fun onTyphoonLayerToggled(isEnabled: Boolean)

        /**
         * @param tfid 台风
         */
        fun onTyphoonSelected(tfid: Typhoon?, isEnabled: Boolean)

        /**
         * 点击地图时回调
         */
        fun onMapClick(latLng: LatLng?)

        /**
         * 台风点击事件
         */
        fun onTyphoonPointClick(tfid: Typhoon?, typhoonPoint: TyphoonPoint?)

        fun onPermissionChanged(locationEnabled: Boolean)
    }

    /**
     * State here is shared by every MainMapView instance, not held per view.
     */
    companion object {

        private var textView: TextView? = null
        private var inTestMode: Boolean = false

        fun getTextView(): TextView? {
            return textView
        }

        /**
         * Returns exactly the flag last passed to setEnabledFlag, which is false until it is
         * called.
         */
        fun checkWindPermission(): Boolean {
            return inTestMode
        }

        fun setTextView(textViewLayerExplain: TextView?) {
            textView = textViewLayerExplain
        }

        fun setEnabledFlag(isEnabled: Boolean) {
            inTestMode = isEnabled
        }
    }
}
