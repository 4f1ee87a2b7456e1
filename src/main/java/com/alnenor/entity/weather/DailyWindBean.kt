/*
 * Parcelable wind reading of a speed and a direction, with no date field, written as two doubles
 * and read back in the same order.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class DailyWindBean(
    val speed : Double,
    val direction:Double,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(speed)
            writeDouble(direction)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyWindBean> {
        override fun createFromParcel(parcel: Parcel): DailyWindBean {
            // Both fields are doubles, so swapping these two reads would still compile but
            // exchange speed and direction.
            return DailyWindBean(
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<DailyWindBean?> {
            return arrayOfNulls(size)
        }
    }
}
