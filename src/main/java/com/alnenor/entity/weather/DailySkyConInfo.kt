/*
 * Parcelable pair of a date and a sky condition value, written and read back as two strings in the
 * same order.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class DailySkyConInfo(
        val date: String?,
        val value: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(date)
            writeString(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailySkyConInfo> {
        override fun createFromParcel(parcel: Parcel): DailySkyConInfo {
            // Arguments are evaluated left to right, so the first readString becomes date and the
            // second becomes value.
            return DailySkyConInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DailySkyConInfo?> {
            return arrayOfNulls(size)
        }
    }
}
