/*
 * Packs two integers into a Parcel and reads them back in the same order to rebuild the bean.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class DailyAqiBean(val chn: Int, val usa: Int) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(chn)
        dest.writeInt(usa)
    }

    companion object CREATOR : Parcelable.Creator<DailyAqiBean> {
        override fun createFromParcel(parcel: Parcel): DailyAqiBean {
            // Kotlin evaluates arguments left to right, so the first readInt fills chn and the
            // second fills usa, matching writeToParcel.
            return DailyAqiBean(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<DailyAqiBean?> {
            return arrayOfNulls(size)
        }
    }
}
