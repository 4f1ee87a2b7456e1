/*
 * Holds a name, a nullable type code and a nullable checked flag, and parcels them so that a null
 * value survives the round trip.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class InterestInfo(var name: String? = "", var type: Int? = -1, var isChecked: Boolean?=false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // A 0 marker means null. Otherwise 1 is followed by the value, so type 5 writes 1 then 5.
        if (type==null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            dest.writeInt(type!!)
        }
        if (isChecked==null) dest.writeInt(0)
        else {dest.writeInt(1)
        dest.writeInt(if (isChecked!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<InterestInfo> {
        override fun createFromParcel(source: Parcel): InterestInfo {
            // Kotlin evaluates arguments left to right, so each presence marker is read before its
            // value. A stored flag of 0 becomes false and any other value becomes true.
            return InterestInfo(source.readString(), if (source.readInt()==0) null else  source.readInt(), if (source.readInt()==0) null else source.readInt()!=0)
        }
        override fun newArray(size: Int): Array<InterestInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterestInfo> = Creator()
    }
}
