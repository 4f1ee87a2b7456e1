/*
 * Carries a product list plus an rc code and flattens both into a Parcel. writeToParcel and
 * CREATOR.createFromParcel must follow the same order: a list-present flag, then the size and each
 * Product, then rc.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import base.ListItemModel
import androidx.annotation.Keep

/**
 * desc   : 商品列表数据
 */
@Keep
data class ProductInfo(
    var pay: ArrayList<Product>? = arrayListOf(),
    var rc: Int = -1
) : ListItemModel(), Parcelable {

    /**
     * A null pay list writes only the 0 flag and no size, so an empty list and a null list stay
     * distinct after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (pay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val __pay = pay!!
            parcel.writeInt(__pay.size)
            __pay.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // rc is written after the list, so the reader can reach it only after it has read every
        // Product.
        parcel.writeInt(rc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductInfo> {
        override fun createFromParcel(parcel: Parcel): ProductInfo {
            // null flag, then size and items
            val pay: ArrayList<Product>?
            if (parcel.readInt() == 0) {
                pay = null
            } else {
                val size = parcel.readInt()
                pay = ArrayList(size)
                for (i in 0 until size) {
                    pay.add(Product.CREATOR.createFromParcel(parcel))
                }
            }
            // parcel.readInt() runs after the loop, so it reads the rc written last.
            return ProductInfo(pay, parcel.readInt())
        }

        override fun newArray(size: Int): Array<ProductInfo?> {
            return arrayOfNulls(size)
        }
    }


}
