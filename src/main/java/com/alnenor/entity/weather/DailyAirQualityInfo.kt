/*
 * Holds two copy-on-write lists of daily entries and moves them through an Android Parcel by
 * writing each whole list as a single Serializable value.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList

data class DailyAirQualityInfo(
    val aqi: CopyOnWriteArrayList<DailyAqiInfo> = CopyOnWriteArrayList(),
    val pm25: CopyOnWriteArrayList<DailyPm25Info> = CopyOnWriteArrayList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order, aqi then pm25, must match the read order in createFromParcel, because a
        // Parcel stores no field names.
        dest.writeSerializable(aqi)
        dest.writeSerializable(pm25)
    }

    companion object CREATOR : Parcelable.Creator<DailyAirQualityInfo> {
        override fun createFromParcel(parcel: Parcel): DailyAirQualityInfo {
            return DailyAirQualityInfo(
                parcel.readSerializable() as CopyOnWriteArrayList<DailyAqiInfo>,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyPm25Info>
            )
        }

        override fun newArray(size: Int): Array<DailyAirQualityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
