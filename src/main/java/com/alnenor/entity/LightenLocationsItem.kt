package com.alnenor.entity

import android.os.Parcelable
import base.AlertStateBase
import kotlinx.parcelize.Parcelize

/**
 * Parcelling, equals and hashCode use only address and latlng, not AlertStateBase state.
 */
@Parcelize
data class LightenLocationsItem(
    var address: String = "",
    var latlng: LatLngInfo? = null
) : AlertStateBase(), Parcelable
