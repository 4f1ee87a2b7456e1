/*
 * Holds the current-conditions weather record parsed by Gson, with snake_case JSON keys mapped
 * through SerializedName, and copies it through an Android Parcel. writeToParcel and CREATOR walk
 * the fields in the same fixed order. Each nullable nested object is preceded by an int flag so
 * the reader knows whether to expect its data. Three read-only properties turn raw pressure and
 * temperatures into rounded integers for display.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import com.alnenor.extension.toDisplayValue
import kotlin.math.roundToInt
import com.google.gson.annotations.SerializedName

data class WeatherRealtimeInfo(
    val status: String? = null,
    val temperature: Double,
    val humidity: Double,
    val skycon: String? = null,
    val visibility: Double,
    val dswrf: Double,
    val cloudrate: Double,
    val wind: WindInfo? = null,
    val pressure: Double,
    @SerializedName("apparent_temperature")
    val apparentTemperature: Double,
    val precipitation: PrecipitationInfo? = null,
    @SerializedName("air_quality")
    val airQuality: AirQualityInfo? = null,
    @SerializedName("life_index")
    val lifeIndex: RealTimeLifeIndexInfo? = null,
    @SerializedName("dewpoint") val dewPoint: Double,
    val gust: Double,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeDouble(temperature)
        dest.writeDouble(humidity)
        dest.writeString(skycon)
        dest.writeDouble(visibility)
        dest.writeDouble(dswrf)
        dest.writeDouble(cloudrate)
        // A 0 flag marks a missing wind, and nothing is written after it. A 1 flag is followed by
        // the wind's own fields written inline, so the reader must consume the flag before handing
        // off to WindInfo.CREATOR.
        if (wind == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            wind.writeToParcel(dest, flags)
        }
        dest.writeDouble(pressure)
        dest.writeDouble(apparentTemperature)
        if (precipitation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            precipitation.writeToParcel(dest, flags)
        }
        if (airQuality == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            airQuality.writeToParcel(dest, flags)
        }
        if (lifeIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lifeIndex.writeToParcel(dest, flags)
        }
        // Dew point and gust are written after all the nested objects, so CREATOR reads them last
        // as well.
        dest.writeDouble(dewPoint)
        dest.writeDouble(gust)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeatherRealtimeInfo> {
            override fun createFromParcel(parcel: Parcel): WeatherRealtimeInfo {
                // Each read mirrors a write in writeToParcel. A flag of 0 yields null without
                // touching the parcel further. Any other value hands the parcel, at its current
                // position, to the nested CREATOR.
                return WeatherRealtimeInfo(
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        WindInfo.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readDouble(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        PrecipitationInfo.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        AirQualityInfo.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        RealTimeLifeIndexInfo.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readDouble(),
                    parcel.readDouble()
                )
            }

            // Returns an array of the requested size filled with nulls, as the Parcelable contract
            // allows.
            override fun newArray(size: Int): Array<WeatherRealtimeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Pressure in hundredths of the stored unit, rounded
    val pressureHpa:Int
        get() = pressure.toDisplayValue().div(100).roundToInt()

    /**
     * The value from the toDisplayValue extension is rounded with roundToInt, which rounds halves
     * toward positive infinity: 21.5 gives 22 and -3.5 gives -3. A NaN throws.
     */
    val temperatureRounded:Int
        get() = temperature.toDisplayValue().roundToInt()

    val apparentTemperatureRounded:Int
        get() = apparentTemperature.toDisplayValue().roundToInt()
}
