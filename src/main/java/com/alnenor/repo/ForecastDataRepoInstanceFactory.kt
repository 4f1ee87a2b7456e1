/*
 * Acts as a creation function that builds a new ForecastDataRepo on every invoke.
 */
package com.alnenor.repo

internal object ForecastDataRepoInstanceFactory : () -> ForecastDataRepo {
    override fun invoke(): ForecastDataRepo {
        return ForecastDataRepo()
    }
}
