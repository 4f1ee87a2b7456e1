/*
 * Fetches lightning strike positions for the visible part of the map and shows each one as a
 * blinking marker. requestData turns the screen corners into coordinates, builds the query URL
 * from cloud preferences and runs LightningTask, which downloads in the background and then parses
 * the reply on the main thread into the shared lightning.data list. If showLightning is true,
 * updateMarkers then matches that list by index against the markers cached under the "lightning"
 * key, creating or reusing markers and dropping the extras. hide and clearCache empty that cache
 * entry.
 */
package com.alnenor.service

import android.content.Context
import android.graphics.Point
import android.os.AsyncTask
import android.text.TextUtils
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.alnenor.bean.Lightning
import com.alnenor.cache.MarkerCache
import com.alnenor.huawei.R
import com.alnenor.network.ApiClient2
import com.alnenor.util.ImageUtils
import com.alnenor.util.AppUtils
import com.alnenor.util.PixelUtils
import com.alnenor.util.PreferenceStore
import com.alnenor.util.AppConstants
import app.common.UrlConfig
import org.json.JSONException
import org.json.JSONObject

class LightningLayer(private val context: Context, private val mapView: MapView) {
    private val map = mapView.map
    /**
     * Holds the strikes from the latest reply; each reply clears it and refills it, and
     * updateMarkers reads it.
     */
    private val lightning: Lightning? = Lightning()
    val iconSize: Int = PixelUtils.dpToPx(context, 14f).toInt()
    /**
     * The four animation frames are built on the first randomIcons call and reused after that.
     */
    private var icon1: BitmapDescriptor? = null
    private var icon2: BitmapDescriptor? = null
    private var icon3: BitmapDescriptor? = null
    private var icon4: BitmapDescriptor? = null
    /**
     * Starts from the stored preference; after a reply, markers are drawn only while this is true.
     */
    var showLightning = PreferenceStore.getInstance().get("show_lightning", false)

    fun hide() {
        // Clearing the flag stops later replies from drawing markers again.
        showLightning = false
        MarkerCache.getInstance().clear("lightning")
    }

    fun requestData() {
        // Bottom-left corner, taken 80dp above the bottom edge, so that strip of the screen is
        // left out of the query bounds.
        val southWest = map.projection.fromScreenLocation(Point(
            0,
            (mapView.height - PixelUtils.dpToPx(context, 80f)).toInt()
        ))
        val northEast = map.projection.fromScreenLocation(Point(
            mapView.width, 0
        ))
        val sp = AppUtils.getCloudSp(context)
        // The default prefix ends in "?", so the query parameters are appended to it directly.
        val lightingUrl = sp.getString("weather_lighting", UrlConfig.wrapperHost + "/v1/lightning?")
        val token = sp.getString(AppConstants.tokenKey, "YOUR_API_TOKEN")
        // A request is sent only if at least one corner coordinate is nonzero.
        if (southWest.latitude != 0.0 || southWest.longitude != 0.0
            || northEast.latitude != 0.0 || northEast.longitude != 0.0
        ) {
            // Bounds are sent as longitude,latitude of the south-west corner and then of the
            // north-east corner.
            val url = "${lightingUrl}bounds=${southWest.longitude},${southWest.latitude},${northEast.longitude},${northEast.latitude}" +
                    "&zoom=${map.cameraPosition.zoom}&duration=90&token=${token}"
            LightningTask().execute(url)
        }
    }

