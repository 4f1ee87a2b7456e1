/*
 * Draws hourly AQI values as a row of rounded-top bars with time labels beneath. setData stores
 * the display mode, full-scale value and list, then redraws. onDraw draws one bar per item,
 * colored by AqiColorUtil, followed by the label row. Mode 0 is treated as the current day: bars
 * for past hours are dimmed, a Now marker sits at the current hour, and ticks near it are hidden.
 * Other modes show the first item's date and fixed hour ticks, and every mode except 14 adds the
 * next day's date further right.
 */
package com.alnenor.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.alnenor.bean.HourlyAqi;
import com.alnenor.huawei.R;
import com.alnenor.util.AqiColorUtil;
import com.alnenor.util.DensityUtil;
import com.alnenor.util.FontUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * description：小时aqi
 */
public class HourlyAQIView extends View {


    public TextPaint labelPaint;
    public int mode; // 当前的显示模式（0 表示当天）
    public List<HourlyAqi> aqiList; // AQI数据列表
    /**
     * Sets 12 dp bar slots with 2 dp gaps and a 100 dp chart height, which doubles as baseY.
     */
    public final void initPaints() {
        Typeface typeface = FontUtil.getTypeface(getContext());
        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(DensityUtil.dpToPx(getContext(), 12));
        labelPaint.setTypeface(typeface);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);

