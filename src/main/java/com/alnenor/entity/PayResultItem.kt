/*
 * Holds an address-needed flag and an order id, parceled as an int followed by a string.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class PayResultItem(var address_required: Boolean = false, var order_id: String = "") :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (address_required) 1 else 0)
        out.writeString(order_id)
    }

    companion object CREATOR : Parcelable.Creator<PayResultItem> {
        override fun createFromParcel(parcel: Parcel): PayResultItem {
            // order_id is never null when written, so readString() is asserted non-null, and a
            // nonzero first int restores address_required as true.
            return PayResultItem(parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PayResultItem?> {
            return arrayOfNulls(size)
        }
    }
}
