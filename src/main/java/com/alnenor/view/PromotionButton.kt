/*
 * Draws a promotion button: a gradient-filled rounded rectangle, a diagonal label band clipped to
 * its top-left corner with price text along it, and bold centred button text. Only the background
 * shader depends on view size, so onSizeChanged and setLightStyle rebuild it. Everything else is
 * built once at construction.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.alnenor.huawei.R
import com.alnenor.util.PixelUtils

class PromotionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 背景画笔
    val bgPaint = Paint()
    val labelPaint = Paint()
    // 折扣价格
    val pricePaint = Paint()
    // 按钮文案
    val buttonTextPaint = Paint()

    /**
     * Changes to this array show only after makeBgShader runs again, as in onSizeChanged or
     * setLightStyle.
     */
    var gradientColors = intArrayOf(Color.parseColor("#0DDB97"), Color.parseColor("#15B37A"))
    val labelColors = intArrayOf(Color.parseColor("#FFEBCC"), Color.parseColor("#F2D4A4"))
    // 标签的渐变色 Shader
    private val labelShader by lazy {
        // Runs from the band's bottom-left end (0, 54dp) to its top-right end (73dp, 0), and is
        // first built when init reads it.
        LinearGradient(
            0f, tipHeight + tailLength,
            tipWidth + tailLength, 0f,
            labelColors,
            null,
            Shader.TileMode.CLAMP
        )
    }


    // 弹窗的宽高
    private val tipHeight = PixelUtils.dpToPxSystem(25f)
    private val tipWidth = PixelUtils.dpToPxSystem(44f)
    private val tailLength = PixelUtils.dpToPxSystem(29f)

    val priceText: String = context.getString(R.string.promotion_price)
    val buttonText: String = context.getString(R.string.view_now)

    //按钮文字的测量宽高
    val textBounds = Rect()
    var cornerRadius = PixelUtils.dpToPxSystem(6f)

    /**
     * With the default sizes, the band's corners are (0, 25), (44, 0), (73, 0) and (0, about 41.5)
     * dp. Both long edges have slope -25/44, so the band's sides are parallel.
     */
    private val bubblePath = Path().apply {
        moveTo(0f, tipHeight)
        lineTo(tipWidth, 0f)
        lineTo(tipWidth + tailLength, 0f)
        lineTo(0f, (tipWidth + tailLength) * tipHeight / tipWidth)
        close()
    }
    /**
     * The price baseline runs from (0, 39.5dp) to (58.5dp, 4dp), roughly parallel to the band, and
     * centre alignment puts the text at its middle.
     */
    private val textPath = Path().apply {
        moveTo(0f, tipHeight + tailLength / 2)
        lineTo(tipWidth + tailLength / 2, PixelUtils.dpToPxSystem(4f))
    }

    init {
        bgPaint.isAntiAlias = true
        bgPaint.shader = makeBgShader()
        labelPaint.isAntiAlias = true
        // SRC_ATOP paints the band only over background pixels already drawn, which clips it to
        // the rounded rectangle inside the layer saved in onDraw.
        labelPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        labelPaint.shader = labelShader

        pricePaint.isAntiAlias = true
        pricePaint.color = Color.parseColor("#916114")
        pricePaint.textSize = PixelUtils.dpToPxSystem(11f)
        pricePaint.textAlign = Paint.Align.CENTER

        buttonTextPaint.isAntiAlias = true
        buttonTextPaint.color = Color.WHITE
        buttonTextPaint.textSize = PixelUtils.dpToPxSystem(15f)
        buttonTextPaint.textAlign = Paint.Align.CENTER
        buttonTextPaint.typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * 风格调整为实色
     */
    fun setLightStyle() {
        // The corner radius and colours change here, the background shader is rebuilt, and invalidate then redraws.
        cornerRadius = PixelUtils.dpToPxSystem(6f)
        gradientColors = intArrayOf(Color.parseColor("#0BBB7C"), Color.parseColor("#0BBB7C"))
        bgPaint.shader = makeBgShader()
        invalidate()
    }

    //获取按钮背景填充的渐变色 Shader; init builds it at size 0 and onSizeChanged rebuilds it
    private fun makeBgShader() = LinearGradient(
        0f, height / 2f,
        width.toFloat(), height / 2f,
        gradientColors,
        null,
        Shader.TileMode.CLAMP
    )

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bgPaint.shader = makeBgShader()
    }

    override fun onDraw(canvas: Canvas) {
        // The offscreen layer makes SRC_ATOP composite against the button alone, not against
        // content behind the view. Text is drawn after the restore, so the transfer mode does not
        // touch it.
        val saved = canvas.saveLayer(null, null)
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius,bgPaint)
        canvas.drawPath(bubblePath, labelPaint)
        canvas.restoreToCount(saved)
        canvas.drawTextOnPath(priceText, textPath, 0f, 0f, pricePaint)
        // The baseline is height/2 plus boundsHeight/2, and the second half uses integer division:
        // a 48px view with 15px-tall text gives 24 + 7 = 31.
        buttonTextPaint.getTextBounds(buttonText, 0, buttonText.length, textBounds)
        canvas.drawText(
            buttonText,
            width / 2.toFloat(),
            height / 2.toFloat() + textBounds.height() / 2,
            buttonTextPaint
        )
    }


}
