/*
 * Wraps an optional GlobalDialogItem so it can travel in a Parcel, writing a presence flag before
 * the item's own data.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 通知弹窗中，可能带有需要直接唤醒弹窗的 info
 */
data class PushOpenDialogInfo(var popup: GlobalDialogItem? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val popup = this.popup
        // 0 marks a missing popup, 1 a present one
        if (popup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            popup.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushOpenDialogInfo> {
        override fun createFromParcel(parcel: Parcel): PushOpenDialogInfo {
            val i = parcel.readInt()

            // The flag is read first, and the item's data is read only when the flag is nonzero,
            // matching writeToParcel, so a null popup comes back as null.
            return PushOpenDialogInfo(if (i == 0) null else GlobalDialogItem.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PushOpenDialogInfo?> {
            return arrayOfNulls(size)
        }
    }
}
