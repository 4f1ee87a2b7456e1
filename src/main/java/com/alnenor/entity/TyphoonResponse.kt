/*
 * Holds the decoded real-time typhoon payload and turns it into Typhoon beans by mapping each
 * TyphoonEntity through its own getResult, keeping list order.
 */
package com.alnenor.entity

import com.alnenor.bean.Typhoon
import com.google.gson.annotations.SerializedName

/**
 * 台风实时信息接口数据
 *
 */
data class TyphoonResponse(

    @SerializedName("typhoons")
    val typhoonEntities: ArrayList<TyphoonEntity> = ArrayList(),

    @SerializedName("time")
    var time: Long = 0, //当前时间戳

    @SerializedName("latitude")
    var latitude: String = "",

    @SerializedName("longitude")
    var longitude: String = ""

) : TyphoonGenerationAdapter<List<Typhoon>> {
    override fun getResult(): List<Typhoon> {
        // An empty typhoons array yields an empty list.
        return typhoonEntities.map { it.getResult() }
    }

}
