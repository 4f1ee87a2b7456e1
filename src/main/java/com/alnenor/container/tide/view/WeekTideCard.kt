/*
 * Builds one day's tide card for a port. It holds a horizontal list of the high and low tides, a
 * height axis, a six-hourly time axis and the curve drawn by weekTideWaveView. Callers push data
 * in through the public setters: setTideWeekData stores the hourly heights, while setPortTemp,
 * setPortSkyCon and setUvData store hourly weather lists. onCurveTouched reads these lists when
 * the curve view reports a touch. Every list is read by hour index, 0 to 23, so each must start at
 * the day's first hour for a touched hour to match its values.
 */
package com.alnenor.container.tide.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.IndexedLabel
import com.alnenor.activity.databinding.LayoutItemTideTimeBinding
import com.alnenor.activity.databinding.LayoutTideCardBinding
import com.alnenor.bean.tide.PortInfoEntity
import com.alnenor.bean.tide.PortWithTideInfoEntity
import com.alnenor.bean.tide.TideInfoEntity
import com.alnenor.container.tide.mvp.presenter.TideTimePresenter
import com.alnenor.entity.weather.HourlyTemperatureInfo
import com.alnenor.entity.weather.UltravioletBean
import com.alnenor.framework.recyclerview.DefaultMultiAdapter
import java.util.Calendar
import kotlin.math.roundToInt
import weather.tide.model.PointMarker

/**
 * The tide card of a port for one day (home card, tide page, full screen and share image): the day's
 * tide curve by hour, its high and low tides, and, while the curve is touched, the tide height, weather,
 * temperature and UV index of that hour.
 */
class WeekTideCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view at construction; every method returns early when it is
     * null.
     */
    var viewBinding: LayoutTideCardBinding? = LayoutTideCardBinding.inflate(LayoutInflater.from(context), this, true)
    var entity: PortWithTideInfoEntity? = null
    var layoutType: TideLayoutType = TideLayoutType.HOME_CARD
    /**
     * Alias of layoutType: reading or writing either one changes the same value.
     */
    var type: TideLayoutType
        get() = layoutType
        set(value) {
            layoutType = value
        }
    var isToday = false
    var portInfo: PortInfoEntity? = null
    var portName: String = ""
    var latitude: Double = 0.0
    var longtitude: Double = 0.0
    var portId: String = ""
    var selectTideDate: TideInfoEntity? = null

    /**
     * Heights in centimetres, one per hour, set by setTideWeekData and read by onCurveTouched.
     * Tomorrow's closing point is not included, so an index is always an hour.
     */
    private var hourlyHeights: List<Int> = emptyList()
    private var temperatures: List<HourlyTemperatureInfo?> = emptyList()
    private var skycons: List<Int> = emptyList()
    private var uvData: List<UltravioletBean> = emptyList()
    private var caiyunModel = false
    /**
     * Each IndexedLabel in the list is bound by a TideTimePresenter to an inflated
     * LayoutItemTideTimeBinding row.
     */
    private val eventAdapter = DefaultMultiAdapter().apply {
        register(IndexedLabel::class.java,
            { LayoutItemTideTimeBinding.inflate(LayoutInflater.from(context), it, false).root },
            { TideTimePresenter(it) })
    }

    init {
        viewBinding?.let { binding ->
            binding.recyclerTideInfo.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerTideInfo.adapter = eventAdapter
            // The callback's first argument is the touch position as a fraction of the curve's
            // width; the other two arguments are ignored.
            binding.weekTideWaveView.setTouchIndexCallBack { fraction, _, _ -> onCurveTouched(fraction) }
        }
    }

    fun setNearestPortInfo(calendar: Calendar, data: PortWithTideInfoEntity?) = setNearestPortInfoForShare(calendar, data)

    fun setNearestPortInfoForShare(calendar: Calendar, data: PortWithTideInfoEntity?, callback: () -> Unit = {}) {
        // Both entry points end here; on the non-share path the callback is a no-op.
        setDataInternal(TideCardData(calendar, data, callback), this)
    }

    /** The day's high and low tides, in time order. */
    fun initTodayTideEvent(types: List<Int>?, heights: List<Int>?, times: List<String>?) {
        // Pairs each time with the type at the same index. A missing or null type becomes 0, and
        // the length follows times, so any extra types are dropped.
        val events = times.orEmpty().mapIndexed { i, time -> IndexedLabel(types?.getOrNull(i) ?: 0, time) }
        eventAdapter.setData(events)
        // The title shows the highest height, so 235 becomes "2.35m"; with no heights the title is
        // cleared.
        viewBinding?.tvTideStatusTitle?.text = heights.orEmpty().maxOrNull()?.let { formatMeters(it) } ?: ""
    }

    /** The height axis of the curve: from the day's lowest to its highest tide. */
    fun setLeftValueIndex(item: TideInfoEntity?) {
        val binding = viewBinding ?: return
        val heights = item?.heights.orEmpty()
        // Old labels are removed first so repeated calls do not stack them; a day with no heights
        // leaves the axis blank.
        binding.llValueIndex.removeAllViews()
        if (heights.isEmpty()) return
        val max = heights.max()
        val min = heights.min()
        // Adds three labels from top to bottom: max, midpoint and min. With 300 and 100 they read
        // 300, 200 and 100. Integer division rounds the midpoint of an odd range up, so 301 and
        // 100 give 201.
        for (i in 0..2) {
            binding.llValueIndex.addView(TextView(context).apply { text = formatMeters(max - (max - min) * i / 2) })
        }
    }

    /** The time axis under the curve: every six hours of the day. */
    fun setTimeIndex(calendar: Calendar) {
        val binding = viewBinding ?: return
        binding.llTime.removeAllViews()
        // 0..24 step 6 gives five labels: 00:00, 06:00, 12:00, 18:00 and 24:00.
        for (hour in 0..24 step 6) {
            binding.llTime.addView(TextView(context).apply { text = String.format("%02d:00", hour) })
        }
    }

    /** Draws the day's curve from its hourly heights, closed at midnight by the next day's first hour. */
    fun setTideWeekData(now: TideInfoEntity?, tomorrow: TideInfoEntity?, isToday: Boolean, calendar: Calendar) {
        val binding = viewBinding ?: return
        hourlyHeights = now?.heights.orEmpty()
        // Appends tomorrow's first height so the curve has 25 points and reaches x = 1 (24:00);
        // without it the curve ends at 23:00.
        val heights = hourlyHeights + listOfNotNull(tomorrow?.heights?.firstOrNull())
        // Fewer than two points cannot form a curve. hourlyHeights has already been updated before
        // this return.
        if (heights.size < 2) return
        val max = heights.max()
        val min = heights.min()
        // Kept at least 1 so a flat day does not divide by zero; on such a day every point sits at
        // y 0.
        val range = (max - min).coerceAtLeast(1).toFloat()
        // x is hour/24, and y is the height scaled between min and max. With min 100 and max 300,
        // a height of 250 at hour 6 gives (0.25, 0.75).
        val points = heights.mapIndexed { hour, height ->
            PointMarker(PointF(hour / 24f, (height - min) / range))
        }
        // For today this is the current time as a fraction of the day, e.g. 15:30 gives 15.5/24 ≈
        // 0.646; other days pass 0.
        val nowFraction = if (isToday) {
            val c = Calendar.getInstance()
            (c[Calendar.HOUR_OF_DAY] + c[Calendar.MINUTE] / 60f) / 24f
        } else 0f
        binding.weekTideWaveView.setPointList(points, nowFraction, isToday)
    }

    fun setPortTemp(list: List<HourlyTemperatureInfo?>) {
        temperatures = list
    }

    fun setPortSkyCon(list: List<Int>) {
        skycons = list
    }

    fun setUvData(list: List<UltravioletBean>) {
        uvData = list
    }

    fun setCaiyunModel(caiyunModel: Boolean) {
        this.caiyunModel = caiyunModel
    }

    /** Shows what the touched hour holds; a fraction below 0 (touch released) goes back to the day's tides. */
    private fun onCurveTouched(fraction: Float) {
        val binding = viewBinding ?: return
        if (fraction < 0) {
            binding.llTouch.visibility = View.INVISIBLE
            binding.recyclerTideInfo.visibility = View.VISIBLE
            return
        }
        // Rounds to the nearest hour and clamps the result to 0..23 so it stays a valid index. A
        // touch at the right edge (1.0, which rounds to 24) shows 23:00.
        val hour = (fraction * 24).roundToInt().coerceIn(0, 23)
        binding.llTouch.visibility = View.VISIBLE
        binding.recyclerTideInfo.visibility = View.INVISIBLE
        binding.tvTouch.text = String.format("%02d:00", hour)
        binding.tvTideHeight.text = hourlyHeights.getOrNull(hour)?.let { formatMeters(it) } ?: ""
        // Temperature is rounded to whole degrees, so 26.6 shows "27°".
        binding.tvTouchTemp.text = temperatures.getOrNull(hour)?.let { "${it.value.roundToInt()}°" } ?: ""
        skycons.getOrNull(hour)?.let { binding.ivTouchSkyCon.setImageResource(it) }
        binding.tvUvValue.text = uvData.getOrNull(hour)?.index ?: ""
    }

    /**
     * Converts centimetres to metres with two decimals, so 125 gives "1.25m"; String.format uses
     * the default locale's decimal separator.
     */
    private fun formatMeters(centimetres: Int): String = String.format("%.2fm", centimetres / 100f)
}
