/*
 * Draws a humidity curve in one of two modes. In mode 0, setDataList supplies a whole list, which
 * is drawn as one polyline with a dot per item and sparse time labels. In mode 1, setData supplies
 * a single selected item, drawn as one column with edge heights like a chart cell. findNowIndex,
 * run by both setters, picks the item whose hour matches the current hour. On every onDraw,
 * updateNowLabel first measures the "now" label and resets the last-label date. drawLabel then
 * uses these values to skip labels that would overlap "now" and to show a date only when the day
 * changes.
 */
package com.alnenor.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.text.TextPaint
import android.view.View
import app.AppInitializer
import com.alnenor.entity.HumidityCurveInfo
import com.alnenor.extension.Density
import com.alnenor.extension.longOrZero
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.DateUtil
import com.alnenor.util.PixelUtils
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AppLog
import com.alnenor.utils.ResourceUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class HumidityCurveView(context: Context?) : View(context) {
    //当前项第一个子项值
    var firstY = 0f

    //当前项最后一个子项值
    var lastY = 0f


    var xInterval: Int = 0

    /**
     * 0 draws infoList through drawMultiPoints and is set by setDataList; 1 draws selectedInfo
     * through drawCurve and is set by setData.
     */
    var mode = 0

    //阴影顶部坐标
    var gradientTop = -1f

    //阴影底部坐标
    var gradientBottom = 0f

    //标签Y坐标
    var labelY = 0f

    var textOffset = 0f
    var selectedInfo: HumidityCurveInfo? = null
    /**
     * Date of the most recently drawn label. It is reset to the epoch at each draw, so the first
     * dated label after the reset is normally treated as a new day.
     */
    private var lastLabelDate = Date(0)
    var infoList: List<HumidityCurveInfo> = ArrayList()

    /**
     * Offset added to each local index to form the global index, which decides label spacing
     * (every 4th) and the first-item case.
     */
    var startIndex = 0
    /**
     * Position in infoList chosen by findNowIndex. If no item matches the current hour, it keeps
     * its previous value, which starts at 0.
     */
    private var nowIndex = 0

    var previousInfo: HumidityCurveInfo? = null
    var nextInfo: HumidityCurveInfo? = null

    val linePaint = Paint()
    var dotPaint = Paint()
    val fillPaint = Paint()
    private val calendar = Calendar.getInstance()

    private var nowLabelWidth = 0f
    /**
     * nowX and nowLabelWidth give the centre and width of the "now" label. They are recomputed by
     * updateNowLabel and read by drawLabel's overlap check.
     */
    private var nowX = 0f

    val textPaint = TextPaint()
    /**
     * Extra gap in pixels (5 dp) required between the "now" label and any neighbouring label.
     */
    private val labelPadding =
        Density.dipToPxInt(5, AppInitializer.getContext()).toFloat()


    @SuppressLint("ConstantLocale")
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Evaluated once at construction. Dark mode gets a more opaque starting colour for the
     * gradient fill.
     */
    private var gradientColor =
        if (AppUtils.isDarkMode(this.context)) "#e600A3FF" else "#3300A3FF"

    @SuppressLint("ConstantLocale")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
    /**
     * Read once at construction. An "en" value switches date labels to the month.day form.
     */
    private var language: String = AppUtils.getCurrentLanguage(this.context)

    companion object {
        const val TAG = "HumidityCurveView"
    }


    init {
        //构造方法中赋值
        gradientTop = PixelUtils.dpToPx(context, 5.76f)
        gradientBottom = PixelUtils.dpToPx(context, 100.73f)
        // labelY is the text baseline for mode 1 only. Mode-0 labels sit at the bottom of the
        // view.
        labelY = PixelUtils.dpToPx(context, 115f)

        linePaint.style = Paint.Style.STROKE
        linePaint.strokeJoin = Paint.Join.ROUND    // set the join to round you want
        linePaint.strokeCap = Paint.Cap.ROUND      // set the paint cap to round too
        linePaint.isAntiAlias = true
        linePaint.color = Color.parseColor("#00A3FF")
        linePaint.strokeWidth = PixelUtils.dpToPx(this.context, 1.5f)
        linePaint.pathEffect = CornerPathEffect(10f)

        dotPaint.style = Paint.Style.FILL

        fillPaint.style = Paint.Style.FILL

        fillPaint.shader = LinearGradient(
            0f, gradientTop, 0f, gradientBottom, Color.parseColor(gradientColor),
            Color.parseColor("#0000A3FF"), Shader.TileMode.REPEAT
        )

        textPaint.isAntiAlias = true
        textPaint.textSize = PixelUtils.dpToPx(this.context, 12.48f)
    }

    /**
     * startIndex must be at most infoList.size whenever it is positive, or the previousInfo lookup
     * throws IndexOutOfBoundsException.
     */
    fun setData(
        firstY: Float,
        lastY: Float,
        xInterval: Int,
        infoList: List<HumidityCurveInfo>,
        selectedInfo: HumidityCurveInfo,
        startIndex: Int
    ) {
        this.xInterval = xInterval
        mode = 1
        this.selectedInfo = selectedInfo
        this.firstY = firstY
        this.lastY = lastY
        this.infoList = infoList
        textOffset = 0.35f * (xInterval / 2)
        this.startIndex = startIndex
        previousInfo = if (startIndex > 0) {
            this.infoList[startIndex - 1]
        } else {
            null
        }
        // nextInfo is looked up at index startIndex + infoList.size and stays null whenever that
        // index is not below infoList.size.
        nextInfo = if ((startIndex + this.infoList.size) < this.infoList.size) {
            this.infoList[startIndex + this.infoList.size]
        } else {
            null
        }
        findNowIndex()
        invalidate()
    }

    /**
     * A null list returns immediately, leaving the previous data and mode in place and requesting
     * no redraw.
     */
    fun setDataList(xInterval: Int, infoList: List<HumidityCurveInfo>?, startIndex: Int) {
        infoList ?: return
        this.xInterval = xInterval
        mode = 0
        this.infoList = infoList
        textOffset = 0.35f * (xInterval / 2)
        this.startIndex = startIndex
        this.previousInfo = if (startIndex > 0) {
            this.infoList[startIndex - 1]
        } else {
            null
        }
        this.nextInfo = if ((startIndex + this.infoList.size) < this.infoList.size) {
            this.infoList[startIndex + this.infoList.size]
        } else {
            null
        }
        findNowIndex()
        invalidate()
    }

    private fun drawCurve(canvas: Canvas) {
        val info = selectedInfo ?: return
        textPaint.textAlign = Paint.Align.CENTER
        val path = Path()
        // A firstY of 0 marks the first column. It gets the "today" label and a flat left half
        // starting at the point's own height.
        if (firstY == 0f) {
            path.moveTo(0f, info.y)
            textPaint.color = context.getColor(R.color.text33)
            canvas.drawText(
                context.getString(R.string.today),
                xInterval / 2f, labelY, textPaint
            )

        } else {
            path.moveTo(0f, firstY)
            textPaint.textAlign = Paint.Align.CENTER
            textPaint.color = context.getColor(R.color.text26)
            // Alpha is set after the colour because assigning a colour also replaces the alpha.
            // 255 * 35 / 100 in integer arithmetic gives 89.
            textPaint.alpha = 255 * 35 / 100
            // info.date must match the yyyy-MM-dd'T'HH:mm pattern. A ParseException here
            // propagates out of onDraw.
            val timeFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
            canvas.drawText(
                SimpleDateFormat("MM/dd").format(timeFormat.parse(info.date)),
                xInterval / 2f, labelY,
                textPaint
            )
        }
        path.lineTo(xInterval / 2f, info.y)
        path.lineTo(xInterval.toFloat(), lastY)
        canvas.drawPath(path, linePaint)

        path.lineTo(xInterval.toFloat(), gradientBottom)
        path.lineTo(0f, gradientBottom)
        canvas.drawPath(path, fillPaint)

        // draw humidity point
        dotPaint.color =
            ResourceUtil.getColor(
                context,
                WeatherUtil.instance.getHumidityTextColor((info.humidity * 100).toInt())
            )
        // The dot colour comes from humidity × 100 truncated to Int, so 0.634 gives 63. The outer
        // dot is 2.6 dp and the white 1.2 dp dot drawn on top forms a ring.
        canvas.drawCircle(xInterval / 2f, info.y, PixelUtils.dpToPx(context, 2.6f), dotPaint)
        dotPaint.color = context.getColor(R.color.white)
        canvas.drawCircle(xInterval / 2f, info.y, PixelUtils.dpToPx(context, 1.2f), dotPaint)
    }


    /**
     * 画多条数据
     */
    private fun drawMultiPoints(canvas: Canvas) {


        //绘制趋势
        val path = Path()
        // Each item's point sits at its column centre. With xInterval 40 and three items, the path
        // runs (0,y0) → (20,y0) → (60,y1) → (100,y2) → (120,y2), flat at both ends.
        for (i in 0 until infoList.size) {
            if (i == 0) {
                path.moveTo(0f, this.infoList[0].y)
                path.lineTo(xInterval / 2f, this.infoList[0].y)
            }
            if (i < infoList.size - 1) {
                path.lineTo((i + 1.5f) * xInterval, infoList[i + 1].y)
            } else {
                path.lineTo((i + 1f) * xInterval, infoList[infoList.size - 1].y)
            }
        }
        canvas.drawPath(path, linePaint)

        // The curve path is extended down to gradientBottom at the right edge and back to x = 0 to
        // outline the shaded area.
        path.lineTo((infoList.size * xInterval).toFloat(), gradientBottom)
        path.lineTo(0f, gradientBottom)
        canvas.drawPath(path, fillPaint)

        // This local TextPaint is used for labels and shadows the dotPaint property. That is why
        // the circles below refer to this.dotPaint.
        val dotPaint = TextPaint()
        dotPaint.isAntiAlias = true
        dotPaint.textSize = PixelUtils.dpToPx(context, 12.48f)
        dotPaint.textAlign = Paint.Align.LEFT

        //绘制文字
        dotPaint.color = context.getColor(R.color.text33)
        for (i in infoList.indices) {

            val wind = infoList[i]
            // draw humidity point
            this.dotPaint.color =
                ResourceUtil.getColor(
                    context,
                    WeatherUtil.instance.getHumidityTextColor((wind.humidity * 100).toInt())
                )
            // Dots are centred in their columns at (i + 0.5) × xInterval, matching the path's
            // vertices.
            canvas.drawCircle((i + 0.5f) * xInterval, wind.y, PixelUtils.dpToPx(context, 2.6f), this.dotPaint)
            this.dotPaint.color = context.getColor(R.color.white)
            canvas.drawCircle((i + 0.5f) * xInterval, wind.y, PixelUtils.dpToPx(context, 1.2f), this.dotPaint)
            drawLabel(canvas, i, wind, dotPaint)
        }
    }

    /**
     * 绘制曲线小圆点下面的时间标签
     */
    private fun drawLabel(
        canvas: Canvas,
        index: Int,
        info: HumidityCurveInfo,
        textPaint: TextPaint
    ) {
        // index and info are reassigned below when the label is borrowed from a neighbouring item.
        var index = index
        var info = info
        var globalIndex = startIndex + index
        AppLog.logDebug(TAG, "globalIndex 1=$globalIndex")
        AppLog.logDebug(TAG, "globalNowIndex 1=$nowIndex")
        //当前页首项，且前一项需要显示 Label 时，把前一项的 Label 画在当前项
        val drawLabelInThisIndex =
            previousInfo != null && (globalIndex - 1) % 4 == 0 && index == 0 && (globalIndex != nowIndex)
        //当前页末项，且后一项需要显示 Label 时，把后一项的 Label 画在当前项
        val drawNextInfo =
            nextInfo != null && (globalIndex + 1) % 4 == 0 && index == infoList.size - 1 && (globalIndex != nowIndex)
        //是否绘制 Label
        var isDraw = false
        // A label is drawn for every 4th global index and for nowIndex. A page's edge item may
        // also carry a neighbour's label when that neighbour is due one, unless the edge item is
        // the now index.
        if (globalIndex % 4 == 0 || globalIndex == nowIndex) {
            isDraw = true
        } else if (drawNextInfo) {
            isDraw = true
        } else if (drawLabelInThisIndex) {
            isDraw = true
        }
        if (!isDraw) {
            return
        }

        // When a label is borrowed, position and text shift to the neighbour. For example, with
        // startIndex 5, local item 0 draws global item 4's label at x = −xInterval.
        if (drawNextInfo) {
            globalIndex++
            index++
            info = nextInfo!!
        } else if (drawLabelInThisIndex) {
            globalIndex--
            index--
            info = previousInfo!!
        }
        // If the date cannot be parsed, the stack trace is printed and this label is skipped
        // without updating lastLabelDate.
        try {
            val date = dateFormat.parse(info.date)
            calendar.time = Date(date?.time.longOrZero())
        } catch (e1: Exception) {
            e1.printStackTrace()
            return
        }
        textPaint.isFakeBoldText = false
        AppLog.logDebug(TAG, "globalIndex 2=$globalIndex")
        AppLog.logDebug(TAG, "globalNowIndex 2=$nowIndex")
        val time: String
        // Branches are checked in order: "today" for global item 0 when now is elsewhere, the bold
        // "now" label, a month/day label when the day differs from the last drawn label, and
        // otherwise HH:mm.
        time = if (globalIndex == 0 && nowIndex > 0) {//第0项且当前时间不在第0项
            //绘制"今天"
            textPaint.color = context.getColor(R.color.text_hourly_card_day)
            context.getString(R.string.today)
        } else if (globalIndex == nowIndex) {//如果是当前时间 绘制“现在”
            textPaint.color = context.getColor(R.color.text33)
            val text = context.getString(R.string.now_tip)
            textPaint.typeface = null
            textPaint.isFakeBoldText = true
            text
        } else if (!DateUtil.instance.isSameDay(
                calendar.time,
                lastLabelDate
            )
        ) {//不在同一天则绘制日期
            textPaint.color = context.getColor(R.color.text_hourly_card_day)
            // Calendar.MONTH is zero-based, hence the + 1. In English a March 7 item gives "3.7";
            // otherwise it gives "3月7日".
            if ("en".equals(language, ignoreCase = true)) {
                (calendar[Calendar.MONTH] + 1).toString() + "." + calendar[Calendar.DATE]
            } else {
                (calendar[Calendar.MONTH] + 1).toString() + "月" + calendar[Calendar.DATE] + "日"
            }
        } else {//绘制小时
            textPaint.color = context.getColor(R.color.text_hourly_card_hour)
            timeFormat.format(calendar.time)
        }

        var xPosition = index * xInterval
        //第一个时要居中显示
        val measureText = textPaint.measureText(time)
        // The text is left-aligned at index × xInterval. For global item 0, x is set to half the
        // measured text width, truncated to Int.
        if (globalIndex == 0) {
            val halfWidth = measureText.toInt() / 2
            xPosition = halfWidth
        }
        //在当前时间附近不显示其他时间
        if (globalIndex != nowIndex) {
            //避免当前时间与其他时间重叠
            val abs = abs(nowX - (startIndex * xInterval + xPosition))
            // The label is skipped if it is too close to "now". For example, with nowX 100, a
            // label at 130, widths 30 and 24 and padding 10, the limit is 15 + 12 + 10 = 37, which
            // exceeds 30, so the label is skipped.
            if (abs < (measureText / 2f + nowLabelWidth / 2f + labelPadding)) {
                return
            }
        }

        // The baseline is placed so that descenders end at the bottom edge of the view.
        canvas.drawText(
            time,
            xPosition.toFloat(),
            height - textPaint.descent(),
            textPaint
        )
        // Updated only when a label is actually drawn, so day changes are judged against the last
        // visible label.
        lastLabelDate = calendar.time
    }

    /**
     * 更新当前时间显示
     */
    private fun updateNowLabel() {

        // Reset every frame so that day-change detection restarts from the first label drawn.
        lastLabelDate = Date(0)
        val nowText = context.getString(R.string.now_tip)
        val measureText = textPaint.measureText(nowText)
        nowLabelWidth = measureText
        nowX = (nowIndex * xInterval).toFloat()
        // The "now" centre is clamped so the label's left half stays on canvas. For example,
        // nowIndex 0 with a 24 px label gives nowX 12.
        if (nowX - measureText / 2f < 0) {
            nowX = measureText / 2f
        }
    }

    fun findNowIndex() {
        // dateFormat parses in the device time zone, and both hours here are read in GMT. For
        // whole-hour offsets this compares an item's written hour with the local current hour. For
        // example, in UTC+8 an item at T14:00 matches any time between 14:00 and 14:59 local.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
        val nowH = calendar[Calendar.HOUR_OF_DAY]

        for ((index, item) in infoList.withIndex()) {
            val dateTime = item.date
            try {
                val instance = Calendar.getInstance(TimeZone.getTimeZone("GMT+00:00"))
                instance.time = dateFormat.parse(dateTime)
                val currentHour = instance[Calendar.HOUR_OF_DAY]
                // Only the hour is compared, not the date. The first item with a matching hour
                // wins, and items that fail to parse are logged and passed over.
                if (currentHour == nowH) {
                    nowIndex = index
                    AppLog.logDebug(TAG, "setGlobalNowIndex globalNowIndex=$index")
                    return
                }
            } catch (e: Exception) {
                AppLog.logDebug(TAG, "setGlobalNowIndex=" + e.message)
            }
        }

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) {
            return
        }
        // updateNowLabel must run before drawing so the overlap check and day comparison use this
        // frame's values.
        updateNowLabel()
        if (mode == 0) {
            drawMultiPoints(canvas)
        } else {
            drawCurve(canvas)
        }
    }

}