        baseY = DensityUtil.dpToPx(getContext(), 100);
        barGap = DensityUtil.dpToPx(getContext(), 2);
        barWidth = DensityUtil.dpToPx(getContext(), 12);
    }

    /**
     * The −1 default is replaced when the constructor calls initPaints; onDraw draws nothing while
     * this is not positive.
     */
    public float barWidth = -1; // 柱宽
    public float barGap; // 柱间隙
    public int itemCount; // 纵轴的满刻度值
    public float baseY; // 基准 Y 坐标
    public Paint fillPaint;


    // 将 AQI 值映射到 Y 坐标
    public final float aqiToY(int value) {
        // baseY is both the baseline and the chart height, so itemCount reaches y 0 and half of
        // itemCount lands at 50 dp.
        return baseY - value * baseY / itemCount;
    }

    public HourlyAQIView(Context context) {
        super(context);
        initPaints();
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 检查 aqiList 是否为空
        if (aqiList != null && barWidth > 0) {
            // 绘制柱状图
            drawBars(canvas);
            // 绘制标签
            drawLabels(canvas);
        }
    }


    // 绘制柱状图
    public final void drawBars(Canvas canvas) {
        for (int i = 0; i < aqiList.size(); i++) {
            drawBar(canvas, fillPaint, i);
        }
    }

    /**
     * Keeps the parsed color's RGB and replaces its alpha; Color.parseColor throws
     * IllegalArgumentException on an unrecognised string.
     */
    public int withAlpha(String colorHex, int alpha) {
        int color = Color.parseColor(colorHex);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }


    public HourlyAQIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }



    // 绘制标签
    public final void drawLabels(Canvas canvas) {
        // All labels share one baseline 5 dp above the bottom edge.
        float y = getHeight() - DensityUtil.dpToPx(getContext(), 5);
        Context context = getContext();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(getContext().getString(R.string.format_m_d));
        String dateStr;
        if (mode == 0) {
            labelPaint.setColor(Color.parseColor("#333333"));
            // 获取当前的时间（小时）数
            int nowIndex = calendar.get(Calendar.HOUR_OF_DAY);
            // At hour 0 Now is left-aligned at x 0 so it isn't clipped. For hours 1–21 it is
            // centered on that hour's bar, and at 22 and 23 it isn't drawn.
            if (nowIndex == 0) {
                labelPaint.setTextAlign(Paint.Align.LEFT);
                dateStr = context.getString(R.string.now_tip);
                // 在左侧绘制 "Now" 标签
                canvas.drawText(dateStr, 0, y, labelPaint);
            } else if (nowIndex < 22) {
                // 设置标签文本对齐方式，然后在适当位置绘制 "Now" 标签
                labelPaint.setTextAlign(Paint.Align.CENTER);
                dateStr = context.getString(R.string.now_tip);
                canvas.drawText(dateStr, nowIndex * barWidth + barWidth / 2, y, labelPaint);
            }
            labelPaint.setColor(Color.parseColor("#aaaaaa"));
            // Each tick is hidden while Now is near it: at 12 o'clock, 12 is hidden while Today,
            // 4, 8, 16 and 20 are drawn. Today and 4 stay hidden through hour 6, when Now is close
            // to the left edge.
            if (nowIndex > 6) {
                labelPaint.setTextAlign(Paint.Align.LEFT);
                dateStr=getResources().getString(R.string.today);
                canvas.drawText(dateStr, 0, y, labelPaint);
                labelPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("4", 4.5f * barWidth, y, labelPaint);
            }
            labelPaint.setTextAlign(Paint.Align.CENTER);
            if (nowIndex > 10 || nowIndex < 6) {
                canvas.drawText("8", 8.5f * barWidth, y, labelPaint);
            }
            if (nowIndex > 14 || nowIndex < 10) {
                canvas.drawText("12", 12.5f * barWidth, y, labelPaint);
            }
            if (nowIndex > 18 || nowIndex < 14) {
                canvas.drawText("16", 16.5f * barWidth, y, labelPaint);
            }
            if (nowIndex > 22 || nowIndex < 18) {
                canvas.drawText("20", 20.5f * barWidth, y, labelPaint);
            }
        } else {
            // 非当天模式
            labelPaint.setTextAlign(Paint.Align.LEFT);
            labelPaint.setColor(Color.parseColor("#aaaaaa"));
            try {
                // 解析日期，并将日历设置为解析的日期
                calendar.setTime(simpleDateFormat1.parse(aqiList.get(0).getDatetime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateStr = simpleDateFormat2.format(calendar.getTime());
            // 在左侧绘制日期
            canvas.drawText(dateStr, 0, y, labelPaint);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            // 在指定位置绘制其他标签
            canvas.drawText("5", 5.5f * barWidth, y, labelPaint);
            canvas.drawText("8", 8.5f * barWidth, y, labelPaint);
            canvas.drawText("12", 12.5f * barWidth, y, labelPaint);
            canvas.drawText("16", 16.5f * barWidth, y, labelPaint);
            canvas.drawText("20", 20.5f * barWidth, y, labelPaint);
        }
        // The text align is still CENTER from the branch above, so the next day's date is centered
        // at 288 dp.
        if (mode != 14) {
            // 设置标签文本颜色
            labelPaint.setColor(Color.parseColor("#aaaaaa"));
            try {
                // 解析日期，并将日历设置为解析日期的下一天
                calendar.setTime(simpleDateFormat1.parse(aqiList.get(0).getDatetime()));
                calendar.add(Calendar.DATE, 1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dateStr = simpleDateFormat2.format(calendar.getTime());
            // 绘制日期
            canvas.drawText(dateStr, DensityUtil.dpToPx(getContext(), 288), y, labelPaint);
        }
    }

    public void setData(int mode, List<HourlyAqi> aqiList, int timeDimension) {
        // A null list leaves the previous data and mode in place.
        if (aqiList == null) {
            return;
        }
        this.mode = mode;
        this.itemCount = timeDimension;
        this.aqiList = aqiList;
        invalidate();
    }



    public final void drawBar(Canvas canvas, Paint fillPaint, int index) {
        float barX = barGap + index * barWidth;
        // barY holds the right edge: each bar fills its slot less barGap on both sides, so with 12
        // dp slots bar 2 spans 26–34 dp.
        float barY = (index + 1) * barWidth - barGap;
        // setColor also resets alpha from the color, so one bar's dimming never carries over to
        // the next.
        fillPaint.setColor(AqiColorUtil.getAqiColor(aqiList.get(index).getValue()));
        if (mode == 0) {
            int alpha = 75;
            // In mode 0, past hours are drawn at alpha 75, and the current and later hours at full
            // opacity.
            if (index >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                alpha = 255;
            }
            fillPaint.setAlpha(alpha);
        }

        float aqiY = aqiToY(aqiList.get(index).getValue());
        // These are pixel sizes, not dp; the 12 px arc box yields 6 px quarter-circle top corners.
        float cornerRadius = 6;
        float bottomRectSize = 12;

        Path path = new Path();
        path.moveTo(barX, baseY);
        path.lineTo(barX, aqiY + cornerRadius);
        path.arcTo(new RectF(barX, aqiY, barX + bottomRectSize, aqiY + bottomRectSize), 180, 90);
        path.lineTo(barY - cornerRadius, aqiY);
        path.arcTo(new RectF(barY - bottomRectSize, aqiY, barY, aqiY + bottomRectSize), 270, 90);
        path.lineTo(barY, baseY);

        canvas.drawPath(path, fillPaint);
    }

    // 返回经工具类处理后的资源对象
    @Override
    public Resources getResources() {
        // Lookups through this method, such as the Today string, pass through
        // DensityUtil.getFixedResources; strings read with context.getString in drawLabels do not.
        return DensityUtil.getFixedResources(getContext(), super.getResources());
    }
}
