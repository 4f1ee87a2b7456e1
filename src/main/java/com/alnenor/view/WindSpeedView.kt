/*
 * Draws a scrollable wind-speed curve card that switches between 24 hourly points and 15 daily
 * points, with a pointer and labels showing the speed and direction at the current scroll
 * position. init inflates the layout, reads the saved mode and wires the tab buttons. setData then
 * slices the forecast, finds the min and max, maps each speed to a y coordinate and passes the
 * resulting WindCurve list to the adapter and the pointer view. The scroll listener turns each
 * horizontal offset into a data index, refreshes the labels and redraws the pointer between that
 * point and a neighbour. Switching mode saves it, resets scroll, position and adapter, and reloads
 * the current forecast through setData.
 */
package com.alnenor.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnenor.activity.PushDetailsActivity
import com.alnenor.activity.databinding.WindSpeedViewBinding
import com.alnenor.adapter.WindViewAdapter
import com.alnenor.bean.WindCurve
import com.alnenor.business.weather.wind.activity.WindActivity
import com.alnenor.entity.weather.WeatherResultInfo
import com.alnenor.extension.formatDecimal
import com.alnenor.extension.getResString
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.PixelUtils
import com.alnenor.util.TrackEventHelper
import com.alnenor.util.WeatherUtil
import dao.AppStatusDao
import app.resource.ResourceHelper
import tracking.ClickTracker
import java.text.DecimalFormat
import java.util.Calendar

/**
 * 风力图
 */
class WindSpeedView : ConstraintLayout {
    /**
     * Stores the chosen mode under the key "wqind_view_type", so the choice carries over to new
     * instances of this view.
     */
    private val appStatusDao: AppStatusDao = AppStatusDao()
    private lateinit var binding: WindSpeedViewBinding
    
    /**
     * Range of the speeds currently shown; setData recomputes both on every load, and
     * convertTemperatureToY scales against them.
     */
    private var maxSpeed: Double = 0.toDouble()
    private var minSpeed: Double = 0.toDouble()

    private val speedFormat: DecimalFormat by lazy {
        SpeedFormat()
    }

    /**
     * Index in winds of the point under the pointer; setData fills the labels from it, and a mode
     * switch resets it to 0.
     */
    private var position: Int = 0

    /**
     * While this is null, the next setData builds a new adapter and places the pointer on the
     * first point; otherwise setData only refreshes the data.
     */
    private var windAdapter: WindViewAdapter? = null

    /**
     * Makes the drag statistic fire at most once per view instance.
     */
    private var isUploadedDragEvent = false
    
    /**
     * "0" selects the 24 hourly points and "1" the 15 daily points.
     */
    private var lineType: String = "0"

