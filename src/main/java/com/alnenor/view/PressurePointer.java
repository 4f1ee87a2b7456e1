/*
 * Draws a pressure pointer over a scrollable chart: a vertical line that fades from opaque to
 * transparent, topped by a round pointer bitmap. The constructors call initResources to build the
 * paint and bitmap. setPointerData stores the chart geometry and the current and neighbouring
 * readings, and derives hourSpacing and scrollMargin from them. updatePressure swaps readings
 * without touching the geometry. onDraw maps scrollX to a horizontal position and moves the
 * vertical position from the current reading toward a neighbour; it draws nothing until a non-null
 * reading has been stored.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alnenor.entity.weather.HourlyPressureInfo;
import com.alnenor.huawei.R;
import com.alnenor.util.ImageUtils;
import com.alnenor.util.PixelUtils;
import com.alnenor.utils.AppLog;

public class PressurePointer extends View {



    public Bitmap pointerBitmap;
    public HourlyPressureInfo pressure;
    public HourlyPressureInfo lastPressure;
    public HourlyPressureInfo nextPressure;
    public int position;
    public int xInterval; // item间隔
    public float viewWidth; //显示view的宽度
    public float totalWidth; // 总长度
    public float scrollX; // view左边距离整体图表左边的距离
    public float hourSpacing;
    public float scrollMargin;
    public float pointerRadius;
    public Paint linePaint;
    public float lineBottom;
    public float thinPx;

    /**
     * Any exception is only printed, so fields assigned after the failing step stay null; onDraw
     * then throws inside its own try and also draws nothing.
     */
    public final void initResources() {
        try {

            pointerRadius = PixelUtils.dpToPx(getContext(), 10f);
            thinPx = PixelUtils.dpToPx(getContext(), 1f);
            linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            lineBottom = PixelUtils.dpToPx(getContext(), 96f);
            // The gradient runs vertically from 5dp down to lineBottom. Alpha goes from ff to 00
            // while the colour stays the same, so the line fades out toward its bottom end.
            Shader mShader = new LinearGradient(0, PixelUtils.dpToPx(getContext(), 5), 0, lineBottom, Color.parseColor("#ffDD2E2E"), Color.parseColor("#00DD2E2E"), Shader.TileMode.REPEAT);
            thinPx = PixelUtils.dpToPx(getContext(), 1f);
            linePaint.setStrokeWidth(PixelUtils.dpToPx(getContext(), 1.6f));
            linePaint.setShader(mShader);
            // The bitmap is scaled to the pointer's diameter (20dp), so drawing it at xPosition -
            // pointerRadius centres it on the line.
            pointerBitmap = ImageUtils.drawableToScaledBitmap(getContext().getDrawable(R.drawable.pressure_pointer), (int)(pointerRadius * 2));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null currentData makes the call a no-op. viewWidth is read from getWidth() here, so a call
     * made before layout stores 0 and onDraw maps every scroll to x = 0 until clamped.
     */
    public void setPointerData(int xInterval, HourlyPressureInfo currentData, HourlyPressureInfo lastData, HourlyPressureInfo nextData, int position, int scrollX, int timeSize) {
        if (currentData != null) {
            this.xInterval = xInterval;
            viewWidth = getWidth();
            this.scrollX = scrollX;
            this.pressure = currentData;
            this.nextPressure = nextData;
            this.lastPressure = lastData;
            totalWidth = timeSize * xInterval;
            // Clamped to at least 1 so onDraw and scrollMargin never divide by zero when the chart
            // fits in the view. With timeSize 24 and xInterval 60, totalWidth is 1440; with
            // viewWidth 360, hourSpacing is 1080.
            hourSpacing = Math.max(totalWidth - viewWidth, 1f);
            // Equals scrollX * timeSize / hourSpacing - position, the fraction by which the scroll
            // has passed the item at position. With the numbers above, scrollX 567 and position 12
            // give (13608 - 12960) / 1080 = 0.6.
            scrollMargin = (scrollX * timeSize - position * hourSpacing) / hourSpacing;
            invalidate();
        }
    }


    /**
     * Only one neighbour is replaced: nextData when a next reading is already held, otherwise
     * lastData; the other argument is ignored.
     */
    public void updatePressure(HourlyPressureInfo currentData, HourlyPressureInfo lastData, HourlyPressureInfo nextData) {
        if (currentData != null) {
            this.pressure = currentData;
            if (this.nextPressure != null) {
                this.nextPressure = nextData;
            } else {
                this.lastPressure = lastData;
            }
            invalidate();
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // PPPP (recyler - viewwidth)     A (scrollx)    B(totalwidth - viewwidth)
        // xPosition = scroll / total  = ppp.. / b
        try {
            if (pressure == null)
                return;

            // Maps the scroll range 0..hourSpacing linearly onto 0..viewWidth. For example,
            // scrollX 540 with viewWidth 360 and hourSpacing 1080 gives 180, the middle of the
            // view.
            float xPosition = (scrollX * viewWidth) / hourSpacing;
            // At the start, the pointer is held at the centre of the first item; at scrollX 0 with
            // xInterval 60 it sits at 30.
            if (xPosition < xInterval / 2f - scrollX) {
                xPosition = xInterval / 2f - scrollX;
            } else if (scrollX > (totalWidth - xInterval / 2f) * hourSpacing / totalWidth) {
                // Near the end, the pointer is pinned to the centre of the last item. With the
                // numbers above, the threshold is 1410 * 1080 / 1440 = 1057.5, and at scrollX 1080
                // this gives 330 - 1080 + 1080 = 330.
                xPosition = (viewWidth - xInterval / 2f) - scrollX + hourSpacing;
            }

            float temp = scrollMargin;
            AppLog.logError("scrollMargin", "scrollMargin..." + scrollMargin);
            float xx = 0;
            // When a next reading exists, interpolation starts halfway through the item and moves
            // toward the next value. Otherwise, it moves toward the last value as scrollMargin
            // drops below 0.5. With no neighbour, xx stays 0 and the pointer sits at the current
            // value.
            if (nextPressure != null) {
                xx = pressure.component3() - nextPressure.component3();
                temp -= 0.5F;
            } else if (lastPressure != null) {
                xx = pressure.component3() - lastPressure.component3();
                temp = 0.5F - temp;
            }

            // A negative offset is clamped so the pointer rests on the current value in the half
            // nearest it. With scrollMargin 0.6, current 40 and next 50, temp is 0.1 and y = 40 -
            // 0.1 * -10 = 41.
            float xM = temp < 0 ? 0 : temp;
            AppLog.logError("scrollMargin", "xM..." + xM);
            float yPosition = pressure.component3() - xM * xx;
            // The line runs from the interpolated height down to the fixed lineBottom, then the
            // bitmap is drawn on top of it.
            canvas.drawLine(xPosition, yPosition, xPosition, lineBottom, linePaint);
            canvas.drawBitmap(pointerBitmap, xPosition - pointerRadius, yPosition - pointerRadius, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each constructor builds the paint and bitmap right after the superclass has set up the View.
     */
    public PressurePointer(Context context) {
        super(context);
        initResources();
    }

    public PressurePointer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public PressurePointer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PressurePointer(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initResources();
    }
}
