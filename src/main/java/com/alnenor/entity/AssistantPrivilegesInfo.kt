/*
 * Parcels a list of AssistantPrivilegesBean. writeToParcel writes the element count and then each
 * bean's own fields. The Creator reads that count and then rebuilds that many beans from the same
 * parcel position.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AssistantPrivilegesInfo(
    var privileges: List<AssistantPrivilegesBean> = listOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssistantPrivilegesInfo> = Creator()
    }

    class Creator : Parcelable.Creator<AssistantPrivilegesInfo> {
        override fun createFromParcel(input: Parcel) = AssistantPrivilegesInfo(
            privileges = ArrayList<AssistantPrivilegesBean>().apply {
                // The count has to be read before any element, because the beans follow it with no
                // separators. A count of 0 gives an empty ArrayList.
                input.readInt().let { size ->
                    repeat(size) {
                        add(AssistantPrivilegesBean.CREATOR.createFromParcel(input))
                    }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<AssistantPrivilegesInfo>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeInt(privileges.size)
        privileges.forEach { it.writeToParcel(output, flags) }
    }
}
