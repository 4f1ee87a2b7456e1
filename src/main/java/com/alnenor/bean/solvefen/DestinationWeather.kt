package com.alnenor.bean.solvefen

import com.alnenor.bean.weather.SkyConEntityV2
import com.google.gson.annotations.SerializedName

/**
 * 目的地天气
 */
class DestinationWeather(
    @SerializedName("skycon") val skyCon: List<SkyConEntityV2>,//天气状态图标
    val temperature: List<SolveFenTemp>//温度
) {

}
