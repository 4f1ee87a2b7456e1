/*
 * Places weather-alert markers and the user's location marker on an AMap MapView, and frames the
 * camera around them. showAlerts is the entry point: it picks the alert list, refreshes the
 * location marker and calls zoomToFit, which records the current and nearby alerts. It then clears
 * every existing alert marker and starts launchDrawMarkers, which calls drawMarker for each alert
 * in a fixed order. Alert markers are cached by coordinate, or per alert when the coordinate is
 * null, so alerts sharing a coordinate share one marker and the last draw sets its icon. Z-indexes
 * 30, 31 and 32 layer plain alerts, the location marker and a selected entrance alert.
 */
package com.alnenor.alert.presenter

import app.aqi.AqiSiteMapTools
import com.alnenor.util.AppConstants
import app.resource.ResourceHelper
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.alnenor.alert.utils.AlertMarkerUtils
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.entity.CLocation
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.ImageUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AlertDetailMarkerPresenter(val mapView: MapView) {
    private var currentAlert: WeatherAlertContent? = null
    private var multiAlerts: List<WeatherAlertContent>? = null
    private var otherAlerts: List<WeatherAlertContent>? = null
    private var alerts: List<WeatherAlertContent>? = null
    private var extraAlerts: List<WeatherAlertContent>? = null
    private var locationMarker: Marker? = null

    /**
     * Keyed by exact coordinate, so two alerts at the same LatLng reuse one Marker, and whichever
     * drawMarker call runs last decides its icon, anchor and zIndex.
     */
    private val markers: MutableMap<LatLng, Marker> = mutableMapOf()
    private val unplacedMarkers: MutableMap<WeatherAlertContent, Marker> = mutableMapOf()

    fun updateLocationMarker(location: CLocation?, moveCamera: Boolean) {
        if (location == null) return

        val context = mapView.context

        // 不用重复加载
        if (locationMarker?.position == location.latLng) return

        // The early return above compares only position, so a location at the same coordinate
        // keeps the old icon and skips the camera move even when moveCamera is true.
        locationMarker?.remove()

        // 加载图片
        val bitmap = if (location.isAutoLocation) {
            // Automatic locations get an icon 35 dp wide and chosen ones 20 dp; if decoding
            // throws, the unscaled resource bitmap is used instead.
            try {
                val drawableSize = Density.dipToPxInt(35, context).toInt()
                ImageUtils.decodeResourceToWidth(
                    context.resources,
                    R.drawable.myposition,
                    drawableSize
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResourceHelper.getBitmap(R.drawable.myposition)
            }
        } else {
            try {
                val drawableSize = Density.dipToPxInt(20, context).toInt()
                ImageUtils.decodeResourceToWidth(
                    context.resources,
                    R.drawable.map_location_choice,
                    drawableSize
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                ResourceHelper.getBitmap(R.drawable.map_location_choice)
            }
        }

        val aMap = mapView.map
        // zIndex 31 puts the location marker above ordinary alert markers (30) and below a
        // selected entrance alert (32).
        val markerOptions = MarkerOptions()
            .position(location.latLng)
        // 定位点
        locationMarker = aMap.addMarker(markerOptions.zIndex(31F))
        // 本地定位的锚点是中间的，选择定位是最下面的
        if (location.isAutoLocation) {
            locationMarker?.setAnchor(0.5F, 0.5F)
        } else {
            locationMarker?.setAnchor(0.5F, 1F)
        }
        locationMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        if (moveCamera) {
            mapView.map?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    location.latLng,
                    AppConstants.flagFive
                )
            )
        }
    }

    fun showAlerts(alerts: List<WeatherAlertContent>?, v2: WeatherAlertV2?, selected: Int) {
        // Falls back to v2.alerts when the passed list is null or empty; v2's nearby list becomes
        // the extra alerts drawn alongside it.
        this.alerts = if (!alerts.isNullOrEmpty()) alerts else v2?.alerts
        this.extraAlerts = v2?.nearby
        //处理重叠的预警
        AlertMarkerUtils.separateOverlappingAlertPairs(this.alerts, this.extraAlerts)
        val location = LocationClient.getInstance().currentLocation
        // 没有预警时，把镜头移到定位点
        updateLocationMarker(
            location,
            this.alerts.isNullOrEmpty() && extraAlerts.isNullOrEmpty()
        )
        // zoomToFit must run before drawing because it sets currentAlert and otherAlerts, which
        // launchDrawMarkers reads.
        zoomToFit(this.alerts, this.extraAlerts)
        // Every previous marker is removed before redrawing, because drawMarker only adds or
        // reuses markers; without this, markers from an earlier alert set would stay on the map.
        markers.values.forEach { it.remove() }
        markers.clear()
        unplacedMarkers.values.forEach { it.remove() }
        unplacedMarkers.clear()
        // Drawing is launched as a coroutine on the main dispatcher, so it may complete after this
        // method returns.
        launchDrawMarkers(selected)
    }

    private suspend fun drawMarker(
        alert: WeatherAlertContent,
        selected: Boolean,
        entrance: Boolean
    ) {
        val context = mapView.context

        // 添加或获取 Marker
        val position: LatLng? = alert.position?.toLatLng()
        // Markers with a null position are stored per alert, so they are reused on every draw.
        var marker = if (position != null) markers[position] else unplacedMarkers[alert]
        // A new marker is made when none is cached; the position check keeps a cached entry only
        // while its marker still sits at the key coordinate.
        if (marker == null || (position != null && marker.position != position)) {
            val aMap = mapView.map
            val markerOptions = MarkerOptions()
                .position(position)

            // The anchor is set when a marker is created and again on every draw, so a reused
            // marker follows its selected state.
            if (selected) {
                markerOptions.anchor(0.5F, 0.6F)
            } else {
                markerOptions.anchor(0.5F, 1F)
            }
            marker = aMap.addMarker(markerOptions)
            if (position != null) {
                markers[position] = marker
            } else {
                unplacedMarkers[alert] = marker
            }
        }
        // 加载图片
        val markerView = if (selected) {
            AlertMarkerUtils.getAlertSelectMarkerView(context, alert, entrance, 0)
        } else {
            AlertMarkerUtils.getAlertMarkerView(context, alert, entrance, 0)
        }

        marker?.setIcon(markerView)
        if (selected) {
            marker?.setAnchor(0.5F, 0.6F)
        } else {
            marker?.setAnchor(0.5F, 1F)
        }
        // Only a selected entrance alert gets 32, which lifts it above the location marker at 31;
        // every other alert marker gets 30.
        if (selected && entrance) {
            marker?.zIndex = 32f
        } else {
            marker?.zIndex = 30f
        }
    }

    /**
     * 根据标记点自动调整缩放级别
     */
    fun zoomToFit(multiAlerts: List<WeatherAlertContent>?, otherAlerts: List<WeatherAlertContent>?) {
        // A single alert becomes currentAlert. With zero or several alerts, currentAlert is null
        // and the list is kept in multiAlerts instead, so launchDrawMarkers then draws no alert as
        // selected.
        this.currentAlert = if (multiAlerts?.size == 1) {
            multiAlerts.single()
        } else {
            this.multiAlerts = multiAlerts
            null
        }
        this.otherAlerts = otherAlerts

        val location = LocationClient.getInstance().currentLocation
        // Null positions stay in the list as null entries and are passed to fitMarkersInView
        // together with the current location as the center.
        val alertPoints = multiAlerts?.map { it.position?.toLatLng() }
        val otherAlertPoints = otherAlerts?.map { it.position?.toLatLng() }
        val allLatLngList = mutableListOf<LatLng?>()

        if (alertPoints != null) {
            allLatLngList.addAll(alertPoints)
        }
        if (otherAlertPoints != null) {
            allLatLngList.addAll(otherAlertPoints)
        }

        val context = mapView.context
        val aMap = mapView.map

        val centerLatLng = location?.latLng
        // Before layout the view reports a width or height of 0, so the screen size is used as the
        // fallback.
        val mapWidth: Int = mapView.width.takeIf { it > 0 } ?: ScreenUtils.getSafeScreenWidth(
            context
        )
        val mapHeight: Int = mapView.height.takeIf { it > 0 } ?: ScreenUtils.getSafeScreenHeight(
            context
        )

        AqiSiteMapTools.fitMarkersInView(context, aMap, allLatLngList, centerLatLng, mapWidth, mapHeight)
    }

    /**
     *selected 选中的是 list列表中的哪一个
     */
    fun launchDrawMarkers(selected: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // Example with selected 0, one alert and two nearby: the nearby alerts are drawn first
            // with entrance true, then the single alert as selected. If it shares a coordinate
            // with a nearby alert, the shared marker ends with the selected icon.
            if (selected == 0) {
                // With currentAlert null, this keeps the alerts whose position is non-null, since
                // each is compared with null.
                val others = alerts?.filter { it.position != currentAlert?.position }
                otherAlerts?.forEach {
                    drawMarker(it, false, currentAlert != null || others.isNullOrEmpty())
                }
                currentAlert?.let {
                    drawMarker(it, true, true)
                }
                others?.forEach {
                    drawMarker(it, false, true)
                }
            } else {
                // For any nonzero selected, nothing is drawn as selected. The current alert and
                // the remaining alerts get entrance true only when there are no nearby alerts.
                currentAlert?.let {
                    drawMarker(it, false, otherAlerts.isNullOrEmpty())
                }
                otherAlerts?.forEach {
                    drawMarker(it, false, true)
                }
                alerts?.filter { it.position != currentAlert?.position }
                    ?.forEach {
                        drawMarker(it, false, otherAlerts.isNullOrEmpty())
                    }

            }
        }

    }
}
