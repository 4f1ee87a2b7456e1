/*
 * Holds a nullable thread-safe list of moon entries and sends it through a Parcel as one
 * serialized object rather than item by item.
 */
package com.alnenor.entity.weather

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @Description: 月球信息
 */
data class MoonInfo(
    private val moon: CopyOnWriteArrayList<MoonItemBean>?
) : Parcelable {
    val moonList: CopyOnWriteArrayList<MoonItemBean>?
        get() = moon

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(moon)
    }

    companion object CREATOR : Parcelable.Creator<MoonInfo> {
        override fun createFromParcel(parcel: Parcel): MoonInfo {
            // Reads the single serialized value back and casts it to the list type; a null list
            // comes back as null.
            return MoonInfo(parcel.readSerializable() as CopyOnWriteArrayList<MoonItemBean>?)
        }

        override fun newArray(size: Int): Array<MoonInfo?> {
            return arrayOfNulls(size)
        }
    }
}