    // Frame sequence for the blinking marker, started at a random phase
    fun randomIcons(): ArrayList<BitmapDescriptor?> {
        val result = ArrayList<BitmapDescriptor?>()
        // All four frames are assigned together, so checking icon1 alone is enough.
        if (icon1 == null) {
            icon1 = BitmapDescriptorFactory.fromBitmap(
                ImageUtils.scaleBitmapToWidth(
                    BitmapDescriptorFactory.fromResource(R.drawable.lighting1).bitmap,
                    iconSize
                )
            )
            icon2 = BitmapDescriptorFactory.fromBitmap(
                ImageUtils.scaleBitmapToWidth(
                    BitmapDescriptorFactory.fromResource(R.drawable.lighting2).bitmap,
                    iconSize
                )
            )
            icon3 = BitmapDescriptorFactory.fromBitmap(
                ImageUtils.scaleBitmapToWidth(
                    BitmapDescriptorFactory.fromResource(R.drawable.lighting3).bitmap,
                    iconSize
                )
            )
            icon4 = BitmapDescriptorFactory.fromBitmap(
                ImageUtils.scaleBitmapToWidth(
                    BitmapDescriptorFactory.fromResource(R.drawable.lighting4).bitmap,
                    iconSize
                )
            )
        }
        val iconOne = icon1
        val iconTwo = icon2
        val iconThree = icon3
        val iconFour = icon4
        // r falls in [0, 6). Every branch is an 8-frame rotation of the same cycle: icon1 five
        // times, then 2, 3 and 4. Each branch starts at a different point, so markers blink out of
        // step. For example, r = 2.5 picks the third branch: 3, 4, 1, 1, 1, 1, 1, 2.
        val r = Math.random() * 6
        when {
            r <= 1 -> {
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconTwo)
                result.add(iconThree)
                result.add(iconFour)
            }
            r <= 2 -> {
                result.add(iconFour)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconTwo)
                result.add(iconThree)
            }
            r <= 3 -> {
                result.add(iconThree)
                result.add(iconFour)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconTwo)
            }
            r <= 4 -> {
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconTwo)
                result.add(iconThree)
                result.add(iconFour)
                result.add(iconOne)
                result.add(iconOne)
            }
            r <= 5 -> {
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconTwo)
                result.add(iconThree)
                result.add(iconFour)
                result.add(iconOne)
            }
            else -> {
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconTwo)
                result.add(iconThree)
                result.add(iconFour)
                result.add(iconOne)
                result.add(iconOne)
                result.add(iconOne)
            }
        }
        return result
    }

    fun updateMarkers() {
        // With zero strikes, nothing here runs and the existing markers stay where they are.
        lightning?.takeIf { it.data.size != 0 }?.let {
            val markers = MarkerCache.getInstance()
                .getMarkers("lightning")
            for (i in it.data.indices) {
                var m: Marker? = null
                // Any index past the cached markers gets a new marker. For example, with 3 cached
                // markers and 5 strikes, i = 3 and i = 4 create markers, and i = 0 to 2 reuse
                // them.
                if (markers.size - 1 < i) {
                    val options = MarkerOptions().apply {
                        zIndex(10f)
                    }
                    m = map.addMarker(options)
                    m?.apply {
                        setAnchor(0.5f, 0.5f)
                        isDraggable = false
                        isVisible = true
                        this.period = 32
                        isInfoWindowEnable = false
                        try {
                            setIcons(randomIcons())
                        } catch (e: Throwable) {
                            // An icon failure removes this new marker and ends the whole update.
                            // Markers already positioned keep their new places, and the rest keep
                            // their old ones.
                            remove()
                            return
                        }
                        // The marker is cached only after its icons are set, so cache position i
                        // matches strike i.
                        markers.add(this)
                    }
                } else {
                    m = markers[i]
                }
                m?.apply {
                    setPosition(
                        LatLng(
                            it.data[i].latitude,
                            it.data[i].longitude
                        )
                    )
                }
                // Drop cached markers beyond the current number of strikes
                if (i == it.data.size - 1 && it.data.size < markers.size) {
                    // j never changes, because each removeAt shifts the next marker into slot j.
                    // For example, with 5 cached markers and 3 strikes, i = 2 and j = 3, so two
                    // removals leave 3 markers and the loop ends.
                    val j = i + 1
                    while (j < markers.size) {
                        markers[j].remove()
                        markers.removeAt(j)
                    }
                }
            }
        }
    }

    /**
     * Does the same as hide but leaves showLightning unchanged.
     */
    fun clearCache(){
        MarkerCache.getInstance().clear("lightning")
    }

    private inner class LightningTask : AsyncTask<String, Int, String?>() {
        override fun doInBackground(vararg params: String?): String? {
            val url = params[0]
            return try {
                // A failed fetch returns "", for which parseField gives null, so the status check
                // fails.
                ApiClient2.getInstance().fetchString(url)
            } catch (e: Throwable) {
                e.printStackTrace()
                ""
            }
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            result ?: return
            try {
                // Old strikes are dropped before the status is checked. A reply whose status is
                // not "ok" leaves the list empty and does not touch the markers.
                lightning?.data?.clear()
                val status = parseField(result, "status")
                if (TextUtils.equals(status, "ok")) {
                    try {
                        val array = JSONObject(result).getJSONArray("data")
                        if (array == null || array.length() == 0) {
                            // An empty result removes the markers whether or not showLightning is
                            // set.
                            MarkerCache.getInstance().clear("lightning")
                        } else {
                            val size = array.length()
                            for (i in 0 until size) {
                                val item = array.getJSONObject(i)
                                val lightningInfo = Lightning.LightningData()
                                // Coordinates come as strings. A value that is not numeric throws,
                                // and the outer catch leaves only the strikes parsed so far in the
                                // list, with no marker update.
                                lightningInfo.latitude = item.getString("lat").toDouble()
                                lightningInfo.longitude = item.getString("lng").toDouble()
                                lightning?.data?.add(lightningInfo)
                            }
                            if (showLightning) {
                                updateMarkers()
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Returns a top-level field as a string, or null if the content is empty, the JSON is
         * malformed or the field is missing.
         */
        fun parseField(content: String, content_title: String): String? {
            if (!TextUtils.isEmpty(content)) {
                try {
                    val `object` = JSONObject(content)
                    return `object`.getString(content_title)
                } catch (e: JSONException) {
                    // malformed JSON or missing field: fall through to null
                }
            }
            return null
        }
    }
}
