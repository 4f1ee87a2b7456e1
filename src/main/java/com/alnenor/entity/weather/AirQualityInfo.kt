/*
 * Realtime air-quality values that can travel through a Parcel; writeToParcel and the CREATOR
 * companion must keep exactly the same field order.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/** Realtime air quality: pollutant concentrations, their individual AQIs and the overall [aqi]. */
data class AirQualityInfo(
    val pm25: Double = 0.0,
    val pm10: Double = 0.0,
    val o3: Double = 0.0,
    val so2: Double = 0.0,
    val no2: Double = 0.0,
    val co: Double = 0.0,
    val pm25IAqi: Int = 0,
    val pm10IAqi: Int = 0,
    val o3IAqi: Int = 0,
    val so2IAqi: Int = 0,
    val no2IAqi: Int = 0,
    val coIAqi: Int = 0,
    val aqi: AqiBean? = null,
    val updateTime: Long = 0,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        doubleArrayOf(pm25, pm10, o3, so2, no2, co).forEach { dest.writeDouble(it) }
        intArrayOf(pm25IAqi, pm10IAqi, o3IAqi, so2IAqi, no2IAqi, coIAqi).forEach { dest.writeInt(it) }
        // Presence flag: 0 means no aqi follows; 1 is followed by the AqiBean's own fields.
        dest.writeInt(if (aqi == null) 0 else 1)
        aqi?.writeToParcel(dest, flags)
        dest.writeLong(updateTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AirQualityInfo> {
        override fun createFromParcel(parcel: Parcel): AirQualityInfo = with(parcel) {
            // Kotlin evaluates arguments left to right, so the reads follow the write order: six
            // doubles, six ints, the flag with an optional AqiBean, then updateTime. AqiBean must
            // consume exactly what it wrote, or updateTime is read from the wrong position.
            AirQualityInfo(
                readDouble(), readDouble(), readDouble(), readDouble(), readDouble(), readDouble(),
                readInt(), readInt(), readInt(), readInt(), readInt(), readInt(),
                if (readInt() == 0) null else AqiBean.createFromParcel(this),
                readLong()
            )
        }

        override fun newArray(size: Int): Array<AirQualityInfo?> = arrayOfNulls(size)
    }
}
