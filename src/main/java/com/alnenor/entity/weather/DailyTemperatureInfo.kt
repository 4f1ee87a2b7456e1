/*
 * Holds one day's temperature maximum, minimum and average with its date, written to a Parcel and
 * rebuilt from it by the CREATOR companion.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class DailyTemperatureInfo(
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
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling, so renaming it stops objects being read back.
     */
    companion object CREATOR : Parcelable.Creator<DailyTemperatureInfo> {
        override fun createFromParcel(parcel: Parcel): DailyTemperatureInfo {
            return DailyTemperatureInfo(
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<DailyTemperatureInfo?> {
            return arrayOfNulls(size)
        }
    }
}
