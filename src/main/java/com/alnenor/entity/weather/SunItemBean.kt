/*
 * Holds one set of sun data parsed from JSON by Gson: a list of altitudes plus twelve lists of
 * dawn, rise, golden and blue hour, set and dusk time strings. The same data can be passed through
 * an Android Parcel. writeToParcel writes altitude as a presence flag, size and doubles, then the
 * twelve string lists in a fixed order. The Parcel constructor reads them back in that same order,
 * and CREATOR hands new instances to Android through that constructor, so the write and read
 * sequences must always change together.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable list; altitude is the only one declared var, the rest are read-only
 * references.
 */
class SunItemBean(
    var altitude: MutableList<Double>?,
    @SerializedName("astronomical_dawn_start")
    val astronomicalDawnStart: MutableList<String>?,
    @SerializedName("nautical_dawn_start")
    val nauticalDawnStart: MutableList<String>?,
    @SerializedName("civil_dawn_start")
    val civilDawnStart: MutableList<String>?,
    @SerializedName("morning_blue_hour_end")
    val morningBlueHourEnd: MutableList<String>?,
    @SerializedName("rise")
    val sunRise: MutableList<String>?,
    @SerializedName("morning_golden_hour_end")
    val morningGoldenHourEnd: MutableList<String>?,
    @SerializedName("evening_golden_hour_start")
    val eveningGoldenHourStart: MutableList<String>?,
    @SerializedName("set")
    val sunSet: MutableList<String>?,
    @SerializedName("evening_blue_hour_start")
    val eveningBlueHourStart: MutableList<String>?,
    @SerializedName("civil_dusk_end")
    val civilDuskEnd: MutableList<String>?,
    @SerializedName("nautical_dusk_end")
    val nauticalDuskEnd: MutableList<String>?,
    @SerializedName("astronomical_dusk_end")
    val astronomicalDuskEnd: MutableList<String>?
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the reads run in write order; moving one
     * line would shift every later field onto the wrong data.
     */
    constructor(parcel: Parcel) : this(
        // presence flag, then size and the values
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcel.readDouble() },
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local lets the null check smart-cast it, since the property could
        // otherwise change between check and use.
        val altitude = this.altitude
        if (altitude == null) {
            // A null list writes only 0, while an empty list writes 1 then size 0, so the
            // constructor can tell null from empty and restore each as it was.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(altitude.size)
            for (value in altitude) {
                parcel.writeDouble(value)
            }
        }
        // writeStringList records a null list with its own marker, and createStringArrayList turns
        // that marker back into null, so these fields need no flag of their own.
        parcel.writeStringList(astronomicalDawnStart)
        parcel.writeStringList(nauticalDawnStart)
        parcel.writeStringList(civilDawnStart)
        parcel.writeStringList(morningBlueHourEnd)
        parcel.writeStringList(sunRise)
        parcel.writeStringList(morningGoldenHourEnd)
        parcel.writeStringList(eveningGoldenHourStart)
        parcel.writeStringList(sunSet)
        parcel.writeStringList(eveningBlueHourStart)
        parcel.writeStringList(civilDuskEnd)
        parcel.writeStringList(nauticalDuskEnd)
        parcel.writeStringList(astronomicalDuskEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<SunItemBean> {
        override fun createFromParcel(parcel: Parcel): SunItemBean {
            return SunItemBean(parcel)
        }

        override fun newArray(size: Int): Array<SunItemBean?> {
            return arrayOfNulls(size)
        }
    }

}
