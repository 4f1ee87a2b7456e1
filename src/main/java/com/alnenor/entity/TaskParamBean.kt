/*
 * Packs task parameters (activity name, task id, task name and action code) into an Android Parcel
 * and back. writeToParcel writes the three strings and then the int, and the Parcel constructor
 * reads them in that same order.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class TaskParamBean(
    var activityName: String?,
    @get:JvmName("taskIdField") var taskId: String?,
    var taskName: String?,
    var taskAction:Int,
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityName)
        parcel.writeString(taskId)
        parcel.writeString(taskName)
        parcel.writeInt(taskAction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskParamBean> {
        override fun createFromParcel(parcel: Parcel): TaskParamBean {
            return TaskParamBean(parcel)
        }

        override fun newArray(size: Int): Array<TaskParamBean?> {
            return arrayOfNulls(size)
        }
    }

    // Other names for the fields above.
    fun getTaskNameValue(): String? = taskName
    fun getTaskId(): String? = taskId
}
