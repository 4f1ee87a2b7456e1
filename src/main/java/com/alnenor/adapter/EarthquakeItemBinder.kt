/*
 * Renders one earthquake card for a multitype adapter: location name, occurrence time, a magnitude
 * badge tinted with the repo's intensity color, depth, coordinates and a relative publish time.
 * onCreateViewHolder sets the magnitude font and a click handler that looks the item up in
 * adapter.items and passes it to itemClickListener. onBindViewHolder delegates to bind and then
 * sets the divider, and bind can also fill a holder that is not attached to an adapter. The date
 * formats and the two Calendar fields are shared across all binds.
 */
package com.alnenor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.alnenor.activity.databinding.ListitemEarthquakeBinding
import com.alnenor.entity.Earthquake
import com.alnenor.extension.Density
import com.alnenor.huawei.R
import com.alnenor.repo.EarthquakeDataRepo
import com.alnenor.util.AppUtils
import com.alnenor.util.FontUtil
import com.alnenor.view.RoundRectDrawable
import tracking.ClickTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * 地震item
 */
class EarthquakeItemBinder(
    private val hideDivider: Boolean = false,
) : ItemViewBinder<Earthquake, EarthquakeItemBinder.ViewHolder>() {

    /**
     * Defaults to a no-op, so clicks do nothing until a caller assigns a listener.
     */
    var itemClickListener: (Earthquake) -> Unit = {}

    class ViewHolder(val binding: ListitemEarthquakeBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val fullDateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val timeFormat =
        SimpleDateFormat("HH:mm", Locale.getDefault())
    private val shortDateFormat = SimpleDateFormat("MM.dd HH:mm", Locale.getDefault())
    private val dateTimeFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
    /**
     * Reused by formatRelativeTime, which overwrites both calendars before reading them.
     */
    private val currentCalendar = java.util.Calendar.getInstance()
    private val eventCalendar = java.util.Calendar.getInstance()

    /**
     * 根据经纬度生成地理位置描述
     * @param latitude 纬度
     * @param longitude 经度
     * @return 格式化的地理位置字符串
     */
    private fun formatCoordinates(context: Context, latitude: Double, longitude: Double): String {
        // 处理经度（东西方向）
        val longitudeDir = when {
            // Longitude comes first in the result, and each part passes the absolute value into a
            // direction string, so -120.5 becomes the west string with 120.5. A value of exactly 0
            // uses the prime meridian or equator string with no number.
            longitude > 0 -> context.getString(R.string.longitude_east, abs(longitude).toString())
            longitude < 0 -> context.getString(R.string.longitude_west, abs(longitude).toString())
            else -> context.getString(R.string.prime_meridian) // 本初子午线
        }

        // 处理纬度（南北方向）
        val latitudeDir = when {
            latitude > 0 -> context.getString(R.string.latitude_north, abs(latitude).toString())
            latitude < 0 -> context.getString(R.string.latitude_south, abs(latitude).toString())
            else -> context.getString(R.string.equatorial) // 赤道
        }

        return "$longitudeDir $latitudeDir"
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: Earthquake
    ) {
        bind(holder, item)
        // The divider shows unless hideDivider is set or the holder's position equals
        // adapter.items.lastIndex - 1; with five items, that is position 3.
        holder.binding.divider.isVisible =
            !hideDivider && adapter.items.lastIndex - 1 != holder.bindingAdapterPosition
    }

    /** Fills the card; also for a holder outside an adapter (the share card). */
    fun bind(holder: ViewHolder, item: Earthquake) {
        holder.binding.tvAddress.text = item.position

        val occurTime = fullDateFormat.format(Date((item.occurTimestamp * 1000)))
        holder.binding.tvTime.text = occurTime

        val magnitudeColor = holder.itemView.context.getColor(
            EarthquakeDataRepo.getIntensityColor(item.magnitude)
        )
        val magnitudeBackground = RoundRectDrawable(
            Density.dpToPxInt(5),
            magnitudeColor,
        )
        // Alpha is on the 0 to 255 scale, so the badge background is about 20% opaque in dark mode
        // and 15% otherwise. The description chip below uses the full color.
        val alpha = if (AppUtils.isDarkMode(holder.itemView.context)) 51 else 38
        magnitudeBackground.alpha = alpha
        holder.binding.tvMagnitude.background = magnitudeBackground

        holder.binding.tvMagnitude.text = "${item.magnitude}"

        holder.binding.tvMagnitudeDesc.background =
            RoundRectDrawable(Density.dpToPxInt(3), magnitudeColor)
        holder.binding.tvMagnitudeDesc.text =
            EarthquakeDataRepo.getIntensityText(
                holder.itemView.context,
                item.magnitude,
                true,
            )

        holder.binding.tvDepth.text = "${item.depth}千米"

        holder.binding.tvLocation.text =
            formatCoordinates(holder.itemView.context, item.latitude, item.longitude)

        holder.binding.tvPublishTime.text = formatRelativeTime(item.pubTimestamp * 1000)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val holder = ViewHolder(
            ListitemEarthquakeBinding.inflate(
                inflater, parent, false
            )
        )
        holder.binding.tvMagnitude.typeface =
            FontUtil.getDINProBlack(holder.itemView.context)
        holder.itemView.setOnClickListener {
            ClickTracker.trackClick(it)
            // -1 means the holder is no longer bound, so there is no item to look up.
            if (holder.bindingAdapterPosition == -1) {
                return@setOnClickListener
            }
            (adapter.items[holder.bindingAdapterPosition] as Earthquake?)?.let {
                itemClickListener.invoke(it)
            }
        }
        return holder
    }

    /**
     * 格式化相对时间
     */
    fun formatRelativeTime(timestamp: Long): String {
        val now = System.currentTimeMillis()
        currentCalendar.time = Date(now)
        val eventDate = Date(timestamp)
        eventCalendar.time = eventDate
        val eventYear = eventCalendar.get(java.util.Calendar.YEAR)
        val currentYear = currentCalendar.get(java.util.Calendar.YEAR)
        val dayOfYear = eventCalendar.get(java.util.Calendar.DAY_OF_YEAR)
        val currentDayOfYear = currentCalendar.get(java.util.Calendar.DAY_OF_YEAR)

        // Within the current year, anything under 24 hours is shown in minutes or hours using
        // truncating division: 90 minutes gives 5400000 / 1000 / 60 / 60 = 1 hour. A future
        // timestamp gives a negative difference and falls into the just-now case.
        return when {
            eventYear == currentYear -> when {
                now - timestamp < 24 * 60 * 60 * 1000 -> when {
                    now - timestamp < 60 * 1000 -> "刚刚"
                    now - timestamp < 60 * 60 * 1000 -> "${(now - timestamp) / 1000 / 60}分钟前"
                    else -> "${(now - timestamp) / 1000 / 60 / 60}小时前"
                }

                // Past 24 hours, the count is in calendar days by day of year, so up to seven days
                // show as days ago. Older events in the same year use month, day and time, and
                // events from other years add the year.
                currentDayOfYear - dayOfYear <= 7 -> "${currentDayOfYear - dayOfYear}天前"
                else -> shortDateFormat.format(eventDate)
            }

            else -> dateTimeFormat.format(eventDate)
        }
    }
}
