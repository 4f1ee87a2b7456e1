/*
 * Drives an AMap map view inside a fragment binding. It shows the user's position, draws each
 * alternative driving path as a textured polyline with the selected one on top, and places weather
 * bubbles along the selected path, merging nearby bubbles into clusters at lower zoom. initMap
 * wires the camera, polyline and marker listeners. updateRoute checks a route result and draws it
 * through drawRoute. updatePathWeather and selectPath load the selected path's weather points into
 * pointEntities, which addPointEntity, findNearestCluster and updatePointMarker turn into cluster
 * markers. Each finished camera move calls onZoomChanged to rebuild or reselect those clusters.
 * onCreate and onDestroy must be forwarded from the host's lifecycle around any map use.
 */
package com.alnenor.container.solvefen.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.model.animation.AlphaAnimation
import com.amap.api.services.route.DrivePathV2
import com.amap.api.services.route.DriveRouteResultV2
import com.alnenor.activity.databinding.FragmentSolveFenBinding
import com.alnenor.bean.solvefen.SolveFenEntity
import com.alnenor.bean.solvefen.SolveFenPointEntity
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.container.commonactivities.CommonActivitiesHelper
import com.alnenor.container.solvefen.view.SolveFenMarkView
import com.alnenor.container.maplayer.service.MapDataService
import com.alnenor.container.ride.overlay.RideRouteOverlay
import com.alnenor.entity.CLocation
import com.alnenor.entity.Cluster
import com.alnenor.entity.LocationResult
import com.alnenor.entity.TaskParamBean
import com.alnenor.extension.dipToPx
import com.alnenor.extension.dpToPx
import com.alnenor.extension.floatOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationClient
import com.alnenor.util.PermissionHelper
import com.alnenor.util.StatusBarUtil
import com.alnenor.utils.MapUtils
import com.alnenor.utils.ResourceUtil
import com.alnenor.utils.ToastUtils
import com.alnenor.utils.toLatLng
import analytics.DrivingTracker
import drive.weather.SolveFenPoint
import app.weather.skycon.SkyConChecker
import tracking.ClickTracker
import app.common.WeatherTypeChecker
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * onSelectPoint receives a tapped weather cluster's position, after the camera has started zooming
 * to it.
 */
