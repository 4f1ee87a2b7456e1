/*
 * Holds a date and three doubles for max, min and avg, and parcels them as a string followed by
 * the doubles in that fixed order.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class DailyCloudRateInfo(
    val date: String?,
    val max: Double,
    val min: Double,
    val avg: Double
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeDouble(max)
        dest.writeDouble(min)
        dest.writeDouble(avg)
    }

    companion object CREATOR : Parcelable.Creator<DailyCloudRateInfo> {
        override fun createFromParcel(parcel: Parcel): DailyCloudRateInfo {
            // Reading follows the same sequence as writeToParcel; swapping any two reads would
            // exchange the max, min or avg values without any error.
            return DailyCloudRateInfo(
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<DailyCloudRateInfo?> {
            return arrayOfNulls(size)
        }
    }
}
