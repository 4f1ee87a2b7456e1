/*
 * A code, a name and a position read from the JSON key location; Parcelize generates the Parcel
 * code from these properties.
 */
package com.alnenor.bean.weather

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alnenor.entity.position.Position
import kotlinx.parcelize.Parcelize

@Parcelize
class Admin(
    val code: String?,
    val name: String?,
    @SerializedName("location") var position: Position?
) : Parcelable
