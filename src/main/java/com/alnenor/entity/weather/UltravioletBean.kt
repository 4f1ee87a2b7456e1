/*
 * Holds an ultraviolet index, its description and update time as strings, and turns the index into
 * a localized level label. levelText takes the number from indexValue, picks one of seven string
 * resources by range, and prefixes the raw index text. The three strings are parceled in
 * declaration order.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import app.resource.ResourceHelper
import com.alnenor.extension.parseInt
import com.alnenor.huawei.R

/**
 * 紫外线
 * @property index String 紫外线指数
 * @property desc String 紫外线描述 例：弱
 * @property datetime String 紫外线指数更新时间
 */
data class UltravioletBean(
    val index: String?,
    val desc: String?,
    val datetime: String?,
) : Parcelable {

    /**
     * Built on each read. For index "6", indexValue gives 6, the 5..6 branch wins, and the result
     * is "6 " followed by that resource text.
     */
    val levelText: String
        get() {
            val indexInt = indexValue

            val resId = when {
                // Zero and any negative value share the lowest label; anything above 10 falls to
                // the else branch.
                indexInt <= 0 -> R.string.uv_level_0
                indexInt in 1..2 -> R.string.uv_level_1_2
                indexInt in 3..4 -> R.string.uv_level_3_4
                indexInt in 5..6 -> R.string.uv_level_5_6
                indexInt in 7..9 -> R.string.uv_level_7_8_9
                indexInt == 10 -> R.string.uv_level_10
                else -> R.string.uv_level_11
            }

            return "$index ${ResourceHelper.getString(resId)}"
        }

    /**
     * Recomputed on every access from the index string; levelText relies on it for choosing the
     * range.
     */
    val indexValue: Int
        get() = index.parseInt()

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Written as index, desc, datetime, the same order the Parcel constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(index)
        parcel.writeString(desc)
        parcel.writeString(datetime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UltravioletBean> {
        override fun createFromParcel(parcel: Parcel): UltravioletBean {
            return UltravioletBean(parcel)
        }

        override fun newArray(size: Int): Array<UltravioletBean?> {
            return arrayOfNulls(size)
        }
    }
}
