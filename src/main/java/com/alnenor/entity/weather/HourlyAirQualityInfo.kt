/*
 * Holds two hourly lists, aqi and pm25, and passes each through a Parcel as one serialized object
 * rather than element by element. The writer puts aqi before pm25, and the Creator reads them in
 * that same order, casting each back to its list type.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Both lists default to empty, so a value built without arguments has no null lists.
 */
data class HourlyAirQualityInfo(val aqi:CopyOnWriteArrayList<HourlyAqiInfo> =CopyOnWriteArrayList<HourlyAqiInfo> (),
                                val pm25:CopyOnWriteArrayList<HourlyPm25Info>  = CopyOnWriteArrayList<HourlyPm25Info>()):Parcelable {
    override fun describeContents(): Int =0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeSerializable(aqi)
        writeSerializable(pm25)
    }
    class Creator :Parcelable.Creator<HourlyAirQualityInfo>{
        /**
         * Generics are erased, so the cast checks only the list class; a wrong element type would
         * fail later, when an element is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): HourlyAirQualityInfo =parcel.run {
            HourlyAirQualityInfo(readSerializable() as CopyOnWriteArrayList<HourlyAqiInfo>
                    ,readSerializable() as CopyOnWriteArrayList<HourlyPm25Info>)
        }

        override fun newArray(size: Int): Array<HourlyAirQualityInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HourlyAirQualityInfo> = Creator()
    }


}
