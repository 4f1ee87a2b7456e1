/*
 * Carries one hourly forecast entry as three nullable strings; writeToParcel writes temperature,
 * skycon and date, and CREATOR reads them back in that order.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class WidgetDataHourly(
    val temperature: String? = null,
    val skycon:String? = null,
    val date: String? = null,) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(temperature)
        parcel.writeString(skycon)
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WidgetDataHourly> {
        override fun createFromParcel(parcel: Parcel): WidgetDataHourly {
            // A new field must go at the same position here and in writeToParcel.
            return WidgetDataHourly(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<WidgetDataHourly?> {
            return arrayOfNulls(size)
        }
    }
}
