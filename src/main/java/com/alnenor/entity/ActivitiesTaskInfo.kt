/*
 * Carries a nullable task list and a nullable activated flag across Android Parcels. writeToParcel
 * and CREATOR.createFromParcel must stay in lockstep: each nullable field is preceded by an int
 * marker (0 for null, 1 for present), so any change to the write order must be mirrored in the
 * read order.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class ActivitiesTaskInfo(
    //任务列表
    var tasks: List<ActivitiesTaskBean>? = emptyList(),

    //任务模块是否开启
    var activated: Boolean?= false
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // A null list writes only the marker 0, while an empty list writes 1 then size 0, so null
        // and empty stay distinct after the round trip.
        val tasksEmpty = tasks == null
        dest.writeInt(if (tasksEmpty) 0 else 1)
        if (!tasksEmpty) {
            dest.writeInt(tasks?.size ?: 0)
            tasks?.forEach { it.writeToParcel(dest, flags) }
        }
        // The flag takes up to two ints: false writes 1, 0 and null writes only 0.
        val activatedEmpty = activated == null
        dest.writeInt(if (activatedEmpty) 0 else 1)
        if (!activatedEmpty) {
            dest.writeInt(if (activated == true) 1 else 0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivitiesTaskInfo> {
            override fun createFromParcel(parcel: Parcel): ActivitiesTaskInfo {
                // Reads the marker, then the size, then that many beans through
                // ActivitiesTaskBean.CREATOR.
                val list = if (parcel.readInt() == 0) {
                    null
                } else {
                    val tasksSize = parcel.readInt()
                    ArrayList<ActivitiesTaskBean>(tasksSize).apply {
                        repeat(tasksSize) {
                            add(
                                ActivitiesTaskBean.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }
                }

                val booleanOrigin: Boolean? = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                return ActivitiesTaskInfo(list, booleanOrigin)
            }

            override fun newArray(size: Int): Array<ActivitiesTaskInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
