/*
 * Moves one privilege, a vip_type string and a nullable chat quota, through an Android Parcel.
 * writeToParcel and the Creator must handle the fields in the same order: the string first, then a
 * presence flag, then the quota.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AssistantPrivilegesBean(
    var vip_type: String? = "",
    var subscription_chat_quota: Int? = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssistantPrivilegesBean> = Creator()
    }

    class Creator : Parcelable.Creator<AssistantPrivilegesBean> {
        /**
         * Reads fields in write order. The first int for the quota is the presence flag, so 0
         * gives null, while a written quota of 5 reads back as flag 1 and then 5.
         */
        override fun createFromParcel(input: Parcel) = AssistantPrivilegesBean(
            vip_type = input.readString(),
            subscription_chat_quota = if (input.readInt() == 0) null else input.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<AssistantPrivilegesBean>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeString(vip_type)
        // nullable value: presence flag first, then the value itself
        val quota = subscription_chat_quota
        if (quota == null) {
            output.writeInt(0)
        } else {
            output.writeInt(1)
            output.writeInt(quota)
        }
    }
}
