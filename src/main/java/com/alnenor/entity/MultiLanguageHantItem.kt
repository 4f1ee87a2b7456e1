/*
 * Holds a title and content pair and flattens it into an Android Parcel as two strings, which
 * CREATOR reads back in the same order to rebuild the item.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class MultiLanguageHantItem(
    var title: String = "",
    var content: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiLanguageHantItem> {
        override fun createFromParcel(parcel: Parcel): MultiLanguageHantItem {
            // Reads title then content to match writeToParcel; the !! assertions hold because both
            // fields are non-null when written.
            return MultiLanguageHantItem(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MultiLanguageHantItem?> {
            return arrayOfNulls(size)
        }
    }
}
