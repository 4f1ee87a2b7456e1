/*
 * Passes a set of upload credential strings between Android components as a Parcelable. Parcel
 * values are read back by position, so writeToParcel and createFromParcel must use the same field
 * order.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UploadCredentialInfo(
    var host: String?,
    var policy: String?,
    var accessid: String?,
    var signature: String?,
    var expire: String?,
    var callback: String?,
    var key: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The seven strings are written in constructor order, and any reordering here must be
            // mirrored in createFromParcel.
            writeString(host)
            writeString(policy)
            writeString(accessid)
            writeString(signature)
            writeString(expire)
            writeString(callback)
            writeString(key)
        }
    }

    companion object CREATOR : Parcelable.Creator<UploadCredentialInfo> {
        override fun createFromParcel(parcel: Parcel): UploadCredentialInfo {
            // Arguments are evaluated left to right, so each readString takes the next written
            // field, and a null written by writeString comes back as null.
            return UploadCredentialInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UploadCredentialInfo?> {
            return arrayOfNulls(size)
        }
    }
}
