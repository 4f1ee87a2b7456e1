/*
 * Holds the text, image and link strings of one rights entry and sends it through a Parcel as ten
 * strings. writeToParcel writes the fields in declaration order, and createFromParcel reads them
 * back in that same order, so both must change together.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class RightsItem (
    var name: String = "",
    var title: String = "",
    var description: String = "",
    var icon: String = "",
    var image: String = "",
    var image_dark: String = "",
    var image_short: String?,
    var image_short_dark: String?,
    var redirect: String = "",
    var tipsUrl: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(icon)
        dest.writeString(image)
        dest.writeString(image_dark)
        dest.writeString(image_short)
        dest.writeString(image_short_dark)
        dest.writeString(redirect)
        dest.writeString(tipsUrl)
    }

    companion object CREATOR : Parcelable.Creator<RightsItem> {
        /**
         * Seven reads use !!, so a null read for name, title, description, icon, image, image_dark
         * or redirect throws NullPointerException. Only image_short, image_short_dark and tipsUrl
         * may come back null.
         */
        override fun createFromParcel(parcel: Parcel): RightsItem {
            return RightsItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RightsItem?> {
            return arrayOfNulls(size)
        }
    }
    // Other names for the fields above.
    fun getIconValue(): String = icon
    fun getNameValue(): String = name
}
