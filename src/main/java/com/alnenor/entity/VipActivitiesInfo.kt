package com.alnenor.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The two image fields are non-null with empty defaults; the other fields may be null.
 */
@Parcelize
data class VipActivitiesInfo(
    var type: String? = "",
    var name: String? = "",
    var user_type: Int? = -1,
    var image_light: String = "",
    var image_dark: String = "",
    var link: String? = ""
) : Parcelable {
    // The fields above under the names the callers use.
    val nameValue: String? get() = name
    val userTypeValue: Int? get() = user_type
    val imageLightValue: String get() = image_light
    val imageDarkValue: String get() = image_dark
    val linkValue: String? get() = link
}
