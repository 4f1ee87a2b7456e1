package com.alnenor.view.rollingtextview.strategy

import app.velverio.PreviousProgress
import app.velverio.RollingTextManager
import kotlin.math.floor
import kotlin.math.max

/**
 * Base strategy working one character at a time: a slot switches straight from its source
 * character to its target character, all slots move together, and [progressFor] says which share
 * of the overall progress a slot needs to finish (1.0: all of it).
 */
abstract class SimpleCharOrderStrategy : CharOrderStrategy {

    override fun arrange(
        sourceText: CharSequence,
        targetText: CharSequence,
        index: Int,
        charPool: List<Collection<Char>>
    ): Pair<List<Char>, Direction> {
        val maxLen = max(sourceText.length, targetText.length)
        val source = sourceText.getOrNull(index - (maxLen - sourceText.length)) ?: RollingTextManager.NULL
        val target = targetText.getOrNull(index - (maxLen - targetText.length)) ?: RollingTextManager.NULL
        val order = charPool.firstOrNull { it.contains(source) && it.contains(target) }
        return arrangeChars(source, target, index, order)
    }

    open fun arrangeChars(source: Char, target: Char, index: Int, chars: Iterable<Char>?): Pair<List<Char>, Direction> =
        (if (source == target) listOf(target) else listOf(source, target)) to Direction.SCROLL_DOWN

    override fun positionOf(
        previousProgress: PreviousProgress,
        index: Int,
        charOrders: List<List<Char>>,
        columnIndex: Int
    ): PreviousProgress {
        val charList = charOrders.getOrNull(columnIndex).orEmpty()
        val factor = progressFor(previousProgress, index, charOrders.size, charList)
        val progress = if (factor <= 0) 1.0 else (previousProgress.progress / factor).coerceIn(0.0, 1.0)
        val position = (charList.size - 1).coerceAtLeast(0) * progress
        val current = floor(position).toInt()
        return PreviousProgress(current, position - current, progress)
    }

    open fun progressFor(previousProgress: PreviousProgress, index: Int, count: Int, charList: List<Char>): Double = 1.0
}
