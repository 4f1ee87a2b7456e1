/*
 * Holds one snowflake's position, scale, alpha and motion values behind the Precipitation getters
 * and setters, and draws a spinning bitmap for it. Each flake picks a random start alpha and a
 * random per-draw spin when it is constructed. As with the raindrop, only x, y, scaleFactor, alpha
 * and the spin affect drawing; the other values are stored for the code that animates it.
 */
package com.alnenor.bean

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.range.MathUtils2
import com.alnenor.extension.Density
import com.alnenor.util.PixelUtils

class Snow(
    /**
     * 雪花的起始水平坐标
     */
    private var startX: Float = 0f,

    private var x: Float = 0f,

    private var y: Float = 0f,

    /**
     * 雪花的缩放度
     */
    private var scaleFactor: Float = 1f,

    /**
     * 雪花的透明度 0-255
     */
    private var alpha: Int = MathUtils2.coerce((Math.random().toFloat() * 255).toInt(), 100),

    /**
     * 雪花下落的时间
     */
    private var fallingTime: Long = 0,

    /**
     * 雪花下落的速度
     */
    private var velocity: Float = PixelUtils.dpToPxSystem(0.05f),

    private var transX: Float = Density.dpToPx(0.2f),

    private var fromLeft: Boolean = false
) : Precipitation {

    /**
     * Accumulated rotation in degrees; it grows by rotateDegree on every draw call, so the spin
     * speed follows the draw rate.
     */
    private var iconDegree = 0f

    /**
     * 每帧绕中心点旋转的角度
     */
    @Suppress("MagicNumber")
    private val rotateDegree = 1f - Math.random().toFloat() * 2

    /**
     * 用于控制bitmap transform
     */
    private val matrix = Matrix()

    override fun draw(canvas: Canvas, icon: Bitmap, paint: Paint) {
        matrix.reset()

        // 设置图标在画布的坐标位置
        matrix.postTranslate(x, y)

        // 旋转角度
        iconDegree += rotateDegree
        // Rotates about the icon's centre at its drawn position; icon.width / 2 is integer
        // division, so odd sizes round down by half a pixel.
        matrix.postRotate(iconDegree, x + icon.width / 2, y + icon.height / 2)

        // Scale comes last and acts about the canvas origin, so it also scales the position: scale
        // 0.5 at x = 100 draws the flake at x = 50.
        matrix.postScale(scaleFactor, scaleFactor)

        // 图片设置透明度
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
