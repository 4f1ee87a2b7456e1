package com.alnenor.entity

import com.alnenor.bean.TyphoonPoint
import com.google.gson.annotations.SerializedName as c_2

/**
 * With these defaults, a missing time or coordinate reads as 0 and cannot be told apart from a
 * real zero.
 */
data class LandInfo(
    @c_2(
        "landaddress"
    )
    val landaddress: String = "",
    @c_2(
        "time"
    )
    val time: Long = 0,
    @c_2(
        "latitude"
    )
    val latitude: Double = 0.0,
    @c_2(
        "longitude"
    )
    val longitude: Double = 0.0,
    @c_2(
        "strong"
    )
    val strong: Int = 0,
    @c_2(
        "info"
    )
    val info: String = "",
    var pointInfo: TyphoonPoint? = null,
    //是否是插入点
    var isInsertPoint: Boolean = false
)
