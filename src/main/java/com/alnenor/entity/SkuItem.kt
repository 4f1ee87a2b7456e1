/*
 * Sends a nullable purchasable flag and a page_id string through a Parcel, encoding the flag as a
 * presence int followed by a value int.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class SkuItem (
    var purchasable:Boolean? = false,
    var page_id:String = ""
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag first, then the value
        val value = purchasable
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (value) 1 else 0)
        }
        parcel.writeString(page_id)
    }

    companion object CREATOR : Parcelable.Creator<SkuItem> {
        override fun createFromParcel(parcel: Parcel): SkuItem {
            // Reads the presence int first and reads the value int only when the first is nonzero.
            // For example, [1, 0] gives false and [0] gives null. A null page_id makes !! throw.
            return SkuItem(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SkuItem?> {
            return arrayOfNulls(size)
        }
    }
}
