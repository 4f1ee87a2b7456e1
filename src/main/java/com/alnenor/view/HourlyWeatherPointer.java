/*
 * Draws the pointer marker of an hourly weather chart: a rounded bubble with the hour's date, sky
 * description and temperature, a gradient dashed line from the hour's point down to the chart, a
 * round pointer image, and below them an hour-value block and a wind block. setColumns must run
 * before setWeatherData or setWeather, because both choose their scroll formulas from columnCount
 * and columnSize. setHourlyCardType must run before any wind drawing, since it builds the wind
 * paint, bounds and icons. onDraw maps centerX, a position in scroll coordinates, to an on-screen
 * x through scrollOffset. It also interpolates the pointer's height between this hour's point and
 * the next hour's point using baseOffset.
 */
package com.alnenor.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alnenor.bean.HourlyWeather;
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
import java.text.SimpleDateFormat;
import java.util.Date;

public class HourlyWeatherPointer extends View {

    public HourlyWeather weather;
    public HourlyWeather nextWeather;
    public float pointerRadius;
    public Paint pathPaint = new Paint();
    public TextPaint textPaint;
    public float density;

    public float padding;
    public Paint bubblePaint;
    public float bubbleMargin;
    public float cornerRadius;

    /**
     * Used only when chineseFormat is true: month/day followed by a 12-hour time with an AM/PM
     * marker.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd hh:mm a");
    public float topY, bottomY;
    public float textBaseY;
    public float strokeWidth, strokeOffset;

    public float textSize, smallTextSize;

    public TextPaint windTextPaint = new TextPaint();
    public Paint windAreaPaint = new Paint();
    /**
     * Distance of centerX past the start of the current hour; onDraw divides it by pixelsPerHour
     * to get the interpolation fraction for the pointer height.
     */
    public float baseOffset;
    public float dashedBottom;
    public Bitmap pointerBitmap;
    /**
     * Set from DateTimeUtil.isEnglish in init. When it is true, onDraw formats the label with
     * dateFormat; otherwise it uses month/day, a 24-hour hour and the clock string.
     */
    public boolean chineseFormat;

    public Bitmap windDirectionBitmap;
    public Bitmap windBitmap;
    public HourlyWind wind;
    public float windTop;
    public float windBottom;
    public float windBlockHeight;
    public float titleY;
    /**
     * Width of one hour in scroll coordinates; every x in the draw methods is a multiple or
     * fraction of it.
     */
    public float pixelsPerHour;
    public int cardType;
    public Paint dashedPaint;
    public float centerX;
    public int position;
    public int columnCount;
    public int columnSize;
    /**
     * When true, onDraw stops after the pointer and skips the hour and wind blocks.
     */
    public boolean onMask = false;
    /**
     * Total scrollable distance. Any part of centerX beyond it shifts every drawn x left by the
     * excess, which onDraw calls move.
     */
    public float scrollOffset;
    public float viewWidth;

    public HourlyWeatherPointer(Context context) {
        super(context);
        init();
    }

