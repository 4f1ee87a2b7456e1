/*
 * Parcels a feature entry with an icon, a name and a nullable selection flag. The two strings are
 * read back in write order, and the flag carries a presence marker so that null survives the trip.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class FeatsItem(
    var icon: String? = null,
    var name: String? = null,
    var isSelect: Boolean? = false

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(icon)
        out.writeString(name)
        var tmpIsSelect = 0
        if (isSelect != null) {
            out.writeInt(1)
            tmpIsSelect = if (isSelect!!) 1 else 0
        }
        // True is written as 1 then 1 and false as 1 then 0, but null is written as a single 0,
        // which createFromParcel reads back as null.
        out.writeInt(tmpIsSelect)

    }

    companion object CREATOR : Parcelable.Creator<FeatsItem> {
        override fun createFromParcel(source: Parcel): FeatsItem {
            return FeatsItem(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0)
                    null
                else
                    source.readInt()!= 0
            )
        }

        override fun newArray(size: Int): Array<FeatsItem?> {
            return arrayOfNulls(size)
        }
    }
}
