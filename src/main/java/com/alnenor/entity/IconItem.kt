/*
 * Holds a dark and a light IconItemSrc and moves them through an Android Parcel. writeToParcel
 * writes an int flag before each slot: 0 for null, or 1 followed by that source's own fields. The
 * CREATOR reads the flags back in the same dark-then-light order, so both sides must keep that
 * order.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class IconItem(
        var dark: IconItemSrc?,
        var light: IconItemSrc?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<IconItem> {
        override fun createFromParcel(parcel: Parcel): IconItem {
            // A zero flag means dark was written as null; any other value reads a nested
            // IconItemSrc.
            val tempDark = if (parcel.readInt()==0){
                null
            } else {
                IconItemSrc.createFromParcel(parcel)
            }
            val tempLight = if (parcel.readInt()==0){
                null
            } else {
                IconItemSrc.createFromParcel(parcel)
            }
            return IconItem(
                    tempDark,
                    tempLight)
        }

        override fun newArray(size: Int): Array<IconItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (dark==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dark!!.writeToParcel(parcel, flags)
        }
        if (light==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            light!!.writeToParcel(parcel, flags)
        }
    }
}
