package com.alnenor.view.rollingtextview.strategy

import app.velverio.RollingTextManager
import kotlin.math.max

/**
 * Wraps another strategy so that leading zeros of a number are not shown: in a slot left of the
 * first non-zero digit of the source (or target) text, '0' is drawn as an empty slot.
 */
class NonZeroFirstStrategy(private val orderStrategy: CharOrderStrategy) : CharOrderStrategy by orderStrategy {

    private var sourceLeading = BooleanArray(0)
    private var targetLeading = BooleanArray(0)

    override fun prepare(sourceText: CharSequence, targetText: CharSequence, charPool: List<Collection<Char>>) {
        orderStrategy.prepare(sourceText, targetText, charPool)
        val maxLen = max(sourceText.length, targetText.length)
        sourceLeading = leadingZeros(sourceText, maxLen)
        targetLeading = leadingZeros(targetText, maxLen)
    }

    override fun arrange(
        sourceText: CharSequence,
        targetText: CharSequence,
        index: Int,
        charPool: List<Collection<Char>>
    ): Pair<List<Char>, Direction> {
        val (list, direction) = orderStrategy.arrange(sourceText, targetText, index, charPool)
        if (list.isEmpty()) return list to direction
        val chars = list.toMutableList()
        if (sourceLeading.getOrElse(index) { false } && chars.first() == '0') chars[0] = RollingTextManager.NULL
        if (targetLeading.getOrElse(index) { false } && chars.last() == '0') chars[chars.size - 1] = RollingTextManager.NULL
        return chars to direction
    }

    override fun finish(sourceText: CharSequence, targetText: CharSequence, charPool: List<Collection<Char>>) {
        orderStrategy.finish(sourceText, targetText, charPool)
        sourceLeading = BooleanArray(0)
        targetLeading = BooleanArray(0)
    }

    /** For each slot of the right-aligned text: true while no digit other than '0' came before it; the last digit is always kept. */
    private fun leadingZeros(text: CharSequence, maxLen: Int): BooleanArray {
        val offset = maxLen - text.length
        val result = BooleanArray(maxLen)
        var seenNonZero = false
        for (i in 0 until maxLen) {
            val c = text.getOrNull(i - offset)
            if (c != null && c != '0') seenNonZero = true
            result[i] = !seenNonZero && i < maxLen - 1
        }
        return result
    }
}
