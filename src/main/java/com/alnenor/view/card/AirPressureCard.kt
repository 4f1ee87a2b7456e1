/*
 * A scrollable card charts one day of hourly air pressure. setData reads the weather data once,
 * picks out a 24-hour window on the IO dispatcher, and then on the main thread sets the four axis
 * labels and gives the series to pressureView. initScrollListener then links scrolling to the
 * chart. Each scroll position is turned back into an hour index, which drives the chart's selected
 * point and the pointer view. Touch events set isUserDrag, and the first user-driven scroll sends
 * one tracking event.
 */
package com.alnenor.view.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import analytics.TrackLifeIndexEvent
import com.alnenor.activity.databinding.CardLayoutAirPressureBinding
import com.alnenor.container.cards.BaseCard
import com.alnenor.entity.weather.HourlyPressureInfo
import com.alnenor.entity.weather.WeatherDataInfo
import com.alnenor.extension.dipToPxInt
import com.alnenor.extension.dp
import com.alnenor.extension.intOrMinusOne
import com.alnenor.repo.ForecastDataRepo
import com.alnenor.util.LocationClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.OffsetDateTime
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class AirPressureCard @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    BaseCard(context, attributeSet), CardPackage.SortableCard {
    internal val binding = CardLayoutAirPressureBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Once true, this stays true for the card's lifetime, so the drag tracking event is sent at
     * most once per instance.
     */
    private var isDragTrack = false
    private var isAuto = false
    private var isUserDrag = false
    override val uid: String
        get() = ""

    override var isHideByOrder: Boolean = false
    /**
     * A non-null value makes later setData calls return at once. A null result from the repository
     * leaves this null, so the next call tries again.
     */
    private var lastCacheData: WeatherDataInfo? = null

    /**
     * 计算滚动到指定小时所需的水平位置
     * @param scrollCurrX 小时下标,限制在0到23之间
     * @param frameCount 总点数量,24小时24个点
     * @param containIconLayoutWidth 指针宽度
     * @return scrollX
     */
    private fun calculateScrollX(scrollCurrX: Int, frameCount: Int, containIconLayoutWidth: Int): Float {
        // The hour is clamped to 0..23. The result equals hour × (frameCount × 20dp −
        // pointerWidth) / frameCount. Example: hour 6, 24 frames, 20dp = 40px, pointer 60px gives
        // 6 × 2 × 900 / 48 = 225.
        return (scrollCurrX.coerceAtLeast(0).coerceAtMost(23).toFloat() * 2)
            .times(frameCount * dipToPxInt(20, context) - containIconLayoutWidth).div((frameCount * 2).toFloat())
    }

    @SuppressLint("ClickableViewAccessibility")
    internal fun initScrollListener(
        currentPointHourIndex: Int,
        pressureDatas: List<HourlyPressureInfo>,
        dayIndex: Int
    ) {
        // Every scroll change updates the selection. The tracking event is sent only while a
        // finger is down.
        binding.nestScrollView.setOnScrollChangeListener { _, scrollX, _, _, _ ->
            scrollTo(scrollX, pressureDatas)
            if (!isDragTrack && isUserDrag) {
                //滑动事件信息埋点
                isDragTrack = true
                TrackLifeIndexEvent.trackAnglingIndexPage("air_ressure_card")
            }
        }
        // Returning false lets the scroll view still handle the touch; the listener only records
        // whether the user is dragging.
        binding.nestScrollView.setOnTouchListener { v, event ->
            //记录用户是否正在拖动
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                isUserDrag = true
            } else if ((event.action == MotionEvent.ACTION_POINTER_UP || event.action == MotionEvent.ACTION_UP
                        || event.action == MotionEvent.ACTION_CANCEL)
            ) {
                isUserDrag = false
            }
            return@setOnTouchListener false
        }
        // Posting puts off the first scroll until the view has been laid out, so pointer.width and
        // the scroll range have real values.
        binding.nestScrollView.post {
            isAuto = true
            when (dayIndex) {
                0 -> {
                    // For today, the view jumps to 0 and then animates to the current hour plus
                    // 5dp.
                    val parentCurrentTransX = (calculateScrollX(
                        currentPointHourIndex,
                        24, binding.pointer.width
                    ) + 5.dp).toInt()
                    binding.nestScrollView.scrollTo(0, 0)
                    binding.nestScrollView.smoothScrollTo(parentCurrentTransX, 0)
                }

                else -> {
                    // Other days move to 1px instead of 0. When this changes the position, it
                    // fires the scroll listener, which selects hour 0.
                    binding.nestScrollView.scrollTo(1, 0)
                }
            }
        }
    }

    private fun scrollTo(scrollX: Int, pressureDatas: List<HourlyPressureInfo>) {
        // This reverses calculateScrollX. Example: scrollX 225, 24 points, 40px step, 60px pointer
        // gives 225 × 48 / 900 = 12, then floor(12 / 2) = hour 6.
        val maxX = scrollX * pressureDatas.size * 2f
        val dx = maxX / (pressureDatas.size * dipToPxInt(
            20,
            context
        ) - binding.pointer.width)
        val realIndex = floor(floor(dx.toDouble()).div(2)).toInt().coerceAtMost(23).coerceAtLeast(0)
        val activeData = pressureDatas.getOrNull(realIndex)
        // If the list is empty, the `?: return` skips the pointer update, but setSelectPosition
        // has already run.
        val predictionData = pressureDatas.lastOrNull()
        binding.pressureView.setSelectPosition(realIndex)
        val path = binding.pressureView.interpolator
        binding.pointer.setData(
            path, dipToPxInt(20, context).toInt(), realIndex, scrollX.coerceAtLeast(0),
            pressureDatas.size, pressureDatas.getOrNull(realIndex), activeData, predictionData ?: return
        )
    }

    @SuppressLint("SetTextI18n")
    public fun setData(dayIndex: Int = 0) {
        if (lastCacheData != null) {
            return
        }
        val bean = ForecastDataRepo.getInstance().getWeatherData(LocationClient.getInstance().locationDescription)
        lastCacheData = bean
        // An empty pressure list leaves the card unfilled, yet lastCacheData is already set, so no
        // reload happens.
        bean?.result?.hourly?.pressure?.let {
            if (it.isEmpty()) {
                return
            }
            val linkageViewHour = Calendar.getInstance()
            CoroutineScope(Dispatchers.IO).launch {
                //逐小时的气压
                val pressureDatas = ArrayList<HourlyPressureInfo>()
                //当前遍历下标
                var dimpl = 0
                // The window starts at hour 0 of today, moved back one hour and then forward by
                // dayIndex days. Entries in (start, start + 24h] are charted.
                linkageViewHour[Calendar.HOUR_OF_DAY] = 0
                linkageViewHour.add(Calendar.HOUR_OF_DAY, -1)
                linkageViewHour.add(Calendar.HOUR_OF_DAY, dayIndex * 24)
                //起始时间点
                val currentPointHour = linkageViewHour.timeInMillis
                //起始时间点之前的气压
                var lastDayPressure = -1
                //24小时之后第一个时间点的气压
                var nextDayPressure = -1
                it.forEachIndexed { _, info ->
                    info.timestamp = try {
                        // An unparsable datetime is timed as "now", which places it in whatever
                        // window contains the current time.
                        OffsetDateTime.parse(info.datetime).toInstant().toEpochMilli()
                    } catch (e: Throwable) {
                        System.currentTimeMillis()
                    }
                    if (info.timestamp > currentPointHour && info.timestamp <= currentPointHour + TimeUnit.HOURS.toMillis(
                            24
                        )
                    ) {
                        pressureDatas.add(info)
                    }
                    if (info.timestamp < currentPointHour) {
                        // This is overwritten for each earlier entry, so it ends up holding the
                        // last such entry in list order. dimpl equals the loop index, so this
                        // reads info itself.
                        lastDayPressure = it.getOrNull(dimpl)?.pressureHpa
                            .intOrMinusOne()
                    }
                    // This takes only the first entry after the window's end.
                    if (info.timestamp > currentPointHour + TimeUnit.DAYS.toMillis(1) && nextDayPressure == -1) {
                        nextDayPressure = it.getOrNull(dimpl)?.pressureHpa
                            .intOrMinusOne()
                    }
                    dimpl++
                }
                withContext(Dispatchers.Main) {
                    // If no entries fall in the window, the labels and chart are left unchanged.
                    if (pressureDatas.isEmpty()) {
                        return@withContext
                    }
                    //时间点气压计算
                    val maxData = (pressureDatas.first().value.let { data ->
                        pressureDatas.drop(1).fold(data) { acc, hourlyPressureInfo ->
                            maxOf(acc, hourlyPressureInfo.value)
                        }
                    } / 100).roundToInt()
                    val minData = (pressureDatas.first().value.let { data ->
                        pressureDatas.drop(1).fold(data) { acc, hourlyPressureInfo ->
                            minOf(acc, hourlyPressureInfo.value)
                        }
                    } / 100).roundToInt()
                    val leftTitle = minData.minus(1)
                    val maxPadding = (maxData - minData).toFloat().div(3)
                    // Example: min 1008, max 1015 gives leftTitle 1007 and 7 / 3 ≈ 2.33, so
                    // padding is 3 + 1 = 4 and the labels are 1007, 1011, 1015, 1019. A spread of
                    // 3 or less uses padding 2.
                    val padding = if (maxPadding <= 1) 2 else ceil(maxPadding).toInt() + 1
                    binding.leftTitle4.text = leftTitle.toString()
                    binding.leftTitle3.text = leftTitle.plus(padding).toString()
                    binding.leftTitle2.text = leftTitle.plus(padding.times(2)).toString()
                    binding.leftTitle1.text = leftTitle.plus(padding.times(3)).toString()
                    binding.pressureView.setPressureData(
                        pressureDatas, leftTitle, padding.times(3), lastDayPressure, nextDayPressure
                    )
                    // The current hour of day is used as the starting index, even when dayIndex is
                    // not 0. In that case it is ignored, because the else branch scrolls to 1px.
                    initScrollListener(Calendar.getInstance()[Calendar.HOUR_OF_DAY], pressureDatas, dayIndex)
                }
            }
        }
    }

}
