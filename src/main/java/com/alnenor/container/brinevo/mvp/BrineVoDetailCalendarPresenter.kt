/*
 * Draws one day cell of a calendar grid of weather days. It turns the model's timestamp in seconds
 * into a Calendar and labels the date as today, as a month name on the 1st, or as the day number.
 * It then picks a background and styles the cell as a locked day, a padding day or a normal
 * weather day with temperature tags. The lunar line is filled later by setLunarText, which works
 * out festivals and solar terms on an IO coroutine and writes the result on Main. Each bind
 * cancels the job the previous bind started. Every click is tracked, but only clicks on
 * non-padding cells reach onClickListener.
 */
package com.alnenor.container.brinevo.mvp

import android.graphics.Typeface
import android.icu.text.SimpleDateFormat
import android.text.format.DateUtils
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.WeatherTypeChecker
import app.recycler.ViewBinder
import app.resource.ResourceHelper
import com.privovel.lunar.LunarCalendar
import com.privovel.lunar.SolarCalendar
import com.alnenor.activity.databinding.ItemBrineVoDetailCalendarV2Binding
import com.alnenor.common.extensions.applyVisibility
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.entity.BrineVoCalendarInfo
import com.alnenor.extension.toIntSafe
import com.alnenor.huawei.R
import com.alnenor.util.AppUtils
import com.alnenor.util.SkyconUtil
import com.alnenor.utils.ResourceUtil
import tracking.ClickTracker
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BrineVoDetailCalendarPresenter(
    view: ConstraintLayout,
    val onClickListener: (entity: BrineVoCalendarInfo) -> Unit,
) : ViewBinder<ConstraintLayout, BrineVoCalendarInfo>(view) {
    /**
     * Created once per presenter with the device locale at that moment; "MMM" gives the short
     * month name, for example "Mar" in English.
     */
    val monthFormat = SimpleDateFormat(
        "MMM",
        Locale.getDefault(),
    )

    override fun bind(model: BrineVoCalendarInfo) {
        // The binding is created again from the root view on every bind rather than cached.
        val binding = ItemBrineVoDetailCalendarV2Binding.bind(view)
        val calendar = Calendar.getInstance()
        // The timestamp is in seconds, so 1700000000 becomes 1700000000000 ms.
        calendar.timeInMillis = model.timestamp * 1000
        // The today check comes before the 1st-of-month rule, so today on the 1st still shows the
        // today string.
        val today = DateUtils.isToday(calendar.timeInMillis)
        if (today) {
            // In English the today label keeps normal weight; in other languages it is bold.
            binding.tvDate.typeface =
                if (AppUtils.isEnglish(view.context)) {
                    Typeface.DEFAULT
                } else {
                    Typeface.defaultFromStyle(Typeface.BOLD)
                }
            binding.tvDate.text = ResourceUtil.getString(R.string.today)
        } else {
            // 标记1号是月份
            if (calendar.get(Calendar.DATE) == 1) {
                binding.tvDate.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.tvDate.text = monthFormat.format(calendar.time)
            } else {
                binding.tvDate.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.tvDate.text = calendar.get(Calendar.DATE).toString()
            }
        }
        // Selection outranks today, so a selected today cell gets the select drawable. Other cells
        // are set to plain white, which clears whatever background the reused view had.
        if (model.select) {
            binding.content.setBackgroundResource(R.drawable.bg_forty_days_select_r10)
        } else if (today) {
            binding.content.setBackgroundResource(R.drawable.bg_forty_days_des_bg)
        } else {
            binding.content.setBackgroundColor(ResourceUtil.getColor(view.context, R.color.white))
        }
        // Started here, but its text and colour are applied after bind returns, so they override
        // the tvLunar colour set in the padding branch below.
        setLunarText(calendar, binding, model)
        // Locked days (index 15 on, not enabled for non-members) get the placeholder icon and no
        // tags; padding cells (emptyDate) are greyed below and take no clicks.
        if (!model.enable && model.index >= 15) {
            //天气图标的显示
            binding.tvRain.applyVisibility(isShow = false)
            // Saturday and Sunday dates get text_tide_index and weekdays get text33; the
            // normal-day branch repeats the same rule.
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                binding.tvDate.setTextColor(ResourceHelper.getColor(R.color.text_tide_index))
            } else {
                binding.tvDate.setTextColor(ResourceHelper.getColor(R.color.text33))
            }
            binding.ivSkyCon.setVisible()
            binding.ivSkyCon.setImageResource(R.drawable.icon_forty_days_not_enable)
            binding.tag1.applyVisibility(isShow = false)
            binding.tag2.applyVisibility(isShow = false)
            binding.tag3.applyVisibility(isShow = false)
        } else {
            if (model.emptyDate) {
                //天气图标的显示
                binding.tvRain.applyVisibility(isShow = false)
                // The grey set here on tvLunar is replaced when the lunar job finishes, and that
                // job applies the grey again for emptyDate.
                binding.tvDate.setTextColor(ResourceUtil.getColor(view.context, R.color.forty_days_not_enable_color))
                binding.tvLunar.setTextColor(ResourceHelper.getColor(R.color.forty_days_not_enable_color))
                binding.tag1.applyVisibility(isShow = false)
                binding.tag2.applyVisibility(isShow = false)
                binding.tag3.applyVisibility(isShow = false)
                binding.ivSkyCon.setInvisible()
            } else {
                binding.ivSkyCon.setVisible()
                //天气图标的显示
                binding.tvRain.applyVisibility(
                    isShow = WeatherTypeChecker.isRainOrSnow(model.skycon),
                )
                binding.ivSkyCon.setImageResource(
                    SkyconUtil.getSkyiconDrawable(model.skycon),
                )
                // A high of 35 or more and a low of 0 or less each count. For example, high "36"
                // with low "-2" shows only tag3, while high "36" with low "5" shows tag1 and hides
                // tag2.
                val highTemp = model.highTemp.toIntSafe() >= 35
                val lowTem = model.lowTemp.toIntSafe() <= 0
                if (lowTem && highTemp) {
                    binding.tag1.setGone()
                    binding.tag2.setGone()
                    binding.tag3.applyVisibility(isShow = true)
                } else {
                    binding.tag1.applyVisibility(highTemp, highTemp)
                    binding.tag2.applyVisibility(lowTem, lowTem)
                    binding.tag3.setGone()
                }
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                    binding.tvDate.setTextColor(ResourceHelper.getColor(R.color.text_tide_index))
                } else {
                    binding.tvDate.setTextColor(ResourceHelper.getColor(R.color.text33))
                }
            }
        }
        // The listener is replaced on each bind and captures this model. Locked cells still
        // forward the click; only emptyDate cells are blocked.
        binding.content.setOnClickListener {
            ClickTracker.trackClick(it)
            if (model.emptyDate.not()) {
                onClickListener.invoke(model)
            }
        }
        // The lunar row is shown only for Chinese or Traditional Chinese locales, yet the lunar
        // text is still computed for every cell.
        val showLunar = AppUtils.isChineseOrTraditional(view.context)
        binding.tvLunar.applyVisibility(showLunar, showLunar)
    }

    /**
     * Holds the latest lunar coroutine for this presenter so the next bind can cancel it before
     * starting another.
     */
    private var lunarJob: Job? = null

    fun setLunarText(
        calendar: Calendar,
        binding: ItemBrineVoDetailCalendarV2Binding,
        info: BrineVoCalendarInfo,
    ) {
        lunarJob?.cancel()
        // Each call makes a fresh IO scope that is not tied to any lifecycle; lunarJob is the only
        // handle to it.
        lunarJob = CoroutineScope(Dispatchers.IO).launch {
            val lunarCalendar = LunarCalendar(Date(calendar.timeInMillis)) // 公历转阴历
            val solarCalendar = SolarCalendar(Date(calendar.timeInMillis))
            val lunarFestivals = lunarCalendar.getFestivals()
            val jieQi = lunarCalendar.getJieQi()
            val solarFestivals = solarCalendar.getFestivals()
            // The label is chosen in this order: the first lunar festival, then the solar term,
            // then the first solar festival, then the plain lunar day text. A day that is both a
            // solar term and a solar festival shows the term, in green.
            withContext(Dispatchers.Main) {
                if (lunarFestivals.firstOrNull()?.isNotEmpty() == true) {
                    binding.tvLunar.text = lunarFestivals.first()
                    binding.tvLunar.setTextColor(
                        ResourceHelper.getColor(R.color.forty_days_lunar_color),
                    )
                    binding.tvLunar.typeface = Typeface.DEFAULT_BOLD
                } else {
                    if (jieQi.isNotEmpty()) {
                        binding.tvLunar.typeface = Typeface.DEFAULT_BOLD
                        binding.tvLunar.text = jieQi
                        binding.tvLunar.setTextColor(
                            ResourceHelper.getColor(R.color.caiyun_green_2),
                        )
                    } else {
                        if (solarFestivals.firstOrNull()?.isNotEmpty() == true) {
                            binding.tvLunar.typeface = Typeface.DEFAULT_BOLD
                            binding.tvLunar.text = solarFestivals.first()
                            binding.tvLunar.setTextColor(
                                ResourceHelper.getColor(R.color.forty_days_lunar_color),
                            )
                        } else {
                            binding.tvLunar.typeface = Typeface.DEFAULT
                            // getWeek values 0 and 6 get text_tide_index, the colour bind gives
                            // Saturday and Sunday dates; all other values get text33.
                            if (solarCalendar.getWeek() == 0 || solarCalendar.getWeek() == 6) {
                                binding.tvLunar.setTextColor(
                                    ResourceHelper.getColor(R.color.text_tide_index),
                                )
                            } else {
                                binding.tvLunar.setTextColor(
                                    ResourceHelper.getColor(R.color.text33),
                                )
                            }
                            binding.tvLunar.text = lunarCalendar.getDayText()
                        }
                    }
                }
                // This is applied last, so padding cells end up grey whichever branch set the
                // colour.
                if (info.emptyDate) {
                    binding.tvLunar.setTextColor(
                        ResourceHelper.getColor(R.color.forty_days_not_enable_color),
                    )
                }
            }
        }
    }
}
