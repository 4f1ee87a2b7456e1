/*
 * Holds hourly weather series read from JSON by Gson, where the SerializedName annotations map
 * snake_case keys onto the properties, and lets the whole set travel across Android Parcel
 * boundaries. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in that same order, so the two must always change together. The lists go through Java
 * serialization, while the two nested Parcelable objects are written as a presence flag followed
 * by their own parcel data.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alnenor.bean.weather.GustV2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Every list property is nullable, and CopyOnWriteArrayList is Serializable, which is what lets
 * writeToParcel pass each list to writeSerializable; dewPoint reuses the apparent temperature
 * element type.
 */
data class WeatherHourlyInfo(
    val status: String?,
    val description: String?,
    val precipitation: CopyOnWriteArrayList<HourlyPrecipitationInfo>?,
    val temperature: CopyOnWriteArrayList<HourlyTemperatureInfo>?,
    @SerializedName("apparent_temperature")
    val apparentTemperature: CopyOnWriteArrayList<HourlyApparentTemperatureInfo>?,
    @SerializedName("dewpoint")
    val dewPoint: CopyOnWriteArrayList<HourlyApparentTemperatureInfo>?,
    val wind: CopyOnWriteArrayList<WindInfo>?,
    val humidity: CopyOnWriteArrayList<HourlyHumidityInfo>?,
    val cloudrate: CopyOnWriteArrayList<HourlyCloudRateInfo>?,
    val skycon: CopyOnWriteArrayList<HourlySkyConInfo>?,
    val pressure: CopyOnWriteArrayList<HourlyPressureInfo>?,
    val visibility: CopyOnWriteArrayList<HourlyVisibilityInfo>?,
    val dswrf: CopyOnWriteArrayList<HourlyDswrfInfo>?,
    @SerializedName("air_quality")
    val airQuality: HourlyAirQualityInfo? = null,
    var astro: CopyOnWriteArrayList<DailyAstrosInfo>?,
    val gust: CopyOnWriteArrayList<GustV2>?,
    @SerializedName("life_index")
    val lifeIndex: LifeIndexInfo? = null,
) : Parcelable {

    /**
     * The write order here must match the constructor argument order used in createFromParcel,
     * because a single mismatch shifts every later read onto the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(description)
        parcel.writeSerializable(precipitation)
        parcel.writeSerializable(temperature)
        parcel.writeSerializable(apparentTemperature)
        parcel.writeSerializable(dewPoint)
        parcel.writeSerializable(wind)
        parcel.writeSerializable(humidity)
        parcel.writeSerializable(cloudrate)
        parcel.writeSerializable(skycon)
        parcel.writeSerializable(pressure)
        parcel.writeSerializable(visibility)
        parcel.writeSerializable(dswrf)
        // The 0 or 1 flag tells the reader whether to call HourlyAirQualityInfo.CREATOR; a null
        // airQuality writes only 0, and nothing else follows for it.
        if (airQuality == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            airQuality.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(astro)
        parcel.writeSerializable(gust)

        // Same flag scheme for lifeIndex, which is the last value in the parcel.
        if (lifeIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lifeIndex.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns no special-content bits, meaning the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WeatherHourlyInfo> {
        override fun createFromParcel(parcel: Parcel): WeatherHourlyInfo {
            // The casts are unchecked because of generic erasure, so a wrong element type would
            // only fail later, when an element is used.
            return WeatherHourlyInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as CopyOnWriteArrayList<HourlyPrecipitationInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<HourlyTemperatureInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<HourlyApparentTemperatureInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<HourlyApparentTemperatureInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<WindInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<HourlyHumidityInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<HourlyCloudRateInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<HourlySkyConInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<HourlyPressureInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<HourlyVisibilityInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<HourlyDswrfInfo>?,
                if (parcel.readInt() == 0) null else HourlyAirQualityInfo.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as CopyOnWriteArrayList<DailyAstrosInfo>?,
                parcel.readSerializable() as CopyOnWriteArrayList<GustV2>?,
                if (parcel.readInt() == 0) null else LifeIndexInfo.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Parcel calls this when reading arrays of this type; it returns size null slots to be
         * filled.
         */
        override fun newArray(size: Int): Array<WeatherHourlyInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherHourlyInfo> = Creator()
    }
}
