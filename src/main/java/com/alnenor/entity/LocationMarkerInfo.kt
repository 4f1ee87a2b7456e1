/*
 * Parcelable holder for one optional CLocation, with its parcel code generated by Parcelize.
 */
package com.alnenor.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationMarkerInfo(
        var cLocation: CLocation? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }
}
