/*
 * Feeds a horizontal RecyclerView of daily forecast columns, with an optional history cell first
 * and a view-more cell last, both built in code as lazy views. Setting dailyForecast scans the
 * daily temperature extremes, then on the main thread measures the tallest label texts and rebinds
 * every row; setting hourlyWeather builds one spline across all hours so each column can draw its
 * 24-hour slice of a continuous curve. Each normal cell starts as an empty FrameLayout whose real
 * row is inflated in a coroutine in the activity's lifecycleScope, after which bindDataReal fills
 * sky, date, wind, AQI, rain, colours and a temperature-change tag. displayType picks the curve
 * view or a per-day range view that also receives the neighbouring days, and measured row heights
 * go out through heightInitCallBack.
 */
package com.alnenor.container.cards.weeklycard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LevelListDrawable
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.activity.databinding.ListitemWeeklyCardBinding
import com.alnenor.common.extensions.findActivity
import com.alnenor.extension.gone
import com.alnenor.extension.hide
import com.alnenor.common.extensions.show
import com.alnenor.extension.visible
import com.alnenor.container.brinevo.activity.BrineVoDetailActivityV2
import com.alnenor.container.histroy.HistoryWeatherActivity
import com.alnenor.entity.weather.WeatherDailyInfo
import com.alnenor.entity.weather.WeatherHourlyInfo
import com.alnenor.extension.dp
import com.alnenor.extension.dpFloat
import com.alnenor.extension.dpInt
import com.alnenor.extension.safeBoolean
import com.alnenor.extension.safeDouble
import com.alnenor.extension.safeInt
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import tracking.AnalyticsTracker
import com.alnenor.util.BitmapLoader
import com.alnenor.util.TimeTranslator
import com.alnenor.util.WeekdayFormatter
import com.alnenor.util.DateTextUtils
import com.alnenor.util.ResourceUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.TemperatureUtils
import com.alnenor.util.TextLayoutUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.postToMain
import com.alnenor.view.WeekTemperatureView.Temperature as TemperatureRange
import app.interpolation.SplineInterpolator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.skin.SkinManager
import app.span.MarginImageSpan
import tracking.ClickTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max

/**
 *  desc: 15日天气容器
 */
