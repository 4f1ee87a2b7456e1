package com.alnenor.view

import android.content.Context
import android.graphics.Point
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import app.AppInitializer
import com.alnenor.util.AppConstants
import app.map.MapZoomManager
import analytics.CommonEventTrack
import analytics.TimelineTrack
import analytics.TyphoonAnalytics
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.bean.ActivityBean
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.container.home.map.presenter.MapMenuPresenter
import com.alnenor.container.home.presenter.MapBannerPresenter
import com.alnenor.container.home.presenter.MapLayerPresenter
import com.alnenor.container.home.presenter.MapMarkerPresenter
import com.alnenor.container.maplayer.service.MapDataRequestService
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.typhoon.TyphoonPointMarkerUtils
import com.alnenor.huawei.R
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.service.LightningLayer
import com.alnenor.util.MapCoordinateUtils
import com.alnenor.util.PermissionHelper
import com.alnenor.util.PreferenceStore
import com.alnenor.util.ScreenUtils
import com.alnenor.view.feedback.WeatherFeedBackPresenter
import feature.FeatureToggles
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import map.layer.LayerTileHelper
import map.wind.WindRenderPresenter

class MainMapView(context: Context) : FrameLayout(context) {
    private var binding: MainMapLayoutBinding? = null
    private var aMap: AMap? = null
    private var bounds: LatLngBounds? = null
    private var polyline: Polyline? = null
    private var forecastLine: Polyline? = null
    private var typhoonMarker: Marker? = null
    private var typhoonCenterMarker: Marker? = null
    /**
     * This starts at 0, so the first finished gesture at any non-zero zoom counts as a zoom
     * change.
     */
    private var lastZoom: Float = 0.0f
    private var lastUpdateTime: Long = 0
    private var lastRefreshTime: Long = 0
    private var mapActive: Boolean = false
    private var isCameraMoving: Boolean = false
    private var isMapSettled: Boolean = false
    private var globalIsMapSettled: Boolean = false
    private var isMapReady: Boolean = false
    private var typhoonCallback: TyphoonDataRepo.TyphoonCallback? = null
    private var bottomSheet: BottomSheet? = null
    private var lightningLayer: LightningLayer? = null
    private var mapMarkerPresenter: MapMarkerPresenter? = null
    private var bannerPresenter: MapBannerPresenter? = null
    private var layerPresenter: MapLayerPresenter? = null
    private var mapMenuPresenter: MapMenuPresenter? = null
    private val lastLatLngs: Array<LatLng?> = arrayOfNulls(2)
    private var listener: MapEventListener? = null
    private var helper: WindRenderPresenter = WindRenderPresenter()
    private val feedBackPresenter: WeatherFeedBackPresenter = WeatherFeedBackPresenter()

    interface MapEventListener {
        fun onDismiss()

        fun onStateChanged(enabled: Boolean)

        fun onModeChanged(enabled: Boolean)

        fun onTyphoonSelected(typhoon: Typhoon?, isSelected: Boolean)

        fun onMapClick(lng: LatLng?)

        fun onTyphoonPointClick(typhoon: Typhoon?, point: TyphoonPoint?)
    }

