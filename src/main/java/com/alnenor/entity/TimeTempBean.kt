/*
 * Wraps an optional count of seconds for use inside other Parcelable classes such as SourceBean.
 * The count is written as a 0/1 presence flag followed by the long value.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class TimeTempBean(
    var seconds: Long? = 0L,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
    ) {
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null seconds writes only 0, while 60 writes 1 and then 60.
        if (seconds == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(seconds!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeTempBean> {
        override fun createFromParcel(parcel: Parcel): TimeTempBean {
            return TimeTempBean(parcel)
        }

        override fun newArray(size: Int): Array<TimeTempBean?> {
            return arrayOfNulls(size)
        }
    }

}
