/*
 * Carries one isAlreadyShow flag through Android Parcels, with CREATOR rebuilding it through the
 * private constructor.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TrackItemBean(var isAlreadyShow: Boolean = false) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackItemBean> {
            override fun createFromParcel(parcel: Parcel): TrackItemBean {
                return TrackItemBean(parcel)
            }

            override fun newArray(size: Int): Array<TrackItemBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Any nonzero int reads as true, which matches writeToParcel writing 1 for true and 0 for
     * false.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Encodes the flag as 1 or 0 so that the constructor can decode it with a nonzero check.
        parcel.writeInt(if (isAlreadyShow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
