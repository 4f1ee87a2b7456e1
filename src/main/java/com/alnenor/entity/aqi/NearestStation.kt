/*
 * Gson model of a station; only positionName needs an explicit JSON name.
 */
package com.alnenor.entity.aqi

import com.google.gson.annotations.SerializedName

data class NearestStation(
    val id: String?,
    @SerializedName("position_name") val positionName: String?,
    val longitude: Double,
    val latitude: Double

)
