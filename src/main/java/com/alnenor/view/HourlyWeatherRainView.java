/*
 * Draws a scrollable-width hourly chart onto a canvas. The chart has a polyline through each
 * hour's y value from g(), a shaded area under each segment chosen from the hour's skycon string,
 * description and percentage labels, optional rounded bars, grouped wind blocks, sunrise and
 * sunset icons, and hour graduations along the bottom. Callers set itemWidth with setWindParams
 * before setData, because setData lays out wind blocks from it, and use setType so initPaints
 * sizes things for the right viewType. onDraw runs drawCurve, drawWindBlocks and drawGraduations
 * in that order, then shades the history region. Graduation labels are cached in gradTexts, which
 * setData clears.
 */
package com.alnenor.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alnenor.bean.Astro;
import com.alnenor.bean.HourlyWeather;
import com.alnenor.caiyunskin.BaseSkinActivity;
import com.alnenor.entity.HourlyGradText;
import com.alnenor.entity.HourlyWind;
import com.alnenor.entity.WindGraphBlock;
import com.alnenor.huawei.R;
import com.alnenor.util.AqiColorUtil;
import com.alnenor.util.BitmapLoader;
import com.alnenor.util.ResourceUtils;
import com.alnenor.util.DateTimeUtil;
import com.alnenor.util.DensityUtil;
import com.alnenor.util.FontUtil;
import com.alnenor.util.SkyconUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import t4.TextTimeComparator;


public class HourlyWeatherRainView extends View {
    /**
     * Supplies the point after the last hour: its g() ends the curve at widthAll, and drawCurve
     * reads and may call t(1) on it. Must be non-null once hourlyWeathers is set.
     */
    public HourlyWeather currentWeather;

    /**
     * Stays null until setData; onDraw skips all chart drawing while it is null.
     */
    public List<HourlyWeather> hourlyWeathers;

    /**
     * When true, each bar spans two columns and only even indices get one; it also lets a history
     * position with remainder 2 reuse the earlier graduation label.
     */
    public boolean showEveryOther;

    public Paint fillPaint;

    /**
     * Draws the skycon description text, left-aligned, at baseline timeLabelY.
     */
    public Paint temperaturePaint = new TextPaint();
    /**
     * Baseline for descriptions; the percentage text sits below it by the measured label height
     * plus percentOffset.
     */
    public float timeLabelY;

    /**
     * Top of every vertical gradient and of the history overlay. It is -1 only until initPaints,
     * which both constructors call.
     */
    public float gradientTop = -1.0F;

    /**
     * Bottom edge of shaded areas and dashed lines. It is also passed as the size hint when the
     * skycon background bitmaps are decoded.
     */
    public float chartBottom;
    public TextPaint windTextPaint = new TextPaint();
    public Paint windAreaPaint = new Paint();
    public Paint windIconPaint = new Paint();
    /**
     * drawGradientArea returns without drawing when this is 0. initPaints always gives it a
     * nonzero dp value.
     */
    public float windAreaHeight;
    /**
     * initPaints sets windTop, windPadding and windBottom only for viewType 0 or 1. Other types
     * keep any earlier value, which is 0 at first.
     */
    public float windTop;
    public float windBottom;
    public Bitmap windIcon;
    public Bitmap windDirectionIcon;

    public Paint curvePaint = new Paint();
    public final Paint labelPaint = new Paint();

    public Paint sunPaint = new Paint();
    public Bitmap sunriseIcon;
    public Bitmap sunsetIcon;
    /**
     * Hours subtracted from the sunrise and sunset hour when startsAtNow is false, so that the
     * icons line up with chart columns.
     */
    public int offsetHours;
    public TextPaint timeTextPaint = new TextPaint();
    /**
     * Refreshed from getWidth at the start of each onDraw. drawValueLabel clamps description text
     * to this width.
     */
    public float viewWidth;

    public Paint gradientPaint = new Paint();
    /**
     * Used for both the dash and the gap of the dashed vertical line.
     */
    public float dashLength;

    public float percentOffset;
    /**
     * Chooses between "00:00" and the now_tip string for the first graduation. When false,
     * offsetHours is applied to the sun icons.
     */
    public boolean startsAtNow;
    /**
     * barTop, barBottom and barInset are set only for viewType 0 or 2, the only types that draw
     * bars.
     */
    public float barTop;
    public float barBottom;
    public float barInset;
    /**
     * When nonzero, the first graduation shows the time part of startDatetime instead of "00:00"
     * or now_tip.
     */
    public int startOffset;

    /**
     * Rebuilt by setData. Each block covers a run of consecutive windData entries that its k(...)
     * accepted.
     */
    public List<WindGraphBlock> windBlocks;
    /**
     * Height of the wind band. windBottom equals windTop plus this value, and wind text and icons
     * are centered within it.
     */
    public float windPadding;

    /**
     * Read by initPaints, drawBlock and drawGradientArea. It picks text size, bar alpha, the color
     * set and the skycon-to-fill mapping. A change reaches the paints only at the next initPaints.
     */
    public boolean isCompact = true;

    /**
     * Width of one hour column in pixels. It stays -1 until setWindParams, and every x position in
     * the view is a multiple of it.
     */
    public float itemWidth = -1.0F;

    public int colorCloudy;
    public int colorCloudyTransparent;
    public int colorPartlyCloudy;
    public int colorPartlyCloudyTransparent;
    public int colorHaze;
    public int colorHazeTransparent;
    public int colorClear;
    public int colorClearTransparent;
    public int colorLightRain;
    public int colorMiddleRain;
    public int colorHeavyRain;
    public int colorRainTransparent;

    /**
     * Set from the display metrics at the start of drawCurve. drawWindBlocks and drawGraduations
     * run after it in onDraw and rely on this value for their dp offsets.
     */
    public float density = 0.0F;

    public List<HourlyWind> windData = new ArrayList<>();

    /**
     * Cache of graduation labels. drawGraduations builds it only while it is empty, and setData
     * clears it, so the labels are laid out again on the first draw after new data arrives.
     */
    public List<HourlyGradText> gradTexts = new ArrayList<>();
    /**
     * Holds the start time in "yyyy-MM-dd HH:mm" form, as written by setStartDatetime.
     */
    public String startDatetime = null;
    public final Paint historyOverlayPaint = new Paint();

