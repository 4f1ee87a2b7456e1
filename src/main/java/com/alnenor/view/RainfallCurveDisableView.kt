/*
 * Draws a locked-feature placeholder: a rainfall curve image decoded to the view's width,
 * particles from a ParticleSystem, and a lock icon beside an unlock message centred in the view.
 * Each onDraw repeats these steps in that order, and while showRainAnim is true it schedules the
 * next frame itself.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.alnenor.huawei.R
import com.alnenor.util.ImageUtils
import com.alnenor.util.PixelUtils

class RainfallCurveDisableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val bgPaint = Paint().apply {
        isAntiAlias = true
    }
    private val vipTextPaint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.vip_feature_text_color)
        textSize = PixelUtils.dpToPxSystem(12f)
    }
    private val disableTextPaint = Paint().apply {
        isAntiAlias = true
        color = context.getColor(R.color.feature_disable_text_color)
        textSize = PixelUtils.dpToPxSystem(16f)
    }

    private val vipIcon = ImageUtils.drawableToBitmap(
        AppCompatResources.getDrawable(context, R.drawable.icon_vip_diamond)
    )
    private val lockIcon = ImageUtils.drawableToBitmap(
        AppCompatResources.getDrawable(context, R.drawable.icon_lock)
    )
    /**
     * Decoded once on the first draw, when width is known, and later width changes do not decode
     * it again.
     */
    private val disableBg: Bitmap by lazy {
        ImageUtils.decodeResourceToWidth(
            context.resources, R.drawable.rainfall_curve_default, width
        )
    }

    private val vipLabelShader: LinearGradient by lazy {
        LinearGradient(
            labelStartX,
            vipLabelWidth + labelStartX,
            vipLabelWidth + labelGap,
            labelBottom + labelGap,
            intArrayOf(
                context.getColor(R.color.vip_feature_bg_start_color),
                context.getColor(R.color.vip_feature_bg_end_color)
            ),
            null,
            Shader.TileMode.CLAMP
        )
    }
    private val labelStartX = PixelUtils.dpToPxSystem(15f)


    private val vipText: String = context.getString(R.string.vip_feature)
    private val vipTextBounds: Rect = Rect().apply {
        vipTextPaint.getTextBounds(vipText, 0, vipText.length, this)
    }
    private val textBounds: Rect = Rect()

    private val paddingHorizontal = PixelUtils.dpToPxSystem(10f)
    private val labelGap = PixelUtils.dpToPxSystem(5f)

    //锁图标和文案的间隔
    private val iconTextGap = PixelUtils.dpToPxSystem(8f)

    /**
     * The sum of both side paddings, the icon width, the icon-to-text gap and the measured label
     * text width.
     */
    private val vipLabelWidth by lazy {
        paddingHorizontal * 2 + vipIcon.width + labelGap + vipTextBounds.width()
    }
    private val labelBottom = PixelUtils.dpToPxSystem(20f)

    private val labelOffset = PixelUtils.dpToPxSystem(10f)

    private var unlockText: String? = null

    val rainCloud: ParticleSystem by lazy {
        ParticleSystem(context)
    }

    var showRainAnim = false

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(disableBg, 0f, 0f, bgPaint)

        drawRainCloud(canvas)


        // The text is read and measured on every draw, so the layout follows its current width.
        unlockText = context.getString(R.string.login_unlock_minute_level_feature)
        disableTextPaint.getTextBounds(unlockText!!, 0, unlockText!!.length, textBounds)
        // Centres the icon, gap and text as one group: width 300, icon 20, gap 24 and text 160
        // give left = (300 − 20 − 24 − 160) / 2 = 48.
        val left =
            (width - lockIcon.width - iconTextGap - textBounds.width()) / 2f
        canvas.drawBitmap(
            lockIcon,
            left,
            (height - lockIcon.height) / 2f,
            bgPaint
        )
        // The baseline sits half the text height below the centre, then is raised by 2dp.
        canvas.drawText(
            unlockText!!,
            left + lockIcon.width.toFloat() + iconTextGap,
            height / 2f + textBounds.height() / 2f - PixelUtils.dpToPxSystem(2f),
            disableTextPaint
        )

        // Each draw posts another one after 40ms, about 25 frames a second, until a draw finds
        // showRainAnim false.
        if (showRainAnim) {
            // 定时刷新以驱动雨云粒子动画
            postInvalidateDelayed(40)
        }
    }


    private fun drawRainCloud(canvas: Canvas) {
        // Width and height are passed in only while getWindDirection() returns zero or less.
        // Otherwise the particles draw with the values already set.
        if (rainCloud.getWindDirection() <= 0) {
            rainCloud.setWindDirection(width)
            rainCloud.setWindSpeed(height)
        }
        rainCloud.drawParticles(canvas)
    }
}
