/*
 * Describes one popup and copies it to and from a Parcel by hand. writeToParcel writes three
 * strings, two ints, three nullable booleans, an optional attributes object and a list of
 * frequency limits, in that order. CREATOR reads them back in the same order into a
 * default-constructed item. A nullable value is written as a flag int, 0 for null and 1 for
 * present, followed by its value only when it is present. Because of this, the reader must check
 * each flag before reading further, or every later field shifts.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class GlobalDialogItem(
    var id: String = "",
    var name: String = "",
    var type: String = "",
    var delay: Int = 0,
    var occasion: Int = 1,
    var closeable: Boolean? = true,
    var is_final: Boolean? = false,
    var ad_on_close: Boolean? = false,
    var attributes: GlobalDialogAttributesItem? = null,
    var freq_limit: List<GlobalDialogFreqLimitItem> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.type)
        dest.writeInt(this.delay)
        dest.writeInt(this.occasion)
        // Example: closeable = false writes 1 then 0, and closeable = null writes only 0, so a
        // null value takes one int instead of two.
        if ( this.closeable == null ) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.closeable!!) 1 else 0)
        }

        if ( this.is_final == null ) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.is_final!!) 1 else 0)
        }

        if ( this.ad_on_close == null ) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.ad_on_close!!) 1 else 0)
        }

        // Attributes are written inline after the flag, and GlobalDialogAttributesItem.CREATOR
        // reads them back in the same place.
        if ( this.attributes == null ) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.attributes!!.writeToParcel(dest, flags)
        }

        // The count comes first so the reader knows how many inline frequency-limit entries
        // follow.
        dest.writeInt(this.freq_limit.size)
        for (item in this.freq_limit){
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<GlobalDialogItem> = object : Creator<GlobalDialogItem> {
            override fun createFromParcel(source: Parcel): GlobalDialogItem {
                // Starts from the constructor defaults, and every field is then overwritten from
                // the parcel in write order.
                val globalDialogItem = GlobalDialogItem()
                // id, name and type are non-null when written, so the non-null assertions hold for
                // parcels produced by writeToParcel.
                globalDialogItem.id = source.readString()!!
                globalDialogItem.name = source.readString()!!
                globalDialogItem.type = source.readString()!!
                globalDialogItem.delay = source.readInt()
                globalDialogItem.occasion = source.readInt()


                // Any non-zero flag counts as present, so a value int is read; only 0 skips the
                // read and gives null.
                val notNullClosable: Int = source.readInt()
                globalDialogItem.closeable = when(notNullClosable) {
                    0 -> null
                    else -> source.readInt() != 0
                }

                val notNullIsFinal: Int = source.readInt()
                globalDialogItem.is_final = when(notNullIsFinal) {
                    0 -> null
                    else -> source.readInt() != 0
                }

                val notNullAdOnClose: Int = source.readInt()
                globalDialogItem.ad_on_close = when(notNullAdOnClose) {
                    0 -> null
                    else -> source.readInt() != 0
                }

                // A non-zero flag means the attributes bytes follow immediately, so
                // GlobalDialogAttributesItem's creator reads them from this position.
                val notNullAttributes: Int = source.readInt()
                globalDialogItem.attributes = when(notNullAttributes){
                    0 -> null
                    else -> GlobalDialogAttributesItem.CREATOR.createFromParcel(source)
                }

                val freqLimits: MutableList<GlobalDialogFreqLimitItem> = mutableListOf()
                // Reads exactly the number of entries written, and an empty list comes back as an
                // empty mutable list.
                val size: Int = source.readInt()
                for (i in 0 until size){
                    freqLimits.add(GlobalDialogFreqLimitItem.CREATOR.createFromParcel(source))
                }
                globalDialogItem.freq_limit = freqLimits

                return globalDialogItem
            }
            override fun newArray(size: Int): Array<GlobalDialogItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
