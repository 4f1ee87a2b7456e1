package com.alnenor.entity

import com.alnenor.bean.TyphoonPoint

/**
 * 台风预报路径及其来源
 */
class ForecastPathEntity(
    var points: ArrayList<TyphoonPoint> = arrayListOf(),
    var source:String = ""
)
