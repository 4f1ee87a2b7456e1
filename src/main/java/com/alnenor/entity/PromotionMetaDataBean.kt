/*
 * Sends a TextsInfo list through a Parcel as a count followed by each item's parcel data, and
 * createFromParcel reads them back in that same order.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * @description 营销数据
 */
data class PromotionMetaDataBean(var texts: List<TextsInfo> = listOf()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells the reader how many items follow: a list of two writes 2 and then two
        // items, while an empty list writes only 0 and reads back as an empty list.
        parcel.writeInt(texts.size)
        texts.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionMetaDataBean> {
        override fun createFromParcel(parcel: Parcel): PromotionMetaDataBean {
            val size = parcel.readInt()
            val items = ArrayList<TextsInfo>(size)
            for (i in 0 until size) {
                val e = TextsInfo.CREATOR.createFromParcel(parcel)
                items.add(e)
            }
            return PromotionMetaDataBean(items)
        }

        override fun newArray(size: Int): Array<PromotionMetaDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
