/*
 * Passes coordinates to the repo's moon phase lookup and returns its nullable result unchanged.
 */
package com.alnenor.repo

import com.alnenor.entity.weather.SunTimeEntity

suspend fun loadMoonInfo(
    repo: ForecastDataRepo,
    latitude: Double,
    longitude: Double
): SunTimeEntity? {
    return repo.getMoonPhaseData(latitude, longitude)
}
