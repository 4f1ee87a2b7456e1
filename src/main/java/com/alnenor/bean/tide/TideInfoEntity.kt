package com.alnenor.bean.tide

/**
 * One day of tide at a port: [date] (yyyy-MM-dd), the hourly tide [heights] in centimetres, and the day's
 * high and low tides as parallel lists: [tideType] (2 high, 0 low), [tideHeight] (cm), [tideTime] (HH:mm).
 */
class TideInfoEntity(
    val date: String? = null,
    val heights: List<Int>? = null,
    val tideType: List<Int>? = null,
    val tideHeight: List<Int>? = null,
    val tideTime: List<String>? = null,
)
