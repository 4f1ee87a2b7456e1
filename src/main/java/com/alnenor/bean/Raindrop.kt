/*
 * Holds one raindrop's position, scale, alpha and motion values behind the Precipitation getters
 * and setters, and draws a bitmap for it. Other code drives the drop by setting these values, then
 * calling draw each frame with an icon and paint it passes in. Only x, y, scaleFactor and alpha
 * affect drawing here; startX, velocity, fallingTime, transX and fromLeft are only stored and
 * returned.
 */
package com.alnenor.bean

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.alnenor.util.PixelUtils

class Raindrop(
    /**
     * 雨滴的起始水平坐标
     */
    private var startX: Float = 0f,

    /**
     * 雨滴的水平坐标
     */
    private var x: Float = 0f,

    /**
     * 雨滴的垂直坐标
     */
    private var y: Float = 0f,

    /**
     * 雨滴的缩放度
     */
    private var scaleFactor: Float = 1f,

    /**
     * 雨滴的透明度 0-255
     */
    private var alpha: Int = 255,

    /**
     * 雨滴下落的时间
     */
    private var fallingTime: Long = 0,

    /**
     * 雨滴下落的速度
     */
    private var velocity: Float = PixelUtils.dpToPxSystem(0.2f),

    /**
     * Canvas的水平偏移大小
     */
    private var transX: Float = 0f,

    /**
     * 标识是否从左边绘制, true从左边，false从右边
     */
    private var fromLeft: Boolean = false
) : Precipitation {

    /**
     * 用于控制bitmap transform
     */
    private val matrix = Matrix()

    /**
     * Scales about the origin first and translates second, so x and y are the bitmap's top-left in
     * canvas pixels whatever the scale; e.g. scale 0.5 at (100, 40) draws a half-size icon whose
     * corner is at (100, 40).
     */
    override fun draw(canvas: Canvas, icon: Bitmap, paint: Paint) {
        matrix.reset()
        matrix.setScale(scaleFactor, scaleFactor)
        matrix.postTranslate(x, y)

        // Writes alpha into the caller's paint and leaves it there, so later draws with the same
        // paint inherit the last drop's alpha unless it is reset.
        paint.alpha = alpha
        canvas.drawBitmap(icon, matrix, paint)
    }

    override fun setVelocity(velocity: Float) {
        this.velocity = velocity
    }

    override fun setFallingTime(fallingTime: Long) {
        this.fallingTime = fallingTime
    }

    override fun setX(x: Float) {
        this.x = x
    }

    override fun setY(y: Float) {
        this.y = y
    }

    override fun setStartX(startX: Float) {
        this.startX = startX
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    override fun setScaleFactor(scaleFactor: Float) {
        this.scaleFactor = scaleFactor
    }

    override fun setTransX(transX: Float) {
        this.transX = transX
    }

    override fun setFromLeft(left: Boolean) {
        fromLeft = left
    }

    override fun getVelocity(): Float {
        return velocity
    }

    override fun getFallingTime(): Long {
        return this.fallingTime
    }

    override fun getAlpha(): Int {
        return this.alpha
    }

    override fun getStartX(): Float {
        return this.startX
    }

    override fun getX(): Float {
        return this.x
    }

    override fun getY(): Float {
        return this.y
    }

    override fun getScaleFactor(): Float {
        return this.scaleFactor
    }

    override fun getTransX(): Float {
        return this.transX
    }

    override fun isFromLeft(): Boolean {
        return this.fromLeft
    }

}
