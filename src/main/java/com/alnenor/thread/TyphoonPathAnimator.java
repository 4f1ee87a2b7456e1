/*
 * Animates a typhoon track on an AMap map by posting itself on a Handler. On the first run it
 * draws every track segment as a polyline and a coloured dot for each point. Each later run at a
 * non-forecast point removes the previous animated typhoon marker and wind-circle polygons, then
 * adds a new marker with fresh wind circles at that point; forecast points are only stepped past.
 * Each map object it creates is recorded in a list of the TyphoonPath held in the path field, and
 * removal reads those lists. When the index passes the last point it can open the info window of
 * the latest typhoon marker, and it stops reposting.
 */
package com.alnenor.thread;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.alnenor.bean.Typhoon;
import com.alnenor.bean.TyphoonPoint;
import com.alnenor.entity.TyphoonPath;
import com.alnenor.entity.WindCircle;
import com.alnenor.huawei.R;
import com.alnenor.util.WeatherUtil;
import com.alnenor.util.PixelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Playback only moves forward: currentIndex is never reset here, and run redraws the whole track
 * whenever it is 0.
 */
public class TyphoonPathAnimator implements Runnable {

    public Context context;
    public AMap map;
    public TyphoonPath path;
    public Typhoon typhoon;
    public Map<String, TyphoonPath> pathMap;
    public Handler handler;

    // 当前显示的索引位置
    public int currentIndex = 0;
    public int lastIndex = -1;
    // 添加新的台风标记的延迟时间
    public long delayMillis = 150L;

    /**
     * When true, run opens the info window of the last typhoon marker once playback ends; the
     * value is also copied to typhoon.isTyphoonMarkerInfoWindowShowing.
     */
    public boolean autoShowInfoWindow;

    public TyphoonPathAnimator(Context context, AMap map, TyphoonPath path, Typhoon typhoon, Handler handler, Map<String,TyphoonPath> typhoonPath, boolean isAutoShowTyphoonMarkerInfowindow) {
        this.context = context;
        this.map = map;
        this.path = path;
        this.typhoon = typhoon;
        this.pathMap = typhoonPath;
        this.handler = handler;
        this.autoShowInfoWindow = isAutoShowTyphoonMarkerInfowindow;
        // Spreads playback over roughly 600 ms for tracks longer than four points; integer
        // division gives 30 points → 20 ms per step and 601 or more points → 0 ms, while shorter
        // tracks keep 150 ms.
        if (typhoon.getHistoryAndForecastPoints().size() > 4) {
            this.delayMillis = 600 / typhoon.getHistoryAndForecastPoints().size();
        }
    }
    /**
     * Builds a pie-slice polygon: the origin first, then one point per whole degree from
     * bearingFrom to bearingTo inclusive (the 0.001 tolerance lets the end bearing pass the <
     * test), so 0 to 90 yields 1 + 91 = 92 vertices.
     */
    public List<LatLng> arcPoints(LatLng originPoint, long distance, int bearingFrom, int bearingTo) {
        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(originPoint);
        double accuracy = 0.001;
        int bearing = bearingFrom;
        while (bearing < bearingTo + accuracy) {
            LatLng destPoint = destinationPoint(originPoint, distance, bearing);
            latLngList.add(destPoint);
            bearing++;
        }
        return latLngList;
    }
    /**
     * 绘制路径
     *
     * @param map
     * @param path
     * @param typhoon
     */
    public final void drawPath(AMap map, TyphoonPath path, Typhoon typhoon) {
        // Each point but the last starts a segment to its successor in drawSegment, which also
        // places its dot; the last point gets only a dot, so n points give n − 1 polylines and n
        // dots, and an empty list draws nothing.
        for (int j=0; j<typhoon.getHistoryAndForecastPoints().size(); j++) {
            if(j < typhoon.getHistoryAndForecastPoints().size() - 1) {
                drawSegment(map, typhoon.getHistoryAndForecastPoints().get(j),j, typhoon.getHistoryAndForecastPoints().get(j+1), path, typhoon, typhoon.getHistoryAndForecastPoints().get(j).isForecast());
            }  else if (j == typhoon.getHistoryAndForecastPoints().size() - 1) {
                addPointMarker(typhoon.getHistoryAndForecastPoints().get(j), context, typhoon);
            }
        }
    }

