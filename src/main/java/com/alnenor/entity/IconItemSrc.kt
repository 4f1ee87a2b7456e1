/*
 * Wraps one nullable source string for Parcel transport as a single string, which IconItem nests
 * after its presence flag.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class IconItemSrc(
        var src: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<IconItemSrc> {
        override fun createFromParcel(parcel: Parcel): IconItemSrc {
            return IconItemSrc(
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<IconItemSrc?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
    }
}
