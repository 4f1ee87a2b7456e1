/*
 * Fetches alert data and moon-phase data for a coordinate string. It fills the wind warning card
 * only when eventTypeDetail is 8, and always passes the moon-phase data to the life index card.
 */
package com.alnenor.activity

import com.alnenor.bean.weather.WeatherAlertV2
import com.alnenor.extension.orZero
import com.alnenor.extension.parseDouble
import com.alnenor.repo.ForecastDataRepo

suspend fun PushDetailsActivity.requestAdditionalData(lonLat: String) {
    val result: WeatherAlertV2? = ForecastDataRepo.getInstance().requestAlertData(lonLat)

    // Without a comma, first and last pick the same piece, so both values come from it.
    val moonPhaseLonLat: List<String> = lonLat.split(",")
    val latM = orZero(moonPhaseLonLat.firstOrNull()?.let { parseDouble(it) })
    val lngM = orZero(moonPhaseLonLat.lastOrNull()?.let { parseDouble(it) })
    val result2 = ForecastDataRepo.getInstance().getMoonPhaseData(lngM, latM)
    if (eventTypeDetail == 8) {
        binding.windWaringCard.setData(result)
    }
    binding.lifeIndexCard.setSun(result2, "")
}
