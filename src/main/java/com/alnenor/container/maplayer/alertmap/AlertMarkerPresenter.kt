/*
 * Draws weather-alert markers on an AMap map, grouping nearby alerts into clusters when zoomed out
 * and letting the user pin one of them. Alert data arrives through the view model's alertLiveData.
 * bindAlertData runs handleAlertData on a background dispatcher to filter, sort and cluster the
 * alerts. removeMarkers then drops markers that match no cluster, and addMarkers reuses or creates
 * the rest on the main thread. Camera moves rerun this path only past a zoom or pan threshold, and
 * cameraJob is cancelled before each new run. The view model's markers and clusterList are shared
 * state that every step reads or replaces.
 */
package com.alnenor.container.maplayer.alertmap

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.AlertTracker
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.alnenor.alert.utils.AlertMarkerUtils
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.getFragmentActivity
import com.alnenor.common.extensions.getLifecycleOrNull
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.container.maplayer.model.AlertSiteClusterModel
import com.alnenor.extension.Density
import com.alnenor.extension.orZero
import com.alnenor.util.LocationClient
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.AdState
import com.alnenor.utils.HandlerUtils
import com.alnenor.utils.LogUtils
import com.alnenor.utils.WeatherLevelMap
import com.alnenor.utils.orDefaultLatitude
import com.alnenor.utils.orDefaultLongitude
import com.alnenor.view.MainMapView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class AlertMarkerPresenter(val mapview: MainMapView, val context: Context = mapview.context) : DefaultLifecycleObserver {
    /**
     * Set by showAlertMarker; addMarkers checks it before each cluster, so hiding the layer stops
     * an add loop already in progress.
     */
    private var isShowAlert = false
    private val viewModel: AlertMapViewModel by mapview.activityViewModels()
    /**
     * Holds the latest bind coroutine so that new data or a new camera change can cancel the
     * previous one.
     */
    private var cameraJob: Job? = null
    /**
     * Stays true until the first onCameraChangeFinish call. While it is true, the alertLiveData
     * observer skips binding and the camera callback waits 1500 ms instead of 100 ms.
     */
    private var firstCameraChange = true
    /**
     * A negative value means nothing has loaded yet, which forces the first enabled camera change
     * to load.
     */
    private var lastZoom = -1f
    private var lastCenterPosition: CameraPosition? = null
    private var currentSelectAlert: WeatherAlertContent? = null

    /**
     * Markers are hidden, not removed, so they stay in viewModel.markers and addMarkers can match
     * them by position and show them again.
     */
    private fun removeAllMarkers() {
        viewModel.markers.forEach {
            it.isVisible = false
        }
    }

    private suspend fun addMarkers(filter: List<AlertSiteClusterModel>) {
        val aMap = mapview.aMap ?: return
        withContext(Dispatchers.Main) {
            filter.forEach {
                if (!isShowAlert) {
                    LogUtils.logDebug("聚合计算=", "协程已取消，停止添加")
                    return@withContext
                }
                // The icon is built on the Default dispatcher and applied to the marker back on
                // Main.
                val bitmapDescriptor = withContext(Dispatchers.Default) {
                    createBitmapDescriptor(it)
                }
                // Markers are matched by exact position equality, so a cluster whose position
                // changed gets a new marker.
                val marker = viewModel.markers.firstOrNull { marker ->
                    it.position == marker.position
                }
                if (marker == null) {
                    val markerOptions =
                        MarkerOptions()
                            .zIndex(if (it.pinned) 32f else 30f)
                    aMap.addMarker(markerOptions).apply {
                        isVisible = true
                        `object` = it
                        icon = bitmapDescriptor
                        position = it.position
                        // This back-reference lets selectMarker and unSelectMarker swap the icon
                        // later.
                        it.marker = this
                        viewModel.markers.add(this)
                    }
                } else {
                    marker.isVisible = true
                    marker.icon = bitmapDescriptor
                    marker.zIndex = if (it.pinned) 32f else 30f
                    marker.`object` = it
                    it.marker = marker
                }
            }
        }
    }


    /**
     * Finds the cluster by the marker's position and pins it. It then rebuilds the icon in the
     * background and requests detail for the cluster's top alert. A missing region code, area code
     * or id is passed as an empty string.
     */
    private fun selectMarker(marker: Marker) {
        val alertSiteCluster = viewModel.clusterList.firstOrNull { it.position == marker.position } ?: return
        alertSiteCluster.pinned = true
        this.currentSelectAlert = alertSiteCluster.topAlert
        // This coroutine is not held in cameraJob, so cancelling cameraJob does not stop the icon
        // swap.
        CoroutineScope(Dispatchers.Default).launch {
            val bitmapDescriptor = createBitmapDescriptor(alertSiteCluster)
            withContext(Dispatchers.Main) {
                alertSiteCluster.marker?.icon = bitmapDescriptor
                alertSiteCluster.marker?.zIndex = 32f
            }
        }
        val regionCode = currentSelectAlert?.regionCode ?: ""
        val areaCode = currentSelectAlert?.areaCode ?: ""
        val alertId = currentSelectAlert?.id ?: ""
        viewModel.getAlertDetail(regionCode, areaCode, alertId)
    }

    /**
     * Acts only on pinned clusters: it clears the pin, then restores the normal icon and zIndex
     * 30.
     */
    private fun unSelectMarker(it: AlertSiteClusterModel) {
        if (it.pinned) {
            it.pinned = false
            CoroutineScope(Dispatchers.Default).launch {
                val bitmapDescriptor = createBitmapDescriptor(it)
                withContext(Dispatchers.Main) {
                    it.marker?.icon = bitmapDescriptor
                    it.marker?.zIndex = 30f
                }
            }
        }
    }

    /**
     * A null result, when there is no map or no alerts, leaves the existing markers untouched.
     */
    internal suspend fun bindAlertData(it: WeatherAlertV2) {
        val filter = handleAlertData(it.alerts)
        filter?.let {
            removeMarkers(it)
            addMarkers(it)
        }
    }

    /**
     * Deletes from the map and from viewModel.markers every marker whose position matches no
     * cluster. Matching markers are kept for addMarkers to reuse. The explicit iterator allows
     * removal while looping.
     */
    fun removeMarkers(filter: List<AlertSiteClusterModel>) {
        val iterator = viewModel.markers.iterator()
        while (iterator.hasNext()) {
            val marker = iterator.next()
            val any = filter.firstOrNull {
                it.position == marker.position
            }
            if (any == null) {
                marker.remove()
                iterator.remove()
            }
        }
    }

    internal suspend fun createBitmapDescriptor(
        alertSiteCluster: AlertSiteClusterModel
    ): BitmapDescriptor? {
        // A cluster without a top alert gets no icon. The alert count passed to the view is
        // alertData.size.
        val topAlert = alertSiteCluster.topAlert ?: return null
        return if (!alertSiteCluster.pinned) {
            AlertMarkerUtils.getAlertMarkerView(context, topAlert, true, alertSiteCluster.alertData.size)
        } else {
            AlertMarkerUtils.getAlertSelectMarkerView(context, topAlert, true, alertSiteCluster.alertData.size)
        }
    }

    //获取附近的聚合元素
    internal fun getClusterAlert(
        aMap: AMap,
        it: WeatherAlertContent,
        clusterModels: List<AlertSiteClusterModel>
    ): AlertSiteClusterModel? {
        val zoom = aMap.cameraPosition.zoom
        // Clustering happens only below zoom 11, because at 11 or above this returns null and each
        // alert starts its own cluster. The distance is in metres and is compared with 50 dp
        // converted to metres. For example, at 100 m per pixel with 50 dp equal to 100 px, alerts
        // closer than 10,000 m join a cluster. The first cluster in range, in creation order,
        // wins.
        if (zoom < 11f) {
            clusterModels.forEach { clusterModel ->
                val distance =
                    AMapUtils.calculateLineDistance(it.position?.latLng, clusterModel.position)
                val scalePerPixel = aMap.scalePerPixel
                if (distance < scalePerPixel * Density.dipToPxInt(50, mapview.context)) {
                    return clusterModel
                }
            }
        }
        return null
    }

    private suspend fun handleAlertData(alerts: List<WeatherAlertContent>?): List<AlertSiteClusterModel>? {
        val aMap = mapview.aMap ?: return null
        alerts ?: return null
        withContext(Dispatchers.Default) {
            //屏幕内的站点
            val visibleRegion = aMap.projection.visibleRegion
            val latLngBounds = visibleRegion.latLngBounds
            //过滤出屏幕内的站点
            val screenAlerts = alerts.filter { latLngBounds.contains(it.position?.latLng) }
            //排序
            val sortWith =
                screenAlerts.sortedWith(
                    compareBy<WeatherAlertContent>(
                        { WeatherLevelMap.getRankByName(it.severity) },
                        { -it.publishTime },
                        { WeatherLevelMap.getRank(it.alertType) }
                    )
                )
            //当前被选中的元素
            var anySelectedModel = viewModel.clusterList.firstOrNull {
                it.pinned
            }
            // 开始聚合计算
            val clusterModels = mutableListOf<AlertSiteClusterModel>()
            sortWith.forEach { content ->
                var clusterAlert = getClusterAlert(aMap, content, clusterModels)
                if (clusterAlert == null) {
                    clusterAlert =
                        AlertSiteClusterModel(content.position?.latLng, false, null, topAlert = content)
                    clusterAlert.addAlert(content)
                    clusterModels.add(clusterAlert)
                } else {
                    clusterAlert.addAlert(content)
                }
                // When an alert sits at the previously pinned top alert's position, its cluster
                // stays pinned. Before sortAndUpdateTopData runs, the cluster's top alert and
                // position are moved onto that alert.
                if (content.position == anySelectedModel?.topAlert?.position) {
                    clusterAlert.pinned = true
                    clusterAlert.topAlert = content
                    clusterAlert.position = content.position?.latLng
                }
            }
            clusterModels.forEach { it.sortAndUpdateTopData() }
            // The list is replaced inside the background context and then returned from the view
            // model after the context completes.
            viewModel.clusterList = clusterModels
        }
        return viewModel.clusterList
    }

    fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        // The delay is chosen before firstCameraChange is cleared below, so only the first call
        // waits 1500 ms.
        HandlerUtils.postDelayedToMain({
            val layer_data_alert_switch = PreferenceStore.getInstance().get(
                "layer_data_alert_switch", false
            )
            val zoom = cameraPosition.zoom
            if (layer_data_alert_switch) {
                val target = cameraPosition.target
                val projection = mapview.aMap?.projection
                // 以前投影，以现在屏幕像素为距离
                val result = lastCenterPosition?.target
                val toP = projection?.toScreenLocation(target)
                val fromP = projection?.toScreenLocation(result)
                val distanceMore =
                    (abs(toP?.x.orZero() - fromP?.x.orZero()) > Density.dpToPxInt(10)) || (abs(toP?.y.orZero() - fromP?.y.orZero()) > Density.dpToPxInt(
                        10
                    ))

                // 当缩放差异大于0.3，或拖动屏幕距离大于10dp 时加载预警
                if (lastZoom < 0 || abs(zoom - lastZoom) >= 0.3f || distanceMore) {
                    cameraJob?.cancel()
                    lastZoom = zoom
                    lastCenterPosition = cameraPosition
                    cameraJob = mapview.getLifecycleScopeOrNull()?.launch {
                        // This binds the latest value already held by the LiveData; a null value
                        // does nothing.
                        viewModel.alertLiveData.value?.let { bindAlertData(it) }
                    }
                }
            } else {
                // With the layer switch off, markers are only hidden.
                if (viewModel.markers.isNotEmpty()) {
                    removeAllMarkers()
                }
            }
        }, if (firstCameraChange) 1500 else 100)
        if (firstCameraChange) {
            firstCameraChange = false
        }
    }

    fun onMarkerClick(marker: Marker) {
        AlertTracker.trackMapAlertBubbleClick()
        val alertSiteClusters = viewModel.clusterList.firstOrNull { it.position == marker.position }
        if (alertSiteClusters != null) {
            // A single-alert cluster unpins all others and then selects itself. A larger cluster
            // zooms in by a factor of 1.2, capped at 19: zoom 10 becomes 12, and 17 becomes 19
            // instead of 20.4.
            if (alertSiteClusters.alertData.size == 1) {
                viewModel.clusterList.filter { it.pinned }.forEach { unSelectMarker(it) }
                selectMarker(marker)
            } else {
                val zoom = mapview.aMap?.cameraPosition?.zoom ?: 10f
                val newLatLngZoom = CameraUpdateFactory.newLatLngZoom(
                    alertSiteClusters.position, (zoom * 1.2f).coerceAtMost(19f)
                )
                mapview.aMap?.animateCamera(newLatLngZoom)
            }
        }
    }


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Refetches on resume only while AdState.adShowing is true, without a toast.
        if (AdState.adShowing) {
            val location = LocationClient.getInstance().lastLocation
            viewModel.getData(
                location?.latLng?.latitude.orDefaultLatitude(),
                location?.latLng?.longitude.orDefaultLongitude(),
                showToast = false
            )
        }
    }

    init {
        // Registers onResume. The data observer below cancels any running bind, and before the
        // first camera change it leaves binding to onCameraChangeFinish.
        mapview.getLifecycleOrNull()?.addObserver(this)
        mapview.getFragmentActivity()?.let { fragmentActivity ->
            viewModel.alertLiveData.observe(fragmentActivity) { it ->
                cameraJob?.cancel()
                cameraJob = mapview.getLifecycleScopeOrNull()?.launch {
                    if (!firstCameraChange) {
                        it?.let { bindAlertData(it) }
                    }
                }
            }
            viewModel.alertDetailCardClose.observe(fragmentActivity) { isClose ->
                if (!isClose) return@observe
                // Resetting the flag to false means each close event is handled once.
                viewModel.alertDetailCardClose.value = false
                //关闭时清除所有已经选中的方法
                viewModel.clusterList.filter { it.pinned }.forEach { unSelectMarker(it) }
            }
        }
        if (isOpen()) {
            // If the layer switch is already on, markers are shown after one second without a
            // toast.
            HandlerUtils.postDelayedToMain({
                showAlertMarker(true, forceRefresh = false)
            }, 1000)
        }
    }

    /**
     * Showing sets the flag and fetches data with clearSelect, and markers then arrive through the
     * alertLiveData observer. Hiding cancels the running bind and hides every marker.
     */
    fun showAlertMarker(show: Boolean, forceRefresh: Boolean = true) {
        val location = LocationClient.getInstance().lastLocation
        if (show) {
            isShowAlert = true
            viewModel.getData(
                location?.latLng?.latitude.orDefaultLatitude(),
                location?.latLng?.longitude.orDefaultLongitude(),
                showToast = forceRefresh,
                clearSelect = true
            )
        } else {
            isShowAlert = false
            try {
                cameraJob?.cancel()
            } catch (e: Throwable) {
                LogUtils.logDebug("cancelAlert", e.message)
            }
            removeAllMarkers()
        }
    }

    /**
     * This reads the same preference key as onCameraChangeFinish.
     */
    private fun isOpen() = PreferenceStore.getInstance().get("layer_data_alert_switch", false)

    /**
     * Tells callers whether a marker belongs to this layer, based on the object type that
     * addMarkers attaches.
     */
    fun markerClick(marker: Marker?) = marker?.`object` is AlertSiteClusterModel

}
