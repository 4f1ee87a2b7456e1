package com.alnenor.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polyline
import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.bean.weather.WeatherDataModel
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.changeVisibility
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.container.home.map.presenter.MapMenuPresenter
import com.alnenor.container.home.presenter.MapBannerPresenter
import com.alnenor.container.home.presenter.MapLayerPresenter
import com.alnenor.container.home.presenter.MapMarkerPresenter
import com.alnenor.container.maplayer.alertmap.AlertMarkerPresenter
import com.alnenor.container.maplayer.mountain.MountainPresenter
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.entity.LayerDataChangeInfo
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.service.LightningLayer
import com.alnenor.service.MapImageService
import com.alnenor.util.LocationClient
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AdState
import com.alnenor.utils.AppLog
import com.alnenor.view.feedback.WeatherFeedBackPresenter
import com.alnenor.util.AppConstants
import menu.MapMenuListener
import map.wind.WindRenderPresenter
import app.map.MapZoomManager
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 地图主界面 - View 方式
 */
class MainMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These fields are shared by every MainMapView instance, not held per view.
     */
    companion object {
        var staticTextView: TextView? = null

        var inTestMode: Boolean = false
    }

    private val logTag = "main_mapview"

    // 管理初始化任务的 Job
    private var initJob: Job? = null

    /**
     * ViewBinding 实例
     */
    private var binding: MainMapLayoutBinding? = null

    /**
     * 高德地图控制器
     */
    private var aMap: AMap? = null

    private val windRenderPresenter: WindRenderPresenter = WindRenderPresenter()

    private var cameraController: MapZoomManager = MapZoomManager()

    private var homePresenter: MapLayerPresenter? = null

    private var weatherDataModel: WeatherDataModel? = null

    /**
     * 天气反馈
     */
    private val feedBackPresenter: WeatherFeedBackPresenter = WeatherFeedBackPresenter()

    private var feedbackJob: Job? = null

    private var layerPresenter: MapBannerPresenter? = null

    /**
     * 地图菜单管理
     */
    private var mapMenuPresenter: MapMenuPresenter? = null

    private var isShowing: Boolean = false

    /**
     * 寻找台风按钮动画
     */
    private var animator: ObjectAnimator? = null

    private var selectedLayer = 0

    private var lastUpdateTime: Long = 0

    private var bottomSheet: BottomSheet? = null

    private var firstLoad = true

    private var isPendingRefresh: Boolean = false

    private var lastRefreshTime: Long = 0

    private var layerChangeInfo: LayerDataChangeInfo? = null

    /**
     * Two slots, both null until assigned.
     */
    private val anchorPoints = arrayOfNulls<LatLng>(2)

    private var needRequestWeather = true

    /**
     * 地图事件监听
     */
    private var listener: MapEventListener? = null

    /**
     * 台风数据监听
     */
    private var typhoonCallback: TyphoonDataRepo.TyphoonCallback? = null

    private var typhoonMarker: Marker? = null

    private var polyline: Polyline? = null

    private var lastMarker: Marker? = null

    private var currentCity: String? = null

    private var windAnimating = false

    private var liveMapAnimating = false

    private var radarAnimating = false

    private var forecastLine: Polyline? = null

    private var debugEnabled = false

    private var mapType = 0

    private var platformMarked = false

    private var initialized: Boolean = true

    private var selectedMarker: Marker? = null

    private var mapMarkerPresenter: MapMarkerPresenter? = null

    /**
     * 预警图
     */
    private var alertMarkerPresenter: AlertMarkerPresenter? = null

    private var lightningLayer: LightningLayer? = null

    /**
     * 山峰
     */
    private var mountainPresenter: MountainPresenter? = null

    private var zoomLevel: Float = 0.0f

    private var imageCallback: MapImageService.OnWindFrameListener? = null

    private var bounds: LatLngBounds? = null

    private var waitingForFirstTile = false

    /**
     * 默认边界
     */
    private val defaultBounds = LatLngBounds(
        LatLng(0.0, 70.0), LatLng(
            60.0, 140.0
        )
    )

    /**
     * Read once on first access and then cached; mode NONE has no locking, so it must only be read
     * from one thread.
     */
    private val isTyphoonDetailEnable: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        AbTestUtils.isTyphoonDetailEnable()
    }

    /**
     * 更新测试台风按钮
     *
     * @param isShow
     */
    fun updateTestTyphoon(isShow: Boolean) {
        // The whole method does nothing unless the map menu test is on.
        if (AbTestUtils.isMapMenuTest()) {
            // Looked up once per call; both the label and the click handler use this same result,
            // which may be null.
            val nearestTyphoon = TyphoonDataRepo.getInstance()
                .findNearestTyphoon(LocationClient.getInstance().currentLocation)

            binding?.let {
                // The menu's own typhoon entrance is hidden whether isShow is true or false.
                it.layoutMapLayerMenu?.typhoonEntrance?.root?.changeVisibility(false)
                it.clExplain?.menuTestTyphoon?.applyVisibility(isShow, isShow)

                if (isShow) {
                    it.clExplain?.ivTestTyphoon?.let { imageView ->
                        animator?.cancel()
                        // Spins counter-clockwise (360 to 0) once every 1500 ms, forever, at
                        // constant speed, until cancelled.
                        animator = ObjectAnimator.ofFloat(imageView, View.ROTATION, 360f, 0f).apply {
                            duration = 1500
                            repeatCount = ObjectAnimator.INFINITE
                            interpolator = LinearInterpolator()
                            start()
                        }
                    }
                    it.clExplain?.tvTestTyphoon?.setFontWeight(500)
                    // Shows an empty label when no nearest typhoon is found.
                    it.clExplain?.tvTestTyphoon?.text = nearestTyphoon?.getLocalizedDisplayName(AdState.getAppContext()) ?: ""
                } else {
                    animator?.cancel()
                    animator = null
                }

                // Rebound on every call, so a tap always uses the typhoon found by the latest
                // call.
                it.clExplain?.menuTestTyphoon?.setOnClickListener { v ->
                    onTyphoonItemClick(nearestTyphoon, v)
                }
            }
        }
    }

    private val mapDataListener = object : MapDataService.LoadStateListener {
        override fun onLoadStart() {}
        override fun onFinish() {
            setResumed(true)
        }
    }

    /**
     * 菜单事件监听实现
     */
    private val menuEventListener = object : MapMenuListener {
        // Menu actions that reach presenters or aMap are deferred through waitForJobAndExecute.
        // onDismiss and onTyphoonEntranceChanged run at once.
        override fun showAlertMap(isChecked: Boolean) {
            waitForJobAndExecute {
                alertMarkerPresenter?.show(isChecked)
            }
        }

        override fun showLayerData(enabled: Boolean) {
            waitForJobAndExecute {
                homePresenter?.showLayerData()
            }
        }

        override fun showWindParticle(isChecked: Boolean) {
            waitForJobAndExecute {
                homePresenter?.showWindParticle(isChecked)
            }
        }

        override fun showExplain(isChecked: Boolean) {
            waitForJobAndExecute {
                mapMenuPresenter?.showExplain()
            }
        }

        override fun showMountainClimbing(isChecked: Boolean) {
            waitForJobAndExecute {
                mountainPresenter?.show(isChecked)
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

        override fun onTyphoonEntranceChanged(isVisible: Boolean, isLeft: Boolean) {
            val typhoons = TyphoonDataRepo.getInstance().getSortedTyphoons()
            // Visibility follows only whether the repo has any typhoons; the isVisible argument is
            // not consulted.
            showTyphoonEntrance(typhoons.isNotEmpty(), isLeft)
        }

        override fun onLayerHidden(enabled: Boolean) {
        }

        override fun changeMapType(type: Int) {
            waitForJobAndExecute {
                // Does nothing while aMap is null.
                aMap?.mapType = type
            }
        }

        override fun onSelectLayer(layerId: Int) {
            waitForJobAndExecute {
                mapMenuPresenter?.selectLayer(layerId)
            }
        }
    }

    /**
     * 地图事件回调
     */
    interface MapEventListener {
        fun onDismiss()

        fun onTyphoonLayerToggled(enabled: Boolean)

        fun onPermissionChanged(hasPermission: Boolean)

        fun onTyphoonSelected(typhoon: Typhoon?, isExpect: Boolean)

        fun onMapClick(point: LatLng?)

        fun onTyphoonPointClick(typhoon: Typhoon?, point: TyphoonPoint?)
    }

    init {
        AppLog.logDebug(logTag, "MainMapView init")
        // 懒启动的异步初始化，不阻塞当前线程
        initJob = getLifecycleScopeOrNull()?.launch(start = CoroutineStart.LAZY) {
            AppLog.logDebug(logTag, "MainMapView layout inflate")
            // Async inflate
            val inflater = CoroutineLayoutInflater(context)
            val binding = inflater.inflate2<MainMapLayoutBinding>(
                R.layout.main_map_layout,
                MainMapLayoutBinding::bind,
                this@MainMapView
            )

            // When inflation yields null, binding and the presenters stay unset, and every
            // binding?. and presenter?. call in this view does nothing.
            if (binding != null) {
                // The field is assigned before initPresenters and addView, so anything they
                // trigger already sees a non-null binding.
                this@MainMapView.binding = binding

                initPresenters()

                // 添加视图到层次结构
                addView(binding.root)
            }
        }
    }

    /**
     * 获取目标距离
     */
    private fun getTargetDistance(): Int {
        val platform = MapDataService.getInstance().defaultLayer
        // Returns 50000 when the default layer equals flagZero, otherwise 2000000.
        return if (platform == AppConstants.flagZero) {
            50000
        } else {
            2000000
        }
    }

}
