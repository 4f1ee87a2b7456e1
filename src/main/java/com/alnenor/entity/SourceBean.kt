/*
 * Holds an earthquake source record that can be passed through an Android Parcel or flattened into
 * an Earthquake. writeToParcel writes each nullable field as a 0/1 flag followed by its value, and
 * the nested LatLngInfo and TimeTempBean objects write themselves inline. The Parcel constructor
 * must read in exactly the same sequence: epicentre, magnitude, intensity, position, timestamp,
 * raw_id, depth, description.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class SourceBean(
    var epicentre: LatLngInfo? = null,
    var magnitude: Double? = 0.0,
    var intensity: Double? = 0.0,
    var position: String?,
    var occur_timestamp: TimeTempBean? = null,
    var raw_id: Int,
    var depth: Int,
    var description: String?,
) : Parcelable {

    /**
     * Reading out of order would shift every later field, because Parcel values carry no names.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else LatLngInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else TimeTempBean.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
    ) {
    }
    /**
     * A missing epicentre, magnitude or timestamp becomes 0.0 or 0L here, and intensity is not
     * passed to Earthquake at all.
     */
    fun toEarthquake(): Earthquake {
        return Earthquake(depth, description, raw_id, epicentre?.latitude ?: 0.0,
            epicentre?.longitude ?: 0.0, magnitude ?: 0.0, occur_timestamp?.seconds ?: 0L, position)
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (epicentre == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            epicentre!!.writeToParcel(parcel, flags)
        }
        if (magnitude == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(magnitude!!)
        }
        if (intensity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(intensity!!)
        }
        // Strings need no flag, because writeString records a null itself and readString returns
        // it.
        parcel.writeString(position)
        if (occur_timestamp == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            occur_timestamp!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(raw_id)
        parcel.writeInt(depth)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SourceBean> {
        override fun createFromParcel(parcel: Parcel): SourceBean {
            return SourceBean(parcel)
        }

        override fun newArray(size: Int): Array<SourceBean?> {
            return arrayOfNulls(size)
        }
    }
}
