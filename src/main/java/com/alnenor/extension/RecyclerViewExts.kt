/*
 * Measures, queries and scrolls a RecyclerView through its layout manager, supporting
 * LinearLayoutManager and its subclasses plus StaggeredGridLayoutManager. Other layout managers
 * mostly get -1, 0 or an empty result. The visible-position finders feed getVisibleItemPositions,
 * which keeps only one span's entry for staggered grids. The rest is a scroll-idle listener
 * factory, a decoration check and adapter notifications that swallow IllegalStateException.
 */
package com.alnenor.extension

import android.graphics.Rect
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Walks every adapter position, but findViewByPosition returns null where no view is laid out, so
 * only attached items add height and margins. A staggered grid fails the cast below and finds no
 * views. For example, three attached 100px rows with 8px margins each give 348.
 */
fun RecyclerView.computeTotalHeight(): Int {
    var totalHeight = 0
    val adapter = this.adapter ?: return 0
    val layoutManager = this.layoutManager as? LinearLayoutManager

    (0 until adapter.itemCount).forEach { position ->
        val itemView = layoutManager?.findViewByPosition(position)

        // 内容高度
        val height = itemView?.height.orZero()

        // 计算 margin（注意 layoutParams 可能为 RecyclerView.LayoutParams）
        val topMargin = itemView?.marginTop.orZero()
        val bottomMargin = itemView?.marginBottom.orZero()

        totalHeight += height + topMargin + bottomMargin
    }

    return totalHeight
}

/**
 * Width version: only attached items count, each adding its width plus its start and end margins.
 */
fun RecyclerView.computeTotalWidth(): Int {
    var totalWidth = 0
    val adapter = this.adapter ?: return 0
    val layoutManager = this.layoutManager as? LinearLayoutManager

    (0 until adapter.itemCount).forEach { position ->
        val itemView = layoutManager?.findViewByPosition(position)

        // 内容宽度
        val width = itemView?.width.orZero()

        // 计算 margin（注意 layoutParams 可能为 RecyclerView.LayoutParams）
        val startMargin = itemView?.marginStart.orZero()
        val endMargin = itemView?.marginEnd.orZero()
        totalWidth += width + startMargin + endMargin
    }

    return totalWidth
}

// 扩展函数：获取第一个完全可见的 ItemPosition
fun RecyclerView?.findFirstCompletelyVisiblePosition(): Int {
    // A null receiver gives -1, the same result as an unsupported layout manager.
    this ?: return -1
    return when (val lm = layoutManager) {
        is LinearLayoutManager -> lm.findFirstCompletelyVisibleItemPosition()
        is StaggeredGridLayoutManager -> {
            // A staggered grid reports one position per span; only span 0 is used, and an empty
            // array yields 0 rather than -1.
            val positions = lm.findFirstCompletelyVisibleItemPositions(null)
            if (0 in positions.indices) positions[0] else 0
        }
        else -> -1
    }
}

/**
 * index picks the span for a staggered grid and is ignored for linear ones; an out-of-range index
 * yields 0.
 */
fun RecyclerView?.findFirstVisiblePosition(index: Int = 0): Int {
    this ?: return -1
    return when (val lm = layoutManager) {
        is LinearLayoutManager -> lm.findFirstVisibleItemPosition()
        is StaggeredGridLayoutManager -> {
            val positions = lm.findFirstVisibleItemPositions(null)
            if (index in positions.indices) positions[index] else 0
        }
        else -> -1
    }
}

fun RecyclerView?.findLastVisiblePosition(index: Int = 0): Int {
    this ?: return -1
    return when (val lm = layoutManager) {
        is LinearLayoutManager -> lm.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> {
            val positions = lm.findLastVisibleItemPositions(null)
            if (index in positions.indices) positions[index] else 0
        }
        else -> -1
    }
}

/**
 * A view counts when its on-screen height exceeds minVisibleRatio of its full height. The set
 * merges positions from several spans, and the list keeps their insertion order. Other layout
 * managers give an empty list.
 */
fun RecyclerView.getVisibleItemPositions(minVisibleRatio: Float = 2f / 3): List<Int> {
    val visibleSet = mutableSetOf<Int>()
    when (val lm = layoutManager) {
        is LinearLayoutManager -> visibleSet.addAll(
            collectVisiblePositions(
                0,
                minVisibleRatio
            )
        )
        is StaggeredGridLayoutManager -> {
            val spanCount = lm.spanCount
            for (lane in 0 until spanCount) {
                visibleSet.addAll(
                    collectVisiblePositions(
                        lane,
                        minVisibleRatio
                    )
                )
            }
        }
    }

    return visibleSet.toList()
}

