/*
 * Stores a date with max, min and avg doubles and writes them to a Parcel as one string followed
 * by three doubles.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class DailyDswrfInfo(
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
        // The doubles follow the date in max, min, avg order, and createFromParcel reads them back
        // by position in that same order, so both methods must change together.
        dest.writeDouble(max)
        dest.writeDouble(min)
        dest.writeDouble(avg)
    }

    companion object CREATOR : Parcelable.Creator<DailyDswrfInfo> {
        override fun createFromParcel(parcel: Parcel): DailyDswrfInfo {
            return DailyDswrfInfo(
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<DailyDswrfInfo?> {
            return arrayOfNulls(size)
        }
    }
}
