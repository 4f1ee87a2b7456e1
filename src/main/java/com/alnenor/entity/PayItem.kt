/*
 * Carries a status code and message through a Parcel, with defaults of -1 and an empty string.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class PayItem(var status: Int = -1, var message: String = "") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(status)
        out.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<PayItem> {
        override fun createFromParcel(parcel: Parcel): PayItem {
            // message is always written from a non-null String, so the read asserts non-null to
            // match.
            return PayItem(status = parcel.readInt(), message = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PayItem?> {
            return arrayOfNulls(size)
        }
    }
}
