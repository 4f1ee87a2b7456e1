/*
 * An RGB color with an optional Alpha, parceled by hand: writeToParcel writes alpha, blue, green
 * and red, and the Parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package com.alnenor.bean.weather

import android.os.Parcel
import android.os.Parcelable

class AlertColor(
    val alpha: Alpha?,
    val blue: Int,
    val green: Int,
    val red: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Alpha::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(alpha, flags)
        parcel.writeInt(blue)
        parcel.writeInt(green)
        parcel.writeInt(red)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR is what Android's Parcel reading looks for to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<AlertColor> {
        override fun createFromParcel(parcel: Parcel): AlertColor {
            return AlertColor(parcel)
        }

        override fun newArray(size: Int): Array<AlertColor?> {
            return arrayOfNulls(size)
        }
    }
}
