package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import base.ListItemModel

data class PhoneNumModel(
    var phoneNum: String?,
    var countryName: String?
) : ListItemModel(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only phoneNum and countryName are written. Anything held by ListItemModel is not carried
     * across and comes from its no-arg constructor on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phoneNum)
        out.writeString(countryName)
    }

    companion object CREATOR : Parcelable.Creator<PhoneNumModel> {
        override fun createFromParcel(parcel: Parcel): PhoneNumModel {
            return PhoneNumModel(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PhoneNumModel?> {
            return arrayOfNulls(size)
        }
    }
}
