/*
 * Builds a flat list for a week-grid date picker covering 90 days from today, with a month header
 * before each month and blank cells padding partial weeks. getMonthData walks one cloned Calendar
 * forward a day at a time on the IO dispatcher and posts the list to calendarLiveData. Every date
 * cell shares onclick, which forwards a tapped date to clickDateLiveData. selectCalendar is only
 * read while building, so the list must be rebuilt to move the highlight.
 */
package com.alnenor.container.tide.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.DatePickerState
import app.model.EmptyDayItem
import app.model.GridSize
import base.ListItemModel
import calendar.format.CalendarFormatter
import com.alnenor.util.DateUtil
import com.alnenor.utils.isToday
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date

class TideCalendarViewModel : ViewModel() {
    companion object {
        private const val DAYS_COUNT = 90
        /**
         * Days 0 to 6 from today get allowPast, days 7 to 59 get allowFuture, and days 60 to 89
         * get neither flag.
         */
        private const val ENABLE_COUNT = 7
        private const val HIGH_LIGHT_COUNT = 60
    }

    val calendarLiveData = MutableLiveData<List<ListItemModel>>()
    val clickDateLiveData = MutableLiveData<Date>()

    // 选中的日期
    var selectCalendar: Calendar = Calendar.getInstance()

    // 当前日期
    private val currentCalendar: Calendar = Calendar.getInstance()

    /**
     * Null dates are dropped, and because it assigns value rather than posting, it must run on the
     * main thread.
     */
    private val onclick: (Date?) -> Unit = {
        it?.let { clickDateLiveData.value = it }
    }

    fun getMonthData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val mCalendars = mutableListOf<ListItemModel>()
                // The clone keeps currentCalendar unmoved, so repeated calls start from the same
                // day.
                val calendar = currentCalendar.clone() as Calendar
                val firstDay = calendar[Calendar.DAY_OF_WEEK]
                var month = calendar[Calendar.MONTH]
                mCalendars += GridSize(month)
                if (firstDay != Calendar.SUNDAY) {
                    // Steps back to this week's Sunday, so on a Wednesday (4) the loop adds Sunday
                    // to Tuesday first. These cells may belong to the previous month but sit under
                    // the current month's header.
                    calendar.add(Calendar.DAY_OF_YEAR, -firstDay + 1)
                    for (index in 1 until firstDay) {
                        val pair = CalendarFormatter.getLunarLabel(calendar.time)
                        mCalendars += DatePickerState().apply {
                            allowPast = false
                            date = calendar.time
                            title = calendar[Calendar.DAY_OF_MONTH].toString()
                            subtitle = pair.second
                            maxCount = pair.first
                            showHeader = DateUtil.isSameDay(selectCalendar.time, calendar.time)
                            onDateChanged = onclick
                            showToday = calendar.timeInMillis.isToday()
                        }
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                    }
                }
                for (s in 0 until DAYS_COUNT) {
                    val nowMonth = calendar[Calendar.MONTH]
                    // 如果月份变化就补齐上一个月的数据，然后添加新的月份
                    if (nowMonth != month) {
                        val dayInWeek = calendar[Calendar.DAY_OF_WEEK]
                        // A month starting on Wednesday (4) gets 4 blanks after the old month's
                        // Sunday to Tuesday, then 3 leading blanks so the 1st falls in the
                        // Wednesday column.
                        if (dayInWeek != Calendar.SUNDAY) {
                            (dayInWeek - 1 until 7).forEach {
                                mCalendars += EmptyDayItem()
                            }
                        }
                        month = nowMonth
                        mCalendars += GridSize(month)
                        for (int in 1 until dayInWeek) {
                            mCalendars += EmptyDayItem()
                        }
                    }
                    val stateBase = DatePickerState().apply {
                        allowPast = s in 0..ENABLE_COUNT - 1
                        allowFuture = s in ENABLE_COUNT..HIGH_LIGHT_COUNT - 1
                        date = calendar.time
                        title = calendar[Calendar.DAY_OF_MONTH].toString()
                        showHeader = DateUtil.isSameDay(selectCalendar.time, calendar.time)
                        onDateChanged = onclick
                        showToday = calendar.timeInMillis.isToday()
                    }
                    mCalendars += stateBase
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                }
                // postValue is needed because this runs on the IO dispatcher.
                calendarLiveData.postValue(mCalendars)
            }
        }
    }
}
