/*
 * Draws a rectangle filled with a vertical four-colour gradient and paints a 1 dp strip down its
 * left and right edges with a separate three-colour vertical gradient; the top and bottom edges
 * get no strip. updateGradients builds both shaders from the current bounds. It runs on every
 * bounds change, and draw calls it first if either shader is still missing. Alpha and
 * colour-filter changes go to both paints so the fill and the border strips always change
 * together.
 */
package com.alnenor.view.card

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.alnenor.extension.dp
import com.alnenor.huawei.R

/**
 *@Desc: 渐变色border
 */
class GradientBorderDrawable(context: Context) : Drawable() {

    // 定义渐变色数组 (从上到下)
    private val fillColors = intArrayOf(
        context.getColor(R.color.daily_pointer_endpoint),   // 起点
        context.getColor(R.color.daily_pointer_middle_1),   // 中间
        context.getColor(R.color.daily_pointer_middle_2),   // 中间
        context.getColor(R.color.daily_pointer_endpoint)    // 终点
    )

    /**
     * The first and last stops use the same colour resource, so the border colour at the top
     * matches the colour at the bottom, with the centre colour at mid-height.
     */
    private val borderColors = intArrayOf(
        context.getColor(R.color.daily_point_border_start_color),  // 起点
        context.getColor(R.color.daily_point_border_center_color),  // 中间
        context.getColor(R.color.daily_point_border_start_color)   // 终点
    )

    // 创建渐变画笔
    private val fillPaint = Paint().apply {
        isAntiAlias = true
    }
    private val borderPaint = Paint().apply {
        isAntiAlias = true
    }

    // 创建渐变着色器
    private var fillGradient: LinearGradient? = null
    private var borderGradient: LinearGradient? = null

    /**
     * 更新渐变着色器
     */
    private fun updateGradients() {
        // With empty bounds the shaders are not rebuilt, so a missing shader stays null and draw
        // tries again on its next call.
        if (bounds.isEmpty) return

        // 创建线性渐变 (从上到下)
        fillGradient = LinearGradient(
            bounds.width() / 2f,     // 渐变中心X坐标
            0f,                      // 渐变起始Y坐标
            bounds.width() / 2f,     // 渐变中心X坐标
            bounds.height().toFloat(), // 渐变结束Y坐标
            fillColors,              // 颜色数组
            null,                    // 位置数组 为空时均匀分布
            Shader.TileMode.CLAMP    // 着色器平铺模式
        )
        // Start and end X are equal, so colour changes only with Y, from 0 to the bounds height.
        // With null positions the stops are spaced evenly: the three border colours sit at 0, 0.5
        // and 1 of the height, and the four fill colours sit at 0, 1/3, 2/3 and 1.
        borderGradient = LinearGradient(
            bounds.width() / 2f,     // 渐变中心X坐标
            0f,                      // 渐变起始Y坐标
            bounds.width() / 2f,     // 渐变中心X坐标
            bounds.height().toFloat(), // 渐变结束Y坐标
            borderColors,              // 颜色数组
            null,                    // 位置数组 为空时均匀分布
            Shader.TileMode.CLAMP    // 着色器平铺模式
        )

        // Requests a redraw so the rebuilt shaders are used.
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // 确保着色器已创建
        if (fillGradient == null || borderGradient == null) {
            // Covers a draw call that reaches here before any shaders have been built.
            updateGradients()
        }

        // 设置画笔着色器
        fillPaint.shader = fillGradient
        // Both shaders are reassigned on every draw, so the paints pick up shaders rebuilt after a
        // size change.
        borderPaint.shader = borderGradient

        // 绘制背景
        canvas.drawRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            fillPaint
        )

        // 绘制左边框
        canvas.drawRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            (bounds.left + 1.dp).toFloat(),
            bounds.bottom.toFloat(),
            borderPaint
        )

        // 绘制右边框
        canvas.drawRect(
            (bounds.right - 1.dp).toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            borderPaint
        )
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        // Both paints get the same alpha so the border fades with the fill.
        borderPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        borderPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        // Always reports translucent, whatever the alpha or colours.
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The gradient end points come from the width and height, so the shaders must be rebuilt
        // whenever the size changes.
        updateGradients()
    }
}
