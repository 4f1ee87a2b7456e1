package com.alnenor.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import map.wind.WindRenderPresenter
import com.alnenor.util.AppConstants
import app.common.GlobalEvents
import analytics.TrackAqiEvent
import analytics.TyphoonAnalytics
import analytics.TrackLoadMonitor
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polyline
import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.business.home.map.permissonview.MapNoPermissionView
import com.alnenor.business.home.map.permissonview.MapPayTipsView
import com.alnenor.cache.ImageCache
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.setInvisible
import com.alnenor.container.aqi.fragment.AqiMapFragment
import com.alnenor.container.home.map.presenter.MapMenuPresenter
import com.alnenor.container.home.presenter.MapMarkerPresenter
import com.alnenor.container.home.presenter.MapLayerPresenter
import com.alnenor.container.home.presenter.MapBannerPresenter
import com.alnenor.container.maplayer.alertmap.AlertMarkerPresenter
import com.alnenor.container.maplayer.mountain.MountainPresenter
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.entity.LayerDataChangeInfo
import com.alnenor.extension.orFalse
import com.alnenor.huawei.R
import com.alnenor.popwindow.LayerSelectionWindow
import com.alnenor.service.LightningLayer
import com.alnenor.service.MapImageService
import com.alnenor.util.LiveEventBus
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AbTestUtils
import com.alnenor.utils.AppLog
import com.alnenor.utils.HandlerUtils
import com.alnenor.view.feedback.WeatherFeedBackPresenter
import kotlin.LazyThreadSafetyMode
import java.util.concurrent.TimeUnit
import map.layer.LayerTileHelper
import app.map.MapZoomManager as CameraZoomManager
import layer.LayerModel
import feature.FeatureToggles

class MainMapView(context: Context) : FrameLayout(context) {
    companion object {
        private var staticTextView: TextView? = null

        fun getTextView(): TextView? {
            return staticTextView
        }

        fun checkWindPermission(): Boolean {
            return enabledFlag
        }

        fun setTextView(textView: TextView?) {
            staticTextView = textView
        }

        fun setEnabledFlag(enable: Boolean) {
            enabledFlag = enable
        }

    }

    interface MapEventListener {
        fun onMapClick(latLng: LatLng?)
        fun onPermissionChanged(showPermission: Boolean)
        fun onTyphoonLayerToggled(isTyphoon: Boolean)
        fun onTyphoonPointClick(typhoon: Typhoon?, point: TyphoonPoint?)
        fun onTyphoonSelected(typhoon: Typhoon?, isSelected: Boolean)
        fun onDismiss()
    }

    private var currentCity: String? = null
    private var debugEnabled = false
    private var aMap: AMap? = null
    private val anchorPoints =
        arrayOfNulls<LatLng>(2)

    private var pendingRefresh = false

    private var layerChangeInfo: LayerDataChangeInfo? = null
    private var mapStateFlag = false

    private var isDestroyed = false

    private var selectedMarker: Marker? = null
    private var lastMarker: Marker? = null
    private var firstLoad = true

    private var selectedLayer = 0
    private var binding: MainMapLayoutBinding? = null

    private var bottomSheet: BottomSheet? = null
    private var delayLayerRefresh = false
    private var polyline: Polyline? = null

    private var mapMarkerPresenter: MapMarkerPresenter? = null
    private var helper = WindRenderPresenter()
    private var imageCallback: MapImageService.OnWindFrameListener? = null

    private var isPendingRefresh = false



    private var listener: MapEventListener? = null
    private var zoomLevel = 0f

    /**
     * Computed once, on first read, with no synchronization (LazyThreadSafetyMode.NONE).
     */
    private val typhoonDetailEnable by lazy(LazyThreadSafetyMode.NONE) {
        isTyphoonDetailEnable()
    }

    private var lightningLayer: LightningLayer? = null
    private var mountainPresenter: MountainPresenter? = null

    private var mapType = 0
    private val cameraController = CameraZoomManager()

    private val logTag: String
    private var initialized = true

    private var lastUpdateTime: Long = 0

    private val feedBackPresenter = WeatherFeedBackPresenter()

    private var layerPresenter: MapBannerPresenter? = null
    private var homePresenter: MapLayerPresenter? = null
    private var mapMenuPresenter: MapMenuPresenter? = null
    private var alertMarkerPresenter: AlertMarkerPresenter? = null

    private val mapDataListener: MapDataLoadListener


