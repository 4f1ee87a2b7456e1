/*
 * Wraps an optional timeout in seconds as a Parcelable, written as a presence flag plus value. A
 * null value writes only the flag 0 and is read back as null rather than the default 0.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AssistantTimeOutConfigBean(
    var seconds: Int? = 0,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * seconds = 30 writes 1 then 30. Null writes 0 alone.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        if (seconds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(seconds!!)
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssistantTimeOutConfigBean> {
            override fun createFromParcel(parcel: Parcel): AssistantTimeOutConfigBean {
                return AssistantTimeOutConfigBean(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<AssistantTimeOutConfigBean?> =
                arrayOfNulls(size)
        }
    }

}
