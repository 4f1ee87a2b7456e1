/*
 * Carries a realtime ultraviolet index as a Double with a nullable description, parceled as one
 * double then one string.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class UltravioletBeanRealTime(
    val index: Double,
    val desc: String?,
) : Parcelable {
    /**
     * The double must be read before the string because writeToParcel writes them in that order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The index is non-null, so it is written directly with no presence flag, unlike the
        // nullable desc string.
        parcel.writeDouble(index)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UltravioletBeanRealTime> {
        override fun createFromParcel(parcel: Parcel): UltravioletBeanRealTime {
            return UltravioletBeanRealTime(parcel)
        }

        override fun newArray(size: Int): Array<UltravioletBeanRealTime?> {
            return arrayOfNulls(size)
        }
    }
}
