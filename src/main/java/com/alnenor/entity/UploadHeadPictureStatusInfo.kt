/*
 * Wraps a single nullable status int as a Parcelable. It is encoded as a presence flag followed by
 * the value only when present, so a null status takes one int and a set status takes two.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UploadHeadPictureStatusInfo(
    var status: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // A leading 0 marks a null status, 1 is followed by the value
            val value = status
            if (value == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UploadHeadPictureStatusInfo> {

        override fun createFromParcel(parcel: Parcel): UploadHeadPictureStatusInfo {
            return parcel.run {
                // The flag is read first, and only a nonzero flag triggers the second readInt,
                // matching what writeToParcel wrote.
                UploadHeadPictureStatusInfo(
                    if (readInt() == 0) null else readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<UploadHeadPictureStatusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
