/*
 * Parcels a nullable offer_id as a presence flag followed by the value.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 重新购买优惠信息
 *
 */
@Keep
data class ResubscribeInfo(
    /**
     * 优惠id
     */
    val offer_id: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (offer_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A null id writes only flag 0; id 5 writes 1 then 5.
            parcel.writeInt(offer_id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResubscribeInfo> {
            override fun createFromParcel(parcel: Parcel): ResubscribeInfo {
                // When the flag is 0, no second int is read; otherwise the next int becomes
                // offer_id.
                return ResubscribeInfo(if (parcel.readInt() == 0) null else parcel.readInt())
            }

            override fun newArray(size: Int): Array<ResubscribeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
