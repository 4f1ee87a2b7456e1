/*
 * Carries an alert point between components as a Parcelable and turns it into an AMap LatLng on
 * demand.
 */
package com.alnenor.entity.position

import android.os.Parcel
import android.os.Parcelable
import com.amap.api.maps.model.LatLng

/** A point (latitude, longitude) of the alert data, e.g. an alert's or admin area's location. */
class Position(val latitude: Double, val longitude: Double) : Parcelable {

    /**
     * Builds a new LatLng on every read; toLatLng returns the same value.
     */
    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    fun toLatLng(): LatLng = latLng

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Latitude is written before longitude. createFromParcel reads them in that order because
        // Kotlin evaluates constructor arguments left to right.
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Position> = object : Parcelable.Creator<Position> {
            override fun createFromParcel(parcel: Parcel) = Position(parcel.readDouble(), parcel.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<Position>(size)
        }
    }
}
