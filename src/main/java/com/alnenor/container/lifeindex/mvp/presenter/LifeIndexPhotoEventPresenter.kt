/*
 * Binds one SunMorningEveningItem into a card of four sections, each a RecyclerView with its own
 * LifeIndexPhotoAdapter. bind sets the titles, shows or hides the second and third sections,
 * attaches layout managers and adapters, then builds four DisplayOptions lists and hands each to
 * its adapter. The sun event and twilight lists come from SunItemBean time lists, taking the first
 * entry of each, so a row's end time is the next row's start time. The glow list combines the
 * item's morning and evening data with glow levels from weather data for the current location. Its
 * builders return null when a value is missing, and rows in the list are then adjusted in place.
 */
package com.alnenor.container.lifeindex.mvp.presenter

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnenor.activity.databinding.LayoutIndexPhotoEventBinding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.container.lifeindex.adapter.LifeIndexPhotoAdapter
import com.alnenor.container.lifeindex.adapter.LifeIndexViewPagerAdapter
import com.alnenor.entity.lifeindex.MorningEveningData
import com.alnenor.entity.weather.SunItemBean
import com.alnenor.entity.weather.SunTimeDetailEntity
import com.alnenor.extension.orNegativeOne
import com.alnenor.huawei.R
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.LocationClient
import app.display.DisplayOptions
import app.interpolation.SunTimeEventUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import weather.lifeindex.SunMorningEveningItem
import app.recycler.ViewBinder
import app.resource.ResourceHelper

/**
 * Used as a ViewBinder for SunMorningEveningItem. context defaults to the bound view's context,
 * but the adapters and layout managers below read view.context directly.
 */
