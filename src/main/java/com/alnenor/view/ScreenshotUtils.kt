/*
 * Renders views into bitmaps for screenshots. captureRecyclerView binds every adapter position
 * into a fresh, detached view holder and stacks the item bitmaps into one tall image, so items
 * never scrolled on screen are included. captureView measures a view to the safe screen width and
 * takes its drawing cache, falling back to a manual draw. captureBottomSheetCards runs captureView
 * on the sheet, then on each child accepted by shouldCaptureCard, and hands all bitmaps to its
 * callback in order.
 */
package com.alnenor.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.extension.intOrZero
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import com.alnenor.util.UserManager
import com.alnenor.util.isVisible
import com.alnenor.view.card.AdCard
import com.alnenor.view.card.BrineVoCardV2
import com.alnenor.view.card.FunctionListCard
import com.alnenor.view.card.HomeActivityCard
import com.alnenor.view.card.WeatherHourRainCard

/**
 * 将 RecyclerView 的全部条目依次绘制为一张长图
 */
fun captureRecyclerView(recyclerView: RecyclerView): Bitmap? {
    // Returns null when there is no adapter, no items, no usable width, no item with height, or
    // when any exception is thrown.
    val adapter = recyclerView.adapter ?: return null
    if (adapter.itemCount == 0) return null
    try {
        var childWidth = 0
        // If the view is not yet measured, it is measured at its current width with unbounded
        // height so that measuredWidth becomes usable.
        if (recyclerView.measuredWidth <= 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            recyclerView.measure(widthSpec, heightSpec)
        }
        childWidth = if (recyclerView.measuredWidth > 0) recyclerView.measuredWidth else recyclerView.width
        if (childWidth <= 0) return null
        val viewGroupHeight = 0
        val bitmaps = ArrayList<Bitmap>()
        var heightCount = 0
        val itemCount = adapter.itemCount
        for (i in 0 until itemCount) {
            // Holders are created instead of taken from the RecyclerView, so off-screen items are
            // drawn too; each one is bound, then measured and laid out at width childWidth.
            val viewHolder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i))
            adapter.onBindViewHolder(viewHolder, i)
            val childView: View = viewHolder.itemView
            val widthSpec = View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            childView.measure(widthSpec, heightSpec)
            val childHeight = childView.measuredHeight
            // Items measuring zero height are skipped and add nothing to the total.
            if (childHeight <= 0) continue
            childView.layout(0, 0, childView.measuredWidth, childView.measuredHeight)
            val bitmap = Bitmap.createBitmap(childView.measuredWidth, childHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            childView.draw(canvas)
            bitmaps.add(bitmap)
            heightCount += childHeight
        }
        if (heightCount <= 0 || bitmaps.isEmpty()) {
            for (bitmap in bitmaps) {
                bitmap.recycle()
            }
            return null
        }
        // For example, items 200, 0 and 300 px tall give a 500 px image holding two bitmaps, drawn
        // at tops 0 and 200.
        val screenshotBitmap = Bitmap.createBitmap(childWidth, heightCount, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screenshotBitmap)

        // 重要：先绘制父视图的背景颜色（如果有）
        val background = recyclerView.background
        // Only a ColorDrawable background is painted; with any other background, areas where items
        // are transparent stay transparent.
        if (background is ColorDrawable) {
            canvas.drawColor(background.color)
        }
        var top = viewGroupHeight
        val paint = Paint()
        // 绘制每个Item
        for (bitmap in bitmaps) {
            canvas.drawBitmap(bitmap, 0f, top.toFloat(), paint)
            top += bitmap.height
            // Each item bitmap is freed as soon as it is copied, so memory shrinks while the loop
            // runs.
            bitmap.recycle() // 立即释放，不要等循环结束
        }
        return screenshotBitmap
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}


fun captureView(contentView: View): Bitmap? {
    // 1. 准备截图资源
    var childWidth = ScreenUtils.getSafeScreenWidth(contentView.context)
    val widthSpec = View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY)
    // A height spec of 0 is UNSPECIFIED mode with size 0, so the view measures to its full content
    // height.
    contentView.measure(widthSpec, 0)

    // Dropping the old cache first makes buildDrawingCache render the current content.
    contentView.destroyDrawingCache()
    contentView.isDrawingCacheEnabled = true
    contentView.buildDrawingCache()
    var bitmap: Bitmap? = contentView.drawingCache
    // When no cache is produced, the view is drawn by hand at its measured size; if either
    // dimension is zero, null is returned.
    if (bitmap == null) {
        if (contentView.measuredWidth > 0 && contentView.measuredHeight > 0) {
            bitmap = Bitmap.createBitmap(
                contentView.measuredWidth,
                contentView.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            contentView.draw(canvas)
        }
    }
    return bitmap
}

/**
 * This runs synchronously, so result is called before the posted setVisible on ll_container runs.
 */
fun BottomSheet.captureBottomSheetCards(result: (List<Bitmap>) -> Unit) {
    val resultList = mutableListOf<Bitmap>()
    val llContainer = findViewById<View>(R.id.ll_container)
    // setInvisible is called on ll_container before the sheet itself is captured, and setVisible
    // is posted so it runs after this call returns.
    llContainer.setInvisible()
    val bitmap = captureView(this)
    if (bitmap != null) {
        resultList.add(bitmap)
    }
    post {
        llContainer.setVisible()
    }

    val cardCount = childCount.intOrZero()
    // The loop starts at index 1, so the first child is never captured as a card; a null child
    // ends the method without calling result.
    for (i in 1 until cardCount) {
        val card = getChildAt(i) ?: return
        if (!shouldCaptureCard(card)) continue
        val captureView = captureView(card)
        if (captureView != null) {
            resultList.add(captureView)
        }
    }

    result(resultList)
}

/**
 * AdCard, FunctionListCard, HomeActivityCard and any TextView are always excluded. BrineVoCardV2
 * needs an svip user, and WeatherHourRainCard must not be showing its disabled view. Every other
 * card, and these two, must also be visible.
 */
fun shouldCaptureCard(card: View): Boolean {
    return when (card) {
        is AdCard,
        is FunctionListCard,
        is HomeActivityCard,
        is TextView -> false

        is BrineVoCardV2 -> UserManager.getInstance().isSvip && card.isVisible()
        is WeatherHourRainCard -> !card.isShowDisableView && card.isVisible()
        else -> card.isVisible()
    }
}
