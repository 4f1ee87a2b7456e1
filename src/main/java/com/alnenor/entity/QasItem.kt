/*
 * Holds a question and its answer and parcels them as two strings.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class QasItem(
    var question: String = "",
    var answer: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(answer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QasItem> {
        override fun createFromParcel(parcel: Parcel): QasItem {
            // Arguments are evaluated left to right, so the first string read becomes the
            // question; the !! throws if a null string is read.
            return QasItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<QasItem?> {
            return arrayOfNulls(size)
        }
    }
}
