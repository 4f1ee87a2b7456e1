/*
 * Shows a fixed grid of 21 calendar cells, each with a weather icon and a day label, and shares
 * the selected day with other code through a MutableLiveData of timestamps in seconds. Clicking a
 * cell writes its timestamp into selectDateTime. The observer registered in init then redraws
 * every cell, so the highlight background follows the selection. Null entries in data render as
 * empty cells.
 */
package com.alnenor.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.icu.text.SimpleDateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.entity.BrineVoCalendarInfo
import com.alnenor.huawei.R
import com.alnenor.util.SkyconUtil
import com.alnenor.util.TrackEventHelper
import tracking.ClickTracker
import java.util.Calendar
import java.util.Locale

@SuppressLint("NotifyDataSetChanged")
class BrineVoCalendarAdapter(
    private val data: Array<BrineVoCalendarInfo?>,
    private val selectDateTime: MutableLiveData<Long>,
) :
    RecyclerView.Adapter<BrineVoCalendarAdapter.ViewHolder>() {
    /**
     * Reused on each bind, so the cell's timestamp is loaded into it before the day of month is
     * read.
     */
    private val calendar = Calendar.getInstance()
    private val dateFormater = SimpleDateFormat("MMM", Locale.getDefault())

    init {
        // observeForever needs no lifecycle owner and fires on every change, including the ones
        // made by the click handler below.
        selectDateTime.observeForever {
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivSkycon: ImageView = itemView.findViewById(R.id.iv_skycon)
        val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        val viewBg: View = itemView.findViewById(R.id.view_bg)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // Null slots clear the icon, text and highlight, so a recycled holder shows nothing from
        // its previous cell.
        if (item == null) {
            holder.ivSkycon.setImageResource(0)
            holder.tvDate.text = ""
            holder.viewBg.visibility = View.GONE
            return
        }
        holder.viewBg.visibility =
            if (item.timestamp == selectDateTime.value) View.VISIBLE else View.GONE
        // Timestamps are in seconds; multiplying by 1000 gives the milliseconds that Calendar and
        // DateUtils expect.
        calendar.timeInMillis = item.timestamp * 1000
        // Today takes priority over day of month, so a cell that is both today and the 1st shows
        // the today string. Otherwise the 1st shows the locale's abbreviated month name in bold,
        // and other days show their number in normal weight.
        if (!DateUtils.isToday(calendar.timeInMillis)) {
            if (calendar.get(Calendar.DATE) == 1) {
                holder.tvDate.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                holder.tvDate.text = dateFormater.format(calendar.time)
            } else {
                holder.tvDate.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                holder.tvDate.text = calendar.get(Calendar.DATE).toString()
            }
        } else {
            holder.tvDate.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.tvDate.text = holder.itemView.context.getString(R.string.today)
        }
        holder.ivSkycon.setImageResource(SkyconUtil.getSkyiconDrawable(item.skycon))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.listitem_forty_days_detail_calendar,
                parent, false
            )
        )
        holder.itemView.setOnClickListener {
            ClickTracker.trackClick(it)
            // A detached or stale holder reports a negative or out-of-range position, so the click
            // is dropped.
            if (holder.bindingAdapterPosition < 0 || holder.bindingAdapterPosition >= data.size) {
                return@setOnClickListener
            }
            data[holder.bindingAdapterPosition]?.apply {
                // Clicking the day that is already selected neither resets the value nor sends the
                // analytics event.
                if (selectDateTime.value != this.timestamp) {
                    selectDateTime.value = this.timestamp
                    TrackEventHelper.trackEventAttribute(
                        "40day_page_click",
                        "type",
                        "calendar",
                    )
                }
            }
        }
        return holder
    }

    override fun getItemCount(): Int = 21
}
