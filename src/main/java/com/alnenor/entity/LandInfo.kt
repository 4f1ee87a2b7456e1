/*
 * Record that Gson fills from the keys landaddress, time, latitude, longitude, strong and info.
 * pointInfo and isInsertPoint have no name annotation and default to null and false.
 */
package com.alnenor.entity

import com.alnenor.bean.TyphoonPoint
import com.google.gson.annotations.SerializedName

data class LandInfo(
    @SerializedName(
        "landaddress"
    )
    val landaddress: String = "",
    @SerializedName(
        "time"
    )
    val time: Long = 0,
    @SerializedName(
        "latitude"
    )
    val latitude: Double = 0.0,
    @SerializedName(
        "longitude"
    )
    val longitude: Double = 0.0,
    @SerializedName(
        "strong"
    )
    val strong: Int = 0,
    @SerializedName(
        "info"
    )
    val info: String = "",
    var pointInfo: TyphoonPoint? = null,
    //是否是插入点
    var isInsertPoint: Boolean = false
)
