/*
 * Describes a flower map landmark read by Gson and used both as a cluster item and as an IPlace,
 * with its position taken from the coordinates list.
 */
package com.alnenor.entity

import com.amap.api.maps.model.LatLng
import com.alnenor.entity.place.IPlace
import com.google.gson.annotations.SerializedName

// 花地图中的地标类
data class FlowerPlace(
    val id: String?,
    @SerializedName("name")
    override var name: String?,
    @SerializedName("coordinates")
    val coordinates: List<Double>,
    @SerializedName("has_bloom")
    val hasBloom: Boolean,
    @SerializedName("area_id")
    val areaId: String,
    @SerializedName("area_name")
    val areaName: String,
    @SerializedName("types")
    val flowers: List<FlowerInfo>?
) : ClusterItem, IPlace {
    // coordinates 为 [经度, 纬度]
    override fun getPosition(): LatLng = coordinates.takeIf {
            // Lists with fewer than two values fall back to LatLng(0.0, 0.0).
            it.size >= 2
        }?.run {
            // Longitude comes first, so [116.4, 39.9] becomes LatLng(39.9, 116.4).
            LatLng(get(1),get(0))
        } ?: LatLng(0.0,0.0)

    /**
     * Setting a location has no effect; getLocation always reflects the coordinates.
     */
    override fun setLocation(lng: LatLng?) = Unit

    override fun getLocation(): LatLng? = position
}
