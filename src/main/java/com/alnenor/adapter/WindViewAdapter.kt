/*
 * Draws wind as a horizontal RecyclerView of WindCurveView items in one of two modes chosen by a
 * string type. With type "0" there is a single wide view that draws the whole list as one curve.
 * Any other type gives one fixed-width column per entry, each with start and end heights at the
 * midpoints to its neighbours so the segments join. notifyDataChanged swaps both the list and the
 * type and then redraws everything.
 */
package com.alnenor.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnenor.bean.WindCurve
import com.alnenor.util.PixelUtils
import com.alnenor.view.WindCurveView

class WindViewAdapter( val context: Context?,  var winds: List<WindCurve>, var type:String) :
    RecyclerView.Adapter<WindViewAdapter.ViewHolder>() {
    var xInterval = 0
    /**
     * Mutable copy of the constructor's type. getItemCount and onCreateViewHolder read this field,
     * not type.
     */
    var lineType = type

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return if (TextUtils.equals("0", lineType)) 1 else winds.size
    }

    fun notifyDataChanged(winds: List<WindCurve>, type: String) {
        this.winds = winds
        this.lineType = type
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The branch depends on item count, not on type, so a per-entry list with exactly one
            // wind also takes the whole-list path.
            if (itemCount == 1) {
                (holder.itemView as WindCurveView).setCurveList(xInterval,winds)
            } else {
                var startAvg: Float
                var endAvg: Float
                when (position) {
                    0 -> {
                        startAvg = 0f
                        // Curve heights 4 and 6 give an end of 5, and the next segment starts at that
                        // same 5.
                        endAvg = (winds[position + 1].y + winds[position].y) / 2f
                    }
                    winds.size - 1 -> {
                        startAvg = (winds[position - 1].y + winds[position].y) / 2f
                        endAvg = winds[position].y
                    }
                    else -> {
                        startAvg = (winds[position - 1].y + winds[position].y) / 2f
                        endAvg = (winds[position + 1].y + winds[position].y) / 2f
                    }
                }

                (holder.itemView as WindCurveView).setCurve(startAvg,endAvg,xInterval, winds[position])
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val windChartView = WindCurveView(context)
        if (TextUtils.equals("0", lineType)) {
            xInterval = PixelUtils.dpToPx(context, 20.72f).toInt()
            windChartView.layoutParams = RecyclerView.LayoutParams(
                xInterval * 24,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
        } else {
            xInterval = PixelUtils.dpToPx(context, 59.12f).toInt()
            windChartView.layoutParams = RecyclerView.LayoutParams(
                xInterval,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
        }
        return ViewHolder(windChartView)
    }
}
