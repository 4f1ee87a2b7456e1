/*
 * A scrollable wind curve with a pointer: as the curve scrolls, the scroll position is mapped to
 * one hourly or daily data item, and that item's wind and gust values fill two cards. setData asks
 * the activity-scoped WindDetailViewModel for hourly or daily data, depending on isHourlyType. It
 * passes that data to the curve and time views and labels the vertical guides from the largest
 * value. After layout it measures the widths that handleScroll needs and places the pointer at the
 * start. Tapping a card flips isWind, restyles both cards, toggles the curve highlight and re-runs
 * handleScroll at the current scroll position.
 */
package com.alnenor.business.weather.wind.view

import app.analytics.wind.WindAnalytics
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.MapView
import com.alnenor.activity.databinding.LayoutSwitchSettingTwoShortBinding
import com.alnenor.activity.databinding.WindSpeedViewV2Binding
import com.alnenor.business.weather.wind.viewmodel.WindDetailViewModel
import com.alnenor.common.extensions.createViewModelLazy
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.extension.dipToPxFloat
import com.alnenor.extension.dipToPxInt
import com.alnenor.extension.formatDecimal
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.ActivityUtils
import kotlin.jvm.JvmOverloads
import app.resource.ResourceHelper
import app.weather.wind.DailyWindGustItem
import app.weather.wind.WindGustItem

class WindSpeedViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Inflated with this view as the parent, so the layout's children are attached to this
     * ConstraintLayout during construction; switchLayout and mapView are read from this binding.
     */
    var binding: WindSpeedViewV2Binding =
        WindSpeedViewV2Binding.inflate(LayoutInflater.from(context), this)

    /**
     * Visible width of the scroll view in px; handleScroll moves the pointer across this width in
     * step with scroll progress.
     */
    private var scrollViewWidth = 0

    /**
     * Measured width of the whole curve in px; scroll progress times this width gives the x
     * position on the curve that picks the data item.
     */
    private var scrollContentWidth = 0

    /**
     * Largest possible scrollX, content width minus viewport width; it stays 0 until a post block
     * in setData runs, and handleScroll divides by it as a float.
     */
    private var scrollRange = 0

    /**
     * Chooses the hourly or daily data set and item width in both setData and handleScroll, so it
     * should be set before setData is called.
     */
    var isHourlyType = true

    var switchLayout: LayoutSwitchSettingTwoShortBinding = binding.switchLayout

    var mapView: MapView = binding.mapView

    /**
     * True while the wind card is selected and false for the gust card; it drives both card styles
     * and the analytics flag.
     */
    var isWind = true

    /**
     * The view model lives in the ViewModelStore of the activity found for this view, cast to
     * FragmentActivity, so the same instance is shared across that activity.
     */
    private val viewModel by createViewModelLazy(
        WindDetailViewModel::class,
        { (ActivityUtils.getActivityFromView(this) as FragmentActivity).viewModelStore },
        null
    )

    /**
     * Listeners are attached once here; scroll handling has no measured widths until setData has
     * run.
     */
    init {
        initWindSwitch()
        initScrollListener()
    }


    /**
     * 切换至风
     */
    private fun switchToWind() {
        // Elevation is set on every call, whichever card is selected.
        binding.cardWind.cardElevation = dipToPxFloat(4.0f, context)

        // Selected style is a green background, tinted shadow and white text; unselected is a
        // transparent shadow, pale background and dark text.
        if (isWind) {
            binding.cardWind.shadowColorStart = ResourceHelper.getColor(R.color.caiyun_green_2_alpha_30)
            binding.cardWind.setCardBackgroundColor(
                (ColorStateList.valueOf(
                    ResourceHelper.getColor(
                        R.color.caiyun_green_2
                    )
                ))
            )
            binding.tvWindInfo.setTextColor(ResourceHelper.getColor(R.color.white_withe))
            binding.tvWindLevel.setTextColor(ResourceHelper.getColor(R.color.white_withe))
            binding.tvWindSpeedUnit.setTextColor(ResourceHelper.getColor(R.color.white_withe))
        } else {
            binding.cardWind.shadowColorStart = ResourceHelper.getColor(R.color.Transparent)
            binding.cardWind.setCardBackgroundColor(ResourceHelper.getColor(R.color.his_pop_bg_color))
            binding.tvWindInfo.setTextColor(ResourceHelper.getColor(R.color.text33))
            binding.tvWindLevel.setTextColor(ResourceHelper.getColor(R.color.text33))
            binding.tvWindSpeedUnit.setTextColor(ResourceHelper.getColor(R.color.text33))
        }
    }

    /**
     *
     * 切换至阵风
     */
    private fun switchToGust() {
        binding.cardGust.cardElevation = dipToPxFloat(4.0f, context)
        // Mirror of switchToWind with the condition inverted, so calling both keeps exactly one
        // card in the green style.
        if (isWind) {
            binding.cardGust.shadowColorStart = ResourceHelper.getColor(R.color.Transparent)
            binding.cardGust.setCardBackgroundColor(
                ColorStateList.valueOf(ResourceHelper.getColor(R.color.his_pop_bg_color))
            )
            binding.tvGustWindInfo.setTextColor(ResourceHelper.getColor(R.color.text33))
            binding.tvGustWindLevel.setTextColor(ResourceHelper.getColor(R.color.text33))
            binding.tvGustWindSpeedUnit.setTextColor(ResourceHelper.getColor(R.color.text33))
        } else {
            binding.cardGust.setCardBackgroundColor(
                (ColorStateList.valueOf(
                    ResourceHelper.getColor(
                        R.color.caiyun_green_2
                    )
                ))
            )
            binding.cardGust.shadowColorStart = ResourceHelper.getColor(R.color.caiyun_green_2_alpha_30)
            binding.tvGustWindInfo.setTextColor(ResourceHelper.getColor(R.color.white_withe))
            binding.tvGustWindLevel.setTextColor(ResourceHelper.getColor(R.color.white_withe))
            binding.tvGustWindSpeedUnit.setTextColor(ResourceHelper.getColor(R.color.white_withe))
        }
    }


    /**
     * 根据滚动位置设置风和阵风速度
     */
    private fun setWindInfo(item: WindGustItem) {
        val wind = item.wind
        val gust = item.gust
        // The formatted prefix takes maxValue, minValue and index in that order and is shared by
        // the wind and gust lines.
        val des = String.format(
            ResourceHelper.getString(R.string.wind_speed_time_des),
            item.maxValue,
            item.minValue,
            item.index
        )
        // A null wind entry falls back to zero for both direction and speed.
        val windDes = WeatherUtil.windLevelDescription(
            binding.root.context,
            wind?.direction.orZero(),
            wind?.speed.orZero()
        )
        binding.tvWindInfo.text = "$des $windDes"

        // Speed is converted to the user's unit and shown with one decimal; windUnitType 1 picks
        // the km label, 2 the mph label and any other value the meters label.
        val windLevel = WeatherUtil.toWindSpeedUnit(wind?.speed.orZero())
        binding.tvWindLevel.text = formatDecimal(windLevel, 1)
        binding.tvWindSpeedUnit.text = when (DataProvider.weatherCacheProvider.windUnitType) {
            1 -> ResourceHelper.getString(R.string.wind_speed_unit_km_full)
            2 -> ResourceHelper.getString(R.string.unit_wind_mph_full_des)
            else -> ResourceHelper.getString(R.string.wind_speed_unit_meters)
        }
        // Gust text and number both come from gust.value, with zero when gust is null.
        val gustDes = WeatherUtil
            .windGustDescription(binding.root.context, gust?.value.orZero())
        binding.tvGustWindInfo.text = "$des $gustDes"
        val gustLevel = WeatherUtil.toWindSpeedUnit(gust?.value.orZero())
        binding.tvGustWindLevel.text = formatDecimal(gustLevel, 1)
        binding.tvGustWindSpeedUnit.text = when (DataProvider.weatherCacheProvider.windUnitType) {
            1 -> ResourceHelper.getString(R.string.wind_speed_unit_km_full)
            2 -> ResourceHelper.getString(R.string.unit_wind_mph_full_des)
            else -> ResourceHelper.getString(R.string.wind_speed_unit_meters)
        }
    }


    /**
     * 根据滚动位置设置风和阵风速度
     * 展示日曲线信息
     */
    private fun setDailyInfo(item: DailyWindGustItem) {
        val wind = item.wind
        val gust = item.gust
        // The daily prefix takes only maxValue and minValue, with no index.
        val des = String.format(
            ResourceHelper.getString(R.string.wind_speed_time_des_day),
            item.maxValue,
            item.minValue
        )

        // Daily wind text and number use the day's average direction and speed.
        val windDes = WeatherUtil.windLevelDescription(
            binding.root.context,
            wind?.avg?.direction.orZero(),
            wind?.avg?.speed.orZero()
        )

        binding.tvWindInfo.text = "$des $windDes"

        val windLevel = WeatherUtil
            .toWindSpeedUnit(wind?.avg?.speed.orZero())

        binding.tvWindLevel.text = formatDecimal(windLevel, 1)
        binding.tvWindSpeedUnit.text = when (DataProvider.weatherCacheProvider.windUnitType) {
            1 -> ResourceHelper.getString(R.string.wind_speed_unit_km_full)
            2 -> ResourceHelper.getString(R.string.unit_wind_mph_full_des)
            else -> ResourceHelper.getString(R.string.wind_speed_unit_meters)
        }


        // Daily gust shows the day's max gust rather than an average.
        val gustDes = WeatherUtil
            .windGustDescription(binding.root.context, gust?.max.orZero())
        binding.tvGustWindInfo.text = "$des $gustDes"
        val gustLevel = WeatherUtil.toWindSpeedUnit(gust?.max.orZero())
        binding.tvGustWindLevel.text = formatDecimal(gustLevel, 1)
        binding.tvGustWindSpeedUnit.text = when (DataProvider.weatherCacheProvider.windUnitType) {
            1 -> ResourceHelper.getString(R.string.wind_speed_unit_km_full)
            2 -> ResourceHelper.getString(R.string.unit_wind_mph_full_des)
            else -> ResourceHelper.getString(R.string.wind_speed_unit_meters)
        }

    }


    /**
     * 初始化 切换风和阵风
     */
    private fun initWindSwitch() {
        // isWind is set before restyling because both switch functions read it. handleScroll is
        // then called directly so the cards refresh even when the scroll position is unchanged and
        // no scroll event fires.
        this.binding.cardWind.setOnClickListener {
            WindAnalytics.trackPageClick("tab_avg_wind")
            isWind = true
            switchToWind()
            switchToGust()
            binding.windCurveView.setHighlighted(false)
            val currScrollX = this.binding.nestScrollView.scrollX
            this.binding.nestScrollView.scrollTo(currScrollX, 0)
            handleScroll(currScrollX)
        }

        // Same sequence as the wind card, but the curve is highlighted for gust.
        binding.cardGust.setOnClickListener {
            WindAnalytics.trackPageClick("tab_gust")
            isWind = false
            switchToWind()
            switchToGust()
            binding.windCurveView.setHighlighted(true)
            val currScrollX = this.binding.nestScrollView.scrollX
            binding.nestScrollView.scrollTo(currScrollX, 0)
            handleScroll(currScrollX)
        }
    }

    /**
     * 初始化监听器
     */
    private fun initScrollListener() {
        // Only true values of the callback's flag are tracked, together with the current wind or
        // gust selection.
        this.binding.nestScrollView.onDragOrClickCallback = {
            if (it) {
                WindAnalytics
                    .trackWindyPage("curve_windy_drag", isWind)
            }
        }

        // Every scroll change re-runs handleScroll; any exception is printed instead of being
        // passed to the scroll view.
        this.binding.nestScrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
                try {
                    handleScroll(scrollX)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * Worked example: viewport 400, content 1000 and range 600 with scrollX 300 give progress 0.5
     * and progressX 500. The pointer moves to 200 px minus 13dp, and at density 1 the hourly item
     * is 500 / 22, truncated to 22.
     */
    private fun handleScroll(
        scrollX: Int,
    ): Unit {
        val llPointer = binding.llPointer
        llPointer.setVisible()
        val scrollProgress = scrollX.toFloat() / scrollRange
        // progressX is a position on the curve, while translationX below is a position within the
        // viewport; both use the same progress.
        val progressX = (scrollContentWidth * scrollProgress)
        binding.llPointer.translationX =
            (dipToPxInt(-13, context) + scrollViewWidth * scrollProgress)
        // The pointer icon follows the curve height at progressX, offset up by 13dp.
        binding.ivPointer.translationY =
            (dipToPxInt(-13, context) + binding.windCurveView.getCurveY(progressX))
        if (isHourlyType) {
            // toInt truncates toward zero; an index past the list end gives null from getOrNull,
            // so the cards keep their previous text.
            val item = (progressX / dipToPxInt(HOURLY_WIDTH, context)).toInt()
            val data = viewModel.hourlyData?.getOrNull(item)
            data?.let {
                setWindInfo(it)
            }
        } else {
            val item = (progressX / dipToPxInt(DAILY_WIDTH, context)).toInt()
            val data = viewModel.dailyData?.getOrNull(item)
            data?.let {
                setDailyInfo(it)
            }
        }
        // The right edge shader is hidden once more than 85% of the range is scrolled.
        if (scrollProgress > 0.85) {
            binding.rightShader.setInvisible()
        } else {
            binding.rightShader.setVisible()
        }
    }

    fun setData(weather: WeatherDataInfo?) {
        // The viewport width is captured here and read again after layout in the post blocks,
        // because it is 0 if the scroll view has not been measured yet.
        scrollViewWidth = binding.nestScrollView.measuredWidth
        if (isHourlyType) {
            viewModel.getHourlyWindData(weather) {
                binding.windBottomTimeView.setHourlyData(it)
                binding.windCurveView.setHourlyData(it)
                // The guide scale is the highest wind or gust across all items, or 1.0 when the
                // list is null or empty. If the converted maximum is 8.0, the guides read "8.0",
                // "4.0" and "0" from top to bottom.
                var maxLevelAll = it?.maxOfOrNull { item ->
                    Math.max(
                        item.gust?.value.orZero(),
                        item.wind?.speed.orZero()
                    )
                } ?: 1.0
                maxLevelAll = WeatherUtil
                    .toWindSpeedUnit(maxLevelAll)
                val mid = formatDecimal(maxLevelAll, 1)
                val last = formatDecimal(maxLevelAll / 2, 1)
                binding.tvGuide3.text = "0"
                binding.tvGuide2.text = last
                binding.tvGuide1.text = mid
                // post runs after the new data has been laid out, so both measured widths are
                // current before scrollRange is derived and the pointer is drawn at progress 0.
                binding.windCurveView.post {
                    scrollViewWidth = binding.nestScrollView.measuredWidth
                    scrollContentWidth = binding.windCurveView.measuredWidth
                    scrollRange = scrollContentWidth - scrollViewWidth
                    binding.nestScrollView.scrollTo(1, 0)
                    handleScroll(0)
                }
            }
        } else {
            viewModel.getDailyData(weather) {
                binding.windBottomTimeView.setDailyData(it)
                binding.windCurveView.setDailyData(it)
                // Daily scale compares each day's max gust with its average wind speed.
                var maxLevelAll = it?.maxOfOrNull { item ->
                    Math.max(
                        item.gust?.max.orZero(),
                        item.wind?.avg?.speed.orZero()
                    )
                } ?: 1.0
                maxLevelAll = WeatherUtil
                    .toWindSpeedUnit(maxLevelAll)
                val mid = formatDecimal(maxLevelAll, 1)
                val last = formatDecimal(maxLevelAll / 2, 1)
                binding.tvGuide3.text = "0"
                binding.tvGuide2.text = last
                binding.tvGuide1.text = mid
                // Same post-layout measuring as the hourly branch, using the daily item data.
                binding.windCurveView.post {
                    scrollViewWidth = binding.nestScrollView.measuredWidth
                    scrollContentWidth = binding.windCurveView.measuredWidth
                    scrollRange = scrollContentWidth - scrollViewWidth
                    binding.nestScrollView.scrollTo(1, 0)
                    handleScroll(0)
                }
            }
        }
    }

    /**
     * DAILY_WIDTH and HOURLY_WIDTH are the dp width of one data item, which handleScroll uses to
     * turn a curve x position into a list index.
     */
    companion object {
        const val DAILY_WIDTH = 42
        const val HOURLY_WIDTH = 22
        const val DAILY_START = 20
        const val HOURLY_START = 10
    }
}
