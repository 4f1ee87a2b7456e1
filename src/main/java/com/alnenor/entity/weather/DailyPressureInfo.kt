/*
 * Carries one day's pressure range and average as a Parcelable, written field by field and rebuilt
 * by the CREATOR companion reading the same sequence.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * 气压
 */
data class DailyPressureInfo(
    val date: String?,
    val max: Double,
    val min: Double,
    val avg: Double,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A null date is allowed, since writeString accepts null and readString hands that
            // null back when the object is rebuilt.
            writeString(date)
            writeDouble(max)
            writeDouble(min)
            writeDouble(avg)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyPressureInfo> {
        override fun createFromParcel(parcel: Parcel): DailyPressureInfo {
            return DailyPressureInfo(
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<DailyPressureInfo?> {
            return arrayOfNulls(size)
        }
    }
}
