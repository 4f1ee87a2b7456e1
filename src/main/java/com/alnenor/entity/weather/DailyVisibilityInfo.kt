/*
 * Stores one day's visibility range and average with its date, and round-trips it through a Parcel
 * using positional writes and matching reads.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * 能见度
 */
data class DailyVisibilityInfo(
    val date: String?,
    val max: Double,
    val min: Double,
    val avg: Double
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(date)
            writeDouble(max)
            writeDouble(min)
            writeDouble(avg)
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcelled contents hold no file descriptors; only a string and doubles
        // are written.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyVisibilityInfo> {
        override fun createFromParcel(parcel: Parcel): DailyVisibilityInfo {
            return DailyVisibilityInfo(
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        /**
         * Gives a null-filled array of the requested size, so a size of zero yields an empty
         * array.
         */
        override fun newArray(size: Int): Array<DailyVisibilityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