    private val onScrollClickListener = object : HourlyRecyclerView.OnScrollClickListener {
        override fun onScrolled2(scrollX: Int, screen: Boolean) {
            // Any failure in the index math or label updates, such as an empty winds list, is
            // printed and that scroll frame is skipped.
            try {
                if (windAdapter == null) {
                    return
                }

                val xInterval = windAdapter!!.xInterval
                // 整数除法后取整，每个数据占两段
                val floor = Math.floor((2 * scrollX * winds.size / (winds.size * xInterval - binding.speedWeatherPointer.width)).toDouble())
                var index = Math.floor(floor / 2.0).toInt()

                // Clamping keeps the index valid at both scroll ends, where the ratio can reach
                // 2n.
                when {
                    index >= winds.size -> index = winds.size - 1
                    index < 0 -> index = 0
                }

                // 处理数据
                binding.speedCardPointSpeed.text = WeatherUtil.toWindSpeedUnit(winds[index].speed).formatDecimal(1)
                binding.speedCardPointSpeedDirection.text = WeatherUtil.windLevelDescription(context, winds[index].direction, winds[index].speed)
                binding.speedCardPointSpeedDirection.setDrawable(WeatherUtil.getWindIconRes(winds[index].direction), 0)
                binding.speedCardPointSpeedDirection.setBackgroundResource(WeatherUtil.getWindPointBg(winds[index].speed))

                // An even half-segment means the pointer is in the first half of the point, so it
                // is drawn against the previous point, or against itself at index 0. An odd
                // half-segment pairs it with the next point, or with itself at the last index. In
                // the example, 12 is even, so winds[6] is paired with winds[5].
                when {
                    floor % 2.0 == 0.0 -> {
                        when(index) {
                            0 -> {
                                binding.speedWeatherPointer.updatePointer(xInterval, winds[index],
                                        winds[index], null, index, scrollX, winds.size)
                            }
                            else -> {
                                // 会显示2天天气 今日天气+昨日天气
                                binding.speedWeatherPointer.updatePointer(xInterval, winds[index],
                                        winds[index - 1], null, index, scrollX, winds.size)
                            }
                        }

                    }
                    else -> {
                        when(index) {
                            winds.size - 1 -> {
                                // 最后一天没有明天天气
                                binding.speedWeatherPointer.updatePointer(xInterval, winds[index],
                                        null, winds[index], index, scrollX, winds.size)

                            }
                            else -> {
                                // 会显示2天天气 今日天气+明日天气
                                binding.speedWeatherPointer.updatePointer(xInterval, winds[index],
                                        null, winds[index + 1], index, scrollX, winds.size)

                            }
                        }

                    }
                }

                lastScrollX = scrollX
                position = index

                // The drag statistic is sent only when the host is WindActivity.
                if (context is WindActivity) {
                    if (!isUploadedDragEvent) {
                        // 上传统计
                        isUploadedDragEvent = true
                        TrackEventHelper.trackEventAttribute("windy_page", "type", "curve_windy_drag")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onScrollStateChanged2(state: Int) {
            // Do nothing
        }
    }

    /**
     * Top of the curve band in pixels; init replaces the -1 placeholder with 5.76 dp before any
     * data is mapped.
     */
    private var speedBaseY = -1f
    private var speedHeight: Float = 0.toFloat()

    private var winds: MutableList<WindCurve> = mutableListOf()

    private var lastScrollX: Int = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    /**
     * Maps a speed linearly so that maxSpeed lands at speedBaseY and minSpeed at speedBaseY +
     * speedHeight. Example: base 10, height 100, max 8, min 2 and speed 5 give 10 + 0.5 × 100 =
     * 60. When max equals min, every point sits at the base. Only the lower edge is clamped.
     */
    private fun convertTemperatureToY(temp: Double): Float {
        return if (maxSpeed == minSpeed) {
            speedBaseY
        } else {
            var y = speedBaseY + ((maxSpeed - temp) / (maxSpeed - minSpeed)).toFloat() * speedHeight
            if (y > speedBaseY + speedHeight) {
                y = speedBaseY + speedHeight
            }
            y
        }
    }

    private fun init(context: Context) {
        binding = WindSpeedViewBinding.inflate(LayoutInflater.from(context), this, true)

        val layoutManager = LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
        binding.speedHscroll.layoutManager = layoutManager
        binding.speedHscroll.isNestedScrollingEnabled = false
        // Scroll offsets from the list drive the labels and the pointer through
        // onScrollClickListener.
        binding.speedHscroll.setOnScrollClickListener(onScrollClickListener)

        // Inside PushDetailsActivity the title shows the 24-hour text and the saved mode is not
        // read, so lineType stays "0".
        if (context is PushDetailsActivity) {
            binding.speedCardTitle.text = getResString(R.string.wind_forecast_24)
        } else {
            // The saved mode decides which tab is highlighted; the other tab gets the dimmed
            // colour.
            lineType = appStatusDao.getStatus("wqind_view_type", "0").value
            if (TextUtils.equals("0", lineType)) {
                binding.speedCard1d.setTextColor(context.getColor(R.color.weekly_card_type))
                binding.speedCard15d.setTextColor(context.getColor(R.color.textAA))
            } else {
                binding.speedCard15d.setTextColor(context.getColor(R.color.weekly_card_type))
                binding.speedCard1d.setTextColor(context.getColor(R.color.textAA))
            }
        }

        // The curve sits in a 70 dp band that starts 5.76 dp from the top; convertTemperatureToY
        // works with these pixel values.
        speedBaseY = (PixelUtils.dpToPx(context, 5.76f)).toFloat()
        speedHeight = (PixelUtils.dpToPx(context, 70f)).toFloat()

        // Each tab acts only when the other mode is active, so tapping the highlighted tab does
        // nothing. Only these tab taps send a tab statistic.
        binding.speedCard1d.setOnClickListener {
            ClickTracker.trackClick(it)
            if (TextUtils.equals("1", lineType)) {
                turnTimeShow(binding.speedCard1d, binding.speedCard15d, "0")
                TrackEventHelper.trackEventAttribute("windy_page", "type", "24h_windy_click")
            }
        }

        binding.speedCard15d.setOnClickListener {
            ClickTracker.trackClick(it)
            if (TextUtils.equals("0", lineType)) {
                turnTimeShow(binding.speedCard15d, binding.speedCard1d, "1")
                TrackEventHelper.trackEventAttribute("windy_page", "type", "15day_windy_click")
            }
        }

        // The toggle button flips the mode whichever one is active, and it sends no tab statistic.
        binding.speedCardTransBtn.setOnClickListener {
            ClickTracker.trackClick(it)
            val lineTypeIs0 = TextUtils.equals("0", lineType)
            if (lineTypeIs0) {
                turnTimeShow(binding.speedCard15d, binding.speedCard1d, "1")
            } else turnTimeShow(binding.speedCard1d, binding.speedCard15d, "0")
        }
    }

    /**
     * Highlights tvShow, dims tvNoShow and saves the new mode, then rebuilds the chart from the
     * repository's current forecast. Clearing windAdapter and position makes setData create a new
     * adapter for the new point count and start at the first point.
     */
    private fun turnTimeShow(tvShow : TextView, tvNoShow : TextView, lineTypeInfo : String) {
        tvShow.setTextColor(context.getColor(R.color.weekly_card_type))
        tvNoShow.setTextColor(context.getColor(R.color.textAA))
        lineType = lineTypeInfo
        appStatusDao.save("wqind_view_type", lineType)
        try {
            binding.speedHscroll.scrollToX(0)
            windAdapter = null
            position = 0
            // 获取当前天气数据
            val weatherInfo = ForecastDataRepo.getInstance().currentWeatherData
            setData(weatherInfo?.result)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null result leaves the view unchanged. Any exception, for example a forecast list too
     * short for the slice, is printed after winds has already been cleared.
     */
    fun setData(weatherResult: WeatherResultInfo?) {
        weatherResult?.let {
            try {
                winds.clear()
                if (TextUtils.equals("0", lineType)) {
                    val cal = Calendar.getInstance()
                    val hour = cal.get(Calendar.HOUR_OF_DAY)

                    it.hourly?.wind?.let {
                        // The hourly slice skips 24 + the current hour entries and takes the next
                        // 24. At 14:00 that is indices 38 to 61, so the list needs at least 62
                        // entries.
                        val windList = it.subList(24 + hour, 48 + hour)
                        // 风力
                        minSpeed = windList[0].speed
                        // Min starts at the first entry while max starts at 0.0, so the reported
                        // maximum is never negative. Because of the else-if, an entry that raises
                        // the max is not also checked against the min.
                        maxSpeed = 0.0
                        windList.forEach {
                            if (it.speed > maxSpeed) {
                                maxSpeed = it.speed
                            } else if (it.speed < minSpeed) {
                                minSpeed = it.speed
                            }
                        }

                        // The y values are computed only after min and max are final, because they
                        // scale against the whole slice.
                        windList.forEach {
                            val wIndex = convertTemperatureToY(it.speed)
                            winds.add(WindCurve(it.speed, it.direction, it.datetime ?: "", wIndex))
                        }
                    }
                } else {
                    if (it.daily != null) {
                        it.daily?.wind?.let {
                            // Daily mode skips entry 0 and takes entries 1 to 15; a missing
                            // average speed or direction counts as 0.
                            val windList = it.subList(1, 16)
                            minSpeed = windList[0].avg?.speed.orZero()
                            maxSpeed = 0.0

                            // 风力
                            windList.forEach {
                                if (it.avg?.speed.orZero() > maxSpeed) {
                                    maxSpeed = it.avg?.speed.orZero()
                                } else if (it.avg?.speed.orZero() < minSpeed) {
                                    minSpeed = it.avg?.speed.orZero()
                                }
                            }

                            windList.forEach {
                                val wIndex = convertTemperatureToY(it.avg?.speed.orZero())
                                winds.add(WindCurve(it.avg?.speed.orZero(), it.avg?.direction.orZero(), it.date ?: "", wIndex))
                            }
                        }
                    }
                }

                // 风速最大值
                binding.speedCardMaxTempTip.text = speedFormat.format(WeatherUtil.toWindSpeedUnit(maxSpeed))
                // 风速最小值
                binding.speedCardMinTempTip.text = speedFormat.format(WeatherUtil.toWindSpeedUnit(minSpeed))

                // 处理数据
                binding.speedCardPointSpeedDirection.text = WeatherUtil.windLevelDescription(context, winds[position].direction, winds[position].speed)
                binding.speedCardPointSpeedDirection.setDrawable(WeatherUtil.getWindIconRes(winds[position].direction), 0)
                binding.speedCardPointSpeedDirection.setBackgroundResource(WeatherUtil.getWindPointBg(winds[position].speed))

                val speedUnit = WeatherUtil.toWindSpeedUnit(winds[position].speed)
                binding.speedCardPointSpeed.text = speedUnit.formatDecimal(1)

                // 风力单位
                binding.speedCardPointSpeedUnit.text = when (DataProvider.instance.getWindSpeedUnit()) {
                    // Unit setting 0, or any unknown value, shows the metres unit text; 1 shows
                    // km/h and 2 shows mph.
                    0 -> {
                        ResourceHelper.getString(R.string.wind_speed_unit_meters)
                    }
                    1 -> {
                        ResourceHelper.getString(R.string.wind_speed_unit_km_full)
                    }
                    2 -> {
                        ResourceHelper.getString(R.string.unit_wind_mph_full_des)
                    }
                    else -> {
                        ResourceHelper.getString(R.string.wind_speed_unit_meters)
                    }
                }

                // The first fill posts the pointer setup so that it runs after the list has laid
                // out the new adapter, since xInterval and the pointer position depend on that
                // layout.
                if (windAdapter == null) {
                    windAdapter = WindViewAdapter(context, winds, lineType)
                    binding.speedHscroll.setAdapter(windAdapter)

                    binding.speedHscroll.post {
                        binding.speedHscroll.scrollToPosition(0)
                        binding.speedWeatherPointer.updatePointer(windAdapter!!.xInterval, winds[0],
                                winds[0], null, 0, 0, winds.size)
                    }
                } else {
                    // With an existing adapter, only the curves around position are redrawn, using
                    // the point itself in place of a missing neighbour at either end.
                    windAdapter!!.notifyDataChanged(winds, lineType)
                    binding.speedHscroll.post {
                        when {
                            position == 0 -> {
                                binding.speedWeatherPointer.updateCurves(winds[position],
                                        winds[position], winds[position + 1])
                            }
                            position >= winds.size - 1 -> {
                                binding.speedWeatherPointer.updateCurves(winds[position - 1],
                                        winds[position], winds[position])
                            }
                            else -> {
                                binding.speedWeatherPointer.updateCurves(winds[position - 1],
                                        winds[position], winds[position + 1])
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getMaxSpeed(): Double {
        return maxSpeed
    }

    fun getMinSpeed(): Double {
        return minSpeed
    }

    /**
     * Changes the range used by convertTemperatureToY, but setData overwrites it on its next call.
     */
    fun setMaxSpeed(maxSpeed: Double) {
        this.maxSpeed = maxSpeed
    }

    fun setMinSpeed(minSpeed: Double) {
        this.minSpeed = minSpeed
    }

    /**
     * Makes the daily group visible.
     */
    fun showTimeChangeButton() {
        binding.speedCardDailyGroup.setVisibility(View.VISIBLE)
    }
}
