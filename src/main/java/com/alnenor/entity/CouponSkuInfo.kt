/*
 * Carries one optional Product across an Android Parcel. writeToParcel writes an int flag first, 0
 * for null and 1 for present, then the Product's own fields. CREATOR reads that flag before
 * calling Product.CREATOR, so both sides must keep the same order.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class CouponSkuInfo(
        var product: Product? = null
) : Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                // Without the flag the reader could not tell a missing Product from a written one
                // and would misread the stream.
                if (product == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        product?.writeToParcel(out, flags)
                }
        }

        companion object CREATOR : Parcelable.Creator<CouponSkuInfo> {
                override fun createFromParcel(source: Parcel): CouponSkuInfo {
                        return CouponSkuInfo(
                                if (source.readInt() == 0) {
                                        null
                                } else {
                                        Product.CREATOR.createFromParcel(source)
                                }
                        )
                }

                override fun newArray(size: Int): Array<CouponSkuInfo?> {
                        return arrayOfNulls(size)
                }
        }
}
