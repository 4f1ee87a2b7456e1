/*
 * Holds one hourly visibility entry, a forecast time and a double distance, and makes it
 * Parcelable so CREATOR can rebuild it from a Parcel.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * 小时级别能见度
 * [datetime] 预报时间
 * [value] 能见度Km	[ 0 ~ 50 ]
 */

data class HourlyVisibilityInfo(
        val datetime: String?,//"2021-06-16T16:00+08:00"
        val value: Double //23
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readDouble()) {
    }

    /**
     * The value is written as is: nothing here clamps it to the 0–50 range in the doc comment, so
     * the receiver gets exactly what the sender held.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(datetime)
        parcel.writeDouble(value)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<HourlyVisibilityInfo> {
        override fun createFromParcel(parcel: Parcel): HourlyVisibilityInfo {
            return HourlyVisibilityInfo(parcel)
        }

        override fun newArray(size: Int): Array<HourlyVisibilityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