private fun RecyclerView.collectVisiblePositions(lane: Int, ratio: Float): MutableSet<Int> {
    val first = findFirstVisiblePosition(lane)
    val last = findLastVisiblePosition(lane)
    val result = mutableSetOf<Int>()
    if (first == -1 || last == -1 || first > last) return result

    for (pos in first..last) {
        val view = layoutManager?.findViewByPosition(pos) ?: continue
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) continue
        val visibleHeight = rect.bottom - rect.top
        // Only vertical visibility is checked, and strictly: at the default 2/3, a 300px view
        // needs more than 200px showing.
        if (visibleHeight > view.height * ratio) {
            result.add(pos)
        }
    }
    return result
}

/**
 * 滚动到某个偏移量
 */
fun RecyclerView.scrollToOffset(offset: Int) {
    val lm = layoutManager as? LinearLayoutManager ?: return
    val position = lm.findFirstVisibleItemPosition()
    if (position == RecyclerView.NO_POSITION) return
    val view = lm.findViewByPosition(position) ?: return
    val itemHeight = view.height
    // Estimates the current scroll as if every earlier item had this item's height. Position 4,
    // height 120 and top -30 give 510, so an offset of 600 scrolls 90 further.
    val nowHeight = -view.top + position * itemHeight
    scrollBy(0, offset - nowHeight)
}

fun RecyclerView.scrollToPositionSmart(position: Int) {
    val lm = layoutManager
    // These stay 0 for other layout managers, so every position then takes a scrollToPosition
    // branch.
    var firstVisible = 0
    var lastVisible = 0

    when (lm) {
        is LinearLayoutManager -> {
            firstVisible = lm.findFirstVisibleItemPosition()
            lastVisible = lm.findLastVisibleItemPosition()
        }

        is StaggeredGridLayoutManager -> {
            val first = lm.findFirstVisibleItemPositions(null)
            val last = lm.findLastVisibleItemPositions(null)
            firstVisible = first.getOrElse(0) { 0 }
            lastVisible = last.getOrElse(0) { 0 }
        }
    }

    when {
        // A target at or above the first visible item jumps there without animation.
        position <= firstVisible -> {
            scrollToPosition(position)
        }

        // A visible target is scrolled so its top meets the list top. childIndex, used only when
        // the layout manager has no view for position, assumes child order matches adapter order.
        position <= lastVisible -> {
            val childIndex = position - firstVisible
            val childView = lm?.findViewByPosition(position) ?: getChildAt(childIndex)
            // scrollBy with the child's top moves content up by that amount, bringing the child's
            // top to the RecyclerView's top edge.
            scrollBy(0, childView.top)
        }

        else -> {
            scrollToPosition(position)
        }
    }
}

/**
 * Checks vertical scrolling only: true when the total content range is larger than the visible
 * extent.
 */
fun RecyclerView.canScroll(): Boolean {
    // 是否可以滚动
    return computeVerticalScrollRange() > computeVerticalScrollExtent()
}


/**
 * Calls back when scrolling settles to idle, and also on each onScrolled while idle. That covers
 * scrolls that never enter dragging or settling, such as scrollBy or a layout pass.
 */
fun createOnScrollStateIdleListener(callback: (RecyclerView) -> Unit): RecyclerView.OnScrollListener {
    return object : RecyclerView.OnScrollListener() {
        private var scrollState = RecyclerView.SCROLL_STATE_IDLE

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            scrollState = newState
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                callback(recyclerView)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                callback(recyclerView)
            }
        }
    }
}
/**
 * getItemDecorationAt throws IndexOutOfBoundsException when there is no decoration at index 0; any
 * exception is read as none.
 */
val RecyclerView.hasItemDecoration: Boolean
    get() = try {
        getItemDecorationAt(0)
        true
    } catch (e: Exception) {
        false
    }

fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.notifyItemChangedSafely(position: Int, payload: Any?) {
    // RecyclerView throws IllegalStateException when notified during layout or scrolling; here
    // that notification is dropped and not retried.
    try {
        notifyItemChanged(position, payload)
    } catch (e: IllegalStateException) {
        // ignore
    }
}

fun RecyclerView.Adapter<out RecyclerView.ViewHolder>.notifyItemRangeChangedSafely(
    positionStart: Int,
    itemCount: Int,
    payload: Any?
) {
    try {
        notifyItemRangeChanged(positionStart, itemCount, payload)
    } catch (e: IllegalStateException) {
        // ignore
    }
}
