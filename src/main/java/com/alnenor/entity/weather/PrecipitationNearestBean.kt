/*
 * Holds the status of the nearest precipitation plus its distance and intensity, with getters that
 * return them unchanged. PrecipitationInfo writes it inline after a presence flag and reads it
 * back through createFromParcel, so one string and two doubles must be consumed exactly as
 * written.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 最近地点降水量
 */
data class PrecipitationNearestBean(
    /**
     * @Description: 状态
     */
    private val status: String?,
    /**
     * @Description: 距离最近降水发生地的距离
     */
    private val distance: Double,
    /**
     * @Description: 最近降水强度
     */
    private val intensity: Double
) : Parcelable {
    val statusField: String?
        get() = status

    val distanceField: Double
        get() = distance

    val intensityField: Double
        get() = intensity

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeDouble(distance)
        dest.writeDouble(intensity)
    }

    companion object CREATOR : Parcelable.Creator<PrecipitationNearestBean> {
        override fun createFromParcel(parcel: Parcel): PrecipitationNearestBean {
            // Reads by position: the first double becomes distance and the second intensity,
            // matching the write order. If only one side is reordered, the two values are swapped
            // without any error.
            return PrecipitationNearestBean(
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<PrecipitationNearestBean?> {
            return arrayOfNulls(size)
        }
    }
}
