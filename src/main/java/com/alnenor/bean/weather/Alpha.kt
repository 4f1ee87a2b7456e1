/*
 * Wraps one float in a Parcelable so AlertColor can write and read its alpha as a nested parcel.
 */
package com.alnenor.bean.weather

import android.os.Parcel
import android.os.Parcelable

class Alpha(val value: Float) : Parcelable {
    /**
     * Reads back the single float that writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(parcel.readFloat()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Alpha> {
        override fun createFromParcel(parcel: Parcel): Alpha {
            return Alpha(parcel)
        }

        override fun newArray(size: Int): Array<Alpha?> {
            return arrayOfNulls(size)
        }
    }
}
