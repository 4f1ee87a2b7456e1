/*
 * Wraps an optional list of monthly detail records from the JSON "data" key and parcels it as a
 * presence flag, then the list size, then each element in turn. Each element's byte layout is left
 * to HistoryMonthlyDetailEntity's own writeToParcel and CREATOR.
 */
package com.alnenor.entity.history

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HistoryMonthlyEntity(
    @SerializedName("data") val data: List<HistoryMonthlyDetailEntity>?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes only a 0, while an empty list writes 1 and then size 0, so null and
        // empty come back as different values.
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(data.size)
            data.forEach { it.writeToParcel(out, flags) }
        }
    }

    class Creator : Parcelable.Creator<HistoryMonthlyEntity> {
        override fun createFromParcel(parcel: Parcel): HistoryMonthlyEntity {
            return HistoryMonthlyEntity(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val result = ArrayList<HistoryMonthlyDetailEntity>(size)
                    // Elements are read back to back from the current parcel position; with a size
                    // of 3, there are three createFromParcel calls, each consuming exactly one
                    // element's fields.
                    0.until(size).forEach {
                        result.add(HistoryMonthlyDetailEntity.CREATOR.createFromParcel(parcel))
                    }
                    result
                }
            )
        }

        override fun newArray(size: Int): Array<HistoryMonthlyEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryMonthlyEntity> = Creator()
    }
}
