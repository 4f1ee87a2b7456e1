/*
 * Parcelable pair of province and location lists, empty by default but nullable.
 */
package com.alnenor.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LightenInfo(
    var provinces: List<LightenProvincesItem>? = emptyList(),
    var locations: List<LightenLocationsItem>? = emptyList(),
) : Parcelable
