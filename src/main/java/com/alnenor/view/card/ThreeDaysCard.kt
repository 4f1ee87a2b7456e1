/*
 * Draws a three-column weather strip (yesterday, today, tomorrow) inside a horizontal scroll view,
 * with a tip line under it that changes with the scroll position. Layout inflation runs in a
 * coroutine started from init, and that job is stored in initJob. Data from setData and onResume
 * goes through setDataWithQueue. setDataInternal then hands setDataInternalImpl to
 * waitForJobAndExecute. setDataInternalImpl checks the data, binds the three holders and builds
 * both tips. The scroll threshold picks which tip is shown, and the same threshold is used when
 * data is bound and when the user scrolls.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.TrackLifeIndexEvent
import app.resource.ResourceHelper
import com.alnenor.activity.databinding.LayoutThreeDaysCardNewBinding
import com.alnenor.common.extensions.findFragmentActivity
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.extension.gone
import com.alnenor.common.extensions.invisible
import com.alnenor.extension.visible
import com.alnenor.container.cards.AsyncQueueableBaseCard
import com.alnenor.entity.weather.DailyAqiInfo
import com.alnenor.entity.weather.DailySkyConInfo
import com.alnenor.entity.weather.DailyTemperatureInfo
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.extension.Density
import com.alnenor.extension.doubleOrZero
import com.alnenor.extension.intOrZero
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.PixelUtils
import com.alnenor.util.ResourceUtils
import com.alnenor.util.ScreenUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.WeatherUtil
import com.alnenor.utils.AdState
import com.alnenor.view.AQITextView
import kotlinx.coroutines.launch
import java.util.Calendar
import tracking.ClickTracker

/**
 * Also observes the hosting fragment activity's lifecycle so that it can rebind stored data in
 * onResume.
 */
class ThreeDaysCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : AsyncQueueableBaseCard<ThreeDaysCardData>(
    context,
    attributeSet
), WeatherDataView, CardPackage.MarginCard, DefaultLifecycleObserver {

    /**
     * Stays null until the coroutine in init finishes inflating, so every use goes through a null
     * check.
     */
    private var binding: LayoutThreeDaysCardNewBinding? = null
    /**
     * The three holders are created once in createViewHolder, from children 0, 1 and 2 of
     * layoutDays.
     */
    private var itemHolderYesterday: ViewHolder? = null
    private var itemHolderToday: ViewHolder? = null
    private var itemHolderTomorrow: ViewHolder? = null

    /**
     * 外边距
     */

    override var margin: Int = CardPackage.cardMargin * 2
        set(value) {
            // Skipping an equal value avoids recomputing the widths and resetting the layout
            // params for nothing.
            if (field == value) return
            field = value
            // Each column gets half of the screen width left after the margin, plus half a dp. For
            // example, with a 1080 px screen, a 40 px margin and 0.5 dp equal to 1 px, this gives
            // (1080 - 40) / 2 + 1 = 521 px.
            itemWidth =
                (ScreenUtils.getSafeScreenWidth(AdState.appContext) - margin) / 2 + PixelUtils.dpToPxSystem(
                    0.5f
                ).toInt()
            // With a 521 px item, the threshold is 260 px, so the tip switches about halfway
            // through scrolling one column.
            scrollThreshold = itemWidth / 2
            // Only holders that already exist are updated; before inflation, createViewHolder
            // applies the width later.
            changeItemWidth()
        }
    override fun getCardLaunchName(): String = "TodaytmwCard"

    override val uid: String = "C04"
    override fun getCardLabel(): String = "card_todaytmw"

    /**
     * item width大小
     */
    private var itemWidth: Int = 0

    /**
     * 滚动阈值
     */
    private var scrollThreshold: Int = 0
    private var weatherDataInfo: WeatherDataInfo? = null
    private var caiyunModel = false

    /**
     * 昨今天气描述
     */
    private var yesterdayTodayWeatherTips = ""

    /**
     * 今明天气描述
     */
    private var todayTomorrowWeatherTips = ""
    override var isHideByOrder: Boolean = false
    /**
     * True until the first successful bind, which is the only bind that triggers the automatic
     * scroll; setInit can set it again.
     */
    private var isInit: Boolean = true

    init {
        // Uses the same formula as the margin setter, so the starting width matches later margin
        // changes.
        itemWidth =
            (ScreenUtils.getSafeScreenWidth(context) - margin) / 2 + Density.dpToPx(0.5f).toInt()
        scrollThreshold = itemWidth / 2
        // When no lifecycle scope is found, nothing is inflated and initJob is set to null.
        val init = this.getLifecycleScopeOrNull()?.launch {
            // Guards against a second inflation if the binding already exists.
            if (binding != null) {
                return@launch
            }
            val binding = CoroutineLayoutInflater(context).inflate(
                R.layout.layout_three_days_card_new,
                LayoutThreeDaysCardNewBinding::bind,
                this@ThreeDaysCard
            )
            // The order here matters: initView needs the binding, and the root is added before the
            // base class is told that initialization is done.
            if (binding != null) {
                this@ThreeDaysCard.binding = binding
                initView()
                addView(binding.root)
                onInitializationComplete()
            }
        }
        // Kept on the base class so that queued data can be applied after inflation through
        // waitForJobAndExecute.
        initJob = (init)
    }

    override fun setInit(isInit: Boolean) {
        this.isInit = isInit
    }

    /**
     * Sets the width on existing layout params only; it does not request a new layout itself.
     */
    private fun changeItemWidth() {
        itemHolderYesterday?.itemView?.layoutParams?.width = itemWidth
        itemHolderToday?.itemView?.layoutParams?.width = itemWidth
        itemHolderTomorrow?.itemView?.layoutParams?.width = itemWidth
    }

    private fun createViewHolder() {
        binding?.let {
            //昨日holder
            itemHolderYesterday = ViewHolder(it.layoutDays.getChildAt(0))
            //今日holder
            itemHolderToday = ViewHolder(it.layoutDays.getChildAt(1))
            //明日holder
            itemHolderTomorrow = ViewHolder(it.layoutDays.getChildAt(2))
            // Applies the current itemWidth now, because any margin change made before this point
            // found no holders.
            changeItemWidth()
            // Yesterday's column is dimmed to set past weather apart from the forecast.
            itemHolderYesterday?.itemView?.alpha = 0.6f
            itemHolderYesterday?.dayView?.text = context.getString(R.string.yesterday)
            itemHolderToday?.dayView?.text = context.getString(R.string.today)
            itemHolderTomorrow?.dayView?.text = context.getString(R.string.twodays_tomorrow)
            // Hides the divider after the last column so that no trailing line is drawn.
            itemHolderTomorrow?.divider?.visibility = View.INVISIBLE
        }
    }

    /**
     * Goes through the base class queue instead of binding right away, since the views may not be
     * inflated yet.
     */
    override fun setData(info: WeatherDataInfo?, caiyunModel: Boolean) {
        setDataWithQueue(info, caiyunModel)
    }

    /**
     * Fills both tip strings from 72 hourly temperatures, where indices 0-23 are yesterday, 24-47
     * today and 48-71 tomorrow.
     */
    private fun generateWeatherTips(info: WeatherDataInfo) {
        try {
            /**
             * 昨日逐小时气温，取第0-23小时
             */
            val yesterdayHourlyTemperatures =
                info.result?.hourly?.temperature?.subList(0, 24)
            // subList throws if fewer than 72 hourly values are present; the catch below then
            // leaves both tips unchanged.
            val todayHourlyTemperatures =
                info.result?.hourly?.temperature?.subList(24, 48)
            val tomorrowHourlyTemperatures =
                info.result?.hourly?.temperature?.subList(48, 72)
            // subList(8, 21) keeps hours 8 to 20 of each day, which is 13 values.
            val yesterdayDayTemperatures = yesterdayHourlyTemperatures?.subList(8, 21)
            val todayDayTemperatures = todayHourlyTemperatures?.subList(8, 21)
            val tomorrowDayTemperatures = tomorrowHourlyTemperatures?.subList(8, 21)
            // Daily entries are taken by position: 0 for yesterday, 1 for today and 2 for
            // tomorrow. getOrNull gives null for missing entries.
            val yesterdayDayTemperature = info.result?.daily?.temperature08h20h?.getOrNull(0)
            val todayDayTemperature = info.result?.daily?.temperature08h20h?.getOrNull(1)
            val tomorrowDayTemperature = info.result?.daily?.temperature08h20h?.getOrNull(2)
            val yesterdayTWeatherInfo = info.result?.daily?.temperature?.getOrNull(0)
            val yesterdayAWeatherInfo = info.result?.daily?.temperature?.getOrNull(1)
            val tomorrowAWeatherInfo = info.result?.daily?.temperature?.getOrNull(2)
            // Compares yesterday with today; this tip is shown while the strip is scrolled toward
            // the left.
            yesterdayTodayWeatherTips = WeatherUtil.yesterdayTodayTip(
                yesterdayDayTemperatures,
                todayDayTemperatures,
                yesterdayDayTemperature,
                todayDayTemperature,
                yesterdayTWeatherInfo,
                yesterdayAWeatherInfo
            )
            // Compares today with tomorrow; this tip is shown once the scroll passes the
            // threshold.
            todayTomorrowWeatherTips = WeatherUtil.todayTomorrowTip(
                todayDayTemperatures,
                tomorrowDayTemperatures,
                todayDayTemperature,
                tomorrowDayTemperature,
                yesterdayAWeatherInfo,
                tomorrowAWeatherInfo
            )
        } catch (e: Throwable) {
            // Errors are only printed, so the card still shows the columns bound before this call.
            e.printStackTrace()
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // Registering here is what makes onResume rebind the last data when the activity resumes.
        this.findFragmentActivity()?.lifecycle?.addObserver(this)
        createViewHolder()
        binding?.let { binding ->
            binding.threeDaysScrollview.setOnScrollClickListener { scrollX, scrollY, oldScrollX, newScrollX, oldScrollY, fromUser ->
                if (scrollX <= scrollThreshold && scrollThreshold < newScrollX) {
                    // Crossing the threshold between the two reported x values in one direction
                    // selects the yesterday-today tip.
                    binding.tvWeatherTips.text = yesterdayTodayWeatherTips
                } else if (newScrollX <= scrollThreshold && scrollThreshold < scrollX) {
                    // Crossing it in the other direction selects the today-tomorrow tip; a move
                    // that stays on one side leaves the text as it is.
                    binding.tvWeatherTips.text = todayTomorrowWeatherTips
                }
            }
            // The click is always tracked, but it only navigates when the language is Chinese.
            binding.llWeatherTips.setOnClickListener {
                ClickTracker.trackViewClick(it)
                if (!AppUtils.isChineseLanguage(context)) {
                    return@setOnClickListener
                }
                CRouter.openUrl("page_index_clothing", context)
                TrackLifeIndexEvent.trackTodayTmrTextCardClick()
            }
            // The arrow is made invisible rather than gone, so the tip row keeps the same layout
            // in every language.
            if (!AppUtils.isChineseLanguage(context)) {
                binding.ivArrow.invisible()
            } else {
                binding.ivArrow.visible()
            }
        }
    }

    /**
     * @param info 天气
     * @return Boolean 判断数据是否有效
     */
    private fun isValidWeatherData(info: WeatherDataInfo?): Boolean {
        // Data with no result or no daily block is rejected.
        info ?: return false
        info.result ?: return false
        val dailyWeather = info.result?.daily ?: return false
        val dailyWeatherSize = dailyWeather.skycon?.size.intOrZero()
        val dailyWeatherTemperatureSize = dailyWeather.temperature?.size.intOrZero()
        val dailyWeatherAqiSize = dailyWeather.airQuality?.aqi?.size.intOrZero()
        // The smallest of the skycon, temperature and AQI list sizes must be at least 3. For
        // example, sizes 5, 3 and 2 give 2, so the data is rejected. This ensures that get(0..2)
        // in setDataInternalImpl has entries.
        val minSize = minOf(
            dailyWeatherSize,
            minOf(dailyWeatherTemperatureSize, dailyWeatherAqiSize)
        )
        return minSize >= 3
    }

    class ViewHolder(val itemView: View) {

        /**
         * Each view is looked up once, on first access, and then reused.
         */
        val dayView: TextView by lazy {
            itemView.findViewById(R.id.tv_day)
        }
        val weatherView: TextView by lazy {
            itemView.findViewById(R.id.tv_weather)
        }
        val temperatureView: TextView by lazy {
            itemView.findViewById(R.id.tv_temperature)
        }
        val aqiView: AQITextView by lazy {
            itemView.findViewById(R.id.tv_aqi)
        }
        val aqiViewEn: AQITextView by lazy {
            itemView.findViewById(R.id.tvAqiEn)
        }
        val skyIconView: ImageView by lazy {
            itemView.findViewById(R.id.iv_sky_icon)
        }
        val divider: View by lazy {
            itemView.findViewById(R.id.divider)
        }
    }

    private fun onBindViewHolder(holder: ViewHolder?, result: SingleDayForecast) {
        // A holder that has not been created yet is skipped, so data bound before createViewHolder
        // draws nothing.
        holder ?: return
        try {
            //天气
            val skyIconInfo = result.skycon
            // When skycon is null, its value is passed on as null.
            val drawable =
                ResourceUtils.getDrawable(context, SkyconUtil.getSkyiconDrawable(skyIconInfo?.value))
            holder.skyIconView.setImageDrawable(drawable)
            holder.weatherView.text =
                SkyconUtil.getSkyconDescription(context, skyIconInfo?.value)
            val temperatureInfo = result.temperature
            val minTemp =
                WeatherUtil.toDisplayTemperature(temperatureInfo?.min.doubleOrZero())
            val maxTemp =
                WeatherUtil.toDisplayTemperature(temperatureInfo?.max.doubleOrZero())
            holder.temperatureView.text =
                String.format(context.getString(R.string.three_days_temperature_format), minTemp, maxTemp)
            // The AQI label uses the daily average chn value; a value of 0 or less hides the
            // label.
            val aqiInfo = result.aqi?.avg?.chn
            val pm25Value = aqiInfo.intOrZero()
            // Only one of the two AQI views is used, depending on whether the language is English;
            // the other one is hidden.
            val aqiViewTemp = if (AppUtils.isEnglish(context)) {
                holder.aqiView.gone()
                holder.aqiViewEn
            } else {
                holder.aqiViewEn.gone()
                holder.aqiView
            }
            if (pm25Value > 0) {
                aqiViewTemp.visibility = View.VISIBLE
                aqiViewTemp.setData(
                    WeatherUtil.getPmLevelText(pm25Value),
                    WeatherUtil.getAqiColor(pm25Value)
                )
            } else {
                aqiViewTemp.visibility = View.GONE
            }
        } catch (e: Exception) {
            // On any error the column shows the no-data text and "--" instead of partial values.
            e.printStackTrace()
            holder.weatherView.text = ResourceHelper.getString(R.string.no_data)
            holder.temperatureView.text = "--"
        }
    }

    private fun setDataInternalImpl(info: WeatherDataInfo?, caiyunModel: Boolean) {
        info ?: return
        // Invalid data returns before anything is stored, so onResume keeps rebinding the last
        // valid data.
        if (!isValidWeatherData(info)) {
            return
        }
        // Stored for onResume, which replays this data through the queue.
        weatherDataInfo = info
        this.caiyunModel = caiyunModel
        setCaiyunModel(caiyunModel)
        val result = info.result ?: return
        val daily = result.daily ?: return
        // The array order matches the daily list indices: 0 for yesterday, 1 for today and 2 for
        // tomorrow.
        val itemHolders = arrayOf(itemHolderYesterday, itemHolderToday, itemHolderTomorrow)
        repeat(3) { index ->
            val itemHolder = itemHolders.getOrNull(index)
            // The three lists are read at the same index, and isValidWeatherData has already
            // confirmed that each has at least three entries.
            val item = SingleDayForecast(
                daily.skycon?.get(index), daily.temperature?.get(index),
                daily.airQuality?.aqi?.get(index)
            )
            onBindViewHolder(itemHolder, item)
        }
        // The tips are built after the columns, so a failure here does not stop the columns from
        // being bound.
        generateWeatherTips(info)
        if (isInit) {
            isInit = false
            // On the first bind, afternoon scrolls to the right end and morning to the left end.
            val isPm = Calendar.getInstance().get(Calendar.AM_PM) == Calendar.PM
            val scrollY = if (isPm) {
                View.FOCUS_RIGHT
            } else {
                View.FOCUS_LEFT
            }
            binding?.threeDaysScrollview?.postFullScroll(scrollY)
        }
        // Picks the tip from the current scroll offset, using the same threshold as the scroll
        // listener.
        binding?.let {
            it.tvWeatherTips.text = if (it.threeDaysScrollview.scrollX <= scrollThreshold) {
                yesterdayTodayWeatherTips
            } else {
                todayTomorrowWeatherTips
            }
        }
    }

    private fun setDataWithQueue(info: WeatherDataInfo?, caiyunModel: Boolean) {
        setDataWithQueue(ThreeDaysCardData(info, caiyunModel))
    }

    /**
     * Replays the stored data after the activity resumes; nothing happens if no valid data has
     * been bound yet.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        weatherDataInfo?.let {
            setDataWithQueue(it, caiyunModel)
        }
    }

    override fun setDataInternal(data: ThreeDaysCardData?) {
        data?.let { safeData ->
            waitForJobAndExecute {
                // Runs the bind through waitForJobAndExecute, which has access to the inflation
                // job stored in initJob.
                setDataInternalImpl(safeData.weatherDataInfo, safeData.caiyunModel)
            }
        }
    }

    /**
     * Groups one day's entries, taken at the same index of each daily list.
     */
    internal data class SingleDayForecast(
        val skycon: DailySkyConInfo?,
        val temperature: DailyTemperatureInfo?,
        val aqi: DailyAqiInfo?
    )
}
