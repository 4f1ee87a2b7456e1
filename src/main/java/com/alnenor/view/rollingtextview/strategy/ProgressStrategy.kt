package com.alnenor.view.rollingtextview.strategy

import app.velverio.RollingTextManager

/**
 * The usual rolling: a slot rolls through its char order from the source character to the target
 * character, downwards when the target comes later in the order and upwards when it comes
 * earlier. An empty slot (NULL) rolls in from the start of the order. Characters outside every
 * order switch directly.
 */
open class ProgressStrategy : SimpleCharOrderStrategy() {

    override fun arrangeChars(source: Char, target: Char, index: Int, chars: Iterable<Char>?): Pair<List<Char>, Direction> {
        if (source == target || chars == null) return super.arrangeChars(source, target, index, chars)
        val order = chars.filter { it != RollingTextManager.NULL }
        val start = order.indexOf(source)
        val end = order.indexOf(target)
        return when {
            target == RollingTextManager.NULL -> listOf(source, target) to Direction.SCROLL_DOWN
            start < 0 -> (listOf(source) + order.subList(0, end + 1)) to Direction.SCROLL_DOWN
            start <= end -> order.subList(start, end + 1) to Direction.SCROLL_DOWN
            else -> order.subList(end, start + 1).reversed() to Direction.SCROLL_UP
        }
    }
}