    /**
     * 绘制风圈
     * @param radiusList
     * @param latLng
     * @param aMap
     * @param res
     */
    public final void drawWindCircles(List<Integer> radiusList, LatLng latLng, AMap aMap, int res) {
        // Start bearings for the first four radius entries; with the bearingTo values below, index
        // 0 covers 0–90 (east to north in destinationPoint's frame), 1 covers 270–360 (south to
        // east), 2 covers 90–180 (north to west) and 3 covers 180–270 (west to south).
        List<Integer> degreeList = new ArrayList<>();
        degreeList.add(0);
        degreeList.add(270);
        degreeList.add(90);
        degreeList.add(180);
        WindCircle windCircle = new WindCircle();
        for (int i=0; i < radiusList.size(); i++) {
            // Entries past the fourth and radii of zero or less are skipped, leaving that
            // quadrant's polygon null in the WindCircle.
            if (i < 4 && radiusList.get(i) > 0) {
                int bearingTo = 0;
                if (i == 0) {
                    bearingTo = 90;
                } else if (i == 1) {
                    bearingTo = 360;
                } else if (i == 2) {
                    bearingTo = 180;
                } else if (i == 3) {
                    bearingTo = 270;
                }
                // The radius is multiplied by 100 to give the distance, so 200 becomes 20000.
                List<LatLng> list = arcPoints(latLng, radiusList.get(i) * 100, degreeList.get(i), bearingTo);
                // zIndex 2 sits above the track polylines (1) and below the typhoon marker (3);
                // the stroke is fully transparent so only the fill shows.
                Polygon polygon = aMap.addPolygon(new PolygonOptions().addAll(list)
                        .zIndex(2)
                        .strokeColor(Color.argb(0, 0, 0, 0))
                        .fillColor(context.getColor(res))
                );
                if (i == 0) {
                    windCircle.setPolygon1(polygon);
                } else if (i == 1) {
                    windCircle.setPolygon2(polygon);
                } else if (i == 2) {
                    windCircle.setPolygon3(polygon);
                } else if (i == 3) {
                    windCircle.setPolygon4(polygon);
                }
            }
        }
        // One WindCircle is appended per call, even if every quadrant was skipped, and it goes to
        // the field path, not an argument; run later removes its non-null polygons.
        path.getRadiusWindCircles().add(windCircle);
    }

    /**
     * 添加历史落点标记
     * @param typhoonPoint
     * @param context
     * @param typhoon
     */
    public final void addPointMarker(TyphoonPoint typhoonPoint, Context context, Typhoon typhoon){
        // Tags the point with the typhoon id; the dot marker stores the point itself as its
        // object, whereas the animated marker stores typhoon.id.
        typhoonPoint.setId(typhoon.id);
        float sizeInSp = 14;
        // Dot radius in pixels; the bitmap is twice this in each dimension so the circle fills it
        // exactly.
        int markerSize = (int) PixelUtils.scaleByDensityFactor(sizeInSp, context.getResources().getDisplayMetrics().density);

        Paint paint = new Paint();
        // 如果 power 为空，强制为 "0"
        if (typhoonPoint.getPower() == null || typhoonPoint.getPower().trim().equalsIgnoreCase("")) {
            // Writes "0" back into the point, so later callers of getPower see it too.
            typhoonPoint.setPower("0");
        }

        int power = 0;
        try {
            // A non-numeric power leaves power at 0 for the colour lookup.
            power = Integer.valueOf(typhoonPoint.getPower());
        } catch (Exception e) {

        }
        // Color.parseColor throws IllegalArgumentException if the returned string is not a colour
        // it can parse.
        paint.setColor(Color.parseColor(WeatherUtil.getHourBackgroundColor(power)));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Bitmap bitmap = Bitmap.createBitmap(markerSize * 2, markerSize * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        canvas.drawCircle(markerSize, markerSize, markerSize, paint);

        MarkerOptions markerOptions = new MarkerOptions();
        try {
            // A lat or lng that does not parse leaves the options without a position.
            markerOptions.position(new LatLng(Double.valueOf(typhoonPoint.getLat()), Double.valueOf(typhoonPoint.getLng())));
        } catch (Exception e) {

        }

        markerOptions.infoWindowEnable(false);
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markerOptions.anchor(0.5f, 0.5f);
        // Draws on the field map and records into the field path, not on any argument.
        Marker marker = map.addMarker(markerOptions);
        marker.setClickable(true);
        marker.setObject(typhoonPoint);
        path.getHistoryPoints().add(marker);
    }

    /**
     * 添加台风标记
     * @param context
     * @param map
     * @param path
     * @param typhoon
     * @param typhoonPoint
     * @param latLng
     */
    public final void addTyphoonMarker(Context context, AMap map, TyphoonPath path, Typhoon typhoon, TyphoonPoint typhoonPoint, LatLng latLng){
        // buildIconFrames fills iconArray with twelve frames and also draws and records this
        // point's wind-circle polygons before the marker exists.
        ArrayList<BitmapDescriptor> iconArray = new ArrayList<>();
        buildIconFrames(typhoonPoint, context, latLng, iconArray, map);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false); // 不可拖动
        markerOptions.period(32);  // 设置帧刷新周期
        markerOptions.icons(iconArray);
        markerOptions.title("typhoon"); // 指定名称
        Marker typhoonMarker = map.addMarker(markerOptions);
        // On a null marker the method returns untracked, but the wind circles drawn above stay
        // recorded in path.
        if (typhoonMarker == null) return;
        typhoonMarker.setClickable(true);
        typhoonMarker.setRotateAngle(30);
        typhoonMarker.setAnchor(0.5f, 0.5f);
        typhoonMarker.setSnippet(typhoon.getSummaryText());

        // The object here is the typhoon id, while dot markers carry their TyphoonPoint, so the
        // object's type differs between the two kinds of marker.
        typhoonMarker.setObject(typhoon.id);
        typhoonMarker.setZIndex(3);
        // run relies on this list both to remove old markers and to find the newest one for the
        // info window.
        path.getTyphoonMarkers().add(typhoonMarker);
    }

