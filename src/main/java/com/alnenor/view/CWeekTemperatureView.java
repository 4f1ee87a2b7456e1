/*
 * Draws a week chart of two temperature curves, one for daily highs and one for lows, with each
 * point labelled in degrees and optionally topped by a weather icon. setTemperatures and
 * setSkycons store the data, pick the label offset and request a redraw. onDraw then sizes the
 * vertical band from the view height and draws the high curve before the low one. Both curves
 * share one scale, maxTemp taken from the highs and minTemp from the lows, so tempToY maps every
 * temperature into the same band. tempToY depends on chartHeight and bottomY, which only onDraw
 * sets.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;
import app.AppInitializer;
import com.alnenor.bean.DailySkycon;
import com.alnenor.huawei.R;
import com.alnenor.util.FontUtil;
import com.alnenor.util.ImageUtils;
import com.alnenor.util.PixelUtils;
import com.alnenor.util.ResourceUtils;
import com.alnenor.util.SkyconUtil;
import com.alnenor.view.card.CardPackage;

import java.util.List;

import kotlin.Unit;

/**
 * 日温度曲线
 */
public class CWeekTemperatureView extends View {
    /**
     * Line colours for the high and low curves when isNotControl is true; init loads them.
     */
    public int lowColor;
    public int highColor;
    /**
     * Scales how far a curve's control points reach sideways, as a fraction of half the gap
     * between the neighbouring points; with points 100px apart each reach is 35px.
     */
    public static final float CURVE_TENSION = 0.35f;
    public int[] maxTemps = new int[0];
    public int[] minTemps = new int[0];
    /**
     * The highest of maxTemps and the lowest of minTemps; both keep their old values when
     * setTemperatures gets a null or empty array.
     */
    public int maxTemp, minTemp;
    /**
     * Height of the band the curves span and the y of its bottom, where minTemp sits; onDraw
     * recomputes both on every draw.
     */
    public float chartHeight, bottomY;
    public TextPaint textPaint = new TextPaint();
    public float labelOffset;
    public int iconSize;
    public List<DailySkycon> skycons;
    /**
     * 1 when a skycon list is set and 0 when it is null; it decides the label offset, the vertical
     * margins and whether icons are drawn.
     */
    public int hasSkycons;
    /**
     * Whether the current card group is not "Control"
     */
    public final boolean isNotControl;
    {
        // Instance initializers run before the constructor body, so this flag is already set when
        // init reads it to choose the text size.
        isNotControl = !"Control".equals(CardPackage.Statics.getDesignGroup());
    }

    /**
     * Changes only the icon list and the label offset; the temperature scale stays as it was.
     */
    public void setSkycons(final List<DailySkycon> skycons) {
        this.skycons = skycons;
        if (skycons == null) {
            hasSkycons = 0;
        } else {
            hasSkycons = 1;
        }
        if (hasSkycons == 0) {
            // Labels sit 6dp from their point without icons and 15dp with them, which clears half
            // of the 18dp icon centred on the point.
            labelOffset = PixelUtils.dpToPx(getContext(), 6);
        } else {
            labelOffset = PixelUtils.dpToPx(getContext(), 15);
        }
        invalidate();
    }

    /**
     * Stores both arrays and the icon list, sets the label offset as setSkycons does, then scans
     * for the extremes that fix the shared scale. Example: highs {25, 28, 30} and lows {12, 10,
     * 15} give maxTemp 30 and minTemp 10.
     */
    public void setTemperatures(final int[] maxTemperature,
                                final int[] minTemperature, List<DailySkycon> skycons) {
        this.maxTemps = maxTemperature;
        this.minTemps = minTemperature;
        this.skycons = skycons;
        if (skycons == null) {
            hasSkycons = 0;
        } else {
            hasSkycons = 1;
        }
        if (hasSkycons == 0) {
            labelOffset = PixelUtils.dpToPx(getContext(), 6);
        } else {
            labelOffset = PixelUtils.dpToPx(getContext(), 15);
        }
        if (maxTemperature != null && maxTemperature.length > 0) {
            maxTemp = maxTemperature[0];
            for (int aMaxTemperature : maxTemperature) {
                if (aMaxTemperature > maxTemp) {
                    maxTemp = aMaxTemperature;
                }
            }
        }

        if (minTemperature != null && minTemperature.length > 0) {
            minTemp = minTemperature[0];
            for (int aMinTemperature : minTemperature) {
                if (aMinTemperature < minTemp) {
                    minTemp = aMinTemperature;
                }
            }
        }
        invalidate();
    }

