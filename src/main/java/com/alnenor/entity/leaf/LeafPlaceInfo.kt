package com.alnenor.entity.leaf

import com.google.gson.annotations.SerializedName

/**
 * One foliage kind at a spot: its period in epoch seconds (startTime..endTime) and in days
 * (startDay..endDay). leafInfo and placeName are filled in on the client.
 */
class LeafPlaceInfo(
    @SerializedName("leaf_id") val leafId: String? = null,
    @SerializedName("scenic_id") val scenicId: String? = null,
    @SerializedName("start_time") val startTime: Long = 0,
    @SerializedName("end_time") val endTime: Long = 0,
    @SerializedName("start_day") val startDay: Long = 0,
    @SerializedName("end_day") val endDay: Long = 0,
) {
    var leafInfo: LeafInfo? = null
    var placeName: String? = null
}
