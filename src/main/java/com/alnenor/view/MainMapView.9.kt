package com.alnenor.view

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.bean.weather.WeatherDataModel
import com.alnenor.common.extensions.setFontWeight
import com.alnenor.container.home.map.presenter.MapMenuPresenter
import com.alnenor.container.home.presenter.MapBannerPresenter
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.entity.CLocation
import com.alnenor.entity.Product
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.huawei.R
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.service.LightningLayer
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.HandlerUtils
import com.alnenor.view.feedback.WeatherFeedBackPresenter
import com.alnenor.view.mapprogress.MapProgressView
import feature.FeatureToggles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.resource.ResourceHelper
import map.wind.WindRenderPresenter

class MainMapView : FrameLayout {
    private val tag: String

    /**
     * 当前选择的图层
     */
    var selectedLayer = 0

    var showType = 0

    var initLayerType: String? = null

    private var aMap: AMap? = null
    private var mapVisible = true
    private var firstLoad = false

    private var lastRefreshTime = 0L

    /**
     * 当前地图缩放等级
     */
    private var zoomLevel: Float = 0f

    /**
     * 边界
     */
    private var bounds: LatLngBounds? = null

    private var lifecycleFull: Boolean = false

    var postShowWindParticle = false

    private val feedBackPresenter = WeatherFeedBackPresenter()
    private var eventListener: MapEventListener? = null
    private val menuEventListener: MapMenuEventListener
    private var mapMenuPresenter: MapMenuPresenter? = null
    var bottomSheet: BottomSheet? = null
    var mapProgressCard: MapProgressView? = null
    var weatherDataModel: WeatherDataModel? = null
    private val defaultBounds: LatLngBounds
    private var helper = WindRenderPresenter()
    private var layerPresenter: MapBannerPresenter? = null
    private var isInitialized: Boolean = true
    private var typhoonCallback: TyphoonDataRepo.TyphoonCallback? = null
    private var typhoonMarker: Marker? = null
    private var selectedMarker: Marker? = null
    private var lightningLayer: LightningLayer? = null
    private var initJob: Job? = null


    /**
     * 初始化
     */
    fun initMap(savedInstanceState: Bundle?) {
        waitForJobAndExecute {
            // Keeping the job in initJob lets later calls wait for map creation. aMap stays null
            // if the binding or its map view is null.
            initJob = CoroutineScope(Dispatchers.Main).launch {
                binding?.run {
                    map?.onCreate(savedInstanceState)
                    aMap = map?.map
                }
            }
        }
    }

    /**
     * 有权限时选择默认图层
     */
    fun trySelectPermissionLayer() {
        waitForJobAndExecute {
            val zoomLevel = MapDataService.getInstance().currentZoomLevel

            // A layer is chosen only when the current zoom is neither blocked nor outside the
            // allowed range. Layer 0 is preferred, 15 is the fallback, and if neither is enabled
            // nothing is applied.
            val isDisable: Boolean = FeatureToggles.getLayerSettings().isBlocked(zoomLevel)
            val mapDisable: Boolean = !FeatureToggles.getLayerSettings().isAllowed(zoomLevel)
            if (!isDisable && !mapDisable) {
                if (FeatureToggles.getLayerSettings().isEnabled(0)) {
                    applyLayer(0, 15, true)
                } else if (FeatureToggles.getLayerSettings().isEnabled(15)) {
                    applyLayer(15, 15, true)
                }
            }
        }

    }

    /**
     * 关闭权限视图
     */
    fun hidePermissionView() {
        waitForJobAndExecute {
            binding?.mapNoPermissionView?.hideAnimation()
        }

    }

    /**
     * These fields are shared by every MainMapView instance, so the last setter wins for all of
     * them.
     */
    companion object {

        private var textView: TextView? = null
        private var checkWindPermission: Boolean = false
        fun getTextView(): TextView? {
            return textView
        }

        fun getEnabledFlag(): Boolean {
            return checkWindPermission
        }

        fun setTextView(textView: TextView?) {
            MainMapView.textView = textView
        }

        fun setEnabledFlag(enabledFlag: Boolean) {
            checkWindPermission = enabledFlag
        }


    }


