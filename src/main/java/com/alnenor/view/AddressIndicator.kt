/*
 * Draws a row of page dots in which the selected page appears as a wider rounded bar, and keeps
 * the selection and the dot count in step with a ViewPager2, a Banner or a ViewPager. Setting
 * selectPosition redraws the view, and setting pointCount requests a new layout, so onMeasure
 * recomputes the width from the dot count. Sizes and colors come from styled attributes at
 * construction, and applyTheme can later swap the colors. Each setup method registers page
 * listeners that move the selection and adapter observers that update the count. No observer is
 * registered if the pager has no adapter when the method is called.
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
import com.alnenor.extension.withAlpha
import com.alnenor.repo.LocationDataRepo
import com.alnenor.util.PixelUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener
import app.range.MathUtils2
import app.resource.ResourceHelper

class AddressIndicator(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * The 0.5dp value converted to pixels and applied to the paint.
     */
    val strokeWidth: Float

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 当前位置
    var selectPosition = 0
        set(value) {
            field = value
            invalidate() // 触发重绘
        }

    // 总点数
    var pointCount = 0
        set(value) {
            field = value
            requestLayout() // 触发重新测量
        }

    var darkMode: Boolean = false

    /**
     * A var because onMeasure shrinks it when an exact height is smaller than one dot diameter.
     */
    private var dotRadius: Float
    private val dotSpacing: Float
    private var selectedWidth: Float
    private var selectedColor: Int
    private var unselectedColor: Int

    init {
        strokeWidth = PixelUtils.dpToPx(context, 0.5f)
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.FILL

        // Values are read by attribute index, and each falls back to its default when the
        // attribute is absent.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AddressIndicator)
        // 从 attrs 获取自定义属性
        dotRadius = a.getDimension(
            1,
            PixelUtils.dpToPx(context, 5f)
        )
        dotSpacing = a.getDimension(
            3,
            PixelUtils.dpToPx(context, 8f)
        )
        selectedWidth = a.getDimension(
            2,
            PixelUtils.dpToPx(context, 8f)
        )
        selectedColor = a.getColor(0, Color.WHITE)

        unselectedColor = a.getColor(
            4,
            context.getColor(com.alnenor.huawei.R.color.address_indicator_unselect_color)
        )
        // The TypedArray is released here, so it must not be read after this point.
        a.recycle()
    }


    fun setupWithViewPager2(viewPager2: ViewPager2, isHome: Boolean = false) {

        viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // The selection follows position plus offset on every scroll frame, so it can
                // change in the middle of a swipe and not only when the page settles.
                this@AddressIndicator.selectPosition = MathUtils2.roundToInt(position + positionOffset)
                val size = viewPager2.adapter?.itemCount ?: 0
                // The setter runs only when the count differs or is zero, which avoids calling
                // requestLayout on every scroll frame.
                if (pointCount == 0 || pointCount != size) {
                    pointCount = size
                }
            }

            override fun onPageSelected(position: Int) {
                if (selectPosition != position) {
                    selectPosition = position
                }
                val size = viewPager2.adapter?.itemCount ?: 0
                if (pointCount == 0 || pointCount != size) {
                    pointCount = size
                }
            }
        })
        // Sets the initial count because the observers below only react to later changes.
        pointCount = viewPager2.adapter?.itemCount ?: 0
        viewPager2.adapter?.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // On the home screen, the count comes from the repository's location list rather
                // than from the adapter.
                pointCount = if (isHome) {
                    LocationDataRepo.getInstance().getLocations().size
                } else {
                    viewPager2.adapter?.itemCount ?: 0
                }
            }

            // Every range change recomputes the total through onChanged, whatever range was
            // reported.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onChanged()
            }
        })
    }

    /**
     * Move the indicator
     * @param moveDir ：0-next point (wraps to the first),1-previous point (wraps to the last)
     */
    fun moveSelection(moveDir: Int) {
        // Example with pointCount 3: direction 0 at position 2 wraps to 0, and direction 1 at
        // position 0 wraps to 2. Any other direction leaves the selection unchanged.
        when (moveDir) {
            0 -> selectPosition = if (selectPosition >= (pointCount - 1)) 0 else selectPosition + 1
            1 -> selectPosition =
                (if (selectPosition == 0) pointCount else selectPosition) - 1
        }
        invalidate()
    }

    fun applyTheme(darkMode: Boolean) {
        // darkMode starts false, so a first call with false returns early and keeps the colors
        // read from the attributes.
        if (this.darkMode == darkMode) {
            return
        }
        this.darkMode = darkMode
        if (darkMode) {
            // In dark mode, the same base color is used at 40% alpha for the selected bar and at
            // 20% for the other dots.
            selectedColor =
                ResourceHelper.getColor(com.alnenor.huawei.R.color.text_black).withAlpha(0.4f)
            unselectedColor =
                ResourceHelper.getColor(com.alnenor.huawei.R.color.text_black).withAlpha(0.2f)
        } else {
            selectedColor = ResourceHelper.getColor(com.alnenor.huawei.R.color.white_withe)
            unselectedColor =
                ResourceHelper.getColor(com.alnenor.huawei.R.color.address_indicator_unselect_color)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Zero or one page draws nothing, although onMeasure still reserves the width of the bar.
        if (pointCount <= 1) return

        val centerY = measuredHeight / 2f
        // Once the selected bar is drawn, later dots shift by the bar's width instead of by one
        // dot diameter. Example with radius 5, spacing 8, bar 8 and selection 1: dot 0 starts at
        // 0, the bar spans 18 to 26, and dot 2 starts at 8 + 8 + 18 = 34.
        var isDraw = false
        for (i in 0 until pointCount) {
            val startX = if (isDraw) {
                selectedWidth + dotSpacing + (i - 1) * (dotRadius * 2 + dotSpacing)
            } else {
                i * (dotRadius * 2 + dotSpacing)
            }

            if (i == selectPosition) {
                isDraw = true
                // 绘制大圆角矩形
                paint.color = selectedColor
                // The bar spans from the top edge to one diameter with a fixed 8px corner radius,
                // while the dots are centered on half the measured height.
                canvas.drawRoundRect(
                    startX,
                    0f,
                    startX + selectedWidth,
                    dotRadius * 2,
                    8f, 8f, paint
                )
            } else {
                // 绘制小圆点
                paint.color = unselectedColor
                canvas.drawCircle(startX + dotRadius, centerY, dotRadius, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = widthMeasureSpec
        var height = heightMeasureSpec

        // The width is the bar plus (n−1) times (diameter + spacing). With the example values and
        // 3 dots this gives 8 + 2 × 18 = 44. With 0 dots the result is negative, so it is clamped
        // to 0.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = MeasureSpec.makeMeasureSpec(
                (selectedWidth + (pointCount - 1) * (dotRadius * 2 + dotSpacing)).toInt().coerceAtLeast(0),
                MeasureSpec.EXACTLY
            )
        }

        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = MeasureSpec.makeMeasureSpec((dotRadius * 2).toInt(), MeasureSpec.EXACTLY)

        } else {
            val measureHeight = MeasureSpec.getSize(height)
            if (dotRadius * 2 > measureHeight) {
                // The shrunken radius persists and also narrows later width measurements and
                // drawing.
                dotRadius = measureHeight / 2f
            }
        }
        super.onMeasure(width, height)
    }

    fun setupWithBanner(banner: Banner<*, BannerAdapter<*, out RecyclerView.ViewHolder>>) {

        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // A position outside the current dot range resets the selection to 0.
                if (position in 0..(pointCount - 1)) {
                    if (selectPosition != position) {
                        selectPosition = position
                    }
                } else {
                    selectPosition = 0
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }
        })

        // pointCount is not set here, so it keeps its previous value until the banner's adapter
        // reports a change.
        banner.adapter?.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                pointCount = banner.adapter?.itemCount ?: 0
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onChanged()
            }
        })
    }

    /** 与 ViewPager(v1) 联动 */
    fun setupWithViewpager(viewPager: ViewPager) {
        // 页面滚动监听
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

            override fun onPageSelected(position: Int) {
                if (selectPosition != position) {
                    selectPosition = position
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        // The ViewPager adapter notifies through a DataSetObserver, which has a single onChanged
        // callback.
        viewPager.adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                pointCount = viewPager.adapter?.count ?: 0
            }
        })
        pointCount = viewPager.adapter?.count ?: 0
    }


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

}
