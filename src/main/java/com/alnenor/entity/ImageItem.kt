/*
 * Carries an image's src, uri, name and typeId across Android Parcels. writeToParcel writes the
 * four strings in field order, and the nested Creator, exposed as the static CREATOR field, reads
 * them back in that same order.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class ImageItem(
    var src: String = "",
    var uri: String = "",
    var name: String? = "",
    var typeId: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(src)
        dest.writeString(uri)
        dest.writeString(name)
        dest.writeString(typeId)
    }

    class Creator : Parcelable.Creator<ImageItem> {
        override fun createFromParcel(source: Parcel): ImageItem {
            // src and uri are non-null properties, so writeToParcel never writes them as null, and
            // these assertions hold for parcels it produced.
            return ImageItem(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()
            )
        }
    
        override fun newArray(size: Int): Array<ImageItem?> {
            return arrayOfNulls(size)
        }
    
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageItem> = Creator()
    }
}
