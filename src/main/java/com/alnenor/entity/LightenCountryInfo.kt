/*
 * Parcelable model that pairs an image string and count with bounding info and a bitmap.
 */
package com.alnenor.entity

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * relaShowImage has no default, so every construction must pass it, even as null.
 */
@Parcelize
data class LightenCountryInfo(
    var image: String? = null,
    var count: Int = 0,
    var bounding: BoundingInfo? = null,
    var relaShowImage: Bitmap?,
    var isChangeMapZoom: Boolean = false
) : Parcelable
