/*
 * Wraps an optional list of monthly statistics records from the JSON "data" key and parcels it as
 * a presence flag, then the list size, then each element serialized by
 * HistoryMonthlyTempRainDetailEntity itself. The Creator reverses these steps in the same order.
 */
package com.alnenor.entity.history

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HistoryMonthlyTempRainEntity(
    @SerializedName("data") val dataEntity: List<HistoryMonthlyTempRainDetailEntity>?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes just 0, and an empty list writes 1 followed by size 0, so the two
        // cases stay distinct after reading.
        if (dataEntity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(dataEntity.size)
            dataEntity.forEach { it.writeToParcel(out, flags) }
        }
    }

    class Creator : Parcelable.Creator<HistoryMonthlyTempRainEntity> {
        override fun createFromParcel(parcel: Parcel): HistoryMonthlyTempRainEntity {
            return HistoryMonthlyTempRainEntity(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val result = ArrayList<HistoryMonthlyTempRainDetailEntity>(size)
                    // Each iteration consumes one full seventeen-value element from the parcel, so
                    // a size of 2 reads two consecutive records.
                    0.until(size).forEach {
                        result.add(HistoryMonthlyTempRainDetailEntity.CREATOR.createFromParcel(parcel))
                    }
                    result
                }
            )
        }

        override fun newArray(size: Int): Array<HistoryMonthlyTempRainEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryMonthlyTempRainEntity> = Creator()
    }
}