class DriveMapPresenter constructor(
    val binding: FragmentSolveFenBinding,
    val context: Context = binding.root.context,
    val onSelectPoint: (point: LatLng) -> Unit
) {
    /**
     * Only showActivities creates this, and only when useTaskSelect is true; otherwise it stays
     * null and onDestroy and dismissActivities skip it.
     */
    var activitiesHelper: CommonActivitiesHelper? = null
    /**
     * Set by a weather-marker tap or onWeatherModelLoaded and cleared by selectPath; onZoomChanged
     * uses it to choose between rebuilding clusters and only moving the selection.
     */
    private var selectedPoint: SolveFenPointEntity? = null

    /**
     * 路径天气信息
     */
    var pathWeatherMap: HashMap<DrivePathV2, SolveFenEntity>? = null

    /**
     * 选中的路径
     */
    var selectedPath: DrivePathV2? = null

    /**
     * 行驶路径信息
     */
    private var routeResult: DriveRouteResultV2? = null

    /**
     * Only buildBounds reads these; updateRoute stores them before validating the route, so they
     * change even when the route is rejected.
     */
    private var startLocation: LocationResult? = null
    private var endLocation: LocationResult? = null

    /**
     * The current-position dot; the two pin fields below hold the latest start and end pins from
     * addLocationMarker so a new pin can replace the old one.
     */
    private var startMarker: Marker? = null
    private var startPinMarker: Marker? = null
    private var endPinMarker: Marker? = null

    /**
     * Both formatters use the default locale and time zone, so bubble times and days show
     * device-local time.
     */
    private val dateFormatHHmm by lazy {
        SimpleDateFormat(
            "HH:mm",
            Locale.getDefault()
        ).apply {
            this.timeZone =
                TimeZone.getDefault()
        }
    }
    private val dateFormatMMdd by lazy {
        SimpleDateFormat(
            "MM/dd",
            Locale.getDefault()
        ).apply {
            this.timeZone =
                TimeZone.getDefault()
        }
    }
    /**
     * Called after onZoomChanged at the end of every camera move.
     */
    var cameraChangeFinish: () -> Unit = {}

    /**
     * Weather points of the selected path; onZoomChanged rebuilds all clusters from this list.
     */
    private var pointEntities: MutableList<SolveFenPointEntity> =
        mutableListOf()

    /**
     * 路径line集合
     */
    private var polylines: MutableList<Polyline> =
        mutableListOf()

    private var mapStyle = -1

    private val locationFadeIn = AlphaAnimation(0f, 1f)

    private val locationMarkers = mutableListOf<Marker>()

    /**
     * 天气信息点
     */
    private val pointMarkers = mutableListOf<Marker>()

    /**
     * Passed to PolylineOptions.width for both selected and unselected lines.
     */
    private val polylineWidth = 18f

    /**
     * Despite the name, drawRoute adds the options of every drawn path here, the selected one
     * included.
     */
    private var unselectedPolylineOptions = arrayListOf<PolylineOptions>()

    /**
     * 点聚合信息
     */
    private val clusters = mutableListOf<Cluster>()

    /**
     * -1 never equals a real zoom, so the next onZoomChanged rebuilds clusters; it is also below
     * defaultZoom, so findNearestCluster keeps merging until a real zoom is recorded.
     */
    private var lastZoom: Float = -1f



    /**
     * The layer drawable is rasterised to a 6 x 30 dp bitmap used as the line texture; both line
     * styles use zIndex 0, so drawing order alone puts one line above another.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun createSelectedPolylineOptions(): PolylineOptions {
        val options = PolylineOptions().apply {
            val drawable =
                context.resources.getDrawable(R.drawable.poly_line_drawable) as? LayerDrawable
            customTexture =
                BitmapDescriptorFactory.fromBitmap(
                    drawable?.toBitmap(
                        6.dpToPx().toInt(),
                        30.dpToPx().toInt()
                    )
                )
            width(polylineWidth)
        }.zIndex(0f)
        return options
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun createUnselectedPolylineOptions(): PolylineOptions {
        val options = PolylineOptions().apply {
            val drawable =
                context.resources.getDrawable(R.drawable.poly_line_drive_drawable_unselect) as? LayerDrawable
            customTexture =
                BitmapDescriptorFactory.fromBitmap(
                    drawable?.toBitmap(
                        6.dpToPx().toInt(),
                        30.dpToPx().toInt()
                    )
                )
            width(polylineWidth)
        }.zIndex(0f)
        return options
    }


    /**
     * Forwards destruction to the map view and stops any running activity countdown.
     */
    fun onDestroy() {
        binding.mapLayout.mapView.onDestroy()
        activitiesHelper?.cancelCountDown()
    }

    /**
     * The map view needs its own onCreate before the map is used.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        binding.mapLayout.mapView.onCreate(savedInstanceState)
    }


    fun initMap() {
        mapStyle = MapDataService.getInstance().getCurrentZoomLevel()

        binding.mapLayout.mapView.map.apply {
            setMapLanguage(AppUtils.getLanguageCode(context))
            uiSettings.isZoomControlsEnabled = false
            uiSettings.logoBottomMargin = -100.dpToPx(context).toInt()
            // The cap of 14 equals defaultZoom, so at full zoom findNearestCluster stops merging
            // and every weather point gets its own bubble.
            setMaxZoomLevel(14f)
            if (AppUtils.isDarkMode(context)) {
                mapType = AMap.MAP_TYPE_NIGHT
            }
            // Once tiles load, centres on the last known location at zoom 14 and draws the
            // position dot; showStartMarker does nothing when that location is null.
            setOnMapLoadedListener {
                moveCamera(CameraUpdateFactory.newLatLngZoom(LocationClient.instance.lastLocation?.latLng, 14f))
                showStartMarker(LocationClient.instance.lastLocation?.latLng)
            }

            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isTiltGesturesEnabled = false
        }

        binding.mapLayout.mapView.map.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {

            }

            // A missing position is read as zoom 0 by floatOrZero.
            override fun onCameraChangeFinish(position: CameraPosition?) {
                onZoomChanged(position?.zoom.floatOrZero(), selectedPoint)
                cameraChangeFinish()
            }
        })

        binding.mapLayout.mapView.map.addOnPolylineClickListener(object : AMap.OnPolylineClickListener {
            override fun onPolylineClick(polyline: Polyline?) {
                // drawRoute adds one polyline per path in the (already swapped) order of
                // routeResult.paths, so the list index maps back to a path; an unknown line gives
                // -1, getOrNull gives null and the click is ignored.
                val index = polylines.indexOf(polyline)
                selectPath(routeResult?.paths?.getOrNull(index) ?: return)
            }
        })
        // Returning true consumes the tap. Every other selected cluster is redrawn unselected, and
        // a tapped cluster is redrawn selected. Because addPointEntity sorts each cluster, its
        // first item is the most severe point, and that item becomes selectedPoint. Zooming to 14
        // then triggers onZoomChanged with that point. Location pins carry a null object, so
        // tapping them only runs the deselect loop.
        binding.mapLayout.mapView.map.addOnMarkerClickListener { marker ->
            val cluster = marker.`object` as? Cluster
            clusters.filter { it.select && it.marker != marker }.forEach {
                updatePointMarker(
                    it,
                    false
                )
            }
            if (cluster != null) {
                updatePointMarker(
                    cluster,
                    true
                )
            }
            cluster?.latlng?.let {
                val point = cluster.clusterItems.firstOrNull() as? SolveFenPointEntity
                if (point != null) {
                    selectedPoint = point
                    DrivingTracker.trackMapBubbleClick(point.skyConCode, point.cityName)
                }
                binding.mapLayout.mapView.map.animateCamera(CameraUpdateFactory.newLatLngZoom(it, 14f))
                onSelectPoint(it)
            }
            true
        }

        // Asks for location permission, then locates at once and pans to the result, whatever the
        // permission outcome.
        binding.fullScreenLayout.ivReLocate.setOnClickListener { view ->
            ClickTracker.trackViewClick(view)
            PermissionHelper.getInstance(context)
                .ensureLocationPermission(
                    context,
                    binding.root.findFragment<Fragment>().childFragmentManager
                )
            locate(true)
            DrivingTracker.clickLocation()
        }
    }

    /**
     * Weather markers, clusters, point entities and the stored path-weather map are all cleared
     * before validation, so a rejected route also leaves the map without weather bubbles.
     */
    fun updateRoute(
        startLocationResult: LocationResult?,
        endLocationResult: LocationResult?,
        routeResult1: DriveRouteResultV2?,
        tabIndex: Int,
        addCallBack: (result: DriveRouteResultV2) -> Unit,
        cancelCallBack: () -> Unit
    ) {
        pointMarkers.forEach { it.remove() }
        pointMarkers.clear()
        clusters.forEach { it.marker?.remove() }
        clusters.clear()
        pointEntities.clear()
        // This is the same map instance handed to updatePathWeather, which is stored by reference,
        // so the caller's map is emptied too.
        pathWeatherMap?.clear()
        startLocation = startLocationResult
        endLocation = endLocationResult


        if (routeResult1 == null) {
            ToastUtils.showToast(context, R.string.drive_route_no_result)
            cancelCallBack()
            return
        }

        // Only the shortest path is tested: with paths of 80 and 500, the minimum 80 is under 100
        // and the whole result is rejected; an empty path list gives null, read as 0, and is
        // rejected as well.
        val route = routeResult1.paths.minByOrNull { it.distance }
        if (route?.distance.floatOrZero() < 100) {
            ToastUtils.showToast(context, R.string.ride_route_no_result_dis_to_short)
            cancelCallBack()
            return
        }
        routeResult = routeResult1

        // The first path starts out selected; addCallBack runs only after it has been drawn.
        routeResult1.paths?.firstOrNull()?.let {
            drawRoute(routeResult1, it)
        }


        addCallBack(routeResult1)


    }

    /**
     * Covers only the start and end locations, not the route's shape; with neither set, build()
     * can fail, which is why both callers catch Throwable.
     */
    private fun buildBounds(): LatLngBounds {
        val builder = LatLngBounds.builder()
        startLocation?.apply {
            builder.include(
                LatLng(
                    latitude,
                    longtitude
                )
            )
        }
        endLocation?.apply {
            builder.include(
                LatLng(
                    latitude,
                    longtitude
                )
            )
        }
        return builder.build()
    }

    /**
     * Moves without animation, using paddings of 45 dp on the left and right, 200 dp at the top
     * and 145 dp at the bottom.
     */
    fun moveToBounds() {
        try {
            val build = buildBounds()

            binding.mapLayout.mapView.map?.moveCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    build,
                    45.dpToPx().toInt(),
                    45.dpToPx().toInt(),
                    200.dpToPx().toInt(),
                    145.dpToPx().toInt()
                )
            )
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun createStartIcon(): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(
            R.drawable.icon_ride_map_start
        )
    }

    private fun createEndIcon(): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(
            R.drawable.icon_drive_map_end
        )
    }

    /**
     * Shrinks the icon by density / 3 on screens below density 3: at density 2 a 90 px bitmap
     * becomes 60 px; at density 3 or more it is left as loaded.
     */
    private fun createMyPositionIcon(): Bitmap {
        var bitmap = BitmapDescriptorFactory.fromResource(R.drawable.myposition).bitmap
        val scale = context.resources.displayMetrics.density
        if (scale < 3) {
            val matrix = Matrix()
            val s = scale / 3
            matrix.postScale(s, s)
            bitmap = Bitmap.createBitmap(
                bitmap, 0, 0,
                bitmap.width, bitmap.height, matrix, true
            )
        }
        return bitmap
    }

    /**
     * Zoom at or above which clustering is off, and the zoom used when focusing a weather point.
     */
    private val defaultZoom = 14f

    /**
     * Rebuilds clusters from scratch. Points without position2 are skipped, and select is matched
     * by equality, so that one point gets its own selected cluster.
     */
    fun refreshPointMarkers(point: List<SolveFenPointEntity>?, select: SolveFenPointEntity? = null) {
        clusters.forEach { it.marker?.remove() }
        clusters.clear()
        point?.forEach {
            if (it.position2 != null) {
                addPointEntity(it, select == it)
            }
        }
    }

    /**
     * 更新路径天气信息
     */
    fun updatePathWeather(map: HashMap<DrivePathV2, SolveFenEntity>) {
        // Resetting lastZoom makes findNearestCluster merge during this refresh and makes the next
        // camera finish rebuild clusters. Lookup uses selectedPath as the key, so it must be the
        // same path object drawRoute stored.
        lastZoom = -1f
        pathWeatherMap = map
        clusters.forEach { it.marker?.remove() }
        clusters.clear()
        val path = selectedPath ?: return
        val weatherEntity = map[path] ?: return
        pointEntities.clear()
        weatherEntity.weatherPoint?.let { pointEntities.addAll(it) }
        refreshPointMarkers(pointEntities)
    }

    /**
     * Hands off to the activities helper, if one exists.
     */
    fun dismissActivities() {
        activitiesHelper?.reportTask()
    }

    /**
     * One-shot fix; on success the position dot is redrawn and, when asked, the camera pans there.
     * Failures are ignored.
     */
    fun locate(moveToStartPoint: Boolean = false) {
        LocationClient.instance.locateOnce(object : LocationClient.LocationCallback {
            override fun onSuccess(cLocation: CLocation, isNewLocation: Boolean) {
                showStartMarker(cLocation.latLng)
                if (moveToStartPoint) {
                    binding.mapLayout.mapView.map.animateCamera(CameraUpdateFactory.newLatLng(cLocation.latLng))
                }
            }

            override fun onFail() {
            }
        }, "DriveMapPresenter")
    }


    /**
     * Keeps a single dot: the previous one is removed, and the new one is centred on the position
     * and cannot be tapped.
     */
    private fun showStartMarker(latLng: LatLng?) {
        latLng ?: return
        startMarker?.remove()
        val bitmap = createMyPositionIcon()
        val markerOptions: MarkerOptions = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .anchor(0.5f, 0.5f)
            .position(latLng)
        val marker = binding.mapLayout.mapView.map.addMarker(markerOptions)
        marker.isClickable = false
        startMarker = marker
    }

    /**
     * Nothing happens when useTaskSelect is false, and the helper from an earlier call is kept.
     */
    fun showActivities(useTaskSelect: Boolean = false, taskParamBean: TaskParamBean?) {
        if (useTaskSelect) {
            activitiesHelper = binding.run {
                CommonActivitiesHelper(
                    context,
                    activities,
                    taskParamBean,
                    useTaskSelect
                )
            }.apply {
                loadTaskList(5, taskParamBean?.taskName)
            }
        }
    }

    /**
     * Reselecting the current path is a no-op. Otherwise zoom tracking and the selected weather
     * point are reset, and drawRoute sets selectedPath. Its weather points are loaded only when
     * path weather has already arrived.
     */
    fun selectPath(drivePathV2: DrivePathV2, isKeepZoomLevel: Boolean = false) {
        if (selectedPath == drivePathV2) {
            return
        }
        lastZoom = -1f
        selectedPoint = null
        routeResult?.apply {
            drawRoute(this, drivePathV2, isKeepZoomLevel)
        }

        val map = pathWeatherMap ?: return
        val weatherEntity = map[selectedPath] ?: return
        pointEntities.clear()
        weatherEntity.weatherPoint?.let { pointEntities.addAll(it) }
        refreshPointMarkers(pointEntities)
    }

    /**
     * Keeps each added line so drawRoute can remove it later and the click handler can map it back
     * to a path.
     */
    private fun addPolyline(polylineOptions: PolylineOptions?) {
        polylineOptions ?: return
        val poly: Polyline? = binding.mapLayout.mapView.map?.addPolyline(polylineOptions)
        poly?.apply {
            polylines.add(this)
        }
    }

    /**
     * Removes every previous line and redraws all paths.
     */
    fun drawRoute(routeResult: DriveRouteResultV2, selectedDrivePathV2: DrivePathV2, isKeepZoomLevel:Boolean = false) {
        unselectedPolylineOptions.forEach {
            it.visible(false)
        }
        unselectedPolylineOptions.clear()
        polylines.forEach {
            it.remove()
        }
        polylines.clear()

        // 选中的路径放到最后绘制
        val index = routeResult.paths.indexOf(selectedDrivePathV2)
        if (index >= 0) {
            // The swap changes routeResult.paths in place: with [A, B, C] and A selected the list
            // becomes [C, B, A], so A is drawn last and sits on top of equal-zIndex lines; later
            // indexes refer to this new order.
            Collections.swap(routeResult.paths, index, routeResult.paths.size - 1)
        }

        routeResult.paths?.forEachIndexed { _, path ->
            var polylineOptions = createSelectedPolylineOptions()
            var unselectPolylineOptions = createUnselectedPolylineOptions()
            // Both styles are built each time; paths other than the selected one take the
            // unselected style.
            if (path == selectedDrivePathV2) {
                selectedPath = path
            } else {
                polylineOptions = unselectPolylineOptions
            }
            unselectedPolylineOptions.add(polylineOptions)
            // A path whose steps fail to convert is logged and left undrawn, and the loop moves on
            // to the next path.
            try {
                for (step in path.steps) {
                    polylineOptions.addAll(
                        RideRouteOverlay.toLatLngList(
                            step.polyline
                        )
                    )
                }
                addPolyline(polylineOptions)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        scheduleBoundsAnimation(isKeepZoomLevel)
    }

    /**
     * Posted to the root view so it runs after pending layout. isKeepZoomLevel only changes
     * padding: at density 3 with a 72 px status bar, the top is 72 + 135 = 207 px instead of 72 +
     * 600 = 672 px, and the bottom is 360 px instead of 135 px.
     */
    fun scheduleBoundsAnimation(isKeepZoomLevel: Boolean = false) {
        binding.root.post {
            try {
                val build = buildBounds()
                binding.mapLayout.mapView.map?.apply {
                    val paddingLeft = 45.dpToPx().toInt()
                    val paddingRight = 45.dpToPx().toInt()
                    val paddingTop =
                        if (isKeepZoomLevel) StatusBarUtil.getStatusBarHeight(context) + 45.dpToPx().toInt()
                        else StatusBarUtil.getStatusBarHeight(context) + 200.dpToPx().toInt()
                    val paddingBottom =
                        (if (isKeepZoomLevel) 120.dpToPx() else 45.dpToPx()).toInt()
                    animateCamera(
                        CameraUpdateFactory.newLatLngBoundsRect(
                            build,
                            paddingLeft,
                            paddingRight,
                            paddingTop,
                            paddingBottom
                        )
                    )
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }


    /**
     * Shared lazy instance, not a new formatter per call.
     */
    @SuppressLint("SimpleDateFormat")
    fun getTimeFormat(): SimpleDateFormat {
        return dateFormatHHmm
    }

    @SuppressLint("SimpleDateFormat")
    fun getDayFormat(): SimpleDateFormat {
        return dateFormatMMdd
    }


    /**
     * A single 20 ms fade-in object is reused for every weather marker.
     */
    private val markerFadeIn = AlphaAnimation(0f, 1f).apply {
        duration = 20
    }


    /**
     * Renders the cluster's first point into a marker view and replaces the cluster's marker with
     * a new one built from that view. Rain points sit above other bubbles. The marker and its
     * cluster are linked both ways, which lets the tap handler recover the cluster from a marker.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updatePointMarker(cluster: Cluster, select: Boolean) {
        // Clusters whose first item is not a SolveFenPointEntity, or has no position2, keep
        // their current marker. The old marker is removed only after both checks pass.
        val point = cluster.clusterItems.getOrNull(0) as? SolveFenPointEntity ?: return
        val position = point.position2 ?: return
        cluster.marker?.remove()
        val markerView = SolveFenMarkView(context).apply {
            // point.time is in seconds; for example 3600 becomes 3,600,000 ms before formatting.
            val format = getTimeFormat().format(TimeUnit.SECONDS.toMillis(point.time))
            val day = getDayFormat().format(TimeUnit.SECONDS.toMillis(point.time))
            binding.hourTime.text = format
            binding.tvDayInfo.text = day
            if (select) {
                binding.ivBg.setBackgroundResource(R.drawable.bg_drive_marker_select)
            } else {
                binding.ivBg.setBackgroundResource(R.drawable.bg_drive_marker_unselect)
            }
            // isSelected here follows the severity of the sky condition, not whether the marker is
            // selected.
            binding.skyConDes.isSelected =
                SkyConChecker.isSevereSkyCon(point.skyConCode)
            binding.ivAlertTips.applyVisibility(point.alerts?.size.intOrZero() > 0)
            binding.skyCon.setImageResource(point.skyConIndex)
            binding.tvTemp.text = point.temperatureText
            binding.skyConDes.text = point.skyConText
            // The selected path's first and last polyline points give the route ends; a point at
            // either end is titled with the start or end string instead of its city name.
            val startLatLng =
                selectedPath?.steps?.firstOrNull()?.polyline?.firstOrNull()?.toLatLng()
            val endLatLng =
                selectedPath?.steps?.lastOrNull()?.polyline?.lastOrNull()?.toLatLng()
            val cityName =
                if (MapUtils.isSameLatLng(position.toLatLng(), startLatLng)) {
                    ResourceUtil.getString(R.string.drive_weather_start_title)
                } else if (MapUtils.isSameLatLng(position.toLatLng(), endLatLng)) {
                    ResourceUtil.getString(R.string.drive_weather_end_title)
                } else {
                    point.cityName
                }
            binding.cityInfo.text = cityName
        }
        // The view is rasterised here, so the marker is a static image of it.
        val titleBitmap = BitmapDescriptorFactory.fromView(markerView)
        val isRain = WeatherTypeChecker.isRain(point.skyConCode)

        val options = MarkerOptions()
            .position(LatLng(position.latitude, position.longitude))
            .zIndex(
                if (isRain) {
                    // zIndex 5 lifts rain bubbles above others at 1 where they overlap.
                    5f
                } else {
                    1f
                }
            )
            .anchor(0.5f, 0.9f)
            .icon(titleBitmap)

        val marker: Marker = binding.mapLayout.mapView.map.addMarker(options)
        marker.setAnimation(markerFadeIn)
        marker.startAnimation()
        // This list only grows here and is emptied only by updateRoute; cluster rebuilds remove
        // markers through cluster.marker instead.
        pointMarkers.add(marker)
        //同时存储marker
        cluster.select = select
        cluster.marker = marker
        marker.setObject(cluster)
    }

    /**
     * Focuses the camera at zoom 14; storing the entity lets the following camera-finish event
     * mark its cluster as selected.
     */
    fun onWeatherModelLoaded(weatherPoint: SolveFenPoint) {
        weatherPoint.entity.position2?.toLatLng()?.let {
            binding.mapLayout.mapView.map.animateCamera(CameraUpdateFactory.newLatLngZoom(it, 14f))
        }
        selectedPoint = weatherPoint.entity
    }


    /**
     * pinType 1 draws the start icon, and any other value draws the end icon. Only 1 and 2 remove
     * a previous pin, so pinType 3 adds an end pin without removing the old one, yet still stores
     * it as endPinMarker. The pin is anchored at its bottom centre.
     */
    fun addLocationMarker(location: LocationResult?, pinType: Int) {
        location ?: return
        val latLng = LatLng(location.latitude, location.longtitude)
        val markerOptions = MarkerOptions().apply {
            position(latLng)

            if (pinType == 1) {
                val createStartIcon = createStartIcon()
                icon(createStartIcon)

            } else {
                val createEndIcon = createEndIcon()
                icon(createEndIcon)
            }
            anchor(0.5f, 1f).zIndex(1f)
        }


        if (pinType == 1) {
            startPinMarker?.remove()
        }
        if (pinType == 2) {
            endPinMarker?.remove()
        }

        binding.mapLayout.mapView.map.addMarker(markerOptions)?.apply {
            // A null object makes the marker tap handler treat this pin as a non-cluster marker.
            setObject(null)
            setAnimation(locationFadeIn)
            startAnimation()
            locationMarkers.add(this)



            if (pinType == 1) {
                startPinMarker = this
            } else {
                endPinMarker = this
            }
        }


    }

    // 聚合点内的排序优先级，数值越小越靠前
    private val weatherPriority: Map<String?, Int> = mapOf(
        "STORM_RAIN" to 1,
        "HEAVY_RAIN" to 2,
        "MODERATE_RAIN" to 3,
        "LIGHT_RAIN" to 4,
        "STORM_SNOW" to 1,
        "HEAVY_SNOW" to 2,
        "MODERATE_SNOW" to 3,
        "LIGHT_SNOW" to 4,
        "FOG" to 5,
        "LIGHT_HAZE" to 5,
        "MODERATE_HAZE" to 5,
        "HEAVY_HAZE" to 5,
        "CLEAR_DAY" to 100,
        "CLEAR_NIGHT" to 100,
        "PARTLY_CLOUDY_DAY" to 100,
        "PARTLY_CLOUDY_NIGHT" to 100
    )


    /**
     * A selected point always gets its own cluster. An unselected point joins the cluster
     * findNearestCluster returns, if any, and that cluster's items are sorted by weatherPriority,
     * with unknown or null codes counting as 50. For example, LIGHT_RAIN (4), CLEAR_DAY (100) and
     * an unknown code become LIGHT_RAIN, unknown, CLEAR_DAY, so the bubble shows the most severe
     * point. A merged cluster is always redrawn unselected. Matching uses position, while markers
     * are placed at position2.
     */
    fun addPointEntity(pointEntity: SolveFenPointEntity, select: Boolean = false) {
        pointEntity.position2 ?: return
        val findNearestCluster = if (select) null else findNearestCluster(
            pointEntity.position,
            clusters
        )
        if (findNearestCluster != null) {
            findNearestCluster.addClusterItem(pointEntity)
            findNearestCluster.marker?.remove()
            val nearbyList = findNearestCluster.clusterItems

            if (nearbyList.size > 1) {
                nearbyList.sortBy {
                    val entity = it as? SolveFenPointEntity
                    weatherPriority.getOrDefault(entity?.weather?.skyCon?.value, 50)
                }
            }
            updatePointMarker(findNearestCluster, select)
        } else {
            val cluster = Cluster(pointEntity.position)
            cluster.addClusterItem(pointEntity)
            updatePointMarker(cluster, select)
            clusters.add(cluster)
        }
    }

    /**
     * A different zoom rebuilds every cluster, selecting the one at point's position. The same
     * zoom with no point does nothing. The same zoom with a point only redraws selection: selected
     * clusters are cleared and the cluster at point's position is selected, so a cluster already
     * selected there is redrawn twice.
     */
    private fun onZoomChanged(
        newZoom: Float,
        point: SolveFenPointEntity? = null
    ) {
        if (newZoom != lastZoom || point == null) {
            if (newZoom == lastZoom) {
                return
            }
            // Stored before rebuilding, so findNearestCluster judges merging by the new zoom.
            lastZoom = newZoom
            clusters.forEach { it.marker?.remove() }
            clusters.clear()
            pointEntities.forEach {
                if (it.position2 != null) {
                    addPointEntity(
                        it,
                        it.position2 == point?.position2
                    )
                }
            }
        } else {
            clusters.forEach {
                if (it.select) {
                    it.select = false
                    updatePointMarker(
                        it,
                        false
                    )
                }
                if (it.latlng == point.position2?.toLatLng()) {
                    it.select = true
                    updatePointMarker(
                        it,
                        true
                    )
                }
            }
        }
    }

    /**
     * Returns null, so the point gets its own cluster, when the last zoom is 14 or more, or when
     * the point is the first or last polyline point of the selected path. Otherwise the threshold
     * is 200 screen pixels converted to metres: at 50 m per pixel it is 10,000 m, so a cluster 8
     * km away qualifies. The first qualifying cluster in list order is returned, not the closest
     * one.
     */
    fun findNearestCluster(
        latLng: LatLng,
        clusters: List<Cluster>
    ): Cluster? {
        if (lastZoom >= defaultZoom) {
            return null
        }
        val startLatLng = selectedPath?.steps?.firstOrNull()?.polyline?.firstOrNull()?.toLatLng()
        val endLatLng = selectedPath?.steps?.lastOrNull()?.polyline?.lastOrNull()?.toLatLng()

        if (MapUtils.isSameLatLng(
                latLng,
                startLatLng
            ) || MapUtils.isSameLatLng(
                latLng,
                endLatLng
            )
        ) {
            return null
        }

        clusters.forEach {
            val lineDistance = AMapUtils.calculateLineDistance(latLng, it.latlng)
            if (lineDistance < 200 * binding.mapLayout.mapView.map.scalePerPixel) {
                return it
            }
        }
        return null
    }
}