    fun initPresenters() {
        // true is passed as the default for the explain flag. The result is cast with a hard as
        // Boolean.
        isPendingRefresh = PreferenceStore.getInstance().getValue(
            "show_map_layer_explain",
            true
        ) as Boolean

        binding?.apply {
            // The lightning layer is created before mapMenuPresenter.setup so that setup receives
            // it rather than null.
            lightningLayer = LightningLayer(context, map)
        }

        mountainPresenter?.toggleMountainLayer()

        layerPresenter = MapBannerPresenter(binding)
        homePresenter = MapLayerPresenter(binding)

        mapMenuPresenter = MapMenuPresenter(binding, this)

        mapMarkerPresenter = binding?.run {
            MapMarkerPresenter(this)
        }

        mapMenuPresenter?.setup(lightningLayer,menuEventListener)

        setupListeners()
        mountainPresenter = MountainPresenter(this)
        alertMarkerPresenter = AlertMarkerPresenter(this)
        mountainPresenter?.toggleMountainLayer()

        staticTextView = binding?.debugTileInfo

        // Registers with the MapDataService singleton, which then holds a reference to this view's
        // listener.
        MapDataService.getInstance().addLoadListener(mapDataListener)
    }

    fun updateGestureSettings(layerType: Int) {
        val map = aMap ?: return
        // Satellite tile layers and layer 15 always turn off rotate and tilt, whatever the stored
        // settings say.
        if (LayerTileHelper.isSatelliteTileLayer(layerType) || layerType == 15) {
            map.uiSettings.isRotateGesturesEnabled = false
            map.uiSettings.isTiltGesturesEnabled = false
        } else {
            // Other layers read the user's settings. A missing or non-Boolean stored value falls
            // back to false through the as? cast and orFalse.
            map.uiSettings.isRotateGesturesEnabled = (PreferenceStore.getInstance().getValue(
                "setting_map_gesture",
                false
            ) as? Boolean).orFalse()
            map.uiSettings.isTiltGesturesEnabled = (PreferenceStore.getInstance().getValue(
                "setting_map_vision",
                false
            ) as? Boolean).orFalse()
        }
    }

