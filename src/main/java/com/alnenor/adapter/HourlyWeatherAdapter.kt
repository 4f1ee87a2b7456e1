/*
 * Lays out hourly weather as horizontal pages of up to 24 hours each, drawn either as a curve
 * (HourlyWeatherCurveView) or as points (HourlyWeatherPointView), depending on lineType. Each bind
 * reads slices for the same hour range from the shared HourlyWeatherDataProcessor (weathers,
 * winds, gusts, UV) and the astro entry for that page. Every view is then sized to hours ×
 * per-hour width. Setting lineType or dataProcessor rebinds everything, and because the view type
 * equals lineType, a change of line type also swaps which view class is created. A bind failure is
 * logged and leaves that page as it was.
 */
package com.alnenor.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.AppInitializer
import com.alnenor.business.cards.hour.HourlyWeatherCurveView
import com.alnenor.business.cards.hour.HourlyWeatherPointView
import com.alnenor.entity.weather.UltravioletBean
import com.alnenor.extension.Density
import com.alnenor.utils.AppLog
import com.alnenor.view.HourlyWeatherDataProcessor

class HourlyWeatherAdapter(
    days: Int,
    dataProcessor: HourlyWeatherDataProcessor,
    lineType: Int,
    private val recyclerViewWidth: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Computed once, from the application context, when the companion is first used.
         */
        private val scatterInnerItemWidth =
            Density.dipToPxInt(63, AppInitializer.getContext()).toFloat()
        private val oneDayLineInnerItemWidth =
            Density.dipToPxInt(29, AppInitializer.getContext()).toFloat()

        fun getOneDayLineInnerItemWidth(): Float {
            return oneDayLineInnerItemWidth
        }

        fun getScatterInnerItemWidth(): Float {
            return scatterInnerItemWidth
        }
    }

    inner class LineViewHolder(itemView: HourlyWeatherCurveView) :
        RecyclerView.ViewHolder(itemView)

    inner class ScatterViewHolder(itemView: HourlyWeatherPointView) :
        RecyclerView.ViewHolder(itemView)

    // A single day with more than 24 hourly points spills over into a second page
    private val days =
        if (days == 1 && dataProcessor.hourlyWeathers.size > 24) {
            2
        } else {
            days
        }
    var lineType = lineType
        @SuppressLint("NotifyDataSetChanged")
        set(lineType) {
            field = lineType
            notifyDataSetChanged()
        }
    var dataProcessor: HourlyWeatherDataProcessor = dataProcessor
        @SuppressLint("NotifyDataSetChanged")
        set(dataProcessor) {
            field = dataProcessor
            notifyDataSetChanged()
        }

    fun getInnerItemWidth(): Float {
        return if (lineType == 0) {
            // In line mode with at most 2 pages, each hour is a fixed 29dp; otherwise one page of
            // 24 hours fills the list width. For example, 1080px / 24 = 45px per hour.
            if (this.itemCount <= 2) oneDayLineInnerItemWidth else recyclerViewWidth / 24f
        } else {
            scatterInnerItemWidth
        }
    }

    override fun getItemCount(): Int {
        return days
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {

            AppLog.logDebug("testHour", "viewHolder开始处理= $position===" + System.currentTimeMillis())
            val start = position * 24
            // When not daytime, the first page is shortened by hourOffset. For example, an
            // hourOffset of 5 gives end = 19, which is then capped at the number of hourly points.
            val end =
                if (position == 0 && !dataProcessor.daytime) {
                    start + 24 - dataProcessor.hourOffset
                } else {
                    (position + 1) * 24
                }.coerceAtMost(dataProcessor.hourlyWeathers.size)
            val innerItemWidth = getInnerItemWidth()
            // For example, 19 hours at 45px gives a width of 855px. Layout is requested only when
            // the width actually changes.
            val width = ((end - start) * innerItemWidth).toInt()
            if (holder.itemView.layoutParams.width != width) {
                holder.itemView.layoutParams.width = width
                holder.itemView.requestLayout()
            }

            // A range outside the lists makes subList throw, which the outer catch logs.
            val weatherDataPoints = dataProcessor.hourlyWeathers.subList(start, end)

            val wind = dataProcessor.winds.subList(start, end)
            val gusts = dataProcessor.gusts.subList(start, end)
            // The UV list may be shorter than the weather list; a failed slice becomes an empty
            // list, so the rest of the page still binds.
            val uvValuesForHourlyCurve: List<UltravioletBean> =
                try {
                    dataProcessor.uvBeans.subList(start, end)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    listOf()
                }
            // Null when there is no astro entry for this page index.
            val astro = dataProcessor.astros.getOrNull(position)
            if (holder is LineViewHolder) {
                val hourlyWeatherCurveView = holder.itemView as HourlyWeatherCurveView
                hourlyWeatherCurveView.refreshMetrics()
                hourlyWeatherCurveView.bindData(
                    innerItemWidth,
                    weatherDataPoints,
                    wind,
                    gusts,
                    start,
                    dataProcessor,
                    astro,
                    uvValuesForHourlyCurve
                )
            } else if (holder is ScatterViewHolder) {
                val hourlyWeatherPointView = holder.itemView as HourlyWeatherPointView
                hourlyWeatherPointView.refreshLayout()
                hourlyWeatherPointView.setData(
                    innerItemWidth,
                    weatherDataPoints,
                    wind,
                    gusts,
                    start,
                    dataProcessor,
                    uvValuesForHourlyCurve
                )
            }
            AppLog.logDebug(
                "testHour",
                "viewHolder处理结束= $position===" + System.currentTimeMillis()
            )
        } catch (e: Exception) {
            AppLog.logError("HourlyWeatherAdapter", "Bind view failed at position=$position", e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // New views start sized for a full 24 hours; onBindViewHolder corrects the width for
        // shorter pages.
        val width = (getInnerItemWidth() * 24).toInt()
        val layoutParams =
            ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
        return if (viewType == 0) {
            HourlyWeatherCurveView(parent.context).apply {
                this.layoutParams = layoutParams
                aqiWidthUnit =
                    if (days <= 2) 1 else 2
            }.let {
                LineViewHolder(it)
            }
        } else {
            HourlyWeatherPointView(parent.context).apply {
                this.layoutParams = layoutParams
            }.let {
                ScatterViewHolder(it)
            }
        }
    }

    /**
     * A type of 0 creates the curve view and any other value creates the point view.
     */
    override fun getItemViewType(position: Int): Int {
        return lineType
    }

    fun getContentWidth(): Float {
        // Total scrollable width is every hourly point times the per-hour width, for example 48 ×
        // 45px = 2160px.
        return getInnerItemWidth() * dataProcessor.hourlyWeathers.size
    }
}
