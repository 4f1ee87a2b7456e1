/*
 * Gson model of one station's position and pollutant readings, with helpers for map display and
 * logging.
 */
package com.alnenor.entity.aqi

import com.amap.api.maps.model.LatLng

import com.google.gson.annotations.SerializedName

/**
 * co is the only pollutant reading stored as Double; the others are integers.
 */
data class AqiSiteEntityDetail(
    @SerializedName("lon") val lon: Double = 0.0,
    @SerializedName("lat") val lat: Double = 0.0,
    @SerializedName("area") val area: String? = "",
    @SerializedName("position_name") val positionName: String? = "",
    @SerializedName("province_name") val provinceName: String? = "",
    @SerializedName("station_code") val stationCode: String? = "",
    @SerializedName("time_point") val timePoint: String? = "",
    @SerializedName("aqi") val aqi: Int = 0,
    @SerializedName("pm25") val pm25: Int = 0,
    @SerializedName("pm10") val pm10: Int = 0,
    @SerializedName("co") val co: Double = 0.0,
    @SerializedName("so2") val so2: Int = 0,
    @SerializedName("o3") val o3: Int = 0,
    @SerializedName("no2") val no2: Int = 0,
    @SerializedName("quality") val quality: String? = "",
    @SerializedName("primary_pollutant") val primaryPollutant: String? = null
){
    /**
     * LatLng takes latitude first, so lat and lon swap relative to field order.
     */
    fun toLatLng(): LatLng {
        return LatLng(lat, lon)
    }

    override fun toString(): String {
        // For example, positionName "A" with aqi 42 gives "A aqi: 42 ", trailing space included.
        return "${positionName} aqi: ${aqi} "
    }
}
