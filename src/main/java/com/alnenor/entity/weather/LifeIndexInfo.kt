/*
 * Wraps an optional list of UltravioletBean entries and parcels it by hand, so a null list and an
 * empty list stay distinct after unparcelling.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * 生命指数
 * [ultraviolet] 紫外线
 */
data class LifeIndexInfo(val ultraviolet: List<UltravioletBean>? = null) : Parcelable {

  // 读取顺序与 writeToParcel 一致：空标记、数量、各元素
  constructor(parcel: Parcel) : this(
      if (parcel.readInt() == 0) {
        null
      } else {
        // The ArrayList is presized with the count just read; each element is rebuilt by
        // UltravioletBean.CREATOR, which must consume exactly what UltravioletBean.writeToParcel
        // wrote.
        val size = parcel.readInt()
        ArrayList<UltravioletBean>(size).apply {
          repeat(size) {
            add(UltravioletBean.CREATOR.createFromParcel(parcel))
          }
        }
      }) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A flag of 0 marks null and 1 marks a list, so an empty list writes 1 and then a count of 0,
    // and comes back empty rather than null.
    if (ultraviolet == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(ultraviolet.size)
      ultraviolet.forEach {
        it.writeToParcel(parcel, flags)
      }
    }

  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<LifeIndexInfo> {
    override fun createFromParcel(source: Parcel): LifeIndexInfo = LifeIndexInfo(source)
    override fun newArray(size: Int): Array<LifeIndexInfo?> = arrayOfNulls(size)
  }
}
