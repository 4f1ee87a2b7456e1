package com.alnenor.bean.solvefen

import com.alnenor.bean.weather.SkyConEntityV2
import com.google.gson.annotations.SerializedName as c_2

/**
 * 目的地天气
 */
class DestinationWeather(
    @c_2("skycon") val skyCon: List<SkyConEntityV2>,//天气状态图标
    val temperature: List<SolveFenTemp>//温度
) {

}
