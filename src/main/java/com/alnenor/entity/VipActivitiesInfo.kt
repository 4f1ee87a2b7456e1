package com.alnenor.entity

import android.os.Parcelable

import td.d_2

/**
 * The two image fields are non-null with empty defaults; the other fields may be null.
 */
@d_2
data class VipActivitiesInfo(
    var type: String? = "",
    var name: String? = "",
    var user_type: Int? = -1,
    var image_light: String = "",
    var image_dark: String = "",
    var link: String? = ""
) : Parcelable
