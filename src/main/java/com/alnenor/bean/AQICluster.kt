/*
 * Groups AQISite items around a center point for a map marker and gives their integer average AQI;
 * the cluster also keeps its Marker and selected state.
 */
package com.alnenor.bean

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.alnenor.entity.AQISite
import java.util.concurrent.CopyOnWriteArrayList

class AQICluster(val centerLatLng: LatLng) {
    /**
     * CopyOnWriteArrayList lets the aqi loop iterate a snapshot while items are being added.
     */
    private val mClusterItems = CopyOnWriteArrayList<AQISite>()
    var marker: Marker? = null
    var isSelect = false
    private var cachedAqi = 0

    fun addClusterItem(clusterItem: AQISite) {
        mClusterItems.add(clusterItem)
    }

    fun getItemCount(): Int {
        return mClusterItems.size
    }

    fun getClusterItems(): List<AQISite> {
        return mClusterItems
    }

    /**
     * Computed on first read and cached, using integer division: sites 50 and 75 give 125 / 2 =
     * 62. A result below 1 is not kept and is recomputed on the next read.
     */
    val aqi: Int
        get() {
            if (cachedAqi < 1) {
                var aqiNumber = 0
                for (item in mClusterItems) {
                    aqiNumber += item.aqi
                }
                cachedAqi = aqiNumber / mClusterItems.size
            }
            return cachedAqi
        }
}
