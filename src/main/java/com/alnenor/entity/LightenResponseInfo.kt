/*
 * Parcelable result with an ok flag, province, count and limit flag, defaulting to false, empty or
 * zero.
 */
package com.alnenor.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LightenResponseInfo(
    var ok: Boolean = false,
    var province: String = "",
    var count: Int = 0,
    var isLimited: Boolean = false
) : Parcelable
