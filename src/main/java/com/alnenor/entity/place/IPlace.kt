package com.alnenor.entity.place

import com.amap.api.maps.model.LatLng

/**
 * 地点
 *
 * The location is an AMap LatLng, not the tile package's TileLatLng.
 */
interface IPlace {
    var name: String?

    fun getLocation(): LatLng?

    fun setLocation(lng: LatLng?)
}
