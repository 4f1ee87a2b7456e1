/*
 * Shows a 24-hour air-pressure curve in a horizontally scrolling list, with a pointer view that
 * follows the scroll position. setData takes a window of hourly values, finds the max and min,
 * turns each value into a y coordinate and hands the list to PressureViewAdapter. The
 * RecyclerView's scroll callback then turns scrollX into an item index and feeds that item and a
 * neighbour to the pointer. pressureCurves, position and the max/min fields are shared by setData,
 * the y mapping and the scroll listener. Both constructors call init, which must run before
 * setData because binding is lateinit.
 */
package com.alnenor.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnenor.activity.databinding.PressureCardBinding
import com.alnenor.adapter.PressureViewAdapter
import com.alnenor.container.cards.BaseCard
import com.alnenor.entity.weather.HourlyPressureInfo
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.util.PixelUtils
import com.alnenor.utils.AppLog
import com.alnenor.view.HourlyRecyclerView
import app.range.MathUtils2
import java.util.Calendar

/**
 * 首页- 气压卡片
 */
class PressureCard : BaseCard {
    private lateinit var binding: PressureCardBinding

    private var pressureCurves: MutableList<HourlyPressureInfo> = ArrayList()
    var maxPressure = 0  // 气压最大值
    var minPressure = 0  // 气压最小值
    /**
     * Starts at -1 and gets its real value in init.
     */
    private var speedBaseY = -1f // 气压曲线起始Y坐标
    private var speedHeight = 0f // 气压曲线的高度
    /**
     * Index of the value shown in the text field; it is kept across setData calls and clamped each
     * time.
     */
    private var position = 0
    private var lastScrollX = 0
    private var adapter: PressureViewAdapter? = null

