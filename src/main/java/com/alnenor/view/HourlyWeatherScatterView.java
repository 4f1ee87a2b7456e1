/*
 * Draws an hourly weather chart for a horizontal strip of columns, each columnWidth pixels wide.
 * For each column it draws a shaded area under a temperature polyline, the condition label and
 * rain chance, the temperature and a dot, and optionally an AQI bar and a wind text, with time
 * labels along the bottom. Callers set the column width with setViewType, the layout with setType
 * (which re-runs init, because init reads viewType), and then the lists with setData, which
 * triggers onDraw. prevWeather and nextWeather hold the neighbouring hours, so the curve and fills
 * carry on past both edges of the view. Columns before historyPosition are dimmed after everything
 * else is drawn.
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

import com.alnenor.bean.HourlyWeather;
import com.alnenor.caiyunskin.BaseSkinActivity;
import com.alnenor.entity.HourlyWind;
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
import java.util.Date;
import java.util.List;

/**
 * Layout depends on viewType: wind text is drawn for type 0 or 1 and AQI bars for type 0 or 2, so
 * type 0 has both, type 1 only wind and type 2 only bars. Every x position is a multiple of
 * columnWidth, so the view's width is expected to match the number of columns times columnWidth.
 */
public class HourlyWeatherScatterView extends View {

  //view type
  public int viewType;

  /**
   * One entry per column. Each entry supplies its own pixel y (getY), skycon, label type and
   * probabilities. Null means nothing is drawn but the history overlay.
   */
  public List<HourlyWeather> hourlyWeathers;
  /**
   * Indexed like the columns: wind i is drawn in column i. The list is replaced as a whole by
   * setData.
   */
  public List<HourlyWind> winds = new ArrayList<>();

  /**
   * Baseline of the condition labels (125dp); rain percentages sit one text height plus
   * labelSpacing below it.
   */
  public float tempLabelY;
  /**
   * Length of both the dash and the gap in the dashed divider lines.
   */
  public float dashLength;
  /**
   * Bottom of the fill areas and the dashed dividers (139dp). It is also the target height for the
   * rain and snow texture bitmaps.
   */
  public float chartBottom;
  /**
   * Top of every vertical gradient. The -1 is replaced by 30dp in init.
   */
  public float gradientTop = -1;
  /**
   * Only checked for zero in drawWeatherFill; zero turns all fills off.
   */
  public float fillHeight;
  public Paint tempPaint = new TextPaint();
  public Paint curvePaint = new Paint();
  /**
   * Stored by setData only.
   */
  public boolean isCompact;

  //degree paint
  public TextPaint degreePaint = new TextPaint();
  /**
   * Gap between a point and the baseline of its temperature text above it.
   */
  public float tempTextOffset;

  //time
  public TextPaint timePaint = new TextPaint();

  //precipitate
  public final Paint precipPaint = new Paint();
  /**
   * Shared scratch rect for measuring rain percentage text. Label widths are measured into local
   * rects instead.
   */
  public final Rect textBounds = new Rect();
  /**
   * Vertical gap between a condition label and the rain percentage under it.
   */
  public float labelSpacing;
  /**
   * -1 until setViewType supplies the real width.
   */
  public float columnWidth = -1;

  // Column of the current hour; columns before it are history
  public int historyPosition = -1;
  /**
   * Read by init, so changing it needs another init (through setType) to refresh colours, padding
   * and the wind background paint.
   */
  public boolean isDetailed = true;

  // Fill colors
  public int clearColor;
  /**
   * Each solid colour pairs with a transparent one as the two ends of a vertical gradient running
   * from gradientTop to chartBottom.
   */
  public int clearTransparentColor;
  public int partlyCloudyColor;
  public int partlyCloudyTransparentColor;
  public int cloudyColor;
  public int cloudyTransparentColor;
  public int lightRainColor;
  public int moderateRainColor;
  public int heavyRainColor;
  public int rainTransparentColor;
  public int hazeColor;
  public int hazeTransparentColor;

  public TextPaint windPaint = new TextPaint(); // wind paint
  public TextPaint barTextPaint = new TextPaint(); // aqi text paint
  public Bitmap windDirectionIcon; // wind direction icon
  public Bitmap windIcon; // wind icon
  /**
   * The wind row spans windAreaTop to windAreaTop + windAreaHeight; both depend on viewType.
   */
  public float windAreaHeight;
  public float windAreaTop;
  /**
   * Null unless init ran with isDetailed set; drawWindArea then skips the rounded backgrounds.
   */
  public Paint windAreaPaint; // wind background fill paint

  //text paint
  public Paint centerTextPaint = new TextPaint();

  /**
   * Refreshed from getWidth() on each onDraw and used to clamp labels to the right edge.
   */
  public float viewWidth;

  /**
   * Shared by every fill. The shader and alpha are reset per column, but compact mode never sets
   * alpha, so the paint keeps whatever alpha it last had.
   */
  public Paint fillPaint = new Paint();

  /**
   * AQI bars span 146dp to 164dp, which lies below chartBottom and above the type-0 wind row at
   * 169dp.
   */
  public float barTop;  // top and bottom of the aqi bar
  public float barBottom;
  public Paint barPaint; // aqi bar paint
  /**
   * Inset on both sides of each AQI bar and wind background, so neighbouring bars don't touch.
   */
  public float barPadding; //left and right margin of bar view

  /**
   * Hour before column 0. When present, the curve starts off-screen at -columnWidth/2 and the
   * first fill starts at the midpoint height.
   */
  public HourlyWeather prevWeather;
  /**
   * When true, the curve stops at the last column's centre and nextWeather's label is not drawn.
   */
  public boolean lastPointHidden;
  /**
   * Hour after the last column. drawTemperatureCurve reads its y unconditionally, so it must be
   * set before drawing.
   */
  public HourlyWeather nextWeather;

  /**
   * Field initialisers run first, so init sees viewType 0 and isDetailed true here.
   */
  public HourlyWeatherScatterView(Context context) {
    super(context);
    init();
  }

