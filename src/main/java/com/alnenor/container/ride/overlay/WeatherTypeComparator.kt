/*
 * Orders pairs by the type of their cached weather data and ignores the first element; a missing
 * entry or type sorts before any present type.
 */
package com.alnenor.container.ride.overlay

import com.alnenor.container.ride.viewmodel.RideWeatherViewModel
import java.util.Comparator
import kotlin.Pair

class WeatherTypeComparator : Comparator<Pair<*, RideWeatherViewModel.CachedWeatherData?>> {

    override fun compare(o1: Pair<*, RideWeatherViewModel.CachedWeatherData?>, o2: Pair<*, RideWeatherViewModel.CachedWeatherData?>): Int {
        return compareValues(o1.second?.type, o2.second?.type)
    }
}
