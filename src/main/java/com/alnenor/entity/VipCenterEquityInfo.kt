/*
 * Parcelable entry pairing a name and description with two Int ids that default to -1.
 */
package com.alnenor.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class VipCenterEquityInfo(
    var name: String? = "",
    var desc: String? = "",
    var imageResId: Int? = -1,
    var bgResId: Int? = -1
) : Parcelable