    /**
     * 曲线滑动的回调接口
     */
    var onScrollClickListener: HourlyRecyclerView.OnScrollClickListener = object : HourlyRecyclerView.OnScrollClickListener {
        override fun onScrolled2(scrollX: Int, fromUser: Boolean) {
            if (adapter == null) {
                return
            }
            try {
                if (pressureCurves.isEmpty()) {
                    return
                }
                // xInterval is the width of one hourly item; with no value the scroll event is
                // ignored.
                val widthPerItem = adapter?.xInterval ?: return
                val childWidth = widthPerItem
                val totalWidth = widthPerItem * pressureCurves.size
                // 子 view 的可移动距离
                val range = totalWidth - binding.pressurePointer.width
                // If the whole curve is no wider than the pointer, there is no scroll range to
                // map, and range would otherwise be the divisor.
                if (range <= 0) {
                    return
                }
                // 整数除法，每个点对应两个半区
                var childCount = (pressureCurves.size * 2 * scrollX / range).toDouble()
                // The integer division has already truncated, and each item is split into a left
                // and right half. For example, 24 points, a range of 2400 and a scrollX of 250
                // give 48*250/2400 = 5, so index 2 in its right half.
                childCount = kotlin.math.floor(childCount)
                var index = kotlin.math.floor(childCount / 2).toInt()
                // Scrolling past the range overshoots: a scrollX equal to the range gives 48,
                // which is index 24 and is clamped to 23.
                index = MathUtils2.clamp(index, 0, pressureCurves.size - 1)
                position = index
                binding.pressureCardPointSpeed.text = (pressureCurves[index].pressureHpa).toString()
                // In a left half, the previous item goes in the fourth slot (the item itself at
                // index 0). In a right half, the next item goes in the fifth slot (the item itself
                // at the last index).
                if (childCount % 2 == 0.0) {
                    if (position == 0) {
                        binding.pressurePointer.setPointerData(childWidth, pressureCurves[position], pressureCurves[index], null, index, scrollX, pressureCurves.size)
                    } else {
                        binding.pressurePointer.setPointerData(childWidth, pressureCurves[position], pressureCurves[index - 1], null, index, scrollX, pressureCurves.size)
                    }
                } else {
                    if (position == pressureCurves.size - 1) {
                        binding.pressurePointer.setPointerData(childWidth, pressureCurves[position], null, pressureCurves[index], index, scrollX, pressureCurves.size)
                    } else {
                        binding.pressurePointer.setPointerData(childWidth, pressureCurves[position], null, pressureCurves[index + 1], index, scrollX, pressureCurves.size)
                    }
                }
                lastScrollX = scrollX
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onScrollStateChanged2(newState: Int) {
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    /**
     * 气压曲线的Y值
     *
     * @param speed 气压值
     */
    private fun convertTemperatureToY(speed: Int): Float {
        var y: Float
        // Equal max and min would divide by zero, so a flat curve is drawn at the top line.
        if (maxPressure == minPressure) {
            y = speedBaseY
        } else {
            // The highest pressure maps to speedBaseY and the lowest to speedBaseY + speedHeight.
            // With max 1020, min 1000 and value 1010, y = 0.5 * speedHeight + speedBaseY. Anything
            // below that bottom line is clamped to it.
            y = (maxPressure - speed).toFloat() / (maxPressure - minPressure).toFloat() * speedHeight + speedBaseY
            if (y > speedBaseY + speedHeight) {
                y = speedBaseY + speedHeight
            }
        }
        return y
    }


    private fun init(context: Context) {
        // The layout is inflated straight into this card.
        binding = PressureCardBinding.inflate(LayoutInflater.from(context), this, true)
        //---气压曲线关联在recyclerView中---
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.pressureRecycler.layoutManager = layoutManager
        binding.pressureRecycler.isNestedScrollingEnabled = false
        // Scroll events from the list drive the pointer through onScrollClickListener.
        binding.pressureRecycler.setOnScrollClickListener(onScrollClickListener)
        //下面两个参数表示曲线的起始Y坐标和曲线高度
        speedBaseY = PixelUtils.dpToPx(context, 5.76f)
        speedHeight = PixelUtils.dpToPx(context, 40f)
    }

    fun setData(data: WeatherDataInfo) {
        try {
            setCaiyunModel(data.cncast)
            val pressureList: List<HourlyPressureInfo>? = data.result?.hourly?.pressure
            if (pressureList != null) {
                val currentHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                // The window covers the 24 entries that start 24 hours after the current hour. At
                // 14:00 it takes indices 38 to 61, so the list needs at least 62 entries.
                val startIndex = currentHour + 24
                val endIndex = currentHour + 48  // end Index
                if (startIndex >= pressureList.size || endIndex > pressureList.size) {
                    AppLog.logError(
                            "PressureCard",
                            "pressureList size=" + pressureList.size + ", startIndex=" + currentHour + ", endIndex=" + endIndex,
                    )
                    return
                }

                // Copied so the card keeps its own list rather than a view into pressureList.
                pressureCurves = ArrayList(pressureList.subList(startIndex, endIndex))
                if (pressureCurves.isEmpty()) {
                    AppLog.logError("PressureCard", "pressureCurves is empty")
                    return
                }
                // 气压最大值和最小值
                var maxPressure = pressureCurves[0].pressureHpa
                var minPressure = maxPressure
                for (item in pressureCurves) {
                    if (item.pressureHpa > maxPressure) {
                        maxPressure = item.pressureHpa
                    } else if (item.pressureHpa < minPressure) {
                        minPressure = item.pressureHpa
                    }
                }
                // The fields must be set before the loop below, because convertTemperatureToY
                // reads the fields and not these locals.
                this.maxPressure = maxPressure
                this.minPressure = minPressure
                // 设置曲线的Y坐标
                for (item in pressureCurves) {
                    // The y value is stored on each item object itself.
                    item.y = convertTemperatureToY(item.pressureHpa)
                }
                //---设置tip---
                binding.pressureCardMaxTempTip.text = maxPressure.toString()
                binding.pressureCardMinTempTip.text = minPressure.toString()


                if (pressureCurves.isNotEmpty()) {
                    // Keeps the position left from earlier data inside the new list's bounds.
                    position = MathUtils2.clamp(position, 0, pressureCurves.size - 1)
                    binding.pressureCardPointSpeed.text = (pressureCurves[position].pressureHpa).toString()
                }
                // 设置数据
                if (adapter == null) {
                    adapter = PressureViewAdapter(context, pressureCurves)
                    binding.pressureRecycler.adapter = adapter
                    // Posted so it runs after the RecyclerView has taken the new adapter.
                    binding.pressureRecycler.post {
                        // 初始化压强曲线滑动
                        if (pressureCurves.isNotEmpty() && adapter != null) {
                            // Places the pointer on the first item, with that item as its left
                            // neighbour and none on the right.
                            binding.pressurePointer.setPointerData(adapter!!.xInterval, pressureCurves[0], pressureCurves[0], null, 0, 0, pressureCurves.size)
                        }
                    }
                } else {
                    // Later calls reuse the adapter and only swap its data.
                    adapter!!.notifyDataChanged(pressureCurves)
                    binding.pressureRecycler.post {
                        if (pressureCurves.isEmpty()) {
                            return@post
                        }
                        // This local shadows the field so the clamped value is used only here.
                        val position = MathUtils2.clamp(position, 0, pressureCurves.size - 1)
                        // Each branch passes a previous, current and next triple, repeating the
                        // edge item at the ends.
                        if (position == 0) {
                            binding.pressurePointer.updatePressure(
                                    pressureCurves[0],
                                    pressureCurves[0],
                                    if (pressureCurves.size > 1) pressureCurves[1] else pressureCurves[0]
                            )
                        } else if (position >= pressureCurves.size - 1) {
                            // A one-item list always takes the first branch, because position
                            // clamps to 0, so size - 2 is never negative here.
                            binding.pressurePointer.updatePressure(pressureCurves[pressureCurves.size - 2], pressureCurves[pressureCurves.size - 1], pressureCurves[pressureCurves.size - 1])
                        } else {
                            binding.pressurePointer.updatePressure(pressureCurves[position - 1], pressureCurves[position], pressureCurves[position + 1])
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure is logged, and the card keeps what it showed before.
            e.printStackTrace()
            val message = "setData catch exception=" + e.message
            AppLog.logError("PressureCard", message)
        }
    }

    /**
     * This card reports an empty launch name.
     */
    override fun getCardLaunchName(): String {
        return ""
    }
}
