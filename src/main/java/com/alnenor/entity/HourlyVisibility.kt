/*
 * Parcelable hourly entry storing its nullable type as a flag-prefixed int, the same format as the
 * other hourly classes.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class HourlyVisibility (
    var type: Int? = 0
): HourlyItemInfo(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HourlyVisibility> {
            // A zero flag restores null without reading further; otherwise the next int becomes
            // type.
            override fun createFromParcel(parcel: Parcel) = HourlyVisibility(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
            override fun newArray(size: Int) = arrayOfNulls<HourlyVisibility>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type.let {
            if (it == null) 0 else { out.writeInt(1); it }
        })
    }
}
