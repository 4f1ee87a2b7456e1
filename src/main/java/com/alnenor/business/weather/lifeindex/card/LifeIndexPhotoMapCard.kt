/*
 * Shows a static, non-interactive map card that overlays a morning or evening glow image layer
 * over a bounding box and can mark a location. initMap sets up the map after a short delay, and
 * both addLocation and the overlay downloads wait on that job through waitForJobAndExecute before
 * touching the map. setMorning or setEvening store the data and box, relabel the two-way switch
 * and start a download, where selection 0 means probability and 1 means quality. Each download
 * runs on IO under the shared pendingTasks job and then applies its bitmap on the main thread. A
 * newer request makes older results be dropped.
 */
package com.alnenor.business.weather.lifeindex.card

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import com.alnenor.util.AppConstants
import app.common.AppStateFlows
import analytics.TrackLifeIndexEvent
import app.resource.ResourceHelper
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.GroundOverlay
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alnenor.activity.WeatherActivity
import com.alnenor.activity.databinding.LayoutLifeIndexPhotoMapBinding
import com.alnenor.common.extensions.findActivity
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.container.cards.BaseCard
import com.alnenor.entity.CLocation
import com.alnenor.entity.lifeindex.Bbox
import com.alnenor.entity.lifeindex.MorningEveningData
import com.alnenor.extension.Density
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import tracking.ClickTracker
import com.alnenor.util.AppUtils
import com.alnenor.utils.CustomToast
import com.alnenor.view.card.CardPackage
import glide.cache.ImageCacheKey
import glide.cache.ImageCacheUrl
import glide.cache.MapCacheHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.glow.GlowSwitchPresenter

class LifeIndexPhotoMapCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCard(context, attrs), CardPackage.HideByOrderCard {

    /**
     * Holds the delayed map setup from initMap. It is null until initMap runs with a lifecycle
     * scope available.
     */
    private var mapInitJob: Job? = null
    private var locationMarker: Marker? = null
    override fun getCardLabel(): String {
        return "card_life_photo"
    }

    override fun getCardLaunchName(): String = ""

    /**
     * Empty values here and in getCardLaunchName give this card no launch name or id of its own.
     */
    override val uid: String = ""

    private var isMapInit = false
    private var switchPresenter: GlowSwitchPresenter? = null
    private var binding: LayoutLifeIndexPhotoMapBinding? = null
    private var evening: MorningEveningData? = null
    private var morning: MorningEveningData? = null
    private var isMorning: Boolean = false
    override var isHideByOrder: Boolean = false
    private var box: Bbox? = null
    private var groundOverlay: GroundOverlay? = null
    /**
     * Counter bumped by each downLoadAndShow call, so only the newest request may draw its
     * overlay. For example, if request 1 finishes after request 2, then 1 != 2 and request 1 is
     * discarded.
     */
    private var downloadRequestId = 0
    /**
     * Parent of every coroutine this card launches. destroy cancels only its children, so the job
     * stays usable and later calls can still launch.
     */
    private val pendingTasks = SupervisorJob()

    init {
        binding = LayoutLifeIndexPhotoMapBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        initView()
        // Posted so the shadow and radius change runs after the inflated view is laid out rather
        // than during construction.
        binding?.root?.post {
            setNoShadowAndNoRadius(true)
        }
    }

    /**
     * 地图上添加位置Marker
     */
    private fun addLocationMarker(
        cLocation: CLocation?,
        context: Context,
        mapView: MapView
    ) {
        if (cLocation == null) return
        // 重复执行
        if (locationMarker?.position == cLocation.latLng) {
            return
        }
        locationMarker?.remove()
        // An auto-located position gets a 35dp icon, and a chosen position gets a 20dp icon.
        val markerBitmap: Bitmap? = if (cLocation.isAutoLocation) {
            // 自动定位
            ResourceHelper.decodeScaledBitmap(
                context.resources,
                R.drawable.myposition,
                Density.dipToPx(35, context).toInt()
            )
        } else {
            // 非自动定位
            ResourceHelper.decodeScaledBitmap(
                context.resources,
                R.drawable.map_location_choice,
                Density.dipToPx(20, context).toInt()
            )
        }
        val aMap = mapView.map
        val options = MarkerOptions()
        options.position(cLocation.latLng)
        // zIndex 31 is above the ground overlay's zIndex 0, so the marker stays visible over the
        // glow layer.
        locationMarker = aMap.addMarker(options.zIndex(31f))
        // The auto-location icon is centred on the point, while the chosen-location icon is
        // anchored at its bottom centre so its tip marks the spot.
        if (cLocation.isAutoLocation) {
            locationMarker?.setAnchor(0.5f, 0.5f)
        } else {
            locationMarker?.setAnchor(0.5f, 1.0f)
        }
        locationMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
        mapView.map?.moveCamera(CameraUpdateFactory.newLatLngZoom(cLocation.latLng, AppConstants.locationZoom))
    }

