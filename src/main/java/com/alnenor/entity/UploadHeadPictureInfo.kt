/*
 * Passes the result of a head picture upload (codes, error text, avatar, status and upload id) as
 * a Parcelable. The write and read sides share one positional layout: two ints, two strings, a
 * flagged optional int, then a string.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UploadHeadPictureInfo(
    var code: Int,
    var error_code: Int,
    var error: String?,
    var avatar: String?,
    var avatar_status: Int?,
    var upload_id: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(code)
            writeInt(error_code)
            writeString(error)
            writeString(avatar)
            // A leading 0 marks a null status, 1 is followed by the value
            val status = avatar_status
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(status)
            }
            writeString(upload_id)
        }
    }

    companion object CREATOR : Parcelable.Creator<UploadHeadPictureInfo> {

        override fun createFromParcel(parcel: Parcel): UploadHeadPictureInfo {
            return parcel.run {
                // The flag readInt runs before the value read, so a 0 flag skips the value
                // entirely. For example, status 3 is written as 1,3 and read back as 3, while null
                // is written as a single 0.
                UploadHeadPictureInfo(
                    readInt(),
                    readInt(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<UploadHeadPictureInfo?> {
            return arrayOfNulls(size)
        }
    }
}
