/*
 * Bundles one weather request's outcome and moves it through an Android Parcel: a success flag,
 * the lonlat string, alert, weather and sun-time data, plus polling and cache markers.
 * writeToParcel writes the fields in constructor order and puts a 0/1 presence flag before each
 * nullable object. createFromParcel reads them back in exactly that order as constructor
 * arguments. Reordering either side breaks the other.
 */
package com.alnenor.bean.weather

import android.os.Parcel
import android.os.Parcelable
import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.entity.weather.WeatherDataInfo

class WeatherDataModel(
    //接口请求是否成功
    var success: Boolean,
    var lonlat: String? = null,
    // 告警v2信息
    var alertV2: WeatherAlertV2? = null,
    //  天气数据
    var result: WeatherDataInfo? = null,
    // 日出日落
    var sunTimeEntity: SunTimeEntity? = null,
    //是否正在轮询
    var isPolling: Boolean = false,
    //数据是否来自缓存
    var isFromCache: Boolean = false,
    //缓存时间
    var cacheTime: Long = 0,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        parcel.writeInt(if (success) 1 else 0)
        // writeString accepts null and readString returns it, so lonlat needs no separate presence
        // flag.
        parcel.writeString(lonlat)
        if (alertV2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alertV2?.writeToParcel(parcel, flags)
        }
        if (result == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            result?.writeToParcel(parcel, flags)
        }
        if (sunTimeEntity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sunTimeEntity?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isPolling) 1 else 0)
        parcel.writeInt(if (isFromCache) 1 else 0)
        parcel.writeLong(cacheTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherDataModel> = object : Parcelable.Creator<WeatherDataModel> {
            override fun createFromParcel(parcel: Parcel): WeatherDataModel {
                // Kotlin evaluates arguments left to right, which keeps these reads in the order
                // writeToParcel wrote them. Each 0 flag yields null without reading an object, so
                // no bytes are consumed for an absent field.
                return WeatherDataModel(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else WeatherAlertV2.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else WeatherDataInfo.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else SunTimeEntity.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readLong(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<WeatherDataModel?>(size)
        }
    }
}
