package com.alnenor.entity

/**
 * desc   : 湿度 曲线封装类
 */
/**湿度曲线Y轴实体类
 * @param humidity 湿度
 * @param date 日期
 * @param y Y轴值
 * @param humidityMax 湿度最大值
 * @param humidityMin 湿度最小值
 * @param isHistory 是否是历史
 */
data class HumidityCurveInfo(
	val humidity: Double = 0.0,
	val date: String = "",
	val y: Float = 0.0f,
	val humidityMax: Double = 0.0,
	val humidityMin: Double = 0.0,
	val isHistory: Boolean = false
)
