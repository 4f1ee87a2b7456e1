/*
 * Highlights one selected hour of an hourly AQI chart that scrolls sideways, following the chart's
 * scroll offset. setData stores the list and full-scale value, then posts a selection of index 0.
 * selectIndex sets currentAqi and redraws. scrollListener turns each scroll offset into an item
 * index and selects it. onDraw uses scrollPosition, selectedIndex and the lazily computed
 * maxScroll to draw three things: a colored rounded label holding the date, value and AQI text, a
 * small downward triangle, and a translucent dark column from the value down to the baseline.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alnenor.bean.HourlyAqi;
import com.alnenor.huawei.R;
import com.alnenor.util.AqiColorUtil;
import com.alnenor.util.DateTimeUtil;
import com.alnenor.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * description：小时aqi指针
 */
public class HourlyAQIPointer extends View {



    public List<HourlyAqi> hourlyList; // 存放小时AQI数据的列表
    public int itemCount; // AQI纵轴的满刻度值
    public int selectedIndex; // 当前选中的项目索引
    public float tipWidth; // 顶部指针的宽度
    public Paint shadowPaint = new Paint();
    public boolean use12Hour; // 是否使用12小时制的日期格式
    public Paint barPaint; // 用于绘制标签背景和尖三角的画笔
    public float tipOffset; // 顶部指针的垂直偏移量
    public float padding; // 内边距，用于居中显示
    public TextPaint labelPaint; // 用于绘制文本的画笔
    public float cornerRadius; // 标签背景的圆角半径
    public float baseY; // AQI图表基线的垂直坐标
    public float chartHeight; // AQI图表的高度
    public float inset; // 矩形区域的内缩值
    // 当前选中的AQI数据对象
    public HourlyAqi currentAqi;
    /**
     * Scroll range in pixels: 360×12 dp minus the view width, computed lazily once the width is
     * known. It stays 0 until then, which is why both onDraw and scrollListener test for values
     * below 1.
     */
    public int maxScroll;
    /**
     * Last offset passed to scrollListener; onDraw subtracts it, so the pointer moves left as the
     * content scrolls.
     */
    public int scrollPosition;

    // 在代码中创建时调用的构造函数
    public HourlyAQIPointer(Context context) {
        super(context);
        initPaints();
    }

