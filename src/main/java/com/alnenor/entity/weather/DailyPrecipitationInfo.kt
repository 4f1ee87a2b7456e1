/*
 * Holds one day's precipitation figures as a Parcelable: writeToParcel emits the fields in a fixed
 * order, and the CREATOR companion rebuilds the object by reading them back in that same order.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class DailyPrecipitationInfo(
    val date: String?,
    val max: Double,
    val min: Double,
    val avg: Double,
    val probability: Double
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The write order must match the reads in createFromParcel, because a Parcel is
            // positional; swapping two of these doubles would silently swap their values.
            writeString(date)
            writeDouble(max)
            writeDouble(min)
            writeDouble(avg)
            writeDouble(probability)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyPrecipitationInfo> {
        override fun createFromParcel(parcel: Parcel): DailyPrecipitationInfo {
            return DailyPrecipitationInfo(
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<DailyPrecipitationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
