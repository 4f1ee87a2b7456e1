/*
 * Open base carrying a datetime string and numeric value for hourly entries.
 */
package com.alnenor.entity

open class HourlyItemInfo(
    var datetime: String = "",
    var value: Double = 0.0
)
