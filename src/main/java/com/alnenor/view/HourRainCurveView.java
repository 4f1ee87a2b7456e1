/*
 * Plots a two-hour rain series as a colored curve over three horizontal bands, with a faded fill
 * under the higher points and a total for each hour. setRainData stores the series, computes
 * hourly averages and invalidates. onDraw lays out the labels and band lines, builds a fresh
 * HourCurveRange whose baseline heights it sets from the view height, and maps each sample to a
 * point through buildPoints and createPoint. It then passes the points to drawCurveLine and
 * drawGradientLines. initResources must run before drawing, as the constructors ensure, because
 * onDraw draws the icon bitmaps it loads.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alnenor.entity.HourCurveBaseline;
import com.alnenor.entity.HourCurvePoint;
import com.alnenor.entity.HourCurveRange;
import com.alnenor.huawei.R;
import com.alnenor.util.FontUtil;
import com.alnenor.util.ImageUtils;
import com.alnenor.util.PixelUtils;
import com.alnenor.utils.AppLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HourRainCurveView extends View {

    public Context context;
    
    /**
     * Loaded once in initResources; the first three mark the bands along the left edge and the
     * rainfall ones sit beside the hourly totals.
     */
    public Bitmap lightRainIcon, middleRainIcon, heavyRainIcon;
    public Bitmap rainfallHeavy, rainfallMiddle, rainfallLight;

    /**
     * Y of the bottom band line, recomputed in every onDraw from the view height and the label
     * height; the text and icons of the hourly totals are placed as fractions of it.
     */
    public float baselineY;

    /**
     * Written by setRainData: the Rain pair averages the plotted series and picks an hour's text
     * color and icon, while the Curve pair averages the second list and supplies the number shown
     * and the 0.1 and 100 checks.
     */
    public double secondHourRain;
    public double firstHourRain;
    public double firstHourCurve;
    public double secondHourCurve;

    /**
     * Built in initResources; onDraw works on its own new HourCurveRange each pass, so the
     * baseline heights it sets never reach this field.
     */
    public HourCurveRange curveRange;

    public final Rect textBounds = new Rect();

    /**
     * Applied to gridPaint just before the curve is built.
     */
    public final CornerPathEffect cornerEffect = new CornerPathEffect(120);
    public final Paint gridPaint =  new Paint();
    public final TextPaint textPaint = new TextPaint();
    public final Paint curvePaint =  new Paint();;
    public final Paint gradientPaint = new Paint();
    /**
     * Plotted one point per entry; buildPoints unboxes each entry, so none may be null.
     */
    public Double[] rains = new Double[0];

    /**
     * Copy of the second list from setRainData, or null when that list is null or empty; onDraw
     * draws the hourly totals only when this has entries.
     */
    public double[] rainsFall = new double[0];

    /**
     * Refreshed from the display metrics at the start of every onDraw.
     */
    public float density = 0.0f;

    public HourRainCurveView(Context context) {
        this(context, null);
    }

    public HourRainCurveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public HourRainCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initResources();
    }
    
    /**
     * Replaces the series and recomputes all four hourly averages before invalidating. A null
     * rains array returns before any state changes and without a redraw. The loop walks the second
     * list and reads rains at the same index, so rains needs at least that many entries. Any
     * throwable is caught and printed, which can leave the averages reset or only partly set, and
     * invalidate still runs.
     */
    public void setRainData(Double[] rains, List<Double> rainsFallJson) {
        AppLog.logDebug("HourRainCurveView", "drawCurve");
        if (rains == null) {
            return;
        }
        this.rains = rains;
        try {
            double fh120FirstHoursRain = 0;
            double fh120NextHoursRain = 0;
            double fh120FirstHoursRainCurve = 0;
            double fh120NextHoursRainCurve = 0;
            // Reset first so averages from an earlier, longer series cannot survive a shorter one.
            firstHourRain = 0;
            firstHourCurve = 0;
            secondHourRain = 0;
            secondHourCurve = 0;
            if (rainsFallJson != null && rainsFallJson.size() > 0) {
                rainsFall = new double[rainsFallJson.size()];
                for (int i = 0; i < rainsFallJson.size(); i++) {
                    double rain = rains[i];
                    double rainCurve = rainsFallJson.get(i);
                    rainsFall[i] = rainCurve;
                    // Entries 0-59 make up the first hour and the rest the second. Averages are
                    // stored only when index 59 or 119 is reached, so shorter lists leave that
                    // hour's average at 0. Example: 60 values of 0.2 sum to 12, and 12 / 60 = 0.2.
                    if (i < 60) {
                        fh120FirstHoursRain += rain;
                        fh120FirstHoursRainCurve += rainCurve;
                        if (i == 59) {
                            firstHourRain = fh120FirstHoursRain / 60;
                            firstHourCurve = fh120FirstHoursRainCurve / 60;
                        }
                    } else {
                        fh120NextHoursRain += rain;
                        fh120NextHoursRainCurve += rainCurve;
                        if (i == 119) {
                            secondHourRain = fh120NextHoursRain / 60;
                            secondHourCurve = fh120NextHoursRainCurve / 60;
                        }
                    }
                }
            } else {
                // Set to null rather than an empty array; onDraw skips the totals on null.
                rainsFall = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        invalidate();
    }
    
    /**
     * Joins consecutive points with straight segments, each painted in the color of its end point,
     * so a color change shows from the segment that leads into that point. points must be
     * non-empty because index 0 is read unconditionally; a single point draws nothing.
     */
    public final void drawCurveLine(List<HourCurvePoint> points, Canvas canvas) {
        float prePX = points.get(0).getX();
        float prePY = points.get(0).getY();
        for (int i = 1; i < points.size(); i++) {
            HourCurvePoint point2 = points.get(i);
            float curPX = point2.getX();
            float curPY = point2.getY();
            curvePaint.setColor(point2.getColor());
            canvas.drawLine(prePX, prePY, curPX, curPY, curvePaint);
            prePX = curPX;
            prePY = curPY;
        }
    }

    /**
     * For each point at or above a threshold one-third of a band above the first baseline, draws a
     * vertical line from the point down to that baseline. The line fades from the point's color at
     * alpha * 255 to fully transparent. The stroke width equals the sample step, so neighboring
     * lines touch and form a continuous fill. Example from onDraw: baselineY 270 gives a band
     * height of 90 and a threshold of 240, and alpha 0.2 gives 51. A point at y 200 gets a 70 px
     * line; one at y 250 gets none.
     */
    public final void drawGradientLines(HourCurveRange curveRange, List<HourCurvePoint> points,
                            float step, float alpha, Canvas canvas) {
        int itemAlpha = (int) (alpha * 255);
        float rainRangeY = curveRange.getFirstBaseline().getBaseY() - curveRange.getLevelRangeHeight() * 1.f / 3;
        float baseLineY = curveRange.getFirstBaseline().getBaseY();
        gradientPaint.setStrokeWidth(step);
        for (int i = 0; i < points.size(); i++) {
            HourCurvePoint hourCurvePoint = points.get(i);
            float x = hourCurvePoint.getX();
            float y = hourCurvePoint.getY();
            if (y <= rainRangeY) {
                int alphaGradien = Color.argb(itemAlpha, Color.red(hourCurvePoint.getColor()), Color.green(hourCurvePoint.getColor()), Color.blue(hourCurvePoint.getColor()));
                int alphaGradien0 = Color.argb(0, Color.red(hourCurvePoint.getColor()), Color.green(hourCurvePoint.getColor()), Color.blue(hourCurvePoint.getColor()));
                // Built anew for each point because the gradient runs from that point's y to the
                // baseline.
                LinearGradient linearGradient = new LinearGradient(x, y, x, baseLineY, alphaGradien, alphaGradien0, Shader.TileMode.REPEAT);
                gradientPaint.setShader(linearGradient);
                canvas.drawLine(x, y, x, baseLineY, gradientPaint);
            }
        }
    }
    
    /**
     * Maps a rain value to a y position and color by scanning the baselines in list order and
     * stopping at the first whose range holds the value. A value equal to a baseline's minimum
     * sits exactly on that baseline, in its color. A value equal to a maximum falls through to the
     * next baseline, and matches there only if that baseline's minimum is the same value.
     */
    public final HourCurvePoint createPoint(HourCurveRange curveRange, double rain) {
        HourCurvePoint point = new HourCurvePoint();
        for (int i = 0; i < curveRange.getBaselines().size(); i++) {
            HourCurveBaseline curveBaseline = curveRange.getBaselines().get(i);
            // Once the value exceeds the last maximum, every baseline is skipped and the fallback
            // after the loop applies.
            if (rain > curveBaseline.getMaxRain()) {
                continue;
            }
            
            if (rain == curveBaseline.getMiniRain()) {
                point.setRain(rain);
                point.setColor(curveBaseline.getColor());
                point.setY(curveBaseline.getBaseY());
                return point;
            } else if (rain > curveBaseline.getMiniRain() && rain < curveBaseline.getMaxRain()) {
                // rate is the value's fraction of the range, rounded to 4 places, and y lies rate
                // of a band above the baseline. Example: min 0.1, max 0.3 and rain 0.2 give rate
                // 0.5; with baseY 270 and band height 90, y is 270 - 45 = 225.
                BigDecimal rate = new BigDecimal(rain)
                        .subtract(new BigDecimal(curveBaseline.getMiniRain()))
                        .divide(new BigDecimal(curveBaseline.getMaxRain() - curveBaseline.getMiniRain()),
                                4,
                                BigDecimal.ROUND_HALF_UP);
                BigDecimal baseline = new BigDecimal(curveBaseline.getBaseY())
                        .subtract(rate.multiply(new BigDecimal(curveRange.getLevelRangeHeight())));
                baseline.setScale(3, BigDecimal.ROUND_HALF_UP);
                point.setRain(rain);
                point.setY(baseline.floatValue());
                // In the second-to-last band, the upper half takes the last baseline's color
                // outright instead of a blend.
                if (curveRange.isSecondLastIndex(i) && rate.doubleValue() > 0.5) {
                    point.setColor(curveRange.getLastBaseline().getColor());
                } else {
                    int rgbColorB;
                    int rgbColorR;
                    int rgbColorG;
                    // Each channel moves linearly toward the next baseline's color by rate; at
                    // rate 0.5, blue values 0 and 200 give 100. The last baseline has no next one,
                    // so it keeps its own color. Color.rgb makes the result opaque.
                    if (i < curveRange.getBaselines().size() - 1) {
                        rgbColorB =
                                (int) (Color.blue(curveBaseline.getColor()) * (1 - rate.doubleValue()) + Color
                                        .blue(curveRange.getBaseline(i + 1).getColor()) * rate.doubleValue());
                        rgbColorG =
                                (int) (Color.green(curveBaseline.getColor()) * (1 - rate.doubleValue()) + Color
                                        .green(curveRange.getBaseline(i + 1).getColor()) * rate.doubleValue());
                        rgbColorR =
                                (int) (Color.red(curveBaseline.getColor()) * (1 - rate.doubleValue()) + Color
                                        .red(curveRange.getBaseline(i + 1).getColor()) * rate.doubleValue());
                    } else {
                        rgbColorB = Color.blue(curveBaseline.getColor());
                        rgbColorG = Color.green(curveBaseline.getColor());
                        rgbColorR = Color.red(curveBaseline.getColor());
                    }
                    point.setColor(Color.rgb(rgbColorR, rgbColorG, rgbColorB));
                }
                return point;
            }
        }
        // Reached when no baseline matched; if the color is still 0, the point is pinned to the
        // last baseline's position and color.
        if (point.getColor() == 0) {
            HourCurveBaseline lastBaseline = curveRange.getLastBaseline();
            point.setColor(lastBaseline.getColor());
            point.setY(lastBaseline.getBaseY());
            point.setRain(rain);
        }
        return point;
    }
    
    /**
     * Creates one point per entry of rains, in order, spaced step apart from startX; x is set here
     * because createPoint fills only rain, y and color. With startX 100, step 8 and 120 entries,
     * the last x is 100 + 8 * 119 = 1052, one step short of the right edge when step is the plot
     * width divided by the count.
     */
    public final List<HourCurvePoint> buildPoints(HourCurveRange curveRange, float step, float startX) {
        List<HourCurvePoint> points = new ArrayList<>();
        for (int i = 0; i < rains.length; i++) {
            HourCurvePoint hourCurvePoint = createPoint(curveRange, rains[i]);
            hourCurvePoint.setX(startX + step * i);
            points.add(hourCurvePoint);
        }
        return points;
    }

    /**
     * Decodes the six icons scaled to fixed dp heights and configures curvePaint once, so each
     * frame reuses them. drawGradientLines sets gradientPaint's width and shader on every call.
     */
    public final void initResources() {
        curveRange = new HourCurveRange(this.context);

        lightRainIcon =
                ImageUtils.scaleBitmapToHeight(
                        BitmapFactory.decodeResource(this.context.getResources(), R.drawable.light_rain_icon),
                        (int) PixelUtils.dpToPx(this.context, 10));
        middleRainIcon =
                ImageUtils.scaleBitmapToHeight(
                        BitmapFactory.decodeResource(this.context.getResources(), R.drawable.middle_rain_icon),
                        (int) PixelUtils.dpToPx(this.context, 12));
        heavyRainIcon =
                ImageUtils.scaleBitmapToHeight(
                        BitmapFactory.decodeResource(this.context.getResources(), R.drawable.heavy_rain_icon),
                        (int) PixelUtils.dpToPx(this.context, 14));

        rainfallHeavy = ImageUtils.scaleBitmapToHeight(
                BitmapFactory.decodeResource(this.context.getResources(), R.drawable.rainfall_heavy),
                (int) PixelUtils.dpToPx(this.context, 14));
        rainfallMiddle = ImageUtils.scaleBitmapToHeight(
                BitmapFactory.decodeResource(this.context.getResources(), R.drawable.rainfall_middle),
                (int) PixelUtils.dpToPx(this.context, 13));
        rainfallLight = ImageUtils.scaleBitmapToHeight(
                BitmapFactory.decodeResource(this.context.getResources(), R.drawable.rainfall_light),
                (int) PixelUtils.dpToPx(this.context, 13));

        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setStrokeWidth(PixelUtils.dpToPx(getContext(), 1.5f));
        curvePaint.setPathEffect(new CornerPathEffect(2));

        gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Order matters: the labels come first because the bottom band line is derived from the first
     * label's measured height. The band lines and icons follow, then the curve and its fill, and
     * the hourly totals go on top.
     */
    @Override
    public void onDraw(Canvas canvas) {

        AppLog.logDebug("HourRainCurveView", "onDraw");
        super.onDraw(canvas);
        
        density = getContext().getApplicationContext().getResources().getDisplayMetrics().density;

        final int width = getWidth();
        final int height = getHeight();

        // A fresh range each frame: the code below sets its baseline heights and band height from
        // this frame's baselineY, so points are computed against the current size.
        HourCurveRange rule = new HourCurveRange(context);

        Typeface dinBold = FontUtil.getDINProRegular(getContext());

        int LINE_X_BEGIN = (int) PixelUtils.scaleByDensityFactor(65, density);
        HourCurveBaseline baseline = rule.getFirstBaseline();
        
        // Splits the plot width into quarters: the second mark centers the middle label, and the
        // first and third mark the centers of the two hourly totals.
        int LINE_X_RANGE = (width - LINE_X_BEGIN) / 4;

        // reset clears the color and typeface left by the previous frame's totals, so every frame
        // starts from the same text paint.
        textPaint.reset();
        textPaint.setTextSize(PixelUtils.spToPx(this.context, 12));
        textPaint.setAntiAlias(true);

        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text33));
        String itemTxt = getResources().getString(R.string.after_one_hour);
        textPaint.getTextBounds(itemTxt, 0, itemTxt.length(), textBounds);
        canvas.drawText(itemTxt, LINE_X_BEGIN + 2 * LINE_X_RANGE - textBounds.width() / 2,
                height - textBounds.height() / 3, textPaint);

        // Uses the bounds of the first label, measured before the typeface changes and before
        // textBounds is overwritten below. The bottom line sits the label height, plus a third of
        // it, plus 5dp above the bottom edge.
        baselineY = getHeight() - textBounds.height() - textBounds.height() / 3 - PixelUtils.dpToPx(this.context, 5);

        itemTxt = getResources().getString(R.string.after_two_hour);
        textPaint.setTypeface(dinBold);
        textPaint.getTextBounds(itemTxt, 0, itemTxt.length(), textBounds);
        canvas.drawText(itemTxt, width - textBounds.width(), height - textBounds.height() / 3, textPaint);

        itemTxt = getResources().getString(R.string.now_tip);
        // Shares the bottom row with the other labels, using the height measured for the previous
        // label.
        canvas.drawText(itemTxt, LINE_X_BEGIN, height - textBounds.height() / 3, textPaint);

        // Band height is one-third of baselineY, the same as the spacing of the baselines set
        // below, so interpolation across a band moves a point from one line to the next. Example:
        // baselineY 270 puts the baselines at 270, 180, 90 and 0.5dp, with a band height of 90.
        baseline.setBaseY(baselineY);
        rule.setLevelRangeHeight(baselineY / 3);

        gridPaint.reset();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(PixelUtils.dpToPx(this.context, 0.5f));
        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.split_line_grey));
        gridPaint.setStrokeJoin(Paint.Join.ROUND);
        gridPaint.setStrokeCap(Paint.Cap.ROUND);
        HourCurveBaseline bl =
                rule.getBaseline(3); 
        bl.setBaseY(PixelUtils.dpToPx(this.context, 0.5f));
        rule.getBaseline(2).setBaseY(baselineY * 1 / 3);
        rule.getBaseline(1).setBaseY(baselineY * 2 / 3);

        canvas.drawLine(LINE_X_BEGIN, baselineY, width, baselineY, gridPaint);
        canvas.drawLine(LINE_X_BEGIN, baselineY * 1 / 3, width, baselineY * 1 / 3, gridPaint);
        canvas.drawLine(LINE_X_BEGIN, baselineY * 2 / 3, width, baselineY * 2 / 3, gridPaint);

        // Each icon is centered in its band: at baselineY 270 the centers fall at 225 (5/6), 135
        // (1/2) and 45 (1/6).
        canvas.drawBitmap(lightRainIcon,
                PixelUtils.scaleByDensityFactor(6, density),
                baselineY * 5 / 6 - lightRainIcon.getHeight() / 2, gridPaint);
        canvas.drawBitmap(middleRainIcon, 0, (baselineY - middleRainIcon.getHeight()) / 2, gridPaint);
        canvas.drawBitmap(heavyRainIcon, 0, baselineY / 6 - heavyRainIcon.getHeight() / 2, gridPaint);
        
        // Without samples, only the labels, band lines and icons are drawn.
        if (rains == null || rains.length == 0) {
            return;
        }

        // Divides the plot width from LINE_X_BEGIN to the right edge evenly among the samples.
        float step = (float) (width - LINE_X_BEGIN) / rains.length;

        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(PixelUtils.dpToPx(getContext(), 1.5f));
        gridPaint.setPathEffect(cornerEffect);

        List<HourCurvePoint> points = buildPoints(rule, step, LINE_X_BEGIN);

        drawCurveLine(points, canvas);
        // The fill is drawn after the curve, starting at 20% opacity at each point.
        drawGradientLines(rule, points, step, 0.2f, canvas);

        if (rainsFall != null && rainsFall.length > 0) {
            // A total is drawn only when the second list was supplied and the hour's average from
            // it is at least 0.1.
            if (firstHourCurve >= 0.1) {
                String rainFallText = null;
                Bitmap iconBitMap = null;
                float itemX = LINE_X_BEGIN + LINE_X_RANGE;
                // Above 100 the text is capped at "100.0+" in the heavy style. Otherwise the value
                // shows to one decimal, and the color and icon come from the plotted series'
                // hourly average, with cut points at 0.15 and 0.35.
                if (firstHourCurve > 100) {
                    rainFallText = "100.0+" + getContext().getString(R.string.millimeter);
                    textPaint.setColor(Color.parseColor("#EE7061"));
                    iconBitMap = rainfallHeavy;
                } else {
                    rainFallText =
                            String.format("%.1f", firstHourCurve) + getContext().getString(R.string.millimeter);
                    if (firstHourRain <= 0.15) { 
                        textPaint.setColor(Color.parseColor("#00B977"));
                        iconBitMap = rainfallLight;
                    } else if (firstHourRain <= 0.35) { 
                        textPaint.setColor(Color.parseColor("#F5A623"));
                        iconBitMap = rainfallMiddle;
                    } else { 
                        textPaint.setColor(Color.parseColor("#EE7061"));
                        iconBitMap = rainfallHeavy;
                    }
                }
                textPaint.getTextBounds(rainFallText, 0, rainFallText.length(), textBounds);
                // The text is centered on the first quarter mark at 9/10 of baselineY; the icon
                // sits 15dp left of the text's start and 10.5dp above its baseline.
                canvas.drawText(rainFallText, itemX - textBounds.width() / 2.0f, 9 * baselineY / 10, textPaint);
                canvas.drawBitmap(iconBitMap, itemX - textBounds.width() / 2.0f - PixelUtils.dpToPx(context, 15),
                        9 * baselineY / 10 - PixelUtils.dpToPx(context, 10.5f), null);
            }
            // Same layout and thresholds for the second hour, centered on the third quarter mark.
            if (secondHourCurve >= 0.1) {
                float itemX = LINE_X_BEGIN + LINE_X_RANGE * 3;
                String rainFallText = null;
                Bitmap iconBitMap = null;
                if (secondHourCurve > 100) {
                    rainFallText = "100.0+" + getContext().getString(R.string.millimeter);
                    textPaint.setColor(Color.parseColor("#EE7061"));
                    iconBitMap = rainfallHeavy;
                } else {
                    rainFallText =
                            String.format("%.1f", secondHourCurve) + getContext().getString(R.string.millimeter);
                    if (secondHourRain <= 0.15) { 
                        textPaint.setColor(Color.parseColor("#00B977"));
                        iconBitMap = rainfallLight;
                    } else if (secondHourRain <= 0.35) { 
                        textPaint.setColor(Color.parseColor("#F5A623"));
                        iconBitMap = rainfallMiddle;
                    } else { 
                        textPaint.setColor(Color.parseColor("#EE7061"));
                        iconBitMap = rainfallHeavy;
                    }
                }
                textPaint.getTextBounds(rainFallText, 0, rainFallText.length(), textBounds);
                canvas.drawText(rainFallText, itemX - textBounds.width() / 2.0f, 9 * baselineY / 10, textPaint);
                canvas.drawBitmap(iconBitMap, itemX - textBounds.width() / 2.0f - PixelUtils.dpToPx(context, 15),
                        9 * baselineY / 10 - PixelUtils.dpToPx(context, 10.5f), null);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
