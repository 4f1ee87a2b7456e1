package com.alnenor.entity

import android.os.Parcelable
import base.ListItemModel
import kotlinx.parcelize.Parcelize

/**
 * Parcelling, equals and hashCode use only address and latlng, not ListItemModel state.
 */
@Parcelize
data class LightenLocationsItem(
    var address: String = "",
    var latlng: LatLngInfo? = null
) : ListItemModel(), Parcelable