    /**
     * 0 draws bars and wind blocks, 1 draws wind blocks only, and 2 draws bars only. Other values
     * draw neither.
     */
    public int viewType;

    /**
     * -1 means no history region. A value above 0 shades columns before it, adds a now_tip
     * graduation at that column, and hides percentages for earlier hours.
     */
    public int historyPosition = -1;

    /**
     * astro.b().a() and astro.c().a() are parsed as "HH:mm" to place the sunrise and sunset icons.
     */
    public Astro astro;

    /**
     * When true, buildCurvePath caps every x at the width it is given.
     */
    public boolean clipToNow;

    /**
     * initPaints runs here with viewType still 0. A later setType call reruns it with the real
     * type.
     */
    public HourlyWeatherRainView(Context context) {
        super(context);
        initPaints();
    }

    public HourlyWeatherRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Scratch rect for percentage text. drawValueLabel measures into it before its branches and
     * then uses its width to clamp the percentage.
     */
    public final Rect labelBounds = new Rect();

    // Hour labels for every fourth hour after the start time, wrapping at midnight.
    private String[] getGraduationTimesOffline() {
        // Array length is size / 4, rounded down; for example, 25 hours give 6 labels. If parsing
        // fails, the stack trace is printed and cal keeps the current time, so the labels count
        // from the current hour.
        int size = hourlyWeathers.size();
        int value = size / 4;
        String[] timeOffline = new String[value];

        Calendar cal = Calendar.getInstance();

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date time = format.parse(startDatetime);
            cal.setTime(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date time = cal.getTime();
        int timePosition = time.getHours();

        // Worked example: a start hour of 22 first becomes 26, wraps to 2 and gives "02:00". The
        // next labels are "06:00", "10:00" and so on. Single-digit hours get a leading zero.
        for (int i = 0; i < value; i++) {
            timePosition += 4;
            if (timePosition >= 24) {
                timePosition -= 24;
            }

            if (timePosition < 10) {
                timeOffline[i] = "0" + timePosition + ":00";
            } else {
                timeOffline[i] = timePosition + ":00";
            }
        }
        return timeOffline;
    }

    /**
     * hourly must be non-empty, because its first element gives the start time; null hourly
     * returns without changing anything. windData must be non-null. setWindParams must have run
     * first, since block left edges are i * itemWidth.
     */
    public void setData(List<HourlyWeather> hourly, List<HourlyWind> windData, int startOffset,
            boolean clipToNow,
            HourlyWeather currentWeather, Astro astro, boolean startsAtNow) {
        if (hourly == null) {
            return;
        }

        this.windData = windData;
        this.astro = astro;
        String datetime = hourly.get(0).c();

        setStartDatetime(datetime);
        this.startOffset = startOffset;
        this.clipToNow = clipToNow;
        this.currentWeather = currentWeather;
        hourlyWeathers = hourly;
        this.startsAtNow = startsAtNow;

        // Clearing forces drawGraduations to rebuild the labels for the new start time and offsets
        // on the next draw.
        gradTexts.clear();

        // Worked example of the grouping: with itemWidth 40, entry 0 opens a block at x 0. Each
        // later entry either joins the open block, when its k(level, speed, context) returns true,
        // or opens a new block at i * 40. Every entry is linked to its block through j(...).
        windBlocks = new ArrayList<>();
        WindGraphBlock current = null;
        for (int i = 0; i < windData.size(); i++) {
            HourlyWind wind = windData.get(i);
            float left = i * itemWidth;
            String level = AqiColorUtil.A(getContext(), wind.d())[0];
            String speed = AqiColorUtil.t(getContext(), wind.b());
            double value = AqiColorUtil.v(wind.b());
            if (current == null) {
                current = new WindGraphBlock();
                current.p(level);
                current.l(speed);
                current.q(left);
                current.r(itemWidth);
                current.a();
                current.n(value);
                windBlocks.add(current);
                wind.j(current);
            } else {
                if (current.k(level, speed, getContext())) {
                    current.a();
                } else {
                    // Before a new block opens, a closing block whose d() is 1 marks the previous
                    // wind entry with h(1).
                    if (current.d() == 1 && i != 0) {
                        windData.get(i - 1).h(1);
                    }

                    current = new WindGraphBlock();
                    current.p(level);
                    current.l(speed);
                    current.n(value);
                    current.q(left);
                    current.r(itemWidth);
                    current.a();
                    windBlocks.add(current);
                }
                wind.j(current);
            }
        }
        // Only schedules a redraw; the chart is laid out again in onDraw.
        invalidate();
    }

    /**
     * Label i sits at x = 4 * i * widthSingle; with widthSingle 50 that gives 0, 200, 400 and so
     * on. The first label shows "00:00", now_tip, or the part of startDatetime after the space,
     * depending on startOffset and startsAtNow.
     */
    public final void drawGraduations(float widthSingle, float height, Canvas canvas) {
        String[] timeOffline = getGraduationTimesOffline();

        if (gradTexts.size() < 1) {
            // Baseline at the bottom of the view minus the descent, so descenders stay inside the
            // view.
            float valueYGhotic = height - timeTextPaint.descent();
            for (int i = 0; i < hourlyWeathers.size() / 4; i++) {
                HourlyGradText hourlyGradText = new HourlyGradText();
                float valueX = i * widthSingle * 4;
                hourlyGradText.m(historyPosition);
                hourlyGradText.n(i);
                hourlyGradText.o(startOffset);
                hourlyGradText.p(startDatetime);

                hourlyGradText.t(valueYGhotic);
                if (i == 0) {
                    if (startOffset == 0) {
                        if (startsAtNow) {
                            hourlyGradText.q("00:00", getContext());
                            gradTexts.add(hourlyGradText);
                            hourlyGradText.s(valueX);
                        } else {
                            hourlyGradText.l(getResources().getString(R.string.now_tip));
                            gradTexts.add(hourlyGradText);
                            hourlyGradText.s(valueX);
                        }

                    } else {
                        hourlyGradText
                                .q(startDatetime.split(" ")[1], getContext());
                        gradTexts.add(hourlyGradText);
                        hourlyGradText.s(valueX);
                    }
                } else {
                    // Later labels are moved left by DensityUtil.dp2pxByDensity(36, density) from their hour's
                    // x and show start + 4i hours.
                    hourlyGradText.s(valueX - DensityUtil.dp2pxByDensity(36,
                            density));
                    hourlyGradText.q(timeOffline[i - 1], getContext());
                    gradTexts.add(hourlyGradText);
                }
            }

            // The now_tip label replaces the nearest 4-hour label or is inserted. For example,
            // historyPosition 5 gives ceil 2 and remainder 1, so label 1 (hour 4) is reused.
            // Position 7 gives remainder 3 and reuses label 2 (hour 8). Position 6 with
            // showEveryOther false inserts a new label at index 2. If ceil is beyond the list, no
            // now_tip label is added.
            if (historyPosition > 0) {
                HourlyGradText hourlyGradText1 = null;
                int ceil = (int) Math.ceil((float) historyPosition / 4);
                int i = historyPosition % 4;
                if (ceil <= gradTexts.size()
                        && (i == 1 || (i == 2 && showEveryOther))) {
                    hourlyGradText1 = gradTexts.get(ceil - 1);
                    ceil = ceil - 1;

                } else if (ceil < gradTexts.size() && (i == 0 || i == 3)) {
                    hourlyGradText1 = gradTexts.get(ceil);
                } else if (ceil <= gradTexts.size()) {
                    hourlyGradText1 = new HourlyGradText();
                    gradTexts.add(ceil, hourlyGradText1);
                }
                if (null != hourlyGradText1) {
                    hourlyGradText1.m(historyPosition);
                    hourlyGradText1.n(ceil);
                    hourlyGradText1.o(startOffset);
                    hourlyGradText1.p(startDatetime);
                    hourlyGradText1.l(getResources().getString(R.string.now_tip));
                    // Unlike the 4-hour labels, this one is not shifted left; it sits exactly at
                    // its column's left edge.
                    hourlyGradText1.s(historyPosition * widthSingle);
                    hourlyGradText1.t(valueYGhotic);
                }

            }

            // Sorting matters because the overlap check below compares each label only with the
            // next one in list order.
            Collections.sort(gradTexts, new TextTimeComparator());
        }
        int size = gradTexts.size();
        for (int i = 0; i < size; i++) {
            HourlyGradText hourlyGradText = gradTexts.get(i);
            // Labels whose j() is false are not drawn. The overlap check below calls r(false) on a
            // following label, and that state stays on the cached label across draws.
            if (!hourlyGradText.j()) {
                continue;
            }
            TextPaint paint;
            // During history, the now_tip label gets its own bold, centered 12dp paint; every
            // other label reuses timeTextPaint, recolored for each label.
            if (historyPosition > 0 && TextUtils.equals(hourlyGradText.a(), getResources().getString(R.string.now_tip))) {
                paint = new TextPaint(Paint.FAKE_BOLD_TEXT_FLAG);
                paint.setAntiAlias(true);
                paint.setTextSize(DensityUtil.dp2px(getContext(), 12));
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(getContext().getColor(R.color.text33));
            } else {
                paint = hourlyGradText.i() ? applyDayColor(timeTextPaint) : applyHourColor(timeTextPaint);
            }
            // Overlap test: with x 100 and text width 40, the right extent is 100 + 60 = 160. A
            // next label at 150 gives 160 - 150 >= 0, so it counts as overlapping, and it is
            // turned off when the current label's i() is true.
            float left = hourlyGradText.g();
            if (!TextUtils.isEmpty(hourlyGradText.a())) {
                left += 3 * paint.measureText(hourlyGradText.a()) / 2;
            }

            if (i != (gradTexts.size() - 1)) {
                HourlyGradText next = gradTexts.get(i + 1);
                if (left - next.g() >= 0) {
                    if (hourlyGradText.i()) {
                        next.r(false);
                    }
                }
            }
            // Nothing is drawn for empty text or for data with a single hour.
            if (!TextUtils.isEmpty(hourlyGradText.a()) && hourlyWeathers.size() > 1) {
                // At history position 23 the last label is pushed flush against the right edge of
                // the view, using its measured bounds.
                if (historyPosition == 23 && i == gradTexts.size() - 1) {
                    Rect rect = new Rect();
                    paint.getTextBounds(hourlyGradText.a(), 0, hourlyGradText.a().length(), rect);
                    canvas.drawText(hourlyGradText.a(), getWidth() - rect.width(), hourlyGradText.h(), paint);
                } else {
                    canvas.drawText(hourlyGradText.a(), hourlyGradText.g(), hourlyGradText.h(), paint);
                }
            }
        }
    }

    /**
     * Each segment i spans i * typesetSingle to (i + 1) * typesetSingle. Its shaded area and
     * labels are drawn in the loop, and a final segment runs from the last column to widthAll,
     * ending at currentWeather.g(). Drawing order is areas and labels, then bars, then the curve,
     * then sun icons, so the curve sits on top of the fills.
     */
    public final void drawCurve(float widthAll, float typesetSingle, Canvas canvas) {
        density = getContext().getApplicationContext().getResources().getDisplayMetrics().density;
        int size = hourlyWeathers.size();
        Path path = new Path();
        for (int i = 0; i < size - 1; i++) {
            buildCurvePath(widthAll, path, i);
            drawGradientArea(i, i * typesetSingle, (i + 1) * typesetSingle,
                    hourlyWeathers.get(i).g(),
                    hourlyWeathers.get(i + 1).g(), canvas);
            drawValueLabel(canvas, i);
        }

        // With one hour the loop never runs, so this call starts the path at x 0 and stretches it
        // to widthAll at that hour's y.
        if (size == 1) {
            buildCurvePath(widthAll, path, 0);
        }

        float position = (size - 1) * typesetSingle;
        float y = currentWeather.g();
        drawGradientArea(size - 1, position, widthAll,
                hourlyWeathers.get(size - 1).g(),
                y, canvas);

        // A last hour whose j() is 1 or 3 gets its label here, because the loop stops before size
        // - 1. When j() is 2, currentWeather.t(1) is called instead.
        if (hourlyWeathers.get(hourlyWeathers.size() - 1).j() == 1
                || hourlyWeathers.get(hourlyWeathers.size() - 1).j() == 3) {
            drawValueLabel(canvas, hourlyWeathers.size() - 1);
        } else if (hourlyWeathers.get(hourlyWeathers.size() - 1).j() == 2) {
            currentWeather.t(1);
        }

        // The last hour's description is centered on widthAll: the left-aligned text starts half
        // its width before that x. The percentage uses the center-aligned labelPaint at the same
        // x.
        if (currentWeather.j() == 1) {
            String str = SkyconUtil.getSkyconDescription(getContext(), hourlyWeathers.get(hourlyWeathers.size() - 1).h());

            Rect rect = new Rect();

            temperaturePaint.getTextBounds(str, 0, str.length(), rect);

            float x = widthAll - rect.width() / (float) 2;
            canvas.drawText(str, x, timeLabelY, temperaturePaint);

            int rainProbability = currentWeather.e();
            if (rainProbability > 0) {
                String text = rainProbability + "%";
                labelPaint.getTextBounds(text, 0, text.length(), labelBounds);
                canvas.drawText(text, widthAll, timeLabelY + labelBounds.height() + percentOffset,
                        labelPaint);
            }
        }

        // Worked example for showEveryOther with 24 hours: indices 0, 2, …, 22 give 12 bars, each
        // two columns wide. Without it, there is one bar per hour.
        if (viewType == 0 || viewType == 2) {
            if (showEveryOther) {
                for (int i = 0; i < hourlyWeathers.size() - 1; i = i + 2) {
                    drawBlock(canvas, fillPaint, i);
                }
            } else {
                for (int i = 0; i < hourlyWeathers.size(); i = i + 1) {
                    drawBlock(canvas, fillPaint, i);
                }
            }
        }

        // Ends the curve at currentWeather's y on the right edge, matching the final shaded
        // segment.
        path.lineTo(widthAll, y);
        canvas.drawPath(path, curvePaint);

        // Worked example: sunrise 06:30 with offsetHours 4 and startsAtNow false gives hour 2.
        // That places the icon at x = 2.5 * itemWidth, with y halfway between hours 2 and 3. The
        // icon's bottom center sits on that point. Any exception, including a parse failure,
        // prints its stack trace and skips the remaining icons.
        DateFormat format = new SimpleDateFormat("HH:mm");

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        try {
            Date sc = format.parse(astro.b().a());
            start.setTime(sc);

            Date se = format.parse(astro.c().a());

            end.setTime(se);

            int startHour = start.get(Calendar.HOUR_OF_DAY);
            if (!startsAtNow) {
                startHour = startHour - offsetHours;
            }

            // A sunrise hour past the data returns at once, so the sunset icon is skipped too. A
            // negative sunrise hour skips only the sunrise icon.
            if (startHour >= hourlyWeathers.size()) {
                return;
            }

            if (startHour >= 0) {
                float sunriseX = typesetSingle * startHour + typesetSingle * start.get(Calendar.MINUTE) / 60;
                float sunriseY;
                // The last column has no next value to interpolate toward, so its own y is used.
                if (startHour < hourlyWeathers.size() - 1) {
                    sunriseY = hourlyWeathers.get(startHour).g()
                            + (hourlyWeathers.get(startHour + 1).g()
                            - hourlyWeathers.get(startHour).g())
                            * start.get(Calendar.MINUTE) / 60.0F;
                } else {
                    sunriseY = hourlyWeathers.get(startHour).g();
                }

                canvas.drawBitmap(sunriseIcon,
                        sunriseX - sunriseIcon.getWidth() / (float) 2,
                        sunriseY - sunriseIcon.getHeight(),
                        null);
            }

            int endHour = end.get(Calendar.HOUR_OF_DAY);
            if (!startsAtNow) {
                endHour = endHour - offsetHours;
            }
            if (endHour < 0 || endHour >= hourlyWeathers.size()) {
                return;
            }
            float sunsetX = typesetSingle * endHour + typesetSingle * end.get(Calendar.MINUTE) / 60;
            float sunsetY;

            if (endHour < hourlyWeathers.size() - 1) {
                sunsetY = hourlyWeathers.get(endHour).g()
                        + (hourlyWeathers.get(endHour + 1).g() - hourlyWeathers.get(endHour).g())
                        * end.get(Calendar.MINUTE) / 60.0F;
            } else {
                sunsetY = hourlyWeathers.get(endHour).g();
            }
            canvas.drawBitmap(sunsetIcon,
                    sunsetX - sunsetIcon.getWidth() / (float) 2,
                    sunsetY - sunsetIcon.getHeight(),
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Worked example: itemWidth 40, barInset 1, pos 2 with showEveryOther gives left 81 and right
     * 159. The color comes from the hour's b(), and the alpha is 76 when compact, 102 otherwise.
     * The top corners are 90° arcs of radius 6 and the bottom is square; filling closes the open
     * path along barBottom.
     */
    public final void drawBlock(Canvas canvas, Paint fillPaint, int pos) {
        float left = barInset + pos * itemWidth;
        float right = (showEveryOther ? pos + 2 : pos + 1) * itemWidth - barInset;

        fillPaint.setColor(hourlyWeathers.get(pos).b());
        if (isCompact) {
            fillPaint.setAlpha(76);
        } else {
            fillPaint.setAlpha(102);
        }

        Path path = new Path();
        path.moveTo(left, barBottom);
        path.lineTo(left, barTop + 6);
        path.arcTo(new RectF(left, barTop, left + 12, barTop + 12), 180, 90);
        path.lineTo(right - 6, barTop);
        path.arcTo(new RectF(right - 12, barTop, right, barTop + 12), 270, 90);
        path.lineTo(right, barBottom);
        canvas.drawPath(path, fillPaint);
    }

    /**
     * The branch depends on the hour's j(). 3 draws a dashed gradient line from the hour's y down
     * to chartBottom at the column's left edge. 1 centers the description on that edge. 2 centers
     * it within the column. A percentage follows only for 1 or 2, only when e() > 0, and only for
     * pos at or past historyPosition.
     */
    public final void drawValueLabel(Canvas canvas, int pos) {

        int size = hourlyWeathers.get(pos).e();

        float valueX = -1;
        String text = size + "%";
        labelPaint.getTextBounds(text, 0, text.length(), labelBounds);
        if (hourlyWeathers.get(pos).j() == 3) {
            Paint paint;
            paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1));

            LinearGradient gradient = new LinearGradient(0, gradientTop, 0, chartBottom,
                    ResourceUtils.getColor(getContext(), R.color.hourly_weather_dashed_top),
                    ResourceUtils.getColor(getContext(),
                            R.color.hourly_weather_dashed_bot),
                    Shader.TileMode.REPEAT);
            paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0));
            paint.setShader(gradient);

            canvas.drawLine(pos * itemWidth, hourlyWeathers.get(pos).g(), pos * itemWidth, chartBottom,
                    paint);
        } else if (hourlyWeathers.get(pos).j() == 1) {
            String str = SkyconUtil.getSkyconDescription(getContext(), hourlyWeathers.get(pos).h());

            Rect rect = new Rect();
            temperaturePaint.getTextBounds(str, 0, str.length(), rect);
            // For pos 0 the clamping below is not applied, so the text stays centered on x 0.
            float x = pos * itemWidth - rect.width() / (float) 2;

            valueX = itemWidth * pos;
            if (pos != 0) {
                if (x < 0) {
                    valueX = labelBounds.width() / (float) 2;
                    x = 0;
                } else if (x + rect.width() > viewWidth) {
                    x = viewWidth - rect.width();
                    valueX = viewWidth - labelBounds.width() / (float) 2;
                }
            }
            canvas.drawText(str, x, timeLabelY, temperaturePaint);

        } else if (hourlyWeathers.get(pos).j() == 2) {
            String str = SkyconUtil.getSkyconDescription(getContext(), hourlyWeathers.get(pos).h());

            Rect rect = new Rect();
            temperaturePaint.getTextBounds(str, 0, str.length(), rect);

            // Worked example: itemWidth 40, pos 3, text width 20 gives x = 120 + 10 = 130 and a
            // percentage centered at 140.
            float x = pos * itemWidth + (itemWidth - rect.width()) / (float) 2;
            valueX = pos * itemWidth + itemWidth / 2;

            // Text that would cross an edge is pinned flush to it. The percentage is then centered
            // half its own width in from that edge.
            if (x < 0) {
                valueX = labelBounds.width() / (float) 2;
                x = 0;
            } else if (x + rect.width() > viewWidth) {
                x = viewWidth - rect.width();
                valueX = viewWidth - labelBounds.width() / (float) 2;
            }
            canvas.drawText(SkyconUtil.getSkyconDescription(getContext(), hourlyWeathers.get(pos).h()), x, timeLabelY,
                    temperaturePaint);
        }
        if (pos >= historyPosition && valueX > -1) {
            if (size > 0) {
                canvas.drawText(text, valueX, timeLabelY + labelBounds.height() + percentOffset,
                        labelPaint);
            }
        }
    }

