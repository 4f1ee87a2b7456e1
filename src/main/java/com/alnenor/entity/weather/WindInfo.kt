/*
 * Pairs a nullable timestamp with wind speed and direction, written to a Parcel in a fixed order
 * that CREATOR reads back.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class WindInfo(
    val datetime: String?,
    val speed: Double,
    val direction: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(datetime)
        parcel.writeDouble(speed)
        parcel.writeDouble(direction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WindInfo> {
        override fun createFromParcel(parcel: Parcel): WindInfo {
            // Speed is read before direction, as writeToParcel writes them.
            return WindInfo(parcel.readString(), parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<WindInfo?> {
            return arrayOfNulls(size)
        }
    }
}
