/*
 * Holds a user's editable profile fields and passes them between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and the Parcel constructor
 * reads them back in exactly that order, so adding or reordering a field needs matching changes in
 * both. Each nullable Int or Boolean is written with a presence marker first.
 */
package com.alnenor.entity

import android.os.Parcel
import android.os.Parcelable

data class EditUserInfo(
    val name: String? = "",
    val name_status: Int? = -1,
    val avatar_status: Int? = -1,
    val gender: Int = 0,
    val name_edit_toast: String? = "",
    val avatar: String? = "",
    val avatar_edit_toast: String? = "",
    val birthday: String? = "",
    val interests: List<String>? = emptyList(),
    val industry: String? = "",
    val city: String? = "",
    val completed_percent: Int = 0,
    val reg_time: Long = 0,
    val reg_days: Int? = 1,
    val show_completed_award: Boolean? = false,
    val is_under_maintenance: Boolean = false
) : Parcelable {

    /**
     * The second readInt runs only when the marker is 1, so a null field uses one int and a
     * present field uses two. For example, name_status 3 is written as 1, 3 and reads back as 3.
     */
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence marker
        parcel.writeString(name)
        if (name_status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(name_status)
        }
        if (avatar_status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(avatar_status)
        }
        parcel.writeInt(gender)
        parcel.writeString(name_edit_toast)
        parcel.writeString(avatar)
        parcel.writeString(avatar_edit_toast)
        parcel.writeString(birthday)
        // This is paired with createStringArrayList in the constructor, which reads the list back
        // in the same position.
        parcel.writeStringList(interests)
        parcel.writeString(industry)
        parcel.writeString(city)
        parcel.writeInt(completed_percent)
        parcel.writeLong(reg_time)
        if (reg_days == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reg_days)
        }
        if (show_completed_award == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as 1 or 0 after the marker. False is written as 1, 0 and reads
            // back as false, because 0 != 0 is false.
            parcel.writeInt(if (show_completed_award) 1 else 0)
        }
        parcel.writeInt(if (is_under_maintenance) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable mechanism looks this object up by the name CREATOR to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<EditUserInfo> {
        override fun createFromParcel(parcel: Parcel): EditUserInfo {
            return EditUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<EditUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
