/*
 * Parcels an equity entry made of a name, an optional image resource id, an optional selection
 * state and a url; each optional field takes a flag int and, when present, a value int.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class RechargeVipEquityInfo(
        var name: String? = "",
        var imageResId: Int? = -1,
        var isSelect: Boolean? = false,
        var url: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Nullable values are preceded by a flag: 0 for null, 1 for a present value
        if (imageResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageResId!!)
        }
        if (isSelect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false.
            parcel.writeInt(if (isSelect!!) 1 else 0)
        }
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RechargeVipEquityInfo> {
        override fun createFromParcel(parcel: Parcel): RechargeVipEquityInfo {
            return RechargeVipEquityInfo(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RechargeVipEquityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