    /**
     * Draws nothing while windData is empty. Blocks come from setData, so their x values reflect
     * the itemWidth in force at that time.
     */
    public final void drawWindBlocks(Canvas canvas) {
        if (windData.size() < 1) {
            return;
        }
        Matrix matrix = new Matrix();
        int windSize = windBlocks.size();
        for (int i = 0; i < windSize; i++) {
            WindGraphBlock windGraph = windBlocks.get(i);
            // The width is reduced by DensityUtil.dp2pxByDensity(5, density) to leave a gap between adjacent
            // blocks.
            RectF rect = new RectF(windGraph.g(), windTop,
                    windGraph.g() + windGraph.f() - DensityUtil.dp2pxByDensity(5, density),
                    windBottom);
            canvas.drawRoundRect(rect, 6, 6, windAreaPaint);

            // Blocks whose d() is below 2 get only the rounded background. When d() is 2 the text
            // alone is centered. Larger values draw an icon and text together, centered as one
            // group.
            if (windGraph.d() >= 2) {
                Bitmap bitm;
                if (windGraph.j(getContext())) {
                    bitm = windIcon;
                } else {
                    // Rotation through createBitmap with a matrix yields a bitmap whose bounds fit
                    // the rotated image, so the width and height used for centering below are
                    // those of the rotated bitmap.
                    matrix.setRotate((float) windGraph.c());
                    bitm = Bitmap.createBitmap(windDirectionIcon, 0, 0, windDirectionIcon.getWidth(),
                            windDirectionIcon.getHeight(), matrix, true);
                }
                String text = windGraph.e();
                Rect textSize = new Rect();
                windTextPaint.getTextBounds(text, 0, text.length(), textSize);
                // Centers the text vertically in the windPadding band, raised by DensityUtil.dp2pxBySystem(1).
                float textY = windTop + (windPadding + textSize.height()) / 2
                        - DensityUtil.dp2pxBySystem(1);
                if (windGraph.d() == 2) {
                    // windTextPaint is shared, so its alignment is set each time before drawing.
                    windTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(windGraph.e(),
                            windGraph.g() + windGraph.f() / (float) 2,
                            textY, windTextPaint);

                } else {
                    windTextPaint.setTextAlign(Paint.Align.LEFT);
                    // Worked example: block width 120, icon width 10, text width 50 gives left =
                    // g() + 30. The text then starts at g() + 40.
                    float left = windGraph.g()
                            + (windGraph.f() - bitm.getWidth()
                            - textSize.width()) / (float) 2;
                    float top = windTop + (windPadding - bitm.getHeight()) / 2;

                    canvas.drawBitmap(bitm, left, top, windIconPaint);
                    canvas.drawText(windGraph.e(),
                            left + bitm.getWidth(),
                            textY, windTextPaint);
                }
            }
        }
    }

