/*
 * Binds one day's `DailyWeatherDetail` to a row of the weekly weather card: date labels, sky
 * icons, wind, gust, air quality, rain chance, a temperature-trend tag and one of two temperature
 * charts. `bind` calls `bindData`, which runs the `handle*` steps in a fixed order and then
 * reports the row height through `drawCallBack`. Several steps do resource or parsing work on
 * `Dispatchers.Default` in the view's `lifecycleScope`, then switch to Main to touch views.
 * `tagJob` and `dateJob` are cancelled before each rebind, so an older launch is cancelled before
 * it can write into a recycled row. Which parts appear is read from
 * `DataProvider.weatherCacheProvider` flags and from the static `WeeklyCardAdapter.displayType`
 * and `needShowRainProbability`.
 */
package com.alnenor.container.cards.weeklycard.mvp.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import app.skin.SkinManager
import app.span.MarginImageSpan
import app.weather.detail.DailyWeatherDetail
import com.alnenor.activity.databinding.WeeklyWeatherItemBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.extension.gone
import com.alnenor.common.extensions.invisible
import com.alnenor.common.extensions.lifecycleScope
import com.alnenor.extension.visible
import com.alnenor.container.cards.weeklycard.adapter.WeeklyCardAdapter
import com.alnenor.extension.Density
import com.alnenor.extension.orFalse
import com.alnenor.extension.orZero
import com.alnenor.huawei.R
import com.alnenor.provider.DataProvider
import com.alnenor.util.AppUtils
import com.alnenor.util.ImageUtils
import com.alnenor.util.ResourceUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.TimeTranslator
import com.alnenor.util.WeatherUtil
import com.alnenor.util.WeekdayFormatter
import com.alnenor.utils.AdState
import com.alnenor.utils.AppLog
import com.alnenor.view.WeekTemperatureView
import com.alnenor.view.card.WeeklyWeatherView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.ClickTracker

/**
 * View holder for one weekly row; `listener` gets the row position on click, and `context`
 * defaults to the row view's own context.
 */
