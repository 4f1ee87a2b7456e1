/*
 * Loads air-quality sites from a JSON endpoint, groups them into clusters on an AMap, draws one
 * marker per cluster and lays a forecast image under them as a ground overlay. loadSites fills the
 * shared sites list, and initAQIShow reads it, so sites must be loaded first or no markers appear.
 * initAQIShow registers a marker click listener, builds markers through updateMarkers, rebuilds
 * them after large enough zoom changes, and then shows the overlay. The clusters field holds the
 * latest build and its selection state, which the click listener changes through
 * updateClusterIcon. Overlay images come from ImageCache or a map data request; they are fetched
 * on IO and added on Main, replacing the previous overlay.
 */
package com.alnenor.container.air.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.GroundOverlay
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.request.RequestOptions
import com.alnenor.bean.AQICluster
import com.alnenor.bean.mapdata.MapDataEntity
import com.alnenor.cache.ImageCache
import com.alnenor.container.air.view.AirMapMarkView
import com.alnenor.container.maplayer.service.MapDataRequestService
import com.alnenor.entity.AQISite
import com.alnenor.entity.ImageEntity
import com.alnenor.extension.isTrue
import com.alnenor.extension.orZeroDouble
import com.alnenor.extension.orZeroInt
import com.alnenor.network.ApiClient
import com.alnenor.network.JsonUtils
import com.alnenor.network.coroutines.getOrNull
import com.alnenor.util.BackgroundTaskExecutor
import com.alnenor.util.LocationClient
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.GsonUtils
import com.alnenor.utils.GsonUtils2
import app.AppInitializer
import com.alnenor.util.AppConstants
import app.common.UrlConfig
import app.mapdata.MapDataUtils
import glide.cache.ImageCacheKey
import glide.cache.ImageCacheUrl
import glide.cache.MapCacheHelper
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AQISiteService {
    /**
     * Copy-on-write list, so buildClusters can iterate while loadSites appends from its network
     * callback. Each loadSites call appends, and nothing in this class clears the list.
     */
    val sites: MutableList<AQISite> = CopyOnWriteArrayList()
    var json: JSONObject? = null
        private set
    /**
     * Latest result of updateMarkers, which the marker click listener searches; null until the
     * first build.
     */
    private var clusters: List<AQICluster>? = null

    /**
     * The ground overlay now on the map; it is removed before each new one is added, so only one
     * forecast image shows at a time.
     */
    private var overlay: GroundOverlay? = null
    private var overlayOptions: GroundOverlayOptions? = null
    private var callback: SiteCallback? = null


    /**
     * Cluster sites based on screen distance
     */
    private fun buildClusters(aMap: AMap): List<AQICluster> {
        // Greedy single pass in list order: each site joins the first existing cluster close
        // enough to it, or else starts a new cluster at its own position, so the result depends on
        // the order of sites.
        val result = mutableListOf<AQICluster>()
        for (site in sites) {
            val position = site.latLng
            // A site without a position finds no cluster, and the null let on the next branch
            // creates none, so that site is dropped from the map.
            val nearbyCluster = if (position != null) findNearbyCluster(aMap, position, result) else null
            if (nearbyCluster != null) {
                nearbyCluster.addClusterItem(site)
            } else {
                position?.let {
                    AQICluster(position)
                }?.also {
                    result.add(it)
                    it.addClusterItem(site)
                }
            }
        }
        return result
    }

    private fun findNearbyCluster(aMap: AMap, position: LatLng, clusters: List<AQICluster>): AQICluster? {
        // Sites merge only below zoom 11; at 11 or above every positioned site gets its own
        // cluster. The limit is 100 screen pixels in metres, so at 50 m per pixel a site within
        // 5000 m of a cluster centre joins it.
        if (aMap.cameraPosition.zoom < 11F) {
            for (cluster in clusters) {
                if (AMapUtils.calculateLineDistance(position, cluster.centerLatLng) < aMap.scalePerPixel * 100) {
                    return cluster
                }
            }
        }

        return null
    }

    /**
     * Cached options are added directly and reported through onSuccess; otherwise
     * setCurrentOverlay builds the overlay, and the listener is not called on that path.
     */
    private fun showOverlay(context: Context, map: AMap, listener: ClusterListener?) {
        val options = overlayOptions
        if (options == null) {
            setCurrentOverlay(map, context)
        } else {
            map.addGroundOverlay(options)
            listener?.onSuccess()
        }
    }

    /**
     * If the newest cached entity has layerType 1, the first cached forecast image is drawn from
     * its cached descriptor or downloaded. Otherwise map data is requested for the current
     * location and the closest image is downloaded.
     */
    protected fun setCurrentOverlay(aMap: AMap, context: Context) {
        val firstData = ImageCache.instance.getSortedEntities().firstOrNull()
        if (firstData?.layerType == 1) {
            val forecastData = ImageCache.instance.getSortedEntities().firstOrNull { it?.isForecastImage.isTrue }
            // With no forecast image in the cache nothing is drawn, and the network request branch
            // is not tried.
            if (forecastData == null) return
            //使用缓存图层
            if (forecastData.bitmapDescriptor != null) {
                val groundOverlayOptions = GroundOverlayOptions().image(forecastData.bitmapDescriptor)
                val bounds = LatLngBounds(forecastData.pointSouthWest, forecastData.pointNorthEast)
                groundOverlayOptions.positionFromBounds(bounds).visible(true).zIndex(0f)
                overlay?.remove()
                overlay = aMap.addGroundOverlay(groundOverlayOptions)
            } else downLoadAndShow(forecastData, context, aMap)
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                val data = MapDataRequestService.getImageRequest(
                    context,
                    AppConstants.flagOne,
                    LocationClient.getInstance().currentLocation?.latLng,
                    1
                )
                // The response is converted to JSON and back to reach MapDataEntity; a null JSON
                // string becomes an empty string before parsing.
                var originJson = GsonUtils.toJson(data?.getOrNull())
                val mMapLayerModelCurrent =
                    GsonUtils2.fromJson(originJson ?: "", MapDataEntity::class.java)
                val forecastData =
                    MapDataUtils.findClosestImage(
                        mMapLayerModelCurrent?.images,
                        mMapLayerModelCurrent?.forecastImages
                    )
                val imageEntity = ImageEntity()
                imageEntity.url = forecastData?.url
                imageEntity.layerType = 1
                imageEntity.time = forecastData?.timestamp ?: System.currentTimeMillis()
                // Coordinates are read as south-west lat, south-west lon, north-east lat,
                // north-east lon; any missing entry becomes 0.0.
                imageEntity.pointSouthWest = LatLng(
                    forecastData?.coordinates?.getOrNull(0).orZeroDouble,
                    forecastData?.coordinates?.getOrNull(1).orZeroDouble
                )
                imageEntity.pointNorthEast = LatLng(
                    forecastData?.coordinates?.getOrNull(2).orZeroDouble,
                    forecastData?.coordinates?.getOrNull(3).orZeroDouble
                )
                // The download starts only when a closest image was found.
                forecastData?.let { downLoadAndShow(imageEntity, context, aMap) }

            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateMarkers(context: Context, aMap: AMap): List<AQICluster> {
        // Stored before markers are attached, so the click listener later sees the same cluster
        // objects that own the markers.
        val clusters: List<AQICluster> = buildClusters(aMap)
        this.clusters = clusters
        try {
            for (i in clusters.indices) {
                clusters[i].marker?.remove()
                clusters[i].marker = null
                // Icon view: the background is chosen from aqi and selection state, and the text
                // shows aqi, or 0 when it is null.
                val layoutView = AirMapMarkView(context)
                layoutView.binding.ivBg.setImageResource(
                    WeatherUtil.getAqiSelectIcon(
                        clusters[i].aqi, clusters[i].isSelect
                    )
                )
                layoutView.binding.tvValue.text = clusters.getOrNull(i)?.aqi.orZeroInt.toString()
                // If addMarker returns null the cluster keeps no marker, and the click listener
                // can never match it.
                val marker = aMap.addMarker(MarkerOptions())
                if (marker != null) {
                    marker.isVisible = true
                    marker.setIcon(BitmapDescriptorFactory.fromView(layoutView))
                    marker.position = clusters[i].centerLatLng
                    clusters[i].marker = marker
                    marker.`object` = clusters.getOrNull(i)?.aqi

                    // Single-site clusters also get their index as title; clusters of either size
                    // are clickable with the info window disabled.
                    if (clusters[i].getClusterItems().size == 1) {
                        marker.isClickable = true
                        marker.setInfoWindowEnable(false)
                        marker.title = "" + i
                    } else {
                        marker.setInfoWindowEnable(false)
                        marker.isClickable = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return clusters
    }

    @SuppressLint("SetTextI18n")
    fun updateClusterIcon(cluster: AQICluster, isSelect: Boolean) {
        // The application context is used because no context is passed in; the icon changes only
        // if the cluster has a marker.
        val layoutView = AirMapMarkView(AppInitializer.getContext())
        layoutView.binding.ivBg.setImageResource(WeatherUtil.getAqiSelectIcon(cluster.aqi, isSelect))
        layoutView.binding.tvValue.text = cluster.aqi.orZeroInt.toString()
        cluster.marker?.setIcon(BitmapDescriptorFactory.fromView(layoutView))
    }

    /**
     * Loads the image as a bitmap through the cache helper, blocking on IO with a 60 s timeout and
     * a signature keyed on the URL. On failure or a null bitmap the current overlay is kept;
     * otherwise it is replaced on the main thread.
     */
    fun downLoadAndShow(imageEntity: ImageEntity, context: Context, aMap: AMap) {
        CoroutineScope(Dispatchers.IO).launch {
            var bitmap: Bitmap? = null
            runCatching {
                bitmap =
                    MapCacheHelper.with(context).asBitmap().load(ImageCacheUrl(imageEntity.url))
                        .apply(RequestOptions().timeout(60000).skipMemoryCache(false))
                        .signature(ImageCacheKey(imageEntity.url.orEmpty()))
                        .submit()
                        .get()
            }.onFailure {
                it.printStackTrace()
            }
            if (bitmap == null) return@launch
            withContext(Dispatchers.Main) {
                val groundOverlayOption = GroundOverlayOptions().image(
                    BitmapDescriptorFactory.fromBitmap(bitmap)
                ).positionFromBounds(LatLngBounds(imageEntity.pointSouthWest, imageEntity.pointNorthEast)).visible(true).zIndex(0f)
                overlay?.remove()
                overlay = aMap.addGroundOverlay(groundOverlayOption)
            }
        }
    }

    /**
     * Every key under "result" becomes one site with fields read through JsonUtils. A response
     * without "result" returns silently; an exception keeps the sites already added and skips the
     * callback.
     */
    fun loadSites(callback: SiteCallback?) {
        ApiClient.getAsync(UrlConfig.getLatestAqiUrl(), object : ApiClient.ApiCallback() {
            override fun onSuccess(response: JSONObject?) {
                try {
                    val result = response?.getJSONObject("result") ?: return
                    val keys = result.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val positionJson = result.getJSONObject(key)
                        val site = AQISite()
                        site.positionName = JsonUtils.getString(positionJson, "position_name")
                        site.aqi = JsonUtils.getInt(positionJson, "aqi")
                        site.pm10 = JsonUtils.getInt(positionJson, "pm10")
                        site.pm25 = JsonUtils.getInt(positionJson, "pm25")
                        site.lat = JsonUtils.getDouble(positionJson, "lat")
                        site.lon = JsonUtils.getDouble(positionJson, "lon")
                        sites.add(site)
                    }
                    // The callback gets the whole list, including sites from earlier loads, and
                    // only when it is not empty.
                    if (callback != null && sites.size > 0) {
                        callback.onSitesLoaded(sites)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun setSiteCallback(callback: SiteCallback?) {
        this.callback = callback
    }

    /**
     * No listener is passed, so clicks select nothing outside this class; initAQIShow moves its
     * map work to Main itself.
     */
    fun initAQIShowInBackground(context: Context, aMap: AMap) {
        BackgroundTaskExecutor.execute {
            initAQIShow(context, aMap, null)
        }
    }

    fun initAQIShow(context: Context, aMap: AMap, listener: ClusterListener?) {
        //设置marker点击监听
        CoroutineScope(Dispatchers.Main).launch {
            aMap.setOnMarkerClickListener { marker ->
                try {
                    // Previous selections are cleared first, so after a click at most the clicked
                    // cluster is selected.
                    clusters?.filter { it.isSelect }?.let {
                        it.forEach { cluster ->
                            cluster.isSelect = false
                            updateClusterIcon(cluster, false)
                        }
                    }
                    // The cluster is matched by marker position; if two clusters share a position,
                    // the first one wins.
                    val cluster = clusters
                        ?.filter { marker.position == it.marker?.position }
                        ?.getOrNull(0)
                    if (cluster != null) {
                        if (cluster.getClusterItems().size == 1) {
                            cluster.isSelect = true
                            updateClusterIcon(cluster, true)
                            listener?.onSiteSelected(cluster.getClusterItems().firstOrNull())
                            return@setOnMarkerClickListener true
                        } else {
                            // For a multi-site cluster the bounds of all its sites go to
                            // onBoundsSelected and nothing is selected.
                            var latLngBounds: LatLngBounds.Builder = LatLngBounds.Builder()
                            for (clusterIem in cluster.getClusterItems()) {
                                latLngBounds.include(LatLng(clusterIem.lat, clusterIem.lon))
                            }
                            listener?.onBoundsSelected(latLngBounds.build())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Every path returns true, so every marker click counts as handled.
                return@setOnMarkerClickListener true
            }
            // Single-element holder so the camera listener can swap in the rebuilt clusters
            val mClusters = withContext(Dispatchers.IO) {
                arrayOf(updateMarkers(context, aMap))
            }
            // Zoom of the last rebuild, held in an array so the listener can update it.
            val zoom = floatArrayOf(aMap.cameraPosition.zoom)
            val cameraChangeListener = object : AMap.OnCameraChangeListener {
                override fun onCameraChange(position: CameraPosition) {}
                // Rebuilds on IO under a lock on this service, so two finished camera moves cannot
                // rebuild at once. Example: last zoom 9 to 10.8 gives an offset of 1.8, above 1.5,
                // so it rebuilds; 6 to 6.8 does not; 12.5 to 14 is skipped as above 12.
                override fun onCameraChangeFinish(position: CameraPosition) {
                    CoroutineScope(Dispatchers.IO).launch {
                        synchronized(this@AQISiteService) {
                            val offsetZoom = position.zoom - zoom[0]
                            if (zoom[0] >= 12 && position.zoom > 12 || (zoom[0] <= 4 && position.zoom < 4)) {
                                // Beyond the zoom limits the clustering no longer changes
                            } else if (zoom[0] >= 8 && (offsetZoom > 1.5 || offsetZoom < -1.5)) {
                                // The previous build's markers are removed before new clusters
                                // replace them.
                                mClusters[0].forEach { it.marker?.remove() }
                                mClusters[0] = updateMarkers(context, aMap)
                                zoom[0] = position.zoom
                            } else if (zoom[0] < 8 && (offsetZoom > 1 || offsetZoom < -1)) {
                                mClusters[0].forEach { it.marker?.remove() }
                                mClusters[0] = updateMarkers(context, aMap)
                                zoom[0] = position.zoom
                            }
                        }
                    }
                }
            }
            aMap.setOnCameraChangeListener(cameraChangeListener)
            // The overlay is requested only after the first markers are built.
            showOverlay(context, aMap, listener)
        }
    }

    /**
     * Only onBoundsSelected must be implemented; the other callbacks default to doing nothing.
     */
    interface ClusterListener {
        fun onSuccess() {}
        fun onError() {}
        fun onSiteSelected(site: AQISite?) {}
        fun onBoundsSelected(latLngBounds: LatLngBounds)
    }

    /**
     * Of these methods only onSitesLoaded can be overridden, and it is the only one loadSites
     * calls.
     */
    abstract class SiteCallback {
        open fun onSitesLoaded(sites: List<AQISite>?) {}
        fun onResponse(jsonObject: JSONObject?) {}
        fun onMessage(message: String?) {}
        fun onStart() {}
    }
}
