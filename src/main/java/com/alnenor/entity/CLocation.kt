/*
 * Holds one place's coordinates, address parts and weather snapshot as a mutable, serializable
 * value. Separate setters fill it from a stored LocationResult, a database row, a reverse-geocode
 * result, an AMap fix or bare coordinates, and there is also a fixed default city. Each setter
 * overwrites only the fields it names and leaves the rest as they were, so the final state depends
 * on which setters ran and in what order. clone gives a copy whose coordinate and forecast lists
 * are new objects. getLonlatString and isAddressValid read the filled-in values.
 */
package com.alnenor.entity

import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.LatLng
import com.amap.api.services.geocoder.RegeocodeAddress
import com.alnenor.entity.weather.WidgetDataDaily
import com.alnenor.entity.weather.WidgetDataHourly
import com.alnenor.extension.formatDouble
import com.alnenor.util.LocationAddressUtil

import java.io.Serializable

/**
 * 当前位置
 */
class CLocation : Serializable, Cloneable {

    var temperature: Int = 0
    var skycon: String? = null
    var latLng: LatLng? = null
    var isAutoLocation = false
    var isMapClick = false
    var province: String? = null
    var city: String? = null
    var adname: String? = null
    var address: String? = null
    var detail: String? = null
    var adCode: String? = null
    var isCollect = false
    var altitude = 0.0
    var hourlies: List<WidgetDataHourly>? = null
    var daily: List<WidgetDataDaily>? = null
    var hourWeather: String? = null
    var updateTime: Long = 0
    var isCacheLocation = false
    var isFromRetry = false
    var onlyUpdateAddress = false
    var isFromLoop = false
    /** 系统定位完成时间 */
    var locatedTimestamp: Long = 0L
    /**
     * humidity, windDirection and windSpeed start at -1 and airQuality at 0; none of the setters
     * in this class changes them.
     */
    var humidity = -1
    var windDirection = -1
    var windSpeed = -1.0
    var airQuality = 0

    /** 当前位置的昵称 */
    var labelAlias: String? = null

    var caiyunModel = false

    //生成一个默认城市
    fun setDefaultLocation() {
        // setFromGeoReverse skips empty strings, so this call sets both address and detail to "北京"
        // before the coordinates and codes are filled in.
        setFromGeoReverse("北京", "北京")
        latLng = LatLng(39.90420, 116.40740)
        city = "北京"
        adname = "东城区"
        adCode = "110101"
    }

    fun setFromLocationResult(locationResult: LocationResult) {
        skycon = locationResult.skycon
        temperature = locationResult.temperature
        latLng = LatLng(locationResult.latitude.toDouble(),
                locationResult.longtitude.toDouble())
        updateTime = locationResult.updateTime
        address = locationResult.location
        detail = locationResult.detail
        hourWeather = locationResult.hourWeather
        isAutoLocation = locationResult.isCurrentLocation
        city = locationResult.city
        labelAlias = locationResult.labelAlias
        province = locationResult.province
        adname = locationResult.adName
        isCollect = locationResult.type == LocationResult.TYPE_COLLECT
        isCacheLocation = locationResult.isCacheLocation
        onlyUpdateAddress = locationResult.onlyUpdateAddress
        isFromLoop = locationResult.isFromLoop
        locatedTimestamp = locationResult.locatedTimestamp
    }

    /**
     * detail is copied from dbLocation.address, so address and detail end up equal. adname, adCode
     * and the weather fields keep their previous values.
     */
    fun setFromDbLocation(dbLocation: DBLocation, isAutoLocation: Boolean = true) {
        address = dbLocation.address
        city = dbLocation.city
        province = dbLocation.province
        this.isAutoLocation = isAutoLocation
        latLng = dbLocation.latLng
        detail = dbLocation.address
    }

    /**
     * address comes from LocationAddressUtil.resolveNeighborhood and detail from formatAddress.
     * adCode is left unchanged.
     */
    fun setFromRegeocodeAddress(result: RegeocodeAddress, isAutoLocation: Boolean, latLng: LatLng) {
        this.latLng = latLng
        this.isAutoLocation = isAutoLocation
        address = LocationAddressUtil.resolveNeighborhood(result)
        city = result.city
        adname = result.district
        detail = result.formatAddress
        province = result.province
    }

    /**
     * An empty argument leaves the existing value in place. For example, ("", "X") changes only
     * detail, so a blank geocode result cannot wipe a known address.
     */
    fun setFromGeoReverse(address: String, detail: String) {
        if (address.isNotEmpty()) {
            this.address = address
        }
        if (detail.isNotEmpty()) {
            this.detail = detail
        }
    }

    fun setFromAMapLocation(aMapLocation: AMapLocation) {
        isAutoLocation = true
        province = aMapLocation.province
        city = aMapLocation.city
        adname = aMapLocation.district
        address = LocationAddressUtil.buildLocationName(aMapLocation)
        detail = LocationAddressUtil.getLocationDetail(aMapLocation)
        adCode = aMapLocation.adCode
        latLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
        // The timestamp is the device clock when this method runs, not a time taken from the AMap
        // fix.
        locatedTimestamp = System.currentTimeMillis()
        // If detail is null, the ?. chain yields null, the comparison is false, and no fallback
        // applies. Only a detail made entirely of characters at or below a space is replaced, and
        // address is overwritten with the same text.
        if (detail?.trim { it <= ' ' }?.isEmpty() == true) {
            detail = "未知地域"
            address = "未知地域"
        }
    }

    fun setFromLatLng(isAutoLocation: Boolean, latLng: LatLng) {
        this.latLng = latLng
        this.isAutoLocation = isAutoLocation
        // Address parts are reset to empty strings rather than null, so names from the previous
        // place do not remain beside the new coordinates.
        address = ""
        city = ""
        adname = ""
        detail = ""
        province = ""
    }

    public override fun clone(): CLocation {
        // super.clone copies the fields shallowly. latLng and both forecast lists are then rebuilt
        // so the copy does not share them. Each forecast item is recreated from only the fields
        // passed to its constructor.
        val location = super.clone() as CLocation
        location.latLng = latLng?.let { LatLng(it.latitude, it.longitude) }
        location.daily = daily?.map { widgetDataDaily ->
            WidgetDataDaily(widgetDataDaily.max,
                    widgetDataDaily.min, widgetDataDaily.dailySkyCon,
                    widgetDataDaily.date)
        }

        location.hourlies = hourlies?.map { widgetDataHourly ->
            WidgetDataHourly(widgetDataHourly.temperature,
                    widgetDataHourly.skycon, widgetDataHourly.date)
        }
        return location
    }

    fun getLonlatString(): String {
        // Longitude is written first and latitude second, joined by a comma. A null latLng passes
        // null to formatDouble for both parts.
        return "${latLng?.longitude.formatDouble(6)},${latLng?.latitude.formatDouble(6)}"
    }

    fun isAddressValid(): Boolean {
        // A null address is checked as an empty string.
        return LocationAddressUtil.isKnownAddress(address ?: "")
    }
}
