/*
 * Carries the six string fields of a WeChat app payment request so they can be passed between
 * Android components inside a Parcel.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WeChatPayBean(
    var app_id: String? = "",
    var partner_id: String? = "",
    var prepay_id: String? = "",
    var nonce: String? = "",
    var timestamp: String? = "",
    var sign: String? = "",
) : Parcelable {

    /**
     * The order of fields here is the parcel layout, so createFromParcel must read the same six
     * strings in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(app_id)
        out.writeString(partner_id)
        out.writeString(prepay_id)
        out.writeString(nonce)
        out.writeString(timestamp)
        out.writeString(sign)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeChatPayBean> {
        override fun createFromParcel(parcel: Parcel): WeChatPayBean {
            // Kotlin evaluates named arguments in the order they are written, so each readString
            // call takes the field written at the same position.
            return WeChatPayBean(
                app_id = parcel.readString(),
                partner_id = parcel.readString(),
                prepay_id = parcel.readString(),
                nonce = parcel.readString(),
                timestamp = parcel.readString(),
                sign = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WeChatPayBean?> {
            return arrayOfNulls(size)
        }
    }

}
