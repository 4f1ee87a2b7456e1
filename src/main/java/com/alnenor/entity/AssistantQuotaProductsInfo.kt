/*
 * Holds the quota product list and moves it through a Parcel as a count followed by each
 * AssistantQuotaProductsItemBean in that bean's own layout. Reading takes the count and calls the
 * bean Creator that many times, so both sides share one positional cursor.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AssistantQuotaProductsInfo(
    var products: List<AssistantQuotaProductsItemBean> = listOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssistantQuotaProductsInfo> = Creator()
    }

    class Creator : Parcelable.Creator<AssistantQuotaProductsInfo> {
        override fun createFromParcel(input: Parcel) = AssistantQuotaProductsInfo(
            products = ArrayList<AssistantQuotaProductsItemBean>().apply {
                // Because the items sit back to back, a change to the item's field layout shifts
                // every later item unless writer and Creator stay aligned.
                input.readInt().let { size ->
                    repeat(size) {
                        add(AssistantQuotaProductsItemBean.CREATOR.createFromParcel(input))
                    }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<AssistantQuotaProductsInfo>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeInt(products.size)
        products.forEach { it.writeToParcel(output, flags) }
    }
}
