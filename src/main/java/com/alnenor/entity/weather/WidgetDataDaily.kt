/*
 * Holds one day's forecast as four nullable strings and passes them through a Parcel;
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class WidgetDataDaily(
    val max: String? = null,
    val min: String? = null,
    val dailySkyCon: String? = null,
    val date: String? = null
    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(max)
        parcel.writeString(min)
        parcel.writeString(dailySkyCon)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetDataDaily> {
        override fun createFromParcel(parcel: Parcel): WidgetDataDaily {
            // The reads are positional, so this order must match writeToParcel exactly or values
            // land in the wrong fields.
            return WidgetDataDaily(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<WidgetDataDaily?> {
            return arrayOfNulls(size)
        }
    }

}
