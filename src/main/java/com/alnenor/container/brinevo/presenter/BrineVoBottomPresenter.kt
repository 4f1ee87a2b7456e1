/*
 * Runs a bottom panel that shows one day's weather, date and tag chips inside a detail fragment.
 * updateInfo cancels any slide-out, slides the panel back up if it is hidden, then fills it.
 * slideOut moves the panel down by its measured height and hides it at the end. A single Calendar
 * holds the day being shown, so setInfo sets its time before any date or weekday is read. For
 * Chinese locales, the lunar text and festival and solar-term chips are built on a background
 * coroutine, and each call cancels the previous one.
 */
package com.alnenor.container.brinevo.presenter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.privovel.lunar.LunarCalendar
import com.privovel.lunar.SolarCalendar
import com.alnenor.activity.databinding.FragmentBrineVoDetailV2Binding
import com.alnenor.activity.databinding.LayoutBrineVoWeatherInfoDialogBinding
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.BrineVoCalendarInfo
import com.alnenor.extension.dipToPx
import com.alnenor.extension.dpToPx
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.util.isVisible
import com.alnenor.utils.ResourceUtil
import com.alnenor.view.RoundRectDrawable
import app.common.WeatherTypeChecker
import app.resource.ResourceHelper
import tracking.ClickTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrineVoBottomPresenter(val binding: FragmentBrineVoDetailV2Binding) {

    /**
     * The panel that every method reads and writes; its root view is the one animated and shown or
     * hidden.
     */
    private val bottomLayout: LayoutBrineVoWeatherInfoDialogBinding = binding.bottomLayout
    /**
     * Built once in init from a localized month-day pattern with the default locale, and used only
     * on the Chinese-locale path.
     */
    private var dateFormat: SimpleDateFormat
    /**
     * Shared mutable day: setInfo writes it on the main thread, and getWeekdayName and both date
     * branches read it afterwards.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Kept so that slideOut can skip a call while one is running and updateInfo can cancel it.
     */
    private var slideOutAnimator: ObjectAnimator? = null
    /**
     * The latest lunar computation; setInfo cancels it before starting another.
     */
    private var lunarJob: Job? = null

    init {
        dateFormat =
            SimpleDateFormat(binding.root.context.getString(R.string.format_m_d), Locale.getDefault())
        // Clicks on the panel are only reported to ClickTracker here; the panel has no other click
        // action.
        bottomLayout.root.setOnClickListener {
            ClickTracker.trackViewClick(it)
        }
    }

    /**
     * Animates translationY from 0 to the panel's measured height over 500 ms, then hides the
     * panel. If the panel has not been measured yet (height 0), nothing moves, but the panel still
     * ends hidden.
     */
    fun slideOut() {
        val ll = bottomLayout.root
        // Every scroll calls this, so a slide-out already running is left to finish.
        if (ll.isVisible() && slideOutAnimator?.isRunning != true) {
            // Always starts from 0, not from the current translation.
            val animator = ObjectAnimator.ofFloat(bottomLayout.root, "translationY", 0f, bottomLayout.root.measuredHeight.toFloat())
            animator.duration = 500
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    ll.setInvisible()
                }
            })
            slideOutAnimator = animator
            animator.start()
        }

    }

    /**
     * Maps DAY_OF_WEEK of the shared calendar to a short localized name, so it is only correct
     * after setInfo has set the calendar's time. Calendar only yields SUNDAY through SATURDAY, so
     * the empty-string branch is not reached.
     */
    private fun getWeekdayName(): String {
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> {
                ResourceUtil.getString(R.string.week_sun_1)
            }

            Calendar.MONDAY -> {
                ResourceUtil.getString(R.string.week_mon_1)
            }

            Calendar.TUESDAY -> {
                ResourceUtil.getString(R.string.week_tue_1)
            }

            Calendar.WEDNESDAY -> {
                ResourceUtil.getString(R.string.week_wed_1)
            }

            Calendar.THURSDAY -> {
                ResourceUtil.getString(R.string.week_thur_1)
            }

            Calendar.FRIDAY -> {
                ResourceUtil.getString(R.string.week_fri_1)
            }

            Calendar.SATURDAY -> {
                ResourceUtil.getString(R.string.week_sat_1)
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Suppresses the lint warning for the concatenated temperature and date strings set on
     * TextViews below.
     */
    @SuppressLint("SetTextI18n")
    private fun setInfo(info: BrineVoCalendarInfo) {
        bottomLayout.ivSkyCon.setImageResource(SkyconUtil.getSkyiconDrawable(info.skycon))
        bottomLayout.tvSkyConDes.text =
            SkyconUtil.getSkyconDescription(bottomLayout.root.context, info.skycon)
        // Low and high values from the display helpers, joined as low°~high°.
        bottomLayout.tvTemp.text = "${info.displayLowTemp()}°" + "~" + "${info.displayHighTemp()}°"
        // The timestamp is in seconds: 1700000000 becomes 1700000000000 ms.
        calendar.timeInMillis = TimeUnit.SECONDS.toMillis(info.timestamp)

        if (!AppUtils.isChineseOrTraditional(bottomLayout.root.context)) {
            bottomLayout.tvLunarDetail.setGone()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Calendar.MONTH is zero-based, so +1 is needed: month index 0 with day 5 shows as 1/5
            // after the year. On this path tvLunarDate holds the plain numeric date instead of a
            // lunar one.
            binding.bottomLayout.tvLunarDate.text = "$year/${month + 1}/$day"
            bottomLayout.tvDate.text = AppUtils.getWeekdayName(
                calendar, bottomLayout.root.context
            )

            // Each Triple is chip text, text color and background color. Chips are added in a
            // fixed order: rain or snow, then heat, then frost.
            val tagList = mutableListOf<Triple<String, Int, Int>>()
            if (WeatherTypeChecker.isRainOrSnow(info.skycon)) {
                tagList.add(
                    Triple(
                        ResourceHelper.getString(R.string.forty_days_rain),
                        ResourceHelper.getColor(R.color.forty_days_color_tag1),
                        ResourceHelper.getColor(R.color.forty_days_rain_bac_color)
                    )
                )
            }
            // The bounds are inclusive: a high of exactly 35 adds the heat chip, and a low of
            // exactly 0 adds the frost chip. A single day can get both.
            if (info.highTemp >= 35) {
                tagList.add(
                    Triple(
                        ResourceHelper.getString(R.string.forty_days_high_temp),
                        ResourceHelper.getColor(R.color.white_withe),
                        ResourceHelper.getColor(R.color.forty_days_high_temp_bac_color)
                    )
                )
            }
            if (info.lowTemp <= 0) {
                tagList.add(
                    Triple(
                        ResourceHelper.getString(R.string.forty_days_low_temp),
                        ResourceHelper.getColor(R.color.white_withe),
                        ResourceHelper.getColor(R.color.forty_days_low_temp_bac_color)
                    )
                )
            }
            // Cleared first so that repeated updates replace the chips instead of adding to them.
            bottomLayout.llTags.removeAllViews()
            tagList.forEach {
                val name = it.first
                val colorText = it.second
                val colorBg = it.third
                val tag = TextView(bottomLayout.root.context)
                tag.text = name
                tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                tag.setPadding(
                    6.dipToPx(tag.context).toInt(),
                    1.dipToPx(tag.context).toInt(),
                    6.dipToPx(tag.context).toInt(),
                    1.dipToPx(tag.context).toInt()
                )
                tag.setBackgroundDrawable(RoundRectDrawable(5f.dpToPx(), colorBg))
                tag.setTextColor(colorText)
                // The margin is set after addView because the parent supplies the layout params
                // there; before that the safe cast would yield null and the margin would be
                // skipped.
                bottomLayout.llTags.addView(tag)
                (tag.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.marginEnd = 6.dipToPx(tag.context).toInt()
                    // Assigning the params back makes the view apply the new end margin.
                    tag.layoutParams = it
                }
            }
        } else {
            // Month-day from dateFormat, a space, then the short weekday from getWeekdayName.
            bottomLayout.tvDate.text =
                dateFormat.format(calendar.time.time) + " " + getWeekdayName()

            // Lunar data is built off the main thread, the views are filled on the main thread
            val dayMillis = calendar.timeInMillis
            // The coroutine reads the captured dayMillis rather than the shared calendar, because
            // a later setInfo call can reset that calendar while the job is still running.
            lunarJob?.cancel()
            lunarJob = CoroutineScope(Dispatchers.Default).launch {
                val lunarCalendar = LunarCalendar(Date(dayMillis))
                val calendarObj = SolarCalendar(Date(dayMillis))
                // Joins the year text, year alias, month and day from the lunar calendar, each
                // followed by its year, month or day character.
                val detailDes =
                    (lunarCalendar.yearText + "年" + " " + lunarCalendar.yearAliasText + "年" + " " + lunarCalendar.monthText + "月" + " " + lunarCalendar.dayText + "日")
                val lunarDate = lunarCalendar.monthName + "月" + lunarCalendar.dayName
                val tagList = mutableListOf<Triple<String, Int, Int>>()
                // Only the first festival is used, and only if it is non-empty. An empty list
                // gives null and adds no chip.
                if (lunarCalendar.festivals.firstOrNull()?.isNotEmpty() == true) {
                    tagList.add(
                        Triple(
                            lunarCalendar.festivals.firstOrNull() ?: "", ResourceHelper.getColor(R.color.forty_days_lunar_color), ResourceHelper.getColor(R.color.forty_days_lunar_bac_color)
                        )
                    )
                }

                // The same rule applies to the first solar-calendar festival.
                if (calendarObj.festivals.firstOrNull()?.isNotEmpty() == true) {
                    tagList.add(
                        Triple(
                            calendarObj.festivals.firstOrNull() ?: "", ResourceHelper.getColor(R.color.forty_days_lunar_color), ResourceHelper.getColor(R.color.forty_days_lunar_bac_color)
                        )
                    )
                }
                if (lunarCalendar.jieQi.isNotEmpty()) {
                    tagList.add(
                        Triple(
                            lunarCalendar.jieQi ?: "", ResourceHelper.getColor(R.color.caiyun_green_2), ResourceHelper.getColor(R.color.forty_days_jieqi_bac_color)
                        )
                    )
                }
                // The weather chips repeat the non-Chinese rules, but come after the lunar,
                // solar-festival and solar-term chips.
                if (WeatherTypeChecker.isRainOrSnow(info.skycon)) {
                    tagList.add(
                        Triple(
                            ResourceHelper.getString(R.string.forty_days_rain),
                            ResourceHelper.getColor(R.color.forty_days_color_tag1),
                            ResourceHelper.getColor(R.color.forty_days_rain_bac_color)
                        )
                    )
                }
                if (info.highTemp >= 35) {
                    tagList.add(
                        Triple(
                            ResourceHelper.getString(R.string.forty_days_high_temp),
                            ResourceHelper.getColor(R.color.white_withe),
                            ResourceHelper.getColor(R.color.forty_days_high_temp_bac_color)
                        )
                    )
                }
                if (info.lowTemp <= 0) {
                    tagList.add(
                        Triple(
                            ResourceHelper.getString(R.string.forty_days_low_temp),
                            ResourceHelper.getColor(R.color.white_withe),
                            ResourceHelper.getColor(R.color.forty_days_low_temp_bac_color)
                        )
                    )
                }
                // View changes happen only on the main thread; the lists and strings above were
                // built on Dispatchers.Default.
                withContext(Dispatchers.Main) {
                    // Both lunar views are made visible again because the non-Chinese path sets
                    // tvLunarDetail to gone.
                    bottomLayout.tvLunarDate.setVisible()
                    bottomLayout.tvLunarDetail.setVisible()
                    bottomLayout.tvLunarDate.text = lunarDate
                    bottomLayout.tvLunarDetail.text = detailDes
                    bottomLayout.llTags.removeAllViews()
                    tagList.forEach {
                        val name = it.first
                        val color = it.second
                        val colorBg = it.third
                        val tag = TextView(bottomLayout.root.context)
                        tag.text = name
                        tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                        tag.setPadding(
                            6.dipToPx(tag.context).toInt(),
                            1.dipToPx(tag.context).toInt(),
                            6.dipToPx(tag.context).toInt(),
                            1.dipToPx(tag.context).toInt()
                        )
                        tag.setBackgroundDrawable(RoundRectDrawable(5f.dpToPx(), colorBg))
                        tag.setTextColor(color)
                        bottomLayout.llTags.addView(tag)
                        (tag.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                            it.marginEnd = 6.dipToPx(tag.context).toInt()
                            tag.layoutParams = it
                        }
                    }
                }
            }
        }

    }


    /**
     * Entry point for each new day. If the panel was slid out, it is brought back before the
     * content is refreshed.
     */
    fun updateInfo(info: BrineVoCalendarInfo) {
        // Cancelling an Android animator also runs onAnimationEnd, so a slide-out in progress
        // still hides the panel. The visibility check below then sees it as hidden and slides it
        // back in.
        slideOutAnimator?.cancel()
        if (bottomLayout.root.visibility == View.INVISIBLE) {
            bottomLayout.root.setVisible()
            // The mirror of slideOut: from the measured height to 0 over 500 ms.
            val animator = ObjectAnimator.ofFloat(bottomLayout.root, "translationY", bottomLayout.root.measuredHeight.toFloat(), 0f)
            animator.duration = 500
            animator.start()
        }
        // Runs after the slide-in has started, so the content changes while the panel is moving.
        setInfo(info)
    }
}
