/*
 * Shows hourly humidity in a horizontally scrolling chart, with a pointer that tracks the scroll
 * position. setData gives the data to the chart, works out the current hour and whether the data
 * starts today in the data's offset zone, and installs the scroll handling. Each scroll change
 * maps the offset to an hour and updates the pointer. The first user drag is reported once to
 * analytics, and same-day data scrolls itself to the current hour.
 */
package com.alnenor.container.humidity.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import analytics.TrackLifeIndexEvent
import com.alnenor.activity.databinding.HumidityCardBinding
import com.alnenor.container.cards.BaseCard
import com.alnenor.entity.weather.HourlyHumidityInfo
import com.alnenor.extension.dipToPxInt
import com.alnenor.extension.toIntOrZero
import com.alnenor.extension.toLongOrZero
import com.alnenor.util.DateUtil
import com.alnenor.util.PixelUtils
import hourly.humidity.HourlyHumidityItem
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.floor

/**
 * 湿度卡片
 */
class HumidityCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCard(context, attrs, defStyleAttr) {

    /**
     * 绑定卡片对应的布局样式
     */
    private val binding = HumidityCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Page name sent with the drag analytics event; while it is empty, no event is sent.
     */
    private var fromPage: String = ""
    private var isUserDrag = false
    /**
     * Set on the first user drag and never cleared, so the drag event is sent at most once per
     * card.
     */
    private var isDragTrack = false
    private var isAuto = false

    init {
        // 设置湿度卡片的投影效果
        cardElevation = PixelUtils.dpToPx(context, 0f)
        // 设置湿度卡片的四个角圆角度数
        radius = PixelUtils.dpToPx(context, 0f)
    }

    override fun getCardLabel(): String = "card_humidity"

    override fun getCardLaunchName(): String = "card_humidity"

    @SuppressLint("ClickableViewAccessibility")
    private fun initScrollListener(
        hour: Int,
        list: List<HourlyHumidityItem>,
        sameDay: Boolean
    ) {
        // 对 NestedScrollView 设置了一个触摸监听器，用于处理用户拖动操作。
        // 当用户触摸或移动手指时，会检测触摸事件并相应地标记 isUserDrag 的值
        binding.nestScrollView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    isUserDrag = true
                }

                MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isUserDrag = false
                }
            }
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls
            // normally.
            false
        }

        binding.nestScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, currentPos, _, _, _ ->

            // 根据当前位置 currentPos 和小时列表 list 计算相应的小时索引，并更新指针显示
            scrollToX(currentPos, list)

            // The automatic scroll below runs without a touch, so it is not reported as a drag.
            if (!isDragTrack && isUserDrag) {
                isDragTrack = true
                if (fromPage.isNotEmpty()) {
                    TrackLifeIndexEvent.trackDragHumiCard(fromPage)
                }
            }
        })
        // Posted so the pointer has been measured, since its width enters the offset.
        binding.nestScrollView.post {
            isAuto = true
            if (sameDay) {
                val offsetX = calculateScrollX(hour, 24, binding.pointer.width)
                // 额外偏移 5dp
                val finalOffsetX = offsetX + dipToPxInt(5, context)
                binding.nestScrollView.scrollTo(0, 0)
                binding.nestScrollView.smoothScrollTo(finalOffsetX.toInt(), 0)
            } else {
                // For another day's data, a one-pixel nudge from the start fires the scroll
                // listener, which draws the pointer at hour 0.
                binding.nestScrollView.scrollTo(1, 0)
            }
        }
    }

    // 该方法用于滚动指定位置代表的时间轴。
    private fun scrollToX(
        currentPos: Int,
        list: List<HourlyHumidityItem>
    ) {

        // 计算当前位置所对应的时间点
        val index =
            ((list.size * 2 * currentPos) / (dipToPxInt(
                20,
                context
            ) * list.size - binding.pointer.width).toFloat())
        // The index counts half-hours across the scrollable range. With 24 items, 20dp = 60px and
        // a 60px pointer, the range is 1440 - 60 = 1380px, so position 690 gives index 48*690/1380
        // = 24, which is hour 12. Halving and clamping keeps the hour in 0..23.
        val hour =
            floor(floor(index.toDouble()) / 2.0).toInt().coerceAtMost(23).coerceAtLeast(0)

        // 通过指定位置获取对应的湿度数据和最后一条湿度数据。
        val nowcast =
            if (list.isNullOrEmpty()) null else list.getOrNull(hour)
        val forecast = if (list.isNullOrEmpty()) null else list.last()

        // 根据滚动位置更新时间轴上的指针（指示器）的位置和时间显示
        binding.pointer.update(
            binding.humidityView.interpolator,
            dipToPxInt(20, context).toInt(),
            hour,
            currentPos.coerceAtLeast(0),
            list.size,
            list.getOrNull(hour),
            nowcast,
            forecast,
        )

    }

    /**
     * 计算滚动到指定小时的横向偏移
     */
    private fun calculateScrollX(
        forecastHour: Int,
        forecastMins: Int,
        pointerWidth: Int
    ): Float {
        val i = forecastHour.coerceAtLeast(0).coerceAtMost(23)
        val px = dipToPxInt(20, context)
        // This is the inverse of scrollToX for 24 items. Hour 12, with 60px per item and a 60px
        // pointer, gives 12*2*(1440-60)/48 = 690px, which scrollToX maps back to hour 12.
        return (i * 2f * ((forecastMins) * px - pointerWidth)) / (forecastMins * 2)
    }

    fun setData(dataList: List<HourlyHumidityInfo>) {
        binding.humidityView.post {
            // The list the chart returns drives the day and hour checks below; if it is null, no
            // scroll handling is installed.
            val list = binding.humidityView.setData(dataList)
            binding.humidityView.requestLayout()
            binding.humidityView.postInvalidate()
            // The first item's timestamp is compared with the day start in the data's offset zone,
            // shifted the same way, to decide whether to scroll to the current hour.
            val localOffset = list?.firstOrNull()?.position.toIntOrZero()
            // The day start is the shifted current time minus its remainder modulo one day. With
            // an 8h offset at 20:00 UTC, the shifted time is 04:00 the next day, so the comparison
            // uses that day's 00:00.
            val sameDay = DateUtil.isSameDayMillis(
                list?.firstOrNull()?.timestamp.toLongOrZero(),
                (System.currentTimeMillis() + localOffset).let { it - Math.floorMod(it, TimeUnit.DAYS.toMillis(1)) }
            )
            val calendar = Calendar.getInstance()
            // Reading a UTC calendar after adding the offset gives the hour in the data's zone;
            // 20:00 UTC with an 8h offset reads hour 4.
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            calendar.timeInMillis = System.currentTimeMillis() + localOffset
            val hour = calendar[Calendar.HOUR_OF_DAY]
            list?.let { initScrollListener(hour, it, sameDay) }
        }
    }

    /**
     * Must be set before the first drag for the analytics event to be sent.
     */
    fun setFromPage(fromPage: String) {
        this.fromPage = fromPage
    }
}
