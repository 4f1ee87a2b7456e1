/*
 * Item decoration that draws a small scroll indicator, centered along the bottom of a horizontal
 * RecyclerView and painted over the items. It has a fixed-length track line and a shorter pill
 * whose position follows the scroll offset. Nothing is drawn when the content fits in the view.
 */
package com.alnenor.view

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.extension.Density
import com.alnenor.huawei.R

class HorizontalScrollBarDecoration : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // 获取RecyclerView的参数
        val scrollExtent = parent.computeHorizontalScrollExtent()
        val scrollRange = parent.computeHorizontalScrollRange()
        val scrollOffset = parent.computeHorizontalScrollOffset()

        // 计算可滚动范围
        val maxOffset = (scrollRange - scrollExtent).toFloat()

        // 当滚动范围大于0时，才绘制滚动条
        if (maxOffset <= 0) return

        // 设置滚动条的尺寸与位置
        val lineWidth = Density.dpToPxInt(4).toFloat()
        val lineLength = Density.dpToPxInt(29).toFloat()
        val pillLength = Density.dpToPxInt(10).toFloat()
        // The track is 29 dp long whatever the content size, centered horizontally, with its
        // stroke center one stroke width above the bottom edge.
        val startX = parent.width / 2 - lineLength / 2
        val startY = parent.height - lineWidth

        // 绘制轨道
        val paint = Paint().apply {
            isAntiAlias = true
            color = parent.context.getColor(R.color.search_title_tolocation_content_bg_slide)
            strokeCap = Paint.Cap.ROUND
            strokeWidth = lineWidth
        }
        canvas.drawLine(startX, startY, startX + lineLength, startY, paint)

        // 绘制滑块(滚动进度)
        paint.color = parent.context.getColor(R.color.caiyun_green_2)

        if (maxOffset > 0) {
            // Progress runs from 0 to 1 over the scrollable range and moves the pill across the 19
            // dp of free track. At offset 300 of a 600 px range, the pill starts 9.5 dp in.
            val progress = scrollOffset / maxOffset
            val pillStartX = startX + (lineLength - pillLength) * progress
            val pillEndX = pillStartX + pillLength
            canvas.drawLine(pillStartX, startY, pillEndX, startY, paint)
        }
    }
}
