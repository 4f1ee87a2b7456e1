package com.alnenor.entity

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a zero default, so GPSInfo() builds with no arguments.
 */
data class GPSInfo(
        @c_2("gps_sat_type")
        val type: Int = 0,
        @c_2("gps_sat_id")
        val id: Int = 0,
        @c_2("gps_sat_ratio")
        val snr: Double = 0.0
)
