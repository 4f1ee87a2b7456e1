/*
 * Drives an AMap view that shows air-quality site markers, a pollution image overlay, the user's
 * location marker and a detail card for one chosen site. The constructor sets up the map and its
 * listeners once. setLocation is the main entry point: it refreshes the overlay, places the
 * location marker, and then either zooms to the nearest site in range and selects it, or shows the
 * no-nearby-site layout. Each finished camera move runs selectSite, which has the view model
 * recompute clusters, syncs viewModel.aqiSiteMarkers with them, and then highlights the chosen
 * site again. Selection state is spread across selectedSite, nearSite and each cluster's
 * useTopSite flag, and a cluster's marker icon is rebuilt whenever that flag changes.
 */
package com.alnenor.container.aqi.presenter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.GroundOverlay
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alnenor.activity.databinding.FragmentAqiMapBinding
import com.alnenor.bean.mapdata.MapDataEntity
import com.alnenor.cache.ImageCache
import com.alnenor.common.extensions.activityViewModels
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.container.air.view.AirMapMarkSelectView
import com.alnenor.container.air.view.AirMapMarkView
import com.alnenor.container.aqi.viewmodel.AqiSiteViewModel
import com.alnenor.container.maplayer.service.MapDataRequestService
import com.alnenor.entity.CLocation
import com.alnenor.entity.ImageEntity
import com.alnenor.entity.aqi.AqiSiteEntity
import com.alnenor.entity.aqi.AqiSiteEntityDetail
import com.alnenor.extension.dpToPx
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.util.LocationClient
import com.alnenor.util.isVisible
import com.alnenor.util.WeatherUtil
import com.alnenor.util.ImageUtils
import com.alnenor.util.AppUtils
import com.alnenor.utils.UtilFile
import com.alnenor.utils.AppLog
import com.alnenor.utils.GsonUtils2
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.ToastHelper
import app.aqi.AqiSiteMapTools
import app.aqi2.AqiSiteCluster
import app.mapdata.MapDataUtils
import config.MapConstants
import app.resource.ResourceHelper
import analytics.TrackAqiEvent
import glide.cache.MapCacheHelper
import glide.cache.ImageCacheKey
import glide.cache.ImageCacheUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The bundle is only forwarded to mapView.onCreate, and context defaults to the root view's
 * context, so the presenter must be built after the binding is inflated.
 */
