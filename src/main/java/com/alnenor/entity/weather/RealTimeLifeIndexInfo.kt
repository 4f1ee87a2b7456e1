/*
 * Groups optional ultraviolet and comfort index data and parcels them in that order, each after an
 * int flag that is 0 when the part is null and 1 when its fields follow. The fields of each part
 * are left to that type's own writeToParcel and createFromParcel, so each pair must stay in step.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 生活指数数据
 */
data class RealTimeLifeIndexInfo(
    /**
     * @Description: 紫外线指数信息
     */
    val ultraviolet: UltravioletBeanRealTime? = null,

    /**
     * @Description: 舒适度指数信息
     */
    val comfort: ComfortBean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (ultraviolet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ultraviolet.writeToParcel(dest, flags)
        }
        if (comfort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            comfort.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RealTimeLifeIndexInfo> {
        override fun createFromParcel(parcel: Parcel): RealTimeLifeIndexInfo {
            // Each readInt consumes the flag before deciding. With ultraviolet null and comfort
            // present, the parcel reads 0, then 1, then comfort's fields.
            val ultraviolet =
                if (parcel.readInt() == 0) null else UltravioletBeanRealTime.createFromParcel(
                    parcel
                )
            val comfort =
                if (parcel.readInt() == 0) null else ComfortBean.createFromParcel(parcel)
            return RealTimeLifeIndexInfo(ultraviolet, comfort)
        }

        override fun newArray(size: Int): Array<RealTimeLifeIndexInfo?> {
            return arrayOfNulls(size)
        }
    }
}
