/*
 * Shows the weather choices for feedback as a selectable list and keeps the choice in a
 * MutableLiveData owned by the caller. The click handler writes that LiveData, and
 * onBindViewHolder reads it to draw each row's selected state, so the two stay in step through
 * equality of FeedbackWeather. Assigning weatherInfos or clicking a row redraws every row. Rows
 * are given a minimum width so three fit across the screen.
 */
package com.alnenor.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.AppInitializer
import com.google.android.flexbox.FlexboxLayoutManager
import com.alnenor.entity.FeedbackWeather
import com.alnenor.extension.dipToPxInt
import com.alnenor.huawei.R
import com.alnenor.util.ScreenUtils
import tracking.ClickTracker

/**
 * 反馈选择天气情况的adapter
 */
class WeatherFeedbackAdapter(private val selectedWeather: MutableLiveData<FeedbackWeather?>) :
    RecyclerView.Adapter<WeatherFeedbackAdapter.ViewHolder>() {
    /**
     * Screen width minus 60dp, split three ways. For example, a 1080px screen at density 3 gives
     * (1080 - 180) / 3 = 300px. It is computed once per adapter and does not change later.
     */
    private val itemWidth by lazy {
        (ScreenUtils.getSafeScreenWidth(AppInitializer.getContext())
                .toFloat() - dipToPxInt(60, AppInitializer.getContext())) / 3
    }

    var weatherInfos: ArrayList<FeedbackWeather>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.layout_weather_feedback_sub_item, parent, false
        ).let {
            ViewHolder(it)
        }.also {
            it.layoutContent.setOnClickListener { view ->
                ClickTracker.trackViewClick(view)
                // A negative position means the holder is no longer bound, so the click is
                // ignored.
                if (it.bindingAdapterPosition < 0) return@setOnClickListener
                val newWeather = weatherInfos?.get(it.bindingAdapterPosition)
                if (newWeather == selectedWeather.value) {
                    selectedWeather.toString()
                }
                // Clicking the row that is already selected sets the same value again, so
                // observers are notified and the selection is not cleared.
                selectedWeather.value = newWeather
                // A full refresh is needed because the previously selected row's position is not
                // tracked, and it must lose its check mark.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = weatherInfos?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only reached when getItemCount is above zero, which requires weatherInfos to be
        // non-null.
        val weatherInfo = weatherInfos!![position]
        holder.tvWeather.text = weatherInfo.name
        holder.ivSkycon.setImageResource(weatherInfo.iconResId)
        val selected = weatherInfo == selectedWeather.value
        holder.layoutContent.isSelected = selected
        holder.ivSelected.visibility = if (selected) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val layoutParams = holder.itemView.layoutParams
        // Only a flexbox parent gets the minimum width; as a minimum it still lets a row grow
        // wider.
        if (layoutParams is FlexboxLayoutManager.LayoutParams) {
            layoutParams.minWidth = itemWidth.toInt()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivSkycon: ImageView = itemView.findViewById(R.id.iv_skycon_sub)
        val tvWeather: TextView = itemView.findViewById(R.id.tv_weather_sub)
        val ivSelected: View = itemView.findViewById(R.id.iv_selected_sub)
        val layoutContent: View = itemView.findViewById(R.id.layout_content)
    }
}