    fun postRefresh() {
        // Posted rather than called directly, so the sync runs on a later turn of the handler
        // queue, not inside the caller's stack.
        HandlerUtils.getHandler().post { syncPermissionView() }
    }

    fun hideUserFeedback() {
        waitForJobAndExecute {
            firstLoad = false
            feedBackPresenter.clear()
            // Only the menu layout for the active A/B variant is reset to its unchecked look.
            if (AbTestUtils.isMapMenuTest()) {
                binding?.mapLayerMenuTest?.ivFeedBackTest?.setImageResource(R.drawable.path_icon_feed_back_test_grey)
                binding?.mapLayerMenuTest?.tvFeedBackTest?.setTextColor(ResourceHelper.getColor(R.color.typhoon_model_color))
                binding?.mapLayerMenuTest?.tvFeedBackTest?.setFontWeight(500)
            } else {
                binding?.mapMenu?.showRepWeatherButton?.setDrawable(R.drawable.feedback_unchecked, 1)
            }
        }
    }

    fun setDisSkuListener(sku: (product: Product) -> Unit) {
        waitForJobAndExecute {
            binding?.mapNoPermissionView?.setSkuListener(sku)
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
            mapMarkerPresenter?.onMapClick(latLng, eventListener)
        }
    }

    fun setMapProgressCardListener(mapProgressCard: MapProgressView) {
        // Assigned immediately, not deferred like the binding-based setters, so the card is
        // available before initialization finishes.
        this.mapProgressCard = mapProgressCard
    }

    /**
     * 将地图相关视图上移偏移量的一半
     */
    fun setOffset(offset: Int) {
        waitForJobAndExecute {
            binding?.run {
                // The offset is halved and negated so the views move up, e.g. offset 300 gives
                // -150f. All three views get the same value so the map, the permission overlay and
                // the wind marker stay aligned.
                val translation = -offset.toFloat() / 2
                mapNoPermissionView.translationY = translation
                map.translationY = translation
                windMarker.windRootLayout.translationY = translation
            }
        }
    }

    /**
     * Also assigned immediately. The listener is read later by marker clicks, so replacing it
     * affects subsequent clicks only.
     */
    fun setOnEventListener(listener: MapEventListener?) {
        eventListener = listener
    }

    /**
     * 设置分享点击
     */
    fun setShareClickListener(shareClick: () -> Unit) {
        waitForJobAndExecute {
            mapMenuPresenter?.setShareClick(shareClick)
        }
    }

    fun setTyphoonItemCheck(enable: Boolean) {
        waitForJobAndExecute {
            mapMenuPresenter?.setTyphoonItemChecked(enable)
        }
    }

    fun initContentView(realtime: WeatherRealtimeInfo?) {
        waitForJobAndExecute {
            setOverseas(true)

            // mapVisible is cleared and the realtime-based layer is selected only when the map is
            // enabled. Otherwise the current layer is kept.
            if (isMapEnabled()) {
                mapVisible = false
                val defaultLayer = getRealtimeLevel(realtime)
                selectLayer(defaultLayer)
            }
            // Posted to the map view so onResume runs on a later pass, after the layer selection
            // above.
            binding?.map?.post {
                binding?.map?.onResume()
            }
        }
    }

    fun updateCollectionMarkers() {
        waitForJobAndExecute {
            mapMarkerPresenter?.refreshCollectionMarkers()
        }
    }

    interface MapEventListener {
        fun onPermissionChanged(isGranted: Boolean)

        fun onMapClick(latLng: LatLng?)

        fun onTyphoonPointClick(typhoon: Typhoon?, point: TyphoonPoint?)

        fun onTyphoonSelected(item: Typhoon?, checked: Boolean)

        fun onTyphoonLayerToggled(isShown: Boolean)

        fun onDismiss()
    }

}
