/*
 * Holds per-minute precipitation data parsed by Gson, with the precipitation_2h key mapped to
 * precipitation2h, and copies it into an Android Parcel and back. writeToParcel and CREATOR must
 * handle the seven fields in one shared order: two strings, then the three lists as serialized
 * objects, then the two trailing strings.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList
import com.google.gson.annotations.SerializedName

data class WeatherMinutelyInfo(
    val status: String?,
    val datasource: String?,
    @SerializedName("precipitation_2h")
    val precipitation2h: CopyOnWriteArrayList<Double?>?,
    val precipitation: CopyOnWriteArrayList<Double?>?,
    val probability: CopyOnWriteArrayList<Double?>?,
    val description: String?,
    var forecastKeypoint:String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(datasource)
        // The lists go through Java serialization, which works because CopyOnWriteArrayList is
        // Serializable. A null list is written as null and read back as null.
        dest.writeSerializable(precipitation2h)
        dest.writeSerializable(precipitation)
        dest.writeSerializable(probability)
        dest.writeString(description)
        dest.writeString(forecastKeypoint)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherMinutelyInfo> =
            object : Parcelable.Creator<WeatherMinutelyInfo> {
                override fun createFromParcel(source: Parcel): WeatherMinutelyInfo {
                    // Arguments are read in exactly the order writeToParcel wrote them. Swapping
                    // any two reads would assign values to the wrong fields or corrupt the stream.
                    return WeatherMinutelyInfo(
                        source.readString(),
                        source.readString(),
                        source.readSerializable() as CopyOnWriteArrayList<Double?>?,
                        source.readSerializable() as CopyOnWriteArrayList<Double?>?,
                        source.readSerializable() as CopyOnWriteArrayList<Double?>?,
                        source.readString(),
                        source.readString()

                    )
                }

                override fun newArray(size: Int): Array<WeatherMinutelyInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
