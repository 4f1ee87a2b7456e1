/*
 * Builds three new list fragments on each call, for the week, month and year periods, in that
 * order.
 */
package com.alnenor.activity

import com.alnenor.fragment.EarthquakeListFragment

object EarthquakeFragmentsFactory : () -> Array<EarthquakeListFragment> {
    override fun invoke() = arrayOf(
        EarthquakeListFragment.newInstance("week"),
        EarthquakeListFragment.newInstance("month"),
        EarthquakeListFragment.newInstance("year")
    )
}
