/*
 * Carries one day's PM2.5 maximum, minimum and average as whole numbers with a nullable date,
 * parcelled in a fixed order.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * 每日PM2.5（最大、最小、平均）
 *
 */
data class DailyPm25Info(
    val date: String?,
    val max: Int,
    val min: Int,
    val avg: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DailyPm25Info> {
        override fun createFromParcel(source: Parcel): DailyPm25Info {
            // Uses readInt rather than readDouble because the values are written with writeInt;
            // mixing the two would misread the Parcel.
            return DailyPm25Info(source.readString(), source.readInt(), source.readInt(), source.readInt())
        }

        override fun newArray(size: Int): Array<DailyPm25Info?> {
            return arrayOfNulls(size)
        }


    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeInt(max)
        dest.writeInt(min)
        dest.writeInt(avg)
    }
}
