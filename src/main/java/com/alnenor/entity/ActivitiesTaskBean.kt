/*
 * Describes one activity task (id, name, action code, daily and total limits, code, finished flag)
 * and passes it between components as a Parcelable. It also converts itself to a TaskParamBean for
 * a given activity name. Fields are written and read in one fixed order, and finished is stored as
 * 1 or 0.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class ActivitiesTaskBean(
    var id: String? = "",
    var name: String? = "",
    var action: Int = 0,
    var max_daily_times: Int? = 0,
    var max_total_times: Int? = 0,
    var code: String? = "",
    var finished: Boolean = false
) :
    Parcelable {
    /**
     * Each nullable limit uses one flag read and, only when the flag is nonzero, one value read.
     * For example, a daily limit of 5 with a null total limit is read as 1, 5, 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(action)

        if (max_daily_times == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(max_daily_times!!)
        }

        if (max_total_times == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(max_total_times!!)
        }

        parcel.writeString(code)
        parcel.writeInt(if (finished) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActivitiesTaskBean> {
        override fun createFromParcel(parcel: Parcel): ActivitiesTaskBean {
            return ActivitiesTaskBean(parcel)
        }

        override fun newArray(size: Int): Array<ActivitiesTaskBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Passes on id, name and action only; the limits, code and finished status are not carried
     * over.
     */
    fun toTaskParam(activityName: String? = ""): TaskParamBean {
        return TaskParamBean(activityName, id, name, action)
    }
}
