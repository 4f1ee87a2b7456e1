/*
 * Pairs one datetime string with a double value and round-trips both through a Parcel, string
 * first and then double. createFromParcel must read them in that same order.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class HourlyApparentTemperatureInfo(val datetime:String?,
                                         val value:Double):Parcelable {

    /**
     * 0 says the flattened form carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run{
        writeString(datetime)
        writeDouble(value)
    }
    class Creator :Parcelable.Creator<HourlyApparentTemperatureInfo>{
        override fun createFromParcel(parcel: Parcel): HourlyApparentTemperatureInfo =parcel.run{
            HourlyApparentTemperatureInfo(readString(),readDouble())
        }


        /**
         * Lets the platform allocate typed arrays of this class, filled with nulls.
         */
        override fun newArray(size: Int): Array<HourlyApparentTemperatureInfo?>  = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HourlyApparentTemperatureInfo> = Creator()
    }

}
