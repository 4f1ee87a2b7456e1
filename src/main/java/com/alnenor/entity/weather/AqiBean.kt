package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/** An AQI value on the Chinese scale ([chn]) and on the US scale ([usa]). */
data class AqiBean(val chn: Int, val usa: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(chn)
        dest.writeInt(usa)
    }

    companion object CREATOR : Parcelable.Creator<AqiBean> {
        override fun createFromParcel(parcel: Parcel): AqiBean = AqiBean(parcel.readInt(), parcel.readInt())
        override fun newArray(size: Int): Array<AqiBean?> = arrayOfNulls(size)
    }
}
