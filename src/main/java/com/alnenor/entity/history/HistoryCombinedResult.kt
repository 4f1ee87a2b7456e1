/*
 * Groups two optional T values, one optional M value and a mutable count.
 */
package com.alnenor.entity.history

data class HistoryCombinedResult<T, M>(
    val sameDyData: T? = null,
    val monthlyData: T? = null,
    val yearData: M? = null,
    var count: Int = 0,
)
