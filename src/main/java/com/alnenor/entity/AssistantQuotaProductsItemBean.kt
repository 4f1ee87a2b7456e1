package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AssistantQuotaProductsItemBean(
    var id: String? = "",
    var name: String? = "",
    var price: String? = "",
    var original_price: String? = "",
    var iap_product_id: String? = "",
    var quantity: Int? = 0,
    var hot: Boolean? = false,
    var hot_desc: String? = "",
    var isSelect: Boolean = false,
    var pay_types: List<Int> = listOf(),
    var isAutoRenewal: Boolean = false,
    var vip_type: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssistantQuotaProductsItemBean> = Creator()
    }

    class Creator : Parcelable.Creator<AssistantQuotaProductsItemBean> {
        /**
         * When hot is present it takes two ints, the flag 1 and then 1 or 0. A written false
         * therefore reads as 1, 0 and becomes false, while null reads only a 0 flag.
         */
        override fun createFromParcel(input: Parcel) = AssistantQuotaProductsItemBean(
            id = input.readString(),
            name = input.readString(),
            price = input.readString(),
            original_price = input.readString(),
            iap_product_id = input.readString(),
            quantity = if (input.readInt() == 0) null else input.readInt(),
            hot = if (input.readInt() == 0) null else input.readInt() != 0,
            hot_desc = input.readString(),
            isSelect = input.readInt() != 0,
            pay_types = ArrayList<Int>().apply {
                // pay_types is count-prefixed, so [2, 3] is written as 2, 2, 3 and this loop reads
                // back two values.
                input.readInt().let { size ->
                    repeat(size) {
                        add(input.readInt())
                    }
                }
            },
            isAutoRenewal = input.readInt() != 0,
            vip_type = input.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AssistantQuotaProductsItemBean>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(id)
        output.writeString(name)
        output.writeString(price)
        output.writeString(original_price)
        output.writeString(iap_product_id)
        // nullable values: presence flag first, then the value itself
        val quantityValue = quantity
        if (quantityValue == null) {
            output.writeInt(0)
        } else {
            output.writeInt(1)
            output.writeInt(quantityValue)
        }
        val hotValue = hot
        if (hotValue == null) {
            output.writeInt(0)
        } else {
            output.writeInt(1)
            output.writeInt(if (hotValue) 1 else 0)
        }
        output.writeString(hot_desc)
        output.writeInt(if (isSelect) 1 else 0)
        output.writeInt(pay_types.size)
        pay_types.forEach { output.writeInt(it) }
        output.writeInt(if (isAutoRenewal) 1 else 0)
        output.writeString(vip_type)
    }
    // Other names for the fields above.
    val priceValue: Double? get() = price?.toDoubleOrNull()
    /**
     * select only forwards to isSelect, so setting it changes the parceled field and data-class
     * equality. Its setter carries the JVM name setSelectValue.
     */
    var select: Boolean
        get() = isSelect
        @JvmName("setSelectValue") set(value) { isSelect = value }
}
