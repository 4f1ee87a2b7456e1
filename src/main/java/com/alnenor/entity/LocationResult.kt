/*
 * Room entity for the location_result table that also extends ListItemModel, holding one place's
 * address, coordinates, weather snapshot and push-subscription flags. The companion factories
 * build instances from a CLocation or from a PoiItem. The three setAddress overloads fill the
 * address fields from a PoiItem, a GeocodeAddress or a CLocation, and toCLocation converts back
 * through CLocation.setFromLocationResult. Equality and hashing use only location, coordinates,
 * type and place_id, so records that differ only in weather or push flags count as the same entry.
 */
package com.alnenor.entity

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeAddress
import com.alnenor.extension.orDefault
import com.alnenor.util.LocationAddressUtil
import com.alnenor.utils.AppLog
import base.ListItemModel
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

@Keep
@Entity(tableName = "location_result")
class LocationResult : ListItemModel(), Serializable, Cloneable {
    /**
     * These are the codes stored in type, following the comment on that field.
     */
    companion object {
        const val TYPE_MY_LOCATE = 0
        const val TYPE_COLLECT_TITLE = 1
        const val TYPE_COLLECT = 2
        const val TYPE_HISTORY_TITLE = 3
        const val TYPE_HISTORY = 4

        @JvmStatic
        fun fromCLocation(location: CLocation?): LocationResult {
            val locationResult = LocationResult()
            if (location != null) {
                locationResult.city = location.city
                locationResult.province = location.province
                locationResult.isCurrentLocation = location.isAutoLocation
                locationResult.hourWeather = location.hourWeather
                locationResult.detail = location.detail
                locationResult.location = location.address
                locationResult.updateTime = location.updateTime
                locationResult.isFromLoop = location.isFromLoop
                locationResult.adCode = location.adCode
                locationResult.adName = location.adname
                locationResult.labelAlias = location.labelAlias
                locationResult.isCacheLocation = location.isCacheLocation
                locationResult.onlyUpdateAddress = location.onlyUpdateAddress
                locationResult.locatedTimestamp = location.locatedTimestamp
                // This call copies city, province, address and codes again, and replaces location
                // and detail with a fixed fallback name when the address is blank.
                locationResult.setAddress(location)
                // The coordinates stay at 0.0 when the CLocation has no latLng.
                location.latLng?.apply {
                    locationResult.latitude = latitude
                    locationResult.longtitude = longitude
                }
                locationResult.skycon = location.skycon
                locationResult.temperature = location.temperature.toInt()
                // A CLocation only ever maps to TYPE_COLLECT or TYPE_MY_LOCATE, never to a history
                // type.
                locationResult.type = if (location.isCollect) TYPE_COLLECT else TYPE_MY_LOCATE
            }
            return locationResult
        }

        @JvmStatic
        fun poiItemConvertToLocationResult(locations: ArrayList<PoiItem>?, index: Int): LocationResult {
            val locationResult = LocationResult()
            if (!locations.isNullOrEmpty()) {
                val poiItem = locations[index]
                val latLonPoint = poiItem.latLonPoint
                locationResult.setAddress(poiItem)
                locationResult.latitude = latLonPoint.latitude
                locationResult.longtitude = latLonPoint.longitude
                // Type keeps its default TYPE_HISTORY here.
                locationResult.isMapClick = false
                locationResult.city = poiItem.cityName
                locationResult.province = poiItem.provinceName
                locationResult.adCode = poiItem.adCode
                AppLog.logDebug("poi item:" + poiItem.provinceName + "  - " + poiItem.cityName + " - " + poiItem.adName + " - " + poiItem)
            }
            return locationResult
        }

    }


    /**
     * Room generates this on insert, so it stays null until the row is stored.
     */
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null


    @JvmField
    @Ignore
    var isCacheLocation = false//是否是缓存的

    @ColumnInfo(name = "location")
    @JvmField
    var location: String? = null//与address信息是一致的，都能表示该地点是哪里（POI），即所在的区域信息

    @ColumnInfo(name = "adName")
    @JvmField
    var adName: String? = null//区域信息

    @ColumnInfo(name = "adCode")
    var adCode: String? = null//这个地点的行政区域编码

    @ColumnInfo(name = "detail")
    @JvmField
    var detail: String? = null//详细地址信息，该地点的详细描述

    @ColumnInfo(name = "latitude")
    @JvmField
    var latitude: Double = 0.0//纬度

    /**
     * Renaming this field or its column name would change the table schema.
     */
    @ColumnInfo(name = "longtitude")
    @JvmField
    var longtitude: Double = 0.0//经度

    @Ignore
    @JvmField
    var locatedTimestamp: Long = 0L//创建定位时间


    @ColumnInfo(name = "skycon")
    @JvmField
    var skycon: String? = null

    @ColumnInfo(name = "temperature")
    @JvmField
    var temperature: Int = 0

    @ColumnInfo(name = "isMapClick")
    @JvmField
    var isMapClick = false

    @ColumnInfo(name = "city")
    @JvmField
    var city: String? = null//地点所在的城市

    @ColumnInfo(name = "province")
    @JvmField
    var province: String? = null //省信息，省份


    @Ignore
    @JvmField
    var isFromLoop = false

    @JvmField
    var isFavorite = false//是否收藏

    @ColumnInfo(name = "glowNotify")
    @JvmField
    var glowNotify = false

    var isCurrentLocation = false//是否是自动定位的数据

