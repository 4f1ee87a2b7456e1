/*
 * Wraps a single nullable time string and parcels it as one string.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * 日出日明
 * @property time String时间
 */
data class SunRiseSetBean(
    val time: String? = "",
) : Parcelable {

    /**
     * The argument is passed explicitly, so a null read from the parcel stays null instead of
     * falling back to the empty-string default.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SunRiseSetBean> {
        override fun createFromParcel(parcel: Parcel): SunRiseSetBean {
            return SunRiseSetBean(parcel)
        }

        override fun newArray(size: Int): Array<SunRiseSetBean?> {
            return arrayOfNulls(size)
        }
    }
}
