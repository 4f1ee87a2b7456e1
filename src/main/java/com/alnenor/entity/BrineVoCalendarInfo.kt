package com.alnenor.entity

import base.ListItemModel
import com.alnenor.extension.toDoubleValue
import com.alnenor.util.WeatherUtil

/**
 * 四十日预报，日历item
 * @param timestamp 时间
 * @param skycon 天气
 * @param index 表盘
 * @param enable true:可以点击  false不可点击
 * @param select true:选中  false不选中
 * @param emptyDate 表盘是否为空
 * @param highTemp 最高温
 * @param lowTemp 最低温
 */
data class BrineVoCalendarInfo(
    val timestamp: Long,
    val skycon: String,
    val index: Int,
    var enable: Boolean,
    var select: Boolean = false,
    var emptyDate: Boolean = false,
    var highTemp: Float = 0.0f,
    var lowTemp: Float = 0.0f
) : ListItemModel() {
    fun displayHighTemp() = WeatherUtil.toDisplayTemperature(highTemp.toDoubleValue())
    fun displayLowTemp() = WeatherUtil.toDisplayTemperature(lowTemp.toDoubleValue())
}
