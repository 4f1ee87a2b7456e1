/*
 * Packs one day's sky condition strings, an overall value plus the two half-day values, into a
 * Parcel and restores them through the CREATOR companion.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class DailyRealSkyConInfo(
    val date: String?,
    val value: String?,
    /**
     * 0800-2000天气
     */
    val skycon08h20hValue: String?,
    /**
     * 2000-0800天气
     */
    val skycon20h32hValue: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // All four fields are nullable strings, so reads in the wrong order would still
            // compile; keep these writes in step with the four readString calls in
            // createFromParcel.
            writeString(date)
            writeString(value)
            writeString(skycon08h20hValue)
            writeString(skycon20h32hValue)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyRealSkyConInfo> {
        override fun createFromParcel(parcel: Parcel): DailyRealSkyConInfo {
            return DailyRealSkyConInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DailyRealSkyConInfo?> {
            return arrayOfNulls(size)
        }
    }
}
