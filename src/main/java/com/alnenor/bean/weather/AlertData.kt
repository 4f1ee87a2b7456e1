/*
 * Alert details parsed from JSON, with snake_case keys mapped through SerializedName; every field
 * may be null, and Parcelize generates the Parcel code.
 */
package com.alnenor.bean.weather

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AlertData(
    @SerializedName("details_url") val detailsUrl: String?,
    @SerializedName("language_code") val languageCode: String?,
    val level: String?,
    val text: String?,
    val title: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    val name: String?,
    @SerializedName("official_icon") val officialIcon: String?
) : Parcelable
