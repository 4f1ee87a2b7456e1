/*
 * Hourly entry adding a nullable integer type to the inherited datetime and value; only type is
 * parcelled, as a presence flag followed by the value.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class HourlyApparentTemperature (
    var type: Int? = 0
): HourlyItemInfo(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HourlyApparentTemperature> {
            override fun createFromParcel(parcel: Parcel) = HourlyApparentTemperature(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
            override fun newArray(size: Int) = arrayOfNulls<HourlyApparentTemperature>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The lambda writes flag 1 before the outer call writes the value, so type 5 yields 1, 5
        // while null yields a lone 0.
        out.writeInt(type.let {
            if (it == null) 0 else { out.writeInt(1); it }
        })
    }
}
