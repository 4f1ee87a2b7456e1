/*
 * Parses a saved location string of the form displayName,lonLat:coordinates into a pair of the
 * coordinate text and a CLocation set from the display name. readSavedLocation reads that string
 * from the cloud shared preferences. parseLocation takes it from the caller, or falls back to a
 * supplied CLocation when the string is empty. Both return null when the coordinate part is
 * missing or equals "-1,-1".
 */
package com.alnenor.widget

import android.text.TextUtils
import app.AppInitializer
import com.alnenor.entity.CLocation
import com.alnenor.extension.orZero
import com.alnenor.util.AppUtils
import com.alnenor.util.LocationAddressUtil

object WidgetLocationUtils {

    /**
     * 读取保存的位置信息
     *
     * @return Pair<String, CLocation> 位置信息
     */
    fun readSavedLocation(): Pair<String, CLocation>? {
        val string =
            AppUtils.getCloudSp(AppInitializer.context)
                .getString("widget_2location_location2", "")
        var location = CLocation()
        // Splitting "Home,lonLat:116.4,39.9" gives ["Home", "116.4,39.9"]; dropLastWhile removes
        // trailing empty pieces, so the default "" becomes an empty array and the method returns
        // null.
        val locationArray = string?.split(Regex(",lonLat:"))?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray()
        if (locationArray != null && locationArray.isEmpty()) {
            return null
        }
        if ((locationArray?.size).orZero() < 2) {
            return null
        }
        return try {
            if (locationArray != null && locationArray.size.orZero() >= 2) {
                val displayName = locationArray[0]
                location.setFromGeoReverse(displayName, displayName)
                val latLonString = locationArray[1]
                if (latLonString != "-1,-1" && latLonString.isNotEmpty()) {
                    latLonString to location
                } else {
                    null
                }
            } else {
                null
            }
        } catch (throwable: Throwable) {
            // Any exception during parsing is printed and turned into null rather than thrown to
            // the caller.
            throwable.printStackTrace()
            null
        }
    }


    /**
     * 解析位置信息
     * @param locationSP String 位置信息，格式为 displayName,lonLat:坐标
     * @param location CLocation? 位置信息
     * @return Pair<String, CLocation>? 位置信息
     */
    fun parseLocation(locationSP: String, location: CLocation? = null): Pair<String, CLocation>? {
        var lonLat: String
        var resultLocation: CLocation?
        if (TextUtils.isEmpty(locationSP)) {
            // With empty input the coordinates are derived from the supplied location, and that
            // same location becomes the second element of the result.
            lonLat = LocationAddressUtil.toLatLngString(location)
            resultLocation = location
        } else {
            val locationArray = locationSP.split(Regex(",lonLat:")).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()
            if (locationArray.size < 2) return null
            resultLocation = CLocation()
            // Non-empty input without ",lonLat:" followed by a coordinate part has returned null.
            val displayName = locationArray[0]
            resultLocation.setFromGeoReverse(displayName, displayName)
            // Pieces after the second are ignored: "A,lonLat:1,2,lonLat:3,4" uses "1,2".
            lonLat = locationArray[1]
        }
        if (lonLat == "-1,-1" || resultLocation == null) {
            return null
        }
        return lonLat to resultLocation
    }
}
