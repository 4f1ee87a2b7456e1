/*
 * Fits a smooth curve through sample points and evaluates it at any x. The constructor checks the
 * arrays' lengths and solves once for a tangent at every point; interpolate finds the segment
 * around x and evaluates a cubic between its endpoints. xs must ascend without repeats and hold at
 * least two points.
 */
package app.interpolation

import kotlin.math.pow

class SplineInterpolator(private val xs: FloatArray,private val ys: FloatArray,tension: Float = 0.3f) {
    private val tangents: FloatArray

    init {
        require(xs.size == ys.size) { "Input arrays must have the same length." }
        tangents = computeTangents(xs, ys, tension)
    }
    /**
     * Example with points (0,0),(1,1) and tension 0.3: both end slopes are 0.3, b = [2.1, 2.1],
     * elimination gives slopes[1] = 1.05/1.5 = 0.7 and slopes[0] = (2.1 − 0.7)/2 = 0.7.
     */
    private fun computeTangents(xs: FloatArray, ys: FloatArray, tension: Float = 1f, startSlope: Float? = null, endSlope: Float? = null): FloatArray {

        val numPoints = xs.size
        val matrix = Array(numPoints) { FloatArray(numPoints) }
        val b = FloatArray(numPoints)
        val slopes = FloatArray(numPoints)

        // 计算端点的初始斜率
        val start = (startSlope ?: ((ys[1] - ys[0]) / (xs[1] - xs[0]))) * tension
        val end = (endSlope ?: ((ys[numPoints - 1] - ys[numPoints - 2]) / (xs[numPoints - 1] - xs[numPoints - 2]))) * tension

        // 设置对角线和右侧向量
        for (i in 1 until numPoints - 1) {
            matrix[i][i - 1] = 1f / (xs[i] - xs[i - 1])
            matrix[i][i] = 2f * (1f / (xs[i] - xs[i - 1]) + 1f / (xs[i + 1] - xs[i]))
            matrix[i][i + 1] = 1f / (xs[i + 1] - xs[i])
            b[i] = 3f * (
                    (ys[i] - ys[i - 1]) / (xs[i].toDouble() - xs[i - 1]).pow(2).toFloat() +
                            (ys[i + 1] - ys[i]) / (xs[i + 1].toDouble() - xs[i]).pow(2).toFloat()
                    ) * tension
        }

        // 处理端点条件
        matrix[0][0] = 2f
        matrix[0][1] = 1f
        b[0] = 3f * ((ys[1] - ys[0]) / (xs[1] - xs[0]) - start)

        matrix[numPoints - 1][numPoints - 2] = 1f
        matrix[numPoints - 1][numPoints - 1] = 2f
        b[numPoints - 1] = 3f * ((ys[numPoints - 1] - ys[numPoints - 2]) / (xs[numPoints - 1] - xs[numPoints - 2]) - end)

        // 高斯消元法求解三对角系统
        for (i in 1 until numPoints) {
            val factor = matrix[i][i - 1] / matrix[i - 1][i - 1]
            matrix[i][i] -= factor * matrix[i - 1][i]
            b[i] -= factor * b[i - 1]
        }
        slopes[numPoints - 1] = b[numPoints - 1] / matrix[numPoints - 1][numPoints - 1]
        for (i in numPoints - 2 downTo 0) {
            slopes[i] = (b[i] - matrix[i][i + 1] * slopes[i + 1]) / matrix[i][i]
        }
        return slopes
    }
    fun interpolate(x: Float): Float {
        var i = 1
        // Stops at the first xs[i] ≥ x, capped at the last index, so any x outside the range
        // extends the first or last segment's cubic.
        while (xs[i] < x && i < xs.size - 1) {
            i++
        }
        // Cubic segment between the two points, built from the tangents at both ends
        val h = xs[i] - xs[i - 1]
        val t = (x - xs[i - 1]) / h
        val a = tangents[i - 1] * h - (ys[i] - ys[i - 1])
        val b = -tangents[i] * h + (ys[i] - ys[i - 1])
        val u = 1 - t
        // Hermite form: at t = 0.5 with both tangents 0.7 and h = 1, a = −0.3 and b = 0.3 cancel,
        // returning 0.5.
        return ys[i - 1] * u + ys[i] * t + t * u * (a * u + b * t)
    }
}
