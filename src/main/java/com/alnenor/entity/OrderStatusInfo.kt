/*
 * Holds one order's state, such as amount, currency, channel, status and owner, and passes it
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * twelve constructor fields in the same order, because a Parcel is read back by position and
 * carries no field names.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * active_status is declared in the body rather than the constructor, so it is neither parceled nor
 * part of the generated equals, hashCode, toString or copy. A recreated instance starts it at 0.
 */
data class OrderStatusInfo(
    val address_required: Boolean,
    val amount: Double,
    val app_name: String?,
    val create_time: Int,
    val currency: String?,
    val duration: Int,
    val order_no: String?,
    val os_type: String?,
    val pay_channel: String?,
    val status: Int,
    val user_id: String?,
    val vip_type: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (address_required) 1 else 0)
        out.writeDouble(amount)
        out.writeString(app_name)
        out.writeInt(create_time)
        out.writeString(currency)
        out.writeInt(duration)
        out.writeString(order_no)
        out.writeString(os_type)
        out.writeString(pay_channel)
        out.writeInt(status)
        out.writeString(user_id)
        out.writeString(vip_type)
    }

    companion object CREATOR : Parcelable.Creator<OrderStatusInfo> {
        override fun createFromParcel(parcel: Parcel): OrderStatusInfo {
            return OrderStatusInfo(
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderStatusInfo?> {
            return arrayOfNulls(size)
        }
    }
    // Read by OrderStatusChecker.
    /** 0 and 1: not yet paid, 2: paid (set by Gson from the response). */
    var active_status: Int = 0
    fun addressRequired(): Boolean = address_required
}
