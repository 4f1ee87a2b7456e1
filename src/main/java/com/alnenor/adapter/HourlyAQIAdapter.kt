/*
 * Splits a flat list of hourly AQI entries into pages of 24 hours, with each page drawn by one
 * HourlyAQIView. The cardStyle flag picks the view height in onCreateViewHolder and is copied to
 * the view on every bind, so it should be set before views are created.
 */
package com.alnenor.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.container.air.view.HourlyAQIView
import com.alnenor.entity.weather.HourlyAqiInfo
import com.alnenor.util.PixelUtils

class HourlyAQIAdapter(
    val context: Context?,
    var aqiList: List<HourlyAqiInfo>,
    val aqiMax: Double,
    val isAqiScore: Boolean
) : RecyclerView.Adapter<HourlyAQIAdapter.ViewHolder>() {
    var cardStyle = false

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Page n covers entries [n*24, (n+1)*24), capped at the list size. For example, with 50
         * entries page 1 is entries 24 to 47.
         */
        val start = position * 24
        val end = ((position + 1) * 24).coerceAtMost(aqiList.size)
        val data = try {
            aqiList.subList(
                if (start > aqiList.size) 0 else start,
                end
            )
        } catch (e: Throwable) {
            // If subList throws, the whole list is passed to the view instead of one slice.
            aqiList
        }
        (holder.itemView as HourlyAQIView).cardStyle = cardStyle
        (holder.itemView as HourlyAQIView).setData(position, data, aqiMax, isAqiScore)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val hourlyAQIView = HourlyAQIView(context)
        // Card style is 75dp tall and the plain style 125dp; both are 288dp wide.
        if (cardStyle) {
            hourlyAQIView.layoutParams = RecyclerView.LayoutParams(
                PixelUtils.dpToPx(context, 288f).toInt(), PixelUtils.dpToPx(
                    context, 75f
                ).toInt()
            )
        } else {
            hourlyAQIView.layoutParams = RecyclerView.LayoutParams(
                PixelUtils.dpToPx(context, 288f).toInt(), PixelUtils.dpToPx(
                    context, 125f
                ).toInt()
            )
        }
        return ViewHolder(hourlyAQIView)
    }

    /**
     * Integer division drops a trailing partial day: 47 entries give 1 page, and entries 24 to 46
     * are never shown.
     */
    override fun getItemCount(): Int = aqiList.size.div(24)

}
