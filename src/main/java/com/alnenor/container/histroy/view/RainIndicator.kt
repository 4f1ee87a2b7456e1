/*
 * Draws a vertical bar whose filled share tracks rainDays out of 31. A rounded background covers
 * the view, and when rainDays is positive, a second rounded rectangle in the line colour rises
 * from the bottom. Setting rainDays triggers the redraw.
 */
package com.alnenor.container.histroy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.resource.ResourceHelper
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils

class RainIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint: Paint = Paint().apply {
        color = if (AppUtils.isDarkMode(context)) {
            ResourceHelper.getColor(R.color.history_temp_bac_night_detail)
        } else {
            ResourceHelper.getColor(R.color.color_eee)
        }
        this.isAntiAlias = true
    }

    /**
     * 底色的区域
     */
    private var bounds = RectF(
        0f, 0f, measuredWidth.toFloat(),
        measuredHeight.toFloat()
    )

    /**
     * 最大的降雨天数
     */
    private val maxRainDays = 31

    /**
     * 降雨天数
     */
    var rainDays = 0
        get() = field
        set(value) {
            field = value
            // invalidate must run on the UI thread, so rainDays has to be set there.
            invalidate()
        }

    private val fillPaint = Paint().apply {
        color = ResourceHelper.getColor(R.color.history_daily_line_color)
        this.isAntiAlias = true
    }

    private fun drawIndicator(canvas: Canvas?) {
        // The bottom is pushed 5dp past the view, so the lower rounded corners fall outside it and
        // only the top corners appear rounded.
        bounds.set(
            0f, 0f,
            measuredWidth.toFloat(),
            measuredHeight + Density.dpToPxInt(5).toFloat()
        )
        // 视图根据尺寸画
        canvas?.drawRoundRect(bounds, Density.dpToPxInt(5).toFloat(),
            Density.dpToPxInt(5).toFloat(), backgroundPaint)
        // 如果降雨天数大于0，按比例画出降雨部分
        if (rainDays > 0) {
            // The fill scales rainDays over the height minus 2.5dp, then adds the 2.5dp back, so
            // any positive count shows at least that much. At 100px and density 1, 10 days gives
            // top = 100 - (31.45 + 2.5), about 66.
            val temp = rainDays.toFloat() / maxRainDays * (measuredHeight - Density.dpToPx(2.5f))
            val top = measuredHeight - (temp + Density.dpToPx(2.5f))
            bounds.set(
                0f, top, measuredWidth.toFloat(),
                measuredHeight + Density.dpToPxInt(5).toFloat()
            )
            canvas?.drawRoundRect(bounds, Density.dpToPxInt(5).toFloat(),
                Density.dpToPxInt(5).toFloat(), fillPaint)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawIndicator(canvas)
    }
}
