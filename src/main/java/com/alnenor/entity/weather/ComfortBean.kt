/*
 * Carries a realtime comfort index and its optional text through a Parcel; CREATOR rebuilds the
 * bean from the values writeToParcel stored.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/** Realtime comfort index: [index] with its text [desc]. */
data class ComfortBean(val index: Int, val desc: String?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ComfortBean> {
        /**
         * Reads in the order writeToParcel wrote, index then desc, so the two methods must change
         * together.
         */
        override fun createFromParcel(parcel: Parcel): ComfortBean = ComfortBean(parcel.readInt(), parcel.readString())
        override fun newArray(size: Int): Array<ComfortBean?> = arrayOfNulls(size)
    }
}
