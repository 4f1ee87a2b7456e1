/*
 * Pairs a date string with optional sun and moon beans and parcels them as one record, nesting
 * each bean's own parcel data behind a presence flag.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

class SunTimeDetailEntity(val date: String?, val sun: SunItemBean?, val moon: MoonItemBean?) :
    Parcelable {
    /**
     * Each nested bean is read only after a nonzero flag, matching writeToParcel, so a missing
     * bean leaves no bytes to skip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else SunItemBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MoonItemBean.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        // The nested bean writes its fields inline with no type marker, so the reader must call
        // this exact class's CREATOR at this exact point.
        if (sun == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sun.writeToParcel(parcel, flags)
        }
        if (moon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            moon.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SunTimeDetailEntity> {
        override fun createFromParcel(parcel: Parcel): SunTimeDetailEntity {
            return SunTimeDetailEntity(parcel)
        }

        override fun newArray(size: Int): Array<SunTimeDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
