/*
 * Lays out hourly pressure readings as a horizontal row of fixed-width PressureCurveView columns,
 * one per reading. Each column gets start and end heights at the midpoints with its neighbours, so
 * adjacent segments meet at the same height and the line looks continuous. The first column starts
 * at 0 and the last ends at its own value. The column width is set when a view is created and
 * passed along on every bind.
 */
package com.alnenor.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.entity.weather.HourlyPressureInfo
import com.alnenor.util.PixelUtils
import com.alnenor.view.PressureCurveView

class PressureViewAdapter(val context: Context?, var pressures: List<HourlyPressureInfo>) :
    RecyclerView.Adapter<PressureViewAdapter.ViewHolder>() {
    var xInterval = 0

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Replaces the whole list and redraws every column.
     */
    fun notifyDataChanged(pressures: List<HourlyPressureInfo>) {
        this.pressures = pressures
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            var startAvg: Float
            var endAvg: Float
            when (position) {
                0 -> {
                    startAvg = 0f
                    // Points at y 10 and 12 give an end at 11. With a single entry index 1
                    // does not exist, and the catch below leaves the view without new data.
                    endAvg = (pressures[position + 1].y + pressures[position].y) / 2f
                }
                // The last reading ends exactly at its own value instead of at a midpoint, because
                // it has no next neighbour to average with.
                pressures.size - 1 -> {
                    startAvg =
                        (pressures[position - 1].y + pressures[position].y) / 2f
                    endAvg = pressures[position].y
                }
                else -> {
                    startAvg =
                        (pressures[position - 1].y + pressures[position].y) / 2f
                    endAvg = (pressures[position + 1].y + pressures[position].y) / 2f
                }
            }
            (holder.itemView as PressureCurveView).setData(startAvg, endAvg, xInterval, pressures[position])
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val chartView = PressureCurveView(context)
        // The same 59.12 dp width is recomputed for every new view and is also passed to setData
        // on bind.
        xInterval = PixelUtils.dpToPx(context, 59.12f).toInt()
        chartView.layoutParams = RecyclerView.LayoutParams(
            xInterval,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
        return ViewHolder(chartView)
    }


    override fun getItemCount(): Int {
        return pressures.size
    }
}
