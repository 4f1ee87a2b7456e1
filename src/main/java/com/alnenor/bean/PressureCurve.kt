package com.alnenor.bean

/**
 * 气压曲线数据-desc
 * value: 气压值
 * datetime: 时间
 * y: 气压曲线的y轴坐标
 */
data class PressureCurve(val value: Int, val datetime: String, var y: Float)
