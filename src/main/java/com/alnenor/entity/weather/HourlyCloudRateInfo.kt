/*
 * Holds one datetime string and a double value, which are written to a Parcel in that order and
 * read back in that order by the Creator.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class HourlyCloudRateInfo(val datetime:String?,
                               val value:Double):Parcelable {
    override fun describeContents(): Int =0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(datetime)
        writeDouble(value)
    }

    class Creator :Parcelable.Creator<HourlyCloudRateInfo>{
        override fun createFromParcel(parcel: Parcel): HourlyCloudRateInfo =parcel.run {
            HourlyCloudRateInfo(readString(),readDouble())
        }


        override fun newArray(size: Int): Array<HourlyCloudRateInfo?> =arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HourlyCloudRateInfo> = Creator()
    }
}
