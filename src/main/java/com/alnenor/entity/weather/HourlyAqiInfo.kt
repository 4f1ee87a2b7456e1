/*
 * Pairs a datetime with an optional AqiBean plus a timestamp and aqiDetailScore. They are
 * parcelled in this order: datetime, presence flag, bean fields, long, double. The Creator reads
 * them in the same order, and the flag (0 null, 1 present) decides whether AqiBean's creator runs
 * at all.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class HourlyAqiInfo(val datetime:String?,
                         val value:AqiBean? = null,
                         var timestamp:Long = 0L,
                         var aqiDetailScore:Double = 0.0
):Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(datetime)
        if(value ==null){
            writeInt(0)
        }else{
            writeInt(1)
            value.writeToParcel(out, flags)
        }

        writeLong(timestamp)
        writeDouble(aqiDetailScore)
    }
    class Creator :Parcelable.Creator<HourlyAqiInfo>{
        override fun createFromParcel(parcel: Parcel): HourlyAqiInfo =parcel.run{
            // Arguments run left to right: the flag is read before the bean, and readLong and
            // readDouble after it. With flag 0, nothing is read for the bean, and readLong takes
            // the timestamp directly.
            HourlyAqiInfo(readString(),if(readInt()==0){
                null
            }
            else{
                AqiBean.CREATOR.createFromParcel(this)
            },readLong(),readDouble())
        }



        override fun newArray(size: Int): Array<HourlyAqiInfo?>  = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HourlyAqiInfo> = Creator()
    }

}
