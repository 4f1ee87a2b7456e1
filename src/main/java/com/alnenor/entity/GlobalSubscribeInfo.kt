/*
 * Holds a nullable status string and an optional item, and copies both through a Parcel. The
 * status is written first, then a 0/1 flag, then the item inline only when the flag is 1. CREATOR
 * reads them in that same order.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GlobalSubscribeInfo(val status: String? = "", val result: GlobalSubscribeItem? = null) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so a null status survives the round trip as null.
        dest.writeString(status)
        if (result == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            result.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalSubscribeInfo> =
            object : Parcelable.Creator<GlobalSubscribeInfo> {
                override fun createFromParcel(source: Parcel): GlobalSubscribeInfo {
                    // Kotlin evaluates arguments left to right, so the status string is read
                    // before the flag int, matching the write order.
                    return GlobalSubscribeInfo(
                        source.readString(), if (source.readInt() == 0) null else GlobalSubscribeItem.CREATOR.createFromParcel(
                            source
                        )
                    )
                }

                override fun newArray(size: Int): Array<GlobalSubscribeInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
