/*
 * Parcelable wrapper around a single streaming timeout bean. It stores no data of its own, so its
 * parcel layout is exactly the bean's flag-and-value layout.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AssistantTimeOutConfigInfo(
    var streaming_timeout: AssistantTimeOutConfigBean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flag: Int) {
        // No presence flag is written here because the property is non-null.
        streaming_timeout.writeToParcel(out, flag)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssistantTimeOutConfigInfo> {
            override fun createFromParcel(parcel: Parcel): AssistantTimeOutConfigInfo {
                // Delegates to the bean's CREATOR, which consumes the same flag-and-value pair
                // that writeToParcel produced.
                return AssistantTimeOutConfigInfo(
                    AssistantTimeOutConfigBean.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<AssistantTimeOutConfigInfo?> =
                arrayOfNulls(size)
        }
    }

}
