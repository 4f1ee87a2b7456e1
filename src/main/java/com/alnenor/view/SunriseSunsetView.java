/*
 * Draws the day's sun path as a dashed arc, with sunrise time and label at the left, sunset time
 * and label at the right, and a sun icon plus the current time placed along the arc. setData
 * stores the astronomy data and requests a redraw. onDraw parses the sunrise and sunset times with
 * the same HH:mm format used to print the current time, and turns the current time into a progress
 * fraction. It then colours the arc up to that fraction, places the icon at the matching angle,
 * and lays out the text. It shifts the current-time text away from whichever edge column it would
 * overlap.
 */
package com.alnenor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.AppInitializer;
import com.alnenor.entity.weather.DailyAstrosInfo;
import com.alnenor.huawei.R;
import com.alnenor.util.FontUtil;
import com.alnenor.util.ImageUtils;
import com.alnenor.util.PixelUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SunriseSunsetView extends View implements AstroDataReceiver {

    public Paint arcPaint;
    public TextPaint labelPaint;
    public TextPaint timePaint;
    public DailyAstrosInfo astros;
    public float strokeWidth;
    public Bitmap sunIcon;
    public String sunriseLabel;
    public String sunsetLabel;
    public String nowLabel;
    public SimpleDateFormat timeFormat;
    /**
     * The minimum horizontal gap kept between the current-time text and the sunrise or sunset text
     * column.
     */
    public float textGap;

    public SunriseSunsetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        strokeWidth = PixelUtils.dpToPx(context, 1.33f);
        arcPaint.setStrokeWidth(strokeWidth); // 设置线宽
        // The dash length is truncated to whole pixels; dashes and gaps are equal, and the phase
        // is half a dash.
        float diff = (int) PixelUtils.dpToPx(context, 4);
        PathEffect effects = new DashPathEffect(new float[]{diff, diff}, diff / 2);
        arcPaint.setPathEffect(effects);
        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
        labelPaint.setFlags(TextPaint.ANTI_ALIAS_FLAG);
        labelPaint.setTypeface(FontUtil.getDINProRegular(AppInitializer.getContext()));
        labelPaint.setTextSize(PixelUtils.dpToPx(getContext(), 12));
        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.text33));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        timePaint = new TextPaint();
        timePaint.setAntiAlias(true);
        timePaint.setFlags(TextPaint.ANTI_ALIAS_FLAG);
        timePaint.setTextSize(PixelUtils.dpToPx(getContext(), 10.6f));
        timePaint.setColor(ContextCompat.getColor(context, R.color.textAA));
        timePaint.setTextAlign(Paint.Align.CENTER);
        sunriseLabel = getResources().getString(R.string.sunrise);
        sunsetLabel = getResources().getString(R.string.sunset);
        nowLabel = getResources().getString(R.string.now_tip);
        // The same format both parses the astronomy times and prints the current time, so both
        // must be hour:minute strings.
        timeFormat = new SimpleDateFormat("HH:mm");
        textGap = PixelUtils.dpToPx(getContext(), 5);
        sunIcon = ImageUtils.decodeResourceToSize(getResources(), R.drawable.sun, (int) PixelUtils.dpToPx(getContext(), 15));
    }

    public final String formatTime(Date nowDate) {
        return timeFormat.format(nowDate);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Nothing is drawn until data has arrived and the view has a non-zero size.
        if (astros == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        Date now = new Date();
        // 计算当前时间在日出到日落之间的进度
        float sunStart = -1;
        Date sunriseTime;
        Date sunsetTime;
        try {
            // Only the hours and minutes of the parsed dates are compared, so their date part does
            // not matter. If parsing throws, sunStart stays -1 and the arc is drawn as not yet
            // started, with no icon.
            sunriseTime = timeFormat.parse(astros.getSunrise().getTime());
            sunsetTime = timeFormat.parse(astros.getSunset().getTime());
            // A value above 1 marks after sunset and -1 marks before sunrise; both fall outside
            // the 0..1 range the arc treats as daytime.
            if (now.getHours() > sunsetTime.getHours()) {
                sunStart = 1.1f;
            } else if (now.getHours() < sunriseTime.getHours()) {
                sunStart = -1;
            } else if (now.getHours() == sunsetTime.getHours()) {
                if (now.getMinutes() > sunsetTime.getMinutes()) {
                    sunStart = 1.1f;
                } else if (now.getHours() == sunriseTime.getHours() && now.getMinutes() < sunriseTime.getMinutes()) {
                    sunStart = -1;
                } else {
                    // Same progress formula as the general branch below; it is used when the
                    // current hour equals the sunset hour and the minutes have not passed sunset.
                    float sunTime = sunsetTime.getHours() - sunriseTime.getHours();
                    float minTime = sunsetTime.getMinutes() - sunriseTime.getMinutes();
                    float totalTime = sunTime * 60.0f + minTime;
                    float nowTime = now.getHours() - sunriseTime.getHours();
                    float nowMintime = now.getMinutes() - sunriseTime.getMinutes();
                    float timePast = nowTime * 60.0f + nowMintime;
                    sunStart = timePast / totalTime;
                }
            } else if (now.getHours() == sunriseTime.getHours()) {
                if (now.getMinutes() < sunriseTime.getMinutes()) {
                    sunStart = -1;
                } else {
                    float sunTime = sunsetTime.getHours() - sunriseTime.getHours();
                    float minTime = sunsetTime.getMinutes() - sunriseTime.getMinutes();
                    float totalTime = sunTime * 60.0f + minTime;
                    float nowTime = now.getHours() - sunriseTime.getHours();
                    float nowMintime = now.getMinutes() - sunriseTime.getMinutes();
                    float timePast = nowTime * 60.0f + nowMintime;
                    sunStart = timePast / totalTime;
                }
            } else {
                // Minutes elapsed since sunrise divided by daylight minutes; negative minute
                // differences are offset by the hour term. For example, sunrise 06:30, sunset
                // 18:45 and now 12:36 give 366 / 735 ≈ 0.498.
                float sunTime = sunsetTime.getHours() - sunriseTime.getHours();
                float minTime = sunsetTime.getMinutes() - sunriseTime.getMinutes();
                float totalTime = sunTime * 60.0f + minTime;
                float nowTime = now.getHours() - sunriseTime.getHours();
                float nowMintime = now.getMinutes() - sunriseTime.getMinutes();
                float timePast = nowTime * 60.0f + nowMintime;
                sunStart = timePast / totalTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // ============================  画太阳的轨迹 ============================
        RectF oval = new RectF((getWidth() - PixelUtils.dpToPx(getContext(), 300)) / 2f,
                PixelUtils.dpToPx(getContext(), 7),
                getWidth() + (PixelUtils.dpToPx(getContext(), 300) - getWidth()) / 2f,
                PixelUtils.dpToPx(getContext(), 307));
        // The oval is 300dp wide and centred horizontally, with its top at 7dp, so its centre is
        // at (width/2, 157dp) and its radius is 150dp. The arc sweeps 104° starting at 218°,
        // symmetric about 270°, which is straight up on screen.
        Path arcPath = new Path();
        float x;
        // Outside daylight the whole arc is drawn in one colour. x is set only so it has a value;
        // the current-time text is not drawn in this case.
        if (sunStart > 1 || sunStart < 0) {
            arcPaint.setColor(Color.parseColor("#14BE81"));
            arcPath.arcTo(oval, 218f, 104);
            canvas.drawPath(arcPath, arcPaint);
            x = 0;
        } else {
            arcPaint.setColor(Color.parseColor("#FFD111"));
            // Progress scales the 104° sweep; 0.498 gives about 51.8°, placing the sun at about
            // 269.8°, near the top.
            float angel = sunStart * 104;
            if (angel > 0) {
                arcPath.arcTo(oval, 218f, angel);
                canvas.drawPath(arcPath, arcPaint);
            }
            // The rest of the sweep is drawn in the other colour. At progress 0 only this part is
            // drawn.
            if (angel < 104) {
                Path path = new Path();
                arcPaint.setColor(Color.parseColor("#14BE81"));
                path.arcTo(oval, 218f + angel, 104 - angel);
                canvas.drawPath(path, arcPaint);
            }
            // ================= 绘制太阳 ===================
            float r = PixelUtils.dpToPx(getContext(), 150);
            // The radius of 150dp and the centre height of 157dp match the oval, so the icon sits
            // on the arc; with y pointing down, sin is negative over this range and moves the icon
            // upward.
            float sunAngel = ((float) Math.toRadians(218f + angel));
            x = (float) (getWidth() / 2.0 + r * Math.cos(sunAngel));
            float y = (float) (PixelUtils.dpToPx(getContext(), 157) + r * Math.sin(sunAngel));
            canvas.drawBitmap(sunIcon, x - sunIcon.getWidth() / 2f, y - sunIcon.getWidth() / 2f, null);
        }

        //========================  绘制文字  -===================
        //   绘制日出日落时间
        Rect labelTextBounds = new Rect();
        Rect timeBounds = new Rect();
        // The sunrise column is centred at half the width of its wider text (rounded up), so with
        // centre alignment that text starts at the left edge.
        labelPaint.getTextBounds(sunriseLabel, 0, sunriseLabel.length(), labelTextBounds);
        timePaint.getTextBounds(astros.getSunrise().getTime(), 0, astros.getSunrise().getTime().length(), timeBounds);
        float resultWidth = 0;
        if (labelTextBounds.width() > timeBounds.width()) {
            resultWidth = (float) Math.ceil(labelTextBounds.width() / 2.0F);
        } else {
            resultWidth = (float) Math.ceil(timeBounds.width() / 2.0F);
        }
        // The label baseline sits above the time by the two measured text heights. The time
        // baseline is lifted by the font's bottom metric so descenders stay inside the view.
        canvas.drawText(sunriseLabel, resultWidth, viewHeight - labelTextBounds.height() - timeBounds.height(), labelPaint);
        canvas.drawText(astros.getSunrise().getTime(), resultWidth, (viewHeight - timePaint.getFontMetrics().bottom), timePaint);

        //   当前时间
        if (sunStart > 0 && sunStart < 0.3) {
            // In the early part of the day, the current-time text would overlap the sunrise
            // column, so its centre is kept at least at minX. For example, resultWidth 20,
            // nowWidth 30 and textGap 15 give ceil(15 + 40 + 15) = 70.
            String nowTimeTest = formatTime(now);
            labelPaint.getTextBounds(nowLabel, 0, nowLabel.length(), labelTextBounds); // now-label的字长
            timePaint.getTextBounds(nowTimeTest, 0, nowTimeTest.length(), timeBounds); // now-time的字长。
            float nowWidth = labelTextBounds.width() > timeBounds.width() ? labelTextBounds.width() : timeBounds.width();
            float minX = (float) Math.ceil(nowWidth / 2.0F + resultWidth * 2 + textGap); // 图标中点距离左边的距离
            if (x < minX) {
                x = minX;
            }
            canvas.drawText(nowLabel, x, viewHeight - labelTextBounds.height() - timeBounds.height(), labelPaint);
            canvas.drawText(nowTimeTest, x, (viewHeight - timePaint.getFontMetrics().bottom), timePaint);
        } else if (sunStart >= 0.3 && sunStart <= 0.7) {
            // In the middle of the day, the text sits under the icon without clamping. Its
            // vertical placement reuses the bounds from the sunrise measurement.
            canvas.drawText(nowLabel, x, viewHeight - labelTextBounds.height() - timeBounds.height(), labelPaint);
            canvas.drawText(formatTime(now), x, (viewHeight - timePaint.getFontMetrics().bottom), timePaint);
        }
        // 日落
        labelPaint.getTextBounds(sunsetLabel, 0, sunsetLabel.length(), labelTextBounds);
        // The bounds are measured again for the sunset texts, and the column is centred
        // resultWidth in from the right edge, so its wider text ends at that edge.
        timePaint.getTextBounds(astros.getSunset().getTime(), 0, astros.getSunset().getTime().length(), timeBounds);
        if (labelTextBounds.width() > timeBounds.width()) {
            resultWidth = (float) Math.ceil(labelTextBounds.width() / 2.0F);
        } else {
            resultWidth = (float) Math.ceil(timeBounds.width() / 2.0F);
        }
        canvas.drawText(sunsetLabel, getWidth() - resultWidth, viewHeight - labelTextBounds.height() - timeBounds.height(), labelPaint);
        canvas.drawText(astros.getSunset().getTime(), getWidth() - resultWidth, (viewHeight - timePaint.getFontMetrics().bottom), timePaint);
        //  即时sunStart
        if (sunStart > 0.7 && sunStart < 1) {
            // Late in the day, the current-time text's right edge is kept textGap to the left of
            // the sunset column. At progress exactly 0 or 1, neither clamped branch draws the
            // current time.
            String nowTimeTest = formatTime(now);
            labelPaint.getTextBounds(nowLabel, 0, nowLabel.length(), labelTextBounds);
            timePaint.getTextBounds(nowTimeTest, 0, nowTimeTest.length(), timeBounds);
            float nowHalfWidth = (labelTextBounds.width() > timeBounds.width() ? labelTextBounds.width() : timeBounds.width()) / 2.0F;
            float maxX = (float) Math.floor(getWidth() - resultWidth * 2 - textGap - nowHalfWidth);
            if (x > maxX) {
                x = maxX;
            }
            canvas.drawText(nowLabel, x, viewHeight - labelTextBounds.height() - timeBounds.height(), labelPaint);
            canvas.drawText(nowTimeTest, x, (viewHeight - timePaint.getFontMetrics().bottom), timePaint);
        }
    }


    @Override
    public void setData(DailyAstrosInfo data) {
        // Replacing the data redraws the whole view; null data makes onDraw return before drawing
        // anything.
        this.astros = data;
        invalidate();
    }


}
