/*
 * Renders a weather card that shows sunrise and sunset, the moon phase with up to three days of
 * moonrise and moonset times, and a list of photo-time rows built from golden and blue hour
 * windows plus glow probabilities. The layout is inflated off the main thread in init, and each
 * render waits for that job before posting its view updates. Three setters each replace one field
 * of a shared SolarCardData snapshot and queue the whole snapshot, so a render sees the latest
 * values from all three sources. The photo-time rows are rebuilt from scratch on each render and
 * open the photo index page when tapped under a Chinese app language.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.alnenor.activity.databinding.LayoutIndexPhotoTimeBinding
import com.alnenor.activity.databinding.SolarLayoutNewBinding
import com.alnenor.application.AlnenorApplication
import com.alnenor.common.extensions.getLifecycleScopeOrNull
import com.alnenor.container.cards.AsyncQueueableBaseCard
import com.alnenor.entity.lifeindex.PhotoMapLjEntity
import com.alnenor.entity.lifeindex.buildEveningGlow
import com.alnenor.entity.lifeindex.buildMorningGlow
import com.alnenor.entity.weather.SunItemBean
import com.alnenor.entity.weather.SunTimeDetailEntity
import com.alnenor.entity.weather.SunTimeEntity
import com.alnenor.entity.weather.WeatherHourlyInfo
import com.alnenor.extension.intOrZero
import com.alnenor.framework.layoutinflater.CoroutineLayoutInflater
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.CRouter
import com.alnenor.util.ImageUtils
import com.alnenor.utils.AdState
import com.alnenor.utils.AppLog
import kotlinx.coroutines.launch
import analytics.TrackLifeIndexEvent
import app.display.DisplayOptions
import app.interpolation.GoldenBlueHourCalculator
import app.lifeindex.photo.LifeIndexPhotoTimePresenter
import tracking.ClickTracker
import java.util.Calendar
import java.util.TimeZone

class SolarCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AsyncQueueableBaseCard<SolarCardData>(context, attrs), CardPackage.HideByOrderCard {

    override var isHideByOrder: Boolean = false

    private var binding: SolarLayoutNewBinding? = null
    /**
     * Holds the forecast, glow and moon inputs together. Each setter copies it with one field
     * changed, so a later setter keeps what earlier ones stored, and the whole merged snapshot is
     * queued each time.
     */
    private var currentData: SolarCardData = SolarCardData()

    /**
     * Tracks the rows that setSunData adds to photoTimeContainer, so the next render removes only
     * those rows and not the container's own children.
     */
    private val dynamicLayoutItems = mutableListOf<ConstraintLayout>()

    init {
        AppLog.logDebug(getCardLaunchName(), "类初始化")
        // Inflation runs in the view's lifecycle scope when one is found. With none, no job is
        // launched and initJob is stored as null.
        val initJob = getLifecycleScopeOrNull()?.launch {
            // A binding that is already present skips inflating again but still signals
            // completion.
            if (binding != null) {
                onInitializationComplete()
                return@launch
            }
            AppLog.logDebug(getCardLaunchName(), "布局初始化")
            val inflater = CoroutineLayoutInflater(context)
            // On success the binding is kept and its root is attached to this card. If inflate
            // returns null, nothing is attached and binding stays null, which later makes
            // setSunData return early.
            inflater.inflate(
                R.layout.solar_layout_new,
                SolarLayoutNewBinding::bind,
                this@SolarCard
            )?.apply {
                this@SolarCard.binding = this
                addView(root)
            }
            // Completion is signalled after the attempt, whether or not inflation produced a
            // binding.
            onInitializationComplete()
        }
        this.initJob = initJob
    }

    override fun getCardLabel(): String {
        return "card_sunmoon"
    }

    fun setData(hourlyForecast: WeatherHourlyInfo?) {
        this.currentData = currentData.copy(hourlyForecast = hourlyForecast)
        setDataWithQueue(currentData)
    }

    fun setGlow(glowEntity: PhotoMapLjEntity?) {
        AppLog.logDebug(getCardLaunchName(), "setGlow")
        this.currentData = currentData.copy(glowEntity = glowEntity)
        setDataWithQueue(currentData)
    }

    fun setMoon(moonInfo: SunTimeEntity?) {
        AppLog.logDebug(getCardLaunchName(), "setMoon")
        currentData = currentData.copy(moonInfo = moonInfo)
        setDataWithQueue(currentData)
    }

    override fun getCardLaunchName(): String {
        return "SunmoonCard"
    }

    override val uid: String = "C11"

    override fun setDataInternal(data: SolarCardData?) {
        waitForJobAndExecute {
            // post queues the view updates on the UI thread's message queue, since views may only
            // be changed there.
            post {
                data?.apply {
                    // 1. 渲染基础天气数据（日出日落）
                    hourlyForecast?.let { info ->
                        if (info.astro?.size.intOrZero() >= 2) {
                            // Index 1 of astro is read, so the size check requires at least two
                            // entries. With fewer, the sunrise view keeps whatever it showed
                            // before.
                            val sunInfoToday = info.astro?.get(1)
                            binding?.sunriseSunset?.setData(sunInfoToday)
                        }
                    }

                    // 2. 渲染详细天文数据（派生自 moonInfo）
                    val days = moonInfo?.days
                    // Moon and sun data come from days[1], while days[2] is optional. For example,
                    // with two days the moon times list gets two pairs and sunNext is null, so
                    // only days[1] windows can appear. With fewer than two days the moon phase
                    // block is hidden and the photo-time rows are left as they were.
                    if (!days.isNullOrEmpty() && days.size > 1) {
                        val moon = days[1].moon
                        val sun = days[1].sun

                        binding?.moonPhaseLayout?.visibility = View.VISIBLE
                        binding?.moonPhaseName?.text = moon?.phaseNameField

                        // An empty or null image string leaves the moon image view unchanged.
                        moon?.imageField?.takeIf { it.isNotEmpty() }?.let { icon ->
                            ImageUtils.loadCenterCropImage(context, icon, binding?.moonPhaseIv)
                        }

                        // 提取最多 3 天的月出月落时间
                        val timesList = mutableListOf<Pair<String?, String?>>()
                        // Pairs start at days[0], so the list covers at most the first three days.
                        // For five days the loop runs for indices 0, 1 and 2.
                        for (i in 0 until days.size.coerceAtMost(3)) {
                            timesList.add(getMoonTimes(days[i]))
                        }
                        binding?.sunriseSunset?.setMoonTimes(timesList)

                        // 设置 三段日光/蓝调/黄昏 数据
                        setSunData(sun, days.getOrNull(2)?.sun)
                    } else {
                        binding?.moonPhaseLayout?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 提取月出月落时间的工具方法
     */
    private fun getMoonTimes(entity: SunTimeDetailEntity): Pair<String?, String?> {
        val moon = entity.moon
        val date = entity.date
        // take(5) keeps "HH:mm" from a longer time, e.g. "06:15:00" becomes "06:15". It is
        // appended to the date with no separator, and a null moon or field gives null.
        val moonRise = moon?.riseField?.take(5)
        val moonSet = moon?.setField?.take(5)
        return Pair(moonRise?.let { "$date$it" }, moonSet?.let { "$date$it" })
    }

    private fun setSunData(sunNow: SunItemBean?, sunNext: SunItemBean? = null) {
        AppLog.logDebug(getCardLaunchName(), "setSunData")
        val isCn = AppUtils.isChineseLanguage(AdState.appContext)
        // Rendering stops here if the layout has not been inflated, before any rows are cleared.
        val binding = binding ?: return
        val container = binding.photoTimeContainer
        // Removing the earlier rows first keeps repeated renders from stacking duplicate rows in
        // the container.
        clearDynamicLayoutItems(container)

        // 1. 获取今日/明日 三段日光/蓝调/黄昏
        val goldenItems = buildGoldenBlueHourItems(sunNow, sunNext, System.currentTimeMillis(), isCn)

        // 2. 获取光斑概率 (今/晚/明)
        val shanghaiTz = java.util.TimeZone.getTimeZone("Asia/Shanghai")
        // The epoch millis are the same in any time zone. Asia/Shanghai only matters where
        // buildGlowProbabilityItemsList reads the day of month.
        val shanghaiCal = Calendar.getInstance(shanghaiTz)
        val glowItems = buildGlowProbabilityItemsList(currentData.glowEntity, shanghaiCal.timeInMillis)

        // 3. 最终排序：日光蓝调在上，光斑概率在下
        val allItemsToRender = mutableListOf<DisplayOptions>()
        allItemsToRender.addAll(goldenItems)
        allItemsToRender.addAll(glowItems)

        for (index in allItemsToRender.indices) {
            val item = allItemsToRender[index]
            val itemView = createPhotoTimeLayoutItem(container.context)

            val presenter = LifeIndexPhotoTimePresenter(itemView, container.context, false)

            // Every row except the last is marked expanded. With four rows, indices 0 to 2 get
            // true and index 3 gets false.
            item.expanded = index < allItemsToRender.size - 1
            // enabled follows the same Chinese-language check that launchPhotoIndex uses before it
            // navigates.
            item.enabled = isCn

            presenter.bind(item)
            // Golden items were added first, so an index below their count marks a golden or blue
            // row. With two golden and three glow rows, taps on indices 0 and 1 report bg_time and
            // taps on 2 to 4 report glow.
            val isGoldenLimitIndex = (index < goldenItems.size)
            itemView.setOnClickListener {
                ClickTracker.trackClick(it)
                launchPhotoIndex(isGoldenLimitIndex)
            }
            container.addView(itemView)
            dynamicLayoutItems.add(itemView)
        }
    }

    /**
     * Returns up to three rows in a fixed order: today's morning entry, today's evening entry,
     * then tomorrow's morning entry. An entry is passed to its builder only when its predictDate
     * day matches the target day of month in Asia/Shanghai; otherwise null is passed. A null
     * result is dropped, and a null entity gives an empty list.
     */
    private fun buildGlowProbabilityItemsList(entity: PhotoMapLjEntity?, nowTime: Long): List<DisplayOptions> {
        if (entity == null) return emptyList()
        val items = mutableListOf<DisplayOptions>()
        val shanghaiTz = java.util.TimeZone.getTimeZone("Asia/Shanghai")

        val todayCal = Calendar.getInstance(shanghaiTz).apply { timeInMillis = nowTime }
        val todayDateValue = todayCal.get(Calendar.DAY_OF_MONTH)
        val tomorrowCal = Calendar.getInstance(shanghaiTz).apply {
            timeInMillis = nowTime
            // add rolls over month ends, so on 31 January the tomorrow value is 1. Only the day of
            // month is compared, not the month or year.
            add(Calendar.DAY_OF_MONTH, 1)
        }
        val tomorrowDateValue = tomorrowCal.get(Calendar.DAY_OF_MONTH)

        // 今日晨曦
        buildEveningGlow(
            entity.morning?.takeIf { it.predictDate?.day == todayDateValue },
            true, nowTime
        )?.let { items.add(it) }

        // 今日晚霞
        buildMorningGlow(
            entity.evening?.takeIf { it.predictDate?.day == todayDateValue },
            true, nowTime
        )?.let { items.add(it) }

        // 明日晨曦
        buildEveningGlow(
            entity.morning?.takeIf { it.predictDate?.day == tomorrowDateValue },
            false, nowTime
        )?.let { items.add(it) }
        return items
    }

    private fun buildGlowProbabilityItems(entity: PhotoMapLjEntity?, dateValue: Int, nowTime: Long, isToday: Boolean): List<DisplayOptions> {
        if (entity == null) return emptyList()
        val items = mutableListOf<DisplayOptions>()

        val morning = entity.morning?.takeIf { it.predictDate?.day == dateValue }
        val evening = entity.evening?.takeIf { it.predictDate?.day == dateValue }

        buildEveningGlow(morning, isToday, nowTime)?.let { items.add(it) }

        buildMorningGlow(evening, isToday, nowTime)?.let { items.add(it) }

        return items
    }

    private fun buildGoldenBlueHourItems(
        sunNow: SunItemBean?,
        sunNext: SunItemBean?,
        nowTime: Long,
        isCn: Boolean
    ): List<DisplayOptions> {
        // Each present day yields up to four windows in order: dawn start to morning blue hour
        // end, then to morning golden hour end, then evening golden hour start to evening blue
        // hour start, then to dusk end. The third buildItem argument is true for the two windows
        // bounded by golden-hour fields. The fourth is false for sunNow and true for sunNext. Only
        // the first element of each time list is used.
        val items = mutableListOf<DisplayOptions>()

        // 1. 先处理今天的 (Today)
        if (sunNow != null) {
            val beginDawna = sunNow.civilDawnStart?.getOrNull(0)
            val beginCivTwilight = sunNow.morningBlueHourEnd?.getOrNull(0)
            val beginSunrise = sunNow.morningGoldenHourEnd?.getOrNull(0)
            GoldenBlueHourCalculator.buildItem(
                beginDawna, beginCivTwilight,
                false, false,
                isCn, nowTime
            )?.let { items.add(it) }
            GoldenBlueHourCalculator.buildItem(
                beginCivTwilight, beginSunrise,
                true, false,
                isCn, nowTime
            )?.let { items.add(it) }
            val endSunset = sunNow.eveningGoldenHourStart?.getOrNull(0)
            val endCivTwilight = sunNow.eveningBlueHourStart?.getOrNull(0)
            val endDusk = sunNow.civilDuskEnd?.getOrNull(0)
            GoldenBlueHourCalculator.buildItem(
                endSunset, endCivTwilight,
                true, false, isCn, nowTime
            )?.let { items.add(it) }
            GoldenBlueHourCalculator.buildItem(
                endCivTwilight, endDusk,
                false, false, isCn, nowTime
            )?.let { items.add(it) }
        }

        // 2. 处理明天的 (Tomorrow)
        if (sunNext != null) {
            val beginDawna = sunNext.civilDawnStart?.getOrNull(0)
            val beginCivTwilight = sunNext.morningBlueHourEnd?.getOrNull(0)
            val beginSunrise = sunNext.morningGoldenHourEnd?.getOrNull(0)
            GoldenBlueHourCalculator.buildItem(
                beginDawna, beginCivTwilight,
                false, true, isCn, nowTime
            )?.let { items.add(it) }
            GoldenBlueHourCalculator.buildItem(
                beginCivTwilight, beginSunrise,
                true, true, isCn, nowTime
            )?.let { items.add(it) }
            val endSunset = sunNext.eveningGoldenHourStart?.getOrNull(0)
            val endCivTwilight = sunNext.eveningBlueHourStart?.getOrNull(0)
            val endDusk = sunNext.civilDuskEnd?.getOrNull(0)
            GoldenBlueHourCalculator.buildItem(
                endSunset, endCivTwilight,
                true, true, isCn, nowTime
            )?.let { items.add(it) }
            GoldenBlueHourCalculator.buildItem(
                endCivTwilight, endDusk,
                false, true, isCn, nowTime
            )?.let { items.add(it) }
        }

        // Null results were already skipped, so the first two built windows are kept in order. If
        // only today's evening window ending at dusk is built, the second slot goes to the first
        // window built from sunNext.
        return items.take(2)
    }
    private fun clearDynamicLayoutItems(container: ViewGroup) {
        dynamicLayoutItems.forEach { container.removeView(it) }
        dynamicLayoutItems.clear()
    }

    private fun createPhotoTimeLayoutItem(context: Context): ConstraintLayout {
        // The row is inflated with no parent and left detached. setSunData attaches it and records
        // it for later removal.
        return LayoutIndexPhotoTimeBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        ).root
    }

    private fun launchPhotoIndex(isBgTime:Boolean) {
        // Only a Chinese app language triggers the tracking event and opens page_index_photo.
        // Otherwise the tap is only recorded by the ClickTracker call in setSunData.
        if (AppUtils.isChineseLanguage(AlnenorApplication.getAppContext())) {
            TrackLifeIndexEvent.trackSunMoonCardClick(if (isBgTime) "bg_time" else "glow")
            CRouter.openUrl("page_index_photo", context)
        }
    }
}
