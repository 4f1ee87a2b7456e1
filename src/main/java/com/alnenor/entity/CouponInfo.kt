/*
 * Makes a list of coupons Parcelable by writing the count followed by each CouponItem through its
 * own writeToParcel. Reading uses the same order, rebuilding each item through CouponItem.CREATOR.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CouponInfo(var coupons: ArrayList<CouponItem> = arrayListOf()) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CouponInfo> {
            override fun createFromParcel(parcel: Parcel): CouponInfo {
                // The count has to be read first, mirroring writeToParcel. Each item then consumes
                // its own fields in sequence from the same parcel.
                val size = parcel.readInt()
                val list = ArrayList<CouponItem>(size)
                for (i in 0 until size) {
                    list.add(CouponItem.CREATOR.createFromParcel(parcel))
                }

                return CouponInfo(list)
            }

            override fun newArray(size: Int): Array<CouponInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val size = coupons.size
        parcel.writeInt(size)
        coupons.forEach { couponItem ->
            couponItem.writeToParcel(parcel, flags)
        }

    }

}
