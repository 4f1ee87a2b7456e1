/*
 * Holds one hourly humidity reading, a forecast time string and a double value, and makes it
 * Parcelable so CREATOR can rebuild it from a Parcel.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * 小时级别湿度
 * [datetime] 预报时间
 * [value] 湿度
 */

data class HourlyHumidityInfo(
        val datetime: String?,//"2021-06-16T16:00+08:00"
        val value: Double //0.75
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readDouble()) {
    }

    /**
     * Writes datetime and then value, the same order the Parcel constructor reads them in, so
     * changing the order on either side corrupts the data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(datetime)
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HourlyHumidityInfo> {
        override fun createFromParcel(parcel: Parcel): HourlyHumidityInfo {
            return HourlyHumidityInfo(parcel)
        }

        override fun newArray(size: Int): Array<HourlyHumidityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