    @ColumnInfo(name = "isReceiveRainPush")
    @JvmField
    var isReceiveRainPush: Boolean = false

    @JvmField
    @ColumnInfo(name = "isWeekPush")
    var isWeekPush: Boolean = true

    @JvmField
    @ColumnInfo(name = "isReceiveTyphPush")
    var isReceiveTyphPush: Boolean = false // 台风预警
    @ColumnInfo(name = "isReceiveWeatherPush")
    @JvmField
    var isReceiveWeatherPush: Boolean = false

    @ColumnInfo(name = "isReceiveEarthQuakePush")
    @JvmField
    var isReceiveEarthQuakePush: Boolean = false // 地震预警

    @ColumnInfo(name = "isReceiveWindPush")
    @JvmField
    var isReceiveWindPush: Boolean = false // 大风预警

    @ColumnInfo(name = "isReceiveTmpPush")
    @JvmField
    var isReceiveTmpPush: Boolean = false // 温度预警

    @ColumnInfo(name = "aqiNotify")
    @JvmField
    var aqiNotify: Boolean = true // 空气质量预警

    @ColumnInfo(name = "isReceiveAlertPush")
    @JvmField
    var isReceiveAlertPush: Boolean = false // 预警

    /**
     * Defaults to TYPE_HISTORY, so objects not set by fromCLocation count as history entries.
     */
    @JvmField
    var type: Int = TYPE_HISTORY //0: 我的位置、1:我的收藏、2:收藏、3:历史位置、 4:历史

    @Ignore
    var labelAlias: String? = null // 自定义的名字

    @JvmField
    @ColumnInfo(name = "updateTime")
    var updateTime: Long = 0

    @ColumnInfo(name = "hourWeather")
    @JvmField
    var hourWeather: String? = null

    @JvmField
    @Ignore
    var onlyUpdateAddress = false

    @ColumnInfo(name = "label")
    @JvmField
    var label: String? = null

    @JvmField
    var morningRemindTime: String? = null

    @JvmField
    var eveningRemindTime: String? = null

    @JvmField
    var weatherNotifySound: String? = null

    @JvmField
    var weatherRainingSound: String? = null

    @JvmField
    var index: Int = 0

    @JvmField
    var place_id: String? = null

    /**
     * Both accessors lock on this instance, so threads reading and writing the flag see each
     * other's updates.
     */
    @get:Synchronized
    @set:Synchronized
    var isRequest: Boolean = false

    /**
     * Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0.
     * TextUtils.equals treats two nulls as equal. This must stay in step with hashCode, which
     * hashes the same five fields.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as LocationResult
        return that.latitude.compareTo(latitude) == 0 && that.longtitude.compareTo(longtitude) == 0 && TextUtils.equals(location, that.location) && type == that.type && TextUtils.equals(place_id, that.place_id)
    }

    override fun hashCode(): Int {
        return Objects.hash(location, latitude, longtitude, type, place_id)
    }

    /**
     * Object.clone makes a shallow copy, so referenced objects are shared between the original and
     * the copy.
     */
    public override fun clone(): LocationResult {
        return super.clone() as LocationResult
    }

    /**
     * Fills only location and detail from the pair built by LocationAddressUtil and leaves every
     * other field as it was.
     */
    fun setAddress(poiItem: PoiItem) {
        val address = LocationAddressUtil.getPoiAddressPair(poiItem)
        location = address.first
        detail = address.second
    }

    /**
     * Also overwrites city, adName and province from the geocode result, but leaves adCode
     * unchanged.
     */
    fun setAddress(geocodeAddress: GeocodeAddress) {
        val address = LocationAddressUtil.getGeocodeAddressPair(geocodeAddress)
        location = address.first
        detail = address.second
        city = geocodeAddress.city
        adName = geocodeAddress.district
        province = geocodeAddress.province

    }

    fun setAddress(cLocation: CLocation) {
        city = cLocation.city
        province = cLocation.province
        this.location = cLocation.address
        adCode = cLocation.adCode
        adName = cLocation.adname
        // A new detail replaces the current one only when it is at least as long. For example, a
        // current detail of 12 characters and a new one of 8 keeps the current text, while 12 and
        // 12 replaces it.
        if (detail?.length.orDefault() <= cLocation.detail?.length.orDefault()) {
            this.detail = cLocation.detail
        }

        // 地址为空时使用默认名称
        if (this.location?.trim().isNullOrEmpty()) {
            // An address made only of whitespace counts as empty, and detail is overwritten here
            // even if it was kept above.
            this.location = "未知地域"
            this.detail = "未知地域"
        }
    }

    /**
     * Which fields carry over is decided by CLocation.setFromLocationResult.
     */
    fun toCLocation(): CLocation {
        val cLocation = CLocation()
        cLocation.setFromLocationResult(this)
        return cLocation
    }

    /**
     * Checks nine flags and leaves out glowNotify. With the field defaults it returns true,
     * because isWeekPush and aqiNotify start as true.
     */
    fun isSubscribePush(): Boolean {
        return isReceiveRainPush || isWeekPush || isReceiveWeatherPush || isReceiveAlertPush || isReceiveWindPush || isReceiveTmpPush || aqiNotify || isReceiveTyphPush || isReceiveEarthQuakePush

    }

    /**
     * Longitude comes first, so 116.4 and 39.9 give "116.4,39.9", and whole values print with a
     * trailing .0.
     */
    fun getLonlatString(): String {
        return "$longtitude,$latitude"
    }
}
