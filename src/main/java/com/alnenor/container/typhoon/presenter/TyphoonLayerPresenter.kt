/*
 * Ties the rain and wind layer items, the time progress card and the map camera on a typhoon
 * detail screen to MapDataService, MapImageService and a WindRenderPresenter. Picking an item asks
 * the view model to change layer, and selectLayer sets the active layer type, a time-window
 * LayerModel and the wind-particle state. When a camera move finishes, the listener compares zoom
 * and centre with the values stored in lastZoom and lastLatLng and may request fresh data. The
 * properties are initialised in source order before the init block, which registers the listeners.
 * Lifecycle callbacks attach and detach the wind renderer.
 */
package com.alnenor.container.typhoon.presenter

import analytics.PaymentTracker
import analytics.TimelineTrack
import analytics.TyphoonAnalytics
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnenor.util.AppConstants
import app.maplayer.LayerTrack
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.alnenor.activity.databinding.FragmentTyphoonDetailBinding
import com.alnenor.cache.ImageCache
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.home.presenter.MapLayerPresenter
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.typhoon.viewmodel.TyphoonViewModel
import com.alnenor.container.vipcenter.VipCenterHelper
import com.alnenor.entity.WindEntity
import com.alnenor.extension.dpToPx
import com.alnenor.extension.floatOrZero
import com.alnenor.huawei.R
import com.alnenor.popwindow.LayerSelectionWindow
import com.alnenor.provider.DataProvider
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.service.MapImageService
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.dateFormatHHmm
import com.alnenor.utils.gmtTimeZone
import com.alnenor.view.MapLayerItem
import com.alnenor.view.mapprogress.MapProgressAdapter
import com.alnenor.view.mapprogress.MapProgressListener
import com.alnenor.view.mapprogress.MapProgressView
import com.alnenor.view.mapprogress.MapRangeChecker
import map.layer.LayerTileHelper
import layer.LayerModel
import map.toggle.LayerToggles
import map.wind.WindRenderPresenter
import map.zoom.LayerCapabilities
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 台风图层渲染(天气,台风)
 */