class AqiSitePresenter(
    val binding: FragmentAqiMapBinding,
    val pageName: String,
    val bundle: Bundle?,
    val context: Context = binding.root.context,
) {
    /**
     * Set after the first card-show tracking event, so trackAqiCardShow fires at most once per
     * presenter; it is public, so other code can read or reset it.
     */
    var hasLogged = false

    /**
     * Keeps the "select near" toast to one showing per presenter, however many times setLocation
     * finds a nearby site.
     */
    private var nearToastShown = false

    /**
     * The one location marker; updateLocationMarker removes it before adding a replacement.
     */
    private var locationMarker: Marker? = null

    /**
     * The site that selectSite highlights again after every cluster recompute; it is cleared on
     * close and at the start of setLocation.
     */
    private var selectedSite: AqiSiteEntityDetail? = null
    /**
     * The nearest in-range site found by setLocation; selectPoint only uses it to tell requestAqi
     * whether the chosen site is that nearby one.
     */
    private var nearSite: AqiSiteEntityDetail? = null

    /**
     * Last value passed to setLocation; the relocate button reuses it, and it is passed as the
     * user's position to the card.
     */
    private var location: CLocation? = null

    /**
     * Removed before each new overlay is added, so this presenter keeps at most one overlay on the
     * map.
     */
    private var groundOverlay: GroundOverlay? = null

    // 距离小于多少，显示这个点
    private val nearDistance = 150000

    /**
     * Activity-scoped, so the cluster list, the marker list and the site data are shared with
     * everything else that uses this view model in the same activity.
     */
    private val viewModel: AqiSiteViewModel by binding.root.activityViewModels()

    // 页面Id
    private val pageIdMap = mapOf(
        "site_detail" to "aqi_page",
        "site_home" to "home",
    )

    /**
     * initMap must run first because it calls mapView.onCreate before the listeners are attached
     * to binding.mapView.map.
     */
    init {
        initMap()
        initMarkerListener()
        initCameraListener()
        initReLocate()
        initClose()
    }

    /**
     * Sets up language, zoom limits, gestures and styling, then animates to the default zoom
     * around the current camera target.
     */
    private fun initMap() {
        // Consumes taps on the card
        binding.aqiCard.setOnClickListener {
        }
        // The map entrance content is made visible as soon as the map is set up.
        binding.aqiMapEntranceContent.root.setVisible()
        binding.aqiCard.pageName = pageName
        binding.mapView.onCreate(bundle)
        val aMap: AMap = binding.mapView.map
        aMap.setMapLanguage(AppUtils.getLanguageCode(context))

        // 最大缩放到19级
        aMap.maxZoomLevel = 19f
        // With rotation and tilt off, the map always stays north-up and flat.
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        // 禁用默认缩放控件
        aMap.uiSettings.isZoomControlsEnabled = false

        // Dark mode uses the built-in night map type; otherwise a custom style is loaded from two
        // data files under the app files directory.
        if (AppUtils.isDarkMode(context)) {
            aMap.mapType = AMap.MAP_TYPE_NIGHT
        } else {
            val mapStyleOptions = CustomMapStyleOptions()
            mapStyleOptions.isEnable = true
            mapStyleOptions.setStyleDataPath(UtilFile.getAppFilesDir(context).toString() + "/alnenor/ms/s.data")
            mapStyleOptions.setStyleExtraPath(UtilFile.getAppFilesDir(context).toString() + "/alnenor/ms/s_e.data")
            aMap.setCustomMapStyle(mapStyleOptions)
        }
        // Keeps the current camera target and only changes the zoom to MapConstants.DEFAULT_ZOOM.
        aMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                aMap.cameraPosition.target,
                MapConstants.DEFAULT_ZOOM
            )
        )
    }

    /**
     * Reruns the whole setLocation flow with the stored location; if that is null, it only
     * refreshes the overlay and clears the selection.
     */
    private fun initReLocate() {
        binding.ivReLocate.setOnClickListener {
            setLocation(location)
            TrackAqiEvent.trackAqiPageBigmapClick("re_location", getMappedPageName())
        }
    }

    /**
     * The height is read before hiding the card. setInvisible keeps the card's size, so the
     * entrance and relocate buttons can slide down by exactly that height, and
     * updateCardVisibility can later read the same height to slide them back.
     */
    private fun initClose() {
        binding.aqiCard.closeListener = {
            // 取消选中一个点
            selectedSite = null
            TrackAqiEvent.trackAqiPageBigmapClick("close", getMappedPageName())
            val height = binding.flCardContent.height.toFloat()
            binding.flCardContent.setInvisible()
            val aqiMapEntranceAnimator =
                ObjectAnimator.ofFloat(binding.aqiMapEntrance, "translationY", 0f, height)
            aqiMapEntranceAnimator.start()

            val ivReLocateAnimator = ObjectAnimator.ofFloat(binding.ivReLocate, "translationY", 0f, height)
            ivReLocateAnimator.start()

            viewModel.clusterList.firstOrNull { it.useTopSite }?.let {
                // Only the first highlighted cluster gets its normal icon back; selectedSite is
                // already null, so later recomputes will not highlight it again.
                deselectCluster(it)
            }
        }
    }

    /**
     * Each pan or zoom, including the zoom-in after a multi-site cluster tap, recomputes clusters
     * for the new view and highlights selectedSite again.
     */
    private fun initCameraListener() {
        binding.mapView.map.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {
            }

            // Nothing happens until site data has been loaded into viewModel.aqiSiteData.
            override fun onCameraChangeFinish(position: CameraPosition?) {
                val aqiSiteEntity = viewModel.aqiSiteData.value
                if (aqiSiteEntity != null) {
                    selectSite(aqiSiteEntity, selectedSite)
                }
            }
        })
    }

    /**
     * Markers are matched to clusters by exact position equality. Tapping the location marker
     * matches no cluster, so only the tracking event fires. Returning true marks the tap as
     * handled, so AMap's default marker-click behaviour is skipped.
     */
    private fun initMarkerListener() {
        binding.mapView.map.setOnMarkerClickListener { marker ->
            TrackAqiEvent.trackAqiPageBigmapClick("site", getMappedPageName())
            val cluster = viewModel.clusterList.find { cluster ->
                cluster.position == marker.position
            }
            cluster?.let {
                // A single-site cluster is selected after all highlighted clusters are cleared, so
                // only one highlighted icon stays. A larger cluster is zoomed into instead, e.g.
                // zoom 10 becomes 12, capped by the maximum zoom of 19.
                if (cluster.aqiSiteList.size == 1) {
                    viewModel.clusterList.filter { it.useTopSite }.forEach {
                        deselectCluster(it)
                    }
                    selectClusterMarker(marker)
                } else {
                    val zoom = binding.mapView.map.cameraPosition.zoom
                    val newLatLngZoom = CameraUpdateFactory.newLatLngZoom(cluster.position, zoom * 1.2f)
                    binding.mapView.map.animateCamera(newLatLngZoom)
                }
            }
            true
        }
    }

    /**
     * If the first sorted cached image has layerType 1, the cached entry marked current is used:
     * it is drawn at once if it already has a descriptor, otherwise it is downloaded. If no entry
     * is marked current, nothing changes. In any other case, image data is requested for the
     * current location.
     */
    private fun setCurrentOverlay() {
        val firstForecast = ImageCache.getInstance().getSortedEntities().firstOrNull()
        if (firstForecast?.layerType == 1) {
            val imageDetail = ImageCache.getInstance().getSortedEntities().firstOrNull { it?.isCurrent.orFalse() }
            imageDetail?.let {
                if (it.bitmapDescriptor != null) {
                    val latLngBounds = LatLngBounds(it.pointSouthWest, it.pointNorthEast)
                    val options = GroundOverlayOptions()
                        .image(it.bitmapDescriptor)
                        .positionFromBounds(latLngBounds)
                        .visible(true)
                        .zIndex(0f)
                    groundOverlay?.remove()
                    groundOverlay = binding.mapView.map.addGroundOverlay(options)
                } else {
                    downLoadAndShow(it)
                }
            }
        } else {
            // Without a lifecycle scope on the root view, no request is made and the existing
            // overlay stays.
            val lifecycleScope = binding.root.getLifecycleScopeOrNull()
            lifecycleScope?.launch {
                val result = MapDataRequestService.getImageRequest(
                    context,
                    MapConstants.OVERLAY_DATA_TYPE,
                    LocationClient.getInstance().currentLocation?.latLng,
                    1
                )
                // The response is turned into JSON and parsed back to get a MapDataEntity; a null
                // result reaches the parser as an empty string.
                val json = GsonUtils.toJson(result?.getOrNull())
                val mapDataEntity: MapDataEntity? =
                    GsonUtils2.fromJson(json ?: "", MapDataEntity::class.java)
                val data = MapDataUtils.findClosestImage(
                    mapDataEntity?.images,
                    mapDataEntity?.forecastImages
                )
                val image = ImageEntity().apply {
                    url = data?.url
                    layerType = 1
                    time = data?.timestamp ?: System.currentTimeMillis()
                    // Coordinates are read as [south-west lat, south-west lng, north-east lat,
                    // north-east lng]; missing entries become 0 through orZero.
                    pointSouthWest = LatLng(
                        data?.coordinates?.getOrNull(0).orZero(),
                        data?.coordinates?.getOrNull(1).orZero()
                    )
                    pointNorthEast = LatLng(
                        data?.coordinates?.getOrNull(2).orZero(),
                        data?.coordinates?.getOrNull(3).orZero()
                    )
                }
                // The ImageEntity is always built, but it is only downloaded when a closest image
                // was found.
                if (data != null) {
                    downLoadAndShow(image)
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher because submit().get() blocks. The request allows 60 seconds and
     * uses the full disk cache, keyed on the URL through the signature. On failure the trace is
     * printed and the existing overlay is left as it was.
     */
    private fun downLoadAndShow(imageDetail: ImageEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = runCatching {
                MapCacheHelper.with(context)
                    .asBitmap()
                    .load(ImageCacheUrl(imageDetail.url))
                    .apply(
                        RequestOptions()
                            .timeout(60000)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(false)
                    )
                    .signature(ImageCacheKey(imageDetail.url ?: ""))
                    .submit()
                    .get()
            }.onFailure {
                it.printStackTrace()
            }.getOrNull() ?: return@launch

            // Map objects are changed on the main thread, where the old overlay is swapped for the
            // new one.
            withContext(Dispatchers.Main) {
                val latLngBounds = LatLngBounds(imageDetail.pointSouthWest, imageDetail.pointNorthEast)
                val options = GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .positionFromBounds(latLngBounds)
                    .visible(true)
                    .zIndex(0f)
                groundOverlay?.remove()
                groundOverlay = binding.mapView.map.addGroundOverlay(options)
            }
        }
    }

    /**
     * result is converted to a list of pairs, as setLocation also reads it through .second. The
     * callback order matters: stale markers are removed first, then markers are added or reused
     * (which sets each cluster.marker), and only then can selectPoint update cluster.marker.
     */
    fun selectSite(
        aqiSiteEntity: AqiSiteEntity,
        aqiSiteDetail: AqiSiteEntityDetail?,
    ) {
        viewModel.calAqiSiteClusterList(binding.mapView.map, aqiSiteEntity.result?.toList()) {
            AppLog.logDebug("聚合计算==", "删除marker${System.currentTimeMillis()}")
            removeStaleMarkers(it)
            AppLog.logDebug("聚合计算==", "删除marker结束${System.currentTimeMillis()}")
            addMarkers(it)
            AppLog.logDebug("聚合计算==", "添加marker结束${System.currentTimeMillis()}")
            aqiSiteDetail?.let {
                selectPoint(it)
                AppLog.logDebug("聚合计算==", "选中marker结束${System.currentTimeMillis()}")
            }
        }
    }

    /**
     * A marker is kept only when a new cluster has the same position, the same AQI value as stored
     * in marker.object, and exactly one site. Markers of multi-site clusters are removed on every
     * recompute. For example, a marker at P holding 85 stays if a single-site cluster at P still
     * has 85, and is removed if the value is now 90. The iterator's remove lets the list shrink
     * safely during the loop.
     */
    fun removeStaleMarkers(models: List<AqiSiteCluster>) {
        val iterator = viewModel.aqiSiteMarkers.iterator()
        while (iterator.hasNext()) {
            val marker = iterator.next()
            val markerAqi = marker.`object` as? Int
            val newMarker = models.find {
                return@find (markerAqi != null) && (it.aqiValue == markerAqi) && (it.position == marker.position) &&
                        it.aqiSiteList.size == 1
            }
            if (newMarker == null) {
                marker.remove()
                iterator.remove()
            } else {
                AppLog.logDebug(
                    "testAqi",
                    "已经有了的marker===${markerAqi}==item个数${newMarker.aqiSiteList.size}===${
                        newMarker.aqiSiteList.map { it.positionName }
                    }"
                )
            }
        }
    }

    /**
     * A marker already at the same position is reused, with its icon and stored value updated.
     * Otherwise a new marker is added and recorded in viewModel.aqiSiteMarkers. The icon is always
     * rebuilt so changes to useTopSite show.
     */
    private fun addMarkers(list: List<AqiSiteCluster>) {
        AppLog.logDebug("聚合计算==", "添加markerk 个数${list.size}=${System.currentTimeMillis()}")
        for (item in list) {
            val isDuplicate = viewModel.aqiSiteMarkers.find {
                return@find item.position == it.position
            }
            val bitmapDescriptor = createMarkerIcon(item)
            if (isDuplicate == null) {
                val marker = binding.mapView.map.addMarker(MarkerOptions())
                // 添加标记
                marker.isVisible = true
                marker.`object` = item.aqiValue
                marker.setIcon(bitmapDescriptor)
                marker.position = item.position
                // Links the cluster to its marker, so later icon changes and selectPoint can reach
                // it.
                item.marker = marker
                viewModel.aqiSiteMarkers.add(marker)
            } else {
                isDuplicate.setIcon(bitmapDescriptor)
                isDuplicate.`object` = item.aqiValue
                item.marker = isDuplicate
            }
        }
    }

    /**
     * Renders a throwaway view into a bitmap; highlighted clusters use the select view, and both
     * show the AQI value as text.
     */
    private fun createMarkerIcon(cluster: AqiSiteCluster): BitmapDescriptor {
        val icon = WeatherUtil.getAqiSelectIcon(cluster.aqiValue, cluster.useTopSite)
        return if (cluster.useTopSite) {
            val mapView = AirMapMarkSelectView(context)
            mapView.binding.ivBg.setImageResource(icon)
            mapView.binding.tvValue.text = cluster.aqiValue.toString()
            BitmapDescriptorFactory.fromView(mapView)
        } else {
            val mapView = AirMapMarkView(context)
            mapView.binding.ivBg.setImageResource(icon)
            mapView.binding.tvValue.text = cluster.aqiValue.toString()
            BitmapDescriptorFactory.fromView(mapView)
        }
    }

    /**
     * Finds the cluster whose site list contains this site's coordinates; if there is none,
     * nothing happens. When the site sits at the cluster's own position, that marker is
     * highlighted. Otherwise the cluster's marker is replaced by one at the site's own position,
     * and that site becomes the cluster's topSite.
     */
    private fun selectPoint(aqiSiteDetail: AqiSiteEntityDetail?) {
        if (aqiSiteDetail == null) return
        // 刷新当前选中点，找到对应的聚合
        val cluster = viewModel.clusterList.firstOrNull {
            it.aqiSiteList.map { it.toLatLng() }.contains(aqiSiteDetail.toLatLng())
        } ?: return
        // 如果这个聚合，就是传过来的解决方案，那么直接显示新增
        if (cluster.position == aqiSiteDetail.toLatLng()) {
            // 如果是已经被选中了,直接替换数据，如果是选中了使用另一个数据
            if (cluster.useTopSite) {
                // Already highlighted: only the card data is refreshed, with no new AQI request.
                binding.lottieView.setInvisible()
                binding.aqiCard.setVisible()
                binding.aqiCard.setData(aqiSiteDetail, location?.latLng)
                return
            }
            cluster.useTopSite = true
            val bitmapDescriptor = createMarkerIcon(cluster)
            cluster.marker?.setIcon(bitmapDescriptor)
            binding.aqiCard.setData(cluster.topSite, location?.latLng)
            binding.aqiCard.requestAqi(
                location?.latLng,
                cluster.position.latitude,
                cluster.position.longitude,
                false,
                true,
            ) { updateCardVisibility(it) }
        } else {
            cluster.useTopSite = true
            val bitmapDescriptor = createMarkerIcon(cluster)
            // The marker is dropped from the shared list before it is removed from the map, so
            // removeStaleMarkers never iterates over a removed marker.
            val remove = viewModel.aqiSiteMarkers.remove(cluster.marker)
            cluster.marker?.remove()
            AppLog.logDebug("remove_current_marker", remove.toString())
            val marker = binding.mapView.map.addMarker(MarkerOptions())
            cluster.topSite = aqiSiteDetail
            marker.isVisible = true
            marker.position = aqiSiteDetail.toLatLng()
            marker.`object` = cluster.aqiValue
            marker.setIcon(bitmapDescriptor)
            cluster.marker = marker
            viewModel.aqiSiteMarkers.add(marker)
            binding.aqiCard.setData(aqiSiteDetail, location?.latLng)
            binding.aqiCard.requestAqi(
                location?.latLng,
                aqiSiteDetail.toLatLng().latitude,
                aqiSiteDetail.toLatLng().longitude,
                animation = true,
                isNearSite = nearSite?.toLatLng() == aqiSiteDetail.toLatLng(),
                needSetName = false,
                callBack = { updateCardVisibility(it) }
            )
        }
    }

    /**
     * false shows the no-data layout in place of the card. true slides the card, entrance and
     * relocate views up from the card's height to 0, but only if the card content was hidden, then
     * stops the loading animation.
     */
    private fun updateCardVisibility(visible: Boolean) {
        if (!visible) {
            TrackAqiEvent.trackAqiSitemapNoData("error_site_detail")
            binding.aqiCard.setGone()
            binding.lottieView.setGone()
            binding.flCardContent.setVisible()
            binding.noNearLayout.root.setVisible()
        } else {
            if (!binding.flCardContent.isVisible()) {
                val height = binding.flCardContent.height.toFloat()
                binding.flCardContent.setVisible()
                val aqiMapEntranceAnimator = ObjectAnimator.ofFloat(binding.aqiMapEntrance, "translationY", height, 0f)
                val ivReLocateAnimator = ObjectAnimator.ofFloat(binding.ivReLocate, "translationY", height, 0f)
                val flCardContent = ObjectAnimator.ofFloat(binding.flCardContent, "translationY", height, 0f)
                val animatorSet = AnimatorSet()
                // Each playTogether call adds one animator with no ordering, so all three start at
                // the same moment when start() is called.
                animatorSet.playTogether(aqiMapEntranceAnimator)
                animatorSet.playTogether(ivReLocateAnimator)
                animatorSet.playTogether(flCardContent)
                animatorSet.start()
            }
            // An empty page name skips tracking without setting hasLogged.
            if (pageName.isNotEmpty() && !hasLogged) {
                TrackAqiEvent.trackAqiCardShow(pageName, true)
                hasLogged = true
            }
            binding.lottieView.cancelAnimation()
            binding.lottieView.setInvisible()
        }
    }

    /**
     * Clears the highlight and rebuilds the icon; the card is not touched.
     */
    private fun deselectCluster(cluster: AqiSiteCluster) {
        cluster.useTopSite = false
        val bitmapDescriptor = createMarkerIcon(cluster)
        cluster.marker?.setIcon(bitmapDescriptor)
    }

    /**
     * Records the cluster's topSite as selectedSite, so the next camera-change recompute
     * highlights it again. isClick controls whether the card request is animated.
     */
    private fun selectClusterMarker(marker: Marker, isClick: Boolean = true) {
        val cluster = viewModel.clusterList.firstOrNull { it.position == marker.position } ?: return
        cluster.useTopSite = true
        selectedSite = cluster.topSite
        // 刷新当前选中点
        val bitmapDescriptor = createMarkerIcon(cluster)
        cluster.marker?.setIcon(bitmapDescriptor)

        binding.aqiCard.setData(cluster.topSite, location?.latLng)
        binding.aqiCard.requestAqi(
            location?.latLng,
            cluster.position.latitude,
            cluster.position.longitude,
            animation = isClick,
            needSetName = false,
            callBack = { updateCardVisibility(it) }
        )
    }

    /**
     * The overlay is refreshed even when location is null. Otherwise the site nearest by
     * straight-line distance in metres is picked, and it counts as near if it is under
     * nearDistance (150,000 m = 150 km). For example, a site 40 km away is zoomed to and selected,
     * while one 200 km away gives the no-near layout. Empty site data also leads to the no-near
     * branch.
     */
    fun setLocation(location: CLocation?) {
        setCurrentOverlay()
        selectedSite = null
        this.location = location
        if (location == null) {
            return
        }
        updateLocationMarker(location)
        // 在区域内，
        val latLng = location.latLng
        val duplicate = viewModel.aqiSiteData.value?.result?.toList()?.minByOrNull {
            AMapUtils.calculateLineDistance(latLng, it.second.toLatLng())
        }

        if (duplicate != null && AMapUtils.calculateLineDistance(latLng, duplicate.second.toLatLng()) < nearDistance) {
            // Flags are cleared without rebuilding icons; the icons are rebuilt when selectSite
            // runs addMarkers in the zoom callback.
            viewModel.clusterList.filter { it.useTopSite }.forEach {
                it.useTopSite = false
            }
            selectedSite = duplicate?.second
            nearSite = duplicate?.second
            AqiSiteMapTools.zoomToFitPair(binding.mapView.map, latLng, duplicate?.second?.toLatLng()) {
                val aqiSiteEntity = viewModel.aqiSiteData.value
                if (aqiSiteEntity != null) {
                    if (!nearToastShown) {
                        ToastHelper.show(R.string.aqi_map_select_near)
                        nearToastShown = true
                    }
                    selectSite(aqiSiteEntity, selectedSite)
                }
            }
            // The card and its loading animation are shown right away; updateCardVisibility later
            // swaps in data or the no-data layout.
            binding.aqiCard.setVisible()
            binding.lottieView.setVisible()
            binding.noNearLayout.root.setInvisible()
        } else {
            // Moves the camera at once, without animation, and resets the button offsets that the
            // close animation may have left.
            val newLatLngZoom = CameraUpdateFactory.newLatLngZoom(
                location.latLng,
                MapConstants.DEFAULT_ZOOM
            )
            binding.mapView.map.moveCamera(newLatLngZoom)
            binding.aqiCard.setGone()
            binding.lottieView.setGone()
            binding.flCardContent.setVisible()
            binding.noNearLayout.root.setVisible()
            binding.aqiMapEntrance.translationY = 0f
            binding.ivReLocate.translationY = 0f
            TrackAqiEvent.trackAqiSitemapNoData("none")
        }
    }

    /**
     * Does nothing if the marker is already at this position. An automatic location gets a 35 dp
     * icon anchored at its centre; a chosen location gets a 20 dp pin anchored at its bottom so
     * the tip marks the point. A failed scaled decode falls back to the bitmap from
     * ResourceHelper.
     */
    private fun updateLocationMarker(location: CLocation) {
        if (locationMarker?.position == location.latLng) return
        locationMarker?.remove()
        val bitmap = if (location.isAutoLocation) try {
            ImageUtils.decodeResourceToSize(
                context.resources,
                R.drawable.myposition,
                35.dpToPx(context).toInt()
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            ResourceHelper.getBitmap(R.drawable.myposition)
        } else try {
            ImageUtils.decodeResourceToSize(
                context.resources,
                R.drawable.map_location_choice,
                20.dpToPx(context).toInt()
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            ResourceHelper.getBitmap(R.drawable.map_location_choice)
        }
        val marker = MarkerOptions()
        marker.position(location.latLng)
        // zIndex 50 draws the location marker above site markers, which are added without a
        // zIndex.
        locationMarker = binding.mapView.map.addMarker(marker.zIndex(50f))
        if (location.isAutoLocation) {
            locationMarker?.setAnchor(0.5f, 0.5f)
        } else {
            // 设置标点的锚点为中间底部
            locationMarker?.setAnchor(0.5f, 1.0f)
        }
        locationMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
    }

    /**
     * Page names missing from pageIdMap map to an empty string in tracking events.
     */
    private fun getMappedPageName(): String {
        return pageIdMap.getOrDefault(pageName, "")
    }
}
