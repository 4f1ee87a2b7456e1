package com.alnenor.entity

import com.alnenor.bean.Typhoon
import com.google.gson.annotations.SerializedName as c_2

/**
 * 台风实时信息接口数据
 *
 */
data class TyphoonResponse(

    @c_2("typhoons")
    val typhoonEntities: ArrayList<TyphoonEntity> = ArrayList(),

    @c_2("time")
    var time: Long = 0, //当前时间戳

    @c_2("latitude")
    var latitude: String = "",

    @c_2("longitude")
    var longitude: String = ""

) : TyphoonGenerationAdapter<List<Typhoon>> {
    /**
     * Each entry converts itself, keeping list order; an empty list gives an empty result.
     */
    override fun getResult(): List<Typhoon> {
        return typhoonEntities.map { it.getResult() }
    }

}
