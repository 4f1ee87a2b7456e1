/*
 * Groups five daily life-index series (ultraviolet, car washing, dressing, comfort, cold risk),
 * each a copy-on-write list of dated index entries. Each list goes through a Parcel as one
 * Serializable object, and createFromParcel reads the five lists back in the order writeToParcel
 * writes them.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList

data class DailyLifeIndexInfo(
    // 紫外线
    val ultraviolet: CopyOnWriteArrayList<DailyLifeIndexItemBean> = CopyOnWriteArrayList(),
    // 洗车
    val carWashing: CopyOnWriteArrayList<DailyLifeIndexItemBean> = CopyOnWriteArrayList(),
    // 穿衣
    val dressing: CopyOnWriteArrayList<DailyLifeIndexItemBean> = CopyOnWriteArrayList(),
    // 舒适度
    val comfort: CopyOnWriteArrayList<DailyLifeIndexItemBean> = CopyOnWriteArrayList(),
    // 感冒
    val coldRisk: CopyOnWriteArrayList<DailyLifeIndexItemBean> = CopyOnWriteArrayList()
) :
    Parcelable {
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when rebuilding it.
     */
    companion object CREATOR : Parcelable.Creator<DailyLifeIndexInfo> {
        override fun createFromParcel(source: Parcel): DailyLifeIndexInfo {
            // Arguments are positional, so each readSerializable must match the list written at
            // the same position; the casts are unchecked because generic element types are erased
            // at runtime.
            return DailyLifeIndexInfo(
                // 紫外线
                source.readSerializable() as CopyOnWriteArrayList<DailyLifeIndexItemBean>,
                // 洗车
                source.readSerializable() as CopyOnWriteArrayList<DailyLifeIndexItemBean>,
                // 穿衣
                source.readSerializable() as CopyOnWriteArrayList<DailyLifeIndexItemBean>,
                // 舒适度
                source.readSerializable() as CopyOnWriteArrayList<DailyLifeIndexItemBean>,
                // 感冒
                source.readSerializable() as CopyOnWriteArrayList<DailyLifeIndexItemBean>
            )
        }

        override fun newArray(size: Int): Array<DailyLifeIndexInfo?> {
            return arrayOfNulls(size)
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order fixes the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 紫外线
        dest.writeSerializable(ultraviolet)
        // 洗车
        dest.writeSerializable(carWashing)
        // 穿衣
        dest.writeSerializable(dressing)
        // 舒适度
        dest.writeSerializable(comfort)
        // 感冒
        dest.writeSerializable(coldRisk)
    }
}
