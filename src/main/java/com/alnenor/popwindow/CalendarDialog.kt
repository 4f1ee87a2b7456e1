/*
 * Bottom sheet that shows one day from a CalendarInfo: the Gregorian date, weekday, day of month,
 * lunar date, the tgdz text, the short yi and ji texts, and any festival or solar term. onCreate
 * parses the date string once and feeds the resulting millisecond time to every date field. show
 * opens the sheet fully expanded.
 */
package com.alnenor.popwindow

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnenor.activity.databinding.LayoutBottomSheetCalendarBinding
import com.alnenor.entity.CalendarInfo
import com.alnenor.huawei.R
import com.alnenor.util.FontUtil
import tracking.ClickTracker
import java.util.Calendar
import java.util.Locale

class CalendarDialog(context: Context, private val calendarInfo: CalendarInfo) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {
    /**
     * 获取有效节日、或者节气
     */
    private fun getTermAndFestivals(term: String, festivals: String): Pair<String, String>? {
        // When both are present, the festival goes first and the term second. When only one is
        // present it goes in the second slot, so a lone festival is shown in tvTerm while the
        // empty first slot leaves tvFestival untouched. Returns null when both are empty.
        return if (term.isNotEmpty() && festivals.isNotEmpty()) {
            Pair(festivals, term)
        } else if (term.isNotEmpty()) {
            Pair("", term)
        } else if (festivals.isNotEmpty()) {
            Pair("", festivals)
        } else {
            null
        }
    }

    private fun getWeekDay(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(time)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so every valid value hits a named
        // branch; the else branch only keeps the when exhaustive.
        return when (calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.MONDAY -> "星期一"
            Calendar.TUESDAY -> "星期二"
            Calendar.WEDNESDAY -> "星期三"
            Calendar.THURSDAY -> "星期四"
            Calendar.FRIDAY -> "星期五"
            Calendar.SATURDAY -> "星期六"
            Calendar.SUNDAY -> "星期日"
            else -> ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutBottomSheetCalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val time: Long
        // The trimmed date must match yyyy/MM/dd HH:mm:ss. A parse failure, including a null
        // result whose time access throws, falls back to the current time, so the sheet shows
        // today instead of failing.
        time = try {
            val simpleDateFormat =
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            val d = simpleDateFormat.parse(calendarInfo.date.trim())
            d.time
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
        // Month and day have no leading zeros and there are spaces around the slashes, so month 3,
        // day 5 prints as "3 / 5".
        var simpleDateFormat = SimpleDateFormat("yyyy / M / d ", Locale.getDefault())
        binding.tvDate.text = simpleDateFormat.format(time)
        binding.tvWeekday.text = getWeekDay(time)
        binding.tvTgdz.text = calendarInfo.tgdz
        binding.tvDay.typeface = FontUtil.getDINProRegular(context)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        // Uses the same parsed time as tvDate, so the large day number and the date line always
        // agree.
        binding.tvDay.text = calendar[Calendar.DAY_OF_MONTH].toString() + ""
        binding.tvLunarDate.text = calendarInfo.lunar
        val yi = calendarInfo.yiShort
        // Null or empty text shows as a dash, and ji below is handled the same way.
        binding.tvYi.text = if (TextUtils.isEmpty(yi)) "-" else yi
        val ji = calendarInfo.jiShort
        binding.tvJi.text = if (TextUtils.isEmpty(ji)) "-" else ji
        try {
            val festivalInfo = getTermAndFestivals(
                calendarInfo.terms.trim(),
                calendarInfo.festivals.trim())
            if (festivalInfo != null) {
                if (festivalInfo.first.isNotEmpty()) {
                    // Visibility is only ever set to VISIBLE here; an empty slot leaves its view
                    // as the layout defines it.
                    binding.tvFestival.visibility = View.VISIBLE
                    binding.tvFestival.text = festivalInfo.first
                }
                if (festivalInfo.second.isNotEmpty()) {
                    binding.tvTerm.visibility = View.VISIBLE
                    binding.tvTerm.text = festivalInfo.second
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.btnClose.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            dismiss()
        }
        // Tapping outside the sheet also dismisses it, besides the close button.
        setCanceledOnTouchOutside(true)
    }

    override fun show() {
        super.show()
        // Set after super.show, so the sheet opens fully expanded rather than at its peek height.
        this.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
