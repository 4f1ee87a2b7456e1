/*
 * Holds a timezone string, an integer offset and an optional list of per-day detail records, and
 * parcels the whole list. Each day is written inline by SunTimeDetailEntity.writeToParcel and read
 * back through its CREATOR, so the day records keep the same layout nested here.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

class SunTimeEntity(
    val timezone: String?,
    val offset: Int,
    val days: MutableList<SunTimeDetailEntity>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        // presence flag, then size and the entries
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
            SunTimeDetailEntity.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timezone)
        parcel.writeInt(offset)
        // Two days write 1, 2, then both records; a null list writes just 0, and an empty list
        // writes 1 then 0.
        if (days == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(days.size)
            for (entity in days) {
                entity.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SunTimeEntity> {
        override fun createFromParcel(parcel: Parcel): SunTimeEntity {
            return SunTimeEntity(parcel)
        }

        override fun newArray(size: Int): Array<SunTimeEntity?> {
            return arrayOfNulls(size)
        }
    }

}