    /**
     * Parses a "#RRGGBB"-style string with Color.parseColor and returns the same RGB with the
     * given alpha (0–255). Strings that parseColor cannot read make it throw
     * IllegalArgumentException.
     */
    public int withAlpha(String hex, int alpha) {
        int color = Color.parseColor(hex);
        return Color.argb(alpha, Color.red(color), Color.green(color),
                Color.blue(color));
    }

    /**
     * Must be called in index order from 0, because only index 0 moves the pen to (0, y of hour
     * 0); later calls only add lines. Worked example: itemWidth 40 gives points (40, y1), (80, y2)
     * and so on. For the last index, y stays that hour's own value and a short x is stretched to
     * widthAll.
     */
    public final void buildCurvePath(float widthAll, Path path,
            int index) {
        float valueX = (index + 1) * itemWidth;
        if (index == hourlyWeathers.size() - 1 && valueX < widthAll) {
            valueX = widthAll;
        }
        if (clipToNow && valueX > widthAll) {
            valueX = widthAll;
        }
        if (index == 0) {
            path.moveTo(0, hourlyWeathers.get(0).g());
        }
        int valueY = Math.min(index + 1, hourlyWeathers.size() - 1);
        path.lineTo(valueX, hourlyWeathers.get(valueY).g());
    }

