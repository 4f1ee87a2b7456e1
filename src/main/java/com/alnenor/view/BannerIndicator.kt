/*
 * Draws a row of page markers for a pager: each unselected page is a filled circle, and the
 * selected one is a rounded bar of itemWidth that pushes the later circles to the right. Sizes and
 * colours are read once in init from styled attributes, by fixed index. setupWithViewpager hooks a
 * ViewPager or ViewPager2 so that scroll callbacks write selectPosition, which only redraws, and
 * adapter notifications write pointCount, which re-measures because the width depends on the
 * count. onMeasure may shrink radius to fit an exact height, and onDraw then uses the shrunken
 * value.
 */
package com.alnenor.view

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.alnenor.activity.R
import com.alnenor.util.PixelUtils
import kotlin.math.roundToInt

/**
 * 页面指示器
 * */
class BannerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One paint serves every shape in onDraw, and its colour is switched before each draw call.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 画笔宽度
    private val strokeWidth = PixelUtils.dpToPx(context, 0.5f)

    // 半径
    private var radius = 0f

    // 间距
    private val spacing: Float

    // 宽度
    private var itemWidth: Float = 0f
    private val selectedColor: Int
    private val unselectedColor: Int
    /**
     * Changing the count requests a layout, not just a redraw, because onMeasure derives the wrap
     * width from it.
     */
    var pointCount: Int = 0
        set(value) {
            field = value
            // 更新ui
            requestLayout()
        }

    // 选中的位置
    var selectPosition: Int = 0
        set(value) {
            // A redraw is enough here because moving the bar never changes the total width of the
            // row.
            field = value
            // 更新ui
            invalidate()
        }

    init {
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.FILL

        // 按样式属性下标读取
        val array = context.obtainStyledAttributes(attrs, R.styleable.AddressIndicator)
        // Fixed attribute indices are used: 0 is the selected colour, 1 the radius, 2 the bar
        // width, 3 the spacing and 4 the unselected colour, each with the default given here.
        radius = array.getDimension(1, PixelUtils.dpToPx(context, 5f))
        spacing = array.getDimension(3, PixelUtils.dpToPx(context, 8f))
        itemWidth = array.getDimension(2, PixelUtils.dpToPx(context, 8f))
        selectedColor = array.getColor(0, Color.WHITE)
        unselectedColor = array.getColor(
            4,
            context.getColor(com.alnenor.huawei.R.color.address_indicator_unselect_color)
        )
        array.recycle()
    }

    /**
     * Direction 0 steps forward and 1 steps back, and both wrap around; any other value leaves the
     * selection as it is. With 4 points, forward from 3 gives 0 and back from 0 gives 3.
     */
    fun moveSelection(direction: Int) {
        when (direction) {
            0 -> this.selectPosition = if (this.selectPosition >= this.pointCount - 1) 0 else this.selectPosition + 1
            1 -> this.selectPosition = (if (this.selectPosition == 0) this.pointCount else this.selectPosition) - 1
        }
        invalidate()
    }

    /**
     * 绘制指示器
     * 1. 选中的是一条线
     * 2. 未选中的是一个圆点
     * */

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn for zero or one page, so a single-page pager shows no indicator.
        if (this.pointCount <= 1) return

        val middleY: Float = measuredHeight / 2f

        // This becomes true once the selected item is drawn, and from then on each start position
        // is shifted to make room for the bar.
        var penetrated = false
        val indicatorWidth: Float = itemWidth

        // 绘制所有圆点或者线段
        for (i in 0 until pointCount) {
            // 圆点或线段的起始x坐标
            val startX: Float
            // With radius 5, spacing 8 and itemWidth 20 px, selecting index 1 gives starts of 0
            // and 18, and the bar ends at 38. Index 2 then starts at 1*18+20+8 = 46, which keeps
            // the same 8 px gap after the bar.
            if (!penetrated) {
                startX = i * (radius * 2 + spacing)
            } else {
                // 选中项之后的圆点需要让出线段的宽度
                startX = (i - 1) * (radius * 2 + spacing) + indicatorWidth + spacing
            }

            if (i == selectPosition) {
                penetrated = true
                paint.color = selectedColor

                // 画圆角矩形
                canvas.drawRoundRect(startX, 0f, startX + indicatorWidth, radius * 2, 8f, 8f, paint)
            } else {
                paint.color = unselectedColor
                // Circles are centred on the view height, while the bar spans from 0 to the
                // diameter; the two line up when the height equals the diameter, as in the
                // non-exact case of onMeasure.
                canvas.drawCircle(startX + radius, middleY, radius, paint)
            }

        }
    }

    /**
     * 测量每个布局实际大小
     * */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            // This width matches the drawing: n-1 circle-plus-gap steps plus one bar. For 4 points
            // with radius 5, spacing 8 and itemWidth 20 px, that is 3*18+20 = 74 px.
            val width: Int = ((pointCount - 1) * (radius * 2 + spacing) + itemWidth).toInt().coerceAtLeast(0)
            // 非精确模式时按点数计算宽度
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // 非精确模式时高度取直径
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((radius * 2).toInt(), MeasureSpec.EXACTLY)
        } else {
            // 精确模式时半径不超过高度的一半
            val size = MeasureSpec.getSize(heightMeasureSpec)
            if (radius * 2 > size) {
                // The field itself is overwritten, so the smaller radius stays in effect for later
                // measures and draws.
                radius = size / 2f
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setupWithViewpager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Rounding position plus offset moves the selection once a swipe passes halfway,
                // so 2 + 0.6 becomes 3.
                this@BannerIndicator.selectPosition = (position + positionOffset).roundToInt()
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The observer is registered only if an adapter is already attached, and pointCount
        // changes here only when that adapter reports a change.
        viewPager.adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                pointCount = viewPager.adapter?.count ?: 0
            }
        })
    }

    fun setupWithViewpager(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The guard skips a redundant invalidate when scrolling has already set this
                // position.
                if (selectPosition != position)
                    selectPosition = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                selectPosition = (position + positionOffset).roundToInt()
            }
        })
        // Range changes, inserts and removals all just recount the items, because drawing depends
        // only on the total.
        viewPager.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                pointCount = viewPager.adapter?.itemCount ?: 0
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                this.onChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                this.onChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                this.onChanged()
            }
        })
    }
}
