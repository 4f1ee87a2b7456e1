/*
 * Sends four nullable strings (type, name, image_light and image_dark) through a Parcel, writing
 * and reading them in the same fixed order.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class TabSmartAssistantInfo (
    val type: String? = "",
    val name: String? = "",
    val image_light:String? = "",
    val image_dark: String? = ""
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(image_light)
        parcel.writeString(image_dark)
    }

    companion object CREATOR : Parcelable.Creator<TabSmartAssistantInfo> {
        /**
         * Every read accepts null, so a field written as null comes back null. The empty-string
         * defaults apply only when constructor arguments are left out.
         */
        override fun createFromParcel(parcel: Parcel): TabSmartAssistantInfo {
            return TabSmartAssistantInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TabSmartAssistantInfo?> {
            return arrayOfNulls(size)
        }
    }
}
