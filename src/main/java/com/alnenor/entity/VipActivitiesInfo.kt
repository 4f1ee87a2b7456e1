/*
 * Holds one activity entry as a Parcelable value, with light and dark image variants.
 */
package com.alnenor.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class VipActivitiesInfo(
    var type: String? = "",
    var name: String? = "",
    var user_type: Int? = -1,
    var image_light: String = "",
    var image_dark: String = "",
    var link: String? = ""
) : Parcelable