    /**
     * Draws the labels, the curve and the skycon icons of one temperature line
     *
     * @param temperature the temperatures to draw
     * @param centerStart the horizontal position of the start of this chart line
     * @param centerPace  the horizontal distance between 2 point
     * @param canvas      the canvas to draw on
     * @param High        whether this is the high temperature line
     */
    public final void drawTemperatureCurve(final int[] temperature,
                                           final float centerStart, final float centerPace,
                                           final Canvas canvas, final boolean High) {
        // A null or empty array draws nothing, which also keeps x[0] below in range.
        if (temperature == null || temperature.length == 0) {
            return;
        }

        float[] y = new float[temperature.length];
        float[] x = new float[temperature.length];
        for (int i = 0; i < temperature.length; i++) {
            String text = temperature[i] + "\u00b0";
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            // The first label gets one colour and every later label another, because the paint
            // keeps the colour set at i == 1 for the rest of the loop.
            if (i == 0) {
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.textAA));
            } else if (i == 1) {
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text33));
            }
            // yi is the horizontal centre of column i and yj is the point's height; with
            // centerStart 50 and pace 100, column 2 sits at x 250.
            float yi = centerStart + i * centerPace;
            float yj = tempToY(temperature[i]);
            // High labels go above the point, their baseline labelOffset higher. Low labels go
            // below, their baseline lowered by the text height so the glyphs start labelOffset
            // under the point.
            if (High) {
                canvas.drawText(text, yi - bounds.width() / 2f,
                        yj - labelOffset, textPaint);
            } else {
                canvas.drawText(text, yi - bounds.width() / 2f,
                        yj + bounds.height() + labelOffset, textPaint);
            }
            x[i] = yi;
            y[i] = yj;
        }
        // smooth curve through the points
        Path line = new Path();
        Paint paint = buildLinePaint(new Paint(), High);
        line.moveTo(x[0], y[0]);
        float prevDx = 0;
        // Control points keep the y of their endpoints, so the curve is flat at each point and
        // stays between the two heights. A segment's first control reaches forward by the previous
        // segment's prevDx, which is 0 for the first segment.
        for (int i = 1; i <= temperature.length - 1; i++) {
            // The last segment uses the previous point and the midpoint as its controls.
            if (i == temperature.length - 1) {
                float ctr1X = (x[i - 1] + x[i]) / 2;
                float ctr1Y = (y[i - 1] + y[i]) / 2;
                line.cubicTo(x[i - 1], y[i - 1], ctr1X, ctr1Y, x[i], y[i]);
            } else {
                float ctr1X = x[i - 1] + prevDx;
                float ctr1Y = y[i - 1];
                // With points 100px apart, x[i+1] - x[i-1] is 200, so ctr2X lies 35px left of
                // x[i]. prevDx then gives the next segment a control 35px to the right, keeping
                // the tangent horizontal through the point.
                float ctr2X = x[i] - (x[i + 1] - x[i - 1]) / 2 * CURVE_TENSION;
                float ctr2Y = y[i];
                prevDx = (x[i + 1] - x[i - 1]) / 2 * CURVE_TENSION;
                line.cubicTo(ctr1X, ctr1Y, ctr2X, ctr2Y, x[i], y[i]);
            }
        }
        canvas.drawPath(line, paint);

        // draw the skycon icons on the points
        if (hasSkycons == 1) {
            for (int i = 0; i < temperature.length; i++) {
                String skycon = High ? skycons.get(i).getSkycon_08h_20h() : skycons.get(i).getSkycon_20h_32h();
                Drawable iconDrawable = ResourceUtils.getDrawable(getContext(), SkyconUtil.getSkyiconDrawable(skycon));
                Bitmap bitmap = ImageUtils.scaleDrawableToWidth(iconDrawable, iconSize);
                canvas.drawBitmap(bitmap, x[i] - iconSize / 2f, y[i] - iconSize / 2f, null);
            }
        }
    }

    /**
     * Fills the given paint with a 1.5dp round-capped, anti-aliased stroke in the high or low
     * colour, or in one shared resource colour when isNotControl is false.
     */
    public final Paint buildLinePaint(Paint paint, boolean high) {
        paint.setStyle(Paint.Style.STROKE);
        if (isNotControl) {
            paint.setColor(high ? highColor : lowColor);
        } else {
            paint.setColor(ResourceUtils.getColor(getContext(), R.color.daly_weather_temp_line));
        }
        paint.setStrokeWidth(PixelUtils.dpToPx(getContext(), 1.5f));
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    /**
     * Maps a temperature linearly so that minTemp lands on bottomY and maxTemp lands chartHeight
     * above it. Example: min 10, max 30, chartHeight 200 and bottomY 280 give 180 for 20. Equal
     * extremes return bottomY, which avoids dividing by zero.
     */
    public final float tempToY(final double v) {
        if (maxTemp == minTemp) {
            return bottomY;
        }
        return (float) (bottomY - (v - minTemp) * chartHeight / (maxTemp - minTemp));
    }

    public CWeekTemperatureView(final Context context) {
        super(context);
        init(context);
    }

    public CWeekTemperatureView(final Context context,
                                @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Sets the icon size, the text size (17dp when isNotControl is true, 15dp otherwise),
     * anti-aliasing and the two curve colours. The typeface is applied when the font loader calls
     * back, and later draws use it.
     */
    public final void init(final Context context) {
        iconSize = (int) PixelUtils.dpToPx(context, 18);
        float textSize;
        if (isNotControl) {
            textSize = PixelUtils.dpToPx(getContext(), 17);
        } else {
            textSize = PixelUtils.dpToPx(getContext(), 15);
        }
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        FontUtil.loadDINProRegular(AppInitializer.getContext(), new Function1<Typeface, Unit>() {
            @Override
            public Unit invoke(Typeface typeface) {
                textPaint.setTypeface(typeface);
                return null;
            }
        });
        highColor = context.getColor(R.color.high_temperature);
        lowColor = context.getColor(R.color.low_temperature);

    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (maxTemps == null || maxTemps.length <= 0) {
            return;
        }

        // Splits the width into one column per day, with each point at its column centre; 700px
        // and 7 days give pace 100 and points at 50, 150 ... 650. The low curve reuses this
        // spacing.
        float pace = getWidth() / (maxTemps.length);
        float centerStart = pace / 2;

        float height = getHeight();
        // Without icons the band runs from 20dp below the top to 20dp above the bottom; with icons
        // both margins grow to 29dp so the icons and labels fit.
        if (hasSkycons == 0) {
            chartHeight = height - PixelUtils.dpToPx(getContext(), 40);
            bottomY = height - PixelUtils.dpToPx(getContext(), 20);
        } else {
            chartHeight = height - PixelUtils.dpToPx(getContext(), 58);
            bottomY = height - PixelUtils.dpToPx(getContext(), 29);
        }
        // The high curve is drawn first, then the low one, and each call sets label colours on the
        // shared textPaint.
        drawTemperatureCurve(maxTemps, centerStart, pace, canvas, true);
        drawTemperatureCurve(minTemps, centerStart, pace, canvas, false);
    }
}
