/*
 * Holds a status, a data source name and an intensity value for precipitation at a location, with
 * getters that return the private fields unchanged. PrecipitationInfo writes it inline after its
 * own presence flag and then calls createFromParcel, so the reads here must consume exactly what
 * writeToParcel emits.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 地点降水量
 */
data class PrecipitationLocalBean(
    /**
     * @Description: 状态
     */
    private val status: String?,
    /**
     * @Description: 数据源
     */
    private val datasource: String?,
    /**
     * @Description: 降水强度
     */
    private val intensity: Double
) : Parcelable {
    val statusField: String?
        get() = status

    val datasourceField: String?
        get() = datasource

    val intensityField: Double
        get() = intensity

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order status, datasource, intensity must match the reads below; a null string is
        // written and read back as null.
        dest.writeString(status)
        dest.writeString(datasource)
        dest.writeDouble(intensity)
    }

    companion object CREATOR : Parcelable.Creator<PrecipitationLocalBean> {
        override fun createFromParcel(parcel: Parcel): PrecipitationLocalBean {
            return PrecipitationLocalBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PrecipitationLocalBean?> {
            return arrayOfNulls(size)
        }
    }
}
