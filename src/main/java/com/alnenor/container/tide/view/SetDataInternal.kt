/*
 * Fills a WeekTideCard from TideCardData by choosing today's and tomorrow's tide entries from the
 * port's list and pushing them, with the port's details, into the card's setters and binding.
 * Nothing happens when the data or the card's binding is null.
 */
package com.alnenor.container.tide.view

import calendar.format.CalendarFormatter
import com.alnenor.bean.tide.TideInfoEntity
import com.alnenor.common.extensions.setGone
import com.alnenor.common.extensions.setInvisible
import com.alnenor.common.extensions.setVisible
import com.alnenor.extension.orZero
import com.alnenor.utils.AppLog
import com.alnenor.utils.DateUtils2

/**
 * 设置数据
 *
 * @param data 卡片需要的数据
 */
internal fun setDataInternal(data: TideCardData?, card: WeekTideCard) {
    data?.apply {
        card.entity = portEntity
        // Outside fullscreen, a missing port hides the whole card; fullscreen cards stay visible.
        if (card.layoutType != TideLayoutType.FULLSCREEN) {
            if (portEntity == null) {
                card.setGone()
            } else {
                card.setVisible()
            }
            AppLog.logDebug("tideCard", "设置数据以及设置可见性")
        }
        card.requestLayout()
        // A zero height means the card has not been laid out yet, so it is measured with
        // unspecified specs to get a size.
        if (card.height == 0) {
            card.measure(0, 0)
        }
        val viewBinding = card.viewBinding
        viewBinding?.let { binding ->
            binding.tvLocation.text = portEntity?.portInfo?.name
            val tideInfoList = portEntity?.tideInfoList
            // Today's entry is the one whose date string equals the calendar date in ISO form.
            val nowTideItem: TideInfoEntity? = tideInfoList?.find {
                it.date == CalendarFormatter.formatIsoDate(calendar.time)
            }
            card.isToday = DateUtils2.isToday(calendar.timeInMillis)
            val todayIndex = tideInfoList?.indexOf(nowTideItem)
            // If today is at index 2, tomorrow is index 3; if today is missing (indexOf gives -1)
            // or is the last entry, tomorrow becomes null.
            val tomorrowIndex = if (todayIndex == null || todayIndex == -1) {
                null
            } else {
                todayIndex + 1
            }
            val tomorrowTideItem = if (tomorrowIndex == null) {
                null
            } else {
                tideInfoList?.getOrNull(tomorrowIndex)
            }
            card.portInfo = portEntity?.portInfo
            card.portName = portEntity?.portInfo?.name.orEmpty()
            // The first coordinate is taken as latitude and the last as longitude, with missing
            // values going through orZero.
            card.latitude = portEntity?.portInfo?.coordinates?.firstOrNull().orZero()
            card.longtitude = portEntity?.portInfo?.coordinates?.lastOrNull().orZero()
            card.portId = portEntity?.portInfo?.id.orEmpty()
            card.initTodayTideEvent(nowTideItem?.tideType, nowTideItem?.tideHeight, nowTideItem?.tideTime)
            card.setLeftValueIndex(nowTideItem)
            card.setTimeIndex(calendar)
            card.setTideWeekData(nowTideItem, tomorrowTideItem, card.isToday, calendar)
            card.selectTideDate = nowTideItem
            // Clearing the tags and hiding the touch layer resets any earlier touch selection.
            binding.tvTideHeightTitle.tag = null
            binding.tvTideHeight.tag = null
            binding.llTouch.setInvisible()
            binding.recyclerTideInfo.setVisible()
            // The data's callback runs only after the card has been filled.
            callbackAction()
        }
    }
}
