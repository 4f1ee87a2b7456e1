/*
 * Keeps the earthquake layer of an AMap map: one reusable marker per earthquake, the selected
 * earthquake and its highlighted icon, and the week's earthquake list loaded from the repository.
 * Markers live in markerCache and are matched to data by earthquake id stored in each marker's
 * object. Selection is driven by selectEarthquake. setMarkerContent reads it to choose each icon,
 * so selectEarthquake must be updated before any marker is redrawn. The companion object stores
 * the layer's visibility flag and broadcasts changes to it.
 */
package com.alnenor.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.AppInitializer
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.alnenor.entity.Earthquake
import com.alnenor.huawei.R
import com.alnenor.network.retrofit.HttpResult
import com.alnenor.repo.EarthquakeDataRepo
import com.alnenor.util.LiveEventBus
import com.alnenor.util.PreferenceStore
import com.alnenor.utils.ToastUtils
import com.alnenor.view.EarthquakeMarkerView
import com.alnenor.view.EarthquakeSelectMarkerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EarthquakeMapViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val TAG_EARTHQUAKE = "earthquake"

        /**
         * Stores the flag under the same key isLayerVisible reads, then posts the new value on the
         * event bus.
         */
        fun setLayerVisible(isVisible: Boolean) {
            PreferenceStore.getInstance().put("KEY_SHOW_EARTHQUAKE_LAYER", isVisible)
            LiveEventBus.get().with("EVENT_CHANGE_EARTHQUAKE_VISIBLE").value = isVisible
        }

        /**
         * Returns false until setLayerVisible has been called once.
         */
        fun isLayerVisible(): Boolean {
            return PreferenceStore.getInstance().get("KEY_SHOW_EARTHQUAKE_LAYER", false)
        }
    }

    private val dataRepo: EarthquakeDataRepo by lazy {
        EarthquakeDataRepo.instance
    }
    val selectEarthquake = MutableLiveData<Earthquake>()
    /**
     * Only setMarkerContent assigns a marker here, when it draws the selected icon. The selection
     * methods use it to switch the previous selection back to a normal icon.
     */
    var lastSelectMarker: Marker? = null

    /**
     * Called after a selection is made, never when the selection is cleared.
     */
    var onUserSelectItem: (Earthquake) -> Unit = {}

    /**
     * Each marker's object holds the Earthquake it shows. Lookups take the first marker whose
     * earthquake id matches.
     */
    private val markerCache = arrayListOf<Marker>()

    /**
     * Markers for earthquakes missing from earthquakeList keep their current visibility. Call
     * hideMarker first to show only this list.
     */
    fun setEarthquakeMarker(context: Context, amap: AMap, earthquakeList: List<Earthquake>) {
        earthquakeList.forEach() { q ->
            val currentMarker = markerCache.find { marker ->
                val tmp = marker.`object`
                tmp is Earthquake && tmp.id == q.id
            }
            if (currentMarker != null) {
                // A reused marker keeps its old position; only its icon and visibility are
                // refreshed.
                setMarkerContent(context, currentMarker, q)
                currentMarker.isVisible = true
            } else {
                val marker = amap.addMarker(MarkerOptions())
                // If addMarker returns null, the earthquake gets no marker and is not cached.
                if (marker != null) {
                    marker.zIndex = 30F
                    marker.`object` = q
                    marker.position = LatLng(q.latitude, q.longitude)
                    marker.isDraggable = false
                    marker.isVisible = true
                    marker.isInfoWindowEnable = false
                    marker.isClickable = true
                    setMarkerContent(context, marker, q)
                    markerCache.add(marker)
                }
            }
        }

    }

    /**
     * Removes the markers from the map as well. The next setEarthquakeMarker call therefore
     * creates fresh ones.
     */
    fun clearMarker() {
        for (marker in markerCache) {
            marker.remove()
        }
        markerCache.clear()
        selectEarthquake.value = null
        lastSelectMarker = null
    }

    /**
     * Markers stay cached and can be shown again. Pass unselect = false to keep the current
     * selection.
     */
    fun hideMarker(unselect: Boolean = true) {
        for (marker in markerCache) {
            marker.isVisible = false
        }
        if (unselect) {
            selectEarthquake.value = null
            lastSelectMarker = null
        }
    }

    /**
     * Example: id 5 is selected and marker 7 is tapped. The value becomes 7, marker 5 is redrawn
     * with the normal icon because its id no longer matches, then marker 7 is drawn selected and
     * becomes lastSelectMarker.
     */
    fun onSelectMarkerChange(context: Context, marker: Marker?, callByMapClick: Boolean = false) {
        if (marker == null) {
            // Cleared first so the previous marker's redraw picks the normal icon.
            selectEarthquake.value = null
            lastSelectMarker?.let {
                setMarkerContent(context, it, it.`object` as Earthquake)
            }
            lastSelectMarker = null
            return
        }
        val tag = marker.`object`
        // Markers whose object is not an Earthquake are ignored.
        if (tag is Earthquake) {
            selectEarthquake.value = tag
            lastSelectMarker?.let {
                setMarkerContent(context, it, it.`object` as Earthquake)
            }
            setMarkerContent(context, marker, tag)
            if (callByMapClick) {
                mapCenterChange.value = LatLng(tag.latitude, tag.longitude)
            }
            onUserSelectItem.invoke(tag)
        }
    }

    /**
     * Same flow, but finds the marker by id. If no cached marker matches, it returns and the
     * selection is left unchanged.
     */
    fun onSelectMarkerChange(context: Context, item: Earthquake?, callByMapClick: Boolean = false) {

        if (item == null) {
            selectEarthquake.value = null
            lastSelectMarker?.let {
                setMarkerContent(context, it, it.`object` as Earthquake)
            }
            lastSelectMarker = null
            return
        }

        val marker = markerCache.find { marker ->
            val tmp = marker.`object`
            tmp is Earthquake && tmp.id == item.id
        } ?: return
        selectEarthquake.value = item
        lastSelectMarker?.let {
            setMarkerContent(context, it, it.`object` as Earthquake)
        }
        setMarkerContent(context, marker, item)
        if (callByMapClick) {
            mapCenterChange.value = LatLng(item.latitude, item.longitude)
        }
        onUserSelectItem.invoke(item)
    }

    fun findMarker(earthquake: Earthquake): Marker? {
        return markerCache.find { marker ->
            val tmp = marker.`object`
            tmp is Earthquake && tmp.id == earthquake.id
        }
    }

    /**
     * Selected icons are anchored near their bottom edge and drawn above the others (zIndex 1
     * against 0). Normal icons are centred on the position.
     */
    private fun setMarkerContent(context: Context, marker: Marker, earthquake: Earthquake) {
        val view = if (selectEarthquake.value?.id == earthquake.id) {
            marker.setAnchor(0.68f, 1.0f)
            marker.zIndex = 1F
            lastSelectMarker = marker
            EarthquakeSelectMarkerView(context).also {
                it.magnitude = earthquake.magnitude
            }
        } else {
            marker.setAnchor(0.5f, 0.5f)
            marker.zIndex = 0F
            EarthquakeMarkerView(context).also {
                it.setMagnitude(earthquake.magnitude)
            }
        }
        // A new view is built on each call and rendered into the marker's bitmap.
        marker.setIcon(BitmapDescriptorFactory.fromView(view));
    }

    val currentPeriod = MutableLiveData("week")// 最新一周的数据

    val mapCenterChange = MutableLiveData<LatLng>()// 地图中心点变更
    val errorDataState = MutableLiveData<Boolean>()// 地震数据加载失败
    val emptyDataState = MutableLiveData<Boolean>()// 当前区域无地震数据
    val mapEarthquake = MutableLiveData<List<Earthquake>>()
    val isFromPagePushExecute = MutableLiveData<Boolean>()

    /**
     * Requests the "week" period, page 1, size 20000, and keeps the result in the repository's
     * shared list.
     */
    fun getAllEarthquakeLastWeek() {
        viewModelScope.launch(Dispatchers.Main) {
            val resp = dataRepo.getEarthquakeList("week", 20000, 1)
            if (resp is HttpResult.Success) {
                // Cleared on every success, so an empty response also empties the shared list.
                dataRepo.earthquakes.clear()
                if (!resp.value.items.isNullOrEmpty()) {
                    // An empty response leaves mapEarthquake at its previous value.
                    mapEarthquake.value = resp.value.items
                    dataRepo.earthquakes.addAll(resp.value.items!!)
                }
                if (dataRepo.earthquakes.isEmpty()) {
                    ToastUtils.show(AppInitializer.context, R.string.no_earthquake_data)
                }
            } else if (resp is HttpResult.ThrowableProvider) {
                // On failure the earlier list is kept, and a toast is shown only if it is empty.
                if (dataRepo.earthquakes.isEmpty()) {
                    ToastUtils.show(AppInitializer.context, R.string.no_earthquake_data)
                }
                resp.throwable?.printStackTrace()
            }
        }
    }

}