class TyphoonLayerPresenter(
    val binding: FragmentTyphoonDetailBinding,
    val context: Context = binding.root.context,
) : DefaultLifecycleObserver {
    /**
     * Two names for the same progress view: some calls go through binding.mapProgress and others
     * through this field.
     */
    private val mapProgressCard = binding.mapProgress
    private val viewModel: TyphoonViewModel by binding.root.activityViewModels()
    /**
     * Starts at 0, so on the first finished camera move any nonzero zoom counts as a change.
     */
    private var lastZoom = 0f
    private val progressListener = initProgressListener()
    private val cardEventListener = initMapEventListener()
    private val layerSwitchChecker = createLayerSwitchChecker()
    private val cameraChangeListener = initCameraListener()
    /**
     * Both slots receive the same camera target after each camera move; a null first slot means no
     * centre has been stored yet.
     */
    private val lastLatLng = arrayOfNulls<LatLng>(2)
    /**
     * Threshold passed to lastCenterLocationReachDistance: 50 * 1000 = 50,000 when defaultLayer is
     * flagZero (set at zoom flagEight or above), otherwise 2000 * 1000 = 2,000,000, compared with
     * calculateLineDistance's metres.
     */
    private val targetDistance: Int
        get() {
            return if (MapDataService.instance.defaultLayer == AppConstants.flagZero) {
                50 * 1000
            } else {
                2000 * 1000
            }
        }
    private var windRenderPresenter: WindRenderPresenter = WindRenderPresenter()
    private var windSpeedUpdateListener: MapImageService.OnWindFrameListener = initWindSpeedListener()
    /**
     * Lets onResume skip its first call.
     */
    private var firstResume = true
    /**
     * 接收图层模式变化，设置tag的值
     */
    private val modeChangeListener = object : MapDataService.ResultListener {
        // The icon is chosen only when showTag holds: the normal tag when the model has a tag,
        // else the error tag for error-tag layers; in any other case the previous icon stays and
        // only visibility is applied.
        override fun onResult(layerModel: LayerModel) {
            val showTag = DataProvider.instance.isCncast()
            if (MapLayerPresenter.tagLayerIds.contains(layerModel.layerType)) {
                if (showTag && layerModel.hasTag) {
                    binding.ivTag.setImageResource(R.drawable.icon_map_layer_tag)
                } else if (showTag &&
                    LayerToggles.isErrorTagLayer(layerModel.layerType)
                ) {
                    binding.ivTag.setImageResource(R.drawable.icon_map_layer_tag_error)
                }
                binding.ivTag.applyVisibility(showTag, showTag)
            } else {
                binding.ivTag.setInvisible()
            }
        }
    }
    /**
     * The rain item covers layer ids 0 and 2, and the wind item covers 15; selection callbacks use
     * only the first id of each list.
     */
    private val items: List<LayerTrack> = listOf(
        LayerTrack(
            binding.layoutItemRain,
            listOf(0, 2),
            "rain"
        ).apply {
            layerItem.enableUnSelect = true
        },
        LayerTrack(
            binding.layoutItemWind,
            listOf(15),
            "wind_72"
        ).apply {
            layerItem.enableUnSelect = true
        }
    )


    /**
     * This block can use items and modeChangeListener because both are declared above it.
     */
    init {
        binding.mapProgress.drawTime(false)
        items.forEach { track ->
            track.layerItem.setEventListener(object :
                MapLayerItem.OnLayerSelectListener {

                override fun onSelected(view: MapLayerItem) {
                    binding.mapProgress.setVisible()
                    // 台风图层轨迹上报
                    TyphoonAnalytics.logRadarLayerClick(track.trackType)
                    viewModel.changeLayer(track.layers.first())
                }

                override fun onUnselected(view: MapLayerItem) {
                    // A deselect clears the map only if MapDataService's getCurrentZoomLevel()
                    // still matches this item's first layer id; otherwise the item has already
                    // been replaced.
                    if (MapDataService.instance.getCurrentZoomLevel() == track.layers.first()) {
                        hideAllLayers()
                    }
                }
            })
        }
        binding.mapView.map.addOnCameraChangeListener(cameraChangeListener)
        binding.root.findFragmentActivity()?.lifecycle?.run {
            addObserver(this@TyphoonLayerPresenter)
        }
        mapProgressCard.vipStyle(true)
        mapProgressCard.addOnEventListener(cardEventListener)
        mapProgressCard.setLayerSwitchChecker(layerSwitchChecker)
        // Starts at flagOne, the value the camera listener uses for zoom below flagEight.
        MapDataService.instance.defaultLayer = AppConstants.flagOne
        val dataInfo = ForecastDataRepo.instance.currentWeatherData
        dataInfo?.tzshift
        MapImageService.instance.timeOffset = viewModel.effectiveTimeShift
        MapDataService.instance.resetMap(binding.mapView.map) // 地图初始化绘制
        windRenderPresenter.setupGlSurface(binding.mapView)
        // After this, tag visibility follows every LayerModel result from MapDataService.
        MapDataService.instance.addStateListener(modeChangeListener)
    }




    /**
     * Returns true when no centre is stored yet, so the out-of-view branch in the camera listener
     * never fires on the first move.
     */
    private fun lastCenterLocationIsInCamera(map: AMap): Boolean {
        if (lastLatLng.firstOrNull() == null) {
            return true
        }
        val cameraRegion = map.projection.visibleRegion.latLngBounds
        return cameraRegion.contains(lastLatLng.getOrNull(0)) && cameraRegion.contains(lastLatLng.getOrNull(1))
    }

    /**
     * False for a null position or when no earlier target exists; otherwise compares the
     * straight-line distance with targetDistance.
     */
    private fun lastCenterLocationReachDistance(position: CameraPosition?): Boolean {
        if (position == null) {
            return false
        }
        val lastTarget = lastLatLng[1] ?: return false
        val drawDistance = AMapUtils.calculateLineDistance(lastTarget, position.target)
        return drawDistance > targetDistance
    }

    /**
     * Reverses selectLayer: hides the progress card, stops loading and animation, turns wind
     * particles off, sets the wind renderer for layer 0 and puts MapDataService back to active
     * true.
     */
    fun hideAllLayers() {
        binding.mapProgress.setInvisible()
        MapDataService.instance.stopLoading()
        MapDataService.instance.setActive(true)
        MapImageService.instance.stopAnimation()
        windRenderPresenter.showWindParticle(false)
        windRenderPresenter.updateForZoomLevel(binding.mapView, 0)
        ImageCache.getSingleInstance().destroyOverlays()
        // Overlays are destroyed once now and again 1000 ms later on the main thread, so overlays
        // present at that later point are also destroyed.
        HandlerUtils.postDelayedToMain({
            ImageCache.getSingleInstance().destroyOverlays()
        }, 1000)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        MapDataService.instance.removeDataListener(modeChangeListener)
        MapDataService.instance.removeLoadProgressListener(progressListener)
        MapImageService.instance.stopAnimation()
        MapImageService.instance.removeWindListener(windSpeedUpdateListener)
        mapProgressCard.onDestroy()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        windRenderPresenter.startRendering()
    }

    /**
     * On the first resume, init has already run setupGlSurface; later resumes attach the renderer
     * that onStop detached.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!firstResume) {
            val mapView = binding.mapView
            windRenderPresenter.attachToMap(mapView)
        }
        firstResume = false
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        val mapView = binding.mapView
        windRenderPresenter.detachFromMap(mapView)
    }

    /**
     * Ticks every item whose list holds type, so type 2 ticks the rain item.
     */
    fun selectLayer(type: Int = 0) {
        binding.mapProgress.setVisible()
        items.forEach { track ->
            track.layerItem.setViewChecked(track.layers.contains(type))
        }
        val currentCount = viewModel.effectiveTimeShift
        mapProgressCard.setTzshift(currentCount)
        // Runs after this method returns, so the setLayerType and requestData calls below happen
        // before updateLayerModel.
        mapProgressCard.post {
            // LayerModel times are in epoch seconds.
            val t1 = System.currentTimeMillis() / 1000
            // Layer 0 gets a window from now to two hours ahead; for t1 = 1,000,000 the stop is
            // 1,007,200. Simple layers get 48 hours, 172,800 s ahead. Any other type gets no model
            // here.
            if (type == 0) {
                // t1 is in seconds; the added span is 2 * 60 * 60 = 7200.
                val stopAt = t1 + 2 * 60 * 60
                MapDataService.instance.updateLayerModel(
                    LayerModel(1, 30, 60 * 3, stopAt, type, 0, t1)
                )
            } else if (LayerTileHelper.isSimpleLayer(type)) {
                val stopAt = t1 + TimeUnit.HOURS.toSeconds(48L)
                MapDataService.instance.updateLayerModel(
                    LayerModel(2, 1, 48, stopAt, type, 0, t1)
                )
            }
            AppLog.logDebug("test_layer", "预先设置mode")
        }

        MapImageService.instance.stopAnimation()
        MapDataService.instance.setLayerType(type)
        MapDataService.instance.requestData(context, binding.mapView.map)
        // Opposite of the setActive(true) in hideAllLayers.
        MapDataService.instance.setActive(false)
        // Wind particles show only when LayerCapabilities supports them on the layer and the
        // selection window allows them.
        windRenderPresenter.showWindParticle(
            (LayerCapabilities.isWindParticleSupported(type)
                    && LayerSelectionWindow.isWindParticleEnabled())
        )
        windRenderPresenter.updateForZoomLevel(
            binding.mapView,
            MapDataService.instance.getCurrentZoomLevel()
        )
    }

    private fun changeCurrentLayer(layerType: Int) {
        // Reached from the progress card's onProgressChanged; the view model decides what happens
        // next.
        viewModel.layer.tryEmit(layerType)
    }

    private fun initCameraListener(): AMap.OnCameraChangeListener {
        return object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {
                // Camera moves are ignored while the progress card is hidden, so nothing is
                // requested with no layer shown.
                if (binding.mapProgress.visibility != View.VISIBLE) return
                windRenderPresenter.setRendering(true)
            }

            override fun onCameraChangeFinish(position: CameraPosition?) {
                if (binding.mapProgress.visibility != View.VISIBLE) return
                windRenderPresenter.setRendering(false)

                val map = binding.mapView.map
                val zoom = position?.zoom.floatOrZero()
                // For layers 3 and 4 it returns before lastLatLng and lastZoom are updated, so
                // they keep their older values.
                if (MapDataService.instance.getCurrentZoomLevel() == 4
                    || MapDataService.instance.getCurrentZoomLevel() == 3
                ) {
                    return
                }
                val target = position?.target
                // Only the first matching branch runs. Example: zoom going from 9 to 7 with
                // defaultLayer flagZero switches to flagOne and requests only on layer 0. A pan on
                // layer 0 requests when it exceeds targetDistance. Otherwise, a move that leaves
                // the stored centre out of view requests unless the layer is a satellite tile
                // layer.
                if (lastZoom != zoom &&
                    zoom < AppConstants.flagEight &&
                    MapDataService.instance.defaultLayer != AppConstants.flagOne
                ) {
                    MapDataService.instance.defaultLayer = AppConstants.flagOne
                    if (MapDataService.instance.getCurrentZoomLevel() == 0) {
                        MapDataService.instance.requestData(context, map, target)
                    }
                } else if (lastZoom != zoom &&
                    zoom >= AppConstants.flagEight &&
                    MapDataService.instance.defaultLayer != AppConstants.flagZero
                ) {
                    MapDataService.instance.defaultLayer = AppConstants.flagZero
                    if (MapDataService.instance.getCurrentZoomLevel() == 0) {
                        MapDataService.instance.requestData(context, map, target)
                    }
                } else if (MapDataService.instance.getCurrentZoomLevel() == 0
                    && lastCenterLocationReachDistance(position)
                ) {
                    MapDataService.instance.requestData(context, map, target)
                } else if (!lastCenterLocationIsInCamera(map)) {
                    if (!LayerTileHelper.isSatelliteTileLayer(MapDataService.instance.getCurrentZoomLevel())) {
                        MapDataService.instance.requestData(context, map, target)
                    }
                }
                // Stored after every check so the next move is compared with this one; a null
                // position stores nulls and a zoom of 0.
                lastLatLng[0] = target
                lastLatLng[1] = position?.target
                lastZoom = position?.zoom.floatOrZero()
            }
        }
    }

    private fun createLayerSwitchChecker() = object : MapRangeChecker {
        // Blocked layers (isLayerBlocked, name as it stands) return true with no side effects.
        // Otherwise the VIP dialog or VIP centre opens and false is returned.
        override fun accepts(layerType: Int, index: Int): Boolean {
            return if (LayerToggles.instance.isLayerBlocked(layerType)) true else {
                // The event id depends on the current layer from MapDataService, not on the
                // layerType argument.
                val eventId = when {
                    MapDataService.instance.getCurrentZoomLevel() == 0 ->
                        "progress_3hmap_rain"
                    MapDataService.instance.getCurrentZoomLevel() == 15 ->
                        "progress_wind"
                    else -> ""
                }
                if (AbTestUtils.isFeatureSevenEnabled()) {
                    VipCenterHelper.showSvipDialog(context, eventId)
                } else {
                    VipCenterHelper.startVipCenter(context, eventId, "", false, 0)
                }
                // Logs the index of the refused progress step.
                TimelineTrack.trackMapClick(index, "map_btn", TimelineTrack.typhoonClickEvent)
                // 台风页点解锁图层上报
                if (MapDataService.instance.getCurrentZoomLevel() == 0) {
                    PaymentTracker.trackPaymentClick("progress_3hmap_rain", null, false)
                }
                false
            }
        }
    }

    private fun initMapEventListener(): MapProgressListener {
        return object : MapProgressAdapter() {
            override fun onTimeRangeSelected(
                mapProgressCard: MapProgressView,
                time: Calendar?,
                offset: Float,
                isReal: Boolean,
                lastFrame: Boolean,
                extraText: String,
            ) {
                // A negative offset hides the time label; otherwise it shows HH:mm in GMT, shifted
                // 5 dp left of offset (offset 100 px at 2x density gives 90), and hidden on the
                // last frame.
                if (offset >= 0f) {
                    val format = dateFormatHHmm
                    // Sets the time zone on the dateFormatHHmm instance itself before each format.
                    format.timeZone = gmtTimeZone
                    time?.time?.let {
                        binding.mapProgressTime.text = format.format(it)
                    }
                    // Measures with UNSPECIFIED so the label gets a measured width from its new
                    // text.
                    binding.mapProgressTime.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    val width = binding.mapProgressTime.measuredWidth
                    binding.mapProgressTime.translationX = offset - 5.dpToPx(context)
                    if (lastFrame) {
                        binding.mapProgressTime.visibility = View.INVISIBLE
                    } else {
                        binding.mapProgressTime.visibility = View.VISIBLE
                    }
                } else {
                    binding.mapProgressTime.visibility = View.INVISIBLE
                }
            }

            override fun onProgressChanged(which: Int) {
                changeCurrentLayer(which)
            }
        }
    }

    private fun initProgressListener(): MapDataService.LayerLoadProgressListener {
        return object : MapDataService.LayerLoadProgressListener {
            override fun changeLayerLoadProgress(progress: Int, todo: Boolean) {
                if (progress >= 100) {
                    MapDataService.instance.resetMap(binding.mapView.map)
                }
            }
        }
    }

    private fun initWindSpeedListener() = object : MapImageService.OnWindFrameListener() {
        override fun onWindFrame(
            windEntity: WindEntity?,
            success: Boolean,
            bitmap: Bitmap?,
            timeOffset: Double,
            playIndex: Double,
        ) {
        }
    }
}