class WeeklyCardNewAdapter(
    private val context: Context,
    type: Int,
    displayType: Int,
    var itemWidth: Int,
    var heightInitCallBack: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types: TYPE_NORMAL for day rows, TYPE_MORE for the trailing view-more cell, TYPE_HIS
     * for the leading history cell.
     */
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_MORE = 1
        const val TYPE_HIS = 2
    }

    /**
     * Setting this rescans daily highs and lows into the one scale all range views share, e.g.
     * highs 28, 31, 25 and lows 18, 16, 20 give 31 and 16.
     */
    var dailyForecast: WeatherDailyInfo? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            maxHighTemperature = -Double.MAX_VALUE
            minLowTemperature = Double.MAX_VALUE
            value?.temperature?.forEach {
                if (it.max > maxHighTemperature) {
                    maxHighTemperature = it.max
                }
                if (it.min < minLowTemperature) {
                    minLowTemperature = it.min
                }
            }

            // Posted so calculateTextViewHeight measures the new data before any row binds again;
            // the heights it stores are read by every bindDataReal.
            postToMain {
                calculateTextViewHeight()
                this.notifyDataSetChanged()
            }
        }

    /**
     * Rebuilds the shared curve at once but does not rebind; rows pick the curve up on their next
     * bind.
     */
    var hourlyWeather: WeatherHourlyInfo? = null
        set(value) {
            field = value
            createSplineInterpolator(value)
        }

    /**
     * Curve over every hour of hourlyWeather, shared by all rows: x is pixels from the first hour,
     * y is pixels inside the curve view. It is null when there are no hours.
     */
    internal var splineinterpolator: SplineInterpolator? = null
    /**
     * Highest and lowest hourly temperatures, in the display unit, from the last curve built; each
     * curve view gets them as its scale.
     */
    internal var totalMaxTemp = 0f
    internal var totalMinTemp = 0f
    /**
     * Read once in onCreateViewHolder, so assigning it later reaches only holders created
     * afterwards.
     */
    var itemClickListener: View.OnClickListener? = null
    /**
     * When false both rain labels are GONE and the row gives up their space.
     */
    var needShowRainProbability = true

    /**
     * Adds a history cell at adapter position 0 and shifts every day index by one; item count,
     * view types and binding all read it, and a change here takes effect only when rows rebind.
     */
    var hasHis = false

    /**
     * One calendar and parser are reused for every row's date; bindDataReal overwrites the
     * calendar time on each bind, so its value only means something right after that.
     */
    private val calendar = Calendar.getInstance()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Tallest heights found by calculateTextViewHeight; rows pin their description and wind labels
     * to them so columns line up. Zero means not measured yet and leaves the layout height alone.
     */
    private var dayWeatherTextHeight = 0
    private var allDayWeatherTextHeight = 0
    private var nightWeatherTextHeight = 0
    private var windTextHeight = 0

    /**
     * The dailyForecast setter resets both before each scan; with no daily temperatures they stay
     * at those reset extremes.
     */
    private var maxHighTemperature = Double.MIN_VALUE
    private var minLowTemperature = Double.MAX_VALUE

    /**
     * Icon side in pixels, e.g. 14dp at density 3 gives 42.
     */
    private val windIconSize = dp(14, context).toInt()
    /**
     * Loaded once at windIconSize; getWindDirectionIcon rotates a copy of this arrow for each row,
     * while the direction-less icon below is handed out as is.
     */
    private val iconWindDirection by lazy {
        BitmapLoader.load(
            ResourceUtils.getAppContext(),
            R.drawable.wind_direction_hour,
            windIconSize
        )
    }

    private val iconWindNoDirection by lazy {
        BitmapLoader.load(
            ResourceUtils.getAppContext(),
            R.drawable.wind,
            windIconSize
        )
    }

    /**
     * Kept as a constant state so each row can make its own drawable; one shared instance would
     * carry a single level for every row.
     */
    private val aqiBgState by lazy {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.aqi_view_bg)
        drawable?.constantState
    }

    /**
     * Reused for each rotation; getWindDirectionIcon resets it before every use.
     */
    private val windIconMatrix = Matrix()
    /**
     * Height last reported; heights are passed to heightInitCallBack only when positive and
     * different from this. This class only reads it, so whoever sets it decides which heights
     * count as new.
     */
    var lastInitHeight = 0

    /**
     * Wraps an empty FrameLayout until the real row is inflated; binding stays null until then,
     * and job is the pending inflation coroutine.
     */
    inner class ViewHolder(val rootView: ViewGroup) : RecyclerView.ViewHolder(rootView) {

        var binding: ListitemWeeklyCardBinding? = null
        var job: Job? = null

        /**
         * Fills one row for a day index that already excludes the history cell. Each section
         * checks that its own list reaches this index, so a section whose data is short leaves the
         * row's views as they were from any earlier bind.
         */
        fun bindDataReal(
            position: Int,
            binding: ListitemWeeklyCardBinding?
        ) {
            if (binding == null) return
            // The curve view reads the shared interpolator directly, so a newly built curve shows
            // on the next bind.
            binding.tempSpace.splineinterpolator = splineinterpolator
            binding.dailyAqi.visibility = View.VISIBLE
            // 天气
            dailyForecast?.realSkyCons?.size?.takeIf { it > position }?.let {
                binding.run {
                    // Day and night icons and texts come from the same entry of realSkyCons for
                    // this day.
                    val skyconInfo = dailyForecast?.realSkyCons?.getOrNull(position)

                    if (displayType == 0) { // 曲线图模式
                        tempV1.gone()
                        tempSpace.show(true, true)
                        try {
                            // 处理折线图逻辑
                            val dailyForecastData = dailyForecast?.temperature?.getOrNull(position)
                            val hourlyCurve = hourlyWeather?.temperature

                            hourlyCurve?.let {
                                // Each day owns hours position*24 up to but not including
                                // (position+1)*24, e.g. day 2 gets indices 48 to 71; hourly data
                                // shorter than that makes subList throw, which the catch absorbs,
                                // and the curve view is not given data for that row.
                                val subList = it.subList(
                                    position * 24,
                                    (position + 1) * 24
                                )
                                tempSpace.setData(itemWidth, dailyForecastData, subList, position,
                                    totalMaxTemp,
                                    totalMinTemp)
                                binding.tempSpace.postInvalidate()
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        // Height is reported after layout in either display mode.
                        updateHeight( binding)
                    } else { // v1模式
                        tempSpace.gone()
                        tempV1.show(true, true)
                        // Posted so the values reach the view after it is laid out. Every row uses
                        // the rounded overall high and low as its range, and also gets the
                        // previous day as top and the next day as bottom.
                        binding.tempV1.post {
                            binding.tempV1.setRange(
                                WeatherUtil.roundTemperature(maxHighTemperature),
                                WeatherUtil.roundTemperature(minLowTemperature)
                            )

                            val t1h = WeatherUtil
                                .roundTemperature(dailyForecast?.temperature?.getOrNull(position)?.max.safeDouble())
                            val t2h = WeatherUtil
                                .roundTemperature(dailyForecast?.temperature?.getOrNull(position)?.min.safeDouble())

                            val item = TemperatureRange(t1h, t2h)
                            // The first day has no previous day, so top is null.
                            if (position == 0) {
                                val t1h = WeatherUtil
                                    .roundTemperature(dailyForecast?.temperature?.getOrNull(position + 1)?.max.safeDouble())
                                val t2h = WeatherUtil
                                    .roundTemperature(dailyForecast?.temperature?.getOrNull(position + 1)?.min.safeDouble())
                                val bottomItem = TemperatureRange(t1h, t2h)
                                binding.tempV1.setTemperatures(null, item, bottomItem)
                            } else if (position == dailyForecast?.temperature?.size.safeInt() - 1) {
                                // The last day has no next day, so bottom is null.
                                val t1h = WeatherUtil
                                    .roundTemperature(dailyForecast?.temperature?.get(position - 1)?.max.safeDouble())
                                val t2h = WeatherUtil
                                    .roundTemperature(dailyForecast?.temperature?.get(position - 1)?.min.safeDouble())
                                val topItem = TemperatureRange(t1h, t2h)
                                binding.tempV1.setTemperatures(topItem, item, null)
                            } else {
                                // Middle days get both neighbours; plain get is used here because
                                // the two branches above leave only indices strictly between 0 and
                                // the last.
                                val t2hTop = WeatherUtil
                                    .roundTemperature(dailyForecast?.temperature?.get(position - 1)?.max.safeDouble())
                                val t2hTopBottom = WeatherUtil
                                    .roundTemperature(dailyForecast?.temperature?.get(position - 1)?.min.safeDouble())
                                val topItem = TemperatureRange(
                                    t2hTop,
                                    t2hTopBottom
                                )

                                val t2hBottom = WeatherUtil
                                    .roundTemperature(dailyForecast?.temperature?.get(position + 1)?.max.safeDouble())
                                val t2hBottomBottom = WeatherUtil
                                    .roundTemperature(dailyForecast?.temperature?.get(position + 1)?.min.safeDouble())

                                val bottomItem = TemperatureRange(
                                    t2hBottom,
                                    t2hBottomBottom
                                )
                                binding.tempV1.setTemperatures(topItem, item, bottomItem)
                            }
                        }
                        updateHeight( binding)
                    }

                    // The day side uses the 08h–20h code and the night side the 20h–32h code, i.e.
                    // 20:00 to 08:00 of the next day.
                    val daySkyCode = skyconInfo?.skycon08h20hValue
                    val nightSkyCode = skyconInfo?.skycon20h32hValue
                    daySkycon.setImageDrawable(
                        ResourceUtils.getDrawable(
                            context,
                            SkyconUtil.getSkyiconDrawable(daySkyCode)
                        )
                    )
                    nightSkycon.setImageDrawable(
                        ResourceUtils.getDrawable(
                            context,
                            SkyconUtil.getSkyiconDrawable(nightSkyCode)
                        )
                    )
                    daySkyDes.text = SkyconUtil.getSkyconDescription(context, daySkyCode)
                    nightSkyDes.text = SkyconUtil.getSkyconDescription(context, nightSkyCode)
                    nightSkycon.visibility = View.VISIBLE
                    nightSkyDes.visibility = View.VISIBLE
                    // Pins both labels to the tallest measured text so every column's rows line
                    // up; layoutParams are only written when the height differs.
                    if (dayWeatherTextHeight > 0 && daySkyDes.layoutParams.height != dayWeatherTextHeight) {
                        daySkyDes.layoutParams.height = dayWeatherTextHeight
                    }
                    if (nightWeatherTextHeight > 0 && nightSkyDes.layoutParams.height != nightWeatherTextHeight) {
                        nightSkyDes.layoutParams.height = nightWeatherTextHeight
                    }
                }
            }

            // 日期
            dailyForecast?.temperature?.size?.takeIf { it > position }?.let {
                // The parsed date sets the shared calendar used by both labels below; an empty or
                // unparsable date leaves the calendar at the last time any row set.
                val forecast = dailyForecast?.temperature?.get(position)
                if (!forecast?.date.isNullOrEmpty()) {
                    try {
                        dateFormat.parse(forecast?.date)?.let { calendar.setTime(it) } // Set the time of the Calendar instance
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                binding.run {
                    // Labels treat index 0 as yesterday and 1 as today; later indices show the
                    // weekday name from the calendar.
                    wdayName.text = if (position == 0) {
                        context.getString(R.string.yesterday)
                    } else if (position == 1) {
                        context.getString(R.string.today)
                    } else {
                        WeekdayFormatter.INSTANCE.formatWeekday(calendar.timeInMillis)
                    }

                    // Chinese locales get a dot separator, others a slash.
                    wdayDay.text = TimeTranslator.formatDate(
                        calendar,
                        if (DateTextUtils.isChinese(context)) "." else "/"
                    )
                }
            }

            dailyForecast?.wind?.size?.takeIf { it > position }?.let {
                // Uses the day's average wind entry.
                val dailyWindBean = dailyForecast!!.wind?.get(position)?.avg
                // When this returns true the arrow is hidden and the label holds the full
                // direction-and-speed text; otherwise the arrow shows direction and the label only
                // the level text.
                if (DateTextUtils.isWindDirectionVisible(context)) {
                    binding.ivWindDirect.gone()
                    binding.tvWind.text = WeatherUtil.windDescription(
                        context,
                        dailyWindBean?.direction ?: 0.0,
                        dailyWindBean?.speed ?: 0.0
                    )
                    if (windTextHeight > 0 && binding.tvWind.layoutParams.height != windTextHeight) {
                        binding.tvWind.layoutParams.height = windTextHeight
                    }
                } else {
                    val bitmap = getWindDirectionIcon(
                        dailyWindBean?.speed.safeDouble(),
                        dailyWindBean?.direction.safeDouble()
                    )
                    binding.ivWindDirect.visible()
                    binding.ivWindDirect.setImageBitmap(bitmap)
                    // windLevelTexts returns several strings; only the first is shown.
                    binding.tvWind.text = WeatherUtil.windLevelTexts(
                        context, dailyWindBean?.speed.safeDouble()
                    )[0]
                    if (windTextHeight > 0 && binding.tvWind.layoutParams.height != windTextHeight) {
                        binding.tvWind.layoutParams.height = windTextHeight
                    }
                }
            }

            // aqi
            dailyForecast?.airQuality?.aqi?.size?.takeIf { it > position }?.let {
                try {
                    // Uses the day's average chn value, or 0 when absent.
                    val aqiInfo = dailyForecast?.airQuality?.aqi?.get(position)?.avg
                    val value = aqiInfo?.chn ?: 0
                    // A fresh mutated drawable per bind keeps each row's level its own; setting
                    // level on a LevelListDrawable selects the item whose range holds that AQI
                    // value.
                    val bg = aqiBgState?.newDrawable(
                        context.getResources(),
                        context.getTheme()
                    )?.mutate()
                    binding.dailyAqi.background = bg
                    (bg as? LevelListDrawable)?.level = value
                    binding.dailyAqi.text = String.format(
                        context.getString(R.string.aqi_text_format),
                        value,
                        WeatherUtil.getPmLevelText(value)
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            // Percentages are truncated, e.g. 35.7 shows as 35%. INVISIBLE rather than GONE keeps
            // the label's space, so rows stay the same height whether or not rain is shown, and
            // day index 0 never shows them.
            if (needShowRainProbability) {
                binding.tvDayRainProbability.visibility = View.VISIBLE
                binding.tvNightRainProbability.visibility = View.VISIBLE
                dailyForecast?.precipitation?.let { dailyCurve ->
                    if (dailyCurve.size > position) {
                        val precipitationInfo = dailyForecast?.precipitation?.get(position)
                        // Day and night values come from the 08h–20h and 20h–32h precipitation
                        // lists at the same index.
                        val rainProbability = dailyForecast?.precipitation08h20h?.get(position)?.probability.safeDouble().toInt()
                        val nightRainProbability = dailyForecast?.precipitation20h32h?.get(position)?.probability.safeDouble().toInt()
                        binding.tvDayRainProbability.visibility =
                            if (position <= 0 || rainProbability <= 0) View.INVISIBLE else View.VISIBLE
                        binding.tvDayRainProbability.text =
                            if (rainProbability > 0) "$rainProbability%" else ""

                        binding.tvNightRainProbability.visibility =
                            if (position <= 0 || nightRainProbability <= 0) View.INVISIBLE else View.VISIBLE
                        binding.tvNightRainProbability.text =
                            if (nightRainProbability > 0) "$nightRainProbability%" else ""
                    }
                }
            } else {
                binding.tvDayRainProbability.visibility = View.GONE
                binding.tvNightRainProbability.visibility = View.GONE
            }

            // 背景色
            if (displayType == 1) {
                // Range mode uses a plain white-skin background; otherwise even day indices get a
                // stripe, tinted differently when a skin is active, and odd ones stay transparent.
                // Parity is on the day index, so the history cell does not shift the stripes.
                binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.white_skin))
            } else if (!SkinManager.getInstance().hasSkin()){
                if (position % 2 == 0) {
                    binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.card_15_foreground))
                } else {
                    binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.Transparent))
                }
            } else {
                if (position % 2 == 0) {
                    binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.alpha_30))
                } else {
                    binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.Transparent))
                }
            }

            // 前景色
            if (position == 0) {
                // Day index 0 is dimmed with a translucent overlay; every other row sets a
                // transparent one, clearing the overlay a recycled row may carry.
                binding?.root?.foreground = ColorDrawable(ResourceUtils.getColor(R.color.alpha_30))
            } else {
                binding?.root?.foreground = ColorDrawable(ResourceUtils.getColor(R.color.Transparent))
            }

            // Runs last so the tag reflects the same data just bound.
            handleTags(
                binding,
                position,
                dailyForecast,
                hourlyWeather
            )
        }

        /**
         * Binds at once when the row is already inflated. Otherwise inflation runs in the
         * activity's lifecycleScope and is cancelled with that lifecycle; if the context does not
         * lead to a LifecycleOwner activity no job starts and the row stays empty. The position is
         * captured when the coroutine is launched.
         */
        fun bindData(position: Int) {
            val viewBinding = binding
            if (viewBinding != null) {
                bindDataReal(position, viewBinding)
                return
            }
            job = (rootView.findActivity() as? LifecycleOwner)?.lifecycleScope?.launch {
                // Skips the work if the binding was set between launch and start.
                if (binding != null) return@launch
                val inflater = CoroutineLayoutInflater(itemView.context)
                val rootView = rootView
                val newBinding = inflater.inflate(
                    R.layout.listitem_weekly_card,
                    ListitemWeeklyCardBinding::bind,
                    rootView
                )
                newBinding?.run {
                    this@ViewHolder.binding = this
                    bindDataReal(position, this)
                    // The inflated root replaces the placeholder's children only after binding, so
                    // the row appears already filled.
                    rootView.removeAllViews()
                    rootView.addView(this.root)
                    // After layout, the measured row height sizes brineVoEntrance and is reported
                    // when positive and different from lastInitHeight.
                    rootView.post {
                        val h = rootView.measuredHeight
                        brineVoEntrance.layoutParams?.let {
                            // The 60dp matches the 30dp top and bottom margins of
                            // brineVoEntrance, so it fills the row's height. For example, a
                            // 400px row at density 2 gives 280px.
                            it.height = h - dpInt(60).toInt()
                            brineVoEntrance.layoutParams = it
                        }
                        if (h > 0 && lastInitHeight != h) {
                            heightInitCallBack?.invoke(h)
                        }
                    }
                }
            }
        }

        /**
         * Cancels a pending inflation so it does not fill a holder that was recycled; an inflated
         * binding is kept for reuse.
         */
        fun recycle() {
            job?.cancel()
            job = null
        }

        fun waitForJobAndExecute(action: () -> Unit) {
            // If isCompleted is true, the action runs now. Otherwise it runs after the job finishes. With
            // no job, join does nothing and the action runs on the Main dispatcher.
            if (job?.isCompleted == true) {
                action.invoke()
            } else {
                // 等待当前任务结束后再执行
                CoroutineScope(Dispatchers.Main).launch {
                    job?.join()
                    action.invoke()
                }
            }
        }
    }

    /**
     * Reads measuredHeight in a posted task because it is not yet set while binding runs; a zero
     * height is never reported.
     */
    private fun updateHeight( binding: ListitemWeeklyCardBinding) {
        binding.root.post {
            val h = binding.root.measuredHeight
            if (h > 0 && lastInitHeight != h) {
                heightInitCallBack?.invoke(h)
            }
        }
    }

    /**
     * 字体高度统一处理
     */
    private fun calculateTextViewHeight() {
        // Inflates a throwaway row with no parent to read the labels' layout heights and measure
        // text with their real styles.
        val bindingTmp =
            ListitemWeeklyCardBinding.inflate(LayoutInflater.from(context));
        // Layout heights are the floor and each day's text can raise them, e.g. a 40px layout
        // height and a 56px two-line text at itemWidth gives 56.
        dayWeatherTextHeight = bindingTmp.daySkyDes.layoutParams.height
        allDayWeatherTextHeight = dayWeatherTextHeight
        nightWeatherTextHeight = bindingTmp.nightSkyDes.layoutParams.height

        dailyForecast?.realSkyCons?.forEach {
            allDayWeatherTextHeight =
                max(
                    allDayWeatherTextHeight,
                    TextLayoutUtil.measureTextHeight(
                        bindingTmp.daySkyDes,
                        SkyconUtil.getSkyconDescription(context, it.value),
                        itemWidth
                    )
                )

            dayWeatherTextHeight = max(
                dayWeatherTextHeight,
                TextLayoutUtil.measureTextHeight(
                    bindingTmp.daySkyDes,
                    SkyconUtil.getSkyconDescription(context, it.skycon08h20hValue),
                    itemWidth
                )
            )
            nightWeatherTextHeight = max(
                nightWeatherTextHeight,
                TextLayoutUtil.measureTextHeight(
                    bindingTmp.nightSkyDes,
                    SkyconUtil.getSkyconDescription(context, it.skycon20h32hValue),
                    itemWidth
                )
            )
        }


        // Wind height is measured from the full direction-and-speed text for every day, the text
        // shown when the wind-direction check is true.
        windTextHeight = bindingTmp.tvWind.layoutParams.height
        dailyForecast?.wind?.forEach {
            val dailyWindBean = it.avg
            windTextHeight = max(
                windTextHeight,
                TextLayoutUtil.measureTextHeight(
                    bindingTmp.tvWind,
                    WeatherUtil.windDescription(
                        context,
                        dailyWindBean?.direction ?: 0.0,
                        dailyWindBean?.speed ?: 0.0
                    ),
                    itemWidth
                )
            )
        }
    }

    /**
     * Switching mode rebinds every row; 0 picks the curve view, anything else the range view, and
     * 1 also gives the white background.
     */
    var displayType: Int = displayType
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }

    /**
     * Maps every hourly temperature to a point and fits one spline through all of them, so
     * adjacent columns draw matching ends of one curve.
     */
    private fun createSplineInterpolator(hourlyWeatherInfo: WeatherHourlyInfo?) {
        val hourlyCount = 24
        // Each hour takes 1/24 of a column, e.g. a 240px column gives 10px per hour, and x keeps
        // running across columns, so hour 30 lands at 300px inside day 1.
        val hourlyUnitWidth = itemWidth.toFloat() / hourlyCount

        // maxNegative ends as the highest and maxPositive as the lowest hourly temperature, both
        // in the display unit; with no hours they stay at these starting values, and the early
        // return below keeps them from being stored.
        var maxNegative = Int.MIN_VALUE.toFloat()
        var maxPositive = Int.MAX_VALUE.toFloat()
        hourlyWeatherInfo?.temperature?.forEach {
            val temperature = TemperatureUtils.celsiusToDisplayUnit(it.value).toFloat()
            maxNegative = maxNegative.coerceAtLeast(temperature)
            maxPositive = maxPositive.coerceAtMost(temperature)
        }
        val temperatureHeightUnit = maxNegative - maxPositive

        val hourlyList = mutableListOf<Float>()
        val temperatureHeightList = mutableListOf<Float>()
        hourlyWeatherInfo?.temperature?.forEachIndexed { index, hourlyInfo ->
            val temperature = TemperatureUtils.celsiusToDisplayUnit(hourlyInfo.value).toFloat()
            // Normalises to 0 for the lowest and 1 for the highest temperature.
            val temperatureHeight = (temperature - maxPositive) / temperatureHeightUnit

            val hourly = index * hourlyUnitWidth
            try {
                // Larger y means lower on screen: the highest reading sits at 29dp and the lowest
                // at 29 + 39 = 68dp, e.g. range 10 to 20 with a 15 reading gives 29 + 0.5 × 39 =
                // 48.5dp.
                val temPH = dp(29, context) + (1f - temperatureHeight) * (dp(99, context) - dp(60, context))

                hourlyList.add(hourly)
                temperatureHeightList.add(temPH)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // Ten flat points are appended past the last hour so the curve can run beyond the final
        // day. Each point steps from the previous last, so the x offsets add up to 1+2+…+10 = 55
        // units. With no hourly data, no curve is built.
        if (hourlyList.isEmpty()) {
            // The early return also leaves totalMaxTemp and totalMinTemp at their previous values.
            splineinterpolator = null
            return
        }
        for (i in 1..10) {
            hourlyList.add(hourlyList.last() + i * hourlyUnitWidth)
            temperatureHeightList.add(temperatureHeightList.last())
        }


        // The totals are stored together with the new curve so curve views scale against the same
        // data.
        splineinterpolator = SplineInterpolator(
            hourlyList.toFloatArray(),
            temperatureHeightList.toFloatArray(),
            0.85f
        )
        totalMaxTemp = maxNegative
        totalMinTemp = maxPositive
    }

    /**
     * Winds below level 2 get the direction-less icon; stronger winds get a new bitmap of the
     * arrow rotated by the direction's angle in degrees, allocated on each call.
     */
    private fun getWindDirectionIcon(windSpeed: Double, windDirection: Double): Bitmap {
        if (WeatherUtil.windLevelOf(windSpeed) < 2) {
            return iconWindNoDirection
        }
        windIconMatrix.reset()
        windIconMatrix.setRotate(WeatherUtil.getWindDirectionDegree(windDirection).toFloat())
        // The whole windIconSize square is drawn through the rotation matrix with filtering on.
        val bitmap = Bitmap.createBitmap(iconWindDirection, 0, 0, windIconSize, windIconSize, windIconMatrix, true)
        return bitmap
    }

    /**
     * View-more cell built once in code; since it is lazy, each TYPE_MORE holder wraps this same
     * view, and bindData resets its height from a measured row. A click opens the detail screen
     * and logs an analytics event.
     */
    val brineVoEntrance by lazy {
        // Create the TextView
        val textView = TextView(context).apply {
            textSize = 16f // 16sp
            setTextColor(Color.WHITE) // White color
            gravity = Gravity.CENTER
            // A width of one em makes the text wrap after each character, so the label reads
            // vertically.
            setEms(1)
            text = context.getString(R.string.view_more)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD) // Bold font
        }

        return@lazy FrameLayout(context).apply {
            // 7.5dp side margins around an 85dp-wide cell; bindData subtracts the top and bottom
            // margins from the row height.
            val marginPx = dpFloat(7.5f).toInt()
            val widthPx = dpInt(85).toInt()

            layoutParams = ViewGroup.MarginLayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(marginPx, dpInt(30).toInt(), marginPx, dpInt(30).toInt())
            }

            background =
                AppCompatResources.getDrawable(context, R.drawable.bg_15d_view_more)

            // Click tracking runs before the screen opens and the event is logged after.
            setOnClickListener { view ->
                ClickTracker.onClick(view)
                context.startActivity(BrineVoDetailActivityV2.createIntent(context))
                AnalyticsTracker.track("15day_card_more_click")
            }
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.gravity = Gravity.CENTER
            addView(textView,
                layoutParams
            )
        }
    }

    /**
     * History counterpart of brineVoEntrance: it fills the parent's height with a 31dp top margin
     * and a click opens HistoryWeatherActivity with a null second argument.
     */
    private val hisEntrance by lazy {
        // Create the TextView
        val textView = TextView(context).apply {
            textSize = 16f // 16sp
            setTextColor(Color.WHITE) // White color
            gravity = Gravity.CENTER
            setEms(1)
            text = context.getString(R.string.history_view_more)
            typeface = Typeface.defaultFromStyle(Typeface.BOLD) // Bold font
        }

        return@lazy FrameLayout(context).apply {
            val marginPx = dpFloat(7.5f).toInt()
            val widthPx = dpInt(85).toInt()

            layoutParams = ViewGroup.MarginLayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                setMargins(marginPx, dpInt(31).toInt(), marginPx, dpInt(30).toInt())
            }

            background =
                AppCompatResources.getDrawable(context, R.drawable.bg_15d_view_more)

            setOnClickListener { view ->
                ClickTracker.onClick(view)
                HistoryWeatherActivity.start(context, null)
            }
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.gravity = Gravity.CENTER
            addView(textView,
                layoutParams
            )
        }
    }

    /**
     * The last position is checked first, so it is always the view-more cell; position 0 is the
     * history cell only when hasHis. E.g. 15 days with hasHis: count 17, position 0 history, 1 to
     * 15 days, 16 view-more.
     */
    override fun getItemViewType(position: Int): Int {
        return if (itemCount > 0 && position == itemCount - 1) {
            TYPE_MORE
        } else if (position == 0 && hasHis){
            TYPE_HIS
        }
        else {
            TYPE_NORMAL
        }
    }

    /**
     * Entry cells carry no data to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_MORE) return
        if (getItemViewType(position) == TYPE_HIS) return
        // Turns an adapter position into a day index, e.g. with hasHis position 1 binds day 0.
        val holderReal = if (hasHis) position -1 else position
        (holder as? ViewHolder)?.bindData(holderReal)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NORMAL -> {
                // Normal rows start as an empty FrameLayout fixed at itemWidth with wrapped
                // height; bindData fills it later.
                val holder = ViewHolder(FrameLayout(context)).apply {
                    (rootView.layoutParams ?: RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)).let {
                        it.width = itemWidth
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        rootView.layoutParams = it
                    }
                    // The listener sits on the placeholder, which stays the row's root after
                    // inflation.
                    rootView.setOnClickListener(itemClickListener)
                }
                holder
            }
            // Entry cells wrap the lazy views and need no holder state.
            TYPE_HIS -> {
                object : RecyclerView.ViewHolder(hisEntrance) {

                }
            }
            else -> {
                object : RecyclerView.ViewHolder(brineVoEntrance) {

                }
            }
        }
    }

    /**
     * Cancels pending inflation for normal rows; entry cells have nothing to release.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.recycle()
    }

    /**
     * Zero until dailyForecast is set; then one cell per daily temperature, plus the view-more
     * cell, plus the history cell when hasHis.
     */
    override fun getItemCount(): Int {
        return dailyForecast?.let {
            dailyForecast?.temperature?.size.safeInt() + (if (hasHis) 2 else 1)
        }.safeInt()
    }

    /**
     * Picks at most one tag for the row, checked in order: sharp drop, sharp rise, mild rise, mild
     * drop, wide day range, else the tag area is hidden. E.g. a −6 daytime change is a sharp drop
     * whatever the flags; +4 is a mild rise unless hasSharpWarming is true, which makes it sharp;
     * a 0 change with a 16-degree high−low spread shows the range tag.
     */
    private fun handleTags(
        binding: ListitemWeeklyCardBinding,
        position: Int,
        info: WeatherDailyInfo?,
        hourlyWeatherInfo: WeatherHourlyInfo?
    ) {
        // 白天和夜间温差
        val tempDiff = info?.temperature?.get(position)?.max.safeDouble().minus(
            info?.temperature?.get(position)?.min.safeDouble()
        )

        // Daytime slices are bounded by hour offsets 8 and 21 within the previous and current
        // day's 24-hour blocks, e.g. day 3 compares offsets 56–69 with 80–93; day 0 compares its
        // own block with itself.
        val yesterdayDaytimeHour = hourlyWeatherInfo?.temperature?.hourlySliceOrNull(
            (position - 1).coerceAtLeast(0) * 24 + 8,
            (position - 1).coerceAtLeast(0) * 24 + 21
        )
        val todayDaytimeHour =
            hourlyWeatherInfo?.temperature?.hourlySliceOrNull(position * 24 + 8, position * 24 + 21)

        // 升
        val shengIt = todayDaytimeHour?.let {
            // Both flags compare the two daytime slices; WeatherUtil decides what counts as sharp.
            WeatherUtil.hasSharpWarming(
                yesterdayDaytimeHour,
                it
            )
        }.safeBoolean()
        // 降
        val jiangIt = todayDaytimeHour?.let {
            WeatherUtil.hasSharpCooling(
                yesterdayDaytimeHour,
                it
            )
        }.safeBoolean()

        // 今昨白天温差
        val shengTemp = (info?.temperature08h20h?.getOrNull(position)?.avg.safeDouble() -
                info?.temperature08h20h?.getOrNull(
                    (position - 1).coerceAtLeast(0)
                )?.avg.safeDouble())

        // shengTemp is today's daytime average minus the previous day's, 0 for day 0. && binds
        // tighter than ||, so this reads (cooling flag and any drop) or a drop beyond 5; the rise
        // check mirrors it, where 0 counts as a rise when the warming flag is set.
        if (jiangIt && (shengTemp) < 0f || (shengTemp) < -5f) { // 大于5度
            setTagWithIcon(
                binding,
                R.drawable.icon_15d_temp_down,
                R.color.card_15_temp_down,
                R.string.weekly_15_day_temp_big_down,
                R.drawable.icon_15_temp_down
            )
        } else if (shengIt && (shengTemp) >= 0f || (shengTemp) > 5) {
            setTagWithIcon(
                binding,
                R.drawable.icon_15d_temp_up,
                R.color.card_15_temp_up,
                R.string.weekly_15_day_temp_big_up,
                R.drawable.icon_15_temp_up
            )
        } else if (3f <= (shengTemp) && (shengTemp) <= 5f ){
            // Exact 3 and 5 fall here; a change above 5 was already caught as sharp.
            setTagWithIcon(
                binding,
                R.drawable.icon_15d_temp_up,
                R.color.card_15_temp_up,
                R.string.weekly_15_day_temp_up,
                R.drawable.icon_15_temp_up
            )
        } else if (-5f <= (shengTemp) && (shengTemp) <= -3f){
            setTagWithIcon(
                binding,
                R.drawable.icon_15d_temp_down,
                R.color.card_15_temp_down,
                R.string.weekly_15_day_temp_down,
                R.drawable.icon_15_temp_down
            )
        } else if (tempDiff >= 15f) {
            // Reached only when the change lies strictly between −3 and 3 and no matching sharp
            // flag applies; a spread of 15 or more degrees gets the plain tag without an icon.
            setTag(
                binding,
                R.drawable.icon_15d_temp_dis,
                R.color.card_15_temp_dis,
                R.string.weekly_15_day_temp_dis
            )
        } else {
            // Rows without a tag hide the tag area, clearing any tag left from a recycled row.
            binding.flContent.hide()
        }
    }

    /**
     * Shows the tag area and sets its background image, text colour and plain text.
     */
    private fun setTag(
        binding: ListitemWeeklyCardBinding,
        @DrawableRes bgRes: Int,
        @ColorRes textColor: Int,
        @StringRes textRes: Int
    ) {
        binding.flContent.visible()
        binding.bgTemp.setImageResource(bgRes)
        binding.tvTempDes.setTextColor(ResourceUtils.getColor(textColor))
        binding.tvTempDes.text = ResourceUtils.getString(textRes)
    }

    /**
     * The icon span covers the string's last character, so that character is drawn as the 6×9dp
     * arrow instead of as text.
     */
    private fun setTagWithIcon(
        binding: ListitemWeeklyCardBinding,
        @DrawableRes bgRes: Int,
        @ColorRes textColor: Int,
        @StringRes textRes: Int,
        @DrawableRes iconResId: Int
    ) {
        val textToDisplay = ResourceUtils.getString(textRes)
        val spannableString = SpannableString(textToDisplay)
        val drawable = ResourceUtils.getDrawable(iconResId)
        if ( drawable != null) {
            drawable.setBounds(0, 0, dp(6, binding.root.context).toInt(), dp(9, binding.root.context).toInt())
            val imageSpan = MarginImageSpan(drawable, dpInt(1).toInt(), dpFloat(1.0f).toInt(), false)
            spannableString.setSpan(imageSpan, spannableString.length - 1, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // setTag runs first because it writes the plain string; the spannable then overwrites it,
        // and swapping the two would lose the icon.
        setTag(binding, bgRes, textColor, textRes)
        binding.tvTempDes.text = spannableString
    }
}
