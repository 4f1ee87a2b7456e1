/*
 * Describes one coupon as a list row that can be parcelled and that formats its remaining
 * validity. expires_in is divided by 86400, 3600 and 60 to give days, hours and minutes, so it is
 * treated as seconds left.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import base.ListItemModel

@Keep
data class CouponItem(
    var status: Int = -1,
    var name: String?,
    var code: String?,
    var product_name: String?,
    var expires_in: Long,
    var amount_off: Double = 0.0,
    var currency: String?,
    var available: Boolean = false
) : ListItemModel(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CouponItem> {
            override fun createFromParcel(parcel: Parcel): CouponItem {
                // Arguments are positional and must follow the exact order writeToParcel uses. If
                // one side changes without the other, every later field shifts. readInt() != 0
                // turns the stored 1 or 0 back into available.
                val item = CouponItem(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readInt() != 0)
                return item
            }

            override fun newArray(size: Int): Array<CouponItem?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * The status values run from 1 to 4. The default status of -1 matches none of them.
         */
        const val COUPON_STATUS_UN_GET = 1
        const val COUPON_STATUS_GET_UN_USE = 2
        const val COUPON_STATUS_USED = 3
        const val COUPON_STATUS_ALREADY_EXPIRES = 4
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(product_name)
        parcel.writeLong(expires_in)
        parcel.writeDouble(amount_off)
        parcel.writeString(currency)
        parcel.writeInt(if (available) 1 else 0)
    }

    fun isExpiringSoon(): Boolean {
        // Exactly 86400 does not count as expiring soon, so 86399 returns true and 86400 returns
        // false.
        return expires_in < 86400
    }

    fun formatExpiresIn(): String {
        // Worked cases: 90000 gives "1 天". 86400 is not above 86400, so it falls to the hour
        // branch and gives "24 小时". 7200 gives "2 小时" and 150 gives "2 分钟". Anything under 60,
        // including zero or negative values, gives "1 分钟".
        return when {
            expires_in > 86400 -> {
                "${expires_in / 86400} 天"
            }
            expires_in >= 3600 && expires_in < 86400 + 1 -> {
                "${expires_in / 3600} 小时"
            }
            expires_in >= 60 && expires_in < 3600 -> {
                "${expires_in / 60} 分钟"
            }
            else -> {
                "1 分钟"
            }
        }
    }

    // Other names for the fields above.
    fun isUsable(): Boolean = available
}
