/*
 * Carries a text and a uri string through Android Parcels: writeToParcel writes text then uri, and
 * CREATOR rebuilds an instance through the private constructor.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TextsInfo(var text: String? = "", var uri: String? = "") : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TextsInfo> {
            override fun createFromParcel(parcel: Parcel): TextsInfo {
                return TextsInfo(parcel)
            }

            override fun newArray(size: Int): Array<TextsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads in the same order that writeToParcel writes, and both fields are nullable, so a null
     * written value comes back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(uri)
    }

    override fun describeContents(): Int {
        return 0
    }
}
