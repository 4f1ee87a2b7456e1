/*
 * Holds the inputs for one card: an optional BrineVoEntityV2 payload, home type, location and a
 * curve-data flag.
 */
package com.alnenor.view.card

import com.alnenor.bean.weather.BrineVoEntityV2
import com.alnenor.entity.CLocation

data class BrineVoCardV2Data(
    val data: BrineVoEntityV2? = null,
    val homeType: Int? = null,
    val location: CLocation? = null,
    val isCurveData: Boolean = false,
)
