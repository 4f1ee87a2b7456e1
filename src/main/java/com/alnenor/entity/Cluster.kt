/*
 * Groups ClusterItem entries around one AMap LatLng, along with the Marker drawn for the group, if
 * any, and a selection flag.
 */
package com.alnenor.entity

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import java.util.concurrent.CopyOnWriteArrayList

class Cluster(
    val latlng: LatLng,
    val clusterItems: MutableList<ClusterItem> = CopyOnWriteArrayList(),
    var marker: Marker? = null,
    var select: Boolean = false
) {
    fun addClusterItem(clusterItem: ClusterItem) {
        clusterItems.add(clusterItem)
    }

    val itemCount: Int
        get() = clusterItems.size

    fun getClusterItem(index: Int): ClusterItem? {
        // An index outside 0 until itemCount gives null instead of an exception; with three items,
        // index 3 returns null.
        return if (index >= 0 && index < clusterItems.size) clusterItems[index] else null
    }
}
