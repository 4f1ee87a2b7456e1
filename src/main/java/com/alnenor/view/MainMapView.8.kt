package com.alnenor.view

import analytics.HomeDataTimingTracker
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import camera.CameraAnimator
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polyline
import com.alnenor.activity.databinding.MainMapLayoutBinding
import com.alnenor.bean.weather.WeatherDataModel
import com.alnenor.container.home.presenter.MapBannerPresenter
import com.alnenor.container.home.presenter.MapMarkerPresenter
import com.alnenor.container.maplayer.alertmap.AlertMarkerPresenter
import com.alnenor.container.maplayer.mountain.MountainPresenter
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.entity.CLocation
import com.alnenor.entity.LayerDataChangeInfo
import com.alnenor.entity.WeatherActivitiesBannerInfo
import com.alnenor.entity.weather.WeatherRealtimeInfo
import com.alnenor.extension.orZero
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.repo.LocationDataRepo
import com.alnenor.service.MapImageService
import com.alnenor.util.LocationClient
import com.alnenor.view.feedback.WeatherFeedBackPresenter
import com.alnenor.util.AppConstants
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import map.wind.WindRenderPresenter

/**
 * 主地图
 */
class MainMapView(context : Context) : FrameLayout(context){

    companion object {
        var sharedTextView: TextView? = null

        var sharedFlag: Boolean = false
    }

    var aMap : AMap?=null
        /**
         * Readable from outside, but only this class assigns it.
         */
        private set

    private var binding : MainMapLayoutBinding?=null

    private var initialized = false

    private var hidden = false

    /**
     * Two slots are kept, but only index 0 is read here, as the position for data requests on
     * resume.
     */
    private val lastLatLngs = arrayOfNulls<LatLng>(2)

    private var lastZoom = 0f

    private var imageCallback: MapImageService.OnWindFrameListener? = null

    private var mapMarkerPresenter : MapMarkerPresenter?=null

    private val logTag: String

    private var layerChangeInfo : LayerDataChangeInfo?=null

    /**
     * Readable from outside; resume() compares it with the service's current zoom level to decide
     * whether to switch layers.
     */
    var selectedLayer = 0
        private set

    private var warningMarkerPresenter : AlertMarkerPresenter? = null

    private var mountainPresenter : MountainPresenter? = null

    private var weatherDataModel : WeatherDataModel?=null

    private var currentCity : String? = null

    private var layerPresenter : MapBannerPresenter?= null

    private var isDataCached = false

    private var firstLoad = true

    private var mapType = 0

    private var feedbackJob : Job? = null

    private var lastMarker : Marker?=null

    private var typhoonMarker : Marker?=null

    private var cursorMarker : Marker?=null

    private var mapBounds : LatLngBounds?=null

    private var typhoonLine : Polyline? = null

    private var forecastLine: Polyline? = null

    private var bottomSheet: BottomSheet?=null

    private var mapViewListener: MapViewListener? = null

    private var resumed = true

    private var windRenderPresenter : WindRenderPresenter = WindRenderPresenter()

    /**
     * The initializer runs without locking and always yields true.
     */
    private val typhoonDetailEnable: Lazy<Boolean> = lazy(LazyThreadSafetyMode.NONE) { true }

    private val cameraAnimator = CameraAnimator()

    private var didDismiss = false

    private var pendingRefresh = false

    private var lastUpdateTime = 0L

    private var isShowing: Boolean = false

    private val feedBackPresenter = WeatherFeedBackPresenter()

    private val mapDataListener: MapCameraListener

    private fun setLayerLocationMarker(layer: Int) {
        mapMarkerPresenter?.updateMarkerBitmap(selectedLayer, layer)
    }

    fun isFirstLoad(): Boolean = firstLoad

    /**
     * Returns true when the nearest precipitation distance is above 100 or negative, e.g. 150 or
     * -1 is abnormal and 50 is not; a missing info, precipitation or distance yields false.
     */
    fun isPrecipitationAbnormal(info: WeatherRealtimeInfo?): Boolean {
        return info?.precipitation?.nearestField?.distanceField?.let {
            it > 100 || it < 0
        } ?: false
    }

    // 更新当前位置marker
    fun updateWindSpeed() {
        runWhenReady {
            val cLocation: CLocation? = LocationClient.getInstance().currentLocation
            // The location marker is updated only at zoom level 15; any other level returns
            // without touching it.
            if (MapDataService.getInstance().currentZoomLevel != 15) {
                return@runWhenReady
            }
            // Without a current location the marker is left as it is.
            if (cLocation != null) {
                mapMarkerPresenter?.updateWindMarker(
                    cLocation.latLng, cLocation.isAutoLocation,
                    LocationDataRepo.getInstance().isFavoriteLocation(cLocation)
                )
            }
        }
    }

    fun isTyphoonDetailEnabled(): Boolean = typhoonDetailEnable.value

    fun isHidden(): Boolean = hidden

    fun mapRedirect(autoLocation: CLocation?, clocation: CLocation?) {
        runWhenReady {
            mapMarkerPresenter?.onLocationChanged(autoLocation, clocation)
            setLayerDataMarkerData(0L, layerChangeInfo, true)
        }
    }

