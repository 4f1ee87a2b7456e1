/*
 * Holds one datetime string and a double value, parcelled as string then double, with the Creator
 * reading them back in that same order.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class HourlyDswrfInfo(val datetime:String?,
                           val value:Double):Parcelable {
    override fun describeContents(): Int =0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(datetime)
        writeDouble(value)
    }
    class Creator :Parcelable.Creator<HourlyDswrfInfo>{
        override fun createFromParcel(parcel: Parcel): HourlyDswrfInfo =parcel.run {
            HourlyDswrfInfo(readString(),readDouble())
        }

        override fun newArray(size: Int): Array<HourlyDswrfInfo?> = arrayOfNulls(size)
    }

    /**
     * The single shared Creator is exposed as the static CREATOR field that the Parcelable
     * machinery requires.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HourlyDswrfInfo> = Creator()
    }

}