    private fun initView() {
        binding?.let {
            // This callback reads the presenter's current selection instead of position, and it
            // reloads the layer for whichever period was set last. Only changes made by the user
            // are tracked.
            switchPresenter = GlowSwitchPresenter(it.glowSwitch) { position, byUser ->
                if (byUser) {
                    if (position == 0) {
                        TrackLifeIndexEvent.trackPhotographyPage("to_prob")
                    } else {
                        TrackLifeIndexEvent.trackPhotographyPage("to_quality")
                    }
                }
                if (isMorning) {
                    if (switchPresenter?.currentSelection() == 0) {
                        downLoadAndShow(true, this.morning?.probabilityLayer ?: "", true)
                    } else {
                        downLoadAndShow(true, this.morning?.qualityLayer ?: "", false)
                    }
                } else {
                    if (switchPresenter?.currentSelection() == 0) {
                        downLoadAndShow(false, this.evening?.probabilityLayer ?: "", true)
                    } else {
                        downLoadAndShow(false, this.evening?.qualityLayer ?: "", false)
                    }
                }
            }
        }
        binding?.flContent2?.setOnClickListener {
            ClickTracker.trackViewClick(it)
            launchGlowMap()
        }
        binding?.cardFullScreen?.setOnClickListener {
            ClickTracker.trackViewClick(it)
            launchGlowMap()
        }
    }

    private fun launchGlowMap() {
        TrackLifeIndexEvent.trackPhotographyPage("glow_map_btn")
        // 关闭当前页面
        context.findActivity()?.finish()
        context.startActivity(Intent(context, WeatherActivity::class.java))
        AppStateFlows.notificationFlow.tryEmit(true)
    }


