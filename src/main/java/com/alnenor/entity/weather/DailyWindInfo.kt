/*
 * Carries one date's max, min and avg wind readings, each optional, through an Android Parcel.
 * writeToParcel writes the date string first. Then, for max, min and avg in turn, it writes an int
 * flag (0 absent, 1 present) followed by the reading's own fields. The Creator reads back in
 * exactly this order, so the writer and the reader must change together.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class DailyWindInfo(
    val date:String?,
    val max:DailyWindBean? = null,
    val min:DailyWindBean? = null,
    val avg:DailyWindBean? = null
):Parcelable {
    override fun describeContents(): Int =0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run{
         writeString(date)
         // Without the flag, the reader could not tell a missing reading from a present one, and
         // would hand the next field's bytes to DailyWindBean's creator.
         if(max == null){
             writeInt(0)
         }else {
             writeInt(1)
             max.writeToParcel(out,flags)
         }
         if(min == null){
             writeInt(0)
         }else {
             writeInt(1)
             min.writeToParcel(out,flags)
         }
        if(avg == null){
            writeInt(0)
        }else {
            writeInt(1)
            avg.writeToParcel(out,flags)
        }
    }
    class Creator : Parcelable.Creator<DailyWindInfo>{
        override fun createFromParcel(parcel: Parcel): DailyWindInfo = parcel.run {
            // Kotlin evaluates arguments left to right, so each readInt flag is consumed just
            // before its own bean; flags 1,0,1 give max and avg set and min null.
            DailyWindInfo(readString(), if(readInt()==0){ null }else{ DailyWindBean.CREATOR.createFromParcel(this) }
            ,if(readInt()==0){ null }else{ DailyWindBean.CREATOR.createFromParcel(this) }
                ,if(readInt()==0){ null }else{ DailyWindBean.CREATOR.createFromParcel(this) })
        }


        override fun newArray(size: Int): Array<DailyWindInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyWindInfo> = Creator()
    }


}
