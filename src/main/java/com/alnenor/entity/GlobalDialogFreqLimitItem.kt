/*
 * Holds the frequency_limit part of a global dialog configuration and parcels it. Gapping is
 * written as a plain string. Interval and frequency are each written as a presence marker,
 * followed by the value only when it is non-null.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 全局弹框配置的frequency_limit参数item
 */
@Keep
data class GlobalDialogFreqLimitItem(
    //频率
    var gapping: String = "",
    //变量
    var interval: Int? = null,
    //次数
    var frequency: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gapping)
        if (interval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(interval!!)
        }
        if (frequency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(frequency!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GlobalDialogFreqLimitItem> {
        /**
         * Gapping is never null when written, so it is read back with !!. A null interval writes
         * only 0 and reads back as null, while frequency defaults to 0 rather than null.
         */
        override fun createFromParcel(parcel: Parcel): GlobalDialogFreqLimitItem {
            return GlobalDialogFreqLimitItem(
                parcel.readString()!!,
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0 ) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GlobalDialogFreqLimitItem?> {
            return arrayOfNulls(size)
        }
    }
}
