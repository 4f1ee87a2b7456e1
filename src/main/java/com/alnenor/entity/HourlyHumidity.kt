/*
 * Parcelable hourly entry whose only parcelled state is the nullable type, written as a flag plus
 * value.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class HourlyHumidity (
    var type: Int? = 0
): HourlyItemInfo(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HourlyHumidity> {
            override fun createFromParcel(parcel: Parcel) = HourlyHumidity(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
            override fun newArray(size: Int) = arrayOfNulls<HourlyHumidity>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Null writes a lone 0; otherwise 1 then the value, so type 0 gives 1, 0 and reads back as
        // 0.
        out.writeInt(type.let {
            if (it == null) 0 else { out.writeInt(1); it }
        })
    }
}
