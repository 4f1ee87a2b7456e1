/*
 * Draws a vertical dotted line down the horizontal centre of the view with a dashed stroke paint
 * built once per instance. The line runs from the top to the view's bottom coordinate.
 */
package com.alnenor.framework.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.alnenor.commonui.R
import com.alnenor.extension.dpToPx
import com.alnenor.utils.ResourceUtil

class TyphoonDotLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  companion object {
    const val DOT_LENGTH = 2f
    const val DOT_GAP = 2f
  }


  @JvmField
  val paint = Paint().also {
    it.apply {
      color = ResourceUtil.getColor(context, R.color.ui_color_typhoon_dot_line)
      style = Paint.Style.STROKE
      strokeWidth = 2f.dpToPx()
      // Dash and gap are 2 dp each with phase 0, so the 2 dp wide stroke shows 2 dp dots spaced 2
      // dp apart.
      pathEffect = DashPathEffect(
          floatArrayOf(DOT_LENGTH.dpToPx(), DOT_GAP.dpToPx()), 0f)
    }
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    drawDottedLine(canvas)
  }

  fun drawDottedLine(canvas: Canvas?) {
    // Start and end share x = measuredWidth / 2, so a 40 px wide view draws at x = 20; a null
    // canvas draws nothing.
    canvas?.drawLine(
        measuredWidth / 2f,
        0f,
        measuredWidth / 2f,
        bottom.toFloat(), paint
    )
  }

}
