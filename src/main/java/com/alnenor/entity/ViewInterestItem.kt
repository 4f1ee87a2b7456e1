/*
 * Holds one selectable tag with a name, a nullable type, a checked flag and an id, made Parcelable
 * for passing between Android components. writeToParcel and Creator.createFromParcel must keep the
 * same field order.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ViewInterestItem(
    //标签名字

    var name: String = "",

    //标签类型
    var type: Int? = -1,

    //是否选中
    var isChecked: Boolean = false,

    var id: Int = 0,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewInterestItem> = Creator()
    }

    class Creator : Parcelable.Creator<ViewInterestItem> {
        override fun createFromParcel(parcel: Parcel): ViewInterestItem =
            ViewInterestItem(
                parcel.readString()!!,
                // a leading 0 marks a null value
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
            )

        override fun newArray(size: Int): Array<ViewInterestItem?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            type?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // isChecked is written as the int 1 or 0, and the reader treats any nonzero int as
            // true.
            writeInt(if (isChecked) 1 else 0)
            writeInt(id)
        }

    }

    override fun describeContents(): Int = 0
}