  public HourlyWeatherScatterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Routes every resource lookup through DensityUtil.adjustResources. The texture bitmaps in
   * drawWeatherFill are decoded through this, while init decodes icons via
   * getContext().getResources().
   */
  @Override
  public Resources getResources() {
    return DensityUtil.adjustResources(getContext(), super.getResources());
  }

  /**
   * Builds all paints, sizes and colours from viewType and isDetailed. Each dp size is turned into
   * pixels once here, so drawing only reads fields.
   */
  public final void init() {
    int textColor = ContextCompat.getColor(getContext(), R.color.text33);

    Typeface regularTypeface = FontUtil.getRegularTypeface(getContext());
    // Temperature text
    tempPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    tempPaint.setColor(textColor);
    tempPaint.setTextSize(DensityUtil.dp2px(getContext(), 13));
    tempPaint.setAntiAlias(true);
    tempPaint.setTextAlign(Paint.Align.LEFT);

    // For text align center
    centerTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    centerTextPaint.setColor(textColor);
    centerTextPaint.setTextSize(DensityUtil.dp2px(getContext(), 13));
    centerTextPaint.setAntiAlias(true);
    centerTextPaint.setTextAlign(Paint.Align.CENTER);

    tempLabelY = DensityUtil.dp2px(getContext(), 125f);
    dashLength = DensityUtil.dp2px(getContext(), 3f);
    gradientTop = DensityUtil.dp2px(getContext(), 30f);
    fillHeight = DensityUtil.dp2px(getContext(), 53.33f);
    tempTextOffset = DensityUtil.dp2px(getContext(), 8f);

    // Wind text
    windPaint.setTypeface(regularTypeface);
    // Wind paint, icons and row position are prepared only for layouts that draw wind.
    if (viewType == 0 || viewType == 1) {
      if (viewType == 0) {
        // In type 0 the wind row starts at 169dp, just under the AQI bar that ends at 164dp. Type
        // 1 has no bar, so its row moves up to 150.67dp.
        windAreaTop = DensityUtil.dp2px(getContext(), 169f);
      } else {
        windAreaTop = DensityUtil.dp2px(getContext(), 150.67f);
      }
      windAreaHeight = DensityUtil.dp2px(getContext(), 19.33f);
      windPaint.setAntiAlias(true);
      windPaint.setStyle(Paint.Style.STROKE);
      windPaint.setColor(textColor);
      windPaint.setTextAlign(Paint.Align.CENTER);
      // English wind text is set smaller (10dp) than the 12dp used for other languages.
      if (DateTimeUtil.getLanguage(getContext()).equalsIgnoreCase("en")) {
        windPaint.setTextSize(DensityUtil.dp2px(getContext(), 10));
      } else {
        windPaint.setTextSize(DensityUtil.dp2px(getContext(), 12));
      }

      if (isDetailed) {
        // Wind area fill paint
        windAreaPaint = new Paint();
        windAreaPaint.setStyle(Paint.Style.FILL);
        windAreaPaint.setColor(ResourceUtils
            .getColor(getContext(), R.color.hourly_weather_wind_area));
      }

      Resources resources = getContext().getResources();
      // Both icons are decoded at 7.67dp through BitmapLoader's sampled decode.
      int iconSize = (int) DensityUtil.dp2px(getContext(), 7.67f);
      // Wind direction icon
      windDirectionIcon = BitmapLoader
          .decodeSampledBitmap(resources, R.drawable.wind_direction_hour, iconSize);

      // Wind icon
      windIcon = BitmapLoader
          .decodeSampledBitmap(resources, R.drawable.wind, iconSize);
    }

    // For temperature curve
    curvePaint.setStyle(Paint.Style.STROKE);
    curvePaint.setAntiAlias(true);
    curvePaint.setColor(ResourceUtils
        .getColor(getContext(), R.color.caiyun_green_skin));
    curvePaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1f));
    // A corner radius of 30px rounds each joint of the straight segments, so the polyline looks
    // like a smooth curve.
    curvePaint.setPathEffect(new CornerPathEffect(30));

    Typeface boldTypeface = FontUtil.getBoldTypeface(getContext());

    degreePaint.setAntiAlias(true);
    degreePaint.setTextSize(DensityUtil.dp2px(getContext(), 15));
    degreePaint.setColor(ResourceUtils
        .getColor(getContext(), R.color.caiyun_green_skin));
    degreePaint.setTypeface(boldTypeface);
    degreePaint.setTextAlign(Paint.Align.CENTER);

    timePaint.setAntiAlias(true);
    timePaint.setTextSize(DensityUtil.dp2px(getContext(), 13));
    timePaint.setTypeface(regularTypeface);
    timePaint.setTextAlign(Paint.Align.CENTER);

    chartBottom = DensityUtil.dp2px(getContext(), 139f);

    fillPaint.setStyle(Paint.Style.FILL);

    // Compact mode uses a wider 4.5dp inset, which makes its bars and wind backgrounds narrower
    // than the 2dp detailed inset.
    if (isDetailed) {
      barPadding = DensityUtil.dp2px(getContext(), 2f);
    } else {
      barPadding = DensityUtil.dp2px(getContext(), 4.5f);
    }

    // Bar geometry and paints exist only for layouts that draw AQI bars.
    if (viewType == 0 || viewType == 2) {
      barTop = DensityUtil.dp2px(getContext(), 146f);
      barBottom = DensityUtil.dp2px(getContext(), 164f);
      barPaint = new Paint();
      barPaint.setStyle(Paint.Style.FILL);
      barTextPaint.setAntiAlias(true);
      barTextPaint.setTextSize(DensityUtil.dp2px(getContext(), 12));
      barTextPaint.setTypeface(boldTypeface);
      barTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    // Only detailed mode loads haze colours; compact mode maps haze skycons onto the cloudy
    // colours in drawWeatherFill.
    if (isDetailed) {
      cloudyColor = ResourceUtils
          .getColor(getContext(), R.color.hourly_weather_cloudy2);
      cloudyTransparentColor = ResourceUtils
          .getColor(getContext(), R.color.hourly_weather_cloudy_transparent2);
      partlyCloudyColor = ResourceUtils
          .getColor(getContext(), R.color.hourly_weather_partly_cloudy2);
      partlyCloudyTransparentColor = ResourceUtils
          .getColor(getContext(), R.color.hourly_weather_partly_cloudy_transparent2);

      hazeColor = ResourceUtils
          .getColor(getContext(), R.color.hourly_weather_haze);
      hazeTransparentColor = ResourceUtils
          .getColor(getContext(), R.color.hourly_weather_haze_transparent2);
    } else {
      cloudyColor = ResourceUtils
          .getColor(getContext(), R.color.hourly_weather_cloudy);
      partlyCloudyColor = ResourceUtils
          .getColor(getContext(), R.color.hourly_weather_partly_cloudy);
      cloudyTransparentColor = ResourceUtils
          .getColor(getContext(), R.color.hourly_weather_cloudy_transparent);
    }

    // Some of these color do not vary
    clearColor = ResourceUtils
        .getColor(getContext(), R.color.hourly_weather_clear);
    clearTransparentColor = ResourceUtils
        .getColor(getContext(), R.color.hourly_weather_clear_transparent);

    lightRainColor = ResourceUtils
        .getColor(getContext(), R.color.hourly_weather_light_rain);
    moderateRainColor = ResourceUtils
        .getColor(getContext(), R.color.hourly_weather_middle_rain);
    heavyRainColor = ResourceUtils
        .getColor(getContext(), R.color.hourly_weather_heavy_rain);
    rainTransparentColor = ResourceUtils
        .getColor(getContext(), R.color.hourly_weather_rain_transparent);

    precipPaint.setAntiAlias(true);
    precipPaint.setTextSize(DensityUtil.dp2px(getContext(), 13));
    precipPaint.setTextAlign(Paint.Align.CENTER);
    precipPaint.setColor(Color.parseColor("#56B3F6"));
    labelSpacing = DensityUtil.systemDp2px(5);

  }

  /**
   * Draws one wind label per entry in winds, placed by index in the matching column, over an
   * optional rounded background. An empty list draws nothing.
   */
  public final void drawWindArea(Canvas canvas) {
    if (winds.size() < 1) {
      return;
    }

    for (int i = 0; i < winds.size(); i++) {
      float left = i * columnWidth + barPadding;
      float right = (i + 1) * columnWidth - barPadding;

      // Draw wind background
      if (windAreaPaint != null) {
        canvas.drawRoundRect(new RectF(left, this.windAreaTop, right,
            this.windAreaTop + this.windAreaHeight), 6f, 6f, this.windAreaPaint);
      }

      // The text joins the level text with the first of the direction texts.
      String windText = AqiColorUtil
          .getWindLevelText(getContext(), winds.get(i).getLevel())
          + AqiColorUtil.getWindDirectionTexts(getContext(), winds.get(i).getDirection())[0];
      //画风向
      Rect textBound = new Rect();
      // Only the first character is measured. Its height stands in for the whole text when
      // centring vertically.
      windPaint.getTextBounds(windText, 0, 1, textBound);
      // The baseline is windAreaTop + (windAreaHeight + glyphHeight) / 2, which centres the glyph
      // in the row. With a 20px row and a 10px glyph, the baseline is 15px below the top, so the
      // glyph spans 5px to 15px.
      canvas.drawText(windText, i * columnWidth + columnWidth / 2,
          this.windAreaTop + (this.windAreaHeight + textBound.height()) / 2,
          windPaint);
    }
  }

  /**
   * Runs the per-column passes in paint order: fill, then label, then bar. It then strokes the
   * whole curve once and puts the temperatures and dots on top, so the line and points are never
   * covered by the fills.
   */
  public final void drawTemperatureCurve(float viewWidth, float columnWidth, Canvas canvas) {
    Path path = new Path();

    for (int i = 0; i <= hourlyWeathers.size() - 1; i++) {
      // buildCurvePath adds the segment from column i to column i+1, so the last column adds
      // nothing. A single column still needs the call for its moveTo.
      if (i < hourlyWeathers.size() - 1 || hourlyWeathers.size() == 1) {
        buildCurvePath(viewWidth, path, i);
      }

      drawWeatherFill(i, canvas);
      drawWeatherItem(canvas, i);
      // Draw the aqi bars
      if (viewType == 0 || viewType == 2) {
        drawWeatherBar(canvas, barPaint, i);
      }
    }
    // columnWidth / 2 + viewWidth is the centre of the next view's first column, so the segment
    // runs off the right edge and meets the curve that the next strip starts at -columnWidth / 2.
    float lastX = columnWidth / 2 + viewWidth;
    float lastY = nextWeather.getY();

    if (!lastPointHidden) {
      path.lineTo(lastX, lastY);
      // In the next strip, nextWeather's column is column 0. There, a type-1 label is drawn
      // centred on the left edge, so this strip draws the other half.
      if (nextWeather.getLabelType() == 1) {
        //设置后边补齐点
        String cloud = SkyconUtil.getSkyconDescription(getContext(), nextWeather.getSkycon());
        Rect cloudBounds = new Rect();
        tempPaint.getTextBounds(cloud, 0, cloud.length(),
            cloudBounds);
        // Like a type-1 label on column 0, this label is centered on the view edge, so half of it
        // falls outside. It uses nextWeather's skycon.
        canvas.drawText(cloud, viewWidth - cloudBounds.width() / 2f,
            tempLabelY, tempPaint);
        int precip = nextWeather.getLabelProbability();
        // The percentage is centre-aligned at viewWidth, so it is also split across the edge.
        if (precip > 0) {
          String precipStr = Integer.toString(precip) + '%';
          precipPaint.getTextBounds(precipStr, 0, precipStr.length(),
              textBounds);
          canvas.drawText(precipStr, viewWidth, tempLabelY
                  + textBounds.height() + labelSpacing,
              precipPaint);
        }
      }
    }

    //draw curve
    canvas.drawPath(path, curvePaint);

    // The dot paints are built on every draw. Green under white gives a ring: radius 3dp over 2dp
    // in detailed mode, 2dp over 1dp in compact mode.
    Paint mCirclePaintOut = new Paint();
    mCirclePaintOut.setStyle(Paint.Style.FILL);
    mCirclePaintOut.setAntiAlias(true);
    mCirclePaintOut.setColor(ResourceUtils
        .getColor(getContext(), R.color.caiyun_green_skin));

    Paint mCirclePaintIn = new Paint();
    mCirclePaintIn.setStyle(Paint.Style.FILL);
    mCirclePaintIn.setAntiAlias(true);
    mCirclePaintIn.setColor(getContext().getColor(R.color.white_skin));

    for (int i = 0; i < hourlyWeathers.size(); i++) {
      // The degree text
      String temp = hourlyWeathers.get(i).getTemperature() + "°";
      // Column centres are at columnWidth * (i + 0.5), the same x that buildCurvePath uses for the
      // points.
      float hourlyWeatherXPos = (columnWidth * (i + 0.5f));
      canvas.drawText(temp, hourlyWeatherXPos,
          hourlyWeathers.get(i).getY() - tempTextOffset,
          degreePaint);

      if (isDetailed) {
        // The current-hour column gets a 20dp pointer bitmap instead of a ring. Shifting it by
        // 10dp on both axes centres it on the point.
        if (i == historyPosition) {
          //draw pointer imageview
          Bitmap pointerB = BitmapLoader.drawableToBitmap(getContext().getDrawable(R.drawable.hourly_pointer), (int) DensityUtil.dp2px(getContext(), 20f));
          //计算图片的绘画坐标
          float xPos = hourlyWeatherXPos - DensityUtil.dp2px(getContext(), 10);
          canvas.drawBitmap(pointerB, xPos,
              hourlyWeathers.get(i).getY() - DensityUtil.dp2px(getContext(), 10), null);
        } else {
          //draw circle outside
          canvas.drawCircle(hourlyWeatherXPos, hourlyWeathers.get(i).getY(), DensityUtil.dp2px(getContext(), 3),
              mCirclePaintOut);
          //draw circle inside
          canvas.drawCircle(hourlyWeatherXPos, hourlyWeathers.get(i).getY(), DensityUtil.dp2px(getContext(), 2),
              mCirclePaintIn);
        }

      } else {
        //draw circle outside
        canvas.drawCircle(hourlyWeatherXPos, hourlyWeathers.get(i).getY(), DensityUtil.dp2px(getContext(), 2),
            mCirclePaintOut);
        //draw circle inside
        canvas.drawCircle(hourlyWeatherXPos, hourlyWeathers.get(i).getY(), DensityUtil.dp2px(getContext(), 1),
            mCirclePaintIn);
      }
    }
  }

  /**
   * Appends column i's part of the polyline joining column centres. At i == 0 it also starts the
   * path, either at the first centre or, when prevWeather exists, at the previous hour's centre
   * off-screen. With columnWidth 60 and no prevWeather, i = 0 gives moveTo(30, y0) then lineTo(90,
   * y1).
   */
  public final void buildCurvePath(float viewWidth, Path path, int i) {
    float lastX;
    float y = hourlyWeathers.get(i).getY();
    float nextX = (columnWidth * (i + 1.5f));
    if (i == 0) {
      if (this.prevWeather == null) {
        lastX = columnWidth / 2;
        path.moveTo(lastX, y);
      } else {
        lastX = -columnWidth / 2;
        path.moveTo(lastX, this.prevWeather.getY());
        lastX = columnWidth / 2;
        y = hourlyWeathers.get(i).getY();
        path.lineTo(lastX, y);
      }
    }

    // The last column has no following segment; drawTemperatureCurve adds the one to nextWeather.
    if (i + 1 < hourlyWeathers.size()) {
      y = hourlyWeathers.get(i + 1).getY();
      path.lineTo(nextX, y);
    }

  }

  /**
   * Draws column i's condition decoration, chosen by label type. Type 3 gives a dashed divider
   * with no text. Type 1 gives a label centred on the column's left boundary. Type 2 gives a label
   * centred in the column. Type 5 gives a centred label plus a divider. The rain percentage
   * follows, and then the label for a run of the same weather through the current hour.
   * hourlyWeatherXPos ends as the x of the percentage, or -1 for no percentage.
   */
  public final void drawWeatherItem(Canvas canvas, int i) {
    float hourlyWeatherXPos = -1;

    if (hourlyWeathers.get(i).getLabelType() == 3) {
      Paint dashLinePaint = new Paint();
      dashLinePaint.setStyle(Paint.Style.STROKE);
      dashLinePaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1f));

      float hourlyWeatherYPos;
      if (i == 0) {
        // The divider goes on the column's left boundary; for column 0 it moves 1px in from the
        // edge.
        hourlyWeatherXPos = 1;
        if (prevWeather != null) {
          // The line starts at the midpoint of the two neighbouring points, the same height at
          // which drawWeatherFill joins the two columns' fills.
          hourlyWeatherYPos = (prevWeather.getY() + hourlyWeathers.get(i).getY()) / 2;
        } else {
          hourlyWeatherYPos = hourlyWeathers.get(0).getY();
        }
      } else {
        hourlyWeatherXPos = columnWidth * i;
        hourlyWeatherYPos = (hourlyWeathers.get(i).getY() + hourlyWeathers.get(i - 1).getY()) / 2;
      }

      // The gradient uses fixed canvas coordinates, so the dash colour depends on absolute height,
      // not on where the line starts.
      Shader shader = new LinearGradient(0, gradientTop, 0,
          chartBottom, ResourceUtils
          .getColor(getContext(), R.color.hourly_weather_dashed_top),
          ResourceUtils
              .getColor(getContext(), R.color.hourly_weather_dashed_bot),
          Shader.TileMode.REPEAT);

      dashLinePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0));
      dashLinePaint.setShader(shader);

      canvas.drawLine(hourlyWeatherXPos, hourlyWeatherYPos, hourlyWeatherXPos, chartBottom, dashLinePaint);
      // No precipitation label for this column
      hourlyWeatherXPos = -1;
    } else if (hourlyWeathers.get(i).getLabelType() == 1) {

      String cloud = SkyconUtil.getSkyconDescription(getContext(), hourlyWeathers.get(i).getSkycon());
      Rect textBounds = new Rect();
      tempPaint.getTextBounds(cloud, 0, cloud.length(),
          textBounds);
      // The label is centred on the column's left boundary, marking where the weather changes.
      // Example: with columnWidth 50, i = 3 and a 40px text, it starts at 150 - 20 = 130.
      float textXPos = (columnWidth * i) - (textBounds.width() / 2f);
      if (i == 0) {
        // Column 0 is not clamped: half the label hangs off the left edge, and the previous strip
        // draws the other half from its nextWeather.
        hourlyWeatherXPos = textXPos;
      } else {
        // Other columns are clamped to [0, viewWidth - textWidth], so the label stays fully
        // visible.
        if (textXPos < 0) {
          hourlyWeatherXPos = 0;
        } else {
          if (textBounds.width() + textXPos > viewWidth) {
            hourlyWeatherXPos = viewWidth - textBounds.width();
          } else {
            hourlyWeatherXPos = textXPos;
          }
        }

      }
      canvas.drawText(cloud, hourlyWeatherXPos,
          tempLabelY, tempPaint);
      // The percentage is centred on the same boundary as the label.
      hourlyWeatherXPos = i * columnWidth;
    } else if (hourlyWeathers.get(i).getLabelType() == 2) {
      String rain = SkyconUtil.getSkyconDescription(getContext(), hourlyWeathers.get(i).getSkycon());
      //draw rain text
      Rect textBounds = new Rect();
      tempPaint.getTextBounds(rain, 0, rain.length(),
          textBounds);
      // The label is centred in its own column, then clamped like type 1.
      float textXPos = (columnWidth * i) + (this.columnWidth - textBounds.width()) / 2;
      if (textXPos < 0) {
        hourlyWeatherXPos = 0;
      } else {
        if (textBounds.width() + textXPos > viewWidth) {
          hourlyWeatherXPos = viewWidth - textBounds.width();
        } else {
          hourlyWeatherXPos = textXPos;
        }
      }

      canvas.drawText(SkyconUtil.getSkyconDescription(getContext(), hourlyWeathers.get(i).getSkycon()),
          hourlyWeatherXPos, tempLabelY, tempPaint);
      // The percentage goes at the column centre, under a label centred the same way.
      hourlyWeatherXPos = (i * columnWidth) + columnWidth / 2;
    } else if (hourlyWeathers.get(i).getLabelType() == 5) {
      String haze = SkyconUtil.getSkyconDescription(getContext(), hourlyWeathers.get(i).getSkycon());

      Rect textBounds = new Rect();
      tempPaint.getTextBounds(haze, 0, haze.length(),
          textBounds);
      //draw haze
      float textXPos = (columnWidth * i) + (this.columnWidth - textBounds.width()) / 2;
      if (textXPos < 0) {
        textXPos = 0;
      } else {
        if (textBounds.width() + textXPos > viewWidth) {
          textXPos = viewWidth - textBounds.width();
        }
      }

      canvas.drawText(SkyconUtil.getSkyconDescription(getContext(), hourlyWeathers.get(i).getSkycon()),
          textXPos, tempLabelY, tempPaint);
      hourlyWeatherXPos = (i * columnWidth) + columnWidth / 2;

      // Draw the shadow of the haze
      Paint dashLinePaint = new Paint();
      dashLinePaint.setStyle(Paint.Style.STROKE);
      dashLinePaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1f));

      // A separate x keeps the divider on the boundary while hourlyWeatherXPos stays on the column
      // centre for the percentage.
      float hourlyWeatherYPos;
      float hourlyWeatherXPosTemp;
      if (i == 0) {
        hourlyWeatherXPosTemp = 1;
        if (prevWeather != null) {
          hourlyWeatherYPos = (prevWeather.getY() + hourlyWeathers.get(i).getY()) / 2;
        } else {
          hourlyWeatherYPos = hourlyWeathers.get(0).getY();
        }
      } else {
        hourlyWeatherXPosTemp = (columnWidth) * i;
        hourlyWeatherYPos = (hourlyWeathers.get(i).getY() + hourlyWeathers.get(i - 1).getY()) / 2;
      }

      Shader shader = new LinearGradient(0, gradientTop, 0,
          chartBottom, ResourceUtils
          .getColor(getContext(), R.color.hourly_weather_dashed_top),
          ResourceUtils
              .getColor(getContext(), R.color.hourly_weather_dashed_bot),
          Shader.TileMode.REPEAT);

      dashLinePaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0));
      dashLinePaint.setShader(shader);

      canvas.drawLine(hourlyWeatherXPosTemp, hourlyWeatherYPos,
          hourlyWeatherXPosTemp, chartBottom, dashLinePaint);
    }

    int precip = hourlyWeathers.get(i).getLabelProbability();
    // A percentage is drawn only for columns from the current hour on (all columns when
    // historyPosition is -1), only for label types 1, 2 and 5, and only when the chance is above
    // zero.
    if (i >= historyPosition && hourlyWeatherXPos > -1 && precip > 0) {
      String precipStr = Integer.toString(precip) + '%';
      precipPaint.getTextBounds(precipStr, 0, precipStr.length(),
          textBounds);
      canvas.drawText(precipStr, hourlyWeatherXPos, tempLabelY
              + textBounds.height() + labelSpacing,
          precipPaint);
    }

    // The current hour continues the previous weather: label the run of following columns
    if (i == historyPosition && i > 0 && HourlyWeatherDataProcessor.Companion.isSameWeather(hourlyWeathers.get(i).getSkycon(), hourlyWeathers.get(i - 1).getSkycon())) {
      int next = 0;
      int maxPop = 0;
      // Walks from the current hour up to the second-to-last column. It stops at a divider (types
      // 3 or 5). It leaves the method if a type 1 or 2 label is found, because that run already
      // has its own label. It counts the columns and keeps the highest probability.
      for (int j = historyPosition; j < hourlyWeathers.size() - 1; j++) {
        if (hourlyWeathers.get(j).getLabelType() == 3 || hourlyWeathers.get(j).getLabelType() == 5) {
          break;
        }
        if (hourlyWeathers.get(j).getLabelType() == 1) {
          return;
        }
        if (hourlyWeathers.get(j).getLabelType() == 2) {
          return;
        }
        next++;
        if (hourlyWeathers.get(j).getProbability() > maxPop) {
          maxPop = hourlyWeathers.get(j).getProbability();
        }
      }
      // This is the centre of the run of `next` columns starting at i. Example: i = 4, columnWidth
      // 50, next = 3 gives 200 + 75 = 275, the middle of 200..350.
      float number2Center = (i * columnWidth) + next / 2f * (columnWidth);
      // With no chance of rain in the run, neither the percentage nor the centred label is drawn.
      if (maxPop > 0) {
        String precipStr = Integer.toString(maxPop) + '%';
        precipPaint.getTextBounds(precipStr, 0, precipStr.length(),
                textBounds);
        canvas.drawText(precipStr, number2Center, tempLabelY
                        + textBounds.height() + labelSpacing,
                precipPaint);
        //draw text center
        canvas.drawText(SkyconUtil.getSkyconDescription(getContext(), hourlyWeathers.get(i).getSkycon()),
                number2Center, tempLabelY, centerTextPaint);
      }
    }
  }

  /**
   * Fills the area under column i's part of the curve. The shape is a pentagon: from the left
   * boundary at the midpoint height with the previous point, to the column's own point at its
   * centre, to the right boundary at the midpoint with the next point, then down to chartBottom
   * and back. Neighbouring columns share boundary heights, so the fills tile with no gaps.
   * Example: heights 100, 80, 60 give column 1 the corners (x0, 90), (centre, 80) and (x1, 70).
   */
  public final void drawWeatherFill(int i, Canvas canvas) {
    Path fillPath = new Path();
    float nowX = i * columnWidth;
    float nextX = i * columnWidth + columnWidth;
    float y = hourlyWeathers.get(i).getY();
    float lastY;
    // The last column takes its right-edge height from nextWeather, or stays flat at its own
    // height when nextWeather is null.
    if (i == hourlyWeathers.size() - 1) {
      if (nextWeather != null) {
        lastY = nextWeather.getY();
      } else {
        lastY = y;
      }
    } else {
      lastY = hourlyWeathers.get(i + 1).getY();
    }

    Shader shader = null;

    if (fillHeight == 0) {
      return;
    }

    if (i == 0) {
      if (prevWeather != null) {
        fillPath.moveTo(nowX, (prevWeather.getY() + y) / 2);
      } else {
        fillPath.moveTo(nowX, y);
      }

    } else {
      fillPath.moveTo(nowX, (hourlyWeathers.get(i - 1).getY() + y) / 2);
    }
    fillPath.lineTo(nowX + columnWidth / 2, y);
    fillPath.lineTo(nextX, (y + lastY) / 2);
    fillPath.lineTo(nextX, chartBottom);
    fillPath.lineTo(nowX, chartBottom);

    // Columns with no skycon get no fill.
    if (hourlyWeathers.get(i) == null || TextUtils.isEmpty(hourlyWeathers.get(i).getSkycon())) {
      return;
    }

    if (isDetailed) {
      Bitmap bitmap = null;
      switch (hourlyWeathers.get(i).getSkycon()) {
        case "CLEAR_DAY":
        case "CLEAR_NIGHT":
          shader = new LinearGradient(0, gradientTop, 0,
              chartBottom, clearColor,
              clearTransparentColor, Shader.TileMode.REPEAT);
          // In dark mode, clear, cloudy and partly cloudy fills use alpha 77 (about 30%); in light
          // mode they are opaque.
          if (DateTimeUtil.isDarkMode(getContext())) {
            fillPaint.setAlpha(77);
          } else {
            fillPaint.setAlpha(255);
          }
          break;
        case "CLOUDY":
          shader = new LinearGradient(0, gradientTop, 0,
              chartBottom, cloudyColor,
              cloudyTransparentColor, Shader.TileMode.REPEAT);
          if (DateTimeUtil.isDarkMode(getContext())) {
            fillPaint.setAlpha(77);
          } else {
            fillPaint.setAlpha(255);
          }
          break;
        case "PARTLY_CLOUDY_DAY":
        case "PARTLY_CLOUDY_NIGHT":
          shader = new LinearGradient(0, gradientTop, 0,
              chartBottom, partlyCloudyColor,
              partlyCloudyTransparentColor, Shader.TileMode.REPEAT);
          if (DateTimeUtil.isDarkMode(getContext())) {
            fillPaint.setAlpha(77);
          } else {
            fillPaint.setAlpha(255);
          }
          break;
        case "LIGHT_HAZE":
        case "MODERATE_HAZE":
        case "HEAVY_HAZE":
          shader = new LinearGradient(0, gradientTop, 0,
              chartBottom, hazeColor,
              hazeTransparentColor, Shader.TileMode.REPEAT);
          // Haze is translucent in both themes: alpha 102 (40%) in dark mode, 84 (about 33%) in
          // light mode.
          if (DateTimeUtil.isDarkMode(getContext())) {
            fillPaint.setAlpha(102);
          } else {
            fillPaint.setAlpha(84);
          }
          break;
        case "LIGHT_RAIN":
        case "SLEET":
        case "HAIL":
        case "ICE_RAIN":
        case "THUNDER_SHOWER":
          // Rain, snow and fog use texture bitmaps decoded at about chartBottom pixels tall,
          // instead of gradients.
          bitmap = BitmapLoader.decodeSampledBitmap(getResources(),
              R.drawable.hourly_weather_rain_light_bg, (int) chartBottom);
          fillPaint.setAlpha(255);
          break;
        case "MODERATE_RAIN":
          bitmap = BitmapLoader.decodeSampledBitmap(getResources(),
              R.drawable.hourly_weather_rain_moderate_bg, (int) chartBottom);
          fillPaint.setAlpha(255);
          break;
        case "HEAVY_RAIN":
        case "STORM_RAIN":
          bitmap = BitmapLoader.decodeSampledBitmap(getResources(),
              R.drawable.hourly_weather_rain_heavy_bg, (int) chartBottom);
          fillPaint.setAlpha(255);
          break;
        case "LIGHT_SNOW":
          bitmap = BitmapLoader.decodeSampledBitmap(getResources(),
              R.drawable.hourly_weather_snow_light_bg, (int) chartBottom);
          fillPaint.setAlpha(255);
          break;
        case "MODERATE_SNOW":
          bitmap = BitmapLoader.decodeSampledBitmap(getResources(),
              R.drawable.hourly_weather_snow_moderate_bg, (int) chartBottom);
          fillPaint.setAlpha(255);
          break;
        case "HEAVY_SNOW":
        case "STORM_SNOW":
          bitmap = BitmapLoader.decodeSampledBitmap(getResources(),
              R.drawable.hourly_weather_snow_heavy_bg, (int) chartBottom);
          fillPaint.setAlpha(255);
          break;
        case "FOG":
          bitmap = BitmapLoader.decodeSampledBitmap(getResources(),
              R.drawable.hourly_weather_fog_bg, (int) chartBottom);
          fillPaint.setAlpha(255);
          break;
      }

      if (bitmap != null) {
        // The texture repeats sideways and clamps vertically, and is anchored to canvas
        // coordinates, not to the column, so adjacent columns continue the same pattern.
        shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
      }

    } else {
      // Compact mode uses gradients only. Clear skies and light haze get no fill; sand, dust and
      // heavy haze share the cloudy colours.
      switch (hourlyWeathers.get(i).getSkycon()) {
        case "CLEAR_DAY":
        case "CLEAR_NIGHT":
        case "LIGHT_HAZE":
          break;
        case "HAIL":
        case "ICE_RAIN":
        case "LIGHT_RAIN":
        case "LIGHT_SNOW":
        case "THUNDER_SHOWER":
        case "SLEET":
          shader = new LinearGradient(0, gradientTop, 0,
              chartBottom, lightRainColor,
              rainTransparentColor, Shader.TileMode.REPEAT);
          break;
        case "MODERATE_RAIN":
        case "MODERATE_SNOW":
          shader = new LinearGradient(0, gradientTop, 0,
              chartBottom, moderateRainColor,
              rainTransparentColor, Shader.TileMode.REPEAT);
          break;
        case "HEAVY_SNOW":
        case "HEAVY_RAIN":
        case "STORM_RAIN":
        case "STORM_SNOW":
          shader = new LinearGradient(0, gradientTop, 0,
              chartBottom, heavyRainColor,
              rainTransparentColor, Shader.TileMode.REPEAT);
          break;
        case "PARTLY_CLOUDY_DAY":
        case "PARTLY_CLOUDY_NIGHT":
        case "FOG":
        case "MODERATE_HAZE":
          shader = new LinearGradient(0, gradientTop, 0,
              chartBottom, partlyCloudyColor,
              cloudyTransparentColor, Shader.TileMode.REPEAT);
          break;
        case "CLOUDY":
        case "SAND":
        case "DUST":
        case "HEAVY_HAZE":
          shader = new LinearGradient(0, gradientTop, 0,
              chartBottom, cloudyColor,
              cloudyTransparentColor, Shader.TileMode.REPEAT);
          break;
      }
    }

    // Skycons that match no case leave the shader null, and nothing is drawn.
    if (shader != null) {
      fillPaint.setShader(shader);
      canvas.drawPath(fillPath, fillPaint);
    }
  }

  /**
   * Draws column i's AQI bar as a faint rounded rectangle with the AQI value and suffix in the
   * full AQI colour. Detailed bars use alpha 51 (20%) and compact bars use alpha 39.
   */
  public final void drawWeatherBar(Canvas canvas, Paint barPaint, int i) {
    float barLeft = i * columnWidth + barPadding;
    float barRight = (columnWidth) * (i + 1) - barPadding;
    barPaint.setColor(hourlyWeathers.get(i).getAqiColor());
    if (isDetailed) {
      barPaint.setAlpha(51);
    } else {
      barPaint.setAlpha(39);
    }
    barTextPaint.setColor(hourlyWeathers.get(i).getAqiColor());
    canvas.drawRoundRect(barLeft, barTop, barRight, barBottom, 6, 6, barPaint);
    String aqiText = hourlyWeathers.get(i).getAqi() + AqiColorUtil.getAqiLevelSuffix(hourlyWeathers.get(i).getAqi());
    // The text is centred in the column, with its baseline 4.5dp above the bar's bottom.
    canvas.drawText(aqiText, (i + 0.5f) * columnWidth, barBottom - DensityUtil.dp2px(getContext(), 4.5f), barTextPaint);
  }

  /**
   * -1 means no current hour: no pointer, no "now" label, no dimming, and percentages for every
   * column. 0 makes column 0 the current hour with nothing dimmed.
   */
  public void setHistoryPosition(int historyPosition) {
    this.historyPosition = historyPosition;
  }

  /**
   * Draws the data layers, then the history overlay last so it covers them.
   */
  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    viewWidth = getWidth();

    if (hourlyWeathers != null) {
      drawTemperatureCurve(viewWidth, columnWidth, canvas);
      if (viewType == 0 || viewType == 1) {
        drawWindArea(canvas);
      }
      drawTimeLabels(columnWidth, getHeight(), canvas);
    }

    // Columns before the current hour are covered with the background colour at alpha 127 (about
    // 50%), from the top down to barTop, so the AQI bars and the rows under them stay undimmed.
    if (historyPosition > 0) {
      Paint backgroundPaint = new Paint();
      // Skinned activities resolve the colour through ResourceUtils; other contexts use
      // ContextCompat.
      if (getContext() instanceof BaseSkinActivity) {
        backgroundPaint.setColor(ResourceUtils
            .getColor(getContext(), R.color.white_skin));
      } else {
        backgroundPaint.setColor(ContextCompat.getColor(getContext(),
            R.color.white_skin));
      }
      backgroundPaint.setAlpha(127);
      canvas.drawRect(0, 0, historyPosition * columnWidth,
          barTop, backgroundPaint);
    }
  }

  /**
   * Draws one time label per column, centred in the column, along the bottom. Column 0 shows a
   * day, the current hour shows the "now" string, and the rest show HH:mm parsed from each entry's
   * datetime. The baseline is the height minus the paint's descent, so descenders stay inside the
   * view.
   */
  public final void drawTimeLabels(float columnWidth, float height, Canvas canvas) {
    // Get the relative coordinates of the labels vs the canvas
    float timeLabelY = height - timePaint.descent();

    // Formatters for the strings
    Calendar cal = Calendar.getInstance();
    // Datetimes must be in the yyyy-MM-dd'T'HH:mm form. A ParseException ends the loop and leaves
    // the later labels undrawn.
    DateFormat bf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
    DateFormat sf = new SimpleDateFormat("HH:mm");
    String aheadStr;
    try {
      for (int i = 0; i < hourlyWeathers.size(); i++) {
        if (i == 0) {
          // "Today", or the date of the first entry
          timePaint = applyDayColor(timePaint);
          // If a current hour is set, column 0 reads as today's string; otherwise it shows the
          // date of the first entry.
          if (historyPosition > -1) {
            aheadStr = getContext().getString(R.string.today);
          } else {
            String lang = DateTimeUtil.getLanguage(getContext());
            Date date = bf.parse(hourlyWeathers.get(i).getDatetime());
            cal.setTime(date);
            int day;
            // English dates show as month.day, for example "3.7". Other languages join the month
            // and day with two fixed suffix characters.
            if (lang.equalsIgnoreCase("en")) {
              int month = cal.get(Calendar.MONTH) + 1;
              day = cal.get(Calendar.DATE);
              aheadStr = month + "." + day;
            } else {
              int month = cal.get(Calendar.MONTH) + 1;
              day = cal.get(Calendar.DATE);
              aheadStr = month + "\u6708" + day + "\u65e5";
            }
          }
        } else {
          // The current hour takes precedence over the HH:mm text except in column 0, which is
          // handled first.
          if (i == historyPosition) {
            // This local paint shadows the curvePaint field and leaves it untouched. It draws
            // "now" in the regular text colour instead of the hour colour.
            Paint curvePaint = new TextPaint(32);
            curvePaint.setAntiAlias(true);
            curvePaint.setTextSize(DensityUtil.dp2px(getContext(), 13));
            curvePaint.setTextAlign(Paint.Align.CENTER);
            curvePaint.setColor(getContext().getColor(R.color.text33));
            aheadStr = getContext().getString(R.string.now_tip);
            canvas.drawText(aheadStr, i * columnWidth + columnWidth / 2, timeLabelY, curvePaint);
            continue;
          } else {
            // applyHourColor returns the same paint, so this assignment only changes its colour.
            timePaint = applyHourColor(timePaint);
            Date date = bf.parse(hourlyWeathers.get(i).getDatetime());
            cal.setTime(date);
            aheadStr = sf.format(cal.getTime());
          }

        }
        canvas.drawText(aheadStr, i * columnWidth + columnWidth / 2, timeLabelY, timePaint);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  /**
   * Replaces all chart inputs at once and schedules a redraw. A null weatherList is ignored and
   * leaves the previous data in place. windList is stored as given.
   */
  public void setData(List<HourlyWeather> weatherList, List<HourlyWind> windList, boolean lastPointHidden, HourlyWeather prevWeather, HourlyWeather nextWeather, boolean isCompact) {
    if (weatherList == null) {
      return;
    }

    winds = windList;
    this.lastPointHidden = lastPointHidden;
    this.nextWeather = nextWeather;
    this.prevWeather = prevWeather;
    this.hourlyWeathers = weatherList;
    this.isCompact = isCompact;
    invalidate();
  }

  /**
   * Despite its name, this only sets columnWidth, which every x position depends on. Call it
   * before the first draw, because the default is -1.
   */
  public void setViewType(float columnWidth) {
    this.columnWidth = columnWidth;
  }

  /**
   * init must run again because wind and bar geometry, and which paints exist, depend on viewType.
   */
  public void setType(int type) {
    viewType = type;
    init();
  }

  /**
   * Keeps the RGB of a parsed colour string and replaces its alpha. For example, "#56B3F6" with
   * 128 gives the same blue at half opacity.
   */
  public int withAlpha(String color, int alpha) {
    int baseColor = Color.parseColor(color);
    return Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
  }

  /**
   * Sets the colour and returns the same paint, so callers can assign the result back.
   */
  public final TextPaint applyDayColor(TextPaint paint) {
    paint.setColor(getContext().getColor(R.color.text_hourly_card_day));
    return paint;
  }

  public final TextPaint applyHourColor(TextPaint paint) {
    paint.setColor(getContext().getColor(R.color.text_hourly_card_hour));
    return paint;
  }
}
