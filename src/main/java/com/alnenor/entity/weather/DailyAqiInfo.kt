/*
 * Carries a date plus three optional DailyAqiBean values. Parcelling writes the date, then an int
 * flag before each of max, min and avg (0 for null, 1 for present), followed by the bean's two
 * ints when present.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class DailyAqiInfo(
    val date: String?,
    val max: DailyAqiBean? = null,
    val min: DailyAqiBean? = null,
    val avg: DailyAqiBean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        // A missing bean writes only its 0 flag, so a record with all three beans null takes just
        // the date plus three ints.
        if (max == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            max.writeToParcel(dest, flags)
        }
        if (min == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            min.writeToParcel(dest, flags)
        }
        if (avg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            avg.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DailyAqiInfo> {
        override fun createFromParcel(parcel: Parcel): DailyAqiInfo {
            return DailyAqiInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else DailyAqiBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DailyAqiBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DailyAqiBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DailyAqiInfo?> {
            return arrayOfNulls(size)
        }
    }
}