    fun switchLayer(transType:Int, searchCity:Boolean, request:Boolean, from:Int)  {
        val h: MainMapLayoutBinding = this.binding?:return

        AppLog.logDebug(logTag,"selectedLayer=$selectedLayer"+"transType=$transType"+"from=="+from+"request="+request)

          // selectedLayer takes the new value before the when, so every later read in this call
          // sees transType.
          selectedLayer = transType
          MapDataService.getInstance().setLayerType(transType)
          MapImageService.getInstance().setCurrentEntity(null)

        when (transType) {
            1 -> {
                // The AQI show event gets a source only when the switch came from entry 16.
                val eventSource: String? = if (from == 16) "pic_aqi_btn" else null
                TrackAqiEvent.trackAqiMapShow(eventSource)
                ImageCache.getInstance().windEntity = null
                mapMarkerPresenter?.showWindMarker()
                mapMarkerPresenter?.restoreMarkers()
                helper.updateForZoomLevel(h.map, transType)
                   try {
                      val activity = h.root.findFragmentActivity()
                      // The tag lookup keeps a second AqiMapFragment from being added. commitNow
                      // attaches it before this call returns.
                      if(activity != null && activity.supportFragmentManager.findFragmentByTag("aqiFragment") == null) {
                          val fragment = AqiMapFragment()
                          fragment.setMapType(h.map.map.mapType)
                          fragment.setPageName("site_home")
                          activity.supportFragmentManager.beginTransaction()
                              .add(R.id.aqiContainer, fragment, "aqiFragment").commitNow()
                      }
                   } catch (e:Throwable) {
                        e.printStackTrace()
                   }
            }

            15 -> {
                isDestroyed = true
                mapMarkerPresenter?.hideMarkers()
                mapMenuPresenter?.updateMenuState(true)

                MapImageService.getInstance().setPaused(true)
                ImageCache.getInstance().destroyOverlays()
                if (selectedLayer != 15) {
                    ImageCache.getInstance().clearAllEntities()
                }
                helper.updateForZoomLevel(h.map, transType)
                // delayLayerRefresh is one-shot. It is cleared here, and the refresh then runs
                // 2000 ms later on the main thread instead of right away.
                if (delayLayerRefresh) {
                    delayLayerRefresh = false
                    HandlerUtils.postDelayedToMain({ delayedRefreshLayer(this@MainMapView) }, 2000)
                } else {
                    helper.refreshLayers(LayerSelectionWindow.instance)
                }
                mapMarkerPresenter?.centerOnLocation()
            }

            else -> {
                helper.updateForZoomLevel(h.map, transType)
                mapMarkerPresenter?.showWindMarker()
                mapMarkerPresenter?.restoreMarkers()
            }
        }

        // Subscribers to LAYER_CHANGE receive the new layer id.
        LiveEventBus.get().with<Int>("LAYER_CHANGE").postValue(selectedLayer)

        setLayerDataMarkerData(0, layerChangeInfo, true)
        // The permission view is updated with the layer and its source before the access check
        // below decides whether it stays visible.
        h.mapNoPermissionView.setPermission(transType,from)

        // The layer is opened if it is enabled, or not restricted, or a reward has been granted.
        if (FeatureToggles.getInstance().isLayerEnabled(transType) || !FeatureToggles.getInstance().isLayerRestricted(transType) || MapNoPermissionView.isReward()) {
            // Timestamps for LayerModel are in epoch seconds.
            val currentTimestamp: Long = System.currentTimeMillis() / 1000
            if (transType == 0) {
                // Layer 0 sets its end time two hours ahead: now + 3600 * 2 = now + 7200 s.
                MapDataService.getInstance().updateLayerModel(LayerModel(1, 30, 180, currentTimestamp + 3600 * 2.toLong(), transType,180,0,false))
            } else if (transType == 3 || transType == 9 || transType == 10) {
                MapDataService.getInstance().updateLayerModel(LayerModel(0, 30, 120, currentTimestamp, transType,120,0,false))
            } else {
                if (LayerTileHelper.isAnimatedLayer(transType)) {
                    MapDataService.getInstance().updateLayerModel(LayerModel(2, 1, 30, currentTimestamp, transType,30,0,false))
                } else if (LayerTileHelper.isSimpleLayer(transType)) {
                    // Simple layers set their end time 48 hours ahead: now + 172800 s.
                    MapDataService.getInstance().updateLayerModel(LayerModel(2, 1, 48, currentTimestamp + TimeUnit.HOURS.toSeconds(48), transType,48,0,false))
                } else {
                    MapDataService.getInstance().updateLayerModel(LayerModel(2, 1, 48, currentTimestamp, transType,48,0,false))
                }
            }
            h.mapNoPermissionView.visibility = View.GONE
            listener?.onTyphoonLayerToggled(true)
            postRefresh()
            updateGestureSettings(transType)
            if (LayerTileHelper.isSatelliteTileLayer(transType)) {
                getLayerExplainView()?.visibility = View.GONE
                h.clExplain.ivRewardVideoExperience.visibility = View.GONE
            }else {
                if (isPendingRefresh) {
                    updateLayerExplain(transType)
                }
                if (transType == 5) {
                    // Layer 5 limits the map to latitudes ±85 and longitudes just inside ±180. The
                    // camera then moves to the current location at the unchanged zoom.
                    val southwest = LatLng(-85.0, -179.9999)
                    val northeast = LatLng(85.0, 179.9999)
                    val bounds = LatLngBounds(southwest, northeast)
                    aMap?.setMapStatusLimits(bounds)
                    if (aMap != null) {
                        val location = LocationClient.getInstance().currentLocation
                        aMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                location?.latLng,
                                h.map.map.cameraPosition.zoom
                            )
                        )
                    }
                } else {
                    // Every other layer clears the limits set for layer 5.
                    aMap?.setMapStatusLimits(null)
                }
                updateRewardVideoMask(transType)

                // The max zoom is raised to 19 only when it is lower. This also clears the status
                // limits, including any set just above for layer 5.
                if (h.map.map.maxZoomLevel < 19f) {
                    h.map.map.maxZoomLevel = 19f
                    h.map.map.setMapStatusLimits(null)
                    if (transType == 15) {
                        // Tilt and bearing are reset to 0 at the same target and zoom, which
                        // matches the rotate and tilt gestures being turned off for layer 15.
                        h.map.map.moveCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition(
                                    h.map.map.cameraPosition.target,
                                    h.map.map.cameraPosition.zoom,
                                    0.0f,
                                    0.0f
                                )
                            )
                        )
                    }
                }
            }
            // True when the tile zoom level is 17 or 18. In that case the camera is pulled back to
            // flagFive below.
            val flag1 =
                18 == MapDataService.getInstance().zoomLevelWithTiles || 17 == MapDataService.getInstance().zoomLevelWithTiles
            // A city search on the flagOne default layer zooms out to flagFive only when the
            // camera is zoomed in past it.
            if (searchCity && MapDataService.getInstance().defaultLayer == AppConstants.flagOne && h.map.map.cameraPosition.zoom > AppConstants.flagFive) {
                cameraController.animateCamera(h.map.map, CameraUpdateFactory.newLatLngZoom(h.map.map.cameraPosition.target, AppConstants.flagFive.toFloat())
                )
            }else if(flag1) {
                cameraController.animateCamera(h.map.map, CameraUpdateFactory.newLatLngZoom(h.map.map.cameraPosition.target, AppConstants.flagFive.toFloat())
                )
            }
            if (request) {
                MapImageService.getInstance().setPaused(true)
                // Data loading stays inactive while mapType is 2. The image service is paused
                // before the new request is made.
                MapDataService.getInstance().setActive(mapType != 2)
                MapDataService.getInstance().requestData(context, h.map.map, null, 7, false)
            }
            // The loading toast is shown only for mapType 2.
            if (mapType == 2 && initialized) {
                LayerTileHelper.showLayerLoadingToast(selectedLayer)
            }
        } else {
            // Locked layer: hide the explain views and fall back to the default time range
            TrackLoadMonitor.setReportedMapData(true)
            listener?.onTyphoonLayerToggled(false)
            getLayerExplainView()?.visibility = View.GONE
            h.clExplain.ivRewardVideoExperience.visibility = View.GONE
            MapImageService.getInstance().setPaused(true)
            MapDataService.getInstance().setActive(false)
            val currentTimestamp: Long = System.currentTimeMillis() / 1000
            // The same time-range models as the open branch are written here, so a locked layer
            // still holds a defined range.
            if (transType == 0) {
                MapDataService.getInstance().updateLayerModel(LayerModel(1, 30, 180, currentTimestamp + 3600 * 2.toLong(), transType,180,0,false))
            } else if (transType == 3 || transType == 9 || transType == 10) {
                MapDataService.getInstance().updateLayerModel(LayerModel(0, 30, 120, currentTimestamp, transType,120,0,false))
            } else {
                if (LayerTileHelper.isAnimatedLayer(transType)) {
                    MapDataService.getInstance().updateLayerModel(LayerModel(2, 1, 30, currentTimestamp, transType,30,0,false))
                } else if (LayerTileHelper.isSimpleLayer(transType)) {
                    MapDataService.getInstance().updateLayerModel(LayerModel(2, 1, 48, currentTimestamp + TimeUnit.HOURS.toSeconds(48), transType,48,0,false))
                } else {
                    MapDataService.getInstance().updateLayerModel(LayerModel(2, 1, 48, currentTimestamp, transType,48,0,false))
                }
            }
            // An open pay-tips view is marked closed, and the listener is told that the permission
            // view is no longer shown.
            if(MapPayTipsView.isShowing()) {
                MapPayTipsView.setClosed(true)
                listener?.onPermissionChanged(false)
            }
            postRefresh()
        }
    }

    fun updateTyphoonEntrance(isTrigger: Boolean, isEntrance: Boolean) {
        if (isTrigger && isEntrance) {
            // The typhoon entrance flow gets true only when both flags are set. It is never sent
            // false from here.
            GlobalEvents.typhoonEntranceFlow().b(true)
        }
        // Under the map-menu A/B test, the test layout handles the entrance and the legacy menu
        // views are left untouched.
        if (AbTestUtils.isMapMenuTest()) {
            updateTestTyphoon(isTrigger)
        } else {
            binding?.layoutMapLayerMenu?.typhoonEntrance?.root?.applyVisibility(isTrigger)
            if (isTrigger) {
                // Each time the entrance is triggered, it starts unchecked and hides the
                // activities banner.
                binding?.layoutMapLayerMenu?.typhoonEntrance?.itemTyphoonEntrance?.setViewChecked(false)
                if (binding?.layoutMapLayerMenu?.typhoonEntrance?.root?.isVisible == false) {
                    TyphoonAnalytics.logHomeEntryShow()
                }
                binding?.layoutMapLayerMenu?.bannerActivities?.setInvisible()
                binding?.layoutMapLayerMenu?.typhoonEntrance?.viewClick?.setOnClickListener {
                    onSwitchClick(it)
                }
            }
        }
    }

}
