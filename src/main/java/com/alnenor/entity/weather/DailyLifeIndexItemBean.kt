/*
 * Holds one dated life-index entry, with a numeric index and its description, and writes it to and
 * reads it from a Parcel.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable

data class DailyLifeIndexItemBean(
    // 日期
    val date: String?,
    // 指数
    val index: Int,
    // 描述
    val desc: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DailyLifeIndexItemBean> {
        override fun createFromParcel(source: Parcel): DailyLifeIndexItemBean {
            // Reads date, index, desc in the order writeToParcel writes them; either string may
            // come back null.
            return DailyLifeIndexItemBean(source.readString(), source.readInt(), source.readString())
        }

        override fun newArray(size: Int): Array<DailyLifeIndexItemBean?> {
            return arrayOfNulls(size)
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeInt(index)
        dest.writeString(desc)
    }
}
