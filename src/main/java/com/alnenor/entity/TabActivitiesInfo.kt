/*
 * Sends a tab's type and name strings and a feature flag through a Parcel, writing the flag as int
 * 1 or 0.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class TabActivitiesInfo(
    val type: String = "",
    val name: String = "",
    val feature: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeInt(if (feature) 1 else 0 )
    }

    companion object CREATOR : Parcelable.Creator<TabActivitiesInfo> {
        override fun createFromParcel(parcel: Parcel): TabActivitiesInfo {
            // Arguments are evaluated left to right, which matches the write order. A null type or
            // name makes !! throw NullPointerException.
            return TabActivitiesInfo(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TabActivitiesInfo?> {
            return arrayOfNulls(size)
        }
    }
}
