/*
 * Draws weather feedback items as markers on an AMap MapView and opens a detail dialog when one is
 * tapped. bindData stores the map and the entity list and then calls showFeedBackMarker.
 * showFeedBackMarker compares the shared MarkerCache markers with the entity by position and time;
 * only on a difference does it rebuild them. The rebuild runs on an IO coroutine: it loads each
 * thumbnail, then on the main thread renders a FeedBackMarkerView into a marker and adds it to the
 * cache. Nothing is drawn until bindData has set mapView.
 */
package com.alnenor.view.feedback

import analytics.FeedbackTracker
import android.graphics.Bitmap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.alnenor.cache.MarkerCache
import com.alnenor.common.extensions.setVisible
import com.alnenor.common.extensions.setVisibleIf
import com.alnenor.entity.WeatherFeedBackEntity
import com.alnenor.entity.WeatherFeedBackEntityItem
import com.alnenor.extension.toByteValue
import com.alnenor.repo.FeedbackWeatherRepo
import com.alnenor.util.ResourceUtils
import com.alnenor.view.FeedBackMarkerView
import app.feedback.FeedbackDetailDialog
import glide.cache.MapCacheHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherFeedBackPresenter {
    private var mapView: MapView? = null
    private var feedBackEntity: WeatherFeedBackEntity? = null
    /**
     * Only onRequestFinished sets this, always to true; the shown code never sets it back to
     * false.
     */
    private var feedBackShown = false
    /**
     * Every redraw and clear() cancel this first, so one load at a time keeps adding markers.
     */
    private var markerJob: Job? = null // 协程任务，用于异步加载marker

    fun bindData(mapView: MapView, data: WeatherFeedBackEntity, callBack: () -> Unit = {}) {
        this.mapView = mapView
        this.feedBackEntity = data
        showFeedBackMarker(force = true, callBack = callBack)
    }

    /** A feedback query for the visible area has come back. */
    fun onRequestFinished() {
        feedBackShown = true
    }

    fun getFeedBackVisiable(): Boolean = feedBackShown

    fun clear() {
        // The job is cancelled before the cache entry is removed, so the loop stops at its next
        // main-thread switch and adds no markers after this.
        markerJob?.cancel()
        MarkerCache.getInstance().remove("feedback")
        this.feedBackEntity = null
    }

    fun onMarkerClick(marker: Marker) {
        // Markers built here carry their WeatherFeedBackEntityItem in `object`; markers with any
        // other object are ignored.
        marker.`object`?.let {
            if (it is WeatherFeedBackEntityItem) {
                // The dialog opens only while a map is bound, because it needs the map's context.
                mapView?.context?.let { context ->
                    FeedbackTracker.clickMapBubble()
                    FeedbackDetailDialog(context, it).show()
                }
            }
        }
    }

    fun showFeedBackMarker(force: Boolean = false, callBack: () -> Unit = {}) {
        mapView?.let { mapView ->
            MarkerCache.getInstance().apply {
                try {
                    // The previous load is cancelled even when nothing is redrawn.
                    markerJob?.cancel()
                    feedBackEntity?.let { entity ->
                        // Markers are only redrawn when positions or times differ from the cached ones
                        val isMarkersChanged = this.markers?.sortedBy { marker -> marker.options.position.latitude }
                            ?.map { "" + it.options.position.latitude + it.options.position.longitude } != entity.sortedBy { it.lat }.map { "" + it.lat + it.lon } || this.markers?.sortedBy { marker -> marker.options.position.latitude }
                            ?.map { (it.`object` as? WeatherFeedBackEntityItem)?.time } != entity.sortedBy { it.lat }.map { it.time }
                        // Each side is sorted by latitude and turned into "lat"+"lon" strings,
                        // e.g. 31.2, 121.5 becomes "31.2121.5"; times are compared the same way.
                        // When the cache holds no markers, the left side is null and never equals
                        // the entity's list, so markers are built.
                        if (isMarkersChanged) {
                            // An empty entity skips the clear, so the markers already shown stay
                            // on the map.
                            if (entity.isNotEmpty()) {
                                clear("feedback")
                            }

                            // The list is sorted by time in place, so later reports get higher
                            // indexes and therefore a higher zIndex.
                            if (entity.size > 1) entity.sortWith(compareBy { it.time })
                            markerJob = CoroutineScope(Dispatchers.IO).launch {
                                for (index in 0 until entity.size) {
                                    val feedbackItem = entity[index]
                                    val skyConCode = feedbackItem.main.toByte()
                                    // Missing subinfo fields go through toByteValue before the
                                    // conversion to Byte for the icon lookup.
                                    val teCode = toByteValue(feedbackItem.subinfo?.type).toByte()
                                    val levelCode = toByteValue(feedbackItem.subinfo?.level).toByte()
                                    val lat = feedbackItem.lat
                                    val lon = feedbackItem.lon
                                    var bitmap: Bitmap? = null
                                    if (!feedbackItem.thumbUrl.isNullOrEmpty()) {
                                        try {
                                            // submit().get() blocks until Glide finishes, which is
                                            // acceptable on the IO dispatcher. On failure bitmap
                                            // stays null and the marker shows the centered icon
                                            // instead.
                                            bitmap = MapCacheHelper.requestManager(mapView.context).asBitmap().load(feedbackItem.thumbUrl)
                                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)).submit()
                                                .get()
                                        } catch (t: Throwable) {
                                            t.printStackTrace()
                                        }
                                    }
                                    // Views and the map must be touched on the main thread, and
                                    // the switch also checks whether the job was cancelled.
                                    withContext(Dispatchers.Main) {
                                        val markerView = FeedBackMarkerView(mapView.context)

                                        val skyDrawable = ResourceUtils.getDrawable(
                                            mapView.context, FeedbackWeatherRepo.getWeatherIcon(
                                                skyConCode, teCode, levelCode
                                            )
                                        )
                                        markerView.binding.ivSkyConBottom.setImageDrawable(skyDrawable)
                                        markerView.binding.ivSkyConCenter.setImageDrawable(skyDrawable)
                                        bitmap?.let { markerView.binding.ivPic.setImageBitmap(it) }
                                        val markerOptions: MarkerOptions = MarkerOptions()
                                        // Example with 4 items: zIndex is 20, 20.25, 20.5, 20.75,
                                        // so all items stay within 20 to 21 and the newest is
                                        // drawn on top.
                                        markerOptions.zIndex(index.toFloat() / entity.size + 20)
                                        // With a thumbnail, the icon moves to the bottom beside
                                        // the picture. Without one, only the centered icon shows.
                                        markerView.binding.ivSkyConBottom.setVisibleIf(bitmap != null)
                                        markerView.binding.ivSkyConCenter.setVisibleIf(bitmap == null)
                                        markerView.binding.viewBottom.setVisibleIf(bitmap != null)
                                        markerView.binding.ivPic.setVisibleIf(bitmap != null)
                                        val marker: Marker = mapView.map.addMarker(markerOptions)
                                        marker.isDraggable = false
                                        marker.isVisible = true
                                        // fromView captures the view as it is now, so the
                                        // visibility settings must be applied before this call.
                                        marker.setIcon(BitmapDescriptorFactory.fromView(markerView))
                                        marker.position = LatLng(lat, lon)
                                        marker.`object` = feedbackItem
                                        marker.setInfoWindowEnable(false)
                                        // Adding the marker to the cache lets the next comparison
                                        // treat it as already drawn.
                                        add(marker)
                                        // The callback runs once for each marker added, not once
                                        // per batch.
                                        callBack()
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // This catches only errors thrown before launch. Errors inside the coroutine
                    // do not reach this block.
                    callBack()
                    e.printStackTrace()
                }
            }
        }
    }
}
