/*
 * Hourly entry with a nullable integer type; data-class equality and hashing use only type, not
 * the inherited datetime or value.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class HourlyCloudrate (
    var type: Int? = 0
): HourlyItemInfo(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HourlyCloudrate> {
            // Reads the presence flag first: 0 restores null, and any other flag triggers a second
            // readInt for the value.
            override fun createFromParcel(parcel: Parcel) = HourlyCloudrate(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
            override fun newArray(size: Int) = arrayOfNulls<HourlyCloudrate>(size)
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