    /**
     * Fills the quadrilateral under one segment, from (widthX, heightX) to (widthY, heightY) and
     * down to chartBottom. The gradients run from gradientTop to chartBottom whatever the
     * segment's x, so neighboring segments with the same skycon join seamlessly. A skycon that no
     * case lists leaves no shader, and nothing is drawn.
     */
    public final void drawGradientArea(int position, float widthX,
            float widthY, float heightX, float heightY, Canvas canvas) {
        Path path = new Path();
        Shader shader = null;
        Bitmap currentBitmap = null;
        float top = gradientTop;

        float left = widthX;
        float right = widthY;
        float leftY = heightX;
        float rightY = heightY;
        float bottom = chartBottom;
        if (windAreaHeight == 0) {
            return;
        }

        path.moveTo(left, leftY);
        path.lineTo(right, rightY);
        path.lineTo(right, bottom);
        path.lineTo(left, bottom);

        if (hourlyWeathers.get(position) != null && !TextUtils.isEmpty(hourlyWeathers.get(position).h())) {
            // In compact mode, clear and cloud types use color gradients whose alpha depends on
            // dark mode; haze has its own alpha pair. Rain, snow, fog and thunder use decoded
            // background bitmaps at full alpha.
            if (isCompact) {
                String skycon = hourlyWeathers.get(position).h();
                switch (skycon) {
                    case "CLEAR_DAY":
                    case "CLEAR_NIGHT":
                        currentBitmap = null;
                        shader = new LinearGradient(0, top, 0, bottom, colorClear,
                                colorClearTransparent,
                                Shader.TileMode.REPEAT);
                        if (DateTimeUtil.isDarkMode(getContext())) {
                            gradientPaint.setAlpha(77);
                        } else {
                            gradientPaint.setAlpha(255);
                        }
                        break;

                    case "PARTLY_CLOUDY_DAY":
                    case "PARTLY_CLOUDY_NIGHT":
                        currentBitmap = null;
                        shader = new LinearGradient(0, top, 0, bottom,
                                colorPartlyCloudy,
                                colorPartlyCloudyTransparent,
                                Shader.TileMode.REPEAT);
                        if (DateTimeUtil.isDarkMode(getContext())) {
                            gradientPaint.setAlpha(77);
                        } else {
                            gradientPaint.setAlpha(255);
                        }
                        break;

                    case "CLOUDY":
                        currentBitmap = null;
                        shader = new LinearGradient(0, top, 0, bottom, colorCloudy, colorCloudyTransparent,
                                Shader.TileMode.REPEAT);
                        if (DateTimeUtil.isDarkMode(getContext())) {
                            gradientPaint.setAlpha(77);
                        } else {
                            gradientPaint.setAlpha(255);
                        }
                        break;

                    case "LIGHT_HAZE":
                    case "MODERATE_HAZE":
                    case "HEAVY_HAZE":
                        currentBitmap = null;
                        shader = new LinearGradient(0, top, 0, bottom, colorHaze, colorHazeTransparent,
                                Shader.TileMode.REPEAT);
                        if (DateTimeUtil.isDarkMode(getContext())) {
                            gradientPaint.setAlpha(102);
                        } else {
                            gradientPaint.setAlpha(84);
                        }
                        break;

                    case "LIGHT_RAIN":
                    case "HAIL":
                    case "ICE_RAIN":
                    case "SLEET":
                        currentBitmap = BitmapLoader.decodeSampledBitmap(getResources(),
                                R.drawable.hourly_weather_rain_light_bg,
                                (int) chartBottom);
                        gradientPaint.setAlpha(255);
                        break;

                    case "MODERATE_RAIN":
                        currentBitmap = BitmapLoader.decodeSampledBitmap(getResources(),
                                R.drawable.hourly_weather_rain_moderate_bg,
                                (int) chartBottom);
                        gradientPaint.setAlpha(255);
                        break;

                    case "STORM_RAIN":
                    case "HEAVY_RAIN":
                        currentBitmap = BitmapLoader.decodeSampledBitmap(getResources(),
                                R.drawable.hourly_weather_rain_heavy_bg,
                                (int) chartBottom);
                        gradientPaint.setAlpha(255);
                        break;

                    case "LIGHT_SNOW":
                        currentBitmap = BitmapLoader.decodeSampledBitmap(getResources(),
                                R.drawable.hourly_weather_snow_light_bg,
                                (int) chartBottom);
                        gradientPaint.setAlpha(255);
                        break;
                    case "MODERATE_SNOW":
                        currentBitmap = BitmapLoader.decodeSampledBitmap(getResources(),
                                R.drawable.hourly_weather_snow_moderate_bg,
                                (int) chartBottom);
                        gradientPaint.setAlpha(255);
                        break;

                    case "STORM_SNOW":
                    case "HEAVY_SNOW":
                        currentBitmap = BitmapLoader.decodeSampledBitmap(getResources(),
                                R.drawable.hourly_weather_snow_heavy_bg,
                                (int) chartBottom);
                        gradientPaint.setAlpha(255);
                        break;

                    case "FOG":
                        currentBitmap = BitmapLoader.decodeSampledBitmap(getResources(),
                                R.drawable.hourly_weather_fog_bg,
                                (int) chartBottom);
                        gradientPaint.setAlpha(255);
                        break;

                    case "THUNDER_SHOWER":
                        currentBitmap = BitmapLoader.decodeSampledBitmap(getResources(),
                                R.drawable.hourly_weather_rain_light_bg,
                                (int) chartBottom);
                        gradientPaint.setAlpha(255);
                        break;
                }
            } else {
                String skycon = hourlyWeathers.get(position).h();
                switch (skycon) {
                    case "LIGHT_RAIN":
                    case "ICE_RAIN":
                    case "HAIL":
                    case "SLEET":
                    case "LIGHT_SNOW":
                    case "THUNDER_SHOWER":
                        shader = new LinearGradient(0, top, 0, bottom,
                                colorLightRain,
                                colorRainTransparent,
                                Shader.TileMode.REPEAT);
                        break;

                    case "MODERATE_RAIN":
                    case "MODERATE_SNOW":
                        shader = new LinearGradient(0, top, 0, bottom,
                                colorMiddleRain,
                                colorRainTransparent,
                                Shader.TileMode.REPEAT);
                        break;

                    case "HEAVY_RAIN":
                    case "STORM_RAIN":
                    case "STORM_SNOW":
                    case "HEAVY_SNOW":
                        shader = new LinearGradient(0, top, 0, bottom,
                                colorHeavyRain,
                                colorRainTransparent,
                                Shader.TileMode.REPEAT);
                        break;

                    case "FOG":
                    case "PARTLY_CLOUDY_DAY":
                    case "PARTLY_CLOUDY_NIGHT":
                    case "MODERATE_HAZE":
                        shader = new LinearGradient(0, top, 0, bottom,
                                colorPartlyCloudy,
                                colorCloudyTransparent,
                                Shader.TileMode.REPEAT);
                        break;
                    case "DUST":
                    case "SAND":
                    case "HEAVY_HAZE":
                    case "CLOUDY":
                        shader = new LinearGradient(0, top, 0, bottom, colorCloudy, colorCloudyTransparent,
                                Shader.TileMode.REPEAT);
                        break;
                }
            }
        }

        // The bitmap repeats across x and clamps vertically, so its last row extends below its
        // height.
        if (currentBitmap != null) {
            shader = new BitmapShader(currentBitmap, Shader.TileMode.REPEAT,
                    Shader.TileMode.CLAMP);
        }

        if (shader != null) {
            gradientPaint.setShader(shader);
            canvas.drawPath(path, gradientPaint);
        }
    }

