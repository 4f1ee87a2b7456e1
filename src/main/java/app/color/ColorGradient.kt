/*
 * Maps numbers onto a list of colors by linear RGB blending between adjacent stops. colorAt
 * spreads the stops evenly over -50..50 and caches results per 0.1 step until a different list is
 * passed; sampleColors blends evenly spaced points of a sub-range without caching; clear empties
 * the cache.
 */
package app.color

import android.graphics.Color
import app.range.MathUtils2

object ColorGradient {
    private const val RANGE_MIN = -50f
    private const val RANGE_MAX = 50f
    private val colorCache = mutableMapOf<Float, Int>()
    private var cachedColors: List<Int>? = null

    // 计算颜色插值，结果按 0.1 精度缓存
    fun colorAt(value: Float, colors: List<Int>): Int {
        // Truncates to one decimal toward zero: 12.37 and 12.39 share key 12.3, and whichever of
        // them is computed first fills that key.
        val key = (value * 10).toInt() / 10f
        // Lists compare by content; a copy is kept so later edits to the caller's list still reset
        // the cache.
        if (colors != cachedColors) {
            colorCache.clear()
            cachedColors = colors.toList()
        }
        colorCache[key]?.let { return it }
        if (colors.isEmpty()) return 0
        if (colors.size == 1) return colors[0]
        // 归一化并映射到区间
        val normalized = (MathUtils2.clampFloat(value, RANGE_MIN, RANGE_MAX) - RANGE_MIN) / (RANGE_MAX - RANGE_MIN)
        val index = normalized * (colors.size - 1)
        // Three colors at value 50: index is 2.0, leftIdx is held at 1, rightIdx is 2 and frac is
        // 1, giving colors[2].
        val leftIdx = MathUtils2.clampInt(index.toInt(), 0, colors.size - 2)
        val rightIdx = MathUtils2.clampInt(leftIdx + 1, 0, colors.size - 1)
        val frac = index - leftIdx
        val left = colors[leftIdx]
        val right = colors[rightIdx]
        val mix = Color.rgb(
            (Color.red(left) * (1 - frac) + Color.red(right) * frac).toInt(),
            (Color.green(left) * (1 - frac) + Color.green(right) * frac).toInt(),
            (Color.blue(left) * (1 - frac) + Color.blue(right) * frac).toInt()
        )
        colorCache[key] = mix
        return mix
    }

    // 在子区间内均匀采样 count 个颜色
    fun sampleColors(
        overallRange: Pair<Float, Float>,
        subRange: Pair<Float, Float>,
        colors: List<Int>,
        count: Int = 20
    ): List<Int> {
        val (minV, maxV) = overallRange
        val (gMin, gMax) = subRange
        val totalRange = maxV - minV
        val startRatio = (gMin - minV) / totalRange
        val endRatio = (gMax - minV) / totalRange
        val sampledColors = mutableListOf<Int>()
        val ratioSpan = endRatio - startRatio
        for (i in 0 until count) {
            // Overall (0,100), sub (25,75) and count 3 give ratios 0.25, 0.5 and 0.75; the list
            // needs at least two colors.
            val ratio = i.toFloat() / (count - 1) * ratioSpan + startRatio
            val index = ratio * (colors.size - 1)
            val leftIdx = MathUtils2.clampInt(index.toInt(), 0, colors.size - 2)
            val frac = index - leftIdx
            val left = colors[leftIdx]
            val right = colors[leftIdx + 1]
            val mix = Color.rgb(
                (Color.red(left) * (1 - frac) + Color.red(right) * frac).toInt(),
                (Color.green(left) * (1 - frac) + Color.green(right) * frac).toInt(),
                (Color.blue(left) * (1 - frac) + Color.blue(right) * frac).toInt()
            )
            sampledColors.add(mix)
        }
        return sampledColors
    }

    // 清除缓存
    fun clear() {
        colorCache.clear()
    }
}
