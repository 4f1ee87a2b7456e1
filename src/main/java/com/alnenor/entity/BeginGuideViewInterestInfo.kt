/*
 * Holds one guide view's title, optional icon resource, description and ViewInterestItem list, and
 * flattens it into a Parcel and back. writeToParcel and createFromParcel must keep the same field
 * order: title, icon flag, icon, desc, item count, then the items.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BeginGuideViewInterestInfo(
    var title: String = "",
    var iconResId: Int? = -1,
    var desc: String = "",
    var list: List<ViewInterestItem> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A 0/1 flag goes before the icon so that null survives the round trip: null writes only
        // 0, while the default -1 writes 1 then -1.
        if (iconResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconResId!!)
        }
        parcel.writeString(desc)
        // Items are written back to back after their count, so each ViewInterestItem must read
        // back exactly what it wrote.
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BeginGuideViewInterestInfo> {
        override fun createFromParcel(parcel: Parcel): BeginGuideViewInterestInfo {
            val title = parcel.readString()!!
            val imgResId = if (parcel.readInt() == 0){
                null
            }else{
                parcel.readInt()
            }
            val desc = parcel.readString()!!
            val size = parcel.readInt()
            val list = ArrayList<ViewInterestItem>(size)
            repeat(size) {
                val item = ViewInterestItem.CREATOR.createFromParcel(parcel)
                list.add(item)
            }
            return BeginGuideViewInterestInfo(title, imgResId, desc, list)
        }

        override fun newArray(size: Int): Array<BeginGuideViewInterestInfo?> {
            return arrayOfNulls(size)
        }
    }
}
