/*
 * Holds one hourly PM2.5 reading, a forecast time string and an Int value, and makes it Parcelable
 * so CREATOR can rebuild it from a Parcel.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * 小时级别 pm2.5
 * [datetime] 预报时间
 * [value] pm2.5
 */

data class HourlyPm25Info(
        val datetime: String?,//"2021-06-16T16:00+08:00"
        val value: Int //39
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(datetime)
        // The value is written as an Int, so the constructor must read it with readInt, not
        // readDouble, or the bytes are misread.
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HourlyPm25Info> {
        override fun createFromParcel(parcel: Parcel): HourlyPm25Info {
            return HourlyPm25Info(parcel)
        }

        override fun newArray(size: Int): Array<HourlyPm25Info?> {
            return arrayOfNulls(size)
        }
    }
}