    private fun downLoadAndShow(
        isMorning: Boolean,
        layerValue: String,
        isProbType: Boolean
    ) {
        // The request id and the box are captured now, so a later setMorning or setEvening cannot
        // change what this request checks against or where it draws.
        val requestId = ++downloadRequestId
        val box = this.box
        waitForJobAndExecute {
            // A nested IO coroutine is needed because submit().get() blocks until Glide loads or
            // fails, for at most 60000 ms. Any failure becomes a null bitmap instead of an
            // exception.
            CoroutineScope(Dispatchers.IO + pendingTasks).launch {
                val bitmap: Bitmap? = try {
                    MapCacheHelper.getRequestManager(context)
                        .asBitmap()
                        .load(ImageCacheUrl(layerValue))
                        .apply(
                            RequestOptions()
                                .timeout(60000)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .skipMemoryCache(false)
                        )
                        .signature(ImageCacheKey(layerValue))
                        .submit()
                        .get()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                // The first lat and lon entries form the south-west corner and the last entries
                // form the north-east corner. orZero covers a null box or null lists.
                val southwest = LatLng(
                    orZero(box?.lat?.first()),
                    orZero(box?.lon?.first())
                )
                val northeast = LatLng(
                    orZero(
                        box?.lat?.last()
                    ),
                    orZero(box?.lon?.last())
                )
                val bounds = LatLngBounds(southwest, northeast)
                withContext(Dispatchers.Main) {
                    // Stale requests end here before any toast or overlay change, so the screen
                    // only reflects the latest layer asked for.
                    if (requestId != downloadRequestId) return@withContext
                    if (bitmap == null) {
                        // On a failed probability layer the startup flow is signalled whatever the
                        // data state is. The toast appears only once morning or evening data has
                        // been stored.
                        if (switchPresenter?.currentSelection() == 0) {
                            AppStateFlows.startupFlow.tryEmit(true)
                        }
                        // 数据缺失
                        if (hasData()) {
                            if (switchPresenter?.currentSelection() == 0) {
                                CustomToast.show(R.string.glow_map_no_data_prob)
                            } else {
                                CustomToast.show(R.string.glow_map_no_data_qual)
                            }
                        }
                        return@withContext
                    }

                    val groundOverlayOptions = GroundOverlayOptions()
                        .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .positionFromBounds(bounds)
                        .visible(true)
                        .zIndex(0f)
                    // The previous overlay is removed first, so at most one glow layer is on the
                    // map at a time.
                    groundOverlay?.remove()
                    groundOverlay = binding?.mapView?.map?.addGroundOverlay(groundOverlayOptions)

                }
            }
        }
    }

    private fun hasData() = this.evening != null || this.morning != null
    fun setEvening(evening: MorningEveningData?, box: Bbox?) {
        this.box = box
        switchPresenter?.setLabels(
            ResourceHelper.getString(R.string.glow_evening_probability),
            ResourceHelper.getString(R.string.glow_evening_quality)
        )
        // The download uses the argument directly, and the fields are assigned afterwards. Because
        // the block is dispatched to the main thread later, hasData and the switch callback see
        // the new values by the time they run.
        if (switchPresenter?.currentSelection() == 1) {
            downLoadAndShow(false, evening?.qualityLayer ?: "", false)
        } else {
            downLoadAndShow(false, evening?.probabilityLayer ?: "", true)
        }
        isMorning = false
        this.evening = evening
    }

    fun setMorning(morning: MorningEveningData?, box: Bbox?) {
        this.box = box
        switchPresenter?.setLabels(
            ResourceHelper.getString(R.string.glow_morning_probability),
            ResourceHelper.getString(R.string.glow_morning_quality)
        )
        if (switchPresenter?.currentSelection() == 1) {
            downLoadAndShow(true, morning?.qualityLayer ?: "", false)
        } else {
            downLoadAndShow(true, morning?.probabilityLayer ?: "", true)
        }
        this.isMorning = true
        this.morning = morning
    }

    /**
     * If the map is ready, the block is queued on the main thread right away. Otherwise it waits
     * for mapInitJob. When initMap never ran or had no lifecycle scope, mapInitJob is null, so
     * nothing is awaited and the block runs at once.
     */
    private fun waitForJobAndExecute(block: suspend () -> Unit) {
        if (mapInitJob?.isCompleted == true || isMapInit) {
            CoroutineScope(Dispatchers.Main + pendingTasks).launch {
                block()
            }
        } else {
            CoroutineScope(Dispatchers.Main + pendingTasks).launch {
                mapInitJob?.join()
                block()
            }
        }
    }

    fun destroy() {
        // Cancelling the init job and the pending children before onDestroy stops queued blocks
        // from touching a destroyed map. Resetting isMapInit lets initMap run again.
        mapInitJob?.cancel()
        pendingTasks.cancelChildren()
        binding?.mapView?.onDestroy()
        isMapInit = false
    }

    fun initMap() {
        // Guards against running setup twice, whether the map is already set up or setup is still
        // in its delay.
        if (isMapInit || mapInitJob?.isActive == true) return
        mapInitJob = getLifecycleScopeOrNull()?.launch {
            // 延时500ms初始化地图
            delay(500)
            val binding = binding
            if (binding == null) {
                return@launch
            } else {
                // The map view is created with no saved state, and its map is configured only
                // after this call.
                binding.mapView.onCreate(null)
                val aMap = binding.mapView.map
                aMap.setMapLanguage(AppUtils.getLanguageCode(context))
                if (AppUtils.isDarkMode(context)) {
                    // night map type in dark mode
                    aMap.mapType = 3
                }
                // Every gesture and the zoom controls are turned off, so the card shows a fixed
                // view that only code can move.
                val uiSettings = aMap.uiSettings
                uiSettings.isScrollGesturesEnabled = false
                uiSettings.isZoomGesturesEnabled = false
                uiSettings.isTiltGesturesEnabled = false
                uiSettings.isRotateGesturesEnabled = false
                uiSettings.isZoomControlsEnabled = false
                aMap.uiSettings.setLogoBottomMargin(Density.dipToPx(10, context).toInt())
                aMap.maxZoomLevel = 14f
                // Set last, so waitForJobAndExecute treats the map as ready only after the whole
                // configuration has been applied.
                isMapInit = true
            }
        }


    }

    fun addLocation(cLocation: CLocation?) {
        // The marker is added only once the map is ready. A null location is ignored inside
        // addLocationMarker.
        waitForJobAndExecute {
            binding?.mapView?.let {
                addLocationMarker(cLocation, context, it)
            }
        }
    }

}
