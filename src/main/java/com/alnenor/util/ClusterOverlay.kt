/*
 * Groups map items into clusters by on-screen distance and shows one marker per cluster on an AMap
 * map. The work runs on two background HandlerThreads. The calculation thread appends items and
 * builds clusters from those inside the visible bounds, then posts the results to the marker
 * thread. The marker thread fades out the old markers, adds new ones and passes the marker list to
 * the callback. scheduleCalculate and cancelCalculate raise a flag that stops a running pass
 * early, and destroy stops both threads and removes the markers.
 */
package com.alnenor.util

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.animation.AlphaAnimation
import com.amap.api.maps.model.animation.Animation
import com.alnenor.entity.Cluster
import com.alnenor.entity.ClusterItem
import com.alnenor.huawei.R
import com.alnenor.view.FlowerMarkerView
import com.alnenor.view.FlowerSelectMarkView

class ClusterOverlay(context: Context, mAMap: AMap, addListMarkerCallback: (List<Marker>) -> Unit) :
    AMap.OnMarkerClickListener {

    /**
     * Codes 0 and 1 are handled by SignClusterHandler and codes 2 to 4 by MarkerHandler, so each
     * code must be sent to the matching handler.
     */
    companion object {
        const val MSG_CALCULATE_CLUSTER = 0
        const val MSG_ADD_ITEM = 1
        const val MSG_UPDATE_CLUSTERS = 2
        const val MSG_ADD_MARKER = 3
        const val MSG_UPDATE_MARKER = 4
    }

    private val context = context
    private val map = mAMap
    private val markersCallback = addListMarkerCallback
    /**
     * Every item that has been added, including those outside the view; each full recalculation
     * clusters again from this list.
     */
    private val clusterItems = mutableListOf<ClusterItem>()
    /**
     * Changes to this list are guarded by locking the list itself, which selectItem and
     * deselectItem also lock.
     */
    private val clusters = mutableListOf<Cluster>()
    private val markers = mutableListOf<Marker>()
    /**
     * Each HandlerThread has a single looper, so messages to one handler run strictly in the order
     * they were posted.
     */
    private val markerThread = HandlerThread("addMarker")
    private val calculateThread = HandlerThread("calculateCluster")

    /**
     * Assigned in startHandlerThreads during construction; getLooper blocks until a started
     * thread's looper is ready.
     */
    private lateinit var mMarkerHandler: Handler
    private lateinit var mSignClusterHandler: Handler

    // Set to abort an in-progress cluster calculation
    @Volatile
    private var cancelled = false
    private var clickListener: ClusterClickListener? = null
    @Volatile
    private var flowerBitmap: Bitmap? = null
    /**
     * Exact coordinates of the selected item; any cluster that holds an item at this position is
     * drawn with the selected icon.
     */
    @Volatile
    private var selectedPosition: LatLng? = null

    init {
        startHandlerThreads()
        map.setOnMarkerClickListener(this)
    }

    /**
     * Initialized after the init block, in declaration order, and shared by every marker added
     * later.
     */
    private val fadeInAnimation = AlphaAnimation(0f, 1f)

    private fun startHandlerThreads() {
        calculateThread.start()
        markerThread.start()
        mSignClusterHandler = SignClusterHandler(calculateThread.looper)
        mMarkerHandler = MarkerHandler(markerThread.looper)
    }

    /**
     * Posted instead of applied directly, so the append and the clustering are ordered with
     * recalculations on the same thread.
     */
    fun addClusterItem(item: ClusterItem) {
        val message = Message.obtain()
        message.what = MSG_ADD_ITEM
        message.obj = item
        mSignClusterHandler.sendMessage(message)
    }

    /**
     * Quitting stops each looper after its current message; markers are removed on the caller's
     * thread.
     */
    fun destroy() {
        cancelled = true
        mSignClusterHandler.removeCallbacksAndMessages(null)
        mMarkerHandler.removeCallbacksAndMessages(null)
        calculateThread.quit()
        markerThread.quit()
        markers.forEach { it.remove() }
        markers.clear()
    }

    /**
     * Setting the flag stops a pass in progress, and removing the pending request folds repeated
     * calls into a single recalculation.
     */
    fun scheduleCalculate() {
        cancelled = true
        mSignClusterHandler.removeMessages(MSG_CALCULATE_CLUSTER)
        mSignClusterHandler.sendEmptyMessage(MSG_CALCULATE_CLUSTER)
    }

    /**
     * Single greedy pass: each visible item joins the first cluster within 100 pixels, or else
     * starts a new cluster centered on its own position. With scalePerPixel at 2 m the limit is
     * 200 m, so an item 150 m from a cluster joins it and one 250 m away starts a new cluster.
     */
    private fun calculateClusters() {
        // Cleared only when a pass starts, so a later scheduleCalculate can still abort this one.
        cancelled = false
        synchronized(clusters) { clusters.clear() }
        val bounds = map.projection.visibleRegion.latLngBounds
        try {
            clusterItems.forEach { item ->
                if (cancelled) return
                val position = item.position ?: return@forEach
                if (bounds.contains(position)) {
                    val existingCluster = findNearbyCluster(position, clusters)
                    if (existingCluster != null) {
                        synchronized(clusters) { existingCluster.addClusterItem(item) }
                    } else {
                        val newCluster = Cluster(position).apply {
                            addClusterItem(item)
                        }
                        synchronized(clusters) { clusters.add(newCluster) }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // The marker thread gets a snapshot, so a later clear of clusters does not change the list
        // it walks.
        val updatedClusters = mutableListOf<Cluster>().apply {
            if (clusters.isNotEmpty()) {
                addAll(clusters)
            }
        }
        val message = Message.obtain().apply {
            what = MSG_UPDATE_CLUSTERS
            obj = updatedClusters
        }

        // Checked again so that a pass cancelled after its loop does not replace the markers with
        // stale clusters.
        if (cancelled) return
        mMarkerHandler.sendMessage(message)
    }

    /**
     * Incremental path for one new item that skips items with no position or outside the view.
     */
    private fun addItemToCluster(item: ClusterItem) {
        val bounds = map.projection.visibleRegion.latLngBounds
        val position = item.position ?: return
        if (!bounds.contains(position)) return

        val existingCluster = findNearbyCluster(position, clusters)
        if (existingCluster != null) {
            synchronized(clusters) { existingCluster.addClusterItem(item) }
            val message = Message.obtain().apply {
                what = MSG_UPDATE_MARKER
                obj = existingCluster
            }
            // Clears every pending update message, whichever cluster it targets, so a burst of
            // additions within 5 ms delivers only the last one.
            mMarkerHandler.removeMessages(MSG_UPDATE_MARKER)
            mMarkerHandler.sendMessageDelayed(message, 5)
        } else {
            val newCluster = Cluster(position).apply { addClusterItem(item) }
            synchronized(clusters) { clusters.add(newCluster) }
            val message = Message.obtain().apply {
                what = MSG_ADD_MARKER
                obj = newCluster
            }
            mMarkerHandler.sendMessage(message)
        }
    }

    // A cluster absorbs positions within 100 screen pixels of its center
    private fun findNearbyCluster(position: LatLng, existingClusters: List<Cluster>): Cluster? {
        // The first match in list order wins, so an item near two clusters joins the earlier one.
        // The distance is in meters and is compared with meters per pixel times 100.
        for (cluster in existingClusters) {
            val distance = AMapUtils.calculateLineDistance(position, cluster.latlng)
            if (distance < map.scalePerPixel * 100) return cluster
        }
        return null
    }

    /**
     * Every existing marker fades out and leaves the map when its animation ends, and it is
     * dropped from markers at once. The callback therefore sees only the new markers.
     */
    private fun updateClusters(clusterList: List<Cluster>) {
        if (markers.isNotEmpty()) {
            val copyMarkers = mutableListOf<Marker>().apply { addAll(markers) }
            val fadeOutAnim = AlphaAnimation(1f, 0f)
            copyMarkers.forEach {
                it.setAnimation(fadeOutAnim)
                it.setAnimationListener(MarkerFadeListener(it))
                it.startAnimation()
            }
            markers.removeAll(copyMarkers)
        }

        clusterList.forEach { cluster ->
            addClusterMarker(cluster)
        }

        // Receives the live markers list, not a copy.
        markersCallback(markers)
    }

    /**
     * A cluster holding the selected item gets the selected icon, anchor (0.68, 0.8) and zIndex 2,
     * which draws it above the normal markers at zIndex 1. These are the same values that
     * selectItem applies.
     */
    private fun addClusterMarker(cluster: Cluster) {
        val position = cluster.latlng
        val markerOptions = MarkerOptions()
            .position(position)
        val containsSelected = containsSelectedItem(cluster)
        markerOptions.icon(createMarkerIcon(containsSelected))
            .let {
                if (containsSelected) {
                    it.anchor(0.68f, 0.8f)
                        .zIndex(2f)
                } else {
                    it.anchor(0.5f, 0.5f).zIndex(1f)
                }
            }
        val marker = map.addMarker(markerOptions)
        // When addMarker returns null, the cluster keeps no marker and cannot be restyled by
        // selection.
        if(marker!=null) {
            marker.setObject(cluster)
            marker.setAnimation(fadeInAnimation)
            marker.startAnimation()
            cluster.marker = marker
            markers.add(marker)
        }
    }

    private fun refreshClusterMarker(cluster: Cluster) {
        cluster.marker
    }

    private fun containsSelectedItem(cluster: Cluster): Boolean {
        return selectedPosition != null && cluster.clusterItems.any { it.position == selectedPosition }
    }

    /**
     * Renders a marker view to a bitmap descriptor, using flowerBitmap if it is set and the
     * default drawable otherwise.
     */
    private fun createMarkerIcon(isSelected: Boolean): BitmapDescriptor {
        val markerView = if (isSelected) {
            FlowerSelectMarkView(context).apply {
                if (flowerBitmap != null) {
                    ivFlower.setImageBitmap(flowerBitmap)
                } else {
                    ivFlower.setImageResource(R.drawable.icon_flower_default)
                }
            }
        } else {
            FlowerMarkerView(context).apply {
                if (flowerBitmap != null) {
                    setImageBitmap(flowerBitmap)
                } else {
                    setImageResource(R.drawable.icon_flower_default)
                }
            }
        }
        return BitmapDescriptorFactory.fromView(markerView)
    }

    /**
     * Restyles the marker of the first cluster holding an item at this exact position and records
     * the selection. If nothing matches, selectedPosition is left as it was.
     */
    fun selectItem(position: LatLng) {
        synchronized(clusters) {
        for (cluster in clusters) {
            for (clusterItem in cluster.clusterItems) {
                if (clusterItem.position == position) {
                    cluster.marker?.let { marker ->
                        marker.setIcon(createMarkerIcon(true))
                        marker.setAnchor(0.68f, 0.8f)
                        marker.setZIndex(2f)
                    }
                    selectedPosition = position
                    return
                }
            }
        }
        }
    }

    /**
     * The break leaves only the inner loop, so the other clusters are still scanned. The selection
     * is cleared even when nothing matches.
     */
    fun deselectItem(position: LatLng) {
        synchronized(clusters) {
        for (cluster in clusters) {
            for (clusterItem in cluster.clusterItems) {
                if (clusterItem.position == position) {
                    cluster.marker?.let { marker ->
                        marker.setAnchor(0.5f, 0.5f)
                        marker.setZIndex(1f)
                        marker.setIcon(createMarkerIcon(false))
                    }
                    break
                }

            }
        }
        }
        selectedPosition = null
    }

    /**
     * Stops a running pass and drops a pending one without scheduling another.
     */
    fun cancelCalculate() {
        cancelled = true
        mSignClusterHandler.removeMessages(MSG_CALCULATE_CLUSTER)
    }

    inner class SignClusterHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_ADD_ITEM -> {
                    val item = msg.obj as ClusterItem
                    // The item is appended before it is clustered, so later full passes include
                    // it.
                    getClusterItems().add(item)
                    addItemToCluster(item)
                }

                MSG_CALCULATE_CLUSTER -> calculateClusters()
            }
        }
    }

    inner class MarkerHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_UPDATE_CLUSTERS -> {
                    val clusterList = msg.obj as List<Cluster>
                    updateClusters(clusterList)
                }

                MSG_ADD_MARKER -> {
                    val cluster = msg.obj as Cluster
                    addClusterMarker(cluster)
                }

                MSG_UPDATE_MARKER -> {
                    val cluster = msg.obj as Cluster
                    refreshClusterMarker(cluster)
                }
            }
        }
    }

    /**
     * Takes the faded marker off the map once its fade-out finishes.
     */
    inner class MarkerFadeListener(private val marker: Marker) :
        Animation.AnimationListener {
        override fun onAnimationStart() {}
        override fun onAnimationEnd() {
            marker.remove()
        }
    }

    /**
     * Always returns true, which consumes the click. A single-item cluster reports its item and
     * selects it; a cluster with two items reports bounds spanning all of them.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val cluster = marker.getObject() as? Cluster
        if(cluster==null){
            return true
        }
        val lines = cluster.itemCount
        if ( lines== 0) {
            return true
        }
         else if (lines== 1) {
            val clusterItem = cluster.getClusterItem(0)
            clickListener?.onItemClick(clusterItem,marker)
            clusterItem?.position?.let {
                selectItem(it)
            }
        }else  {
            val builder = LatLngBounds.Builder()
            cluster.clusterItems.forEach {
                builder.include(it.position)
            }
            val bounds = builder.build()
            clickListener?.onBoundsClick(bounds)
        }

        return true
    }

    fun getMarkersCallback(): (List<Marker>) -> Unit {
        return markersCallback
    }

    fun getClusterItems(): MutableList<ClusterItem> {
        return clusterItems
    }

    fun getFlowerBitmap(): Bitmap? {
        return flowerBitmap
    }

    fun getMarkers(): MutableList<Marker> {
        return markers
    }

    fun getClusters(): MutableList<Cluster> {
        return clusters
    }

    fun getClickListener(): ClusterClickListener? {
        return clickListener
    }

    fun setClickListener(clickListener: ClusterClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Only icons created after this call use the new bitmap; existing markers keep theirs.
     */
    fun setFlowerBitmap(flowerBitmap: Bitmap?) {
        this.flowerBitmap = flowerBitmap
    }

    interface ClusterClickListener {
        fun onBoundsClick(bounds: LatLngBounds)
        fun onItemClick(item: ClusterItem?,marker: Marker)
    }
}
