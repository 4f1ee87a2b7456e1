/*
 * Groups optional local and nearest precipitation data and parcels each part after an int flag, 0
 * for absent and 1 for present, followed by that part's own fields. Reads mirror the writes, so
 * local always comes before nearest.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 降水量对象数据
 */
data class PrecipitationInfo(
    /**
     * @Description: 地点降水量
     */
    val local: PrecipitationLocalBean? = null,
    /**
     * @Description: 最近地点降水量
     */
    val nearest: PrecipitationNearestBean? = null,
) : Parcelable {
    /**
     * Getter for nearest; local has no such getter and is read through the property itself.
     */
    val nearestField get() = nearest

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (local == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            local.writeToParcel(dest, flags)
        }
        // With local null and nearest present, the parcel holds 0, then 1, then nearest's status,
        // distance and intensity.
        if (nearest == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nearest.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PrecipitationInfo> {
        override fun createFromParcel(parcel: Parcel): PrecipitationInfo {
            // readInt consumes the flag before deciding, so the nested reader starts exactly at
            // the first field of local.
            val local =
                if (parcel.readInt() == 0) null else PrecipitationLocalBean.createFromParcel(parcel)
            val nearest =
                if (parcel.readInt() == 0) null else PrecipitationNearestBean.createFromParcel(
                    parcel
                )
            return PrecipitationInfo(local, nearest)
        }

        override fun newArray(size: Int): Array<PrecipitationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
