/*
 * Holds a GPS satellite's type, id and ratio, which Gson maps from gps_sat_* JSON keys.
 */
package com.alnenor.entity

import com.google.gson.annotations.SerializedName

data class GPSInfo(
        @SerializedName("gps_sat_type")
        val type: Int = 0,
        @SerializedName("gps_sat_id")
        val id: Int = 0,
        @SerializedName("gps_sat_ratio")
        val snr: Double = 0.0
)
