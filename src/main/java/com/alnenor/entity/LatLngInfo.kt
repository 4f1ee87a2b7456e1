/*
 * A latitude and longitude pair that moves through a Parcel as two doubles. createFromParcel reads
 * them in the order writeToParcel writes them, latitude first, which Kotlin's left-to-right
 * argument evaluation keeps.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class LatLngInfo(
        var latitude: Double = 0.0,
        var longitude: Double = 0.0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LatLngInfo> {
        override fun createFromParcel(parcel: Parcel): LatLngInfo {
            return LatLngInfo(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<LatLngInfo?> {
            return arrayOfNulls(size)
        }
    }

}
