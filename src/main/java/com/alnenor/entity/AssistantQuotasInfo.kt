/*
 * Holds a set of assistant quota counters and an end time for the subscription quota, and carries
 * them across Android Parcel boundaries. Each of the seven nullable fields is stored as an Int
 * presence flag, followed by the value only when the field is non-null. The CREATOR reads the
 * fields back in exactly the order writeToParcel writes them. Adding, removing or reordering a
 * field therefore means changing both sides together.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AssistantQuotasInfo(
    var remain: Int? = 0,
    var free_remain: Int? = 0,
    var free_quota: Int? = 0,
    var subscription_remain: Int? = 0,
    var subscription_quota: Int? = 0,
    var addition_remain: Int? = 0,
    var subscription_quota_end_time: Long? = 0,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes 0 for a null field, or 1 followed by the value for a set field. For example, remain =
     * 5 writes 1 then 5, and remain = null writes only 0. The flag parameter is not used.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        if (remain == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(remain!!)
        }
        if (free_remain == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(free_remain!!)
        }
        if (free_quota == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(free_quota!!)
        }
        if (subscription_remain == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subscription_remain!!)
        }
        if (subscription_quota == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subscription_quota!!)
        }
        if (addition_remain == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(addition_remain!!)
        }
        // This is the only Long field, so the reader must call readLong at this position or every
        // later read would shift.
        if (subscription_quota_end_time == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(subscription_quota_end_time!!)
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssistantQuotasInfo> {
            override fun createFromParcel(parcel: Parcel): AssistantQuotasInfo {
                // Kotlin evaluates the arguments left to right, so each inline readInt takes one
                // field's flag just before that field's value.
                return AssistantQuotasInfo(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                )
            }

            // Fills the array with nulls for the Parcelable framework.
            override fun newArray(size: Int): Array<AssistantQuotasInfo?> = arrayOfNulls(size)
        }
    }

}
