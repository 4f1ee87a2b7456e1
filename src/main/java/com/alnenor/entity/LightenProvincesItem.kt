/*
 * Province name and count as a list item; Parcelize writes only these two constructor properties.
 */
package com.alnenor.entity

import android.os.Parcelable
import base.ListItemModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class LightenProvincesItem(
    var name: String = "",
    var count: Int = 0
) : ListItemModel(), Parcelable
