/*
 * Parcels an optional source and optional until_timstamp, each as a presence flag followed by its
 * own parcelled data.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PushRawDataInfo(
    var source: SourceBean? = null,
    var until_timstamp: TimeTempBean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag comes before the data so the reader knows whether to call
            // SourceBean.CREATOR.
            source!!.writeToParcel(parcel, flags)
        }
        if (until_timstamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            until_timstamp!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushRawDataInfo> {
        override fun createFromParcel(parcel: Parcel): PushRawDataInfo {
            // Kotlin evaluates arguments left to right, so source's flag and data are read before
            // until_timstamp's, matching the write order.
            return PushRawDataInfo(
                if (parcel.readInt() == 0) null else SourceBean.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else TimeTempBean.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<PushRawDataInfo?> {
            return arrayOfNulls(size)
        }
    }

}
