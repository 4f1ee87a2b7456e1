/*
 * Parcels a low and a high LatLngInfo corner. Each corner is written as an int marker (0 for null,
 * 1 for present), followed by LatLngInfo's own parcel data when it is present, and
 * createFromParcel reads back the same sequence.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 边界信息
 *
 */
data class BoundingInfo(
    var low: LatLngInfo? = null,
    var high: LatLngInfo? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Low is always written before high: for example, low=null with high set writes 0, 1, then
        // high's fields.
        val lowEmpty = low == null
        dest.writeInt(if (lowEmpty) 0 else 1)
        if (!lowEmpty) {
            low?.writeToParcel(dest, flags)
        }

        val highEmpty = high == null
        dest.writeInt(if (highEmpty) 0 else 1)
        if (!highEmpty) {
            high?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoundingInfo> {
            override fun createFromParcel(parcel: Parcel): BoundingInfo {
                // Named arguments are evaluated in source order, so low's marker is read before
                // high's, which matches the write order.
                return BoundingInfo(
                    low = if (parcel.readInt() == 0) null else LatLngInfo.CREATOR.createFromParcel(
                        parcel
                    ),
                    high = if (parcel.readInt() == 0) null else LatLngInfo.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<BoundingInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

}
