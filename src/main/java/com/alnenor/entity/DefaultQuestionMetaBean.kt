/*
 * Carries a single text string as a Parcelable, so it can be passed between Android components;
 * only that string is written and read back.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DefaultQuestionMetaBean(
    var text: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<DefaultQuestionMetaBean> {
        override fun createFromParcel(parcel: Parcel): DefaultQuestionMetaBean {
            // The !! throws if the parcel holds null here; writeToParcel writes the non-null text
            // property, so its own output reads back.
            return DefaultQuestionMetaBean(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DefaultQuestionMetaBean?> {
            return arrayOfNulls(size)
        }
    }
}
