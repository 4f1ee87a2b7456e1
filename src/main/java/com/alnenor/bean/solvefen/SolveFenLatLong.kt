/*
 * Coordinate pair compared by value, usable in sets and as map keys; toLatLng converts it for
 * AMap.
 */
package com.alnenor.bean.solvefen

import com.amap.api.maps.model.LatLng

/**
 * 驾途天气使用的经纬度
 * */
class SolveFenLatLong constructor(
    val latitude: Double,
    val longitude: Double,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SolveFenLatLong

        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false

        return true
    }

    /**
     * Combines both hashes as 31 * latitude hash + longitude hash, matching the two fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    fun toLatLng() = LatLng(latitude, longitude)
}
