/*
 * Maps page index 0 to week, 1 to month and any other index to year.
 */
package com.alnenor.activity

object EarthquakePeriodSelector : (Int) -> String {
    override fun invoke(index: Int) = when (index) {
        0 -> "week"
        1 -> "month"
        else -> "year"
    }
}
