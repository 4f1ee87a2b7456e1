/*
 * A foliage spot that serves both as a map cluster item and as a place, taking its map point from
 * the server's coordinate list.
 */
package com.alnenor.entity.leaf

import com.alnenor.entity.ClusterItem
import com.alnenor.entity.place.IPlace
import com.amap.api.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/** A foliage spot on the leaf map; coordinates are [longitude, latitude]. */
class LeafPlace(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") override var name: String? = null,
    @SerializedName("coordinates") val coordinates: List<Double> = emptyList(),
    @SerializedName("infos") val placeInfos: List<LeafPlaceInfo>? = null,
) : ClusterItem, IPlace {
    /**
     * Index 1 is latitude and index 0 is longitude, e.g. [120.1, 30.2] becomes LatLng(30.2,
     * 120.1); a list shorter than two gives (0, 0).
     */
    override fun getPosition(): LatLng =
        if (coordinates.size >= 2) LatLng(coordinates[1], coordinates[0]) else LatLng(0.0, 0.0)

    override fun getLocation(): LatLng = position

    /**
     * The position always comes from coordinates, so setting a location is ignored.
     */
    override fun setLocation(lng: LatLng?) = Unit
}
