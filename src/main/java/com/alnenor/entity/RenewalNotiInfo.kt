/*
 * Describes an auto-renewal notice that Gson fills from JSON using the snake_case keys in the
 * annotations, with displayTips coming from DisplayNotiInfo.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RenewalNotiInfo(
    @SerializedName("auto_renew_time")
    val autoRenewalTime: Long,
    @SerializedName("vip_type")
    val vipType: String?,
    @SerializedName("auto_renew_type")
    val autoRenewalType: String?,
    @SerializedName("pay_channel")
    val payChannel: String?,
    val id: String?,
    val price: Double,
    override var displayTips: String = ""
) : DisplayNotiInfo, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order and createFromParcel reads them in that same order,
     * so adding or reordering a property means changing both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(autoRenewalTime)
        writeString(vipType)
        writeString(autoRenewalType)
        writeString(payChannel)
        writeString(id)
        writeDouble(price)
        writeString(displayTips)
    }

    companion object CREATOR : Parcelable.Creator<RenewalNotiInfo> {
        override fun createFromParcel(parcel: Parcel): RenewalNotiInfo {
            // displayTips is always written from a non-null String, so its !! holds for parcels
            // written here, while the other strings may come back null.
            return RenewalNotiInfo(parcel.readLong(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readDouble(),parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RenewalNotiInfo?> {
            return arrayOfNulls(size)
        }
    }
}
