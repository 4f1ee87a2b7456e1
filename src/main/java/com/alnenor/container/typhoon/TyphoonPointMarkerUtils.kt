/*
 * Builds the bitmaps that typhoon track points show as map markers and swaps a marker's icon when
 * it is redrawn. Each ordinary point is a filled circle whose colour comes from
 * WeatherUtil.getHourBackgroundColor for the point's power, while land points use a drawable
 * instead. updateMarker resolves the marker's TyphoonMarkerInfo, reads the TyphoonPoint stored on
 * the marker, picks the land or circle icon and writes the options back. Several builders also
 * write the typhoon id into the point they are given.
 */
package com.alnenor.container.typhoon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Marker
import com.alnenor.bean.Typhoon
import com.alnenor.bean.TyphoonPoint
import com.alnenor.extension.dipToPxInt
import com.alnenor.extension.parseInt
import com.alnenor.huawei.R
import com.alnenor.repo.TyphoonDataRepo
import com.alnenor.util.PixelUtils
import com.alnenor.util.WeatherUtil
import com.alnenor.view.TyphoonPointClickView
import app.resource.ResourceHelper
import overlay.TyphoonMarkerInfo

object TyphoonPointMarkerUtils {

    /**
     * Draws the view onto a new square ARGB_8888 bitmap of side bitmapSize and returns it; the
     * result is never null despite the nullable type.
     */
    fun viewToBitmap(view: View, bitmapSize: Int): Bitmap? {
        val bitmap =
            Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Both branches use a canvas six radii wide with the circle of one radius centred at three
     * radii. If dipToPxInt gives 10, the bitmap is 60x60 and the circle sits at (30, 30).
     */
    fun createCircleBitmap(context: Context, point: TyphoonPoint, isSelected: Boolean): Bitmap {
        val radius = dipToPxInt(5, context).toInt()
        val bitmap: Bitmap
        val p = Paint()
        // The power string goes through parseInt(0) before the colour lookup, and the returned
        // string must be parseable by Color.parseColor.
        p.setColor(Color.parseColor(WeatherUtil.getHourBackgroundColor(point.power.parseInt(0))))
        p.setStyle(Paint.Style.FILL_AND_STROKE)
        if (isSelected) {
            val diameter = radius * 6
            bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
            val canvas: Canvas = Canvas(bitmap)
            val px = 3 * radius.toFloat()
            val py = 3 * radius.toFloat()
            canvas.drawCircle(px, py, radius.toFloat(), p)

        } else {
            val diameter = radius * 6
            bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
            val canvas: Canvas = Canvas(bitmap)
            val px = 3 * radius.toFloat()
            val py = 3 * radius.toFloat()
            canvas.drawCircle(px, py, radius.toFloat(), p)
        }
        return bitmap
    }

    /**
     * Returns null when no typhoon is given, before the point is touched. Otherwise it stamps the
     * typhoon id onto the point and returns a 20dp land drawable, which can be null if the
     * resource is missing, or the same centred circle as createCircleBitmap.
     */
    fun createTyphoonIcon(context: Context, point: TyphoonPoint, info: Typhoon?): Bitmap? {
        if (info == null) {
            return null
        }
        point.id = info.id
        val radius = dipToPxInt(5, context).toInt()
        var bitmap: Bitmap? = null
        var p: Paint? = Paint()
        p?.setColor(Color.parseColor(WeatherUtil.getHourBackgroundColor(point.power.parseInt(0))))
        p?.setStyle(Paint.Style.FILL_AND_STROKE)
        val isLand = point.isLandInfo
        if (isLand) {
            bitmap =  ResourceHelper.getDrawable(R.drawable.icon_typhoon_land_icon)?.toBitmap(dipToPxInt(
                20,
                context
            ).toInt(), dipToPxInt(20, context).toInt())
        } else {
            val diameter = radius * 6
            bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
            val canvas =  Canvas(bitmap)
            val px = 3 * radius.toFloat()
            val py = 3 * radius.toFloat()
            canvas.drawCircle(px, py, radius.toFloat(), p as Paint)
        }
        return bitmap
    }

    //生成自定义的view
    fun createPointView(context: Context, point: TyphoonPoint, info: Typhoon): Bitmap? {

        // The point is mutated here: the id is overwritten and a null or blank power is replaced
        // by "0".
        point.id = info.id
        val densityScale: Float =
            context.getResources().getDisplayMetrics().density
        val pointSize = PixelUtils.scaleByDensityFactor(14F, densityScale).toInt()
        // The bitmap side is four density-scaled 14-unit points; a scaled size of 28 gives a
        // 112x112 bitmap.
        val size = pointSize * 4

        if (point.power == null || point.power!!.trim { it <= ' ' }.equals("", ignoreCase = true)) {

            point.power = "0"
        }
        var powerInt = 0
        // A non-numeric power such as "abc" leaves powerInt at 0, so it gets the same colour as a
        // zero-power point.
        try {
            powerInt = Integer.valueOf(point.power)
        } catch (e: Exception) {
        }
        val pointView = TyphoonPointClickView(context)
        pointView.setInnerCircleColor(
            Color.parseColor(
                WeatherUtil.getHourBackgroundColor(
                    powerInt
                )
            )
        )
        pointView.setRingWidth(4)
        return viewToBitmap(pointView, size)
    }



    /**
     * 根据台风类型，等级设置图标类型
     */
    fun updateMarker(context: Context, marker: Marker, markerInfo: TyphoonMarkerInfo? = null): TyphoonMarkerInfo? {
        val options = marker.options
        // A caller-supplied info skips the repository lookup, and the resolved value is returned
        // so callers can reuse it.
        val mInfo = if (markerInfo == null) {
            TyphoonDataRepo.getInstance().findDrawingByMarker(marker)
        } else {
            markerInfo
        }
        val curShow = mInfo?.typhoon
        // The marker's object must be a TyphoonPoint; anything else throws ClassCastException
        // here.
        val typhoonPoint = marker.`object` as TyphoonPoint
        // When no typhoon is found, the icon is left unchanged but the zIndex below is still
        // applied.
        if (curShow != null) {
            val isLand = typhoonPoint.isLandInfo
            if (isLand) {
                // Land points switch to the selected land drawable at 32dp, larger than the 20dp
                // icon from createTyphoonIcon.
                val icon = BitmapDescriptorFactory.fromBitmap(ResourceHelper.getDrawable(R.drawable.icon_typhoon_land_icon_selected)?.toBitmap(dipToPxInt(32,
                    context).toInt(), dipToPxInt(32, context).toInt()))
                options.icon(icon)
            } else {
                val icon = BitmapDescriptorFactory.fromBitmap(createPointView(context, typhoonPoint, curShow))
                options.icon(icon)
            }
        }


        options.zIndex(44f)
        marker.setMarkerOptions(options)
        return mInfo
    }

}