    /**
     * 绘制路径
     * @param map
     * @param pointA
     * @param pointB
     * @param path
     * @param typhoon
     * @param isForecast
     */
    public final void drawSegment(AMap map, TyphoonPoint pointA, int index, TyphoonPoint pointB, TyphoonPath path, Typhoon typhoon, boolean isForecast) {
        // An unparseable lat or lng throws NumberFormatException out of this method and out of
        // drawPath.
        LatLng latLngA = new LatLng(Double.valueOf(pointA.getLat()), Double.valueOf(pointA.getLng()));
        LatLng latLngB = new LatLng(Double.valueOf(pointB.getLat()), Double.valueOf(pointB.getLng()));
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(4.32f);
        polylineOptions.color(Color.argb(255, 52, 130, 221));
        polylineOptions.geodesic(true); // 是否开启大地曲线
        // The style follows the end point: a segment leading into a forecast point is dotted.
        polylineOptions.setDottedLine(pointB.isForecast()); // 设置虚实线
        polylineOptions.zIndex(1);
        // 处理 A 和 B 的纬度相等的情况
        if (latLngA.latitude == latLngB.latitude) {
            // Stores the nudged latitude back into pointB, so the next segment starts from it and
            // run later places the typhoon marker there too.
            latLngB = new LatLng(Double.valueOf(pointB.getLat()) + 0.00001, Double.valueOf(pointB.getLng()));
            pointB.setLat(String.valueOf(latLngB.latitude));  // 更新 pointB 的纬度
        }
        // 将处理后的点添加到 points 中
        List<LatLng> points = new ArrayList<>();
        points.add(latLngA);
        points.add(latLngB);
        polylineOptions.addAll(points);
        Polyline polyline = map.addPolyline(polylineOptions);
        path.getHistoryPolylines().add(polyline);
        // Only the start point gets its dot here; drawPath adds the final point's dot.
        addPointMarker(pointA, context, typhoon);
    }

    /**
     * 构建风圈和图标帧
     * @param typhoonPoint
     * @param context
     * @param latLng
     * @param iconArray
     * @param map
     */
    public final void buildIconFrames(TyphoonPoint typhoonPoint, Context context, LatLng latLng, ArrayList<BitmapDescriptor> iconArray, AMap map) {

        // The base icon is decoded and scaled only to size the frames: markerSize is half its
        // scaled width plus 10, passed through PixelUtils with the screen density.
        Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.typhoon_icon);
        Matrix matrix = new Matrix();
        matrix.postScale(0.7f, 0.7f); // 缩放为 0.7 倍

        Bitmap originalScaledBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        int markerSize = (int) PixelUtils.scaleByDensityFactor(originalScaledBitmap.getWidth() / 2 + 10, density);

