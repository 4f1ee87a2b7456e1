/*
 * Holds one response's per-day weather series, which Gson fills from snake_case JSON keys through
 * the SerializedName annotations, and lets Android pass them between components as a Parcelable.
 * mergeSkyCons zips the whole-day, daytime and nighttime sky-condition lists by index into
 * realSkyCons, the only field that can be reassigned. writeToParcel and Creator.createFromParcel
 * must handle the fields in exactly the same order. List fields travel as Serializable objects,
 * while the two nested objects are sent as a 0/1 presence int followed by their own parcel form.
 * Call mergeSkyCons before writing to a parcel if the merged list should travel with the object.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import com.alnenor.utils.AppLog
import java.util.concurrent.CopyOnWriteArrayList
import com.google.gson.annotations.SerializedName

data class WeatherDailyInfo(
    val astro: CopyOnWriteArrayList<DailyAstrosInfo>?,
    val precipitation: CopyOnWriteArrayList<DailyPrecipitationInfo>?,
    @SerializedName("precipitation_08h_20h")
    val precipitation08h20h: CopyOnWriteArrayList<DailyPrecipitationInfo>?,
    @SerializedName("precipitation_20h_32h")
    val precipitation20h32h: CopyOnWriteArrayList<DailyPrecipitationInfo>?,
    val temperature: CopyOnWriteArrayList<DailyTemperatureInfo>?,
    @SerializedName("temperature_08h_20h")
    val temperature08h20h: CopyOnWriteArrayList<DailyTemperatureInfo>?,
    @SerializedName("temperature_20h_32h")
    val temperature20h32h: CopyOnWriteArrayList<DailyTemperatureInfo>?,
    val wind: CopyOnWriteArrayList<DailyWindInfo>?,
    @SerializedName("wind_08h_20h")
    val wind08h20h: CopyOnWriteArrayList<DailyWindInfo>?,
    @SerializedName("wind_20h_32h")
    val wind20h32h: CopyOnWriteArrayList<DailyWindInfo>?,
    val humidity: CopyOnWriteArrayList<DailyHumidityInfo>?,
    val cloudrate: CopyOnWriteArrayList<DailyCloudRateInfo>?,
    val pressure: CopyOnWriteArrayList<DailyPressureInfo>?,
    val visibility: CopyOnWriteArrayList<DailyVisibilityInfo>?,
    val dswrf: CopyOnWriteArrayList<DailyDswrfInfo>?,
    @SerializedName("air_quality")
    val airQuality: DailyAirQualityInfo?,
    val skycon: CopyOnWriteArrayList<DailySkyConInfo>?,
    @SerializedName("skycon_08h_20h")
    val skycon08h20h: CopyOnWriteArrayList<DailySkyConInfo>?,
    @SerializedName("skycon_20h_32h")
    val skycon20h32h: CopyOnWriteArrayList<DailySkyConInfo>?,
    @SerializedName("life_index")
    val lifeIndex: DailyLifeIndexInfo? = null,
    var realSkyCons: CopyOnWriteArrayList<DailyRealSkyConInfo>?,
    val gust: CopyOnWriteArrayList<DailyGustInfo>?,
) : Parcelable {
    // Combines the whole-day, daytime and nighttime sky conditions into realSkyCons.
    fun mergeSkyCons() {
        // The result goes into a fresh list and is assigned only after the loop, so a failure
        // partway through leaves the previous realSkyCons untouched.
        val skycons = CopyOnWriteArrayList<DailyRealSkyConInfo>()
        try {
            // The daytime list sets the day count. If that list is null, the loop runs zero times
            // and realSkyCons becomes an empty list.
            val length = skycon08h20h?.size ?: 0
            for (index in 0 until length) {
                val dateCount = skycon08h20h?.get(index)?.date
                // The whole-day and nighttime entries are read at the same index as the daytime
                // entry. If either list is shorter, get throws; for example, with 3 daytime days
                // and 2 whole-day days, index 2 throws and nothing is assigned. If either list is
                // null, its value is simply null.
                val weatherCount = skycon?.get(index)?.value
                val weatherDay = skycon08h20h?.get(index)?.value
                val weatherNight = skycon20h32h?.get(index)?.value
                val skyCon = DailyRealSkyConInfo(dateCount, weatherCount, weatherDay, weatherNight)
                skycons.add(skyCon)
            }
            // This assignment replaces any earlier realSkyCons, including with an empty list.
            this.realSkyCons = skycons
        } catch (e: Exception) {
            // The exception is only printed and logged and never rethrown, so callers cannot tell
            // that the merge failed.
            e.printStackTrace()
            AppLog.logDebug("WeatherDailyInfo", "mergeSkyCons exception=${e.message}")
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where Android's Parcel
         * reading looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherDailyInfo> = Creator()
    }

    class Creator : Parcelable.Creator<WeatherDailyInfo> {
        override fun createFromParcel(parcel: Parcel): WeatherDailyInfo {
            // The arguments follow the write order in writeToParcel. The presence int read before
            // airQuality and lifeIndex decides whether the nested creator runs or null is passed.
            return WeatherDailyInfo(
                parcel.readSerializable() as CopyOnWriteArrayList<DailyAstrosInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyPrecipitationInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyPrecipitationInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyPrecipitationInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyTemperatureInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyTemperatureInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyTemperatureInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyWindInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyWindInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyWindInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyHumidityInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyCloudRateInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyPressureInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyVisibilityInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyDswrfInfo>?,
                if (parcel.readInt() == 0) null else DailyAirQualityInfo.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readSerializable() as CopyOnWriteArrayList<DailySkyConInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailySkyConInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailySkyConInfo>?,
                if (parcel.readInt() != 0) DailyLifeIndexInfo.CREATOR.createFromParcel(parcel) else null,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyRealSkyConInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<DailyGustInfo>?,
            )
        }

        /**
         * Each slot starts as null, as the Parcelable.Creator contract expects from newArray.
         */
        override fun newArray(size: Int): Array<WeatherDailyInfo?> {
            return arrayOfNulls(size)
        }
    }

    // Returning 0 declares that the parcel holds no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as a null Serializable and comes back as null from
        // readSerializable, so nullable lists need no separate flag.
        dest.writeSerializable(astro)
        dest.writeSerializable(precipitation)
        dest.writeSerializable(precipitation08h20h)
        dest.writeSerializable(precipitation20h32h)
        dest.writeSerializable(temperature)
        dest.writeSerializable(temperature08h20h)
        dest.writeSerializable(temperature20h32h)
        dest.writeSerializable(wind)
        dest.writeSerializable(wind08h20h)
        dest.writeSerializable(wind20h32h)
        dest.writeSerializable(humidity)
        dest.writeSerializable(cloudrate)
        dest.writeSerializable(pressure)
        dest.writeSerializable(visibility)
        dest.writeSerializable(dswrf)
        // The nested object writes itself field by field and has no way to encode null, so a 0 or
        // 1 marker comes first. createFromParcel reads that marker before deciding whether to read
        // the object.
        if (airQuality == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            airQuality.writeToParcel(dest, flags)
        }
        dest.writeSerializable(skycon)
        dest.writeSerializable(skycon08h20h)
        dest.writeSerializable(skycon20h32h)
        if (lifeIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lifeIndex.writeToParcel(dest, flags)
        }
        // realSkyCons is written in whatever state it currently holds, either null or the last
        // merge result. It sits between lifeIndex and gust, matching the read order.
        dest.writeSerializable(realSkyCons)
        dest.writeSerializable(gust)
    }
}
