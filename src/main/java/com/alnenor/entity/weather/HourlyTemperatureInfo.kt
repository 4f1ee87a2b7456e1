/*
 * Holds one hourly temperature entry, a forecast time and a mutable double value, and makes it
 * Parcelable so CREATOR can rebuild it from a Parcel.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * 小时级别气温
 * [datetime] 预报时间
 * [value] 气温
 */

data class HourlyTemperatureInfo(
        val datetime: String?,//"2021-06-16T16:00+08:00"
        var value: Double//23
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readDouble()) {
    }

    /**
     * Because value is a var, the receiver gets whatever it holds at write time; datetime is
     * written first to match the constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(datetime)
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HourlyTemperatureInfo> {
        override fun createFromParcel(parcel: Parcel): HourlyTemperatureInfo {
            return HourlyTemperatureInfo(parcel)
        }

        override fun newArray(size: Int): Array<HourlyTemperatureInfo?> {
            return arrayOfNulls(size)
        }
    }
}
