/*
 * Parcelable ad entry with app id, name and position id, nullable, defaulting empty.
 */
package com.alnenor.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdItemInfo(
        var app_id: String? = "",

        var name: String? = "",

        var pos_id: String? = ""
) : Parcelable