    fun onStop() {
        runWhenReady {
            binding?.map?.let {
                windRenderPresenter.detachFromMap(it)
            }
        }
    }

    fun pause() {
        runWhenReady {
            // Wind rendering is cancelled before the map view is paused.
            windRenderPresenter.cancel()
            MapDataService.getInstance().setActive(true)
            MapImageService.getInstance().isPaused = true
            binding?.map?.onPause()
            resumed = false
            binding?.mapNoPermissionView?.pause()
        }
    }

    fun permissionResume() {
        runWhenReady {
            binding?.mapNoPermissionView?.resume()
        }
    }

    fun requestData() {
        runWhenReady {
            MapDataService.getInstance().setActive(false)
            MapDataService.getInstance().requestData(
                context, aMap,
                LocationClient.getInstance().currentLocation?.latLng, 1, true
            )
        }
    }

    fun resetMarker() {
        runWhenReady {
            isShowing = true
            mapMarkerPresenter?.resetMarkers()
        }
    }

    fun animateCamera(latLng: LatLng) {
        runWhenReady {
            cameraAnimator.animateCamera(
                binding?.map?.map, CameraUpdateFactory.newLatLng(latLng)
            )
        }
    }

    fun animateCamera(latLng: LatLng, zoom: Float) {
        runWhenReady {
            cameraAnimator.animateCamera(
                binding?.map?.map,
            CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        }
    }

    fun resume(pauseImage: Boolean) {
        runWhenReady {
            isShowing = false
            // Only a different, non-null map in the service counts as changed; a service with no
            // map yet does not force a layer switch.
            val changed = MapDataService.getInstance().map != aMap &&
                    MapDataService.getInstance().map != null
            // With the same layer and map, only playback is restarted, and that is skipped when
            // pauseImage is true; otherwise the selected layer is switched again.
            if (MapDataService.getInstance().currentZoomLevel == selectedLayer && !changed) {
                if (!pauseImage) {
                    MapDataService.getInstance().setActive(false)
                    MapImageService.getInstance().playAnimation()
                }
            } else {
                switchLayer(selectedLayer, 2)
            }
            binding?.map?.onResume()
            // The wind renderer is attached after the map resumes and is detached again in onStop.
            binding?.map?.let {
                windRenderPresenter.attachToMap(it)
            }
            resumed = true

            // Rebinds the service to this view's map, then picks the default layer from the last
            // zoom: below the threshold uses the low zoom layer, at or above it the high zoom
            // layer.
            if (MapDataService.getInstance().map != aMap) {
                MapDataService.getInstance().resetMap(aMap)
                if (lastZoom < AppConstants.mapZoomThreshold
                    && MapDataService.getInstance().defaultLayer != AppConstants.lowZoomLayer
                ) {
                    MapDataService.getInstance().defaultLayer = AppConstants.lowZoomLayer
                    // Data is requested again only at zoom level 0 and only when a last position
                    // is known; otherwise just the default layer changes.
                    if (MapDataService.getInstance().currentZoomLevel == 0 && lastLatLngs[0] != null) {
                        MapDataService.getInstance().requestData(
                            context, aMap,
                            lastLatLngs[0]
                        )
                    }
                } else if (lastZoom >= AppConstants.mapZoomThreshold
                    && MapDataService.getInstance().defaultLayer != AppConstants.highZoomLayer
                ) {
                    MapDataService.getInstance().defaultLayer = AppConstants.highZoomLayer
                    if (MapDataService.getInstance().currentZoomLevel == 0 && lastLatLngs[0] != null) {
                        MapDataService.getInstance().requestData(
                            context, aMap,
                            lastLatLngs[0]
                        )
                    }
                }
            }

            binding?.mapNoPermissionView?.resume()
            // A missing map counts as hardware accelerated, so the step is recorded only when a
            // map exists and reports false.
            if (!(binding?.map?.isHardwareAccelerated ?: true)) {
                HomeDataTimingTracker.recordStep("isHardwareAccelerated false")
            }
        }
    }

    fun animateMoveMapByLatlng(latLng: LatLng?) {
        runWhenReady {
            cameraAnimator.animateCamera(
                aMap, CameraUpdateFactory.newLatLng(latLng)
            )
        }
    }

    fun setActivitiesConfig(bannerInfo: WeatherActivitiesBannerInfo?,
                            showCallBack: () -> Unit) {
        runWhenReady {
            layerPresenter?.showActivitiesBanner(
                bannerInfo,
                showCallBack
            )
        }
    }

    fun animateResetMap(cLocation: CLocation) {
        runWhenReady {
            val realtimeInfo = ForecastDataRepo.getInstance().currentWeatherData
                ?.weatherResult?.realtimeInfo
            val distance: Double? = realtimeInfo?.precipitation?.nearestField?.distanceField
            // 附近有降水时切换到高缩放级别图层
            if (realtimeInfo != null && distance.orZero() < 100.0) {
                // The default layer is only forced to the high zoom layer while the current zoom
                // level is 0; other levels keep their layer.
                if (MapDataService.getInstance().currentZoomLevel == 0) {
                    MapDataService.getInstance().defaultLayer = AppConstants.highZoomLayer
                }
            }
            animateMoveMapByLatlng(cLocation.latLng)
        }
    }

}