class WeeklyWeatherPresenter(
    view: LinearLayout,
    val listener: WeeklyWeatherView.WeeklyWeatherEventListener?,
    val context: Context = view.context,
    /*返回view的高度*/
    val drawCallBack: (Int) -> Unit = {}
) :
    ViewBinder<LinearLayout, DailyWeatherDetail>(view) {

    companion object {

        /**
         * Decoded once per process and shared as a constant state; each row builds its own
         * drawable from it. It stays null when there is no app context or the lookup throws, and
         * then the AQI label gets no background.
         */
        private val aqiBgState by lazy {
            try {
                AdState.appContext?.let {
                    AppCompatResources.getDrawable(it, R.drawable.aqi_view_bg)
                }?.constantState
            } catch (t: Throwable) {
                null
            }
        }

        /**
         * Icon height of 14dp in pixels, used both to decode the wind icons and as the crop size
         * when rotating.
         */
        private val iconSize = Density.dipToPxInt(14, AdState.appContext).toInt()
        /**
         * Arrow bitmap, rotated per row by `createWindIcon` when the wind is strong enough to have
         * a direction.
         */
        private val iconWindDirection by lazy {
            ImageUtils.decodeResourceToHeight(
                    ResourceHelper.getResources(),
                    R.drawable.wind_direction_hour,
                    iconSize
            )
        }
        /**
         * Plain wind bitmap, returned unrotated for weak wind.
         */
        private val iconWindNoDirection by lazy {
            ImageUtils.decodeResourceToHeight(
                    ResourceHelper.getResources(),
                    R.drawable.wind,
                    iconSize
            )
        }

        // Shared rotation matrix for the wind direction icon
        private val matrix = Matrix()
    }


    private val binding: WeeklyWeatherItemBinding = WeeklyWeatherItemBinding.bind(view)

    // Parses `lastYearTemperature.date` in `handleData`. It runs off the main thread, and
    // `SimpleDateFormat` is not thread-safe, so calls are wrapped in `synchronized`.
    private val dateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // Latest launch from `setTagWithIcon`; cancelled at the start of `handleTemperature`.
    private var tagJob: Job? = null
    // Latest date-label launch; cancelled at the start of `handleData`.
    private var dateJob: Job? = null

    // Sets row colours. With `displayType` 1 every row uses the skin's white. Otherwise even
    // positions get a tint and odd ones are transparent (position 4 tinted, 5 clear), and the tint
    // depends on whether a skin is active. Position 0 also gets a translucent foreground overlay.
    // Every other position resets its foreground to transparent, because a recycled view keeps
    // whatever overlay it had before.
    fun updateItemBackground() {

        if (WeeklyCardAdapter.displayType == 1) {
            binding.root.setBackgroundColor(
                    SkinManager.getInstance().getSkinColor(context, R.color.white_skin)
            )
        } else {
            if (!SkinManager.getInstance().hasSkin()) {
                if (adapterPosition % 2 == 0) {
                    binding.root.setBackgroundColor(ResourceHelper.getColor(R.color.card_15_foreground))
                } else {
                    binding.root.setBackgroundColor(ResourceHelper.getColor(R.color.Transparent))
                }
            } else {
                if (adapterPosition % 2 == 0) {
                    binding.root.setBackgroundColor(ResourceHelper.getColor(R.color.alpha_30))
                } else {
                    binding.root.setBackgroundColor(ResourceHelper.getColor(R.color.Transparent))
                }
            }
        }
        if (adapterPosition == 0) {
            binding.root.foreground = ColorDrawable(ResourceHelper.getColor(R.color.alpha_30))
        } else {
            binding.root.foreground = ColorDrawable(ResourceHelper.getColor(R.color.Transparent))
        }
    }

    // Binds first so the height reflects the new content. If the view has not been measured yet
    // (height 0), the callback is posted until after layout instead of reporting 0.
    override fun bind(model: DailyWeatherDetail) {
        bindData(model)
        if (view.measuredHeight == 0) {
            view.post {
                drawCallBack(view.measuredHeight)
            }
        } else {
            drawCallBack(view.measuredHeight)
        }
    }

    // Order matters: `handleRainProbability` runs after `handleSkycon`, so its visibility choices
    // for the night rain label win. `handleTemperature` starts the async tag work before the chart
    // is set up.
    private fun bindData(model: DailyWeatherDetail) {
        this.binding.root.setOnClickListener {
            ClickTracker.trackClick(it)
            listener?.onPositionChanged(adapterPosition)
        }
        binding.tempSpace.splineinterpolator = model.zoomManager
        handleSkycon(model)
        handleData(model)
        handleWind(model)
        handleAqi(model)
        handleRainProbability(model)
        updateItemBackground()
        handleTemperature(model)
        handleTempChart(model)
    }


    // Two modes. When the adapter allows it and the day/night flag is on, separate day and night
    // percentages are shown. Each is visible only from position 1 onward and only when above zero,
    // so position 0 keeps its space with `INVISIBLE`. Otherwise the night label is removed and the
    // day slot shows the total chance. Values are truncated: 35.7 becomes "35%", and a missing or
    // 0 probability gives empty text.
    @SuppressLint("SetTextI18n")
    private fun handleRainProbability(model: DailyWeatherDetail) {
        val isRainProbabilityOn = DataProvider.weatherCacheProvider.weekCardShowDayNight
        val probability = (model.precipitationTotal?.probability).orZero().toInt()
        if (WeeklyCardAdapter.needShowRainProbability && isRainProbabilityOn) {
            binding.tvDayRainProbability.visibility = View.VISIBLE
            binding.tvNightRainProbability.visibility = View.VISIBLE
            val probabilityDay = (model.precipitationDay?.probability).orZero().toInt()
            val probabilityNight = (model.precipitationNight?.probability).orZero().toInt()
            binding.tvDayRainProbability.visibility = if (adapterPosition > 0 && probabilityDay > 0) View.VISIBLE else View.INVISIBLE
            binding.tvDayRainProbability.text = if (probabilityDay > 0) "${probabilityDay}%" else ""
            binding.tvNightRainProbability.visibility = if (adapterPosition > 0 && probabilityNight > 0) View.VISIBLE else View.INVISIBLE
            binding.tvNightRainProbability.text = if (probabilityNight > 0) "${probabilityNight}%" else ""
        } else {
            binding.tvNightRainProbability.gone()
            binding.tvDayRainProbability.visibility = if (adapterPosition > 0) View.VISIBLE else View.INVISIBLE
            if (probability > 0) {
                binding.tvDayRainProbability.text = "${probability}%"
            } else {
                binding.tvDayRainProbability.text = ""
            }
        }
    }

    // If `realSkyCon` is null nothing here is updated. The day/night flag picks two icons and
    // descriptions from the 08h–20h and 20h–32h values; otherwise one icon from `value` is shown
    // and the night views are removed.
    private fun handleSkycon(model: DailyWeatherDetail) {
        model.realSkyCon?.let {
            val skyConDay = it.skycon08h20hValue
            val skyConNight = it.skycon20h32hValue
            val skyCon = it.value
            val isDay = DataProvider.weatherCacheProvider.weekCardShowDayNight
            if (isDay) {
                binding.daySkycon.setImageDrawable(
                        ResourceUtils.getDrawable(context, SkyconUtil.getSkyiconDrawable(skyConDay))
                )
                binding.nightSkycon.setImageDrawable(
                        ResourceUtils.getDrawable(
                                context,
                                SkyconUtil.getSkyiconDrawable(skyConNight)
                        )
                )
                binding.daySkyDes.text = SkyconUtil.getSkyconDescription(context, skyConDay)
                binding.nightSkyDes.text = SkyconUtil.getSkyconDescription(context, skyConNight)
                binding.nightSkycon.visibility = View.VISIBLE
                binding.nightSkyDes.visibility = View.VISIBLE
                binding.tvNightRainProbability.visible()

            } else {
                binding.daySkycon.setImageDrawable(
                        ResourceUtils.getDrawable(context, SkyconUtil.getSkyiconDrawable(skyCon))
                )
                binding.daySkyDes.text = SkyconUtil.getSkyconDescription(context, skyCon)
                binding.nightSkycon.visibility = View.GONE
                binding.nightSkyDes.visibility = View.GONE
                binding.tvNightRainProbability.gone()
            }
        }
    }


    // Picks at most one trend tag. `yestAve` is `minTemperature.avg` minus
    // `averageTemperature.avg`. Branches are checked in this order: big down, big up, up, down,
    // then a spread of at least 15 between last year's max and min. Example: 22 − 18 = 4 is "up",
    // unless a sharp-warming flag turns it into "big up". 5.0 is still "up", while 5.1 is "big
    // up". With no match the tag area is hidden. Turning the alert flag off always hides it at the
    // end.
    private fun handleTemperature(model: DailyWeatherDetail) {
        tagJob?.cancel()
        val observed = model.lastYearTemperature.run {
            this?.max.orZero() - this?.min.orZero()
        }
        val hourly = model.hourlyTemperatures
        val previousHourly = model.previousHourlyTemperatures
        val sharpWarming = previousHourly?.let { WeatherUtil.hasSharpWarming(hourly, it) }.orFalse()
        val sharpCooling = previousHourly?.let { WeatherUtil.hasSharpCooling(hourly, it) }.orFalse()

        val observedAve = model.averageTemperature?.avg.orZero()
        // A missing average or minimum counts as 0, so a single missing value can push the
        // difference into a tag range.
        val yestAve = model.minTemperature?.avg.orZero() - observedAve
        val isUp = yestAve in 3.0..5.0

        val isDown = yestAve in -5.0..-3.0
        val isBigUp = (sharpWarming && yestAve >= 0.0) || yestAve > 5.0
        val isBigDown = (sharpCooling && yestAve < 0.0) || yestAve < -5.0
        when {
            isBigDown -> {
                setTagWithIcon(
                        R.drawable.icon_15d_temp_down,
                        R.color.card_15_temp_down,
                        R.string.weekly_15_day_temp_big_down,
                        R.drawable.icon_15_temp_down
                )
            }
            isBigUp -> {
                setTagWithIcon(
                        R.drawable.icon_15d_temp_up,
                        R.color.card_15_temp_up,
                        R.string.weekly_15_day_temp_big_up,
                        R.drawable.icon_15_temp_up

                )
            }
            isUp -> {
                setTagWithIcon(
                        R.drawable.icon_15d_temp_up,
                        R.color.card_15_temp_up,
                        R.string.weekly_15_day_temp_up,
                        R.drawable.icon_15_temp_up

                )
            }
            isDown -> {
                setTagWithIcon(
                        R.drawable.icon_15d_temp_down,
                        R.color.card_15_temp_down,
                        R.string.weekly_15_day_temp_down,
                        R.drawable.icon_15_temp_down
                )
            }
            observed >= 15f -> {
                applyTag(
                        R.drawable.icon_15d_temp_dis,
                        R.color.card_15_temp_dis,
                        R.string.weekly_15_day_temp_dis
                )
            }
            else -> {
                binding.flContent.invisible()
            }
        }
        val isChartOn = DataProvider.weatherCacheProvider.weekCardShowTempAlert
        if (!isChartOn) {
            binding.flContent.visibility = View.INVISIBLE
        }
    }

    // Shows the tag area only when the temperature-alert flag is on, so a late async call cannot
    // reveal it after that flag is off. The text set here is plain; `setTagWithIcon` overwrites it
    // with the span version.
    private fun applyTag(bgRes: Int, colorRes: Int, stringRes: Int) {
        //趋势图开关
        val isTrendOn = DataProvider.weatherCacheProvider.weekCardShowTempAlert

        if (isTrendOn) binding.flContent.visible()
        binding.bgTemp.setImageResource(bgRes)
        binding.tvTempDes.setTextColor(ResourceHelper.getColor(colorRes))
        binding.tvTempDes.text = ResourceHelper.getString(stringRes)
    }

    // Builds the tag text with a small 6×9dp icon in the background, then applies colours and text
    // on Main. If the view has no `lifecycleScope`, nothing is launched and the tag stays as the
    // previous bind left it.
    private fun setTagWithIcon(bgRes: Int, colorRes: Int, stringRes: Int, icon: Int) {
        tagJob = binding.root.lifecycleScope?.launch(Dispatchers.Default) {
            val str = ResourceHelper.getString(stringRes)
            val textSp = SpannableString(str)
            val drawable = ResourceHelper.getDrawable(icon)
            if (drawable != null) {
                drawable.setBounds(
                    0,
                    0,
                    Density.dipToPxInt(6, context).toInt(),
                    Density.dipToPxInt(9, context).toInt()
                )
                val span = MarginImageSpan(drawable, Density.dpToPxInt(1).toInt(), Density.dpToPx(1f).toInt(), false)
                // The image span covers the string's last character, so that character is drawn as
                // the icon instead of as text.
                textSp.setSpan(span, textSp.length - 1, textSp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            withContext(Dispatchers.Main) {
                applyTag(bgRes, colorRes, stringRes)
                binding.tvTempDes.text = textSp
            }
        }
    }

    // `displayType` 0 shows the hourly curve in `tempSpace`; any other value shows the bar view
    // `tempV1`. For the curve, a null hourly forecast skips `setData`, and any exception is
    // printed and swallowed, so a bad model leaves the previous drawing.
    private fun handleTempChart(model: DailyWeatherDetail) {
        if (WeeklyCardAdapter.displayType == 0) {
            binding.tempV1.gone();
            binding.tempSpace.applyVisibility(
                    true
            )
            try {
                val lastYearTemp = model.lastYearTemperature
                val tempList = model.hourlyForecast
                tempList?.run {
                    binding.tempSpace.setData(
                            model.dayIndex, lastYearTemp, this, adapterPosition,
                            model.temperatureDelta, model.humidityDelta)

                    binding.tempSpace.postInvalidate()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        } else {
            binding.tempSpace.gone()
            binding.tempV1.applyVisibility(
                    true
            )
            // Values are read before `post`, so the posted block uses this bind's model even if
            // the row is rebound before it runs.
            val rainfall = model.rainfallAmount
            val snowfall = model.snowfallAmount
            val lastYearTemp = model.lastYearTemperature
            val forecastTemp = model.forecastTemperature
            val comparedTemp = model.comparedTemperature
            // Posted so the range and temperatures are set after `tempV1` has been laid out. A
            // null source gives a null entry rather than zeros.
            binding.tempV1.post {
                binding.tempV1.setRange(WeatherUtil.toDisplayTemperature(rainfall), WeatherUtil.toDisplayTemperature(snowfall))
                binding.tempV1.setTemperatures(
                        previous = forecastTemp?.run {
                            WeekTemperatureView.Temperature(
                                    WeatherUtil.toDisplayTemperature(this.max.orZero()),
                                    WeatherUtil.toDisplayTemperature(this.min.orZero())
                            )
                        },
                        current = lastYearTemp?.run {
                            WeekTemperatureView.Temperature(
                                    WeatherUtil.toDisplayTemperature(this.max.orZero()),
                                    WeatherUtil.toDisplayTemperature(this.min.orZero())
                            )
                        },
                        next = comparedTemp?.run {
                            WeekTemperatureView.Temperature(
                                    WeatherUtil.toDisplayTemperature(this.max.orZero()),
                                    WeatherUtil.toDisplayTemperature(this.min.orZero())
                            )
                        })
            }

        }
    }

    // Gust text uses the wind level of the maximum gust, with level 0 when missing. Wind is shown
    // as text only in Chinese. In other languages it is a direction icon plus the first level
    // text.
    private fun handleWind(model: DailyWeatherDetail) {
        val dataProvider = DataProvider
        if (dataProvider.weatherCacheProvider.weekCardShowGust) {
            val gust = model.gustInfo?.max
            val gustLevel = WeatherUtil.windLevelOf(gust.orZero())
            binding.tvGust.text = String.format(ResourceHelper.getString(R.string.hour_gust_des), gustLevel)
            binding.tvGust.visibility = View.VISIBLE

        } else {
            binding.tvGust.visibility = View.GONE
        }
        if (dataProvider.weatherCacheProvider.weekCardShowWind) {
            val wind = model.wind?.avg
            if (AppUtils.isChineseLanguage(context)) {
                binding.ivWindDirect.gone()
                binding.tvWind.text = WeatherUtil.windDescription(context, wind?.direction ?: 0.0, wind?.speed ?: 0.0)
            } else {
                val windDirection = wind?.direction
                val windSpeed = wind?.speed
                val bitmap = createWindIcon(windSpeed.orZero(), windDirection.orZero())
                binding.ivWindDirect.visible()
                binding.ivWindDirect.setImageBitmap(bitmap)
                val windLevelText: String? = WeatherUtil.windLevelTexts(context, windSpeed.orZero())[0]
                binding.tvWind.text = windLevelText
            }
            binding.tvWind.visibility = View.VISIBLE

            // When wind is shown, the gust label drops its top margin and wraps its height. The
            // margin check skips reassigning layout params, and the relayout that triggers, when
            // they are already in that state. Params that are not margin params count as margin 0.
            if ((binding.tvGust.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0 != 0) {
                val gustParams = binding.tvGust.layoutParams as? ViewGroup.MarginLayoutParams
                if (gustParams != null) {
                    gustParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gustParams.topMargin = 0
                    binding.tvGust.layoutParams = gustParams
                }
            }
        } else {
            binding.tvWind.visibility = View.GONE
            binding.ivWindDirect.visibility = View.GONE
            // With wind hidden, the gust label gets a 5dp top margin and a 30dp height, applied
            // only when its margin is still 0.
            if ((binding.tvGust.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0 == 0) {
                val gustParams = binding.tvGust.layoutParams as? ViewGroup.MarginLayoutParams
                if (gustParams != null) {
                    gustParams.topMargin = Density.dipToPxInt(5, context).toInt()
                    gustParams.height = Density.dipToPxInt(30, context).toInt()
                    binding.tvGust.layoutParams = gustParams
                }
            }
        }
    }

    // Wind level 2 or more gives a new bitmap of the arrow rotated to the wind direction's
    // degrees. Weaker wind returns the shared plain icon without copying it.
    private fun createWindIcon(windSpeed: Double, windDirection: Double) = if (WeatherUtil.windLevelOf(windSpeed) >= 2) {
        matrix.reset()
        matrix.setRotate(WeatherUtil.getWindDirectionDegree(windDirection).toFloat())

        Bitmap.createBitmap(iconWindDirection, 0, 0, iconSize, iconSize, matrix, true)
    } else {
        iconWindNoDirection
    }


    // The AQI value defaults to 0 when missing. The drawable is built from the shared constant
    // state and mutated, so setting its level to the AQI value does not change other rows'
    // backgrounds. This launch is not tracked, unlike the tag and date jobs.
    private fun handleAqi(model: DailyWeatherDetail) {
        val isAqiOn = DataProvider.weatherCacheProvider.weekCardShowAir
        if (isAqiOn) {
            binding.root.lifecycleScope?.launch {
                val aqi = model.aqi?.avg?.chn ?: 0
                var background: Drawable? = null
                withContext(Dispatchers.Default) {
                    background = aqiBgState?.newDrawable(context.resources, context.theme)?.mutate()
                    (background as? LevelListDrawable)?.apply { level = aqi }
                }
                withContext(Dispatchers.Main) {
                    binding.dailyAqi.background = background
                    binding.dailyAqi.text = String.format(context.getString(R.string.aqi_text_format), aqi, WeatherUtil.getPmLevelText(aqi))

                    binding.dailyAqi.visibility = View.VISIBLE
                }
            }
        } else {
            binding.dailyAqi.visibility = View.GONE
        }
    }


    // `pos` is captured before the launch, so the label choice follows the position at bind time.
    // Position 0 reads "yesterday", 1 reads "today", and later rows get a weekday name. If the
    // date is empty or fails to parse, the calendar keeps the current time. Month-day uses "." for
    // English and "/" otherwise.
    private fun handleData(model: DailyWeatherDetail) {
        dateJob?.cancel()
        val pos = adapterPosition
        dateJob = binding.root.lifecycleScope?.launch(Dispatchers.Default) {
            val calendar = Calendar.getInstance()
            val temperature = model.lastYearTemperature
            if (!TextUtils.isEmpty(temperature?.date)) {
                try {
                    synchronized(dateFormat) { dateFormat.parse(temperature?.date ?: "") }?.also { calendar.time = it }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            val date: String

            date = when (pos) {
                0 -> context.getString(R.string.yesterday)
                1 -> context.getString(R.string.today)
                else -> WeekdayFormatter.INSTANCE.formatWeekday(calendar.timeInMillis)
            }
            val monthDay = TimeTranslator.formatMonthDay(calendar, if (AppUtils.isEnglish(context)) "." else "/")
            withContext(Dispatchers.Main) {
                // Logs `adapterPosition` as it is when the coroutine resumes, which can differ
                // from the captured `pos`.
                AppLog.logDebug("setDay====end", "$adapterPosition===$monthDay")
                binding.wdayName.text = date
                binding.wdayDay.text = monthDay
            }
        }
    }
}
