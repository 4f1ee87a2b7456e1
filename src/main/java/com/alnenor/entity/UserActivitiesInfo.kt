/*
 * Carries one activity entry (title, image, url and target_user) as a Parcelable so Android can
 * pass it between components. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so any field change must be made in
 * both.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserActivitiesInfo(
    //标题
    val title: String? = "",
    //图片
    val image: String? = "",
    //跳转链接
    val url: String? = "",
    //投放用户
    val target_user: Int? = -1,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserActivitiesInfo> = Creator()
    }

    class Creator : Parcelable.Creator<UserActivitiesInfo> {
        override fun createFromParcel(parcel: Parcel): UserActivitiesInfo =
            UserActivitiesInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // a leading 0 marks a null value
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int): Array<UserActivitiesInfo?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(image)
            writeString(url)
            // A nullable Int gets a flag first: 7 is written as 1 then 7, while null is written as
            // a single 0 with no value slot.
            target_user?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }

    }

    override fun describeContents(): Int = 0
}
