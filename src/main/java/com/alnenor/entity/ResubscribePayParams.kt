/*
 * Carries an optional offer id and an optional first pop-up time through an Android Parcel.
 * writeToParcel emits each field as a 0/1 presence flag followed by the value, and the Parcel
 * constructor reads them back in that same order.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

class ResubscribePayParams(
    var offer_id: Int? = null,
    var first_pop_up_time: Long? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt()==0) {null} else { parcel.readInt() },
            if (parcel.readInt()==0) {null} else { parcel.readLong() }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null offer_id writes only 0, while a value such as 5 writes 1 and then 5.
        if (offer_id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(offer_id!!)
        }
        if (first_pop_up_time == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(first_pop_up_time!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResubscribePayParams> {
        override fun createFromParcel(parcel: Parcel): ResubscribePayParams {
            return ResubscribePayParams(parcel)
        }

        override fun newArray(size: Int): Array<ResubscribePayParams?> {
            return arrayOfNulls(size)
        }
    }
}