    // 当AndroidView从XML文件中实例化时调用的构造函数
    public HourlyAQIPointer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    // 带默认样式属性的构造函数
    public HourlyAQIPointer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    // 初始化绘制所需的画笔和相关参数
    public final void initPaints() {
        try {
            // 检查是否使用12小时制
            use12Hour = DateTimeUtil.is12HourFormat(getContext());
            // 计算基线的垂直位置
            baseY = DensityUtil.dpToPx(getContext(), 142);
            // 计算柱状图的高度
            chartHeight = DensityUtil.dpToPx(getContext(), 100);
            // 计算内缩的尺寸
            inset = DensityUtil.dpToPx(getContext(), 2);
            // 初始化用于绘制文本的画笔
            labelPaint = new TextPaint();
            labelPaint.setAntiAlias(true);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setColor(0xFFFFFFFF);
            labelPaint.setTextSize(DensityUtil.dpToPx(getContext(), 16));
            // 初始化绘制指针阴影的画笔
            shadowPaint.setColor(Color.BLACK);
            shadowPaint.setAlpha((int) (255 * 0.3f));
            // 初始化用于给指针着色的画笔
            barPaint = new Paint();
            barPaint.setAntiAlias(true);
            // 计算尖顶的偏移量
            tipOffset = DensityUtil.dpToPx(getContext(), 4);
            // 计算标签背景的圆角半径
            cornerRadius = DensityUtil.dpToPx(getContext(), 2);
            // 计算内边距，使文本居中对齐
            padding = DensityUtil.dpToPx(getContext(), 7);
            // 顶部三角的宽
            tipWidth = DensityUtil.dpToPx(getContext(), 12);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选中某一小时的 AQI 数据
     */
    public void selectIndex(int i) {
        this.selectedIndex = i;// 更新 selectedIndex 并重绘视图
        // Throws if hourlyList is null or i is out of range; the listener clamps its index first
        // and setData passes 0.
        this.currentAqi = hourlyList.get(i);
        invalidate();
    }

    public void setData(List<HourlyAqi> aqiList, int timeDimension) {
        this.itemCount = timeDimension;
        this.hourlyList = aqiList;
        // Posted rather than run directly, so the selection happens after this call returns;
        // get(0) then needs a non-empty list.
        post(new Runnable() {
            @Override
            public void run() {
                // 默认选中第一个
                selectIndex(0);
            }
        });
    }




    // 将 AQI 值映射到 Y 坐标
    public final float valueToY(int value) {
        // With itemCount 500, a value of 250 lands half of chartHeight (50 dp) above the 142 dp
        // baseline, at 92 dp.
        return baseY - value * chartHeight / itemCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentAqi==null||getWidth()==0){
            return;
        }
        // Also computed in scrollListener, because either may run first after layout.
        if (maxScroll < 1) {
            maxScroll = (int) (DensityUtil.dpToPx(getContext(), 360 * 12) - getWidth());
        }
        String dateStr = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateStr1 = currentAqi.getDatetime();
            // Keeps the text before the first run of slashes, then swaps 'T' for a space to match
            // the pattern. If parsing fails, dateStr stays empty and the label shows only the
            // value and AQI text.
            String[] array = dateStr1.split("/+");
            dateStr1 = array[0];
            Date d = simpleDateFormat.parse(dateStr1.replace("T", " "));
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            if (use12Hour) {
                // AM_PM is 1 for PM. Calendar.HOUR runs 0–11, so 0 is shown as 12 at noon and midnight.
                String aop = cal.get(Calendar.AM_PM) == 1 ? "PM" : "AM";
                // Day first: 14:00 on 3 March gives "3/3 2PM".
                dateStr = cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + " " + (cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR)) + aop;
            } else {
                // 拼接月、日和小时
                int month = cal.get(Calendar.MONTH) + 1;
                int day = d.getDate();
                int hour = d.getHours();
                dateStr = month + "月" + day + getContext().getResources().getString(R.string.day) + hour + getContext().getResources().getString(R.string.clock);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dateStr = dateStr + " " + currentAqi.getValue() + " " + AqiColorUtil.getAqiText(currentAqi.getValue());
        // 计算文本宽度和高度
        Rect rect = new Rect();
        labelPaint.getTextBounds(dateStr, 0, dateStr.length(), rect);
        int textWidth = rect.width();
        int textHeight = rect.height();
        // 计算指针位置
        float currentY = valueToY(currentAqi.getValue());
        // Simplified, x0 = selectedIndex × (width − tipWidth) / 359 + selectedIndex × maxScroll /
        // 359 − scrollPosition, which places the item in 359 steps across the content and then
        // shifts it back by the scroll offset; index 0 at scroll 0 gives 0.
        float posInPixels = selectedIndex * maxScroll / 359.0f * (getWidth() - tipWidth);
        float x0 = (0 + posInPixels) / (maxScroll + 0f) - scrollPosition + (0f + selectedIndex) * ((maxScroll + 0f) / 359f);
        float y0 = currentY - tipOffset * 2;
        float width = padding * 2 + textWidth;
        float height = padding * 2 + textHeight;
        // Rescales x0 from the tip's range [0, width − tipWidth] to the label's range [0, width −
        // label width]. The label therefore starts at the left edge with the tip, and its right
        // edge meets the view's edge when the tip is rightmost.
        float left = (x0 * (getWidth() - width)) / (getWidth() - tipWidth);
        // 绘制圆角矩形背景
        barPaint.setColor(AqiColorUtil.getAqiColor(currentAqi.getValue()));
        RectF rectF = new RectF(left, y0 - height, left + width, y0);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, barPaint);
        // 绘制文本
        float textX = left + padding + textWidth / 2;
        float textY = y0 - padding - labelPaint.descent() / 2;
        canvas.drawText(dateStr, textX, textY, labelPaint);
        // 构建路径，绘制尖三角
        float x1 = x0 + inset;
        float x2 = tipWidth + x0 - inset;
        Path trianglePath = new Path();
        trianglePath.moveTo(x1, y0); // 左下角
        trianglePath.lineTo(x0 + tipWidth / 2, y0 + tipOffset); // 中间尖端
        trianglePath.lineTo(x2, y0); // 右下角
        canvas.drawPath(trianglePath, barPaint);
        // 绘制尖三角下方的圆角矩形
        Path path = new Path();
        float roundRectLeft = x1;
        float roundRectTop = currentY;
        float roundRectRight = x2;
        float roundRectBottom = baseY;
        float roundRectCornerSize = 6; // 圆角尺寸
        path.moveTo(roundRectLeft, roundRectBottom);
        path.lineTo(roundRectLeft, roundRectTop + roundRectCornerSize);
        // Each arc box is twice the 6 px corner size, giving quarter circles at the top-left (from
        // 180°) and top-right (from 270°). The open bottom is filled as if closed.
        path.arcTo(new RectF(x1, currentY, x1 + 2 * roundRectCornerSize, currentY + 2 * roundRectCornerSize), 180, 90);
        path.lineTo(x2 - roundRectCornerSize, currentY);
        path.arcTo(new RectF(x2 - 2 * roundRectCornerSize, currentY, x2, currentY + 2 * roundRectCornerSize), 270, 90);
        path.lineTo(roundRectRight, roundRectBottom);
        canvas.drawPath(path, shadowPaint);
    }

    public HourlyRecyclerView.OnPositionChangeListener scrollListener = new HourlyRecyclerView.OnPositionChangeListener() {
        @Override
        public void onPositionChanged(int i, boolean isDraggingMainView) {
            // The listener can fire before the first draw, so maxScroll is initialised here too
            // once the view has a width.
            if (maxScroll < 1 && getWidth() > 0) {
                maxScroll = (int) (DensityUtil.dpToPx(getContext(), 360 * 12) - getWidth());
            }
            // Repeated offsets are skipped to avoid a redundant selection and redraw.
            if (scrollPosition == i) {
                return;
            }
            if (hourlyList != null) {
                // Maps the offset to one of 360 slots. With maxScroll 1000, offset 5 gives
                // ceil(1.8) − 1 = 1. Offset 0 gives −1, which is clamped to 0, and large offsets
                // clamp to the last item.
                int index = (int) Math.ceil(i * 360.0 / maxScroll) - 1;
                if (index >= hourlyList.size()) {
                    index = hourlyList.size() - 1;
                } else if (index < 0) {
                    index = 0;
                }
                selectIndex(index);
            }
            scrollPosition = i;
        }

        @Override
        public void onScrollStateChanged(int i) {
        }
    };
}
