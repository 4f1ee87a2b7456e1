/*
 * Packs one day's relative humidity maximum, minimum and average with a nullable date into a
 * Parcel and rebuilds it, using the same layout as the gust type.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * 每日相对湿度（最大、最小、平均）
 *
 */
data class DailyHumidityInfo(
    val date: String?,
    val max: Double,
    val min: Double,
    val avg: Double
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DailyHumidityInfo> {
        override fun createFromParcel(source: Parcel): DailyHumidityInfo {
            // The three doubles follow the date in max, min, avg order; readString may return
            // null, which the nullable date accepts.
            return DailyHumidityInfo(source.readString(), source.readDouble(), source.readDouble(), source.readDouble())
        }

        override fun newArray(size: Int): Array<DailyHumidityInfo?> {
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
