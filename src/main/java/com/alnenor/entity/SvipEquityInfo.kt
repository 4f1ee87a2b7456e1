/*
 * Sends an optional image id and optional text through a Parcel, writing the id as a presence int
 * and then its value.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class SvipEquityInfo(
    val imageId: Int? = -1,
    val text: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag first, then the value
        if (imageId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageId)
        }
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<SvipEquityInfo> {
        override fun createFromParcel(parcel: Parcel): SvipEquityInfo {
            // A leading 0 yields a null imageId without reading another int. Otherwise the next
            // int is the id, so [1, 7] gives 7. text may come back null.
            return SvipEquityInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SvipEquityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
