/*
 * Holds seven string notification switches, each defaulting to "1", and makes them Parcelable.
 * writeToParcel writes the fields in declaration order and CREATOR reads them back in that same
 * order, so the two sequences must change together.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class GlobalSubscribeItem(
    val rainNotify: String? = "1",  //  降水通知
    val weatherRemind: String = "1",  //    实况天气通知
    val alertNotify: String = "1",  //  预警通知
    val windNotify: String = "1",  //  大风通知
    val tmpNotify: String = "1",  //  高温通知
    val typhNotify: String = "1",  //  台风通知
    val earthquakeNotify: String = "1"  //  地震通知
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GlobalSubscribeItem> {
            // Only the first read may be null, since rainNotify is nullable; the other six are
            // asserted non-null, which matches their non-null types.
            override fun createFromParcel(parcel: Parcel) = GlobalSubscribeItem(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<GlobalSubscribeItem>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rainNotify)
        out.writeString(weatherRemind)
        out.writeString(alertNotify)
        out.writeString(windNotify)
        out.writeString(tmpNotify)
        out.writeString(typhNotify)
        out.writeString(earthquakeNotify)
    }

}
