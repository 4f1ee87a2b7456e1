/*
 * Flat weather snapshot for a widget: current conditions, daily and hourly lists, and whether the
 * data came from cache and when. It crosses Parcels field by field, in one fixed order that the
 * constructor and writeToParcel must share. Booleans travel as 1/0 ints. Lists are written with
 * writeList and rebuilt as new CopyOnWriteArrayList objects, and a null list comes back null.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList

data class WeatherWidgetDataInfo(
    val caiyunModel: Boolean = false,
    val forecastKeypoint: String? = null,
    val skycon: String? = null,
    val temperature: Int = 0,
    val aqi: Int = 0,
    val humidity: Int = 0,
    val windDirection: Int = 0,
    val windSpeed: Double = 0.0,
    val daily: CopyOnWriteArrayList<WidgetDataDaily>?,
    val hourly: CopyOnWriteArrayList<WidgetDataHourly>?,
    var fromCache:Boolean = false,
    var cacheTime: Long = 0) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. readArrayList uses the element class's
     * loader to rebuild list items, and the result is copied into a fresh CopyOnWriteArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readArrayList(WidgetDataDaily::class.java.classLoader)?.let { CopyOnWriteArrayList(it as List<WidgetDataDaily>) },
        parcel.readArrayList(WidgetDataHourly::class.java.classLoader)?.let { CopyOnWriteArrayList(it as List<WidgetDataHourly>) },
        parcel.readInt() != 0,
        parcel.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Read back as readInt() != 0, so any nonzero value means true.
        parcel.writeInt(if (caiyunModel) 1 else 0)
        parcel.writeString(forecastKeypoint)
        parcel.writeString(skycon)
        parcel.writeInt(temperature)
        parcel.writeInt(aqi)
        parcel.writeInt(humidity)
        parcel.writeInt(windDirection)
        parcel.writeDouble(windSpeed)
        // A null list is written as a null marker, which makes readArrayList return null.
        parcel.writeList(daily)
        parcel.writeList(hourly)
        // fromCache and cacheTime are written last, so the constructor must read them last.
        parcel.writeInt(if (fromCache) 1 else 0)
        parcel.writeLong(cacheTime)
    }

    companion object CREATOR : Parcelable.Creator<WeatherWidgetDataInfo> {
        override fun createFromParcel(parcel: Parcel): WeatherWidgetDataInfo {
            return WeatherWidgetDataInfo(parcel)
        }

        override fun newArray(size: Int): Array<WeatherWidgetDataInfo?> {
            return arrayOfNulls(size)
        }
    }
}
