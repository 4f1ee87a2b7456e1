/*
 * Groups a start time, the current position and the route steps.
 */
package com.alnenor.bean.solvefen

class SolveFenParams constructor(
    val startTime: Long,
    val currentPosition: SolveFenLatLong,
    val steps: List<SolveFenStep>,
) {
}
