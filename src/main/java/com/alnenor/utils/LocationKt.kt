/*
 * Supplies fallback coordinates for a missing latitude or longitude and converts search-service
 * points into map LatLng values.
 */
package com.alnenor.utils

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint

fun Double?.orDefaultLatitude(): Double = this ?: 39.918067
fun Double?.orDefaultLongitude(): Double = this ?: 116.39671


fun LatLonPoint.toLatLng():LatLng{
    return LatLng(this.latitude,this.longitude)
}
