/*
 * Wraps a payment type and an optional WeChatPayBean. Each nullable field goes into the parcel as
 * a presence flag followed by its value.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WeChatPayInfo(
    var type: Int? = 0,
    var app: WeChatPayBean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field gets an int flag, 0 for null or 1 for present; for example, type 5 with no app
     * writes 1, 5, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(type!!)
        }

        if (app == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The bean is written inline rather than through writeParcelable, so the reader must
            // call WeChatPayBean.createFromParcel on the same parcel.
            app!!.writeToParcel(out, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<WeChatPayInfo> {
        override fun createFromParcel(parcel: Parcel): WeChatPayInfo {
            return WeChatPayInfo(
                type = if (parcel.readInt() == 0) null else parcel.readInt(),
                app = if (parcel.readInt() == 0) null else WeChatPayBean.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WeChatPayInfo?> {
            return arrayOfNulls(size)
        }
    }

}
