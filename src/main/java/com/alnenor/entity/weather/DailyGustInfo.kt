/*
 * Carries one day's gust maximum, minimum and average plus a nullable date, and lets Android pass
 * it through a Parcel, where writeToParcel and createFromParcel must agree on field order.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * 每日阵风（最大、最小、平均）
 *
 */
data class DailyGustInfo(
    val date: String?,
    val max: Double,
    val min: Double,
    val avg: Double
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DailyGustInfo> {
        override fun createFromParcel(source: Parcel): DailyGustInfo {
            // Order must mirror writeToParcel: date, max, min, avg; a mismatch swaps values
            // without any error.
            return DailyGustInfo(source.readString(), source.readDouble(), source.readDouble(), source.readDouble())
        }

        override fun newArray(size: Int): Array<DailyGustInfo?> {
            return arrayOfNulls(size)
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeDouble(max)
        dest.writeDouble(min)
        dest.writeDouble(avg)
    }
}