        // If any wind-radius list is non-empty, each non-empty one is drawn in its own colour;
        // otherwise the else branch draws a default circle.
        if(typhoonPoint.getRadius7() != null && !typhoonPoint.getRadius7().isEmpty() || typhoonPoint.getRadius10() != null && !typhoonPoint.getRadius10().isEmpty() || typhoonPoint.getRadius12() != null && !typhoonPoint.getRadius12().isEmpty() ) {
            if (typhoonPoint.getRadius7() != null && !typhoonPoint.getRadius7().isEmpty()) {
                drawWindCircles(typhoonPoint.getRadius7(), latLng, map, R.color.typhoon_wind_circle_radius7);
            }
            if (typhoonPoint.getRadius10() != null && !typhoonPoint.getRadius10().isEmpty()) {
                drawWindCircles(typhoonPoint.getRadius10(), latLng, map, R.color.typhoon_wind_circle_radius10);
            }
            if (typhoonPoint.getRadius12() != null && !typhoonPoint.getRadius12().isEmpty()) {
                drawWindCircles(typhoonPoint.getRadius12(), latLng, map, R.color.typhoon_wind_circle_radius12);
            }

            // Frames run from icon 12 down to 1, and the marker plays them in that order.
            for (int i = 12; i > 0; i--) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), getTyphoonIconRes(i));
                Matrix matrix1 = new Matrix();
                matrix1.postScale(0.7f, 0.7f); // 缩放为 0.7 倍

                Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix1, true);
                // Each frame is a square 2·markerSize on a side with the scaled icon centred in
                // it.
                Bitmap baseBitmap = Bitmap.createBitmap(markerSize * 2, markerSize * 2, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(baseBitmap);
                // 放置图片
                canvas.drawBitmap(scaledBitmap, markerSize - scaledBitmap.getWidth() / 2, markerSize - scaledBitmap.getHeight() / 2, null);
                // The square is scaled by 0.7 again with matrix1, so the final frame is
                // 1.4·markerSize on a side.
                Bitmap preBitmap = Bitmap.createBitmap(baseBitmap, 0, 0, markerSize * 2, markerSize * 2, matrix1, true);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(preBitmap);
                iconArray.add(bitmapDescriptor);
            }
        } else {
            // Default of 200 in all four quadrants, a distance of 20000 each after the ×100 in
            // drawWindCircles, drawn in the radius7 colour.
            List<Integer> radiusList = new ArrayList<>();
            radiusList.add(200);
            radiusList.add(200);
            radiusList.add(200);
            radiusList.add(200);
            drawWindCircles(radiusList, latLng, map, R.color.typhoon_wind_circle_radius7);

            for (int i = 12; i > 0; i--) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), getTyphoonIconRes(i));
                Matrix matrix1 = new Matrix();
                matrix1.postScale(0.7f, 0.7f); // 缩放为 0.7 倍

                Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix1, true);
                Bitmap baseBitmap = Bitmap.createBitmap(markerSize * 2, markerSize * 2, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(baseBitmap);
                // This branch also paints a translucent disc of radius markerSize behind the icon,
                // filling the square.
                paint.setColor(Color.parseColor("#4CFF721F")); // 橙色透明
                // 画背景
                canvas.drawCircle(markerSize, markerSize, markerSize, paint);
                // 放置图片
                canvas.drawBitmap(scaledBitmap, markerSize - scaledBitmap.getWidth() / 2, markerSize - scaledBitmap.getHeight() / 2, null);
                Bitmap preBitmap = Bitmap.createBitmap(baseBitmap, 0, 0, markerSize * 2, markerSize * 2, matrix1, true);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(preBitmap);
                iconArray.add(bitmapDescriptor);
            }
        }
    }

    /**
     * 根据帧序号返回台风图标资源id
     * @param level
     * @return
     */
    public final int getTyphoonIconRes(int level) {
        if (level == 1) {
            return R.drawable.typhoon_icon_1;
        } else if (level == 2) {
            return R.drawable.typhoon_icon_2;
        } else if (level == 3) {
            return R.drawable.typhoon_icon_3;
        } else if (level == 4) {
            return R.drawable.typhoon_icon_4;
        } else if (level == 5) {
            return R.drawable.typhoon_icon_5;
        } else if (level == 6) {
            return R.drawable.typhoon_icon_6;
        } else if (level == 7) {
            return R.drawable.typhoon_icon_7;
        } else if (level == 8) {
            return R.drawable.typhoon_icon_8;
        } else if (level == 9) {
            return R.drawable.typhoon_icon_9;
        } else if (level == 10) {
            return R.drawable.typhoon_icon_10;
        } else if (level == 11) {
            return R.drawable.typhoon_icon_11;
        } else if (level == 12) {
            return R.drawable.typhoon_icon_12;
        }
        // Any level outside 1–12 falls back to the first icon.
        return R.drawable.typhoon_icon_1;
    }

    public LatLng destinationPoint(LatLng origin, long distance, int bearing) {
        // Measures how many metres 0.1° of longitude and of latitude span at the origin, so the
        // offset adapts to where the origin lies.
        double meterDegreeLng = AMapUtils.calculateLineDistance(origin, new LatLng(origin.latitude, origin.longitude + 0.1)); // 求0.1经度的距离
        double meterDegreeLat = AMapUtils.calculateLineDistance(origin, new LatLng(origin.latitude + 0.1, origin.longitude)); // 求0.1纬度的距离

        // 按方位角把距离换算为经纬度偏移
        double deltaLat = distance * Math.sin(bearing * Math.PI / 180) / meterDegreeLat;
        // Sine drives latitude and cosine longitude, so bearing 0 moves east, 90 north, 180 west
        // and 270 south; if 0.1° of latitude spans about 11100 m, distance 20000 at bearing 90
        // adds about 1.8 to the latitude.
        double deltaLng = distance * Math.cos(bearing * Math.PI / 180) / meterDegreeLng;

        double dLat = origin.latitude + deltaLat;
        double dLng = origin.longitude + deltaLng;

        return new LatLng(dLat, dLng);
    }
    @Override
    public void run() {
        // Each call handles one point and reposts itself after delayMillis; the caller must post
        // it to the handler once to start playback.
        if (currentIndex < typhoon.getHistoryAndForecastPoints().size()) {
            if (currentIndex == 0) {
                // The full track and its dots are drawn once, on the first step.
                drawPath(map, path, typhoon);
            }
            // Forecast points only advance the index and wait; the animated marker stays on the
            // last observed point.
            if (!typhoon.getHistoryAndForecastPoints().get(currentIndex).isForecast()) {
                TyphoonPoint typhoonPoint = typhoon.getHistoryAndForecastPoints().get(currentIndex);
                LatLng latLng = new LatLng(Double.valueOf(typhoonPoint.getLat()), Double.valueOf(typhoonPoint.getLng()));
                // 移除之前的台风标记和风圈
                for (int i=0; i<path.getTyphoonMarkers().size(); i++) {
                    path.getTyphoonMarkers().get(i).remove();
                }
                for (int i=0; i<path.getRadiusCircles().size(); i++) {
                    path.getRadiusCircles().get(i).remove();
                }

                for (int i=0; i<path.getRadiusWindCircles().size(); i++) {
                    if (path.getRadiusWindCircles().get(i).getPolygon1() != null) {
                        path.getRadiusWindCircles().get(i).getPolygon1().remove();
                    }
                    if (path.getRadiusWindCircles().get(i).getPolygon2() != null) {
                        path.getRadiusWindCircles().get(i).getPolygon2().remove();
                    }
                    if (path.getRadiusWindCircles().get(i).getPolygon3() != null) {
                        path.getRadiusWindCircles().get(i).getPolygon3().remove();
                    }
                    if (path.getRadiusWindCircles().get(i).getPolygon4() != null) {
                        path.getRadiusWindCircles().get(i).getPolygon4().remove();
                    }
                }
                // Draws this point's wind circles and animated marker, appending both to path.
                addTyphoonMarker(context, map, path, typhoon, typhoon.getHistoryAndForecastPoints().get(currentIndex), latLng);
            }
            currentIndex++;
            handler.postDelayed(this, delayMillis);
        } else {
            // 播放完成后，按需显示最后一个台风标记的信息窗
            if(autoShowInfoWindow) {
                List<Marker> typhoonMarkers = path.getTyphoonMarkers();
                if (typhoonMarkers.size() > 0) {
                    Marker typhoonMarker = typhoonMarkers.get(typhoonMarkers.size() - 1);
                    typhoonMarker.showInfoWindow();
                }
            }
            // Records whether an info window was requested, even when no marker existed to show
            // it.
            typhoon.isTyphoonMarkerInfoWindowShowing = autoShowInfoWindow;
            // Clears any pending post of this runnable, so playback ends here.
            handler.removeCallbacks(this);
        }
    }
}