class LifeIndexPhotoEventPresenter(
    view: ConstraintLayout,
    val context: Context = view.context
) :
    ViewBinder<ConstraintLayout, SunMorningEveningItem>(view) {


    /**
     * The four adapters are created once per presenter and reused by every bind call, which only
     * replaces their data.
     */
    private val sunTimesAdapter = LifeIndexPhotoAdapter(view.context)
    private val morningTwilightAdapter = LifeIndexPhotoAdapter(view.context)
    private val duskTwilightAdapter = LifeIndexPhotoAdapter(view.context)
    /**
     * Feeds the fourth section with the glow rows from createGlowList.
     */
    private val glowTimeAdapter = LifeIndexPhotoAdapter(view.context)

    override fun bind(model: SunMorningEveningItem) {
        // The binding is looked up from the same root view on each call rather than kept in a
        // field. The titles, layout managers and adapters below are all reassigned each time, so a
        // reused view is set up the same way whatever item it showed before.
        val binding = LayoutIndexPhotoEventBinding.bind(view)
        // layout1 to layout4 hold, in order, the sun event, morning twilight, dusk twilight and
        // glow lists attached below.
        binding.layout1.tvTitle1.text = ResourceHelper.getString(R.string.photo_event_title1)
        binding.layout2.tvTitle1.text = ResourceHelper.getString(R.string.photo_event_title2)
        binding.layout3.tvTitle1.text = ResourceHelper.getString(R.string.photo_event_title3)
        binding.layout4.tvTitle1.text = ResourceHelper.getString(R.string.photo_event_title4)

        // The second and third sections are hidden while LifeIndexViewPagerAdapter.isSharing is
        // true, and requestLayoutAfter follows the same flag.
        binding.layout2.root.applyVisibility(
            !LifeIndexViewPagerAdapter.isSharing,
            requestLayoutAfter = !LifeIndexViewPagerAdapter.isSharing
        )
        binding.layout3.root.applyVisibility(
            !LifeIndexViewPagerAdapter.isSharing,
            requestLayoutAfter = !LifeIndexViewPagerAdapter.isSharing
        )
        // Each RecyclerView gets a new LinearLayoutManager on every bind, because one layout
        // manager instance cannot be attached to two RecyclerViews.
        binding.layout1.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.layout2.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.layout3.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.layout4.recyclerView.layoutManager = LinearLayoutManager(view.context)

        binding.layout1.recyclerView.adapter = sunTimesAdapter
        binding.layout2.recyclerView.adapter = morningTwilightAdapter
        binding.layout3.recyclerView.adapter = duskTwilightAdapter
        binding.layout4.recyclerView.adapter = glowTimeAdapter


        // sun is null when sunTime or its sun is missing. The three list builders still return
        // their fixed rows in that case, just with null times.
        val sun: SunItemBean? = model.sunTime?.sun
        val sunTimes = createSunEventList(sun, model.sunTime?.date, model.index)
        val morningTwilightList = createMorningTwilightList(sun, model.sunTime?.date, model.index)
        val duskTwilightList = createDuskTwilightList(sun, model.sunTime?.date, model.index)
        // The glow builder takes the whole item because it also needs the morning and evening
        // data, the four flags and viewType.
        val glowTimeList = createGlowList(model, model.index)
        // Each adapter gets a freshly built list after it is attached.
        sunTimesAdapter.setData(sunTimes)
        morningTwilightAdapter.setData(morningTwilightList)
        duskTwilightAdapter.setData(duskTwilightList)
        glowTimeAdapter.setData(glowTimeList)
    }


    /**
     * Builds the glow probability row from data.probability. It returns null when that value is
     * negative, so the caller adds no row. hidden, expanded and columns are copied straight from
     * hasInit, isShareMode and index.
     */
    private fun createGlowProbModel(
        isMorning: Boolean,
        data: MorningEveningData,
        hasInit: Boolean,
        sunTime: SunTimeDetailEntity?,
        index: Int,
        isShareMode: Boolean = false
    ): DisplayOptions? {
        val start = data.probability.orNegativeOne()
        if (start < 0) {
            return null
        }
        // start and probability read the same value; start only serves the early return above.
        val probability = data.probability.orNegativeOne()
        // The key picks both the style and the entry in SunTimeEventUtils.lifeEventIcons. That
        // pair's first value becomes footer and its second becomes rank, and a key with no entry
        // leaves both null.
        val key: String = if (isMorning) {
            "glow_morning_prob"
        } else {
            "glow_evening_prob"
        }
        val text = SunTimeEventUtils.lifeEventIcons[key]?.first
        val iconResId = SunTimeEventUtils.lifeEventIcons[key]?.second
        // dayOfWeek is sunTime's date string as it is, or null when sunTime is null; it becomes
        // note.
        val dayOfWeek = sunTime?.date
        return DisplayOptions(
            style = key,
            selected = true,
            locked = false,
            rank = iconResId,
            footer = text,
            note = dayOfWeek,
            hidden = hasInit,
            expanded = isShareMode,
            columns = index
        ).apply {
            // The probability goes in rows and spacing is -1. The quality row does the reverse,
            // and the time row fills both.
            rows = probability
            spacing = -1
            // Buckets from high to low: 85 gives 1, 55 gives 2, 20 gives 3, and 0 gives 4 because
            // 0 falls outside 1..39. Any value of 70 or more, including above 100, gives 1.
            count = when {
                probability >= 70 -> 1
                probability in 40..69 -> 2
                probability in 1..39 -> 3
                else -> 4
            }
        }
    }

    /**
     * Same shape as createGlowProbModel, but it reads data.quality and uses the _qual keys, and
     * isShareMode has no default here.
     */
    private fun createGlowQualityModel(
        isMorning: Boolean,
        data: MorningEveningData,
        hasInit: Boolean,
        sunTime: SunTimeDetailEntity?,
        index: Int,
        isShareMode: Boolean
    ): DisplayOptions? {
        val start = data.quality.orNegativeOne()
        if (start < 0) {
            return null
        }
        // Here probability holds data.quality.
        val probability = data.quality.orNegativeOne()
        val key: String = if (isMorning) {
            "glow_morning_qual"
        } else {
            "glow_evening_qual"
        }
        val text = SunTimeEventUtils.lifeEventIcons[key]?.first
        val iconResId = SunTimeEventUtils.lifeEventIcons[key]?.second
        val dayOfWeek = sunTime?.date
        return DisplayOptions(
            style = key,
            selected = true,
            locked = false,
            rank = iconResId,
            footer = text,
            note = dayOfWeek,
            hidden = hasInit,
            expanded = isShareMode,
            columns = index
        ).apply {
            // rows is -1 and the quality goes in spacing, the reverse of the probability row.
            rows = -1
            spacing = probability
            // Uses the same thresholds as the probability row; for example, a quality of 40 gives
            // 2.
            count = when {
                probability >= 70 -> 1
                probability in 40..69 -> 2
                probability in 1..39 -> 3
                else -> 4
            }
        }
    }

    /**
     * Builds the glow time row from the data's start and end times, or returns null when either is
     * not positive. Unlike the probability and quality rows, it is locked and carries both values,
     * in rows and spacing.
     */
    private fun createGlowTimeModel(
        isMorning: Boolean,
        data: MorningEveningData,
        hasInit: Boolean,
        sunTime: SunTimeDetailEntity?,
        index: Int,
        isShareMode: Boolean
    ): DisplayOptions? {
        // Times are seconds since the epoch. Multiplying by 1000 gives the milliseconds Date
        // expects, and the result is formatted as 24-hour HH:mm in the device's default locale and
        // time zone. A new SimpleDateFormat is made for each call.
        val formatTime: (seconds: Long) -> String = { seconds: Long ->
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            val d = Date(seconds * 1000L)
            sdf.format(d)
        }
        // A zero or negative time counts as missing, so a start of 0 drops the whole row.
        val startTime = if (data.startTime > 0) formatTime(data.startTime) else null
        val endTime = if (data.endTime > 0) formatTime(data.endTime) else null
        if (startTime == null || endTime == null) {
            return null
        }
        val glowProbKey = if (isMorning) {
            "glow_morning_time"
        } else {
            "glow_evening_time"
        }
        // The time row also carries the probability, so its count matches the bucket the
        // probability row would get.
        val glowProbability = data.probability.orNegativeOne()

        val text = SunTimeEventUtils.lifeEventIcons[glowProbKey]?.first
        val iconResId = SunTimeEventUtils.lifeEventIcons[glowProbKey]?.second
        val dayOfWeek = sunTime?.date

        return DisplayOptions(
            style = glowProbKey,
            selected = true,
            locked = true,
            rank = iconResId,
            footer = text,
            note = dayOfWeek,
            hidden = hasInit,
            expanded = isShareMode,
            title = startTime,
            subtitle = endTime,
            columns = index
        ).apply {
            // A negative probability is stored as -1, and 0 and above pass through unchanged;
            // spacing below applies the same rule to quality.
            rows = if (glowProbability >= 0) {
                glowProbability
            } else {
                -1
            }
            spacing = if (data.quality.orNegativeOne() >= 0) {
                data.quality.orNegativeOne()
            } else {
                -1
            }
            // count uses the probability buckets when a probability exists. Without one it falls
            // back to 4, the same as a probability of 0.
            count =
                if (glowProbability >= 0) {
                    when {
                        glowProbability >= 70 -> 1
                        glowProbability in 40..69 -> 2
                        glowProbability in 1..39 -> 3
                        else -> 4
                    }

                } else {
                    4
                }
        }
    }


    /**
     * Builds the six rows of the first section in a fixed order: sunrise, morning blue, morning
     * gold, sunset, evening gold, evening blue. Every row is added even when sun is null; its
     * times are then null.
     */
    private fun createSunEventList(
        sun: SunItemBean?,
        date: String?,
        index: Int
    ): List<DisplayOptions> {
        val data = mutableListOf<DisplayOptions>()

        // 日出
        val sunRise = sun?.sunRise
        val sunRiseText = SunTimeEventUtils.lifeEventIcons["sun_rise"]?.first
        val sunRiseIconResId = SunTimeEventUtils.lifeEventIcons["sun_rise"]?.second
        // The sunrise row passes sun.sunRise whole as tags, not its first entry. It is the only
        // row here with checked = true.
        data.add(
            DisplayOptions(
                style = "sun_rise",
                checked = true,
                tags = sunRise,
                rank = sunRiseIconResId,
                footer = sunRiseText,
                note = date,
                expanded = true,
                pinned = true,
                columns = index
            )
        )


        // Each window row takes firstOrNull of two time lists, so an empty list gives a null title
        // or subtitle instead of an exception. Morning blue runs from civilDawnStart to
        // morningBlueHourEnd.
        val cicDawnStart = sun?.civilDawnStart?.firstOrNull()
        val morningBlueStart = sun?.morningBlueHourEnd?.firstOrNull()
        val blueHourIconResIdBlue = SunTimeEventUtils.lifeEventIcons["blue_time"]?.first
        val blueHourIconResIdBlueId = SunTimeEventUtils.lifeEventIcons["blue_time"]?.second
        data.add(
            DisplayOptions(
                style = "blue_time",
                rank = blueHourIconResIdBlueId,
                footer = blueHourIconResIdBlue,
                note = date,
                expanded = true,
                locked = true,
                title = cicDawnStart,
                subtitle = morningBlueStart,
                columns = index
            )
        )

        // Morning gold starts where morning blue ends, reading morningBlueHourEnd again, and ends
        // at morningGoldenHourEnd.
        val morningBlueEnd = sun?.morningBlueHourEnd?.firstOrNull()
        val morningGoldEnd = sun?.morningGoldenHourEnd?.firstOrNull()
        val morningGoldIconResId = SunTimeEventUtils.lifeEventIcons["gold_time"]?.first
        val morningGoldIconResIdId = SunTimeEventUtils.lifeEventIcons["gold_time"]?.second
        data.add(
            DisplayOptions(
                style = "gold_time",
                rank = morningGoldIconResIdId,
                footer = morningGoldIconResId,
                note = date,
                expanded = true,
                locked = true,
                title = morningBlueEnd,
                subtitle = morningGoldEnd,
                columns = index
            )
        )

        // 日落
        val sunSet = sun?.sunSet
        val sunSetText = SunTimeEventUtils.lifeEventIcons["sun_set"]?.first
        val sunSetIconResId = SunTimeEventUtils.lifeEventIcons["sun_set"]?.second
        data.add(
            DisplayOptions(
                style = "sun_set",
                tags = sunSet,
                rank = sunSetIconResId,
                footer = sunSetText,
                note = date,
                expanded = true,
                pinned = true,
                columns = index
            )
        )


        // Evening gold runs from eveningGoldenHourStart to eveningBlueHourStart and reuses the
        // gold_time key of the morning gold row.
        val EveningGoldStart = sun?.eveningGoldenHourStart?.firstOrNull()
        val EveningBlueStart = sun?.eveningBlueHourStart?.firstOrNull()
        val goldHourIconResIdGlod = SunTimeEventUtils.lifeEventIcons["gold_time"]?.first
        val goldHourIconResIdGlodId = SunTimeEventUtils.lifeEventIcons["gold_time"]?.second
        data.add(
            DisplayOptions(
                style = "gold_time",
                rank = goldHourIconResIdGlodId,
                footer = goldHourIconResIdGlod,
                note = date,
                expanded = true,
                locked = true,
                title = EveningGoldStart,
                subtitle = EveningBlueStart,
                columns = index
            )
        )


        // Evening blue starts at the same eveningBlueHourStart value that ended evening gold, and
        // ends at civilDuskEnd.
        val evnBlueEnd = sun?.eveningBlueHourStart?.firstOrNull()
        val dusk = sun?.civilDuskEnd?.firstOrNull()
        val blueHourIconResIdDusk = SunTimeEventUtils.lifeEventIcons["blue_time"]?.first
        val blueHourIconResIdDuskId = SunTimeEventUtils.lifeEventIcons["blue_time"]?.second
        // This last row has expanded = false; the other five rows set it to true.
        data.add(
            DisplayOptions(
                style = "blue_time",
                rank = blueHourIconResIdDuskId,
                footer = blueHourIconResIdDusk,
                note = date,
                expanded = false,
                locked = true,
                title = evnBlueEnd,
                subtitle = dusk,
                columns = index
            )
        )
        return data
    }

    /**
     * Builds the three morning twilight rows in the order astronomical, nautical, civil. Each row
     * runs from one dawn boundary to the next, so a row's end equals the following row's start.
     * The list always has three rows, with null times where data is missing.
     */
    private fun createMorningTwilightList(
        sunTime: SunItemBean?,
        date: String?,
        index: Int
    ): MutableList<DisplayOptions> {
        // 1 天文晨光
        // 2 航海晨光
        // 3 市民晨光
        val data = mutableListOf<DisplayOptions>()

        // 天文晨光
        val astronomicalStart = sunTime?.astronomicalDawnStart?.firstOrNull()
        // Astronomical twilight ends at nauticalDawnStart, the same value the nautical row starts
        // from.
        val astronomicalEnd = sunTime?.nauticalDawnStart?.firstOrNull()
        val astronomicalMorningLightText =
            SunTimeEventUtils.lifeEventIcons["astronomical_morning_light"]?.first
        val astronomicalMorningLightIcon =
            SunTimeEventUtils.lifeEventIcons["astronomical_morning_light"]?.second
        data.add(
            DisplayOptions(
                style = "astronomical_morning_light",
                rank = astronomicalMorningLightIcon,
                footer = astronomicalMorningLightText,
                note = date,
                expanded = true,
                locked = true,
                title = astronomicalStart,
                subtitle = astronomicalEnd,
                columns = index
            )
        )

        // Nautical runs from nauticalDawnStart to civilDawnStart.
        val NauticalDawnEnd = sunTime?.nauticalDawnStart?.firstOrNull()
        val cicDawnEnd = sunTime?.civilDawnStart?.firstOrNull()
        val nauticalDawnIconResId =
            SunTimeEventUtils.lifeEventIcons["nautical_morning"]?.first
        val nauticalDawnIcon =
            SunTimeEventUtils.lifeEventIcons["nautical_morning"]?.second
        data.add(
            DisplayOptions(
                style = "nautical_morning",
                rank = nauticalDawnIcon,
                footer = nauticalDawnIconResId,
                note = date,
                expanded = true,
                locked = true,
                title = NauticalDawnEnd,
                subtitle = cicDawnEnd,
                columns = index
            )
        )

        // 市民晨光
        val civilianMorningLightStart = sunTime?.civilDawnStart?.firstOrNull()
        // Civil twilight ends at sunRise's first entry. This last row is the only one here with
        // expanded = false.
        val sunriseEnd = sunTime?.sunRise?.firstOrNull()
        val civilianMorningLightText =
            SunTimeEventUtils.lifeEventIcons["civilian_morning_light"]?.first
        val civilianMorningLightIcon =
            SunTimeEventUtils.lifeEventIcons["civilian_morning_light"]?.second
        data.add(
            DisplayOptions(
                style = "civilian_morning_light",
                rank = civilianMorningLightIcon,
                footer = civilianMorningLightText,
                note = date,
                expanded = false,
                locked = true,
                title = civilianMorningLightStart,
                subtitle = sunriseEnd,
                columns = index
            )
        )
        return data

    }

    /**
     * Mirrors the morning builder for the evening, in the order civil, nautical, astronomical,
     * with each row starting where the previous one ends.
     */
    private fun createDuskTwilightList(
        sunTime: SunItemBean?,
        date: String?,
        index: Int
    ): List<DisplayOptions> {
        // 1 市民暮光
        // 2 航海暮光
        // 3 天文暮光
        val data = mutableListOf<DisplayOptions>()
        // 市民暮光
        val civilDuskStart = sunTime?.sunSet?.firstOrNull()
        // Civil dusk starts at sunSet's first entry and ends at civilDuskEnd.
        val civilDuskEnd = sunTime?.civilDuskEnd?.firstOrNull()
        val civilDuskText =
            SunTimeEventUtils.lifeEventIcons["civil_dusk"]?.first
        val civilDuskIcon =
            SunTimeEventUtils.lifeEventIcons["civil_dusk"]?.second
        data.add(
            DisplayOptions(
                style = "civil_dusk",
                rank = civilDuskIcon,
                footer = civilDuskText,
                note = date,
                expanded = true,
                locked = true,
                title = civilDuskStart,
                subtitle = civilDuskEnd,
                columns = index
            )
        )

        // 航海暮光
        val NauticalDuskStart = sunTime?.civilDuskEnd?.firstOrNull()
        // Nautical runs from civilDuskEnd to nauticalDuskEnd.
        val NauticalDuskEnd = sunTime?.nauticalDuskEnd?.firstOrNull()
        val nauticalDuskText =
            SunTimeEventUtils.lifeEventIcons["nautical_dust"]?.first
        val nauticalDuskIcon =
            SunTimeEventUtils.lifeEventIcons["nautical_dust"]?.second
        data.add(
            DisplayOptions(
                style = "nautical_dust",
                rank = nauticalDuskIcon,
                footer = nauticalDuskText,
                note = date,
                expanded = true,
                locked = true,
                title = NauticalDuskStart,
                subtitle = NauticalDuskEnd,
                columns = index
            )
        )

        // 天文暮光
        val AstronomicalDuskStart = sunTime?.nauticalDuskEnd?.firstOrNull()
        // Astronomical dusk runs from nauticalDuskEnd to astronomicalDuskEnd. As the last row, it
        // has expanded = false.
        val AstronomicalDuskEnd = sunTime?.astronomicalDuskEnd?.firstOrNull()
        val AstronomicalDuskText =
            SunTimeEventUtils.lifeEventIcons["astronomical_dusk"]?.first
        val AstronomicalDuskIcon =
            SunTimeEventUtils.lifeEventIcons["astronomical_dusk"]?.second
        data.add(
            DisplayOptions(
                style = "astronomical_dusk",
                rank = AstronomicalDuskIcon,
                footer = AstronomicalDuskText,
                note = date,
                expanded = false,
                locked = true,
                title = AstronomicalDuskStart,
                subtitle = AstronomicalDuskEnd,
                columns = index
            )
        )
        return data
    }

    /**
     * Builds the fourth section as a morning group followed by an evening group. A period with
     * data adds probability and quality rows, plus a time row when its flag allows, and drops any
     * row whose builder returns null. A period without data adds one fallback row that carries the
     * glow level. hidden is flagA or flagB combined with viewType == 0, and every builder call
     * passes isShareMode = true.
     */
    private fun createGlowList(
        item: SunMorningEveningItem,
        index: Int
    ): List<DisplayOptions> {
        val data: MutableList<DisplayOptions> = mutableListOf()
        // Weather data is read from the ForecastDataRepo singleton for LocationClient's current
        // locationDescription, not taken from item.
        val weatherData =
            ForecastDataRepo.getInstance().getWeatherData(LocationClient.getInstance().locationDescription)

        // glowLevels is always computed, but its pair is used only by the two fallback rows: first
        // for morning, second for evening.
        val glowLevels = SunTimeEventUtils.glowLevels(weatherData, item.sunTime)

        val morningLevel = glowLevels.first
        val eveningLevel = glowLevels.second
        // The non-null morningData is passed on by smart cast, which relies on it being a stable
        // val of item.
        if (item.morningData != null) {
            val morningProb = createGlowProbModel(
                true,
                item.morningData,
                (item.flagA && item.viewType == 0),
                item.sunTime,
                index,
                isShareMode = true
            )
            morningProb?.let {
                data.add(
                    it
                )
            }
            // Quality is built even when the probability row was dropped, so any row of the group
            // can be missing.
            val morningQuality = createGlowQualityModel(
                true,
                item.morningData,
                (item.flagA && item.viewType == 0),
                item.sunTime,
                index,
                isShareMode = true
            )
            morningQuality?.let {
                data.add(
                    it
                )
            }
            // The time row is added after the probability and quality rows. Before that, those two
            // rows take over its hidden value, so all three rows share one hidden state.
            if (item.flagC) {
                // flagC gates the morning time row. A null result adds nothing and leaves the
                // other rows' hidden as it was.
                createGlowTimeModel(
                    true,
                    item.morningData,
                    (item.flagA && item.viewType == 0),
                    item.sunTime,
                    index,
                    isShareMode = true
                )?.let { timeOption ->
                    morningProb?.hidden = timeOption.hidden
                    // morningProb and morningQuality are already in data, and the list holds the
                    // same objects, so setting hidden here changes those rows in place.
                    morningQuality?.hidden = timeOption.hidden
                    data.add(timeOption)
                }
            }
        } else {
            // When there is no morning data, one sun_rise_light row holds the morning glow level
            // in rows, with expanded = true.
            val sunRiseLightText =
                SunTimeEventUtils.lifeEventIcons["sun_rise_light"]?.first
            val sunRiseLightIcon =
                SunTimeEventUtils.lifeEventIcons["sun_rise_light"]?.second
            data.add(
                DisplayOptions(
                    style = "sun_rise_light",
                    selected = true,
                    rank = sunRiseLightIcon,
                    footer = sunRiseLightText,
                    rows = morningLevel,
                    note = item.sunTime?.date,
                    expanded = true,
                    columns = index
                )
            )
        }
        // The evening group follows the morning pattern with flagB, flagD and the evening keys. It
        // also clears selected on its quality row when no time row follows.
        if (item.eveningData != null) {
            val eveningProb = createGlowProbModel(
                false,
                item.eveningData,
                (item.flagB && item.viewType == 0),
                item.sunTime,
                index,
                isShareMode = true
            )
            eveningProb?.let {
                data.add(
                    it
                )
            }
            val eveningQuality = createGlowQualityModel(
                false,
                item.eveningData,
                (item.flagB && item.viewType == 0),
                item.sunTime,
                index,
                isShareMode = true
            )
            eveningQuality?.let {
                data.add(
                    it
                )
            }
            if (item.flagD) {
                createGlowTimeModel(
                    false,
                    item.eveningData,
                    (item.flagB && item.viewType == 0),
                    item.sunTime,
                    index,
                    isShareMode = true
                )?.let { timeOption ->
                    data.add(timeOption)
                    // Here the time row is added before hidden is copied. The order does not
                    // matter, because the earlier rows are the same objects already held in data.
                    eveningProb?.hidden = timeOption.hidden
                    eveningQuality?.hidden = timeOption.hidden
                } ?: run {
                    // without a time row the quality row ends the evening group
                    eveningQuality?.selected = false
                }
            } else {
                // With flagD off there is no time row, so quality loses selected. If
                // eveningQuality is null nothing changes here, and the line after the branches
                // still clears the actual last row.
                eveningQuality?.selected = false
            }
        } else {
            // When there is no evening data, one sun_set_light row holds the evening glow level in
            // rows, with expanded = false.
            val sunSetLightText =
                SunTimeEventUtils.lifeEventIcons["sun_set_light"]?.first
            val sunSetLightIcon =
                SunTimeEventUtils.lifeEventIcons["sun_set_light"]?.second
            data.add(
                DisplayOptions(
                    style = "sun_set_light",
                    selected = true,
                    rank = sunSetLightIcon,
                    footer = sunSetLightText,
                    rows = eveningLevel,
                    note = item.sunTime?.date,
                    expanded = false,
                    columns = index
                )
            )
        }
        // Runs after both branches, so the final row of the glow list is never expandable,
        // whichever row it ends up being. This also overrides the selected = true set on the
        // sun_set_light fallback row.
        data.lastOrNull()?.selected = false
        // The list can be empty when both periods have data but every builder returned null;
        // lastOrNull above then does nothing.
        return data
    }
}
