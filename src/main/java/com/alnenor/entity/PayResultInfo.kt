/*
 * Bundles a payment outcome into one Parcelable: channel, optional PayItem, optional PayResultItem
 * and a toast flag, with nested items flattened inline into the same Parcel.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class PayResultInfo(
    var payChannel: Int = -1,
    var payItem: PayItem? = null,
    var payResultItem: PayResultItem? = null,
    var needShowToast: Boolean = true
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(payChannel)
        // Each nullable item is preceded by a marker, 0 for null and 1 for present, so the reader
        // knows whether the item's fields follow. For example, a null payItem writes only 0, and
        // the next int is payResultItem's marker.
        if (payItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            payItem?.writeToParcel(out, flags)
        }
        if (payResultItem == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            payResultItem?.writeToParcel(out, flags)
        }
        out.writeInt(if (needShowToast) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PayResultInfo> {
        override fun createFromParcel(parcel: Parcel): PayResultInfo {
            return PayResultInfo(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else PayItem.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PayResultItem.createFromParcel(parcel),
                needShowToast = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PayResultInfo?> {
            return arrayOfNulls(size)
        }
    }
}
