/*
 * Draws one column of an hourly air-pressure chart. The column holds a rounded background bar, a
 * time label, a curve through the column's data point, a shaded gradient under that curve and a
 * ringed dot on the point. setData supplies the edge heights, the column width and the data item,
 * then requests a redraw. Until setData has been called, pressure is null and onDraw draws
 * nothing. A startY of 0 marks the column as the current hour: it gets the "now" label, and its
 * curve starts level at the point's own height.
 */
package com.alnenor.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.view.View
import com.alnenor.entity.weather.HourlyPressureInfo
import com.alnenor.extension.getColor
import com.alnenor.huawei.R
import com.alnenor.util.PixelUtils
import java.text.DateFormat
import java.text.SimpleDateFormat

class HourlyPressureView(context: Context?) : View(context) {

    //当前项第一个子项presure
    var startY = 0f
    //当前项最后一个子项pressure
    var endY = 0f
    /**
     * Column width in pixels. The curve's right end, the background bar's width and the label and
     * dot centre at xInterval / 2 all come from it.
     */
    var xInterval: Int = 0
    //阴影顶部坐标
    var gradientTop = -1f
    //阴影底部坐标
    var gradientBottom = 0f

    val curvePaint = Paint()
    var fillPaint = Paint()
    val gradientPaint = Paint()
    val windAreaPaint = Paint()
    val textPaint = TextPaint()
    /**
     * One colour shared by the curve stroke, the outer ring of the dot and, as translucent and
     * transparent variants, the gradient fill.
     */
    val curveColor = Color.parseColor("#DD2E2E")
    private var rectTop = 0f
    private var rectBottom = 0f
    private var rectInset = 0f
    private var textY = 0f

    /**
     * Stays null until setData is called, and onDraw skips all drawing while it is null.
     */
    var pressure: HourlyPressureInfo? = null

    init {
        //构造方法中赋值
        gradientTop = PixelUtils.dpToPx(context, 5.76f)
        // gradientBottom is both the lower end of the gradient and the baseline along which onDraw
        // closes the shaded area.
        gradientBottom = PixelUtils.dpToPx(context, 93.63f)
        rectTop = PixelUtils.dpToPx(context, 107f)
        rectBottom = PixelUtils.dpToPx(context, 128f)
        rectInset = PixelUtils.dpToPx(context, 0.9f)
        textY = PixelUtils.dpToPx(context, 122f)


        curvePaint.style = Paint.Style.STROKE
        curvePaint.strokeJoin = Paint.Join.ROUND    // set the join to round you want
        curvePaint.strokeCap = Paint.Cap.ROUND      // set the paint cap to round too
        curvePaint.isAntiAlias = true
        curvePaint.color = curveColor
        curvePaint.strokeWidth = PixelUtils.dpToPx(this.context, 1.5f)
        // The corner radius is 10 raw pixels, not dp, and it rounds the bend where the two
        // segments meet at the centre point.
        curvePaint.pathEffect = CornerPathEffect(10f)

        fillPaint.style = Paint.Style.FILL

        gradientPaint.style = Paint.Style.FILL
        // The gradient is vertical, fading from a translucent tint of curveColor at gradientTop to
        // fully transparent at gradientBottom.
        gradientPaint.shader = LinearGradient(
                0f, gradientTop, 0f, gradientBottom, Color.parseColor("#59DD2E2E"),
                Color.parseColor("#00DD2E2E"), Shader.TileMode.REPEAT)


        windAreaPaint.style = Paint.Style.FILL
        windAreaPaint.color = getColor(R.color.hourly_weather_wind_area)

        textPaint.isAntiAlias = true
        textPaint.textSize = PixelUtils.dpToPx(this.context, 12f)
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = this.context.getColor(R.color.text26)



    }

    /**
     * Callers give the curve heights at the column's left and right edges. Passing startY = 0
     * selects the "now" layout in onDraw.
     */
    fun setData(startY: Float, endY: Float, xInterval: Int, pressure : HourlyPressureInfo) {
        this.xInterval = xInterval
        this.pressure = pressure
        this.startY = startY
        this.endY = endY
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if(canvas == null){
            return
        }
        // Copying the mutable property into a local lets the null check smart-cast it for the rest
        // of the method.
        val pressure = pressure
        if(pressure != null){
            //绘制趋势
            canvas.drawRoundRect(RectF(rectInset, rectTop, xInterval - rectInset, rectBottom), 5.88f, 5.88f, windAreaPaint)
            val path = Path()
            // Zero is used as the marker for the current column. The path starts at the point's
            // own height, so the left half is flat. Any other startY is the left-edge height.
            if(startY == 0f){
                path.moveTo(0f, pressure.y)
                canvas.drawText(context.getString(R.string.now_tip), xInterval / 2f, textY, textPaint)
            }else{
                path.moveTo(0f, startY)
                // pressure.datetime must match "yyyy-MM-dd'T'HH:mm". A value that does not parse
                // throws a ParseException out of onDraw.
                val timeFormat: DateFormat = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
                // Only the hour and minute of the timestamp are shown, formatted with the device's
                // default locale.
                canvas.drawText(java.text.SimpleDateFormat("HH:mm").format(timeFormat.parse(pressure.datetime)), xInterval / 2f, textY, textPaint)
            }
            path.lineTo(xInterval / 2f, pressure.y)
            path.lineTo(xInterval.toFloat(), endY)
            // The stroke is drawn first. The same path is then extended down and back along
            // gradientBottom so it can also serve as the fill outline. The fill closes back to the
            // starting point and is painted over the stroke.
            canvas.drawPath(path, curvePaint)

            path.lineTo(xInterval.toFloat(), gradientBottom)
            path.lineTo(0f, gradientBottom)
            canvas.drawPath(path, gradientPaint)

            // draw pressure point
            fillPaint.color = curveColor
            // An outer dot of 2.6 dp in the curve colour under an inner white dot of 1.2 dp gives
            // a ring. fillPaint's colour is reassigned before each circle because the paint is
            // shared.
            canvas.drawCircle(xInterval / 2f, pressure.y, PixelUtils.dpToPx(context, 2.6f), fillPaint)
            fillPaint.color = context.getColor(R.color.white)
            canvas.drawCircle(xInterval / 2f, pressure.y, PixelUtils.dpToPx(context, 1.2f), fillPaint)
        }

    }
}
