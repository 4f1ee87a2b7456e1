/*
 * Carries a month and year plus five optional measurements, filled by Gson from the JSON keys in
 * SerializedName and passed between Android components as a Parcelable. writeToParcel flattens the
 * fields in one fixed order, and the nested Creator rebuilds an instance by reading that same
 * order back, so the two must always change together.
 */
package com.alnenor.entity.history

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, so Gson can still
 * match them by reflection.
 */
@Keep
class HistoryMonthlyDetailEntity(
    val month: Int,
    val year: Int,
    @SerializedName("prate_sum") val prateSum: Float?,
    @SerializedName("prate_days") val prateDays: Int?,
    @SerializedName("t_2m") val tAverage: Float?,
    @SerializedName("t_max") val tMax: Float?,
    @SerializedName("t_min") val tMin: Float?,
) : Parcelable {

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a flag: 0 for null, 1 for present.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // month and year are non-null Ints, so they are written without a flag and are the first
        // two values read back.
        out.writeInt(month)
        out.writeInt(year)
        if (prateSum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(prateSum)
        }

        if (prateDays == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(prateDays)
        }

        if (tAverage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(tAverage)
        }

        if (tMax == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(tMax)
        }

        if (tMin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(tMin)
        }
    }

    class Creator : Parcelable.Creator<HistoryMonthlyDetailEntity> {
        override fun createFromParcel(parcel: Parcel): HistoryMonthlyDetailEntity {
            // Arguments are read in constructor order, which mirrors the write order; for example,
            // a null prateSum was written as a single 0, so the next readInt is prateDays's flag
            // rather than a float.
            return HistoryMonthlyDetailEntity(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<HistoryMonthlyDetailEntity?> {
            // Produces an array of the requested length with every slot null, matching the
            // nullable element type.
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a public static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryMonthlyDetailEntity> = Creator()
    }
}