    public HourlyWeatherPointer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HourlyWeatherPointer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HourlyWeatherPointer(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Ignored entirely, with no redraw, when weather is null. For one column, scrollOffset is the
     * row's full width minus the view: pixelsPerHour 50, columnSize 48 and width 1000 give 1400,
     * and baseOffset subtracts position's share of that, 1400/48 per hour. For several columns,
     * scrollOffset is (columnCount - 1) columns of 24 hours each: columnCount 3 and pixelsPerHour
     * 20 give 960.
     */
    public void setWeatherData(float width, float pixelsPerHour, HourlyWeather weather, HourlyWeather next, HourlyWind hourlyWind, int position, int centerX) {
        if (weather != null) {
            this.position = position;
            this.pixelsPerHour = pixelsPerHour;
            this.viewWidth = width;
            this.weather = weather;
            this.nextWeather = next;
            this.centerX = centerX;
            this.wind = hourlyWind;
            if (columnCount == 1) {
                scrollOffset = pixelsPerHour * columnSize - viewWidth;
                baseOffset = centerX - position * (pixelsPerHour * columnSize - viewWidth) / columnSize;
            } else {
                scrollOffset = (columnCount - 1) * pixelsPerHour * 24.0f;
                baseOffset = centerX - position * pixelsPerHour * (columnCount - 1) / (columnCount);
            }
            invalidate();
        }
    }

    /**
     * Any exception is printed and dropped, which leaves the later fields at their defaults.
     * Because textPaint is CENTER aligned, onDraw passes each label's middle x, not its left edge.
     */
    public final void init() {
        try {
            Context applicationContext = getContext().getApplicationContext();
            density = applicationContext.getResources().getDisplayMetrics().density;
            chineseFormat = DateTimeUtil.isEnglish(getContext());
            strokeOffset = DensityUtil.dp2px(getContext(), 0.5f);
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);// set textPaint in center,we should add width for combining
            textPaint.setColor(Color.WHITE);
            Typeface typeface = FontUtil.getLabelTypeface(getContext());
                textPaint.setTypeface(typeface);
            textSize = DensityUtil.dp2px(getContext(), 15f);

            bubblePaint = new Paint();
            bubblePaint.setAntiAlias(true);
            bubblePaint.setColor(ResourceUtils.getColor(getContext(), R.color.caiyun_green_skin));
            bubbleMargin = DensityUtil.dp2px(getContext(), 8f);
            cornerRadius = DensityUtil.dp2px(getContext(), 3.46f);
            padding = DensityUtil.dp2px(getContext(), 4f);

            topY = DensityUtil.dp2px(getContext(), 142f);
            bottomY = DensityUtil.dp2px(getContext(), 161f);

            smallTextSize = DensityUtil.dp2px(getContext(), 12f);
            textBaseY = DensityUtil.dp2px(getContext(), 152f);

            pointerRadius = DensityUtil.dp2px(getContext(), 10f);
            strokeWidth = DensityUtil.dp2px(getContext(), 1);

            dashedPaint = new Paint();
            dashedPaint.setStyle(Paint.Style.STROKE);

            dashedBottom = DensityUtil.dp2px(getContext(), 139);
            // Vertical gradient from 30dp down to dashedBottom. REPEAT tiles it again beyond those
            // ends, and onDraw draws the line from the pointer down to dashedBottom.
            Shader shader = new LinearGradient(0, DensityUtil.dp2px(getContext(), 30), // start point
                    0, dashedBottom, // end point
                    ResourceUtils.getColor(getContext(), R.color.hourly_weather_dashed_top), // start color
                    ResourceUtils.getColor(getContext(), R.color.hourly_weather_dashed_bot2), // end color
                    Shader.TileMode.REPEAT);
            strokeWidth = DensityUtil.dp2px(getContext(), 1.0f);
            // The stroke is twice the 1dp strokeWidth, so the dashed line is 2dp wide.
            dashedPaint.setStrokeWidth(strokeWidth * 2);
            dashedPaint.setShader(shader);

            // The pointer image is made at the pointer's diameter, so onDraw centres it by
            // subtracting pointerRadius on both axes.
            pointerBitmap = BitmapLoader.drawableToBitmap(getContext().getDrawable(R.drawable.hourly_pointer), (int) (pointerRadius * 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A lighter setter that leaves the next weather, wind, position, centerX and baseOffset as
     * they were. columnCount 7 gives 144 hours, which is (7 - 1) * 24, the same value
     * setWeatherData computes for seven columns. Any other count uses the one-row formula.
     */
    public void setWeather(float width, float pixelsPerHour, HourlyWeather weather) {
        this.pixelsPerHour = pixelsPerHour;
        this.viewWidth = width;
        this.weather = weather;
        if (columnCount == 7) {
            scrollOffset = pixelsPerHour * 144.0f;
        } else {
            scrollOffset = pixelsPerHour * columnSize - viewWidth;
        }
        invalidate();
    }

    /**
     * Only types 0 and 1 set up the wind row: type 0 places it at 169dp, type 1 at 150.67dp, and
     * the block is 20dp tall. For other types the wind fields stay unset, and drawWindBlock
     * matches this by returning for cardType 2 and above.
     */
    public void setHourlyCardType(int type) {
        cardType = type;
        if (type < 2) {
            if (type == 0) {
                windTop = DensityUtil.dp2px(getContext(), 169);
            } else {
                windTop = DensityUtil.dp2px(getContext(), 150.67f);
            }
            titleY = windTop + DensityUtil.dp2px(getContext(), 13.5f);
            windTextPaint.setAntiAlias(true);
            windTextPaint.setStyle(Paint.Style.STROKE);
            windTextPaint.setColor(getContext().getColor(R.color.text33));
            windTextPaint.setTextAlign(Paint.Align.CENTER);
            Typeface windTypeface = FontUtil.getWindTypeface(getContext());
            windTextPaint.setTypeface(windTypeface);
            windBlockHeight = DensityUtil.dp2px(getContext(), 20);
            windBottom = windTop + windBlockHeight;
            // English gets the smaller wind text, 9dp against 12dp.
            if (DateTimeUtil.getLanguage(getContext()).equalsIgnoreCase("en")) {
                windTextPaint.setTextSize(DensityUtil.dp2px(getContext(), 9.0f));
            } else {
                windTextPaint.setTextSize(DensityUtil.dp2px(getContext(), 12.0f));
            }

            windAreaPaint.setStyle(Paint.Style.FILL);
            windAreaPaint.setColor(ResourceUtils.getColor(getContext(), R.color.hourly_weather_wind_area_select));
            // wind area

            int wind_size_icon = (int) DensityUtil.dp2px(getContext(), 7.67f);
            Resources resources = getContext().getResources();
            windDirectionBitmap = BitmapLoader.decodeScaledResource(resources, R.drawable.wind_direction_hour, wind_size_icon);

            windBitmap = BitmapLoader.decodeScaledResource(resources, R.drawable.wind, wind_size_icon);
        }
    }

    /**
     * Must be called before the data setters, whose branches read both values. columnCount 1 means
     * one scrolling row of columnSize hours; a higher count means that many columns of 24 hours.
     */
    public void setColumns(int columnCount, int columnSize) {
        this.columnCount = columnCount;
        this.columnSize = columnSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a weather has been set.
        if (weather == null) {
            return;
        }
        String date = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            final String localTimeStr =  weather.getDatetime();
            // Keeps the text before the first run of slashes and turns the 'T' into a space. parse
            // reads from the start and ignores any trailing text after the minutes. If parsing
            // fails, date stays empty and the label starts with the sky text.
            String trim = localTimeStr.split("/+")[0].replace("T", " ");
            Date stringDate = format.parse(trim);
            if (chineseFormat) {
                date = dateFormat.format(stringDate);
            } else {
                // Date's month is 0-based, hence the + 1; the hour runs from 0 to 23.
                date = (stringDate.getMonth() + 1) + "/" +String.valueOf(stringDate.getDate())+"  "+ String.valueOf(stringDate.getHours()) + getContext().getResources().getString(R.string.clock) ;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        float move;
        // move is how far centerX has gone past scrollOffset, and it is zero until then; it is
        // subtracted from every x below.
        if (centerX <= scrollOffset) {
            move = 0;
        } else {
            move = centerX - scrollOffset;
        }
        String label = date + "  " + SkyconUtil.getSkyconDescription(getContext(), weather.getSkycon()) + " " + weather.getTemperature() + "°" + " ";
        Rect bound = new Rect();
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(label, 0, label.length(), bound);
        int width = bound.width();
        int height = bound.height();
        float lineOffset;
        // Maps centerX onto the view width: viewWidth 1000, scrollOffset 500 and centerX 250 give
        // 500. With several columns the formula reduces to (centerX - move) / (columnCount - 1) -
        // move, so centerX 400 and three columns give 200.
        if (columnCount == 1) {
            lineOffset = viewWidth *(centerX - move )/scrollOffset - move;
        } else {
            lineOffset = viewWidth *(centerX - move) / (viewWidth* (columnCount - 1)) - move;
        }
        float temMod = 0;
        // temMod is the drop in point height from this hour to the next; without a next hour it is
        // 0, and the pointer sits at this hour's point.
        if (nextWeather != null) {
            temMod = weather.getPointY() - nextWeather.getPointY();
        }
        // Linear interpolation: pointY 100, next 80, baseOffset 10 and pixelsPerHour 40 give the
        // fraction 0.25 and a tempOffset of 100 - 0.25 * 20 = 95.
        float offset = baseOffset / pixelsPerHour;
        float tempOffset = weather.getPointY() - offset * temMod;
        float bottom = tempOffset - bubbleMargin;
        float l = width + padding * 2;
        float textLeft;
            // Same mapping as lineOffset, but over viewWidth minus the bubble width. At the far
            // end the bubble's left edge is viewWidth - l, so the bubble stays inside the view.
            if (columnCount == 1) {
                textLeft = (viewWidth - l)*(centerX - move )/scrollOffset - move;
            } else {
                textLeft = (viewWidth - l)*(centerX - move ) / (viewWidth* (columnCount - 1)) - move;
            }

        float top = bottom - height;
        // The box extends padding past l on the right and is 2 * padding taller than the text
        // bounds.
        canvas.drawRoundRect(
                new RectF(
                        textLeft,
                        top - 2 * padding,
                        textLeft + l + padding,
                        bottom),
                cornerRadius, cornerRadius, bubblePaint);
        // x is the label's centre because textPaint is CENTER aligned; the baseline is raised by
        // padding plus half the descent.
        canvas.drawText(label, textLeft+padding*2+width/2, bottom - padding - (textPaint.descent()) / 2, textPaint);
        bubblePaint.setColor(ResourceUtils.getColor(getContext(), R.color.caiyun_green_skin));
        canvas.drawLine(lineOffset, tempOffset, lineOffset, dashedBottom, dashedPaint);
        // Centres the pointer image on the dashed line at the interpolated height.
        canvas.drawBitmap(pointerBitmap, lineOffset - pointerRadius, tempOffset - pointerRadius , null);
        if (onMask) {
            return;
        }
        // Card types 3 and up show only the bubble, the line and the pointer.
        if (cardType >= 3) {
            return;
        }
        if (columnCount == 1) {
            drawSingleLabel(canvas, bound);

        } else {
            // With several columns, type 1 skips the hour block. An odd position uses the even
            // hour before it, so each two-hour block stays in place while the pointer crosses both
            // of its hours.
            if (cardType != 1) {
                if (position % 2 == 0) {
                    drawHourLabel(canvas, position, bound);
                } else {
                    drawHourLabel(canvas, position - 1, bound);
                }
            }
            drawWindBlock(canvas);

        }

    }

    /**
     * Draws a two-hour block as a filled tab with rounded top corners, then centres its block
     * value in it. The block spans 2 * pixelsPerHour, less a strokeOffset inset on each side. The
     * path is left open along the bottom, and the default FILL style of pathPaint closes it when
     * filling. radius is in pixels, and each corner arc's box is radius wide, so the corners bend
     * with radius / 2. textPaint is shared with the bubble: this method sets its typeface, and
     * onDraw resets only the size, not the typeface.
     */
    public final void drawHourLabel(Canvas canvas, int position, Rect bound) {
        float tempMod = position * pixelsPerHour * (columnCount - 1) * 24 / (24 * columnCount - 2);
        float move = centerX - tempMod;

        float left = tempMod * 11f / ((columnCount - 1) * 12) + strokeOffset - move;
        float right = 2 * pixelsPerHour + tempMod * 11f / ((columnCount - 1) * 12) - strokeOffset - move;

        pathPaint.setColor(weather.getBlockColor());
        final float radius = 12f;
        Path path = new Path();
        path.moveTo(left, bottomY);
        path.lineTo(left, topY + radius / 2);
        path.arcTo(new RectF(left, topY, left + radius, topY + radius), 180, 90);
        path.lineTo(right - radius / 2, topY);
        path.arcTo(new RectF(right - radius, topY, right, topY + radius), 270,90);
        path.lineTo(right, bottomY);
        canvas.drawPath(path, pathPaint);
        Typeface typeface = FontUtil.getBlockTypeface(getContext());
        textPaint.setTextSize(smallTextSize);
            textPaint.setTypeface(typeface);
        String month = String.valueOf(weather.getBlockValue());
        textPaint.getTextBounds(month, 0, month.length(), bound);
        // x is one hour into the two-hour block, its middle. The baseline is lowered by half the
        // text height to centre the value on textBaseY.
        canvas.drawText(month, pixelsPerHour + left - strokeOffset, textBaseY + bound.height() / 2, textPaint);
    }

    /**
     * Used for the one-row layout. Card type 1 draws only the wind block. Other types draw a
     * one-hour tab, whose left edge before the move shift steps by (viewWidth - pixelsPerHour) /
     * (columnSize - 1) per position, then label it at its middle and draw the wind block.
     */
    public final void drawSingleLabel(Canvas canvas, Rect bound) {
        if (cardType == 1) {
            drawWindBlock(canvas);
        } else {
            float tempMod = position * (columnSize * pixelsPerHour - viewWidth) / (columnSize - 1);
            float move = centerX - tempMod;
            float left = position * (viewWidth - pixelsPerHour) / (columnSize - 1)
                    + strokeOffset - move;
            float right = left + pixelsPerHour - strokeOffset;

            pathPaint.setColor(weather.getBlockColor());
            final float radius = 12f;
            Path path = new Path();
            path.moveTo(left, bottomY);
            path.lineTo(left, topY + radius / 2);
            path.arcTo(new RectF(left, topY, left + radius, topY + radius), 180, 90);
            path.lineTo(right - radius / 2, topY);
            path.arcTo(new RectF(right - radius, topY, right, topY + radius), 270,90);
            path.lineTo(right, bottomY);
            canvas.drawPath(path, pathPaint);
            Typeface typeface = FontUtil.getBlockTypeface(getContext());
            textPaint.setTextSize(smallTextSize);
            textPaint.setTypeface(typeface);
            String month = String.valueOf(weather.getBlockValue());
            textPaint.getTextBounds(month, 0, month.length(), bound);
            canvas.drawText(month, pixelsPerHour / 2 + left - strokeOffset, textBaseY + bound.height() / 2, textPaint);
            drawWindBlock(canvas);
        }
    }

    /**
     * Draws nothing without wind data or a graph block, or for card types 2 and up. It relies on
     * setHourlyCardType having prepared windTop, the wind text paint and the icons.
     */
    public final void drawWindBlock(Canvas canvas) {
        if (wind == null || cardType >= 2) {
            return ;
        }
        // position / 24 is integer division, so the shift changes only at whole days: position 30
        // gives 24 * pixelsPerHour.
        float tempMod = position / 24 * pixelsPerHour * 24;
        float move = tempMod - centerX;
        WindGraphBlock block = wind.getGraphBlock();
        if (block == null) {
            return;
        }
        // draw wind and direction
        float gap = 2.5f;
        // The box starts gap dp left of the block's left edge and is gap dp narrower than the
        // block.
        float drawPointLeft = move + block.getLeft() - DensityUtil.dp2pxByDensity(gap, density);
        float conerRadius = 6f;
        canvas.drawRoundRect(new RectF(drawPointLeft, windTop, drawPointLeft + block.getWidth() - DensityUtil.dp2pxByDensity(gap, density), windBottom), conerRadius, conerRadius,
                windAreaPaint);
        Bitmap windDirectBitmap;
        if (!block.isDirectionless(getContext())) {
            // A rotated copy of the arrow is made on every draw, turned by the block's direction
            // in degrees.
            Matrix matrix = new Matrix();
            matrix.setRotate((float) block.getDirection());
            windDirectBitmap = Bitmap.createBitmap(windDirectionBitmap, 0, 0, windDirectionBitmap.getWidth(), windDirectionBitmap.getHeight(), matrix, true);
        } else {
            windDirectBitmap = windBitmap;
        }
        String windStr;
        // Type 1 shows the wind level text derived from the current speed; other types show the
        // block's own text.
        if (block.getType() == 1) {
            windStr = AqiColorUtil.getWindLevelText(AqiColorUtil.getWindLevel(wind.getSpeed()));
        } else {
            windStr = block.getText();
        }
        Rect firstBound = new Rect();
        windTextPaint.getTextBounds(windStr, 0, windStr.length(), firstBound);
        //draw wind speed
        float textY = windTop + (windBlockHeight + firstBound.height()) / 2 - DensityUtil.dp2pxBySystem(1);
        // Types up to 2 draw only centred text, and the direction image is not drawn. Higher types
        // draw the icon and then left-aligned text, with the pair centred: a block 100 wide, an
        // icon 10 wide and text 40 wide give an inset of 25. The alignment is set in each branch
        // because both branches share windTextPaint.
        if (block.getType() <= 2) {
            //draw wind text
            windTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(windStr, drawPointLeft + block.getWidth() / 2f, textY, windTextPaint);

        } else {
            windTextPaint.setTextAlign(Paint.Align.LEFT);
            int width = windDirectBitmap.getWidth();
            float move1 = (block.getWidth() - width - 0 - firstBound.width()) / 2f;
            float drawX = drawPointLeft + move1;
            // Centres the icon vertically within the wind block.
            float drawY = windTop + (windBlockHeight - windDirectBitmap.getHeight()) / 2;
            canvas.drawBitmap(windDirectBitmap, drawX, drawY, null);

            canvas.drawText(windStr, drawX + windDirectBitmap.getWidth() + 0, textY, windTextPaint);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnMask(boolean onMask) {
        this.onMask = onMask;
    }
}
