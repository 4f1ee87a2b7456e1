/*
 * Holds one hourly pressure entry with its raw value in pascals plus a mutable y and timestamp,
 * makes it Parcelable, and derives a rounded hectopascal figure on demand.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import com.alnenor.extension.normalize
import app.range.MathUtils2

/**
 * 小时级别气压
 * [datetime] 预报时间
 * [value] 气压
 */

data class HourlyPressureInfo(
        val datetime: String?,//"2021-06-16T16:00+08:00"
        val value: Double,//99337.98//帕斯卡(风层高度单位)
        var y: Float,//0.25//weight
        var timestamp: Long
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readDouble(),
            parcel.readFloat(),
            parcel.readLong())

    /**
     * The order string, double, float, long must match the Parcel constructor; y and timestamp are
     * var, so the values they hold at write time are what gets parcelled.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(datetime)
        parcel.writeDouble(value)
        parcel.writeFloat(y)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }


    // 帕斯卡换算为百帕
    val pressureHpa: Int
        get() {
            // Recomputed on every access: the normalized pascal value is divided by 100, so a
            // normalized 99337.98 becomes 993.3798 before MathUtils2.roundToInt turns it into an
            // Int.
            return MathUtils2.roundToInt(value.normalize() / 100)
        }


    companion object CREATOR : Parcelable.Creator<HourlyPressureInfo> {
        override fun createFromParcel(parcel: Parcel): HourlyPressureInfo {
            return HourlyPressureInfo(parcel)
        }

        override fun newArray(size: Int): Array<HourlyPressureInfo?> {
            return arrayOfNulls(size)
        }
    }
}
