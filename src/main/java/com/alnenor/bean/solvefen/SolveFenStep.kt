/*
 * One route step with its distance, duration and polyline points.
 */
package com.alnenor.bean.solvefen

class SolveFenStep constructor(
    val stepDistance: Int, // 该步骤的距离
    val stepDuration: Int, // 步路段所花时间
    val polyline: List<SolveFenLatLong>,//高德点
) {

}
