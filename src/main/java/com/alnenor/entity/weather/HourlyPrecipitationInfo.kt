/*
 * Holds one hourly precipitation entry (forecast time, intensity and probability) and makes it
 * Parcelable so CREATOR can rebuild it from a Parcel.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * 小时级别降水
 * [datetime] 预报时间
 * [value] 降水强度
 * [probability] 降水概率
 */

data class HourlyPrecipitationInfo(
        val datetime: String?,//"2021-06-16T17:00+08:00"
        val value: Double, //0.0
        val probability: Double //0
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble()) {
    }

    /**
     * The two doubles are written back to back, so the constructor tells them apart only by
     * position, value first and probability second; swapping either side silently exchanges them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(datetime)
        parcel.writeDouble(value)
        parcel.writeDouble(probability)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HourlyPrecipitationInfo> {
        override fun createFromParcel(parcel: Parcel): HourlyPrecipitationInfo {
            return HourlyPrecipitationInfo(parcel)
        }

        override fun newArray(size: Int): Array<HourlyPrecipitationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
