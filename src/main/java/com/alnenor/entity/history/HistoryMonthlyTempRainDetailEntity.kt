/*
 * Holds one month's aggregated statistics and the year range they cover, filled by Gson from the
 * JSON keys in SerializedName and parcelled as a flat, fixed sequence of values. Every property is
 * non-nullable, so writeToParcel emits each one with no presence flag. The nested Creator reads
 * the values back in exactly that sequence, so any field added, removed or reordered must be
 * changed identically in both places.
 */
package com.alnenor.entity.history

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class HistoryMonthlyTempRainDetailEntity(
    @SerializedName("month") val month: Int,
    @SerializedName("prate_avg") val prateAvg: Double,
    @SerializedName("prate_max") val prateMax: Double,
    @SerializedName("prate_min") val prateMin: Double,
    @SerializedName("prate_days_avg") val prateDaysAvg: Int,
    @SerializedName("prate_days_max") val prateDaysMax: Int,
    @SerializedName("prate_days_min") val prateDaysMin: Int,
    @SerializedName("t_2m") val tempAvg: Double,
    @SerializedName("t_max") val tempMax: Double,
    @SerializedName("t_min") val tempMin: Double,
    @SerializedName("update_time") val updateTime: String,
    @SerializedName("wind_speed_avg") val windSpeedAvg: Double,
    @SerializedName("wind_speed_max") val windSpeedMax: Double,
    @SerializedName("wind_speed_min") val windSpeedMin: Double,
    @SerializedName("year_count") val yearCount: Int,
    @SerializedName("year_max") val yearMax: Int,
    @SerializedName("year_min") val yearMin: Int,
) : Parcelable {
    /**
     * Returns 0 because none of the parcelled values are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all seventeen fields in constructor order, using writeInt for Int properties,
     * writeDouble for Double ones and writeString for updateTime.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(month)
        out.writeDouble(prateAvg)
        out.writeDouble(prateMax)
        out.writeDouble(prateMin)
        out.writeInt(prateDaysAvg)
        out.writeInt(prateDaysMax)
        out.writeInt(prateDaysMin)
        out.writeDouble(tempAvg)
        out.writeDouble(tempMax)
        out.writeDouble(tempMin)
        // updateTime is the eleventh value, so the Creator must call readString at exactly that
        // position for the later Doubles and Ints to line up.
        out.writeString(updateTime)
        out.writeDouble(windSpeedAvg)
        out.writeDouble(windSpeedMax)
        out.writeDouble(windSpeedMin)
        out.writeInt(yearCount)
        out.writeInt(yearMax)
        out.writeInt(yearMin)
    }

    class Creator : Parcelable.Creator<HistoryMonthlyTempRainDetailEntity> {
        override fun createFromParcel(parcel: Parcel): HistoryMonthlyTempRainDetailEntity {
            // Values are matched by position only; if two Double fields were swapped here or in
            // writeToParcel, nothing would fail, but each value would silently land in the other
            // property. readString returns a nullable String, so the !! asserts it to fit the
            // non-null updateTime parameter.
            return HistoryMonthlyTempRainDetailEntity(
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Produces an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<HistoryMonthlyTempRainDetailEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on the class, where Android looks up the
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryMonthlyTempRainDetailEntity> = Creator()
    }
}
