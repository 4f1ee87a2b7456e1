/*
 * Builds AMap marker icons for weather alerts and nudges apart alerts that share a coordinate. The
 * two suspend builders each create a fresh marker view and load the alert icon with Glide on the
 * IO dispatcher, falling back to a colored background drawable. They then add a rounded color
 * square, an opacity and a count badge, and turn the view into a BitmapDescriptor. The separation
 * functions key positions as exact "lat,lng" strings and change the alerts' positions in place,
 * using offsetPosition for a random displacement.
 */
package com.alnenor.alert.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.drawable.toBitmap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.bumptech.glide.Glide
import com.alnenor.alert.marker.AlertMarkNormalView
import com.alnenor.alert.marker.AlertMarkSelectView
import com.alnenor.bean.weather.WeatherAlertContent
import com.alnenor.common.extensions.roundCorners
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.position.Position
import com.alnenor.extension.Density
import com.alnenor.view.AlertIconDrawables
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Description: 预警 markView
 */
object AlertMarkerUtils {

    /**
     * Each builder replaces its field with a new view on every call, so each field holds only the
     * view from that builder's last call.
     */
    private var selectMarkerView: AlertMarkSelectView? = null
    private var normalMarkerView: AlertMarkNormalView? = null

    /**
     * 加载预警 marker 样式
     * @param content 预警内容
     * @param number 如果大于 1 则说明重复，需要显示重复折叠样式
     * @param highLight 是否高亮
     */
    suspend fun getAlertMarkerView(
        context: Context,
        content: WeatherAlertContent,
        highLight: Boolean,
        number: Int,
    ): BitmapDescriptor? {
        // The remaining steps reach the view through this shared field with safe calls rather than
        // through a local.
        normalMarkerView = AlertMarkNormalView(context)
        val color = content.displayColor
        // This colored background is Glide's error image; if loading throws, it is also turned
        // into a 16 dp fallback bitmap.
        val placeHolderErrorDrawable = AlertIconDrawables.createMarkerBackground(
            color, context, Density.dpToPxInt(2).toInt()
        )
        //加载icon
        val iconBitmap = withContext(Dispatchers.IO){
            // Glide's blocking get() runs on the IO dispatcher, with content.description as the
            // load source. Any throwable is printed and becomes null, which selects the fallback
            // bitmap below.
            try {
                Glide.with(context).asBitmap()
                    .load(content.description)
                    .error(placeHolderErrorDrawable)
                    .submit()
                    .get()
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        } ?: placeHolderErrorDrawable.toBitmap(
            Density.dipToPxInt(16, context).toInt(),
            Density.dipToPxInt(16, context).toInt()
        )
        normalMarkerView?.binding?.ivAlertIcon?.setImageBitmap(iconBitmap)
        //加载背景
        val bgBitmap = ColorDrawable(color).toBitmap(
            Density.dipToPxInt(24, context).toInt(),
            Density.dipToPxInt(24, context).toInt()
        )
        // A 16 dp corner radius on the 24 dp square.
        val roundDrawableBitmap = bgBitmap.roundCorners(
            Density.dipToPxInt(16, context)
        )
        normalMarkerView?.binding?.viewBg?.setImageBitmap(roundDrawableBitmap)
        // Alerts that are not highlighted are drawn at 30% opacity.
        if (!highLight) {
            normalMarkerView?.alpha = 0.3f
        } else {
            normalMarkerView?.alpha = 1f
        }
        // The badge is shown only when several alerts are stacked here and is hidden otherwise.
        if (number > 1) {
            normalMarkerView?.binding?.tvNumber?.setVisible()
        } else {
            normalMarkerView?.binding?.tvNumber?.setInvisible()
        }
        // The text is set even while the badge is hidden. Counts above 99 are capped, so 150 shows
        // "99+" and 12 shows "12".
        normalMarkerView?.binding?.tvNumber?.text = if (number > 99) {
            "99+"
        } else number.toString()

        return BitmapDescriptorFactory.fromView(normalMarkerView)
    }

    /**
     * @param content 预警内容
     * @param number 如果大于 1 则说明重复，需要显示重复折叠样式
     * @param highLight 是否高亮
     */
    suspend fun getAlertSelectMarkerView(
        context: Context,
        content: WeatherAlertContent,
        highLight: Boolean,
        number: Int,
    ): BitmapDescriptor? {
        // Same flow as the normal marker, but with a 24 dp fallback icon and a 30 dp background
        // square.
        selectMarkerView = AlertMarkSelectView(context)
        val color = content.displayColor

        val placeHolderErrorDrawable = AlertIconDrawables.createMarkerBackground(
            color, context, Density.dpToPxInt(2).toInt()
        )
        //加载icon
        val iconBitmap = withContext(Dispatchers.IO){
            try {
                Glide.with(context).asBitmap()
                    .load(content.description)
                    .error(placeHolderErrorDrawable)
                    .submit()
                    .get()
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        } ?: placeHolderErrorDrawable.toBitmap(
            Density.dipToPxInt(24, context).toInt(),
            Density.dipToPxInt(24, context).toInt()
        )
        selectMarkerView?.binding?.ivAlertIcon?.setImageBitmap(iconBitmap)
        //加载背景
        val bgBitmap = ColorDrawable(color).toBitmap(
            Density.dipToPxInt(30, context).toInt(),
            Density.dipToPxInt(30, context).toInt()
        )
        val roundDrawableBitmap = bgBitmap.roundCorners(
            Density.dipToPxInt(16, context)
        )
        selectMarkerView?.binding?.viewBg?.setImageBitmap(roundDrawableBitmap)

        if (!highLight) {
            selectMarkerView?.alpha = 0.3f
        } else {
            selectMarkerView?.alpha = 1f
        }

        if (number > 1) {
            selectMarkerView?.binding?.tvNumber?.setVisible()
        } else {
            selectMarkerView?.binding?.tvNumber?.setInvisible()
        }

        selectMarkerView?.binding?.tvNumber?.text = if (number > 99) {
            "99+"
        } else number.toString()

        return BitmapDescriptorFactory.fromView(selectMarkerView)
    }

    /**
     * Moves the position by the given distance in meters in a random direction.
     */
    fun offsetPosition(position: Position, meters: Double): Position {
        // Spherical Earth radius for a small-distance degree conversion.
        val r = 6371000.0 // Earth's radius in meters

        // A uniform angle in [0, 360) degrees, converted to radians.
        val randomBearing = Math.toRadians(Random.nextDouble(0.0, 360.0)) // Random direction in radians

        // A degree of longitude spans fewer meters away from the equator, hence the division by
        // cos(latitude). For example, 500 m is about 0.0045° at the equator and about 0.0090° at
        // latitude 60°.
        val lngOffset = meters / (cos(Math.toRadians(position.latitude)) * r) * (180 / PI)
        // The north-south part uses sin(bearing) and the east-west part uses cos(bearing), so the
        // point moves `meters` along the chosen bearing.
        val lat = position.latitude + meters / r * (180 / PI) * sin(randomBearing)
        val lng = position.longitude + lngOffset * cos(randomBearing)

        return Position(lat, lng)
    }


    /**
     * Walks the list in order. The first alert at a coordinate keeps it, and each later one there
     * is moved 500 m in a random direction. A null list returns null, an empty list is returned as
     * is, and alerts with a null position are skipped. Keys compare exact decimal text, so
     * coordinates that differ even in the last digit count as distinct.
     */
    fun separateOverlappingAlerts(alerts: MutableList<WeatherAlertContent>?): MutableList<WeatherAlertContent>? {
        if (alerts == null) return null
        if (alerts.isEmpty()) return alerts
        val seenPositions: MutableSet<String> = mutableSetOf()
        for ((index, alert) in alerts.withIndex()) {
            val position = alert.position ?: continue
            val key = "${position.latitude},${position.longitude}"
            if (seenPositions.contains(key)) {
                // Offset the alert to avoid overlap
                val offsetPosition = offsetPosition(position, 500.0)
                alerts[index].position = offsetPosition
                // Records the new coordinate, so a later alert at exactly that point would also be
                // moved.
                seenPositions.add("${offsetPosition.latitude},${offsetPosition.longitude}")
            } else {
                seenPositions.add(key)
            }
        }
        return alerts
    }

    /**
     * Both lists share one seen-set. alerts1 goes first, and its duplicates move 1000 m. Then
     * alerts2 duplicates, whether they clash with either list, move 500 m. Nothing is returned;
     * the positions change on the elements themselves.
     */
    fun separateOverlappingAlertPairs(
        alerts1: List<WeatherAlertContent>?,
        alerts2: List<WeatherAlertContent>?
    ) {
        val seenPositions: MutableSet<String> = mutableSetOf()

        alerts1?.forEachIndexed { index, alert ->
            val position = alert.position ?: return@forEachIndexed
            val key = "${position.latitude},${position.longitude}"
            if (seenPositions.contains(key)) {
                // Offset the alert to avoid overlap
                val offsetPosition = offsetPosition(position, 1000.0)
                alerts1[index].position = offsetPosition
                seenPositions.add("${offsetPosition.latitude},${offsetPosition.longitude}")
            } else {
                seenPositions.add(key)
            }
        }

        alerts2?.forEachIndexed { index, alert ->
            val position = alert.position ?: return@forEachIndexed
            val key = "${position.latitude},${position.longitude}"
            if (seenPositions.contains(key)) {
                // Offset the alert to avoid overlap
                val offsetPosition = offsetPosition(position, 500.0)
                alerts2[index].position = offsetPosition
                seenPositions.add("${offsetPosition.latitude},${offsetPosition.longitude}")
            } else {
                seenPositions.add(key)
            }
        }
    }

}
