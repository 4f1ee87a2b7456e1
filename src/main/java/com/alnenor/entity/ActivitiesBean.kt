/*
 * Holds one activity entry (audience code, title, content, light and dark image, link) and passes
 * it between components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them. user_type is preceded by a 0/1 presence flag, so a null value
 * survives the round trip.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import base.ListItemModel

data class ActivitiesBean(
    //用户类型：0所有用户 1非VIP/SVIP用户 2VIP、SVIP用户 3 非SVIP用户
    var user_type: Int? = -1,
    var title: String? = "",
    var content: String? = "",
    var image_light: String = "",
    var image_dark: String = "",
    var link: String? = ""
) : ListItemModel(),
    Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, user_type 2 writes 1 and then 2, while null writes only 0, so the reader
        // skips the second readInt.
        if (user_type == null) {//先把空值记录下
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(user_type!!)
        }
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(image_light)
        parcel.writeString(image_dark)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivitiesBean> {
        override fun createFromParcel(parcel: Parcel): ActivitiesBean {
            return ActivitiesBean(parcel)
        }

        override fun newArray(size: Int): Array<ActivitiesBean?> {
            return arrayOfNulls(size)
        }
    }
}
