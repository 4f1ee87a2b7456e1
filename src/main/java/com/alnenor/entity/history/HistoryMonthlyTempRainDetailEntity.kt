package com.alnenor.entity.history

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep as d_2
import com.google.gson.annotations.SerializedName as c_2

@d_2
class HistoryMonthlyTempRainDetailEntity(
    @c_2("month") val month: Int,
    @c_2("prate_avg") val prateAvg: Double,
    @c_2("prate_max") val prateMax: Double,
    @c_2("prate_min") val prateMin: Double,
    @c_2("prate_days_avg") val prateDaysAvg: Int,
    @c_2("prate_days_max") val prateDaysMax: Int,
    @c_2("prate_days_min") val prateDaysMin: Int,
    @c_2("t_2m") val tempAvg: Double,
    @c_2("t_max") val tempMax: Double,
    @c_2("t_min") val tempMin: Double,
    @c_2("update_time") val updateTime: String,
    @c_2("wind_speed_avg") val windSpeedAvg: Double,
    @c_2("wind_speed_max") val windSpeedMax: Double,
    @c_2("wind_speed_min") val windSpeedMin: Double,
    @c_2("year_count") val yearCount: Int,
    @c_2("year_max") val yearMax: Int,
    @c_2("year_min") val yearMin: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field is non-nullable, so values are written bare in constructor order with no
     * presence flags. createFromParcel reads them back by position alone.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(month)
        out.writeDouble(prateAvg)
        out.writeDouble(prateMax)
        out.writeDouble(prateMin)
        // These Int day counts sit between Double fields. Each read must use the same type, or the
        // values after it come out wrong.
        out.writeInt(prateDaysAvg)
        out.writeInt(prateDaysMax)
        out.writeInt(prateDaysMin)
        out.writeDouble(tempAvg)
        out.writeDouble(tempMax)
        out.writeDouble(tempMin)
        // If updateTime changes order or type here, the matching readString()!! in Creator must
        // change too.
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
            // The argument order must match writeToParcel field by field. A null from readString
            // fails the !! assertion and throws.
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

        override fun newArray(size: Int): Array<HistoryMonthlyTempRainDetailEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryMonthlyTempRainDetailEntity> = Creator()
    }
}
