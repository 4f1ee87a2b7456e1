/*
 * Builds one tall bitmap from every row of a RecyclerView, with an optional footer view stacked
 * under it, and hands it to a callback. makeLongPicBitmap scrolls to the last row, sets up an
 * LruCache and, 1500 ms later, runs drawLongPic through the list's message queue. drawLongPic gets
 * a view holder for each adapter position, draws each row with its margins into its own cached
 * bitmap, adds up their heights, then stacks them top to bottom into one bitmap, recycling each
 * row bitmap as it goes. Each return path removes the ScreenshotItem models from the adapter data
 * before it calls the callback, passing null when nothing could be drawn or an exception was
 * caught.
 */
package com.alnenor.container.lifeindex.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.LruCache
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.range.MathUtils2
import com.alnenor.container.lifeindex.adapter.LifeIndexDetailAdapter
import com.alnenor.extension.scrollToPositionSmart
import com.alnenor.framework.recyclerview.BaseRecycleAdapter
import com.alnenor.huawei.R
import com.alnenor.utils.LogUtils
import base.ListItemModel
import weather.lifeindex.ScreenshotItem

/**
 * Holds no mutable state of its own; makeLongPicBitmap is its only public entry, and every bitmap
 * and holder list is created per call.
 */
object ScreenShotUtils {


