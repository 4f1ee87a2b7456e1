/*
 * Carries one day's moon data, filled from JSON by Gson, with the *Field getters returning the
 * private constructor values unchanged. writeToParcel and createFromParcel work as a pair: five
 * strings and one double must be written and read in the same order, or every later field shifts.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @Description: 月球信息
 */
data class MoonItemBean(
    /**
     * @Description: 日期
     */
    private val date: String?,
    /**
     * @Description: 升起时间
     */
    private val rise: String?,
    /**
     * @Description: 落下时间
     */
    private val set: String?,
    /**
     * @Description: 月相
     */
    private val phase: Double,
    /**
     * @Description: 月相描述
     */
    @SerializedName("phase_name")
    private val phaseName: String?,
    /**
     * @Description: 月相图片
     */
    private val image: String?,
) : Parcelable {
    val dateField: String?
        get() = date

    val riseField: String?
        get() = rise

    val setField: String?
        get() = this.set

    val phaseField: Double
        get() = phase

    val phaseNameField: String?
        get() = phaseName

    val imageField: String?
        get() = image

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is date, rise, set, phase, phaseName, image; createFromParcel passes its
     * reads to the constructor by position in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(rise)
        dest.writeString(set)
        dest.writeDouble(phase)
        dest.writeString(phaseName)
        dest.writeString(image)
    }

    companion object CREATOR : Parcelable.Creator<MoonItemBean> {
        override fun createFromParcel(parcel: Parcel): MoonItemBean {
            // Arguments are read in write order, so the double in fourth place becomes phase;
            // strings written as null come back as null.
            return MoonItemBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<MoonItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