    fun setMapListener() {
        val gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
                    // Taps within 2000 ms of lastRefreshTime are ignored. Returning false leaves
                    // the tap unconsumed and skips the TapMap tracking.
                    if (System.currentTimeMillis() - lastRefreshTime < 2000L) {
                        return false
                    }
                    aMap?.let { map ->
                        val lng = map.projection.fromScreenLocation(
                            Point(
                                motionEvent.rawX.toInt(), motionEvent.y.toInt()
                            )
                        )
                        // Set before setMapMarkerLatLng so that call sees the map as settled.
                        globalIsMapSettled = true
                        setMapMarkerLatLng(lng)
                    }
                    CommonEventTrack.trackMapInteract(
                        "TapMap",
                        TimelineTrack.getMapTypeNames().getOrDefault(
                            MapDataService.getInstance().currentZoomLevel, ""
                        )
                    )
                    return true
                }
            })

        aMap?.setOnMapClickListener { lng ->
            listener?.onMapClick(lng)
        }
        aMap?.setOnMapLoadedListener {
            isMapReady = true
        }
        aMap?.setOnMapTouchListener { event ->
            gestureDetector.onTouchEvent(event)
            // Every touch sets isCameraMoving. onCameraChangeFinish clears it, so a gesture
            // produces at most one ChangeZoom or DragMap event.
            isCameraMoving = true
        }
        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {
                // The wind rendering flag stays on for the whole camera movement and is cleared in
                // onCameraChangeFinish.
                helper.setRendering(true)
                // Layer 15 refreshes the location on every camera step, not only when the movement
                // finishes.
                if (MapDataService.getInstance().currentZoomLevel == 15) {
                    mapMarkerPresenter?.refreshLocation()
                }
                MapDataService.getInstance().bindMap2(
                    aMap, context
                )
            }

            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                helper.setRendering(false)
                val zoom = cameraPosition.zoom
                alertPresenter?.onCameraChangeFinish(cameraPosition)
                if (mapActive) {
                    // Layer refreshes run only while the map is active and the no-permission
                    // overlay is hidden.
                    if (if (binding?.mapNoPermissionView?.visibility == VISIBLE) false else true
                    ) {
                        // On layer 5 with the temporary tile style, refreshing is handed to
                        // MapDataService instead of requestData.
                        if (MapDataService.getInstance().currentZoomLevel == 5 && MapDataRequestService.isTempTileStyle()) {
                            MapDataService.getInstance().onCameraChangeFinish(
                                aMap, context
                            )
                        } else if (MapDataService.getInstance().currentZoomLevel != 4 && MapDataService.getInstance().currentZoomLevel != 3) {
                            // Layers 17 and 18 skip camera-driven refreshes
                            if (MapDataService.getInstance().currentZoomLevel == 17 || MapDataService.getInstance().currentZoomLevel == 18) {
                                // This return also skips the lastLatLngs update, the feedback and
                                // lightning refresh, gesture tracking, and the
                                // lastZoom/lastUpdateTime writes below. The next camera change on
                                // another layer compares against a stale lastZoom.
                                return
                            }
                            val centralizedLocation = MapCoordinateUtils.fromCoordinate(
                                aMap?.projection, cameraPosition.target
                            )
                            // The first two branches fire only when zoom changed and crossed
                            // AppConstants.MAP_ZOOM_THRESHOLD in a direction that contradicts the
                            // current defaultLayer. They switch defaultLayer, but layer 0 is the
                            // only layer that requests data. Other layers just record the new
                            // default.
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
                            } else if (MapDataService.getInstance().currentZoomLevel == 0 && isPositionValid(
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
                                // Non-satellite layers keep re-requesting on every camera stop
                                // while isMapSettled is false.
                                MapDataService.getInstance().requestData(
                                    context, aMap, centralizedLocation
                                )
                            }
                            // Slot 0 holds the converted centre passed to requestData, and slot 1
                            // holds the raw camera target. Both are written on every pass through
                            // this branch, even when no request was made.
                            lastLatLngs[0] = centralizedLocation
                            lastLatLngs[1] = cameraPosition.target
                        } else if ((MapDataService.getInstance().currentZoomLevel == 4 || MapDataService.getInstance().currentZoomLevel == 3) && MapDataRequestService.getTileRequestEnabled()) {
                            MapDataService.getInstance().onCameraChangeFinish(
                                aMap, context
                            )
                        }
                        if (isHidden()) {
                            showFeedBack()
                        }
                        if (lightningLayer?.getShowLightning() == true) {
                            lightningLayer?.requestData()
                        }
                        if (isCameraMoving) {
                            isCameraMoving = false
                            // A camera stop within 1000 ms of the previous one is not tracked, but
                            // it still resets lastUpdateTime below. A series of quick stops
                            // therefore logs nothing.
                            if (System.currentTimeMillis() - lastUpdateTime > 1000L) {
                                if (zoom != lastZoom) {
                                    CommonEventTrack.trackMapInteract(
                                        "ChangeZoom",
                                        TimelineTrack.getMapTypeNames().getOrDefault(
                                            MapDataService.getInstance().currentZoomLevel, ""
                                        )
                                    )
                                } else {
                                    CommonEventTrack.trackMapInteract(
                                        "DragMap",
                                        TimelineTrack.getMapTypeNames().getOrDefault(
                                            MapDataService.getInstance().currentZoomLevel, ""
                                        )
                                    )
                                }
                            }
                        }
                        // lastZoom and lastUpdateTime are written only after the zoom branches and
                        // the ChangeZoom/DragMap check have read them. Moving these lines earlier
                        // would make every gesture log DragMap and stop the threshold branches
                        // from firing.
                        lastZoom = cameraPosition.zoom
                        lastUpdateTime = System.currentTimeMillis()
                    }
                }
            }
        })
        // Returns true for every marker, including non-typhoon ones, so the map's default marker
        // click handling never runs.
        aMap?.setOnMarkerClickListener { marker ->
            if (marker.`object` is TyphoonPoint) {
                handleTyphoonMarkerClick(marker)
            }
            true
        }
        aMap?.setOnInfoWindowClickListener { marker ->
            val markerInfo = TyphoonPointMarkerUtils.getMarkerInfo(
                AppInitializer.getContext(), marker
            )
            listener?.onTyphoonPointClick(markerInfo?.typhoon, marker.`object` as? TyphoonPoint)
        }
        typhoonCallback = object : TyphoonDataRepo.TyphoonCallback {
            override fun isShowTyphoonGuardPath(isGuard: Boolean) {
                // Each guard shape is created only while its field is null, so repeated isGuard =
                // true calls never add duplicates. The else branch removes the shapes and nulls
                // the fields so the next call redraws them.
                if (isGuard) {
                    // Typhoon 24h and 48h guard lines with their labels
                    if (polyline == null) {
                        val options1 = ArrayList<LatLng>().apply {
                            add(LatLng(0.0, 105.0))
                            add(LatLng(4.5, 113.0))
                            add(LatLng(11.0, 119.0))
                            add(LatLng(18.0, 119.0))
                            add(LatLng(22.0, 127.0))
                            // The 24h line ends at (34, 127), which is where the 24h icon is
                            // placed below.
                            add(LatLng(34.0, 127.0))
                        }
                        polyline = binding?.map?.map?.addPolyline(
                            PolylineOptions().addAll(options1)
                                .width(ScreenUtils.dipToPx(context, 1f).toFloat())
                                .color(
                                    guardColor
                                ).setDottedLine(false)
                        )
                    }
                    if (forecastLine == null) {
                        val options2 = ArrayList<LatLng>().apply {
                            add(LatLng(0.0, 105.0))
                            add(LatLng(0.0, 120.0))
                            add(LatLng(15.0, 132.0))
                            // The dotted 48h line ends at (34, 132), which is where the 48h icon
                            // is placed below.
                            add(LatLng(34.0, 132.0))
                        }
                        forecastLine = binding?.map?.map?.addPolyline(
                            PolylineOptions().addAll(options2)
                                .width(ScreenUtils.dipToPx(context, 1f).toFloat())
                                .color(
                                    guardColor
                                ).setDottedLine(true).zIndex(1.0f)
                        )
                    }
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
                mapMenuPresenter?.updateTyphoons(typhoons, cachedTyphoons)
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
                mapMenuPresenter?.setTyphoonPathVisible(visible)
                if (visible) {
                    if (binding?.mapNoPermissionView?.visibility == VISIBLE) {
                        // This is a one-shot switch. When paths are shown while the no-permission
                        // view is visible, the layer changes once (15 with the layer toggle on,
                        // otherwise 0) and the flag is cleared.
                        if (PreferenceStore.getInstance().get("user_open_typh_is_change_layer", false) as Boolean
                        ) {
                            val layer = if (FeatureToggles.getInstance().isLayerEnabled()) {
                                15
                            } else {
                                0
                            }
                            mapMenuPresenter?.selectLayer(layer)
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
        // The location permission request is made before the map type changes.
        PermissionHelper.getInstance(context).requestLocationPermission(context)
        setMapType(type)
    }

    fun handleTyphoonMarkerClick(marker: Marker) {
        // The previously selected marker gets its regular icon back, with zIndex 42, before the
        // clicked marker is handled. If no bitmap can be built, it keeps its current icon.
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

        val markerInfo = TyphoonPointMarkerUtils.getMarkerInfo(
            AppInitializer.getContext(), marker
        )
        val typhoon = markerInfo?.typhoon
        if (typhoon != null) {
            // This assumes marker.object is a TyphoonPoint, which the marker click listener checks
            // before calling.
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
        TyphoonDataRepo.getInstance().currentMarker = marker
        // A click on a marker at the same position as the group's first marker toggles the first
        // marker's info window. Overlapping markers therefore share one window.
        val infoMarker = if (marker.position == markerInfo?.markers?.firstOrNull()?.position) {
            markerInfo?.markers?.firstOrNull()
        } else {
            marker
        }
        // This toggles the info window. Either way the action is recorded as user-initiated, and
        // the listener learns the new selected state.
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

    companion object {
        var staticTextView: TextView? = null

        var isTestMode: Boolean = false
    }

    /**
     * Evaluated once on first access with no locking. Concurrent first access from several threads
     * is not guarded.
     */
    private val typhoonDetailEnable: Lazy<Boolean> =
        lazy(LazyThreadSafetyMode.NONE) { isTyphoonDetailEnable() }

    private val uiConfig: MapZoomManager = MapZoomManager()

    private var behavior: Job? = null
}
