/*
 * Groups a list of activity entries under a type and a name, and makes the group Parcelable.
 * writeToParcel writes the item count, then each item through ActivitiesBean's own writer, then
 * type and name. The parcel constructor reads the same sequence back, so the two orders must
 * change together.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import base.ListItemModel

data class ActivitiesInfo(
    var items: List<ActivitiesBean> = emptyList(),
    var type: String = "",
    var name: String = ""
) : ListItemModel(),
    Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            ArrayList<ActivitiesBean>(size).apply {
                // Each createFromParcel call consumes exactly one item's fields, so the loop must
                // run as many times as the count written; a count of 0 gives an empty list.
                for (i in 0 until size) {
                    add(ActivitiesBean.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivitiesInfo> {
        override fun createFromParcel(parcel: Parcel): ActivitiesInfo {
            return ActivitiesInfo(parcel)
        }

        override fun newArray(size: Int): Array<ActivitiesInfo?> {
            return arrayOfNulls(size)
        }
    }
}
