/*
 * Holds trial card data and moves it through Android Parcels: a code, a VIP type and duration,
 * receive and validity status, time stamps and an error. writeToParcel writes the eleven fields in
 * declaration order. CREATOR reads them back in that same order straight into the primary
 * constructor, so adding, removing or reordering a field must change both sides together.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TrialCardInfo(
    var vip_duration: Int = 0, var trial_card_code: String = "",
    var vip_type: String = "", var receive_status: Int = -1, var has_valid_card: Int = 0,
    val activated_at: Long = 0, val expired_at: Long = 0,
    val card_start_time: Long = -1, val card_end_time: Long = -1,
    val error: String? = "",
    val error_code: Int = -1
) : Parcelable {
    companion object{
        @JvmField
         val CREATOR =object : Parcelable.Creator<TrialCardInfo>{
             override fun createFromParcel(parcel: Parcel): TrialCardInfo {
                 // The two !! reads throw if trial_card_code or vip_type come back null. These
                 // fields are non-null Strings, so a Parcel written by writeToParcel always
                 // passes.
                 return TrialCardInfo(parcel.readInt(),
                     parcel.readString()!!,
                     parcel.readString()!!,
                     parcel.readInt(),
                     parcel.readInt(), parcel.readLong(), parcel.readLong(),
                     parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readInt())
             }

             override fun newArray(size: Int): Array<TrialCardInfo?> {
                return arrayOfNulls(size)
             }

         }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vip_duration)
        parcel.writeString(trial_card_code)
        parcel.writeString(vip_type)
        parcel.writeInt(receive_status)
        parcel.writeInt(has_valid_card)
        parcel.writeLong(activated_at)
        parcel.writeLong(expired_at)
        parcel.writeLong(card_start_time)
        parcel.writeLong(card_end_time)
        // error is the only nullable String, so its read in CREATOR takes null without a check.
        parcel.writeString(error)
        parcel.writeInt(error_code)
    }
    // Other names for the fields above.
    fun getTrialCardCode(): String = trial_card_code
    fun getReceiveStatus(): Int = receive_status
}