    /**
     * viewHolders starts empty and is filled here; each Triple holds a holder, its adapter
     * position and whether it came from a laid-out row.
     */
    private fun drawLongPic(
            adapter: LifeIndexDetailAdapter,
            layoutManager: LinearLayoutManager?,
            viewHolders: MutableList<Triple<BaseRecycleAdapter.BaseViewHolder, Int, Boolean>>,
            callback: (Bitmap?) -> Unit,
            maxMeasuredWidth: Int,
            bitmapCache: LruCache<String, Bitmap>,
            allContainer: RecyclerView,
            shareBottomLayout: View,
    ) {
        try {

            // 收集当前已布局列表项的ViewHolder
            for (i in 0 until adapter.itemCount) {
                // findViewByPosition gives null for rows that are not attached, and a null
                // layoutManager sends every position down the fresh-holder path.
                val itemView = layoutManager?.findViewByPosition(i)
                if (itemView == null) {
                    // A row that is not laid out gets a fresh holder bound to its position; the
                    // false flag has it measured at the list's width below.
                    val newHolder = adapter.createViewHolder(allContainer, adapter.getItemViewType(i))
                    adapter.onBindViewHolder(newHolder, i)
                    viewHolders.add(Triple(newHolder, i, false))
                    continue
                }
                // A laid-out row whose holder is not a BaseViewHolder is skipped, so it gets no
                // bitmap and adds no height.
                val viewHolder = allContainer.getChildViewHolder(itemView) as? BaseRecycleAdapter.BaseViewHolder ?: continue
                // A laid-out row keeps its current measured size: the re-measure branch below is
                // skipped.
                viewHolders.add(Triple(viewHolder, i, true))
            }
            // The list is empty only when the adapter has no items or every laid-out row failed
            // the cast above.
            if(viewHolders.isEmpty()){
                // 恢复原始的LifeList数据
                removeModel<ScreenshotItem>(adapter)
                callback(null)
                return
            }
            // Keyed by adapter position; each Rect packs the row's left, top, right and bottom
            // margins into its four fields rather than holding coordinates.
            val itemRects = mutableMapOf<Int, Rect?>()

            // 为每一项创建位图（含外边距），并计算最终长图的总高度
            val fullHeight = viewHolders.sumOf { (viewHolder, pos, hasCache) ->
                val itemView = viewHolder.itemView
                var iHeight = itemView.measuredHeight ?: 0
                var iWidth = itemView.measuredWidth ?: 0
                // Fresh holders have never been laid out, so they are measured at the exact list
                // width with an unspecified height, letting their content set the height, and
                // layout runs before draw.
                if (hasCache.not()) {
                    // With a width of 0 a fresh holder keeps zero size and is dropped by the next
                    // check.
                    if (maxMeasuredWidth > 0) {
                        val widthMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(maxMeasuredWidth, View.MeasureSpec.EXACTLY)
                        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        itemView.measure(widthMeasureSpec, heightSpec)
                        itemView.layout(0, 0, itemView.measuredWidth, itemView.measuredHeight)
                        iHeight = itemView.measuredHeight ?: 0
                        iWidth = itemView.measuredWidth
                    }
                }
                if (iWidth <= 0 || iHeight <= 0) return@sumOf 0
                val layoutParams = itemView.layoutParams as? RecyclerView.LayoutParams
                val leftMargin = layoutParams?.leftMargin ?: 0
                val rightMargin = layoutParams?.rightMargin ?: 0
                val topMargin = layoutParams?.topMargin ?: 0
                val bottomMargin = layoutParams?.bottomMargin ?: 0
                leftMargin.let { rightMargin.let { topMargin.let { bottomMargin.let { itemRects[pos] = Rect(leftMargin, topMargin, rightMargin, bottomMargin) } } } }
                val itemRight = iWidth + leftMargin
                val itemBottom = iHeight + topMargin
                // The bitmap takes the margins on every side: a 1000 px wide row with 16 px side
                // margins gives a 1032 px wide bitmap.
                val itemBitmap = Bitmap.createBitmap(rightMargin + itemRight, bottomMargin + itemBottom, Bitmap.Config.ARGB_8888)
                val itemCanvas = Canvas(itemBitmap)
                val itemBg = itemView.background
                if (itemBg != null) {
                    // The background bounds are put back afterwards because the drawable still
                    // belongs to the live view.
                    val oldBounds = itemBg.copyBounds()
                    itemBg.setBounds(leftMargin, topMargin, itemRight, itemBottom)
                    itemBg.draw(itemCanvas)
                    itemBg.bounds = oldBounds
                }
                itemCanvas.save()
                // The clip keeps drawing inside the margin box, and the translate lets the view
                // draw from its own origin.
                itemCanvas.clipRect(leftMargin, topMargin, itemRight, itemBottom)
                itemCanvas.translate(leftMargin.toFloat(), topMargin.toFloat())
                itemView.draw(itemCanvas)
                itemCanvas.restore()
                // The cache is keyed by the position's string; a bitmap evicted before the drawing
                // loop is simply missing there.
                bitmapCache.put(pos.toString(), itemBitmap)
                iHeight + topMargin + bottomMargin
            }

            // Reached when every row was skipped; each cached row bitmap is recycled.
            if (fullHeight <= 0) {
                // 恢复原始的LifeList数据
                for (i in 0 until adapter.itemCount) {
                    bitmapCache.get(i.toString())?.recycle()
                }
                removeModel<ScreenshotItem>(adapter)
                callback(null)
                return
            }

            // Falls back to width when the list has not been measured.
            val fullWidth = if (allContainer.measuredWidth > 0) allContainer.measuredWidth else allContainer.width

            // 创建最终的完整长图画布
            val fullBitmap = Bitmap.createBitmap(fullWidth, fullHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(fullBitmap)
            val defaultBackgroundColor = ContextCompat.getColor(allContainer.context, R.color.activity_normally_background)
            // 设置画布背景色
            canvas.drawColor(defaultBackgroundColor)

            val paint = Paint()

            var currentY = 0f

            // Rows go in position order at x 0, and currentY grows by each bitmap's full height,
            // margins included, so the rows fill exactly fullHeight; each bitmap is recycled right
            // after it is copied.
            for (i in 0 until adapter.itemCount) {
                val bitmap = bitmapCache.get(i.toString()) ?: continue
                if(bitmap.isRecycled){
                    continue
                }
                val rect = itemRects[i] ?: Rect(0, 0, 0, 0) // 获取当前项的间距信息，提供默认值

                val x = 0f
                canvas.drawBitmap(bitmap, x, currentY, paint)
                currentY += bitmap.height
                bitmap.recycle()
            }
            // The footer is appended only when it is visible; otherwise the list bitmap alone is
            // returned.
            if(shareBottomLayout.visibility == View.VISIBLE){
                var shareBottomLayoutWidth = shareBottomLayout.measuredWidth ?: 0
                var shareBottomLayoutHeight = shareBottomLayout.measuredHeight ?: 0
                // Measured here only if it has no size yet, at the final bitmap's width with its
                // height left to its content.
                if (shareBottomLayoutWidth <=0 || shareBottomLayoutHeight<= 0) {
                    val widthMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(fullWidth, View.MeasureSpec.EXACTLY)
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    shareBottomLayout.measure(widthMeasureSpec, heightSpec)
                    shareBottomLayout.layout(0, 0, shareBottomLayout.measuredWidth, shareBottomLayout.measuredHeight)
                    shareBottomLayoutWidth = shareBottomLayout.measuredWidth ?: 0
                    shareBottomLayoutHeight = shareBottomLayout.measuredHeight ?: 0
                }
                if(shareBottomLayoutHeight > 0 && shareBottomLayoutWidth > 0){
                    val allHeight = fullHeight + shareBottomLayoutHeight
                    val maxWidth = MathUtils2.atLeast(fullWidth, shareBottomLayoutWidth)
                    val lastBitmap = Bitmap.createBitmap(maxWidth, allHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(lastBitmap)
                    // 设置画布背景色
                    canvas.drawColor(defaultBackgroundColor)
                    canvas.drawBitmap(fullBitmap,0f, 0f, paint)
                    // The footer's bounds are set to the footer's size, and it is drawn at the
                    // same offset fullHeight as the footer view, directly under the last row.
                    val bottomBg = shareBottomLayout.background
                    if (bottomBg != null) {
                        bottomBg.setBounds(0, 0, shareBottomLayoutWidth, shareBottomLayoutHeight)
                        canvas.save()
                        canvas.translate(0f, fullHeight.toFloat())
                        bottomBg.draw(canvas)
                        canvas.restore()
                    }
                    canvas.save()
                    canvas.translate(0f, fullHeight.toFloat())
                    shareBottomLayout.draw(canvas)
                    canvas.restore()
                    // Its pixels are now copied into lastBitmap, which is what the callback
                    // receives.
                    fullBitmap.recycle()
                    // 恢复原始的LifeList数据
                    removeModel<ScreenshotItem>(adapter)
                    callback(lastBitmap)
                    return
                }

            }
            // 恢复原始的LifeList数据
            removeModel<ScreenshotItem>(adapter)
            // 调用回调函数，返回最终的长图
            callback(fullBitmap)

        } catch (e: Exception) {
            e.printStackTrace()
            // 清除内存缓存，释放内存
            for (i in 0 until adapter.itemCount) {
                bitmapCache.get(i.toString())?.recycle()
            }
            // 恢复原始的LifeList数据
            removeModel<ScreenshotItem>(adapter)
            callback(null)
        }
    }

    /**
     * reified lets the is T test check the runtime type; a null adapter does nothing.
     */
    private inline fun <reified T : ListItemModel> removeModel(adapter: LifeIndexDetailAdapter?) {
        adapter?.apply {
            val lifeIndexList = data

            // This removes every item of type T from the adapter's own list, then redraws the rows.
            lifeIndexList.removeAll { it is T }

            // notifyDataSetChanged is used because the removed positions are not tracked.
            notifyDataSetChanged()
        }
    }

    /**
     * 绘制长图
     */
    fun makeLongPicBitmap(
            allContainer: RecyclerView,
            shareBottomLayout: View,
            lifeDetailAdapter: LifeIndexDetailAdapter,
            callback: (Bitmap?) -> Unit,

    ) {
        // Scroll to the last item first; items the layout manager has not laid out when the
        // delayed task runs are bound into fresh holders and captured too.
        allContainer.scrollToPositionSmart(lifeDetailAdapter.itemCount - 1)
        // 创建内存缓存
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        // android.util.LruCache counts 1 per entry unless sizeOf is overridden, so this value caps
        // the number of cached bitmaps; for example 262144 KB of heap divided by 8 gives 32768
        // entries.
        val cacheSize = maxMemory / caCheSize

        val bitmapCache = LruCache<String, Bitmap>(cacheSize)
        val layoutManager = allContainer.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager
        val viewHolders = mutableListOf<Triple<BaseRecycleAdapter.BaseViewHolder, Int, Boolean>>()
        LogUtils.logDebug("makeLongPicBitmap", "${lifeDetailAdapter.itemCount}==${lifeDetailAdapter.data.size}")

        // The width is read now, before the delay, and passed on for measuring fresh holders.
        val maxMeasuredWidth = if (allContainer.measuredWidth > 0) allContainer.measuredWidth else allContainer.width
        // 延迟后遍历列表项并绘制长图
        allContainer.postDelayed({
            // Runs on the list's message queue 1500 ms after the scroll request above, on the
            // thread that handles its views.
            drawLongPic(
                lifeDetailAdapter,
                linearLayoutManager,
                viewHolders,
                callback,
                maxMeasuredWidth,
                bitmapCache,
                allContainer,
                shareBottomLayout
            )
        },1500)
    }

    /**
     * Divisor applied to the heap size in KB to get the cache limit.
     */
    private const val caCheSize: Int = 8
}
