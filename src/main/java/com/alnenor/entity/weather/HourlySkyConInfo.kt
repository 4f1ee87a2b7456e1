/*
 * Holds one hourly weather-condition entry, a forecast time and a condition code string, and makes
 * it Parcelable so CREATOR can rebuild it from a Parcel.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * 小时级别天气现象
 * [datetime] 预报时间
 * [value] 天气现象
 */

data class HourlySkyConInfo(
        val datetime: String?,//"2021-06-16T16:00+08:00"
        val value: String?,//"CLOUDY"
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Both fields are nullable; writeString accepts null and readString returns it, so a missing
     * condition comes back as null after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(datetime)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HourlySkyConInfo> {
        override fun createFromParcel(parcel: Parcel): HourlySkyConInfo {
            return HourlySkyConInfo(parcel)
        }

        override fun newArray(size: Int): Array<HourlySkyConInfo?> {
            return arrayOfNulls(size)
        }
    }
}