    /**
     * The results depend on viewType and isCompact at the moment of the call, and fields are
     * overwritten rather than reset. Geometry for a type not drawn keeps its earlier value.
     * Non-compact mode leaves colorPartlyCloudyTransparent and the haze colors unchanged; the
     * non-compact skycon mapping does not read them.
     */
    public final void initPaints() {
        int textColor = ContextCompat.getColor(getContext(), R.color.text33);
        Typeface typefaceText = FontUtil.e(getContext());
        float strokeWidth = DensityUtil.dp2px(getContext(), (float) 0.96);
        temperaturePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        temperaturePaint.setColor(textColor);
        temperaturePaint.setTextSize(DensityUtil.dp2px(getContext(), 12));
        temperaturePaint.setAntiAlias(true);
        temperaturePaint.setTextAlign(Paint.Align.LEFT);
        timeLabelY = DensityUtil.dp2px(getContext(), 114);
        dashLength = DensityUtil.dp2px(getContext(), 2);
        gradientTop = DensityUtil.dp2px(getContext(), 30);
        windAreaHeight = DensityUtil.dp2px(getContext(), (float) 53.33);

        windTextPaint.setTypeface(typefaceText);
        Resources resource = getContext().getResources();
        if (viewType == 0
                || viewType == 1) {
            if (viewType == 0) {
                windTop = DensityUtil.dp2px(getContext(), 169);
            } else {
                windTop = DensityUtil.dp2px(getContext(), (float) 150.67);
            }

            windPadding = DensityUtil.dp2px(getContext(), 20);
            windBottom = windTop + windPadding;
            windTextPaint.setAntiAlias(true);
            windTextPaint.setStyle(Paint.Style.STROKE);
            windTextPaint.setColor(textColor);

            // English text uses 9dp for wind labels and other languages use 12dp, keeping the
            // labels inside the narrow wind blocks.
            if (DateTimeUtil.getLanguage(getContext()).equalsIgnoreCase("en")) {
                windTextPaint.setTextSize(DensityUtil.dp2px(getContext(), 9));
            } else {

                windTextPaint
                        .setTextSize(DensityUtil.dp2px(getContext(), 12));
            }

            windAreaPaint.setStyle(Paint.Style.FILL);
            windAreaPaint.setColor(
                    ResourceUtils.getColor(getContext(),
                            R.color.hourly_weather_wind_area));

            windDirectionIcon = BitmapLoader
                    .decodeSampledBitmap(resource, R.drawable.wind_direction_hour,
                            (int) DensityUtil.dp2px(getContext(), (float) 7.67));
            windIcon = BitmapLoader.decodeSampledBitmap(resource,
                    R.drawable.wind, (int) DensityUtil.dp2px(getContext(),
                            (float) 7.67));
            windIconPaint = new Paint();
            windIconPaint.setAntiAlias(true);

        }

        sunPaint.setAntiAlias(true);
        sunriseIcon = BitmapLoader.decodeSampledBitmap(resource, R.drawable.sunrise,
                (int) DensityUtil.dp2px(getContext(), 26));
        sunsetIcon = BitmapLoader.decodeSampledBitmap(resource, R.drawable.sunset,
                (int) DensityUtil.dp2px(getContext(), 26));

        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setAntiAlias(true);
        curvePaint.setColor(ResourceUtils.getColor(getContext(),
                R.color.caiyun_green_skin));
        curvePaint.setStrokeWidth(strokeWidth);
        curvePaint.setPathEffect(new CornerPathEffect(5));

        timeTextPaint.setAntiAlias(true);
        timeTextPaint.setTextAlign(Paint.Align.LEFT);
        if (isCompact) {
            timeTextPaint.setTextSize(DensityUtil.dp2px(getContext(), 12));
        } else {
            timeTextPaint.setTextSize(DensityUtil.dp2px(getContext(), 10));
        }
        timeTextPaint.setColor(getContext().getColor(R.color.text_hourly_card_day));
        timeTextPaint.setTypeface(typefaceText);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        // Both branches load white_skin. A BaseSkinActivity context goes through
        // ResourceUtils.getColor, any other through ContextCompat.
        if (getContext() instanceof BaseSkinActivity) {
            historyOverlayPaint
                    .setColor(ResourceUtils.getColor(getContext(), R.color.white_skin));

        } else {
            historyOverlayPaint
                    .setColor(
                            ContextCompat.getColor(getContext(),
                                    R.color.white_skin));
        }
        // Alpha 127 out of 255 leaves the history region about half covered.
        historyOverlayPaint.setAlpha(127);
        chartBottom = DensityUtil.dp2px(getContext(), 139);
        gradientPaint.setStyle(Paint.Style.FILL);
        if (viewType == 0
                || viewType == 2) {
            barTop = DensityUtil.dp2px(getContext(), 149);
            barBottom = DensityUtil.dp2px(getContext(), 161);
            barInset = DensityUtil.dp2px(getContext(), (float) 0.5);
        }

        if (isCompact) {
            colorCloudy = ResourceUtils.getColor(getContext(),
                    R.color.hourly_weather_cloudy2);
            colorCloudyTransparent = ResourceUtils.getColor(getContext(),
                    R.color.hourly_weather_cloudy_transparent2);
            colorPartlyCloudy = ResourceUtils.getColor(getContext(),
                    R.color.hourly_weather_partly_cloudy2);
            colorPartlyCloudyTransparent = ResourceUtils.getColor(getContext(),
                    R.color.hourly_weather_partly_cloudy_transparent2);
            colorHaze = ResourceUtils.getColor(getContext(),
                    R.color.hourly_weather_haze);
            colorHazeTransparent = ResourceUtils.getColor(getContext(),
                    R.color.hourly_weather_haze_transparent2);
        } else {
            colorCloudy = ResourceUtils.getColor(getContext(),
                    R.color.hourly_weather_cloudy);
            colorPartlyCloudy = ResourceUtils.getColor(getContext(),
                    R.color.hourly_weather_partly_cloudy);
            colorCloudyTransparent = ResourceUtils.getColor(getContext(),
                    R.color.hourly_weather_cloudy_transparent);
        }
        colorClear = ResourceUtils.getColor(getContext(),
                R.color.hourly_weather_clear);
        colorClearTransparent = ResourceUtils.getColor(getContext(),
                R.color.hourly_weather_clear_transparent);
        colorLightRain = ResourceUtils.getColor(getContext(),
                R.color.hourly_weather_light_rain);
        colorMiddleRain = ResourceUtils.getColor(getContext(),
                R.color.hourly_weather_middle_rain);
        colorHeavyRain = ResourceUtils.getColor(getContext(),
                R.color.hourly_weather_heavy_rain);
        colorRainTransparent = ResourceUtils.getColor(getContext(),
                R.color.hourly_weather_rain_transparent);

        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(DensityUtil.dp2px(getContext(), 13));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.parseColor("#56B3F6"));
        percentOffset = DensityUtil.dp2pxBySystem(11);
    }

    /**
     * Call before setData and before drawing. Until then itemWidth is -1, which puts every column
     * at a negative x.
     */
    public void setWindParams(boolean everyOther, float itemWidth) {
        this.showEveryOther = everyOther;
        this.itemWidth = itemWidth;
    }

    /**
     * viewWidth must be refreshed before drawCurve for label clamping, and drawCurve must run
     * first because it sets the density used by the later calls. The history overlay is drawn last
     * so it covers the curve, wind band and labels, from gradientTop to windBottom, up to
     * historyPosition * itemWidth.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();

        if (hourlyWeathers != null) {
            drawCurve(viewWidth, itemWidth, canvas);
            if (viewType == 0 || viewType == 1) {
                drawWindBlocks(canvas);
            }
            drawGraduations(itemWidth, getHeight(), canvas);
        }
        if (historyPosition > 0) {
            canvas.drawRect(0, gradientTop, historyPosition * itemWidth, windBottom, historyOverlayPaint);
        }
    }

    /**
     * The pattern treats "+08:00" as literal text, so an input whose time part is 13:00 followed
     * by +08:00 becomes the date plus " 13:00". Any other suffix fails to parse, and the fallback
     * keeps the text before "T" and uses " 00:00".
     */
    public void setStartDatetime(String datetime) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm+08:00");
        try {
            Date time = format.parse(datetime);
            this.startDatetime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
        } catch (Exception e) {
            e.printStackTrace();
            this.startDatetime = datetime.split("T")[0] + " 00:00";
        }

    }

    /**
     * initPaints reruns because wind and bar geometry are set only for particular types.
     */
    public void setType(int type) {
        this.viewType = type;
        initPaints();
    }

    /**
     * Changes and returns the passed paint itself, so timeTextPaint keeps whichever color the last
     * label set.
     */
    public final TextPaint applyDayColor(TextPaint paint) {
        paint.setColor(getContext().getColor(R.color.text_hourly_card_day));
        return paint;
    }

    public final TextPaint applyHourColor(TextPaint paint) {
        paint.setColor(getContext().getColor(R.color.text_hourly_card_hour));
        return paint;
    }

    /**
     * The now_tip graduation is placed only when gradTexts is rebuilt, which happens on the first
     * draw after setData.
     */
    public void setHistoryPosition(int position) {
        historyPosition = position;
    }

    /**
     * Used only for the sunrise and sunset columns, and only when startsAtNow is false.
     */
    public void setOffsetPosition(int startAt) {
        this.offsetHours = startAt;
    }

    @Override
    public Resources getResources() {
        // Every resource lookup in this view, including the strings, colors and bitmaps above,
        // goes through DensityUtil.adjustResources.
        return DensityUtil.adjustResources(getContext(), super.getResources());
    }
}
