/*
 * Orders hourly temperature entries by their value, lowest first, using Kotlin's compareValues.
 */
package com.alnenor.container.ride.overlay

import com.alnenor.entity.weather.HourlyTemperatureInfo
import java.util.Comparator

class TemperatureValueComparator : Comparator<HourlyTemperatureInfo> {
    override fun compare(o1: HourlyTemperatureInfo, o2: HourlyTemperatureInfo): Int {
        return compareValues(o1.value, o2.value)
    }
}
