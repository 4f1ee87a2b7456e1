/*
 * Parcels a date with optional sunrise and sunset values, writing an int flag before each so a
 * null can be restored. Each present value is written by SunRiseSetBean's own writeToParcel and
 * read back by its CREATOR.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class DailyAstrosInfo(
    val date: String?,
    val sunrise: SunRiseSetBean?,
    val sunset: SunRiseSetBean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        if (sunrise == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sunrise.writeToParcel(dest, flags)
        }
        if (sunset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sunset.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<DailyAstrosInfo> {
        override fun createFromParcel(parcel: Parcel): DailyAstrosInfo {
            return DailyAstrosInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else SunRiseSetBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SunRiseSetBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DailyAstrosInfo?> {
            return arrayOfNulls(size)
        }
    }
}
