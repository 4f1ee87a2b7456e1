/*
 * Groups up to four optional language entries, which Gson maps from the zh-hans, zh-hant, en and
 * ja keys, and makes the group parcelable. For each language in a fixed order, writeToParcel
 * writes an int flag, followed by that entry's two strings when the flag is 1. createFromParcel
 * reads the same sequence, so both methods must keep the same order.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MultiLanguageItem(
    @SerializedName("zh-hans") var zhHans: MultiLanguageHantItem? = null,
    @SerializedName("zh-hant") var zhHant: MultiLanguageHantItem? = null,
    @SerializedName("en") var en: MultiLanguageHantItem? = null,
    @SerializedName("ja") var ja: MultiLanguageHantItem?=null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag alone marks a missing entry, so a group with only en set is written as 0, 0, 1,
        // title, content, 0.
        if (zhHans == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            zhHans?.writeToParcel(parcel, flags)
        }
        if (zhHant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            zhHant?.writeToParcel(parcel, flags)
        }
        if (en == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            en?.writeToParcel(parcel, flags)
        }
        if (ja == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ja?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultiLanguageItem> {
        override fun createFromParcel(parcel: Parcel): MultiLanguageItem {
            // Constructor arguments are evaluated left to right, so each flag is read before its
            // entry's strings, matching the write order.
            return MultiLanguageItem(
                parcel.readInt().let { if (it != 0) MultiLanguageHantItem.createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) MultiLanguageHantItem.createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) MultiLanguageHantItem.createFromParcel(parcel) else null },
                parcel.readInt().let { if (it != 0) MultiLanguageHantItem.createFromParcel(parcel) else null }
            )
        }

        override fun newArray(size: Int): Array<MultiLanguageItem?> {
            return arrayOfNulls(size)
        }
    }
}
